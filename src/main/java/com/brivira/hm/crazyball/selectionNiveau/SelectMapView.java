/*
 * Draws a vertically scrollable list of the circuits for the current difficulty on a SurfaceView,
 * with a ranking button above the first row, and turns taps into level launches or leaderboard
 * requests. resume() must fill circuits and nbCircuit before surfaceChanged sizes the layout,
 * because surfaceChanged reads circuits.size(). surfaceChanged then sets the row height, scroll
 * limit, text and star sizes, rebuilds the hit rectangles and sets resizeDone; doDraw draws
 * nothing until resizeDone is set. The scroll offset posHauteurScreenMem is shared: doDraw
 * subtracts it from every row, and onTouchEvent changes it on drags and adds it back for tap hit
 * tests. A test thread built with this view runs while the surface exists.
 */
package com.brivira.hm.crazyball.selectionNiveau;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.brivira.hm.crazyball.Data.CircuitElement.Circuit;
import com.brivira.hm.crazyball.Data.GoogleService.RaceRanking;
import com.brivira.hm.crazyball.Data.Utils.Point2D;
import com.brivira.hm.crazyball.Data.Utils.Rect2D;
import com.brivira.hm.crazyball.Data.Utils.SingleTapConfirm;
import com.brivira.hm.crazyball.Data.Utils.utils;
import com.brivira.hm.crazyball.Data.dataManager;
import com.brivira.hm.crazyball.ecranPrincipal.MyApplication;

import java.util.ArrayList;

public class SelectMapView extends SurfaceView implements SurfaceHolder.Callback, test.Screen {

    /**
     * Loop thread started in surfaceCreated and joined in surfaceDestroyed; it is replaced once
     * terminated because a Thread cannot be started twice.
     */
    private test gameLoopThread;
    private selectLevelActivity selectLevelActivity;
    private GestureDetector gestureDetector;
    /**
     * Hit rectangles for the rows, laid out without the scroll offset, so touch tests must add the
     * offset to the tap's y.
     */
    public ArrayList<Rect2D> listCircuit;
    private ArrayList<Circuit> circuits;
    /**
     * Preferred number of rows per screen; nbCircuitAffEffective is the real count after
     * surfaceChanged enforces a 50 px minimum row height.
     */
    public static final float nbCircuitAffNormal = 7.5f;
    public float nbCircuitAffEffective = nbCircuitAffNormal;

    Rect2D boutonGetAllRank;

    /**
     * Current scroll offset in pixels, clamped to [0, hMaxForScroll]; posHauteurScreenOld holds
     * its value at the last ACTION_DOWN so a drag is applied relative to it.
     */
    public float posHauteurScreenMem = 0;
    public float posHauteurScreenOld = 0;

    public int nbCircuit = 0;
    /**
     * Screen sizes default to 1000 until surfaceChanged supplies the real surface size.
     */
    public int heigthScreen = 1000;
    public int widthScreen = 1000;
    public int widthRect = 1000;
    public int heightRect = 1000;
    float hauteurZoneDessin;
    float startScrollY;
    /**
     * Largest scroll offset, which lines the bottom of the last row up with the bottom of the
     * screen.
     */
    float hMaxForScroll;

    Paint penButton,paintText,paintText2,paintTitle;

    /**
     * Set only at the end of a successful surfaceChanged and cleared by pause(), so nothing is
     * drawn before sizes are known or after images are unloaded.
     */
    boolean resizeDone = false;

