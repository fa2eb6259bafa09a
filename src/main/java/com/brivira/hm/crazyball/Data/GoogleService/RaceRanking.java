/*
 * Holds the leaderboard state of one circuit and runs its Play Games requests. getRank starts two
 * asynchronous loads: the top ten scores and five scores around the player. Their callbacks fill
 * topScore and centerScore and each raises an end flag. getStringRank is polled; once both flags
 * are up, it merges the two lists into LigneToShow and ends the request. sendRecord submits a time
 * and reloads the ranking on a new personal best. While the client is offline, one request is
 * queued in typeRequete and timeRequest, and resolveWaitingRequest replays it when
 * LeaderBoardManager connects.
 */
package com.brivira.hm.crazyball.Data.GoogleService;

import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.brivira.hm.crazyball.Data.CircuitElement.Circuit;

import java.util.ArrayList;
import java.util.Iterator;

public class RaceRanking {
    /**
     * Set by the first getRank and never cleared; until then getStringRank returns null and a new
     * best triggers no reload.
     */
    public volatile boolean askRanking;
    /**
     * True from getRank until getStringRank has merged both loads; while true, any new getRank is
     * ignored.
     */
    public volatile boolean askRankingIsPending = false;
    public volatile boolean loadTopScoreEnd = false;
    public volatile boolean loadCenterScoreEnd = false;
    /**
     * True once LigneToShow holds the merged result, so further getStringRank calls return it
     * unchanged.
     */
    public volatile boolean LigneShowCalc = false;
    public String status = "";
    /**
     * Set after a new best so that the next pair of loads bypasses cached scores.
     */
    private boolean forceNextAskRanking = false;
    /**
     * Raised by getPlayerScore when the local best is faster than the stored score or has no
     * stored score; the next getStringRank or getRankingPosition submits it.
     */
    public volatile boolean needAutoSendRecord = false;
    /**
     * The player's public rank, written by getPlayerScore and by LeaderBoardManager.getResumeRank;
     * -1 means no public rank.
     */
    public int placeJoueur = 0;
    public int nbPlayer = 0;
    public volatile boolean gotPlace = false;
    /**
     * Collection of the last request, reused when a new best reloads the ranking.
     */
    public int modeUse = LeaderboardVariant.COLLECTION_PUBLIC;
    LeaderBoardManager baseManager;

    public ArrayList<RankingPlayer> topScore;
    public ArrayList<RankingPlayer> centerScore;
    public ArrayList<RankingPlayer> LigneToShow;
    public String IDCircuit;

    public Circuit circuit;

    public RaceRanking(LeaderBoardManager manager, String idString, Circuit circuit) {
        baseManager = manager;
        IDCircuit = idString;
        this.circuit = circuit;
        centerScore = new ArrayList<RankingPlayer>();
        topScore = new ArrayList<RankingPlayer>();
        LigneToShow = new ArrayList<RankingPlayer>();
    }

    /**
     * Submits a pending best time first, then formats the rank: placeJoueur 3 and nbPlayer 40 give
     * "Ranking : 3/40".
     */
    public String getRankingPosition() {

        if (needAutoSendRecord) {
            sendRecord((int) circuit.bestTime.totalMilli());
            needAutoSendRecord = false;
        }
        if (placeJoueur == -1) {
            return "No public ranking";
        } else {
            return "Ranking : " + placeJoueur + "/" + nbPlayer;
        }
    }

    /**
     * mode is the leaderboard collection passed to both loads.
     */
    public void getRank(int mode) {
        if (baseManager.mGoogleApiClient.isConnected()) {
            // A second call while a request is pending is ignored, even with a different mode.
            if (!askRankingIsPending) {
                askRankingIsPending = true;
                askRanking = true;
                LigneShowCalc = false;
                modeUse = mode;
                LigneToShow.clear();
                // Both loads share the force flag, which is then cleared so that only this request
                // skips the cache.
                getTopRank(forceNextAskRanking, mode);
                getPlayerScore(forceNextAskRanking, mode);
                forceNextAskRanking = false;
            }
        } else {
            // Offline, the request is queued and a connection tried; connect does nothing unless
            // the user asked to connect.
            getRankNotConnected();
            baseManager.connect();
        }
    }

