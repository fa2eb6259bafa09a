/*
 * Robolectric tests that play whole races: race opens the level list and launches a circuit, route
 * builds the road's centre line from the circuit's points, and drive steers the ball along it by
 * setting its velocity before every gameView.update until the race is no longer EnCours. The tests
 * share static state in dataManager (selected tier, circuit lists, settings, leaderboard manager),
 * and call Ui.start again partway through to check what was read back from the saved files.
 * Ui.idle is called after a race or a leaderboard request so that work posted to the main looper
 * runs before the checks.
 */
package com.brivira.hm.crazyball.GameView;

import static com.brivira.hm.crazyball.Ui.tap;
import static com.brivira.hm.crazyball.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.brivira.hm.crazyball.Data.CircuitElement.Circuit;
import com.brivira.hm.crazyball.Data.CircuitElement.CourbeCircuit;
import com.brivira.hm.crazyball.Data.GoogleService.RankingPlayer;
import com.brivira.hm.crazyball.Data.LabyrintheEngine;
import com.brivira.hm.crazyball.Data.LabyrintheEngine.etatPartieEnum;
import com.brivira.hm.crazyball.Data.Utils.Point2D;
import com.brivira.hm.crazyball.Data.Utils.time;
import com.brivira.hm.crazyball.Data.dataManager;
import com.brivira.hm.crazyball.Ui;
import com.brivira.hm.crazyball.ecranPrincipal.MyApplication;
import com.brivira.hm.crazyball.selectionNiveau.SelectMapView;
import com.brivira.hm.crazyball.selectionNiveau.selectLevelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** The race, its records, the ghost, the result panel and the leaderboard. */
@RunWith(RobolectricTestRunner.class)
public class RaceTest {

    @Before
    public void setUp() {
        dataManager.selectedDifficulties = Circuit.niveauDif.facile;
        Ui.start();
    }

