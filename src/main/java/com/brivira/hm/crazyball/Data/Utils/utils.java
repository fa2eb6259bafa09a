/*
 * Collects static helpers for geometry, duration and drawing. These cover triangle area from three
 * points, splitting the gap between two Calendar instants into a time, drawing with Point2D
 * arguments and loading typefaces from assets. The helpers keep no state, and the time and Point2D
 * types carry data between them.
 */
package com.brivira.hm.crazyball.Data.Utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.Log;

import com.brivira.hm.crazyball.ecranPrincipal.MyApplication;

import java.util.Calendar;

public class utils {
    public static float areaTriangle(Point2D a, Point2D b, Point2D c){
        return areaTriangleMult2(a, b, c)/2;
    }

    /**
     * Absolute cross product of the two edges from c, which is twice the area, for example a(0,0),
     * b(4,0), c(0,3) gives 12, so areaTriangle gives 6.
     */
    public static float areaTriangleMult2(Point2D a, Point2D b, Point2D c){
        return Math.abs((b.x-c.x)*(a.y-c.y)
                -(b.y-c.y)*(a.x-c.x));
    }

    /**
     * Splits endDate minus startDate into hours, minutes, seconds and milliseconds; hours are not
     * reduced modulo 24.
     */
    public static time difTime(Calendar startDate, Calendar endDate){
        long totalMillis = (endDate.getTimeInMillis() - startDate.getTimeInMillis());
        int milli = (int)totalMillis%1000;
        int seconds = (int)(totalMillis/1000)%60;
        int minutes =(int) (totalMillis/1000)/60 % 60;
        int hour = (int)(totalMillis/1000)/3600;
        return new time(milli,seconds,minutes,hour);
    }

    public static void drawLine(Canvas canvas, Point2D start, Point2D end, Paint paint){
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);
    }

    /**
     * Adds a line segment from the path's current point to pt.
     */
    public static void lineTo(Path path, Point2D pt){
        path.lineTo(pt.x, pt.y);
    }

    /**
     * Loads assets/fonts/fontName and returns null when the name is null or loading throws,
     * logging the failure under the tag "FONT".
     */
    public static Typeface setFont(String fontName){
        Typeface font = null;
        if(fontName != null){
            try{
                font = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/" + fontName);
            } catch(Exception e ){
                Log.e("FONT", fontName + " not found", e);
            }
        }
        return font;
    }
}