    /**
     * Loads up to 10 all-time scores from this circuit's leaderboard.
     */
    public void getTopRank(boolean force, int mode) {
        topScore.clear();
        try {
            PendingResult<Leaderboards.LoadScoresResult> ScoreResult = Games.Leaderboards.loadTopScores(baseManager.mGoogleApiClient,
                    IDCircuit, LeaderboardVariant.TIME_SPAN_ALL_TIME, mode, 10, force);
            ScoreResult.setResultCallback(
                    new ResultCallback<Leaderboards.LoadScoresResult>() {
                        @Override
                        public void onResult(Leaderboards.LoadScoresResult scoreResults) {
                            if (scoreResults != null && scoreResults.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {

                                // Results from another leaderboard are dropped, so only this
                                // circuit's scores land in topScore.
                                if (scoreResults.getLeaderboard().getLeaderboardId()
                                        .equals(RaceRanking.this.IDCircuit)) {
                                    topScore.clear();
                                    LeaderboardScoreBuffer scoreBuffer = scoreResults.getScores();
                                    Iterator<LeaderboardScore> it = scoreBuffer.iterator();
                                    while (it.hasNext()) {
                                        LeaderboardScore temp = it.next();
                                        topScore.add(new RankingPlayer(temp.getRank(), temp.getScoreHolderDisplayName(), temp.getRawScore()));
                                    }
                                    scoreBuffer.release();
                                    loadTopScoreEnd = true;
                                }
                            } else {
                                // A failed load ends too, so getStringRank closes the request and
                                // a later getRank loads again.
                                loadTopScoreEnd = true;
                            }
                        }
                    });
        } catch (Exception e) {
            // A synchronous failure marks the load as ended with an empty list, as a failed result
            // does.
            topScore.clear();
            loadTopScoreEnd = true;
        }
        return;
    }

    /**
     * Loads up to 5 all-time scores around the player; the player's own row is found by display
     * name.
     */
    public void getPlayerScore(boolean force, int mode) {
        centerScore.clear();
        PendingResult<Leaderboards.LoadScoresResult> ScoreResult = Games.Leaderboards.loadPlayerCenteredScores(baseManager.mGoogleApiClient,
                IDCircuit, LeaderboardVariant.TIME_SPAN_ALL_TIME, mode, 5, force);
        ScoreResult.setResultCallback(
                new ResultCallback<Leaderboards.LoadScoresResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadScoresResult scoreResults) {
                        if (scoreResults != null && scoreResults.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {

                            if (scoreResults.getLeaderboard().getLeaderboardId()
                                    .equals(RaceRanking.this.IDCircuit)) {
                                centerScore.clear();
                                LeaderboardScoreBuffer scoreBuffer = scoreResults.getScores();
                                Iterator<LeaderboardScore> it = scoreBuffer.iterator();
                                boolean trouvePlayer = false;
                                while (it.hasNext()) {
                                    LeaderboardScore temp = it.next();
                                    String nameJoueur = temp.getScoreHolderDisplayName();
                                    int temps = (int) temp.getRawScore();
                                    if (LeaderBoardManager.playerName.contentEquals(nameJoueur)) {
                                        trouvePlayer = true;
                                        placeJoueur = (int) temp.getRank();
                                        if (circuit.bestTime != null) {
                                            // Raw scores are times in milliseconds and lower
                                            // counts as better: a local best of 41000 against a
                                            // stored 43500 flags the local time for submission.
                                            if (circuit.bestTime.totalMilli() < temps) {
                                                needAutoSendRecord = true;
                                            }
                                        }
                                    }
                                    centerScore.add(new RankingPlayer(temp.getRank(), nameJoueur, temp.getRawScore()));
                                }
                                scoreBuffer.release();
                                // The player has no row but a local best exists, so that best is
                                // flagged for submission too.
                                if (!trouvePlayer) {
                                    if (circuit.bestTime != null) {
                                        needAutoSendRecord = true;
                                    }
                                }
                                loadCenterScoreEnd = true;
                            }
                        } else {
                            loadCenterScoreEnd = true;
                        }
                    }
                });
        return;
    }

