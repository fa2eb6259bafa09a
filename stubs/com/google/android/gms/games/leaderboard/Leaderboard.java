// Stand-in for Play Games services (not served here): one leaderboard. The stand-in shows its id
// as its display name (strings.xml's ids are chosen for it).
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;

public class Leaderboard {
    private final String leaderboardId;
    private final ArrayList<LeaderboardVariant> variants;

    public Leaderboard(String leaderboardId, ArrayList<LeaderboardVariant> variants) {
        this.leaderboardId = leaderboardId;
        this.variants = variants;
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public String getDisplayName() {
        return leaderboardId;
    }

    public ArrayList<LeaderboardVariant> getVariants() {
        return variants;
    }
}
