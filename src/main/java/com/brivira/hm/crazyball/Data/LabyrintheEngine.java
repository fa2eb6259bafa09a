/*
 * Runs one race. Accelerometer readings drive a ball that update() advances one frame at a time on
 * the current circuit, checking whether it has left the track, counting laps and timing them. Time
 * comes from the frame count at 33 ms per step, not from a clock. resume() and stop() register and
 * unregister the sensor listener, and loadCircuit must set circuitCourant before reset() or
 * update() run. When the required laps are done, the time goes to the leaderboard manager, and a
 * better time is stored on the circuit and written to a private file.
 */
package com.brivira.hm.crazyball.Data;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.brivira.hm.crazyball.Data.CircuitElement.Circuit;
import com.brivira.hm.crazyball.Data.Utils.Boule;
import com.brivira.hm.crazyball.Data.Utils.Point2D;
import com.brivira.hm.crazyball.Data.Utils.time;
import com.brivira.hm.crazyball.GameView.GameFullscreenActivity;
import com.brivira.hm.crazyball.ecranPrincipal.MyApplication;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;

public class LabyrintheEngine {


    /**
     * One copy of the ball position per frame, capped at 9000 entries in update; it becomes the
     * circuit's record path and feeds lap-time correction.
     */
    public ArrayList<Point2D> positionBoule;
    public Circuit circuitCourant;
    public Boule boule= null;
    /**
     * Frames since reset; update turns it into milliseconds (step * 33) and uses it to look up the
     * ghost position.
     */
    public int step = 0;
    public boolean improveRecord = false;
    /**
     * The race ends as soon as tourEffectue reaches this count.
     */
    public int nbTourToDo = 1;
    public int tourEffectue = 0;
    public int oldTourEffectue = 0;
    /**
     * Only EnCours lets update advance; every other state freezes the race until reset.
     */
    public etatPartieEnum etatPartie = etatPartieEnum.EnCours;
    public float ralentissement = 1.0f;
    public GameFullscreenActivity mActivity= null;
    /**
     * Static, so it is shared by every engine instance; reset sets it, but update measures time
     * from step.
     */
    public static Calendar startTime;
    public time difTime;
    public ArrayList<Integer> timeTour;
    public int lastTime;

    private SensorManager mManager= null;
    private Sensor mAccelerometre = null;

    /**
     * Latest tilt reading, written by the sensor listener and read by each update call.
     */
    private Point2D Accelerometre = new Point2D(0,0);

    public LabyrintheEngine(GameFullscreenActivity activity) {
        positionBoule = new ArrayList<>();
        mActivity = activity;

        mManager = (SensorManager) mActivity.getBaseContext().getSystemService(Context.SENSOR_SERVICE);
        mAccelerometre = mManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        boule = new Boule(new Point2D(2,2));
        timeTour = new ArrayList<>();
    }

    /**
     * Needs circuitCourant to be set, because the ball is placed on its startPoint.
     */
    public void reset() {
        positionBoule.clear();
        oldTourEffectue=0;
        timeTour.clear();
        boule.reset(circuitCourant.startPoint);
        etatPartie = etatPartieEnum.EnCours;
        tourEffectue=0;
        step=0;

        startTime = Calendar.getInstance();
        improveRecord =false;
        lastTime=0;
    }

    public void stop() {
        mManager.unregisterListener(mSensorEventListener, mAccelerometre);
    }

    public void resume() {
        mManager.registerListener(mSensorEventListener, mAccelerometre, SensorManager.SENSOR_DELAY_GAME);
    }

    public enum etatPartieEnum {
        EnCours,
        Fin,
        RecordBatu,
        Perdu
    }