    public SelectMapView(selectLevelActivity context) {
        super(context);

        getHolder().addCallback(this);

        selectLevelActivity = context;
        gameLoopThread = new test(this);

        gestureDetector = new GestureDetector(MyApplication.getAppContext(),new SingleTapConfirm());

        penButton = new Paint();
        penButton.setColor(Color.argb(255,180,180,180));
        penButton.setStyle(Paint.Style.FILL);
        penButton.setAntiAlias(true);

        paintText = new Paint();
        paintText.setColor(Color.BLACK);
        paintText.setTextAlign(Paint.Align.LEFT);
        paintText.setTypeface(utils.setFont("OpenSans-Bold.ttf"));
        paintText.setAntiAlias(true);

        paintText2 = new Paint();
        paintText2.setColor(Color.BLACK);
        paintText2.setTextAlign(Paint.Align.CENTER);
        paintText2.setTypeface(utils.setFont("OpenSans-Bold.ttf"));
        paintText2.setAntiAlias(true);

        paintTitle = new Paint();
        paintTitle.setColor(Color.BLACK);
        paintTitle.setTextAlign(Paint.Align.CENTER);
        paintTitle.setTypeface(utils.setFont("OpenSans-Bold.ttf"));
        paintTitle.setAntiAlias(true);

        // At this point nbCircuit is 0, so only the button is built, and it uses the 1000 px
        // defaults; surfaceChanged rebuilds everything.
        createRect();
    }

    /**
     * Row i starts at 0.1h + rowHeight*(i+0.5) and is one row high, which matches the y used by
     * doDraw when the offset is 0. The button sits at 0.1h minus the scroll offset with half a
     * row's height, so it fills the half-row gap above row 0.
     */
    public void createRect() {

        boutonGetAllRank = new Rect2D(new Point2D(widthScreen *0.1f, heigthScreen *0.1f-posHauteurScreenMem),widthScreen*0.8f, heigthScreen*0.45f/ nbCircuitAffEffective);
        listCircuit = new ArrayList<Rect2D>();

        for(int i=0; i< nbCircuit;i++) {
            Point2D start = new Point2D(widthScreen *0.1f, heigthScreen *(0.9f/ nbCircuitAffEffective*(i+0.5f) +0.1f));
            listCircuit.add(new Rect2D(start,widthScreen*0.8f, heigthScreen*0.9f/ nbCircuitAffEffective) );
        }
    }

