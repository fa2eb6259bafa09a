/*
 * Each test starts from the MainActivity returned by Ui.start and then reads or changes the static
 * dataManager state: the circuit lists by tier, the unlock manager, the leaderboard manager and
 * its rankings. Ui.idle is called after connecting or asking for rankings, before the results are
 * checked. Leaderboards.networkError turns ranking loads into failures for as long as it is set.
 * The helpers either find a loaded circuit by name or build an empty one with only a reference
 * time and a tier.
 */
package com.brivira.hm.crazyball.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brivira.hm.crazyball.Data.CircuitElement.Circuit;
import com.brivira.hm.crazyball.Data.CircuitElement.CourbeCircuit;
import com.brivira.hm.crazyball.Data.CircuitElement.LigneDroite;
import com.brivira.hm.crazyball.Data.GoogleService.RaceRanking;
import com.brivira.hm.crazyball.Data.GoogleService.RankingPlayer;
import com.brivira.hm.crazyball.Data.Utils.Point2D;
import com.brivira.hm.crazyball.Data.Utils.time;
import com.brivira.hm.crazyball.Ui;
import com.brivira.hm.crazyball.ecranPrincipal.MainActivity;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The game's rules: tiers, unlocks, stars, times, settings, rankings and the circuits' geometry. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Used as the Context for the settings file.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        main = Ui.start();
    }

    /**
     * Linear search by name; a missing name fails the test with that name as its message.
     */
    private static Circuit named(String name) {
        for (Circuit circuit : dataManager.Circuits) {
            if (circuit.name.equals(name)) return circuit;
        }
        throw new AssertionError(name);
    }

    /**
     * A circuit with no elements: only putTempsRef and the tier are set, which is enough for the
     * star and target-time rules.
     */
    private static Circuit circuit(int objectiveMilli, Circuit.niveauDif tier) {
        Circuit circuit = new Circuit(new ArrayList<>());
        circuit.putTempsRef(objectiveMilli);
        circuit.niveauDiff = tier;
        return circuit;
    }

    @Test
    public void tiersHoldTheirDifficultyBandInAscendingOrder() {
        // Tier t must hold difficulties in (lowerBounds[t], lowerBounds[t+1]]. For example, the
        // third tier lies above 30 and at most 70; the first tier has no lower bound.
        double[] lowerBounds = {Double.NEGATIVE_INFINITY, 15, 30, 70, 120, Double.POSITIVE_INFINITY};
        List<List<Circuit>> tiers = List.of(dataManager.CircuitsFacile, dataManager.CircuitsMoyen, dataManager.CircuitsDif,
                dataManager.CircuitsHardcore, dataManager.CircuitsImpossible);
        for (int t = 0; t < tiers.size(); t++) {
            double previous = Double.NEGATIVE_INFINITY;
            for (Circuit circuit : tiers.get(t)) {
                // Tier lists map to enum values by index, so the order of niveauDif must match the
                // order of this list.
                assertEquals(Circuit.niveauDif.values()[t], circuit.niveauDiff);
                assertTrue(circuit.difficulte > lowerBounds[t] || t == 0);
                assertTrue(circuit.difficulte <= lowerBounds[t + 1]);
                // Within a tier, difficulty never decreases.
                assertTrue(circuit.difficulte >= previous);
                previous = circuit.difficulte;
            }
        }

        // AddAndtri puts an equal difficulty after the ones already there.
        Circuit a = circuit(1000, Circuit.niveauDif.facile), b = circuit(1000, Circuit.niveauDif.facile), c = circuit(1000, Circuit.niveauDif.facile);
        a.difficulte = 5;
        b.difficulte = 5;
        c.difficulte = 1;
        ArrayList<Circuit> list = new ArrayList<>();
        dataManager.AddAndtri(a, list);
        dataManager.AddAndtri(b, list);
        dataManager.AddAndtri(c, list);
        // c goes first because its difficulty is lower.
        assertEquals(List.of(c, a, b), list);
    }

    @Test
    public void starsUnlockCircuitsByTheirThresholds() {
        // The first circuit of each of the first three tiers needs no stars.
        assertEquals(0, dataManager.CircuitsFacile.get(0).totalStarToUnlock);
        assertEquals(2, dataManager.CircuitsFacile.get(1).totalStarToUnlock);
        assertEquals(0, dataManager.CircuitsMoyen.get(0).totalStarToUnlock);
        assertEquals(0, dataManager.CircuitsDif.get(0).totalStarToUnlock);
        // Thresholds rise strictly through the easy and then the medium circuits in Circuits
        // order, except at index CircuitsFacile.size(), the first medium circuit, which starts
        // again at zero.
        for (int i = 1; i < dataManager.CircuitsFacile.size() + dataManager.CircuitsMoyen.size(); i++) {
            if (i != dataManager.CircuitsFacile.size()) {
                assertTrue(dataManager.Circuits.get(i).totalStarToUnlock > dataManager.Circuits.get(i - 1).totalStarToUnlock);
            }
        }

        UnlockLevelManager unlock = dataManager.unlockLevelManager;
        // 3 easy stars plus 1 hard star make 4, so a circuit is open exactly when its threshold is
        // at most 4 and its tier is not impossible.
        unlock.nbEtoileEasy = 3;
        unlock.nbEtoileHard = 1;
        unlock.updateUnlock();
        assertEquals(4, unlock.nbStars);
        for (Circuit circuit : dataManager.Circuits) {
            boolean open = circuit.totalStarToUnlock <= 4 && circuit.niveauDiff != Circuit.niveauDif.impossible;
            assertEquals(circuit.name, open, circuit.disponible);
        }
        // With the star counts back at zero, the second easy circuit, which needs 2 stars, stays
        // open: updateUnlock does not lock it again.
        unlock.nbEtoileEasy = 0;
        unlock.nbEtoileHard = 0;
        unlock.updateUnlock();
        assertTrue(dataManager.CircuitsFacile.get(1).disponible);

        // Even 1000 stars leave the impossible tier closed, and the last two circuits report no
        // next circuit.
        unlock.nbEtoileEasy = 1000;
        unlock.updateUnlock();
        assertFalse(dataManager.CircuitsImpossible.get(0).disponible);
        assertTrue(dataManager.isNextIsDisponible(dataManager.Circuits.get(0)));
        assertFalse(dataManager.isNextIsDisponible(dataManager.Circuits.get(dataManager.Circuits.size() - 2)));
        assertFalse(dataManager.isNextIsDisponible(dataManager.Circuits.get(dataManager.Circuits.size() - 1)));
    }

    @Test
    public void starBandsAndTargetTimeFollowTheRecord() {
        Circuit circuit = circuit(10000, Circuit.niveauDif.moyen);
        circuit.updateScoreOnCircuit();
        // With no best time, the circuit has 0 stars and the fixed target text "55:555".
        assertEquals(0, circuit.stars);
        assertEquals("55:555", circuit.timeToImprove);

        // Bands for a 10 000 ms reference: a best time at 1, 1.1, 1.2, 1.5, 2 and 5 times the
        // reference gives 6 down to 1 stars, and 6 times gives 0.
        int[][] bands = {{10000, 6}, {11000, 5}, {12000, 4}, {15000, 3}, {20000, 2}, {50000, 1}, {60000, 0}};
        for (int[] band : bands) {
            circuit.bestTime = new time(band[0]);
            circuit.updateScoreOnCircuit();
            assertEquals("best " + band[0], band[1], circuit.stars);
        }
        // The target shown at 6, 4 and 3 stars is 10:000, 11:111 and 14:444.
        circuit.bestTime = new time(10000);
        circuit.updateScoreOnCircuit();
        assertEquals("10:000", circuit.timeToImprove);
        circuit.bestTime = new time(12000);
        circuit.updateScoreOnCircuit();
        assertEquals("11:111", circuit.timeToImprove);
        circuit.bestTime = new time(15000);
        circuit.updateScoreOnCircuit();
        assertEquals("14:444", circuit.timeToImprove);
    }

    @Test
    public void timesParseFormatAndCompare() {
        // "03:45" gives 3450 ms, and "01:02:030" gives 62 030 ms.
        time t = time.timeFromString("03:45");
        assertEquals(3450, (int) t.totalMilli());
        assertEquals(62030, (int) time.timeFromString("01:02:030").totalMilli());
        // The full form is hours, minutes, seconds and milliseconds: 3 723 456 ms is 1 h 2 min 3 s
        // 456 ms. The simplified form leaves out the hours, and also the minutes when they are
        // zero.
        assertEquals("01:02:03:456", new time(3723456).ecrit());
        assertEquals("01:02:030", new time(62030).ecritSimplifie());
        assertEquals("03:050", new time(3050).ecritSimplifie());
        assertEquals(62030, (int) time.timeFromString(new time(62030).ecritSimplifie()).totalMilli());
        // isInferior is strict: equal times are not inferior.
        assertTrue(new time(3049).isInferior(new time(3050)));
        assertFalse(new time(3050).isInferior(new time(3050)));
        assertFalse(new time(60000).isInferior(new time(59999)));
        assertEquals(0.5f, new time(5000).ratio(new time(10000)), 0);
    }

    @Test
    public void settingsAreReadFromTheirFileOrWrittenWithDefaults() throws Exception {
        // The file named "settings" in the app's files directory holds key=value lines;
        // AutoLoginGooglePlay is absent here and reads as false.
        try (FileOutputStream out = main.openFileOutput("settings", Context.MODE_PRIVATE)) {
            out.write("showGhost=false\nshowRule=false\n".getBytes(StandardCharsets.UTF_8));
        }
        settingManager settings = new settingManager();
        settings.loadSetting();
        assertFalse(settings.showGhost);
        assertFalse(settings.showRule);
        assertFalse(settings.AutoLoginGooglePlay);

        // With the file deleted, loadSetting keeps the defaults (showGhost true) and writes the
        // file again.
        File file = new File(main.getFilesDir(), "settings");
        assertTrue(file.delete());
        settings = new settingManager();
        settings.loadSetting();
        assertTrue(settings.showGhost);
        assertTrue(file.exists());
        // deactivateShowRule is saved: a fresh manager reads showRule false while showGhost stays
        // true.
        settings.deactivateShowRule();
        settings = new settingManager();
        settings.loadSetting();
        assertFalse(settings.showRule);
        assertTrue(settings.showGhost);

        // A settings file that can be neither written nor read leaves the defaults.
        assertTrue(file.delete() && file.mkdir());
        // A directory now sits in the file's place.
        settings = new settingManager();
        settings.loadSetting();
        assertTrue(settings.showRule);
    }

    @Test
    public void offlineRequestsAreQueuedAndReplayedOnConnection() {
        // While offline, three scores and a rank request are queued for one circuit, and a rank
        // request for another.
        RaceRanking scores = dataManager.leaderBoardManager.getRaceRanking(dataManager.CircuitsImpossible.get(0).name);
        scores.submitScoreNotConnected(60000);
        scores.submitScoreNotConnected(58000);
        scores.submitScoreNotConnected(59000);
        scores.getRankNotConnected();
        RaceRanking rank = dataManager.leaderBoardManager.getRaceRanking(dataManager.CircuitsImpossible.get(1).name);
        rank.getRankNotConnected();

        // Once connected, the queued rank requests run: askRanking is cleared on the first circuit
        // and the second has lines.
        dataManager.leaderBoardManager.askConnect();
        Ui.idle();
        assertFalse(scores.askRanking);
        assertNotNull(rank.getStringRank());
        // Of the three queued times, only the best, 58 000, appears, as a single line.
        scores.getRank(0);
        Ui.idle();
        ArrayList<RankingPlayer> lines = scores.getStringRank();
        assertEquals(1, lines.size());
        assertEquals(58000, lines.get(0).time);
    }

    @Test
    public void aFailedRankingLoadEndsSoTheNextAskLoadsAgain() {
        String circuit = dataManager.Circuits.get(0).name;
        dataManager.leaderBoardManager.askConnect();
        dataManager.leaderBoardManager.askSendRecord(circuit, 12000);
        Ui.idle();
        // The load made while the error is set leaves the list empty, and the next getRank loads
        // again and finds the record.
        Leaderboards.networkError = true;
        dataManager.leaderBoardManager.getRank(0, circuit);
        Ui.idle();
        Leaderboards.networkError = false;
        assertTrue(dataManager.leaderBoardManager.getStringRank(circuit).isEmpty());

        dataManager.leaderBoardManager.getRank(0, circuit);
        Ui.idle();
        assertEquals(1, dataManager.leaderBoardManager.getStringRank(circuit).size());
    }

    @Test
    public void rankingLinesMergeTheTopAndTheRowsAroundThePlayer() {
        // Before any request, a new ranking has no lines at all (null).
        RaceRanking ranking = new RaceRanking(dataManager.leaderBoardManager, "Race_0", dataManager.Circuits.get(0));
        assertNull(ranking.getStringRank());

        // While a request is pending, the lines are empty and the status is the waiting message.
        ranking.askRanking = true;
        ranking.askRankingIsPending = true;
        assertTrue(ranking.getStringRank().isEmpty());
        assertEquals("Wait for loading ranking !", ranking.status);

        // Top ranks 1–10 and centre ranks 40–44 give the first five top rows followed by the five
        // centre rows.
        for (int rank = 1; rank <= 10; rank++) ranking.topScore.add(new RankingPlayer(rank, "p" + rank, 1000L * rank));
        for (int rank = 40; rank <= 44; rank++) ranking.centerScore.add(new RankingPlayer(rank, "p" + rank, 1000L * rank));
        ranking.loadTopScoreEnd = true;
        ranking.loadCenterScoreEnd = true;
        List<Long> ranks = new ArrayList<>();
        for (RankingPlayer player : ranking.getStringRank()) ranks.add(player.rank);
        assertEquals(List.of(1L, 2L, 3L, 4L, 5L, 40L, 41L, 42L, 43L, 44L), ranks);

        // Clearing LigneShowCalc makes getStringRank build its lines again; centre ranks 3–7 fall
        // inside the top, so the ten top rows alone are returned.
        ranking.LigneShowCalc = false;
        ranking.centerScore.clear();
        for (int rank = 3; rank <= 7; rank++) ranking.centerScore.add(new RankingPlayer(rank, "p" + rank, 1000L * rank));
        ranking.loadTopScoreEnd = true;
        ranking.loadCenterScoreEnd = true;
        assertEquals(ranking.topScore, ranking.getStringRank());

        // With no centre rows, the lines are empty and the status says no one finished.
        ranking.LigneShowCalc = false;
        ranking.centerScore.clear();
        ranking.loadTopScoreEnd = true;
        ranking.loadCenterScoreEnd = true;
        assertTrue(ranking.getStringRank().isEmpty());
        assertEquals("No one finish it !", ranking.status);
    }

    @Test
    public void lapsCountOverTheStartLineBothWays() {
        Circuit circuit = named("0");
        circuit.CreateBaseCircuitElement();
        LigneDroite start = circuit.LigneDeDepart;
        // middle is the centre of the start straight and forward a unit step along it; crossing
        // middle forward adds a lap, crossing it backward takes one off.
        Point2D middle = start.start.add(start.end).fact(0.5f);
        Point2D forward = start.end.sub(start.start).putNorm(1);
        Point2D before = middle.sub(forward), after = middle.add(forward);
        assertEquals(3, circuit.changeNbTour(2, before, after));
        assertEquals(1, circuit.changeNbTour(2, after, before));
        // A move that stays past the middle does not change the lap count, nor does one from
        // before the middle to a point 20 units past the straight's end.
        assertEquals(2, circuit.changeNbTour(2, after, after.add(forward)));
        Point2D offStraight = start.end.add(forward.fact(20));
        assertEquals(2, circuit.changeNbTour(2, before, offStraight));

        // A lap's time drops the part of the last step past the line: 3 before, 1 after is a quarter.
        assertEquals(0.25f, circuit.calculRatioLastLigneDroite(middle.sub(forward.fact(3)), after), 1e-4f);
    }

    @Test
    public void everyCircuitBuildsARoadRoundItsStart() {
        // After unload, each circuit is rebuilt and must have a start line, as many bends as
        // straights, and a start point on its road.
        for (Circuit circuit : dataManager.Circuits) {
            circuit.unload();
            circuit.CreateBaseCircuitElement();
            circuit.CreateCircuitElement();
            assertNotNull(circuit.name, circuit.LigneDeDepart);
            assertEquals(circuit.ligneDroites.size(), circuit.courbeCircuits.size());
            assertTrue(circuit.name, circuit.isPointInCircuit(circuit.startPoint));
        }

        Circuit circuit = named("0");
        LigneDroite straight = circuit.ligneDroites.get(1);
        assertTrue(circuit.isPointInCircuit(straight.start.add(straight.end).fact(0.5f)));
        CourbeCircuit bend = circuit.courbeCircuits.get(0);
        // updatePaintPoint(1, 0, 0) fills the bend's display centres; the middle one must be on
        // the road.
        bend.updatePaintPoint(1, 0, 0);
        assertTrue(circuit.isPointInCircuit(bend.centreCourbeAffichage.get(bend.centreCourbeAffichage.size() / 2)));
        // Two points that are off the road of circuit "0".
        assertFalse(circuit.isPointInCircuit(new Point2D(50, 22)));
        assertFalse(circuit.isPointInCircuit(new Point2D(99, 44)));
    }
}
