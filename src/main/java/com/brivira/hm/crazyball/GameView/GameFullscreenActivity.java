package com.brivira.hm.crazyball.GameView;

import android.app.Activity;
import android.os.Bundle;

import com.brivira.hm.crazyball.Data.CircuitElement.Circuit;
import com.brivira.hm.crazyball.Data.LabyrintheEngine;
import com.brivira.hm.crazyball.Data.dataManager;

/**
 * The race on the circuit chosen in the list (dataManager.selectedDifficulties and
 * selectedNiveau), landscape and full screen.
 */
public class GameFullscreenActivity extends Activity {
    public LabyrintheEngine engine;
    public GameView gameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        engine = new LabyrintheEngine(this);
        engine.loadCircuit(dataManager.selectedDifficulties, dataManager.selectedNiveau);
        engine.reset();

        gameView = new GameView(this);
        setContentView(gameView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        engine.resume();
        // The list's pause stops all circuit drawing until this.
        dataManager.imageManager.activateLoad();
    }

    @Override
    protected void onPause() {
        super.onPause();
        engine.stop();
    }

    /**
     * Races the next circuit of dataManager.Circuits, and selects it so that the list shows it on
     * the way back. Only when dataManager.isNextIsDisponible.
     */
    public void loadNextCircuit() {
        Circuit next = dataManager.Circuits.get(dataManager.Circuits.indexOf(engine.circuitCourant) + 1);
        dataManager.selectedDifficulties = next.niveauDiff;
        dataManager.selectedNiveau = dataManager.getCircuitOnCurrentDifficulties().indexOf(next);
        engine.circuitCourant.unload();
        engine.loadCircuit(next);
        engine.reset();
    }
}