    public void doDraw(Canvas canvas) {

        if(canvas != null && resizeDone) {
            try {

                // Copies the offset once so every element of this frame uses the same value even
                // if a touch changes it mid-draw.
                float posHauteurScreen = posHauteurScreenMem;

                canvas.drawRGB(210, 210, 230);
                dataManager.imageManager.drawResumeCircuit(canvas,posHauteurScreen,circuits);

                float startXEtoile = 0.55f*widthScreen;
                // Stars share the band from 0.55w to 0.95w; for example, with 5 stars on a 1000 px
                // screen, each step is 80 px.
                float paddingetoile = (0.4f / dataManager.nbEtoileMax)*widthScreen;

                canvas.drawText(dataManager.getTitleDif(),widthScreen * 0.5f, heigthScreen *0.075f -posHauteurScreen,paintTitle);

                boutonGetAllRank.draw(canvas,penButton);
                if(dataManager.leaderBoardManager.isConnected())
                    boutonGetAllRank.drawString(canvas,paintText2, "Get ranking");
                else
                    boutonGetAllRank.drawString(canvas,paintText2, " Connect Google Play");

                // Each row's y matches its rectangle in createRect minus the scroll offset, so a
                // row drawn at the top is the one that scrolled-corrected taps hit.
                for(int i=0; i< nbCircuit;i++) {

                    float rowCenter = i+0.5f;
                    Circuit currentCircuit = circuits.get(i);

                    float startYZoneDessin = heigthScreen *0.1f+hauteurZoneDessin*rowCenter-posHauteurScreen;

                    if (currentCircuit.disponible) {
                        int nbEtoile =  currentCircuit.stars;
                        float hauteurEtoile = startYZoneDessin + hauteurZoneDessin *0.1f;
                        for (int j = 0; j < dataManager.nbEtoileMax; j++) {

                            // A star count of exactly 6 draws every slot with the red bitmap;
                            // otherwise the first `stars` slots are filled and the rest are empty.
                            if(nbEtoile == 6) {
                                canvas.drawBitmap(dataManager.etoileRedEcranMenu.getBitmap(), j * paddingetoile + startXEtoile,hauteurEtoile, null);
                            }
                            else if (nbEtoile > j) {
                                canvas.drawBitmap(dataManager.etoileEcranMenu.getBitmap(), j * paddingetoile + startXEtoile,hauteurEtoile, null);
                            } else {
                                canvas.drawBitmap(dataManager.etoileVideEcranMenu.getBitmap(), j * paddingetoile + startXEtoile,hauteurEtoile, null);
                            }
                        }

                        // Subtracting half of (descent + ascent) centres the text vertically on
                        // the given fraction of the row height.
                        float hauteurText1 = hauteurZoneDessin *0.5675f+startYZoneDessin - (paintText.descent() + paintText.ascent()) / 2;
                        float hauteurText2 = hauteurZoneDessin *0.79250f+startYZoneDessin - (paintText.descent() + paintText.ascent()) / 2;

                        RaceRanking ranking = dataManager.leaderBoardManager.getRaceRanking(currentCircuit.name);
                        String ligne = "";
                        // The ranking flag is looked up by the difficulty of the first circuit, so
                        // one flag covers every row. When it is set, the row shows the leaderboard
                        // place or a waiting text; otherwise it shows the best lap, if one exists.
                        if(dataManager.leaderBoardManager.askPlaces.get(circuits.get(0).niveauDiff)){
                            if(ranking.gotPlace) {
                                ligne = ranking.getRankingPosition();
                            }
                            else {
                                ligne = "Wait Connection";
                            }

                        }
                        else{
                            if(currentCircuit.bestTime != null)
                                ligne = "Best Lap :"+currentCircuit.bestTime.ecritSimplifie();
                        }

                        canvas.drawText(ligne, startXEtoile, hauteurText1, paintText);

                        // The target time is drawn only while stars does not exceed nbEtoileMax.
                        if (currentCircuit.stars <= dataManager.nbEtoileMax)
                            canvas.drawText("Target Time :" + currentCircuit.timeToImprove, startXEtoile, hauteurText2, paintText);

                    }
                    else
                    {
                        // Locked rows show how many more stars are needed, computed as the unlock
                        // threshold minus the player's star total, followed by a single star
                        // bitmap.
                        int nb = currentCircuit.totalStarToUnlock - dataManager.unlockLevelManager.nbStars;
                        float hauteurText2 = hauteurZoneDessin *0.545f+startYZoneDessin - (paintText.descent() + paintText.ascent()) / 2;
                        float hauteurEtoile = startYZoneDessin + 0.33f * hauteurZoneDessin;

                        canvas.drawText("Need "+nb+" more ", startXEtoile, hauteurText2, paintText);
                        canvas.drawBitmap(dataManager.etoileEcranMenu.getBitmap(), 3.2f*paddingetoile + startXEtoile,hauteurEtoile, null);
                    }
                }
            }
            catch (Exception e){
                canvas.drawText(dataManager.getTitleDif(),widthScreen * 0.5f, heigthScreen *0.075f -posHauteurScreenMem,paintTitle);
            }
        }
    }

    public void update() {}

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if(gameLoopThread.getState()==Thread.State.TERMINATED) gameLoopThread = new test(this);
        gameLoopThread.setRunning(true);
        gameLoopThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        boolean retry = true;

        gameLoopThread.setRunning(false);

