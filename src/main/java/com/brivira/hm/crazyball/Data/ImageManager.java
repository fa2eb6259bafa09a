/*
 * Draws circuit bitmaps onto a canvas in two ways: the full image of the current circuit, and a
 * scrolling column of miniatures for a list of circuits. setHeightWidth stores the screen size and
 * derives the miniature size and row pitch; until it runs, every size is 0. unloadAllCircuit
 * unloads each circuit in dataManager.Circuits and stops all drawing until activateLoad is called.
 * The draw and unload methods are synchronized on the instance, so no draw overlaps an unload, and
 * exceptions thrown while drawing are swallowed.
 */
package com.brivira.hm.crazyball.Data;

import android.graphics.Canvas;

import com.brivira.hm.crazyball.Data.CircuitElement.Circuit;
import com.brivira.hm.crazyball.selectionNiveau.SelectMapView;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ImageManager {

    private final Lock lock = new ReentrantLock();

    private int height = 0;
    private int width = 0;
    private int resumeHeight = 0;
    private int resumeWidth = 0;
    /**
     * Cleared by unloadAllCircuit and set by activateLoad; while false, both draw methods draw
     * nothing.
     */
    private boolean showAccepted = true;
    /**
     * Vertical pitch in pixels between miniature rows, computed in setHeightWidth.
     */
    private float hauteurZoneDessin;

    public synchronized void drawCurrentCircuit(Canvas canvas, Circuit currentCircuit) {
        try {
            if(showAccepted) {
                if(currentCircuit != null) {
                    // The full image is built on the first draw at the stored screen size, then
                    // reused for as long as circuitBig is non-null.
                    if (currentCircuit.circuitBig == null)
                        calculMapOneCircuit(currentCircuit);
                    canvas.drawBitmap(currentCircuit.circuitBig, 0, 0, null);
                }
            }
        } catch(Exception ignored) {
            if(!showAccepted) {

            }
        }
    }

    public synchronized void drawResumeCircuit(Canvas canvas, float posHauteurScreen, ArrayList<Circuit> circuits) {
        try {
            if(showAccepted) {
                calculResumeMap(circuits);
                for (int i = 0; i < circuits.size(); i++) {
                    // Rows start at 10% of the screen height, with half a row of offset, and
                    // scroll by posHauteurScreen: for height 1000, pitch 180, i = 0 and no scroll,
                    // this gives 190, and the bitmap goes 5% of the pitch lower, at 199.
                    float startYZoneDessin = (0.1f*height + hauteurZoneDessin*(i+0.5f)) - posHauteurScreen;
                    // Returns at the first circuit with no miniature, so no later row is drawn in
                    // this frame.
                    if(circuits.get(i).circuitMini == null) return;
                    canvas.drawBitmap(circuits.get(i).circuitMini, width*0.1f, (int)(startYZoneDessin + 0.05*hauteurZoneDessin), null);
                }
            }
        } catch(Exception ignored) {
            if(!showAccepted) {

            }
        }
    }

    private void calculResumeMap(ArrayList<Circuit> Circuits) {
        for(int i=0;i<Circuits.size(); i++) {
            Circuit circuit = Circuits.get(i);
            circuit.resizeResumeCircuit(resumeWidth, resumeHeight);
        }
    }


    private void calculMapOneCircuit(Circuit circuit) {
        circuit.createFullImage(height, width);
    }

    public synchronized void unloadAllCircuit() {
        try {
            for(int i=0;i<dataManager.Circuits.size();i++) {
                Circuit circuit = dataManager.Circuits.get(i);
                circuit.unload();
            }
            showAccepted=false;
        } catch(Exception ignored) {
            if(!showAccepted) {}
        }
    }

    public synchronized void activateLoad() {
        showAccepted = true;

    }

    /**
     * With h = 1000 and nbCircuitAffNormal = 5: resumeHeight = max(50, 160) = 160, 5 rows fit in
     * 800, pitch = 900 / 5 = 180. The 50 floor changes the count: h = 400 and 8 gives 40, raised
     * to 50, so 6.4 rows fit and pitch = 360 / 6.4 = 56.25.
     */
    public void setHeightWidth(int h, int w) {
        height = h;
        width= w;
        resumeWidth = (int)(w*0.4f);
        resumeHeight = (int)Math.max(50, h*0.80f/SelectMapView.nbCircuitAffNormal);

        float nbCircuitAffEffective = h*0.80f/resumeHeight;
        hauteurZoneDessin= h*0.90f/nbCircuitAffEffective;
    }
}
