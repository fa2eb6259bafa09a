/*
 * Extends PointF with vector arithmetic for the game: distance, length, scaling, sums,
 * differences, rotation, dot product and text conversion. Every arithmetic method returns a new
 * Point2D and leaves this one unchanged, so results can be chained freely. toString and
 * PointFromLigne use the same "x;y" format, so a point can be written out and read back.
 */
package com.brivira.hm.crazyball.Data.Utils;

import android.graphics.PointF;

public class Point2D extends PointF {
    public Point2D(float x, float y) {
        super();
        set(x, y);
    }

    public Point2D(Point2D pt) {
        super();
        set(pt.x, pt.y);
    }

    public float dist(Point2D autre) {
        return (float) Math.sqrt((autre.x - x)*(autre.x - x) + (autre.y - y)*(autre.y - y));
    }

    public float norm() {
        return (float) Math.sqrt(x*x + y*y);
    }

    /**
     * Returns a vector with the same direction and length val, or null for the zero vector, since
     * it has no direction.
     */
    public Point2D putNorm(float val) {
        Point2D d;
        if(norm() == 0 ){
            d = null;
        }else{
            float fact = val/norm();
            d = new Point2D(this.x *fact, this.y *fact);
        }
        return d;
    }

    public Point2D add(Point2D autre) {
        return new Point2D(this.x + autre.x, this.y + autre.y);
    }

    public Point2D sub(Point2D autre) {
        return new Point2D(this.x - autre.x, this.y - autre.y);
    }

    public Point2D fact(float fact) {
        return new Point2D(this.x *fact, this.y *fact);
    }

    /**
     * Rotates by 90 degrees, for example (1,0) becomes (0,1).
     */
    public Point2D orthoGonal() {
        return new Point2D( -y, x);
    }

    public Point2D inv() {
        return new Point2D(-x, -y);
    }

    public PointF convertPointF() {
        return new PointF(x, y);
    }

    @Override
    public String toString() {
        return x+";"+y;
    }

    /**
     * Expects at least two ";"-separated fields parseable as floats; extra fields are ignored.
     */
    public static Point2D PointFromLigne(String line) {
        String[] parts = line.split(";");
        return new Point2D(Float.valueOf(parts[0]), Float.valueOf(parts[1]));
    }

    public float prodScalaire(Point2D pt2) {
        return pt2.x*x + pt2.y*y;
    }
}
