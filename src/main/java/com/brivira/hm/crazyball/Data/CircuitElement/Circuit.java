/*
 * Models one racing circuit: its control points, scoring constants and saved record.
 * CreateBaseCircuitElement turns the points into alternating LigneDroite and CourbeCircuit
 * elements and finds the start line. resize maps the 100 by largeurFenetreCircuit circuit space
 * onto the screen, and createImageCircuit and CalculResumeBitmap then draw the full track and a
 * small preview. tryLoadBestRecord and loadRecord set bestTime and the ghost path, and
 * updateScoreOnCircuit turns bestTime into stars. During a race the engine asks isPointInCircuit,
 * changeNbTour, calculRatioLastLigneDroite and getPositionFantome about positions in circuit
 * units.
 */
package com.brivira.hm.crazyball.Data.CircuitElement;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.brivira.hm.crazyball.Data.LabyrintheEngine;
import com.brivira.hm.crazyball.Data.Utils.Point2D;
import com.brivira.hm.crazyball.Data.Utils.time;
import com.brivira.hm.crazyball.Data.Utils.utils;
import com.brivira.hm.crazyball.Data.dataManager;
import com.brivira.hm.crazyball.R;
import com.brivira.hm.crazyball.ecranPrincipal.MyApplication;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Circuit {
    /**
     * Difficulty factors returned by factToDif; the time ratio is multiplied by one of these
     * before it is compared with the star thresholds, so a smaller factor makes each star easier
     * to reach.
     */
    public static final float easy = 0.80f;
    public static final float medium = 0.90f;
    public static final float hard = 0.93f;
    public static final float hardcore = 0.96f;
    public static final float impossible = 0.98f;


    /**
     * Star thresholds compared with the scaled ratio of bestTime to ObjectiveTime; a smaller ratio
     * earns more stars, with Etoile1 the loosest and Etoile5 the strictest.
     */
    public static final float Etoile1 = 5f;
    public static final float Etoile2 = 2.5f;
    public static final float Etoile3 = 1.7f;
    public static final float Etoile4 = 1.3f;
    public static final float Etoile5 = 1.0f;

    public enum niveauDif {facile, moyen, dur, hardCore, impossible}


    public Bitmap circuitBig, circuitMini;
    public Point2D startPoint, startPointLeft, startPointRight, startPointLeftAff, startPointRightAff;
    public String name, timeToImprove;
    public float largeurRoute, coeffVirage, coeffCapteur;
    public time ObjectiveTime, bestTime = null, oldBestTime = null;
    public niveauDif niveauDiff = niveauDif.moyen;
    public double difficulte = 0;
    public int nbTurn = 2, totalStarToUnlock, frottement;
    /**
     * Height of the circuit coordinate space; its width is always 100, as both scaling
     * computations assume.
     */
    public float largeurFenetreCircuit = 100;
    public ArrayList<Point2D> ptCircuits, PositionFantome;
    public ArrayList<CourbeCircuit> courbeCircuits = new ArrayList<>();
    public ArrayList<LigneDroite> ligneDroites = new ArrayList<>();
    public LigneDroite LigneDeDepart;
    /**
     * Build-once guards for the element lists; unload resets them so the next load rebuilds
     * everything.
     */
    boolean createElement = false, createBaseElement = false;
    public boolean needRecalculCircuitPoint = true, needCalculResumeCircuit = true;
    private boolean starLoad = false, fantomeLoad = false;
    public boolean disponible = false;
    public int stars = 0;
    /**
     * Scale and offsets from circuit units to screen pixels, set by calculPointAfterResize and
     * reused by calculPosBouleInCircuit.
     */
    private float coefAffichage, ajoutxAffichage, ajoutyAffichage;
    private int hScreen, wScreen, heightResumeCircuit, widthResumeCircuit;


    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list change this
     * circuit's geometry; ObjectiveTime keeps this default until putTempsRef replaces it.
     */
    public Circuit(ArrayList<Point2D> ptCircuits) {
        super();
        this.ptCircuits = ptCircuits;
        this.ObjectiveTime = new time(0, 15, 0, 0);
    }

    /**
     * Every enum value has its own branch, so the trailing 1 is only returned when niveauDiff is
     * null.
     */
    public float factToDif() {

        return ((niveauDiff == Circuit.niveauDif.hardCore) ? hardcore : (
                (niveauDiff == Circuit.niveauDif.dur) ? hard : (
                        (niveauDiff == Circuit.niveauDif.moyen) ? medium : (
                                (niveauDiff == Circuit.niveauDif.facile) ? easy : (
                                        (niveauDiff == Circuit.niveauDif.impossible) ? impossible : 1)))));
    }

    public void tryLoadBestRecord(boolean loadFantome) {
        BufferedReader reader = null;
        try {
            String filePath = "circuit_" + this.name;
            // Record file "circuit_" + name in app private storage. Any failure keeps the current
            // bestTime, and the finally block still closes the file and recomputes stars.
            FileInputStream fIn = MyApplication.getAppContext().openFileInput(filePath);
            InputStreamReader isr = new InputStreamReader(fIn);
            reader = new BufferedReader(isr);
            String ligne;
            boolean firstLine = true;
            // The ghost list is replaced before reading, so a read that fails partway leaves only
            // the points read so far.
            this.PositionFantome = new ArrayList<>();
            // first line holds the best time, the following lines the ghost positions
            while (reader.ready()) {
                ligne = reader.readLine();
                if (firstLine) {
                    this.bestTime = time.timeFromString(ligne);
                    firstLine = false;
                    // Reading only for the score stops after the first line; the finally block
                    // still runs, but starLoad and fantomeLoad are not set on this path.
                    if (!loadFantome) return;
                } else {
                    this.PositionFantome.add(Point2D.PointFromLigne(ligne));
                }
            }
            reader.close();
            isr.close();
            fIn.close();

            starLoad = true;
            if (loadFantome)
                fantomeLoad = true;
        } catch (Exception e) {
            return;
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (Exception ignored) {
            }
            updateScoreOnCircuit();
        }
    }

    /**
     * Replaces the objective with a time built from a single millisecond count.
     */
    public void putTempsRef(int mill) {
        this.ObjectiveTime = new time(mill);
    }

    /**
     * Builds the time needed for the next star: the star test ratio * factor < threshold gives a
     * target of ObjectiveTime / factor * next threshold. With an objective of 60000 ms on moyen
     * (0.90), the base is 66667. With no record the target is 66667 * 5 = 333333 ms. With a scaled
     * ratio of 2.0 (two stars) the next threshold is Etoile3, giving 113333 ms. At five stars the
     * target becomes the unscaled objective, 60000 ms, which is the six-star level.
     */
    private String timeToImprove() {
        float nbMilli = this.ObjectiveTime.totalMilli() / factToDif();
        if (this.bestTime == null) {
            nbMilli *= Etoile1;
        } else {
            float ratio = this.bestTime.ratio(this.ObjectiveTime) * factToDif();
            if (ratio <= Etoile5) {
                nbMilli = this.ObjectiveTime.totalMilli() * Etoile5;
            } else if (ratio < Etoile4) {
                nbMilli *= Etoile5;
            } else if (ratio < Etoile3) {
                nbMilli *= Etoile4;
            } else if (ratio < Etoile2) {
                nbMilli *= Etoile3;
            } else if (ratio < Etoile1) {
                nbMilli *= Etoile2;
            } else {
                nbMilli *= Etoile1;
            }
        }
        return new time((int) nbMilli).ecritSimplifie();
    }

    /**
     * Six stars depend only on the unscaled ratio, so they ignore difficulty. On moyen, a raw
     * ratio of 1.05 scales to 0.945 and gives 5 stars, and a raw ratio of 1.3 scales to 1.17 and
     * gives 4. Etoile5 uses <= while the other thresholds are strict, so a scaled ratio of exactly
     * 1.3 gives 3 stars.
     */
    public void updateScoreOnCircuit() {
        if (this.bestTime == null) {
            this.stars = 0;
        } else {
            float ratio2 = this.bestTime.ratio(this.ObjectiveTime);
            float ratio = ratio2 * factToDif();
            if (ratio2 <= Etoile5) {
                this.stars = 6;
            } else if (ratio <= Etoile5) {
                this.stars = 5;
            } else if (ratio < Etoile4) {
                this.stars = 4;
            } else if (ratio < Etoile3) {
                this.stars = 3;
            } else if (ratio < Etoile2) {
                this.stars = 2;
            } else if (ratio < Etoile1) {
                this.stars = 1;
            } else {
                this.stars = 0;
            }
        }
        // Recomputed here so the displayed target always matches the star count just set.
        this.timeToImprove = timeToImprove();
    }

    /**
     * Keeps the previous best in oldBestTime and wraps each ghost point in a new Point2D inside a
     * fresh list. It then refreshes this circuit's stars and the per-level star totals held by
     * dataManager. Nothing is written to storage here.
     */
    public void loadRecord(time t, ArrayList<Point2D> positionFantome) {
        this.oldBestTime = this.bestTime;
        this.bestTime = t;
        this.PositionFantome = new ArrayList<>();
        for (int i = 0; i < positionFantome.size(); i++)
            this.PositionFantome.add(new Point2D(positionFantome.get(i)));

        updateScoreOnCircuit();
        dataManager.evaluateNbStarPerLevel(false);
    }

    /**
     * The first call always recalculates because the stored size starts at 0; after that, only a
     * size change or a pending needRecalculCircuitPoint triggers the work.
     */
    public void resize(int widht, int height) {
        if (widht != this.wScreen || height != this.hScreen) {
            this.needRecalculCircuitPoint = true;
            this.hScreen = height;
            this.wScreen = widht;
        }
        if (this.needRecalculCircuitPoint) {
            calculPointAfterResize();
            needRecalculCircuitPoint = false;
        }
    }

    /**
     * Reserves 7% of the height as a margin and fits the circuit space into the rest. Example:
     * with 1000x600 pixels and largeurFenetreCircuit 60, marge = 42 and coef = min(10, 558/60 =
     * 9.3) = 9.3. That gives ajoutx = (1000 - 930)/2 = 35 and ajouty = 21 + (600 - 558)/2 = 42.
     * startPointLeft and startPointRight must already exist, so CreateBaseCircuitElement has to
     * run first.
     */
    public void calculPointAfterResize() {
        float marge = hScreen * 0.07f;
        this.coefAffichage = Math.min(this.wScreen / 100f, (this.hScreen - marge) / this.largeurFenetreCircuit);
        ajoutxAffichage = (this.wScreen - this.coefAffichage * 100) / 2f;
        ajoutyAffichage = marge / 2 + (this.hScreen - this.coefAffichage * this.largeurFenetreCircuit) / 2;
        for (CourbeCircuit cour : this.courbeCircuits)
            cour.updatePaintPoint(this.coefAffichage, ajoutxAffichage, ajoutyAffichage);
        for (LigneDroite ligne : this.ligneDroites)
            ligne.updatePaintPoint(this.coefAffichage, ajoutxAffichage, ajoutyAffichage);
        startPointLeftAff = new Point2D(startPointLeft.x * this.coefAffichage + ajoutxAffichage, startPointLeft.y * this.coefAffichage + ajoutyAffichage);
        startPointRightAff = new Point2D(startPointRight.x * this.coefAffichage + ajoutxAffichage, startPointRight.y * this.coefAffichage + ajoutyAffichage);
    }

    /**
     * Loads the best time for the star display if it has not been loaded yet, then rebuilds the
     * preview only when the size changed or a redraw was flagged.
     */
    public void resizeResumeCircuit(int widht, int height) {
        if (widht != this.widthResumeCircuit || height != this.heightResumeCircuit) {
            needCalculResumeCircuit = true;
            this.heightResumeCircuit = height;
            this.widthResumeCircuit = widht;
        }
        if (!starLoad)
            tryLoadBestRecord(false);
        if (needCalculResumeCircuit) {
            CreateBaseCircuitElement();
            CalculResumeBitmap();
        }
    }

    /**
     * Draws the preview as one closed grey polyline through each straight's start and end points
     * and the centre points of the curve that follows it. The polyline is drawn over a background
     * bitmap shared through dataManager. Straight i is paired with curve i, so courbeCircuits must
     * hold at least as many entries as ligneDroites.
     */
    private void CalculResumeBitmap() {
        int c1 = 255, c2 = 0, c3 = 255, c4 = 0;

        // Cleared before drawing so that the background checks below can set it again and force a
        // redraw on the next resizeResumeCircuit.
        this.needCalculResumeCircuit = false;
        Bitmap miniBitmap = Bitmap.createBitmap(this.widthResumeCircuit, this.heightResumeCircuit, Bitmap.Config.ARGB_8888);

        // Same fitting as calculPointAfterResize but without a margin, with the track centred on
        // both axes.
        float coef = Math.min(this.widthResumeCircuit / 100f, this.heightResumeCircuit / this.largeurFenetreCircuit);
        float ajoutx = (this.widthResumeCircuit - 100 * coef) / 2f;
        float ajouty = (this.heightResumeCircuit - this.largeurFenetreCircuit * coef) / 2f;
        ArrayList<Point2D> pointMini = new ArrayList<Point2D>();
        ArrayList<Point2D> pointMiniResize = new ArrayList<Point2D>();
        for (int i = 0; i < ligneDroites.size(); i++) {
            LigneDroite ligne = ligneDroites.get(i);
            CourbeCircuit courbe = courbeCircuits.get(i);
            pointMini.add(ligne.start);
            pointMini.add(ligne.end);
            for (Point2D pt : courbe.centreCourbe) {
                pointMini.add(pt);
            }
        }
        Path path = new Path();

        path.reset();
        for (int i = 0; i < pointMini.size(); i++) {
            pointMiniResize.add(new Point2D(pointMini.get(i).x * coef + ajoutx, pointMini.get(i).y * coef + ajouty));
            if (i == 0) {
                path.moveTo(pointMini.get(i).x * coef + ajoutx, pointMini.get(i).y * coef + ajouty);
            } else {
                path.lineTo(pointMini.get(i).x * coef + ajoutx, pointMini.get(i).y * coef + ajouty);
            }
        }
        path.close();

        Paint strokePaint = new Paint();
        // The road width in pixels is clamped to between 1 and 15 so thin previews stay visible
        // and large ones stay readable.
        strokePaint.setStrokeWidth(Math.max(1, Math.min(this.largeurRoute * coef, 15)));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.argb(255, 77, 77, 77));

        int pixel;
        Bitmap fond;
        int green, alpha;
        // The shared background is checked at pixel (0,0): a non-opaque pixel or a green channel
        // below 100 makes it reload and rescale the drawable. If the check still fails, the
        // preview is flagged for another redraw.
        if (dataManager.fondFacileResume != null) {
            pixel = dataManager.fondFacileResume.getPixel(0, 0);
            green = Color.green(pixel);
            alpha = Color.alpha(pixel);
            if (alpha != 255 || green < 100) {
                BitmapDrawable fondEcran = (BitmapDrawable) ContextCompat.getDrawable(MyApplication.getAppContext(), R.drawable.circuit1_fond);
                fond = fondEcran.getBitmap();
                dataManager.fondFacileResume = Bitmap.createScaledBitmap(fond, this.widthResumeCircuit, this.heightResumeCircuit, true);

                pixel = dataManager.fondFacileResume.getPixel(0, 0);
                green = Color.green(pixel);
                alpha = Color.alpha(pixel);
                if (alpha != 255 || green < 100) {
                    needCalculResumeCircuit = true;
                }

            }
        }
        if (dataManager.fondFacileResume == null) {
            BitmapDrawable fondEcran = (BitmapDrawable) ContextCompat.getDrawable(MyApplication.getAppContext(), R.drawable.circuit1_fond);
            fond = fondEcran.getBitmap();

            dataManager.fondFacileResume = Bitmap.createScaledBitmap(fond, this.widthResumeCircuit, this.heightResumeCircuit, true);
            pixel = dataManager.fondFacileResume.getPixel(0, 0);
            green = Color.green(pixel);
            alpha = Color.alpha(pixel);
            if (alpha != 255 || green < 100) {
                needCalculResumeCircuit = true;
            }
        }
        // The shared background was scaled to the size of whichever preview created it, and it is
        // drawn at the origin without further scaling.
        fond = dataManager.fondFacileResume;
        Canvas miniCanvas = new Canvas(miniBitmap);
        miniCanvas.drawBitmap(fond, 0, 0, null);
        miniCanvas.drawPath(path, strokePaint);
        this.circuitMini = miniBitmap;
    }

    /**
     * The order matters: ghost data, then base elements, then curve outlines, then resize to
     * compute the screen points, and only then the drawing, which reads those screen points.
     */
    public void createFullImage(int width, int height) {
        if (!fantomeLoad)
            tryLoadBestRecord(true);
        CreateBaseCircuitElement();
        CreateCircuitElement();
        resize(width, height);
        createImageCircuit(width, height);
    }

    /**
     * Recycles both bitmaps, so nothing may draw a previously obtained circuitBig or circuitMini
     * after this. starLoad is left set, so the best time is not read from storage again.
     */
    public void unload() {
        this.createBaseElement = false;
        this.createElement = false;
        this.needCalculResumeCircuit = true;
        this.needRecalculCircuitPoint = true;
        this.fantomeLoad = false;
        if (this.PositionFantome != null)
            this.PositionFantome.clear();
        if (this.ligneDroites != null)
            this.ligneDroites.clear();
        if (this.courbeCircuits != null)
            this.courbeCircuits.clear();
        if (this.circuitBig != null) {
            this.circuitBig.recycle();
            this.circuitBig = null;
        }
        if (this.circuitMini != null) {
            this.circuitMini.recycle();
            this.circuitMini = null;
        }
    }

    /**
     * Chooses a road texture and a background by difficulty; impossible and a null difficulty both
     * use the last branch. The road outline is drawn as a clip, and the borders are drawn on top
     * of it.
     */
    public void createImageCircuit(int width, int height) {

        BitmapDrawable fondEcranCircuit;
        Drawable drawableCircuit = null, drawableFond = null;

        if (this.niveauDiff == niveauDif.facile) {
            drawableCircuit = MyApplication.getAppContext().getResources().getDrawable(R.drawable.circuit1);
            drawableFond = MyApplication.getAppContext().getResources().getDrawable(R.drawable.circuit1_fond);
        } else if (this.niveauDiff == niveauDif.moyen) {
            drawableCircuit = MyApplication.getAppContext().getResources().getDrawable(R.drawable.circuit1);
            drawableFond = MyApplication.getAppContext().getResources().getDrawable(R.drawable.circuit2_fond);
        } else if (this.niveauDiff == niveauDif.dur) {
            drawableCircuit = MyApplication.getAppContext().getResources().getDrawable(R.drawable.circuit3);
            drawableFond = MyApplication.getAppContext().getResources().getDrawable(R.drawable.circuit3_fond);
        } else if (this.niveauDiff == niveauDif.hardCore) {
            drawableCircuit = MyApplication.getAppContext().getResources().getDrawable(R.drawable.circuit3);
            drawableFond = MyApplication.getAppContext().getResources().getDrawable(R.drawable.circuit4_fond);
        } else {
            drawableCircuit = MyApplication.getAppContext().getResources().getDrawable(R.drawable.circuit1);
            drawableFond = MyApplication.getAppContext().getResources().getDrawable(R.drawable.circuit5_fond);
        }

        Bitmap fond = ((BitmapDrawable) drawableFond).getBitmap();
        fond = Bitmap.createScaledBitmap(fond, width, height, true);
        BitmapDrawable fondEcran = new BitmapDrawable(MyApplication.getAppContext().getResources(), fond);

        Bitmap fondCircuit = ((BitmapDrawable) drawableCircuit).getBitmap();
        fondCircuit = Bitmap.createScaledBitmap(fondCircuit, width, height, true);
        fondEcranCircuit = new BitmapDrawable(MyApplication.getAppContext().getResources(), fondCircuit);

        Path path = new Path();

        path.reset();
        // Forward pass along the left side: each straight's left edge followed by its curve's top
        // points.
        int nbLign = this.ligneDroites.size();
        for (int i = 0; i < nbLign; i++) {
            LigneDroite ligne = ligneDroites.get(i);
            CourbeCircuit courbe = courbeCircuits.get(i);
            if (i == 0)
                path.moveTo(ligne.startLeftAff.x, ligne.startLeftAff.y);
            else
                utils.lineTo(path,ligne.startLeftAff);
            utils.lineTo(path,ligne.endLeftAff);
            for (Point2D pt : courbe.topCourbeAffichage)
                utils.lineTo(path,pt);


        }
        // Backward pass along the right side, walking straights and curve bottom points in
        // reverse, so the path returns to the start and encloses the whole road band as one closed
        // shape.
        for (int i = 0; i < nbLign; i++) {
            LigneDroite ligne = ligneDroites.get(nbLign - 1 - i);
            CourbeCircuit courbe = courbeCircuits.get(nbLign - 1 - i);

            for (int j = courbe.botCourbeAffichage.size() - 1; j >= 0; j--)
                utils.lineTo(path,courbe.botCourbeAffichage.get(j));
            utils.lineTo(path,ligne.endRightAff);
            utils.lineTo(path,ligne.startRightAff);
        }
        path.close();

        Path pathLineRight = new Path();
        pathLineRight.reset();
        Path pathLineLeft = new Path();
        pathLineLeft.reset();
        // Each border is a separate closed path: the left one follows straight left edges and
        // curve tops, the right one follows straight right edges and curve bottoms.
        for (int i = 0; i < nbLign; i++) {
            LigneDroite ligne = ligneDroites.get(i);
            CourbeCircuit courbe = courbeCircuits.get(i);

            if (i == 0) {
                pathLineLeft.moveTo(ligne.startLeftAff.x, ligne.startLeftAff.y);
                pathLineRight.moveTo(ligne.startRightAff.x, ligne.startRightAff.y);
            } else {
                utils.lineTo(pathLineLeft,ligne.startLeftAff);
                utils.lineTo(pathLineRight,ligne.startRightAff);
            }
            utils.lineTo(pathLineLeft,ligne.endLeftAff);
            utils.lineTo(pathLineRight,ligne.endRightAff);
            for (Point2D pt : courbe.topCourbeAffichage) {
                utils.lineTo(pathLineLeft,pt);
            }
            for (Point2D pt : courbe.botCourbeAffichage) {
                utils.lineTo(pathLineRight,pt);
            }

        }
        pathLineLeft.close();
        pathLineRight.close();

        Bitmap bigBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bigBitmap);

        Paint bordRoute = new Paint();
        bordRoute.setColor(Color.BLACK);
        bordRoute.setStyle(Paint.Style.STROKE);
        bordRoute.setAntiAlias(true);
        // Integer division: a 1080-pixel short side gives a 9-pixel border. A side under 120 gives
        // 0, which Android draws as a hairline.
        bordRoute.setStrokeWidth(Math.min(width, height) / 120);

        Paint FlecheDepart = new Paint();
        FlecheDepart.setColor(Color.BLACK);
        FlecheDepart.setStyle(Paint.Style.STROKE);
        FlecheDepart.setAntiAlias(true);
        FlecheDepart.setStrokeWidth(Math.min(width, height) / 200);

        Paint centerCircuit = new Paint(Paint.ANTI_ALIAS_FLAG);

        canvas.drawBitmap(fondEcran.getBitmap(), 0, 0, centerCircuit);

        canvas.save();
        // The road texture is drawn only inside the road outline; restore removes the clip so the
        // borders and start line can be drawn outside it.
        canvas.clipPath(path, Region.Op.REPLACE);
        if (fondEcranCircuit != null)
            canvas.drawBitmap(fondEcranCircuit.getBitmap(), 0, 0, centerCircuit);

        canvas.restore();

        canvas.drawPath(pathLineLeft, bordRoute);
        canvas.drawPath(pathLineRight, bordRoute);
        drawStartLine(canvas, bordRoute, FlecheDepart);
        this.circuitBig = bigBitmap;
    }

    /**
     * Draws the start line between the two screen start points, then an arrow perpendicular to it.
     * The arrow's tip sits dist pixels from the line's centre, and the shaft runs back to that
     * centre. The two barbs end at the point 70% of the way toward the tip, offset either way by a
     * quarter of the shaft vector turned by orthoGonal. Which side the arrow points to depends on
     * the sign convention of orthoGonal.
     */
    public void drawStartLine(Canvas canvas, Paint exterieur, Paint FlecheDepart) {
        // Integer division happens before the conversion to float, so an 800-pixel short side
        // gives 40.
        float dist = Math.min(this.hScreen, this.wScreen) / 20;
        canvas.drawLine(startPointLeftAff.x, startPointLeftAff.y, startPointRightAff.x, startPointRightAff.y, exterieur);
        Point2D PointDevantLine;
        Point2D centreLine = startPointLeftAff.add(startPointRightAff).fact(0.5f);
        PointDevantLine = startPointLeftAff.sub(centreLine).orthoGonal().putNorm(dist).add(centreLine);
        Point2D vect = PointDevantLine.sub(centreLine).orthoGonal().fact(0.25f);

        canvas.drawLine(PointDevantLine.x, PointDevantLine.y, centreLine.x, centreLine.y, FlecheDepart);
        Point2D centreLineTop = PointDevantLine.fact(0.7f).add(centreLine.fact(0.3f)).add(vect);
        Point2D centreLineBot = PointDevantLine.fact(0.7f).add(centreLine.fact(0.3f)).sub(vect);
        canvas.drawLine(PointDevantLine.x, PointDevantLine.y, centreLineBot.x, centreLineBot.y, FlecheDepart);
        canvas.drawLine(PointDevantLine.x, PointDevantLine.y, centreLineTop.x, centreLineTop.y, FlecheDepart);
    }

    /**
     * Points come in pairs: each odd index i ends a straight from point i-1 to point i, and each
     * even index i with a following point adds a curve from the end of one straight to the start
     * of the next. The curve's directions come from the straights on either side. The final curve
     * closes the loop from the last point back to point 0. Six points give straights (0,1), (2,3),
     * (4,5) and curves 1 to 2, 3 to 4 and 5 to 0, so curve k follows straight k.
     */
    public void CreateBaseCircuitElement() {
        if (!createBaseElement) {
            this.ligneDroites.clear();
            this.courbeCircuits.clear();
            for (int i = 1; i < this.ptCircuits.size(); i++) {


                if ((i % 2) == 1) {

                    this.ligneDroites.add(new LigneDroite(this.ptCircuits.get(i - 1), this.ptCircuits.get(i), this.largeurRoute));
                } else {
                    if (this.ptCircuits.size() > i + 1) {
                        Point2D DirectAvant = this.ptCircuits.get(i - 1).sub(this.ptCircuits.get(i - 2));
                        Point2D DirectApres = this.ptCircuits.get(i + 1).sub(this.ptCircuits.get(i));
                        this.courbeCircuits.add(new CourbeCircuit(this.ptCircuits.get(i - 1), DirectAvant, this.ptCircuits.get(i), DirectApres, this.largeurRoute, coeffVirage));
                    }
                }
            }
            Point2D DirectAvant = this.ptCircuits.get(this.ptCircuits.size() - 1).sub(this.ptCircuits.get(this.ptCircuits.size() - 2));
            Point2D DirectApres = this.ptCircuits.get(1).sub(this.ptCircuits.get(0));
            this.courbeCircuits.add(new CourbeCircuit(this.ptCircuits.get(this.ptCircuits.size() - 1), DirectAvant, this.ptCircuits.get(0), DirectApres, this.largeurRoute, coeffVirage));
            // The loop does not stop at the first match, so if several straights contain
            // startPoint the last one becomes LigneDeDepart. startPoint is then moved to the
            // middle of the computed start line.
            boolean find = false;
            for (LigneDroite ligne : ligneDroites) {
                if (ligne.isPointInside(this.startPoint)) {
                    find = true;
                    this.startPointLeft = ligne.startLeft.add(ligne.endLeft.fact(1.01f)).fact(0.5f);
                    this.startPointRight = ligne.startRight.add(ligne.endRight.fact(1.01f)).fact(0.5f);
                    this.startPoint = this.startPointLeft.add(this.startPointRight).fact(0.5f);
                    this.LigneDeDepart = ligne;
                }
            }
            // The flag is set before the check below, so after the exception a later call skips
            // this rebuild.
            createBaseElement = true;

            if (!find){
              throw new RuntimeException("circuit sans depart correct");
            }

        }
    }

    /**
     * Must run after CreateBaseCircuitElement, because it only walks the curves already built.
     */
    public void CreateCircuitElement() {

        if (!createElement) {

            for (CourbeCircuit courbe : this.courbeCircuits) {
                courbe.generateExterieur();
            }
            createElement = true;
        }
    }

    /**
     * frottement is a percentage; the float cast avoids integer division, so 3 gives a slowdown
     * factor of 0.97 instead of 1.
     */
    public void loadCircuit(LabyrintheEngine engine) {

        CreateBaseCircuitElement();
        CreateCircuitElement();
        engine.nbTourToDo = this.nbTurn;
        engine.ralentissement = 1 - (float) this.frottement / 100;
    }

    /**
     * Uses the same scale and offsets as the track image. With the 9.3 / 35 / 42 values from
     * calculPointAfterResize, the point (10, 20) maps to (128, 228).
     */
    public Point2D calculPosBouleInCircuit(Point2D ptInEngine) {
        float x,y;
        x = ptInEngine.x *this.coefAffichage + this.ajoutxAffichage;
        y = ptInEngine.y * this.coefAffichage + this.ajoutyAffichage;
        
        
        return new Point2D(x,y);
    }

    /**
     * Works in circuit units. Until the element lists are built, every point counts as inside.
     */
    public boolean isPointInCircuit(Point2D pt) {
        if (this.courbeCircuits.size() == 0 || this.ligneDroites.size() == 0) return true;
        for (CourbeCircuit courbe : this.courbeCircuits) {
            if (courbe.isPointInside(pt))
                return true;
        }
        for (LigneDroite ligne : this.ligneDroites) {
            if (ligne.isPointInside(pt))
                return true;
        }
        return false;
    }

    /**
     * Acts only while newPos lies on the start straight. Each position counts as before the line
     * when it is closer to the left edge's start than to its end, and equal distances count as
     * after. Moving from before to after adds a lap, and moving back subtracts one. Both positions
     * are measured only against the left edge.
     */
    public int changeNbTour(int oldNbTour, Point2D oldPos, Point2D newPos) {
        boolean oldAvantLigne, newAvantLigne;
        float distP1, distP2;
        int newNbTour = oldNbTour;
        if (this.LigneDeDepart.isPointInside(newPos)) {

            distP1 = oldPos.dist(this.LigneDeDepart.startLeft);
            distP2 = oldPos.dist(this.LigneDeDepart.endLeft);
            if (distP1 < distP2) {
                oldAvantLigne = true;
            } else {
                oldAvantLigne = false;
            }
            distP1 = newPos.dist(this.LigneDeDepart.startLeft);
            distP2 = newPos.dist(this.LigneDeDepart.endLeft);
            if (distP1 < distP2) {
                newAvantLigne = true;
            } else {
                newAvantLigne = false;
            }
            if (newAvantLigne && !oldAvantLigne) {
                newNbTour--;
            } else if (!newAvantLigne && oldAvantLigne) {
                newNbTour++;
            }
        }
        return newNbTour;
    }

    /**
     * Projects both positions onto the start straight's left-edge direction, measured from that
     * edge's midpoint. It returns the share of the step that lies past the midpoint. With last 3
     * units before and newc 1 unit after, the result is 1/(1+3) = 0.25. The unnormalised direction
     * scales both distances equally, so it cancels out. If both project onto the midpoint, 0/0
     * gives NaN.
     */
    public float calculRatioLastLigneDroite(Point2D last, Point2D newc) {
        float distAvant, distApres;
        Point2D vectSensCircuit = this.LigneDeDepart.endLeft.sub(this.LigneDeDepart.startLeft);
        Point2D center = this.LigneDeDepart.endLeft.add(this.LigneDeDepart.startLeft).fact(0.5f);
        distAvant = Math.abs(center.sub(last).prodScalaire(vectSensCircuit));
        distApres = Math.abs(newc.sub(center).prodScalaire(vectSensCircuit));
        return distApres / (distApres + distAvant);
    }


    /**
     * Returns null when no ghost is loaded or the step is past the end of the recording; otherwise
     * it returns the stored point itself, not a copy.
     */
    public Point2D getPositionFantome(int currentStep) {
        if (this.PositionFantome != null && this.PositionFantome.size() > currentStep)
            return this.PositionFantome.get(currentStep);
        else return null;


    }

}
