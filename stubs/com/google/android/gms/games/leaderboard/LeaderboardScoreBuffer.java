// Stand-in for Play Games services (not served here): a list of scores.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;

public class LeaderboardScoreBuffer extends ArrayList<LeaderboardScore> {
    /** Frees the buffer's data: it reads as empty afterwards. */
    public void release() {
        clear();
    }
}