    /**
     * Returns null before any getRank, otherwise LigneToShow, which stays empty until both loads
     * have ended.
     */
    public ArrayList<RankingPlayer> getStringRank() {
        if (!askRanking) {
            return null;
        }
        if (needAutoSendRecord) {
            sendRecord((int) circuit.bestTime.totalMilli());
            needAutoSendRecord = false;
        }
        if (LigneShowCalc) {
            return LigneToShow;
        }
        if (loadCenterScoreEnd && loadTopScoreEnd) {
            LigneToShow.clear();
            // An empty player-centred load leaves the list empty and sets a status message.
            if (centerScore.size() == 0) {
                status = "No one finish it !";
            } else if (centerScore.get(centerScore.size() - 1).rank > 10 && topScore.size() >= 10) {
                for (int i = 0; i < Math.min(5, topScore.size()); i++) {
                    LigneToShow.add(topScore.get(i));
                }
                for (int i = 0; i < centerScore.size(); i++) {
                    LigneToShow.add(centerScore.get(i));
                }
            } else {
                // Here the window lies within the top ten or fewer than ten scores exist, so the
                // top list alone is shown.
                for (int i = 0; i < topScore.size(); i++) {
                    LigneToShow.add(topScore.get(i));
                }
            }
            // Resets the flags so that the next getRank can start a fresh request.
            LigneShowCalc = true;
            loadCenterScoreEnd = false;
            askRankingIsPending = false;
            loadTopScoreEnd = false;
        } else if (askRankingIsPending) {
            status = "Wait for loading ranking !";
        }
        return LigneToShow;
    }

    /**
     * Submits MilliTime as the raw score; offline, it is queued instead and a connection tried.
     */
    public void sendRecord(long MilliTime) {
        if (baseManager.mGoogleApiClient.isConnected()) {
            PendingResult<Leaderboards.SubmitScoreResult> ScoreResult = Games.Leaderboards.submitScoreImmediate(baseManager.mGoogleApiClient, IDCircuit, MilliTime);
            ScoreResult.setResultCallback(
                    new ResultCallback<Leaderboards.SubmitScoreResult>() {
                        @Override
                        public void onResult(final Leaderboards.SubmitScoreResult scoreResults) {
                            if (scoreResults != null && scoreResults.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
                                // Only a new all-time best forces the next load, and it reloads at
                                // once if a ranking was requested before.
                                if (scoreResults.getScoreData().getScoreResult(LeaderboardVariant.TIME_SPAN_ALL_TIME).newBest) {
                                    forceNextAskRanking = true;
                                    Log.d(" meilleur score", "meilleur score");
                                    if (askRanking) {
                                        getRank(modeUse);
                                    }
                                } else {
                                    Log.d("Pas meilleur score", "Pas meilleur score");
                                }
                            }
                        }
                    });
        } else {
            submitScoreNotConnected(MilliTime);
            baseManager.connect();
        }
    }

    private volatile requete typeRequete = requete.nothing;
    private volatile long timeRequest = 0;

    /**
     * Called from LeaderBoardManager.onConnected; replays the queued request, if any, then empties
     * the queue. A queued time of 0 is not sent.
     */
    public void resolveWaitingRequest() {
        if (typeRequete == requete.sendScore) {
            if (timeRequest != 0) {
                sendRecord(timeRequest);
            }
        } else if (typeRequete == requete.getRank) {
            // Replayed rank requests always use the public collection.
            getRank(LeaderboardVariant.COLLECTION_PUBLIC);
        }
        typeRequete = requete.nothing;
    }

    /**
     * Keeps only the fastest queued time: 52000 then 49500 leaves 49500, and a later 53000 changes
     * nothing.
     */
    public void submitScoreNotConnected(long MilliTime) {
        if (typeRequete == requete.sendScore) {
            if (MilliTime < timeRequest) {
                timeRequest = MilliTime;
            }
        } else {
            typeRequete = requete.sendScore;
            timeRequest = MilliTime;
        }
    }

    /**
     * A queued score takes precedence, so a rank request is queued only when no score is waiting.
     */
    public void getRankNotConnected() {
        if (typeRequete != requete.sendScore) {
            typeRequete = requete.getRank;
        }
    }

    public enum requete {sendScore, getRank, nothing}
}