    /** The race on circuit n of the selected tier, started from the list, with its first frame drawn. */
    private static GameFullscreenActivity race(int niveau) {
        selectLevelActivity list = Robolectric.buildActivity(selectLevelActivity.class).setup().get();
        // launchGame only asks the list to start the race; Ui.next builds the
        // GameFullscreenActivity from that recorded intent and fails if another activity was asked
        // for.
        list.launchGame(niveau);
        GameFullscreenActivity race = Ui.next(list, GameFullscreenActivity.class);
        race.gameView.doDraw(new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)));
        return race;
    }

    /** The road's centre line for the given laps, from the start straight round to past its middle. */
    private static List<Point2D> route(Circuit circuit, int laps) {
        List<Point2D> pts = circuit.ptCircuits;
        int n = pts.size();
        // start is the start line's index among the straights; the loop below reads the straight
        // that ends at point 2*start+1 and the ones after it.
        int start = circuit.ligneDroites.indexOf(circuit.LigneDeDepart);
        List<Point2D> route = new ArrayList<>();
        for (int lap = 0; lap < laps; lap++) {
            for (int j = 0; j < n / 2; j++) {
                // i is always odd, so i - 1 never goes below zero. With n = 8 and start = 1, one
                // lap takes the curves from i = 3, 5, 7 and then 1 (2*4+1 = 9, and 9 % 8 = 1).
                int i = (2 * (start + j) + 1) % n;
                ArrayList<Point2D> curve = new ArrayList<>();
                // The curve joins point i to point i+1, leaving along the straight that ends at i
                // (pts[i] - pts[i-1]) and arriving along the one that starts at i+1; it fills
                // curve in place. Between curves the route jumps from the last point of one curve
                // to the first of the next, which is the straight.
                CourbeCircuit.calculBezierPoint(pts.get(i), pts.get(i).sub(pts.get(i - 1)), pts.get((i + 1) % n),
                        pts.get((i + 2) % n).sub(pts.get((i + 1) % n)), curve, circuit.coeffVirage);
                route.addAll(curve);
            }
        }
        // The route ends at the far end of the start straight, so after the last lap the ball
        // crosses the start line again.
        route.add(pts.get(2 * start + 1));
        return route;
    }

    /** Rolls the ball along the route, `speed` a step, through the race view's update, until the race ends. */
    private static void drive(GameFullscreenActivity race, List<Point2D> route, float speed) {
        LabyrintheEngine engine = race.engine;
        int next = 0;
        // The 5000-step cap stops the loop for a ball that never finishes or crashes; the loop
        // also ends as soon as the race is won or lost.
        for (int step = 0; step < 5000 && engine.etatPartie == etatPartieEnum.EnCours; step++) {
            Point2D position = engine.boule.position;
            // Route points already within one step of the ball are passed over, so the target is
            // the first point farther than speed; the last point is never passed over, so the ball
            // ends up heading for it.
            while (next < route.size() - 1 && route.get(next).dist(position) < speed) {
                next++;
            }
            Point2D toTarget = route.get(next).sub(position);
            // A zero vector is used as is when the ball sits on its target. Otherwise the step is
            // capped at the distance left and divided by ralentissement: speed 2, a target 0.5
            // away and ralentissement 4 give a vitesse of length 0.125.
            engine.boule.vitesse = toTarget.norm() == 0 ? toTarget
                    : toTarget.putNorm(Math.min(speed, toTarget.norm()) / engine.ralentissement);
            race.gameView.update();
        }
    }

    /**
     * Drives the number of laps the engine asks for, then idles the main looper so work posted
     * during the race has run.
     */
    private static GameFullscreenActivity finishedRace(int niveau, float speed) {
        GameFullscreenActivity race = race(niveau);
        drive(race, route(race.engine.circuitCourant, race.engine.nbTourToDo), speed);
        Ui.idle();
        return race;
    }

    @Test
    public void lapsOfTheCircuitFinishTheRaceAndItsRecordIsKept() {
        GameFullscreenActivity race = race(0);
        Circuit circuit = race.engine.circuitCourant;
        assertSame(dataManager.CircuitsFacile.get(0), circuit);
        // Before any move the timer reads zero and the lap counter reads 0 of the circuit's laps.
        assertTrue(texts(race.gameView::doDraw).containsAll(List.of("Time : 00:000", "Lap : 0/" + circuit.nbTurn, "Leaving the road loses !")));

        drive(race, route(circuit, circuit.nbTurn), 2);
        // With no earlier time saved, finishing the laps ends in RecordBatu, and the finish time
        // becomes the circuit's best time in milliseconds.
        assertEquals(etatPartieEnum.RecordBatu, race.engine.etatPartie);
        assertEquals(circuit.nbTurn, race.engine.tourEffectue);
        assertEquals(race.engine.lastTime, (int) circuit.bestTime.totalMilli());
        assertTrue(new File(race.getFilesDir(), "circuit_" + circuit.name).exists());
        assertTrue(circuit.stars > 0);
        // Finishing a race turns off showRule.
        assertFalse(dataManager.settingManager.showRule);

        String best = circuit.bestTime.ecritSimplifie();
        int stars = circuit.stars;
        // Starting the app again reads the record back from circuit_<name>; the stars won here are
        // the only ones, so they are also the total that unlocks the second easy circuit.
        Ui.start();
        Circuit kept = dataManager.CircuitsFacile.get(0);
        assertEquals(best, kept.bestTime.ecritSimplifie());
        assertEquals(stars, kept.stars);
        assertEquals(stars, dataManager.unlockLevelManager.nbStars);
        assertTrue(dataManager.CircuitsFacile.get(1).disponible);
        assertFalse(dataManager.settingManager.showRule);

        selectLevelActivity list = Robolectric.buildActivity(selectLevelActivity.class).setup().get();
        SelectMapView view = (SelectMapView) Ui.content(list);
        // The list gets its 320 by 470 size before it is drawn.
        view.surfaceChanged(view.getHolder(), 0, 320, 470);
        assertTrue(texts(view::doDraw).contains("Best Lap :" + best));
        // Each frame of the list reads the record file and closes it again.
        List<FileInputStream> opened = new ArrayList<>();
        // Every stream opened through the application context is recorded, so the test can check
        // that the list's draw closed each one.
        ReflectionHelpers.setStaticField(MyApplication.class, "context", new ContextWrapper(MyApplication.getAppContext()) {
            @Override
            public FileInputStream openFileInput(String name) throws FileNotFoundException {
                opened.add(super.openFileInput(name));
                return opened.get(opened.size() - 1);
            }
        });
        view.doDraw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        assertFalse(opened.isEmpty());
        for (FileInputStream in : opened) {
            // A closed FileInputStream reports its channel as not open.
            assertFalse(in.getChannel().isOpen());
        }
    }

    @Test
    public void leavingTheRoadLosesTheRace() {
        GameFullscreenActivity race = race(0);
        LabyrintheEngine engine = race.engine;
        // across points along the start line from its left end to its right end, so one road width
        // that way puts the target beside the road.
        Point2D across = engine.circuitCourant.LigneDeDepart.startRight.sub(engine.circuitCourant.LigneDeDepart.startLeft);
        List<Point2D> offRoad = List.of(engine.boule.position.add(across.putNorm(engine.circuitCourant.largeurRoute)));
        drive(race, offRoad, 1);
        assertEquals(etatPartieEnum.Perdu, engine.etatPartie);
        assertTrue(texts(race.gameView::doDraw).contains("You left the road !"));
        // A lost race saves no best time.
        assertNull(engine.circuitCourant.bestTime);
    }

    @Test
    public void ghostReplaysTheSavedRecord() {
        // The ball's positions from a won race are copied before the app starts again.
        List<Point2D> trace = new ArrayList<>(finishedRace(0, 2).engine.positionBoule);
        Ui.start();
        GameFullscreenActivity race = race(0);
        Circuit circuit = race.engine.circuitCourant;
        // After the restart the circuit's ghost is the saved trace, entry for entry.
        assertEquals(trace, circuit.PositionFantome);
        for (int step = 0; step < 3; step++) {
            race.gameView.update();
        }
        // After three updates the ghost is drawn at trace entry 2: the n-th update shows entry n -
        // 1, mapped by calculPosBouleInCircuit.
        assertEquals(circuit.calculPosBouleInCircuit(trace.get(2)), race.engine.boule.positionAffichageFantome);

        dataManager.settingManager.showGhost = false;
        // With showGhost off, the next update clears the ghost's position.
        race.gameView.update();
        assertNull(race.engine.boule.positionAffichageFantome);
    }

    @Test
    public void afterTheRaceRetryNextAndBack() {
        GameFullscreenActivity race = race(0);
        GameView view = race.gameView;
        Circuit first = race.engine.circuitCourant;
        // A target at height 200 above the start point sends the ball off the road, so the race is
        // lost.
        drive(race, List.of(new Point2D(first.startPoint.x, 200)), 2);
        assertEquals(etatPartieEnum.Perdu, race.engine.etatPartie);
        assertFalse(texts(view::doDraw).contains("Next"));
        // After a loss Next is not drawn, and a tap on where it would be leaves the same circuit
        // loaded.
        tap(view, view.boutonNext);
        assertSame(first, race.engine.circuitCourant);

        tap(view, view.boutonRetry);
        // Retry puts the same race back to EnCours with the step counter at 0.
        assertEquals(etatPartieEnum.EnCours, race.engine.etatPartie);
        assertEquals(0, race.engine.step);
        drive(race, route(first, first.nbTurn), 2);
        assertTrue(texts(view::doDraw).containsAll(List.of("Retry", "Next", "Back")));
        tap(view, view.boutonNext);
        // dataManager.Circuits lists the easy tier first, so entry 1 is the second easy circuit,
        // and selectedNiveau moves with it.
        assertSame(dataManager.Circuits.get(1), race.engine.circuitCourant);
        assertEquals(etatPartieEnum.EnCours, race.engine.etatPartie);
        assertSame(dataManager.Circuits.get(1), dataManager.getCircuitOnCurrentDifficulties().get(dataManager.selectedNiveau));

        drive(race, List.of(new Point2D(race.engine.boule.position.x, 200)), 2);
        tap(view, view.boutonBack);
        // Back closes the race activity.
        assertTrue(race.isFinishing());
    }

    @Test
    public void aTimeMadeOfflineIsSentWhenTheConnectionComes() {
        dataManager.selectedDifficulties = Circuit.niveauDif.dur;
        // The hard tier's race is won before any connection is asked for.
        GameFullscreenActivity race = finishedRace(0, 2);
        assertEquals(etatPartieEnum.RecordBatu, race.engine.etatPartie);
        String circuit = race.engine.circuitCourant.name;
        // The answer to askConnect is posted to the main looper, so idle lets it come; the same
        // holds for getRank below.
        dataManager.leaderBoardManager.askConnect();
        Ui.idle();
        dataManager.leaderBoardManager.getRank(0, circuit);
        Ui.idle();
        ArrayList<RankingPlayer> lines = dataManager.leaderBoardManager.getStringRank(circuit);
        assertEquals(1, lines.size());
        // The single ranking line carries the time made before connecting, so it was sent once the
        // connection came.
        assertEquals(race.engine.lastTime, lines.get(0).time);
    }

    @Test
    public void resultPanelShowsTheTimeStarsAndRanking() {
        // Connecting before the medium race means the record goes to the leaderboard and the panel
        // can show a ranking line.
        dataManager.leaderBoardManager.askConnect();
        dataManager.selectedDifficulties = Circuit.niveauDif.moyen;
        GameFullscreenActivity race = finishedRace(0, 2);
        assertEquals(etatPartieEnum.RecordBatu, race.engine.etatPartie);
        List<String> panel = texts(race.gameView::doDraw);
        String time = new time(race.engine.lastTime).ecritSimplifie();
        // Player is the display name of the only local player that Players returns.
        assertTrue(panel.toString(), panel.containsAll(List.of("New record !  Time : " + time, "1. Player   " + time)));
        assertNotNull(dataManager.etoileEcranJeu);
    }
}
