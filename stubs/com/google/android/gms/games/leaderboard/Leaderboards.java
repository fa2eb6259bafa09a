// Stand-in for Play Games services (not served here): the leaderboard server, kept in memory.
// Each leaderboard keeps every player's best time (lower is better) and ranks them; it exists once
// a request names it. Answers come through PendingResult, later on the main looper.
// While a test sets networkError, score loads fail with STATUS_NETWORK_ERROR_NO_DATA and no data.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps leaderboards in memory in a class, while Play Games services declares Leaderboards as an
 * interface whose answers come from the server.
 */
public class Leaderboards {
    private static final Status OK = new Status(GamesStatusCodes.STATUS_OK);

    /** Plays a lost network for score loads; only a test sets it. */
    public static boolean networkError = false;

    public static class LoadScoresResult implements Result {
        private final Status status;
        private final Leaderboard leaderboard;
        private final LeaderboardScoreBuffer scores;

        LoadScoresResult(Status status, Leaderboard leaderboard, LeaderboardScoreBuffer scores) {
            this.status = status;
            this.leaderboard = leaderboard;
            this.scores = scores;
        }

        public Status getStatus() {
            return status;
        }

        public Leaderboard getLeaderboard() {
            return leaderboard;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }
    }

    public static class SubmitScoreResult implements Result {
        private final ScoreSubmissionData scoreData;

        SubmitScoreResult(ScoreSubmissionData scoreData) {
            this.scoreData = scoreData;
        }

        public Status getStatus() {
            // Always OK in this stub, while the service can report a failed submission.
            return OK;
        }

        public ScoreSubmissionData getScoreData() {
            return scoreData;
        }
    }

    public static class LeaderboardMetadataResult implements Result {
        private final LeaderboardBuffer leaderboards;

        LeaderboardMetadataResult(LeaderboardBuffer leaderboards) {
            this.leaderboards = leaderboards;
        }

        public Status getStatus() {
            // Always OK in this stub, while the service can report a failed load.
            return OK;
        }

        public LeaderboardBuffer getLeaderboards() {
            return leaderboards;
        }
    }

    /** Leaderboard id, then player name, then that player's best time. */
    private final Map<String, Map<String, Long>> bestTimes = new LinkedHashMap<>();

    public synchronized PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
        Map<String, Long> board = board(client, leaderboardId);
        String player = Games.Players.getCurrentPlayer(client).getDisplayName();
        Long best = board.get(player);
        // Lower always wins in this stub; in Play Games services the leaderboard's configured
        // score order decides.
        boolean newBest = best == null || score < best;
        if (newBest) {
            board.put(player, score);
        }
        return new PendingResult<>(new SubmitScoreResult(new ScoreSubmissionData(newBest)));
    }

    public synchronized PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId,
            int span, int leaderboardCollection, int maxResults, boolean forceReload) {
        // Span, collection and forceReload are ignored in this stub, unlike Play Games services,
        // which filters by them.
        return scores(client, leaderboardId, ranked(client, leaderboardId), 0, maxResults);
    }

    /** The rows around the player's own, or the top rows while the player has no score. */
    public synchronized PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId,
            int span, int leaderboardCollection, int maxResults, boolean forceReload) {
        List<LeaderboardScore> ranked = ranked(client, leaderboardId);
        int own = (int) playerRank(client, ranked) - 1;
        int from = own < 0 ? 0 : Math.max(0, Math.min(own - maxResults / 2, ranked.size() - maxResults));
        return scores(client, leaderboardId, ranked, from, maxResults);
    }

    public synchronized PendingResult<LeaderboardMetadataResult> loadLeaderboardMetadata(GoogleApiClient client, boolean forceReload) {
        LeaderboardBuffer leaderboards = new LeaderboardBuffer();
        // Lists only boards that some request has named, while the service lists those configured
        // for the game.
        for (String id : new ArrayList<>(bestTimes.keySet())) {
            leaderboards.add(leaderboard(client, id, ranked(client, id)));
        }
        return new PendingResult<>(new LeaderboardMetadataResult(leaderboards));
    }

    private PendingResult<LoadScoresResult> scores(GoogleApiClient client, String leaderboardId,
            List<LeaderboardScore> ranked, int from, int maxResults) {
        LeaderboardScoreBuffer page = new LeaderboardScoreBuffer();
        if (networkError) {
            return new PendingResult<>(new LoadScoresResult(new Status(GamesStatusCodes.STATUS_NETWORK_ERROR_NO_DATA), null, page));
        }
        page.addAll(ranked.subList(Math.min(from, ranked.size()), Math.min(from + maxResults, ranked.size())));
        return new PendingResult<>(new LoadScoresResult(OK, leaderboard(client, leaderboardId, ranked), page));
    }

    private Leaderboard leaderboard(GoogleApiClient client, String leaderboardId, List<LeaderboardScore> ranked) {
        ArrayList<LeaderboardVariant> variants = new ArrayList<>();
        // Gives only one all-time public variant, where the service also has daily, weekly and
        // social ones.
        variants.add(new LeaderboardVariant(LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC,
                ranked.size(), playerRank(client, ranked)));
        return new Leaderboard(leaderboardId, variants);
    }

    private Map<String, Long> board(GoogleApiClient client, String leaderboardId) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return bestTimes.computeIfAbsent(leaderboardId, id -> new HashMap<>());
    }

    private List<LeaderboardScore> ranked(GoogleApiClient client, String leaderboardId) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(board(client, leaderboardId).entrySet());
        entries.sort(Map.Entry.comparingByValue());
        List<LeaderboardScore> ranked = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            ranked.add(new LeaderboardScore(i + 1, entries.get(i).getKey(), entries.get(i).getValue()));
        }
        return ranked;
    }

    private long playerRank(GoogleApiClient client, List<LeaderboardScore> ranked) {
        String player = Games.Players.getCurrentPlayer(client).getDisplayName();
        for (LeaderboardScore score : ranked) {
            if (score.getScoreHolderDisplayName().equals(player)) {
                return score.getRank();
            }
        }
        return -1;
    }
}