        // Retries the join after an interrupt so the method returns only once the loop thread has
        // stopped using the surface.
        while(retry) {
            try {
                gameLoopThread.join();
                retry = false;
            } catch (InterruptedException e) {

            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int currentX = (int)event.getX();
        int currentY = (int)event.getY();

        // An event the detector consumes is handled as a tap; anything else drives scrolling.
        if(gestureDetector.onTouchEvent(event))
        {
            for(int i=0;i< nbCircuit;i++){
                // Adds the scroll offset from the last press because the row rectangles are stored
                // unscrolled. Locked circuits ignore taps.
                if(listCircuit.get(i).isInRect(new Point2D(currentX,currentY+posHauteurScreenOld)) && circuits.get(i).disponible){
                    selectLevelActivity.launchGame(i);
                    return true;
                }
            }

            // The button rectangle is rebuilt with the offset already subtracted, so it is tested
            // in plain screen coordinates.
            if(boutonGetAllRank.isInRect(new Point2D(currentX,currentY))){
                if(dataManager.leaderBoardManager.isConnected()) {

                    // Per-circuit ranks are requested only once for each difficulty, while the
                    // ranking flag is still unset; the summary request is sent on every tap.
                    if(!dataManager.leaderBoardManager.askPlaces.get(circuits.get(0).niveauDiff)){
                        for (int i = 0; i < nbCircuit; i++) {
                            dataManager.leaderBoardManager.getRank(LeaderboardVariant.COLLECTION_PUBLIC, circuits.get(i).name);
                        }
                    }
                    dataManager.leaderBoardManager.getResumeRank(circuits.get(0).niveauDiff);
                    return true;
                }
                else{
                    dataManager.leaderBoardManager.askConnect();
                }
            }
            return true;
        }
        else{
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    startScrollY = currentY;
                    posHauteurScreenOld = posHauteurScreenMem;
                    break;
                case MotionEvent.ACTION_UP:
                    // The drag distance is added to the offset from the press. For example, a
                    // press at y 600 with offset 100, released at 500, gives offset 200, which is
                    // then clamped to [0, hMaxForScroll]. The button is rebuilt so that its hit
                    // area follows the scroll.
                    posHauteurScreenMem = Math.max(0,Math.min(hMaxForScroll,startScrollY-currentY + posHauteurScreenOld));
                    boutonGetAllRank = new Rect2D(new Point2D(widthScreen *0.1f, heigthScreen *0.1f-posHauteurScreenMem),widthScreen*0.8f, heigthScreen*0.45f/ nbCircuitAffEffective);
                    break;
                case MotionEvent.ACTION_MOVE:
                    posHauteurScreenMem = Math.max(0,Math.min(hMaxForScroll,startScrollY-currentY + posHauteurScreenOld));
                    boutonGetAllRank = new Rect2D(new Point2D(widthScreen *0.1f, heigthScreen *0.1f-posHauteurScreenMem),widthScreen*0.8f, heigthScreen*0.45f/ nbCircuitAffEffective);
                    break;
            }
        }

        return true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {

        widthScreen = w;
        heigthScreen = h;

        try {
            widthRect = (int)(w*0.4f);
            // Worked example for h = 1000: 800/7.5 gives 106 px rows, so about 7.55 rows fit, each
            // drawing zone is about 119 px high, and with 10 circuits hMaxForScroll is about 352
            // px. A short screen raises the row height to 50 px and shows fewer rows.
            heightRect = (int) Math.max(50,h * 0.8f / nbCircuitAffNormal);
            nbCircuitAffEffective = h*0.8f / heightRect;

            hauteurZoneDessin = heigthScreen *0.9f/nbCircuitAffEffective;
            hMaxForScroll = Math.max(0,heigthScreen*(-0.9f+0.9f/nbCircuitAffEffective*(circuits.size()+0.5f)));

            paintTitle.setTextSize(heigthScreen*0.04f);
            paintText. setTextSize(hauteurZoneDessin*0.9f*0.2f);
            paintText2.setTextSize(hauteurZoneDessin*0.9f*0.2f);

            createRect();

            // Stars are limited to 36% of the drawing zone height and to their 0.4w share of the
            // width; the smaller limit is used for both dimensions, so stars stay square.
            int heightEtoileMax  = (int)(hauteurZoneDessin*0.9f*0.4f);
            int widthEtoileMax = widthScreen*80/200 / dataManager.nbEtoileMax ;

            int tailleRect = Math.min(heightEtoileMax,widthEtoileMax);

            dataManager.calculEtoile(tailleRect,tailleRect,false );

            resizeDone = true;
        }
        catch (Exception e){
            circuits.get(0).unload();
        }
    }

    public void	pause(){
        // Clears resizeDone before unloading the circuit images so that later frames do not draw
        // released images.
        resizeDone = false;
        dataManager.imageManager.unloadAllCircuit();
    }

    public void resume(){

        // When there is no image manager, the activity is finished instead of loading the list.
        if(dataManager.imageManager != null) {
            dataManager.imageManager.activateLoad();
            nbCircuit = dataManager.nbCircuitOnSelectedLevel();
            circuits = dataManager.getCircuitOnCurrentDifficulties();
        }
        else{
            selectLevelActivity.goMenu();
        }
    }

}
