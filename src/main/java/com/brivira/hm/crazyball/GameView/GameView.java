/*
 * Runs one race on a SurfaceView. The test thread is started when the surface is created and
 * joined when it is destroyed; about every 33 ms it calls update and then doDraw while holding the
 * surface holder's lock. update steps the shared engine, and on the one step that takes the race
 * out of EnCours into Fin or RecordBatu it asks the leaderboard manager for the circuit's ranking.
 * Result-panel taps take the same holder lock, so Retry, Next and Back never change the engine in
 * the middle of a frame. Every size, font size and rectangle is recomputed from the view's pixel
 * size when it changes.
 */
package com.brivira.hm.crazyball.GameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.brivira.hm.crazyball.Data.CircuitElement.Circuit;
import com.brivira.hm.crazyball.Data.GoogleService.RankingPlayer;
import com.brivira.hm.crazyball.Data.LabyrintheEngine;
import com.brivira.hm.crazyball.Data.LabyrintheEngine.etatPartieEnum;
import com.brivira.hm.crazyball.Data.Utils.Point2D;
import com.brivira.hm.crazyball.Data.Utils.Rect2D;
import com.brivira.hm.crazyball.Data.Utils.SingleTapConfirm;
import com.brivira.hm.crazyball.Data.Utils.time;
import com.brivira.hm.crazyball.Data.Utils.utils;
import com.brivira.hm.crazyball.Data.dataManager;
import com.brivira.hm.crazyball.ecranPrincipal.MyApplication;
import com.brivira.hm.crazyball.selectionNiveau.test;

import java.util.ArrayList;

