/*
 * Robolectric tests of the start screen, the tier and ghost buttons, the level list and the Google
 * Play connection. Each test starts the main activity on the easy tier, acts through Ui.tap and
 * Ui.touch on the menu's buttons, and reads dataManager's static state or the texts a draw writes.
 * Restarting with Ui.start checks what was saved; the leaderboard tests rely on GoogleApiClient
 * posting its answers to the main looper, which tap drains. GoogleApiAvailability.servicesMissing
 * is a static switch that one test sets and tearDown clears.
 */
package com.brivira.hm.crazyball.ecranPrincipal;

import static com.brivira.hm.crazyball.Ui.start;
import static com.brivira.hm.crazyball.Ui.tap;
import static com.brivira.hm.crazyball.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;

import com.brivira.hm.crazyball.Data.CircuitElement.Circuit;
import com.brivira.hm.crazyball.Data.dataManager;
import com.brivira.hm.crazyball.GameView.GameFullscreenActivity;
import com.brivira.hm.crazyball.Ui;
import com.brivira.hm.crazyball.selectionNiveau.SelectMapView;
import com.brivira.hm.crazyball.selectionNiveau.selectLevelActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The start, the menu and the level list. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Replaced by tests that start the app again.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        dataManager.selectedDifficulties = Circuit.niveauDif.facile;
        main = start();
    }

    @After
    public void tearDown() {
        // The flag is static, so it is cleared after each test rather than carried into the next.
        GoogleApiAvailability.servicesMissing = false;
    }

    private SelectMapView openList() {
        // The Play tap is dispatched and idled before the list activity is built from the intent
        // it recorded.
        tap(main.mainView, main.mainView.boutonPlay);
        selectLevelActivity list = Ui.next(main, selectLevelActivity.class);
        SelectMapView view = (SelectMapView) Ui.content(list);
        // The list gets the menu's size before it is drawn or tapped.
        view.surfaceChanged(view.getHolder(), 0, main.mainView.getWidth(), main.mainView.getHeight());
        return view;
    }

    @Test
    public void startLoadsTheCircuitsAndShowsTheMenu() {
        // Thirty circuits, and the five tier lists, taken in order, give exactly that list; none
        // of them is empty.
        assertEquals(30, dataManager.Circuits.size());
        List<Circuit> tiers = new ArrayList<>();
        for (List<Circuit> tier : List.of(dataManager.CircuitsFacile, dataManager.CircuitsMoyen, dataManager.CircuitsDif,
                dataManager.CircuitsHardcore, dataManager.CircuitsImpossible)) {
            assertFalse(tier.isEmpty());
            tiers.addAll(tier);
        }
        assertEquals(dataManager.Circuits, tiers);
        // On a new start only the first easy circuit is open.
        assertTrue(dataManager.CircuitsFacile.get(0).disponible);
        assertFalse(dataManager.CircuitsFacile.get(1).disponible);
        assertTrue(new File(main.getFilesDir(), "settings").exists());
        assertSame(main.mainView, Ui.content(main));
        assertTrue(main.mainView.getHeight() > 0);
        assertTrue(texts(main.mainView::draw).containsAll(List.of("Play", "EASY", "Ghost : On", "Connect Google Play")));
    }

    @Test
    public void tierButtonCyclesThroughTheFiveTiers() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Each tap moves one tier on; from EASY, five taps come round to EASY again.
            tap(main.mainView, main.mainView.boutonDifficulte);
            titles.add(dataManager.getTitleDif());
        }
        assertEquals(List.of("MEDIUM", "HARD", "HARDCORE", "IMPOSSIBLE", "EASY"), titles);
        // Back on EASY, a race loads its circuit.
        assertEquals(Circuit.niveauDif.facile, dataManager.selectedDifficulties);
    }

    @Test
    public void ghostSettingIsKeptAcrossStarts() {
        tap(main.mainView, main.mainView.boutonFantome);
        assertFalse(dataManager.settingManager.showGhost);
        // The ghost setting is read back from the saved settings on the new start.
        main = start();
        assertFalse(dataManager.settingManager.showGhost);
        assertTrue(texts(main.mainView::draw).contains("Ghost : Off"));
    }

    @Test
    public void levelListDrawsRowsScrollsAndStartsUnlockedCircuits() {
        dataManager.selectedDifficulties = Circuit.niveauDif.dur;
        SelectMapView list = openList();
        List<String> rows = texts(list::doDraw);
        for (Circuit circuit : dataManager.CircuitsDif) {
            // Every hard circuit has its thumbnail.
            assertNotNull(circuit.name, circuit.circuitMini);
        }
        assertTrue(rows.contains("HARD"));
        assertTrue(rows.contains("Target Time :" + dataManager.CircuitsDif.get(0).timeToImprove));
        // The second circuit is still locked and shows the stars it needs.
        assertTrue(rows.contains("Need " + dataManager.CircuitsDif.get(1).totalStarToUnlock + " more "));

        // A drag up scrolls the list, a drag down brings it back to the top.
        Ui.touch(list, MotionEvent.ACTION_DOWN, 100, 300);
        // The finger moves 20 pixels up from where it came down.
        Ui.touch(list, MotionEvent.ACTION_MOVE, 100, 280);
        assertTrue(list.posHauteurScreenMem > 0);
        // Lifting 100 pixels below where the finger came down returns the list to the top.
        Ui.touch(list, MotionEvent.ACTION_UP, 100, 400);
        assertEquals(0, list.posHauteurScreenMem, 0);

        selectLevelActivity activity = (selectLevelActivity) list.getContext();
        // A tap on the locked circuit starts nothing.
        tap(list, list.listCircuit.get(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(list, list.listCircuit.get(0));
        // The open circuit starts the race and becomes the selected level.
        Ui.next(activity, GameFullscreenActivity.class);
        assertEquals(0, dataManager.selectedNiveau);
    }

    @Test
    public void googlePlayConnectsDisconnectsAndReconnectsAtTheNextStart() {
        // The tap's idle lets the posted connection answer come.
        tap(main.mainView, main.mainView.boutonGooglePlay);
        assertTrue(dataManager.leaderBoardManager.isConnected());
        assertTrue(texts(main.mainView::draw).contains("Disconnect Google Play"));

        // After a restart the connection comes back without a tap.
        main = start();
        assertTrue(dataManager.leaderBoardManager.isConnected());
        tap(main.mainView, main.mainView.boutonGooglePlay);
        // A second tap disconnects, and the next start stays disconnected.
        assertFalse(dataManager.leaderBoardManager.isConnected());
        main = start();
        assertFalse(dataManager.leaderBoardManager.isConnected());
    }

    @Test
    public void googlePlayWithoutPlayServicesFails() {
        // With the switch on, the availability check gives SERVICE_MISSING, the client reports a
        // failure, and an error dialog is shown; AutoLoginGooglePlay is left off.
        GoogleApiAvailability.servicesMissing = true;
        tap(main.mainView, main.mainView.boutonGooglePlay);
        assertFalse(dataManager.leaderBoardManager.isConnected());
        assertEquals("Fail to Connect", dataManager.leaderBoardManager.status);
        assertTrue(texts(main.mainView::draw).contains("Fail to Connect"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(dataManager.settingManager.AutoLoginGooglePlay);
    }

    @Test
    public void aSignInResolutionCanStartAgainAfterTheConnectionCame() {
        // A one-element array, because the anonymous class can only change a counter held in an
        // effectively final variable.
        int[] resolutions = {0};
        // A failure that says it has a resolution and counts each time a resolution is started
        // instead of starting one.
        ConnectionResult signInRequired = new ConnectionResult(4) {
            @Override
            public boolean hasResolution() {
                return true;
            }

            @Override
            public void startResolutionForResult(Activity activity, int requestCode) {
                resolutions[0]++;
            }
        };
        dataManager.leaderBoardManager.onConnectionFailed(signInRequired);
        tap(main.mainView, main.mainView.boutonGooglePlay);
        assertTrue(dataManager.leaderBoardManager.isConnected());
        dataManager.leaderBoardManager.onConnectionFailed(signInRequired);
        // Two counts: the resolution started before the connection did not keep a later failure
        // from starting another.
        assertEquals(2, resolutions[0]);
    }

    @Test
    public void rankingButtonShowsEachCirclesPlace() {
        tap(main.mainView, main.mainView.boutonGooglePlay);
        Circuit played = dataManager.CircuitsFacile.get(0);
        Circuit unplayed = dataManager.CircuitsFacile.get(dataManager.CircuitsFacile.size() - 1);
        // Sends a 12000 ms record for the first easy circuit; idle lets the posted answer come.
        dataManager.leaderBoardManager.askSendRecord(played.name, 12000);
        Ui.idle();

        SelectMapView list = openList();
        assertTrue(texts(list::doDraw).contains("Get ranking"));
        // The tap lands in the middle of the list, just below a tenth of its height, where the
        // ranking button is drawn.
        tap(list, list.getWidth() / 2f, list.heigthScreen * 0.1f + 2);
        List<String> rows = texts(list::doDraw);
        assertTrue(rows.contains("Ranking : 1/1"));
        // A circuit without a sent time has no public ranking.
        assertEquals("No public ranking", dataManager.leaderBoardManager.getRaceRanking(unplayed.name).getRankingPosition());
    }
}
