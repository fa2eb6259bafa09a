// Stand-in for Play Games services (not served here): a list of leaderboards.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;

public class LeaderboardBuffer extends ArrayList<Leaderboard> {
    /** Frees the buffer's data: it reads as empty afterwards. */
    public void release() {
        clear();
    }

    public int getCount() {
        return size();
    }
}
