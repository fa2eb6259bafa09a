/*
 * Connects the game to Google Play Games leaderboards and keeps one RaceRanking per circuit, keyed
 * by circuit name. The constructor builds a GoogleApiClient, but it only connects after askConnect
 * sets askConnected, and connect first checks that Play services are present. Score and rank
 * requests made while offline are queued in each RaceRanking. onConnected replays those queued
 * requests. Before that it reads the player's display name into the static playerName, which the
 * rankings use to find the player's own scores. getResumeRank fills every ranking's place and
 * player count from one asynchronous load of leaderboard metadata.
 */
package com.brivira.hm.crazyball.Data.GoogleService;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.brivira.hm.crazyball.Data.CircuitElement.Circuit;
import com.brivira.hm.crazyball.Data.CircuitElement.Circuit.niveauDif;
import com.brivira.hm.crazyball.Data.GameUtils.BaseGameUtils;
import com.brivira.hm.crazyball.Data.dataManager;
import com.brivira.hm.crazyball.R;
import com.brivira.hm.crazyball.ecranPrincipal.MainActivity;
import com.brivira.hm.crazyball.ecranPrincipal.MyApplication;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;

/**
 * Acts as its own connection and failure listener, so the client's callbacks land in onConnected,
 * onConnectionFailed and onConnectionSuspended below.
 */
public class LeaderBoardManager
        implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener
{
    /**
     * Request code passed with each sign-in resolution that BaseGameUtils starts.
     */
    private static int RC_SIGN_IN = 9001;

    /**
     * Shared with every RaceRanking, which makes its leaderboard calls through this client.
     */
    public GoogleApiClient mGoogleApiClient;
    /**
     * Static so RaceRanking can compare score holders against it; it stays null until the first
     * onConnected.
     */
    public static String playerName;
    /**
     * Status text set by the connection methods and cleared by connect and changeCircuit.
     */
    public String status = "";

    /**
     * Request code passed to the Play services error dialog in checkPlayServices.
     */
    int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private Activity act;
    /**
     * True while a sign-in resolution started by onConnectionFailed is in progress.
     */
    private boolean mResolvingConnectionFailure=false;
    /**
     * Set only by askConnect and cleared only by askDisconnect; while it is false, connect and
     * getRank do nothing and askSendRecord queues the score instead.
     */
    public boolean askConnected=false;

    /**
     * One ranking per circuit, keyed by circuit name; the metadata callback in getResumeRank looks
     * up entries by leaderboard display name minus its prefix, so those trimmed names must match
     * the circuit names.
     */
    public Dictionary<String,RaceRanking> rankings;
    /**
     * One flag per difficulty, all false at start; getResumeRank sets the one it is given to true.
     */
    public Dictionary<niveauDif,Boolean> askPlaces;

    public boolean getAskedConnect(){return askConnected;}

    /**
     * Checks the client's live connection, and is null-safe, unlike askConnected, which records
     * only the user's wish.
     */
    public boolean isConnected(){
        if(mGoogleApiClient==null){return false;}
        return mGoogleApiClient.isConnected();
    }
    /**
     * dataManager.Circuits must be filled beforehand, since one ranking is built per circuit here;
     * the client is built but not connected.
     */
    public LeaderBoardManager(Activity a)
    {
        act = a;
        // Create the Google Api Client with access to Games
        mGoogleApiClient = new GoogleApiClient.Builder(a)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();
        rankings = new Hashtable<String, RaceRanking>();
        for(int i=0; i<dataManager.Circuits.size();i++)
        {
            Circuit circuit = dataManager.Circuits.get(i);
            // Each circuit name must parse as a decimal integer, otherwise parseInt throws
            // NumberFormatException and construction fails; numbers outside 0 to 29 get an empty
            // leaderboard id from getID.
            String id = getID(Integer.parseInt(circuit.name));
            RaceRanking r = new RaceRanking(this,id,circuit);
            rankings.put(circuit.name,r);
        }
        // Hashtable rejects null keys and values, so every difficulty gets an explicit false.
        askPlaces = new Hashtable<niveauDif,Boolean>();
        askPlaces.put(niveauDif.dur,false);
        askPlaces.put(niveauDif.facile,false);
        askPlaces.put(niveauDif.moyen,false);
        askPlaces.put(niveauDif.impossible,false);
        askPlaces.put(niveauDif.hardCore,false);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Read before the queued requests are replayed, because getPlayerScore finds the player's
        // own row by comparing display names with playerName.
        playerName= Games.Players.getCurrentPlayer(mGoogleApiClient).getDisplayName();
        // Each circuit replays at most one queued request: a pending score submission or, failing
        // that, a rank load.
        for(int i=0; i<dataManager.Circuits.size();i++)
        {
            Circuit circuit = dataManager.Circuits.get(i);
            rankings.get(circuit.name).resolveWaitingRequest();
        }

        // Only a MainActivity has a main view to notify; other activities get no notice.
        if(act!=null){
            if(act instanceof MainActivity){
                ((MainActivity) act).mainView.OnConnected();
            }
        }
        if (mResolvingConnectionFailure) {
            mResolvingConnectionFailure=false;
            return;
        }

    }

