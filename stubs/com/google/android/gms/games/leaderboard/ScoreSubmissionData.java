// Stand-in for Play Games services (not served here): what a submitted score did.
package com.google.android.gms.games.leaderboard;

public class ScoreSubmissionData {
    public static final class Result {
        public final boolean newBest;

        public Result(boolean newBest) {
            this.newBest = newBest;
        }
    }

    private final Result allTime;

    public ScoreSubmissionData(boolean newBest) {
        allTime = new Result(newBest);
    }

    /** The stand-in keeps all-time scores only. */
    public Result getScoreResult(int timeSpan) {
        return allTime;
    }
}