/**
 * The race: the circuit, the ball and its ghost, the time and the laps, drawn by the test thread
 * which steps the engine once per frame. When the race ends, a panel shows the result with Retry,
 * Next and Back buttons.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback, test.Screen {

    /**
     * A Thread can be started only once, so surfaceCreated replaces this one once it has
     * terminated.
     */
    private test gameLoopThread;
    private GameFullscreenActivity activity;
    /**
     * Taken from the activity in the constructor, so the activity must build its engine before
     * this view, as its onCreate does; loadNextCircuit later loads into this same object.
     */
    private LabyrintheEngine engine;
    private GestureDetector gestureDetector;

    /**
     * Stays 1000 by 1000 until onSizeChanged reports the real size, so rectangles built earlier
     * only hold placeholder positions.
     */
    public int heigthScreen = 1000;
    public int widthScreen = 1000;
    /**
     * Side of one result star in pixels, recomputed as 8% of the view height and never below 1.
     */
    int tailleEtoile = 10;

    /**
     * The three buttons share the second pair of percentages (80 to 91) and take the first-pair
     * ranges 20–38, 41–59 and 62–80: three equal 18-point spans with 3-point gaps.
     */
    Rect2D panneau, boutonRetry, boutonNext, boutonBack;

    Paint penButton, paintPanel, paintText, paintRank;

    public GameView(GameFullscreenActivity context) {
        super(context);

        // Without this callback surfaceCreated never runs, so the loop thread would never start.
        getHolder().addCallback(this);

        activity = context;
        engine = context.engine;
        gameLoopThread = new test(this);

        // onTouchEvent acts only on events for which this detector returns true, as decided by
        // SingleTapConfirm.
        gestureDetector = new GestureDetector(MyApplication.getAppContext(), new SingleTapConfirm());

        penButton = new Paint();
        penButton.setColor(Color.argb(255, 180, 180, 180));
        penButton.setStyle(Paint.Style.FILL);
        penButton.setAntiAlias(true);

        // Copies the button's fill style and anti-aliasing, so only the colour differs: a light
        // tint with alpha 230.
        paintPanel = new Paint(penButton);
        paintPanel.setColor(Color.argb(230, 235, 235, 245));

        paintText = new Paint();
        paintText.setColor(Color.BLACK);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setTypeface(utils.setFont("OpenSans-Bold.ttf"));
        paintText.setAntiAlias(true);

        // Copies paintText's colour, alignment and typeface; only the text size, set in
        // onSizeChanged, differs.
        paintRank = new Paint(paintText);

        // Builds the rectangles at the placeholder size so that touch and draw never find them
        // null before the first size change.
        createRect();
    }

    /**
     * Each call replaces all four rectangles with new ones computed from the current widthScreen
     * and heigthScreen.
     */
    public void createRect() {
        panneau = new Rect2D(heigthScreen, widthScreen, 15, 85, 8, 94);
        boutonRetry = new Rect2D(heigthScreen, widthScreen, 20, 38, 80, 91);
        boutonNext = new Rect2D(heigthScreen, widthScreen, 41, 59, 80, 91);
        boutonBack = new Rect2D(heigthScreen, widthScreen, 62, 80, 80, 91);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        widthScreen = w;
        heigthScreen = h;
        engine.boule.resize(w, h);
        // Example: a height of 720 gives 720 × 0.08 = 57.6, truncated to 57 pixels per star.
        tailleEtoile = Math.max(1, (int) (h * 0.08f));
        // drawResult places the dataManager star bitmaps tailleEtoile × 1.1 apart, so they are
        // given the same size here.
        dataManager.calculEtoile(tailleEtoile, tailleEtoile, true);
        paintText.setTextSize(h * 0.05f);
        paintRank.setTextSize(h * 0.035f);
        createRect();
    }

    /**
     * One engine step. A finished race asks for the circuit's ranking, which the result panel
     * shows.
     */
    public void update() {
        // The state is read before the step, so the ranking is asked for only on the frame of the
        // transition and not on every frame after the race ends.
        etatPartieEnum avant = engine.etatPartie;
        engine.update();
        if (avant == etatPartieEnum.EnCours
                && (engine.etatPartie == etatPartieEnum.Fin || engine.etatPartie == etatPartieEnum.RecordBatu)) {
            // drawResult later reads the resulting lines for this circuit name through
            // getStringRank.
            dataManager.leaderBoardManager.getRank(LeaderboardVariant.COLLECTION_PUBLIC, engine.circuitCourant.name);
        }
    }

    public void doDraw(Canvas canvas) {
        // A locked canvas may still hold an older frame, so every frame repaints the whole surface
        // starting from black.
        canvas.drawRGB(0, 0, 0);
        dataManager.imageManager.drawCurrentCircuit(canvas, engine.circuitCourant);
        // The ball has no display position until the engine gives it one, and it is not drawn
        // before then.
        if (engine.boule.positionAffichage != null) {
            engine.boule.draw(canvas);
        }

        float ligne = heigthScreen * 0.06f;
        // Shows 00:000 while difTime is still null.
        String temps = engine.difTime == null ? "00:000" : engine.difTime.ecritSimplifie();
        canvas.drawText("Time : " + temps, widthScreen * 0.2f, ligne, paintText);
        canvas.drawText("Lap : " + engine.tourEffectue + "/" + engine.nbTourToDo, widthScreen * 0.8f, ligne, paintText);

        // Any state other than EnCours puts the result panel over the race.
        if (engine.etatPartie == etatPartieEnum.EnCours) {
            if (dataManager.settingManager.showRule) {
                canvas.drawText("Tilt the phone to roll the ball round " + engine.nbTourToDo + " laps.",
                        widthScreen * 0.5f, heigthScreen * 0.45f, paintText);
                canvas.drawText("Leaving the road loses !", widthScreen * 0.5f, heigthScreen * 0.45f + ligne, paintText);
            }
        } else {
            drawResult(canvas);
        }
    }

    private void drawResult(Canvas canvas) {
        Circuit circuit = engine.circuitCourant;
        float centre = widthScreen * 0.5f;
        float y = heigthScreen * 0.17f;

        panneau.draw(canvas, paintPanel);
        // A lost race shows only this message; the time, stars and ranking are skipped, but the
        // buttons are still drawn.
        if (engine.etatPartie == etatPartieEnum.Perdu) {
            canvas.drawText("You left the road !", centre, y, paintText);
        } else {
            String record = engine.improveRecord ? "New record !  " : "";
            canvas.drawText(record + "Time : " + new time(engine.lastTime).ecritSimplifie(), centre, y, paintText);

            // Stars follow the list's rule: 6 draws every slot red.
            float startXEtoile = centre - dataManager.nbEtoileMax * tailleEtoile * 0.55f;
            // startXEtoile centres the row, which spans nbEtoileMax slots 1.1 stars wide. If
            // nbEtoileMax were 5 with 57-pixel stars, the row starts at centre − 156.75 and each
            // slot is 62.7 pixels apart.
            for (int j = 0; j < dataManager.nbEtoileMax; j++) {
                // Slot j is full when stars > j: for example, 3 stars fill slots 0 to 2 and leave
                // the others empty.
                Bitmap etoile = circuit.stars == 6 ? dataManager.etoileRedEcranJeu.getBitmap()
                        : circuit.stars > j ? dataManager.etoileEcranJeu.getBitmap()
                        : dataManager.etoileVideEcranJeu.getBitmap();
                canvas.drawBitmap(etoile, startXEtoile + j * tailleEtoile * 1.1f, y + heigthScreen * 0.02f, null);
            }
            y += tailleEtoile + heigthScreen * 0.09f;
            // Hidden whenever stars is above nbEtoileMax.
            if (circuit.stars <= dataManager.nbEtoileMax) {
                canvas.drawText("Target Time : " + circuit.timeToImprove, centre, y, paintText);
            }

            y += heigthScreen * 0.05f;
            ArrayList<RankingPlayer> lignes = dataManager.leaderBoardManager.getStringRank(circuit.name);
            // With no lines, the ranking's status text is shown instead, such as the loading or
            // nobody-finished messages that RulesTest checks.
            if (lignes == null || lignes.isEmpty()) {
                canvas.drawText(dataManager.leaderBoardManager.getRaceRanking(circuit.name).status, centre, y, paintRank);
            } else {
                for (RankingPlayer joueur : lignes) {
                    canvas.drawText(joueur.rank + ". " + joueur.name + "   " + new time((int) joueur.time).ecritSimplifie(),
                            centre, y, paintRank);
                    // Each ranking line takes 3.8% of the height, so ten lines take 38%.
                    y += heigthScreen * 0.038f;
                }
            }
        }

        boutonRetry.draw(canvas, penButton);
        boutonRetry.drawString(canvas, paintText, "Retry");
        // Uses the same check as the tap handler, so Next is drawn only when tapping it has an
        // effect.
        if (dataManager.isNextIsDisponible(circuit)) {
            boutonNext.draw(canvas, penButton);
            boutonNext.drawString(canvas, paintText, "Next");
        }
        boutonBack.draw(canvas, penButton);
        boutonBack.drawString(canvas, paintText, "Back");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches during a running race are consumed but ignored.
        if (gestureDetector.onTouchEvent(event) && engine.etatPartie != etatPartieEnum.EnCours) {
            Point2D pt = new Point2D(event.getX(), event.getY());
            // Holding the loop's lock means no frame steps or draws the engine while reset or
            // loadNextCircuit replaces its state.
            synchronized (getHolder()) {
                if (boutonRetry.isInRect(pt)) {
                    engine.reset();
                } else if (boutonNext.isInRect(pt) && dataManager.isNextIsDisponible(engine.circuitCourant)) {
                    activity.loadNextCircuit();
                } else if (boutonBack.isInRect(pt)) {
                    activity.finish();
                }
            }
        }
        // Returning true keeps the rest of each gesture coming to this view and its detector.
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A second start() on the same Thread throws IllegalThreadStateException, so a thread
        // ended by an earlier surfaceDestroyed is replaced first.
        if (gameLoopThread.getState() == Thread.State.TERMINATED) gameLoopThread = new test(this);
        // The flag must be set before start, or the loop's first check would end the thread
        // immediately.
        gameLoopThread.setRunning(true);
        gameLoopThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clearing the flag lets the loop finish its current frame, and join waits for it so that
        // nothing draws on a surface being destroyed; an interrupt stops the wait.
        gameLoopThread.setRunning(false);
        try {
            gameLoopThread.join();
        } catch (InterruptedException ignored) {
        }
    }
}