    /**
     * Records the failure and tells the main view before trying to resolve it.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        status = "Fail to Connect";
        ((MainActivity) act).mainView.OnFailed();
        // Only one resolution runs at a time. The flag is cleared again when BaseGameUtils could
        // not start one, or when the connection comes, so the next failure may try.
        if (!mResolvingConnectionFailure)
        {
            mResolvingConnectionFailure=true;
            if (!BaseGameUtils.resolveConnectionFailure(act,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, R.string.sign_in_other_error))
            {
                mResolvingConnectionFailure=false;
            }
        }
    }

    /**
     * Reconnects at once, without checking askConnected.
     */
    @Override
    public void onConnectionSuspended(int i) {
        mGoogleApiClient.connect();
    }

    /**
     * Returns true only when Play services report SUCCESS. If the problem is one the user can fix,
     * it shows the platform's error dialog. Any other problem shows a long toast. In both cases it
     * returns false, and the caller abandons this connection attempt.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(act);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(act, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(MyApplication.getAppContext(), " this device is not supported", Toast.LENGTH_LONG).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Records the user's wish before connecting, because connect returns early while askConnected
     * is false.
     */
    public void askConnect()
    {
        askConnected=true;
        status = "Try to Connect";
        if(!isConnected()){connect();}
    }

    /**
     * Clears the wish first, so that later connect calls from RaceRanking do nothing.
     */
    public void askDisconnect()
    {
        askConnected=false;
        if(isConnected())
        {
            disconnect();
        }
    }

    /**
     * RaceRanking calls this directly whenever it needs the client, so the askConnected guard
     * stops those calls from connecting a user who has not asked to. status ends as "Fail to
     * Connect" only when Play services are missing.
     */
    public void connect() {
        status = "";
        if(!askConnected){return;}
        if(!checkPlayServices()){status = "Fail to Connect"; return;}
        try {
            mGoogleApiClient.connect();
        }
        catch(Exception e){}
    }
    public void disconnect() {
        try {
            mGoogleApiClient.disconnect();
        }
        catch(Exception e){}
    }

    /**
     * Maps circuit numbers 0 to 29 to leaderboard ids held in string resources; any other number
     * yields "". For example, getID(4) returns the text of R.string.leaderboard_4.
     */
    public String getID(int numCircuit)
    {
        return numCircuit==0 ? MyApplication.getAppContext().getString(R.string.leaderboard_0) :
                numCircuit==1 ? MyApplication.getAppContext().getString(R.string.leaderboard_1) :
                        numCircuit==2 ? MyApplication.getAppContext().getString(R.string.leaderboard_2) :
                                numCircuit==3 ? MyApplication.getAppContext().getString(R.string.leaderboard_3) :
                                        numCircuit==4 ? MyApplication.getAppContext().getString(R.string.leaderboard_4) :
                                                numCircuit==5 ? MyApplication.getAppContext().getString(R.string.leaderboard_5) :
                                                        numCircuit==6 ? MyApplication.getAppContext().getString(R.string.leaderboard_6) :
                                                                numCircuit==7 ? MyApplication.getAppContext().getString(R.string.leaderboard_7) :
                                                                        numCircuit==8 ? MyApplication.getAppContext().getString(R.string.leaderboard_8) :
                                                                                numCircuit==9 ? MyApplication.getAppContext().getString(R.string.leaderboard_9) :
                                                                                        numCircuit==10 ? MyApplication.getAppContext().getString(R.string.leaderboard_10) :
                                                                                                numCircuit==11 ? MyApplication.getAppContext().getString(R.string.leaderboard_11) :
                                                                                                        numCircuit==12 ? MyApplication.getAppContext().getString(R.string.leaderboard_12) :
                                                                                                                numCircuit==13 ? MyApplication.getAppContext().getString(R.string.leaderboard_13) :
                                                                                                                        numCircuit==14 ? MyApplication.getAppContext().getString(R.string.leaderboard_14) :
                                                                                                                                numCircuit==15 ? MyApplication.getAppContext().getString(R.string.leaderboard_15) :
                                                                                                                                        numCircuit==16 ? MyApplication.getAppContext().getString(R.string.leaderboard_16) :
                                                                                                                                                numCircuit==17 ? MyApplication.getAppContext().getString(R.string.leaderboard_17) :
                                                                                                                                                        numCircuit==18 ? MyApplication.getAppContext().getString(R.string.leaderboard_18) :
                                                                                                                                                                numCircuit==19 ? MyApplication.getAppContext().getString(R.string.leaderboard_19) :
                                                                                                                                                                        numCircuit==20 ? MyApplication.getAppContext().getString(R.string.leaderboard_20) :
                                                                                                                                                                                numCircuit==21 ? MyApplication.getAppContext().getString(R.string.leaderboard_21) :
                                                                                                                                                                                        numCircuit==22 ? MyApplication.getAppContext().getString(R.string.leaderboard_22) :
                                                                                                                                                                                                numCircuit==23 ? MyApplication.getAppContext().getString(R.string.leaderboard_23) :
                                                                                                                                                                                                        numCircuit==24 ? MyApplication.getAppContext().getString(R.string.leaderboard_24) :
                                                                                                                                                                                                                numCircuit==25 ? MyApplication.getAppContext().getString(R.string.leaderboard_25) :
                                                                                                                                                                                                                        numCircuit==26 ? MyApplication.getAppContext().getString(R.string.leaderboard_26) :
                                                                                                                                                                                                                                numCircuit==27 ? MyApplication.getAppContext().getString(R.string.leaderboard_27) :
                                                                                                                                                                                                                                        numCircuit==28 ? MyApplication.getAppContext().getString(R.string.leaderboard_28) :
                                                                                                                                                                                                                                                numCircuit==29 ? MyApplication.getAppContext().getString(R.string.leaderboard_29) :
                                                                                                                                                                                                                                                        "";
    }

