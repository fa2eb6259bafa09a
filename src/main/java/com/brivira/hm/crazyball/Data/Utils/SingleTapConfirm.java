/*
 * Gesture listener that reports every single tap-up as handled, letting a GestureDetector signal
 * plain taps.
 */
package com.brivira.hm.crazyball.Data.Utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // Returning true makes GestureDetector.onTouchEvent return true for single taps.
        return true;
    }
}