    public void update() {
        if(etatPartie == etatPartieEnum.EnCours) {
            // Moves the ball using the latest tilt, the circuit's sensor coefficient and the
            // slow-down factor.
            boule.updatePositionBoule(Accelerometre, circuitCourant.coeffCapteur, ralentissement);
            boule.positionAffichage = circuitCourant.calculPosBouleInCircuit(boule.position);
            Point2D fantome = circuitCourant.getPositionFantome(this.step);

            // The ghost is shown only while the circuit has a ghost position for this step and the
            // setting allows it; otherwise it is cleared to null.
            if(fantome!=null && dataManager.settingManager.showGhost) {
                boule.positionAffichageFantome = circuitCourant.calculPosBouleInCircuit(fantome);
            } else {
                boule.positionAffichageFantome = null;
            }

            // 9000 frames at 33 ms is 297 s of recorded path; later frames are still timed but not
            // stored.
            if(positionBoule.size() < 9000) {
                positionBoule.add(new Point2D(boule.position));
            }

            // For example, step 300 gives 9900 ms.
            int nbMilli = step*33;
            difTime = new time(nbMilli);
            boolean dansCircuit = circuitCourant.isPointInCircuit(boule.position);
            tourEffectue = circuitCourant.changeNbTour(tourEffectue, boule.oldPosition, boule.position);
            // On a new lap, the part of the last frame past the line, as reported by
            // calculRatioLastLigneDroite from the last two positions, is taken off: a ratio of 0.4
            // turns 9900 into 9886. timeTour stores this time counted from the start, not the
            // length of the lap.
            if(tourEffectue == oldTourEffectue+1){
                nbMilli = (int)(nbMilli - circuitCourant.calculRatioLastLigneDroite(positionBoule.get(positionBoule.size()-2), positionBoule.get(positionBoule.size()-1))*33);
                timeTour.add(nbMilli);
                oldTourEffectue =tourEffectue;
            }

            if(dansCircuit==false) {
                etatPartie = etatPartieEnum.Perdu;
            }

            // Runs after the off-track check in the same frame, so finishing overrides Perdu.
            if(tourEffectue >= nbTourToDo){
                etatPartie = etatPartieEnum.Fin;
                difTime = new time(nbMilli);
                dataManager.settingManager.deactivateShowRule();
                dataManager.leaderBoardManager.askSendRecord(circuitCourant.name, nbMilli);
                lastTime = nbMilli;
                // A record needs no previous best or a strictly faster time. Past the 9000-frame
                // cap, the record is still put on the circuit and improveRecord is set, but
                // nothing is saved and the state stays Fin.
                if(circuitCourant.bestTime == null || difTime.isInferior(circuitCourant.bestTime)) {
                    circuitCourant.loadRecord(difTime, positionBoule);
                    improveRecord = true;

                    if(positionBoule.size() < 9000) {
                        saveBestRecord();
                        etatPartie = etatPartieEnum.RecordBatu;
                    }
                }
            }

            // Counts only frames played while EnCours.
            step++;
        }
    }

    /**
     * Overwrites the private file "circuit_" plus the circuit name. Line one is the best time,
     * then one ball position per line. Write errors are ignored, and the file is closed either way.
     */
    public void saveBestRecord() {
        FileOutputStream fOut = null;
        try {
            String filePath = "circuit_"+circuitCourant.name;
            fOut = MyApplication.getAppContext().openFileOutput(filePath, Context.MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);

            osw.write(circuitCourant.bestTime.ecritSimplifie() + "\n");
            for(int i=0; i < this.positionBoule.size(); i ++)
                osw.write(this.positionBoule.get(i).toString() + "\n");
            osw.close();
            fOut.close();
        }catch (Exception ignored) {
        } finally {
            try {
                if (fOut != null) fOut.close();
            } catch (Exception ignored) {}
        }
    }


    /**
     * Runs on sensor callbacks only while registered by resume(), and fills Accelerometre for the
     * next update.
     */
    SensorEventListener mSensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent pEvent) {
            // Sensor axes are mapped differently on tablets and phones
            if(dataManager.isTablette) {
                Accelerometre.set(0- pEvent.values[0], pEvent.values[1]);
            } else {
                Accelerometre.set(pEvent.values[1], pEvent.values[0]);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {
        }
    };

    /**
     * Selects a circuit by tier and index within that tier. Any exception, such as an index out of
     * range, falls back to the first circuit of the full list.
     */
    public void loadCircuit(Circuit.niveauDif dif, int numero) {
        try{
            if(dif== Circuit.niveauDif.facile) {
                    loadCircuit(dataManager.CircuitsFacile.get(numero));
            } else if(dif== Circuit.niveauDif.moyen) {
                loadCircuit(dataManager.CircuitsMoyen.get(numero));
            } else if(dif== Circuit.niveauDif.dur) {
                loadCircuit(dataManager.CircuitsDif.get(numero));
            } else if(dif== Circuit.niveauDif.hardCore) {
                loadCircuit(dataManager.CircuitsHardcore.get(numero));
            }  else if(dif== Circuit.niveauDif.impossible) {
                loadCircuit(dataManager.CircuitsImpossible.get(numero));
            }
        } catch(Exception e) {
            loadCircuit(dataManager.Circuits.get(0));
        }
    }

    /**
     * The circuit is stored first, then the leaderboard manager is told, then the circuit loads
     * itself with this engine.
     */
    public void loadCircuit(Circuit circuit) {
        this.circuitCourant = circuit;
        dataManager.leaderBoardManager.changeCircuit(circuit);
        circuit.loadCircuit(this);
    }
}
