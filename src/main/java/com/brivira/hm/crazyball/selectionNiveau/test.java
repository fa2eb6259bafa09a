package com.brivira.hm.crazyball.selectionNiveau;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draw loop of a SurfaceView screen: about every 33 ms it locks the canvas, updates and draws the
 * screen, and posts the canvas. A frame without a canvas is skipped.
 */
public class test extends Thread {
    public static final long STEP_MS = 33;

    /** A screen the loop drives: SelectMapView and the race view. */
    public interface Screen {
        SurfaceHolder getHolder();

        void update();

        void doDraw(Canvas canvas);
    }

    private final Screen view;
    private volatile boolean running = false;

    public test(Screen view) {
        this.view = view;
    }

    public void setRunning(boolean run) {
        running = run;
    }

    @Override
    public void run() {
        while (running) {
            long start = System.currentTimeMillis();
            SurfaceHolder holder = view.getHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    synchronized (holder) {
                        view.update();
                        view.doDraw(canvas);
                    }
                }
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            long wait = STEP_MS - (System.currentTimeMillis() - start);
            try {
                if (wait > 0) {
                    sleep(wait);
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}
