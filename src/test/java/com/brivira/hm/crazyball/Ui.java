/*
 * Static helpers for the Robolectric tests: start builds the main activity and drains the main
 * looper, next builds the activity that another one asked to start, touch and tap send touch
 * events to a view, and texts records the strings that a draw writes. Work posted to the main
 * looper runs only when idle is called; start and tap both end with it.
 */
package com.brivira.hm.crazyball;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brivira.hm.crazyball.Data.Utils.Rect2D;
import com.brivira.hm.crazyball.ecranPrincipal.MainActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Starts screens as Android does, taps them, and reads the texts they draw. */
public final class Ui {

    public static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work posted during start-up, such as a connection answer, run before the caller
        // looks.
        idle();
        return main;
    }

    /** Starts the activity that the given one asked for. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the queue, so a second call for the same
        // start finds nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("did not start " + expected.getSimpleName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static View content(Activity activity) {
        // The first child of the content frame is the view the activity set as its content.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and event time are the same instant, and metaState is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    public static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    public static void tap(View view, Rect2D button) {
        // Taps the button's centre: left 10, right 30, up 40, bot 60 give (20, 50).
        tap(view, (button.left + button.right) / 2, (button.up + button.bot) / 2);
    }

    /** The texts that a draw writes, in order. */
    public static List<String> texts(Consumer<Canvas> draw) {
        List<String> texts = new ArrayList<>();
        // Only drawText(String, float, float, Paint) is recorded; every other drawing call goes to
        // the bitmap, and text drawn through other overloads is not seen.
        draw.accept(new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }
}
