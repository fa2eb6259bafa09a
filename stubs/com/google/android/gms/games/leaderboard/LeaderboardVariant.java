// Stand-in for Play Games services (not served here): a leaderboard's time span and collection,
// with its number of scores and the player's rank (-1 without a score).
package com.google.android.gms.games.leaderboard;

public class LeaderboardVariant {
    public static final int TIME_SPAN_ALL_TIME = 2;
    public static final int COLLECTION_PUBLIC = 0;

    private final int timeSpan;
    private final int collection;
    private final long numScores;
    private final long playerRank;

    public LeaderboardVariant(int timeSpan, int collection, long numScores, long playerRank) {
        this.timeSpan = timeSpan;
        this.collection = collection;
        this.numScores = numScores;
        this.playerRank = playerRank;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    public int getCollection() {
        return collection;
    }

    public long getNumScores() {
        return numScores;
    }

    public long getPlayerRank() {
        return playerRank;
    }
}
