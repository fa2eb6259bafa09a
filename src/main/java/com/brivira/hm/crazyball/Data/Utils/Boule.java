/*
 * Models the player's ball: a position kept within 0 to 100 on each axis, a speed driven by sensor
 * input, and bitmaps for the ball and a faded ghost copy. updatePositionBoule advances the
 * physics; callers fill positionAffichage (and optionally positionAffichageFantome) in screen
 * pixels before draw. resize rescales both bitmaps to the screen, and reset restarts motion from a
 * given point.
 */
package com.brivira.hm.crazyball.Data.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brivira.hm.crazyball.R;
import com.brivira.hm.crazyball.ecranPrincipal.MyApplication;

public class Boule {
    /**
     * Constant radius; unlike DiametreImage, it does not follow the screen size.
     */
    public static final int RAYON = 5;
    private BitmapDrawable img = null;
    private BitmapDrawable imgFantome = null;
    public Point2D position;
    public Point2D oldPosition;
    public Point2D positionAffichage;
    public Point2D positionAffichageFantome;
    public Point2D vitesse;
    public int DiametreImage = 0;
    /**
     * Alpha 80 of 255 draws the ghost mostly transparent.
     */
    Paint paintFantome;

    public Boule(Point2D posit){
        // Copies the coordinates so later in-place set calls on position never move the caller's
        // point.
        position = new Point2D(posit.x,posit.y);
        vitesse = new Point2D( 0,0);
        img = setImage(MyApplication.getAppContext(), R.drawable.bille, 15, 15);
        imgFantome = setImage(MyApplication.getAppContext(), R.drawable.bille, 15, 15);
        paintFantome = new Paint();
        paintFantome.setAlpha(80);
    }

    public void resize(int wScreen, int hScreen){
        // Diameter is 3% of the shorter screen side, for example 1080x1920 gives 1080*3/100 = 32
        // px.
        DiametreImage = Math.min(wScreen, hScreen)*3/100;
        img = setImage(MyApplication.getAppContext(), R.drawable.bille, DiametreImage, DiametreImage);
        imgFantome = setImage(MyApplication.getAppContext(), R.drawable.bille, DiametreImage, DiametreImage);
    }

    /**
     * Scales the drawable to w by h pixels; the resource must be a bitmap drawable or the cast
     * fails.
     */
    public BitmapDrawable setImage(Context c, int ressource, int w, int h){
        Drawable dr = c.getResources().getDrawable(ressource);
        Bitmap bitmap = ((BitmapDrawable)dr).getBitmap();
        return new BitmapDrawable(c.getResources(), Bitmap.createScaledBitmap(bitmap, w, h, true));
    }

    public void updatePositionBoule(Point2D positionCapteur, float coef, float ralentissement){
        int maxSpeed = 5;
        // Trace with sensor (2,0), coef 1000, ralentissement 0.9, speed 0 and x 99: speed becomes
        // 2, then 1.8 after damping, and x would reach 100.8 but is clamped to 100.
        vitesse = vitesse.add(positionCapteur.fact(coef).fact( 0.001f));
        vitesse = vitesse.fact(ralentissement);
        // Clamps each speed component to [-5, 5] so one step never moves more than 5 units per
        // axis.
        vitesse.set(Math.min(maxSpeed,Math.max(-maxSpeed,vitesse.x ))
                , Math.min(maxSpeed,Math.max(-maxSpeed,vitesse.y )));
        // Snapshot taken before moving, so the previous and new positions are both available after
        // the step.
        oldPosition = new Point2D(position);
        position.set(vitesse.x + position.x , vitesse.y + position.y);
        // Clamping keeps the ball on the 0..100 grid but leaves the speed unchanged at the border.
        position.set(Math.min(100, Math.max( 0, position.x)), Math.min(100, Math.max( 0, position.y)));
    }

    public void reset(Point2D posit){
        position = new Point2D(posit.x,posit.y);
        vitesse = new Point2D( 0,0);
        // Setting oldPosition equal to position means the next step starts from a zero-length
        // move.
        oldPosition = new Point2D(position);
    }

    public void draw(Canvas canvas){
        if(img != null){
            // Subtracting half the diameter centres the bitmap on the display point.
            canvas.drawBitmap(img.getBitmap(), positionAffichage.x - DiametreImage / 2.0f, positionAffichage.y - DiametreImage / 2.0f, null);
            if(positionAffichageFantome != null){
                // The ghost is drawn only when it is more than 10 px from the ball, so it never
                // overlaps the ball closely.
                if(positionAffichage.dist(positionAffichageFantome ) > 10 )
                    canvas.drawBitmap(imgFantome.getBitmap(), positionAffichageFantome.x - DiametreImage / 2.0f, positionAffichageFantome.y - DiametreImage / 2.0f, paintFantome);
            }
        }
    }
}