    /**
     * Only clears the status text.
     */
    public void changeCircuit(Circuit c)
    {
        status = "";
    }

    /**
     * circuit must be a key of rankings, otherwise get returns null and the call throws
     * NullPointerException; RaceRanking.getStringRank explains what the list holds.
     */
    public ArrayList<RankingPlayer> getStringRank(String circuit) {
        return rankings.get(circuit).getStringRank();
    }

    /**
     * For a user who asked to connect, sendRecord submits the time, or queues it itself if the
     * client is not connected yet. Otherwise the time is queued directly. Only the best queued
     * time is replayed after a later connection.
     */
    public void askSendRecord(String circuit, long MilliTime)
    {
        if(askConnected) {
            rankings.get(circuit).sendRecord(MilliTime);
        }
        else
        {
            rankings.get(circuit).submitScoreNotConnected(MilliTime);
        }
    }

    /**
     * Starts a rank load for the circuit only when the user has asked to connect; otherwise it
     * does nothing.
     */
    public void getRank(int mode,String circuit)
    {
        if(askConnected) {
            rankings.get(circuit).getRank(mode);
        }
    }

    /**
     * Loads metadata for every leaderboard, whatever diff is given, and writes each circuit's
     * public all-time rank and player count into its RaceRanking; diff only marks askPlaces.
     * Nothing happens before askConnect.
     */
    public void getResumeRank(niveauDif diff){
        if(askConnected) {
            askPlaces.put(diff,true);
            try {
                // The second argument asks for a fresh load instead of cached metadata.
                PendingResult<Leaderboards.LeaderboardMetadataResult> MetadataResult = Games.Leaderboards.loadLeaderboardMetadata(mGoogleApiClient, true);
                MetadataResult.setResultCallback(
                        new ResultCallback<Leaderboards.LeaderboardMetadataResult>() {
                            @Override
                            public void onResult(Leaderboards.LeaderboardMetadataResult metadataResults) {
                                // Results arrive asynchronously; until then gotPlace keeps its
                                // previous value.
                                if (metadataResults != null) {
                                    int nb = metadataResults.getLeaderboards().getCount();
                                    for (int i = 0; i < nb; i++) {
                                        Leaderboard leaderBoard = metadataResults.getLeaderboards().get(i);
                                        String name = leaderBoard.getDisplayName();
                                        // skip the 5-character prefix of the display name to get the circuit name
                                        name = name.substring(5, name.length());
                                        // Only the public, all-time variant is used; other time
                                        // spans and collections are ignored.
                                        for (int j = 0; j < leaderBoard.getVariants().size(); j++) {
                                            LeaderboardVariant variant = leaderBoard.getVariants().get(j);
                                            if(variant.getTimeSpan()==LeaderboardVariant.TIME_SPAN_ALL_TIME && variant.getCollection()==LeaderboardVariant.COLLECTION_PUBLIC) {
                                                // The key is the trimmed display name: a 7-character
                                                // name leaves its last 2 characters. A placeJoueur
                                                // of -1 shows as no public ranking in
                                                // getRankingPosition.
                                                rankings.get(name).nbPlayer = (int) variant.getNumScores();
                                                rankings.get(name).placeJoueur = (int) variant.getPlayerRank();
                                                rankings.get(name).gotPlace = true;
                                            }
                                        }
                                    }
                                    // Released once every entry has been read.
                                    metadataResults.getLeaderboards().release();
                                }
                                return;
                            }
                        });
                return;
            } catch (Exception e) {
            }
        }
    }
    /**
     * Returns null for a name that is not a circuit name.
     */
    public RaceRanking getRaceRanking(String nameCircuit)
    {
        return rankings.get(nameCircuit);
    }
}
