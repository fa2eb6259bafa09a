/*
 * Stores an axis-aligned rectangle as four float edges where y grows downward, so up is the
 * smaller y and bot the larger. It can be built from explicit edges, from percentages of a screen
 * size, or from a top-left corner plus a size. It supports hit-testing a point, drawing itself,
 * and drawing one to three lines of text spaced evenly inside it.
 */
package com.brivira.hm.crazyball.Data.Utils;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Rect2D {
    public float right, left, bot, up;

    /**
     * Arguments come in the order up, bot, right, left, which differs from the field order.
     */
    public Rect2D(int up, int bot, int right, int left){
        this.right = right;
        this.bot = bot;
        this.left = left;
        this.up = up;
    }

    /**
     * Percent bounds become pixels truncated to int, for example width 1000 with xMin 10 and xMax
     * 50 gives left 100 and right 500.
     */
    public Rect2D(float height, float width, float xMin, float xMax, float yMin, float yMax){
        left = (int)(width*xMin/100);
        right = (int)(width*xMax/100);
        bot = (int)(height*yMax/100);
        up = (int)(height*yMin/100);
    }

    public float width(){
        return right - left;
    }

    public float height(){
        return bot - up;
    }

    public Rect2D(Point2D cornerLeftUp, float widht, float height){
        up = cornerLeftUp.y;
        left = cornerLeftUp.x;
        right = left + widht;
        bot = up + height;
    }

    /**
     * Edges are inclusive, so a point lying on the border counts as inside.
     */
    public boolean isInRect(Point2D pt){
        return pt.x <= right && pt.x >= left && pt.y <= bot && pt.y >= up;
    }

    public void draw(Canvas canvas, Paint paint){
        canvas.drawRect(left, up, right, bot, paint);
    }

    public void drawString(Canvas canvas, Paint paint, String value){

        // Adding minus half of ascent plus descent places the text's visual middle on the
        // rectangle centre; x is the centre, so the text is horizontally centred only with a
        // centre-aligned paint.
        canvas.drawText(value, left + width() / 2, up + height() / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }

    public void drawString(Canvas canvas, Paint paint, String value, String value2){
        // An empty second line falls back to a single centred line; a null value2 would throw.
        if(value2.equals("")){
            drawString(canvas, paint, value);
        }
        else{
            // Two lines sit at about one third and two thirds of the height.
            canvas.drawText(value, left + width() / 2, up + height()*0.33f - (paint.descent() + paint.ascent()) / 2, paint);
            canvas.drawText(value2, left + width() / 2, up + height()*0.66f - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    public void drawString(Canvas canvas, Paint paint, String value, String value2, String value3){

        // Three lines sit at the quarter, half and three-quarter heights.
        canvas.drawText(value, left + width() / 2, up + height()*0.25f - (paint.descent() + paint.ascent()) / 2, paint);
        canvas.drawText(value2, left + width() / 2, up + height()*0.5f - (paint.descent() + paint.ascent()) / 2, paint);
        canvas.drawText(value3, left + width() / 2, up + height()*0.75f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
