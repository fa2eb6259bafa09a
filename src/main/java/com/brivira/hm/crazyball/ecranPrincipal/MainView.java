/*
 * Draws the menu and turns confirmed taps into changes of the shared dataManager state, or into
 * starting the level list. onSizeChanged rebuilds the rectangles and font sizes from the new size
 * and passes that size to the image manager. After each tap, invalidate redraws, and the labels
 * are read back from dataManager, so they always show the current tier, ghost setting and
 * connection state. OnConnected and OnFailed use postInvalidate, which may be called from any
 * thread.
 */
package com.brivira.hm.crazyball.ecranPrincipal;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brivira.hm.crazyball.Data.Utils.Point2D;
import com.brivira.hm.crazyball.Data.Utils.Rect2D;
import com.brivira.hm.crazyball.Data.Utils.SingleTapConfirm;
import com.brivira.hm.crazyball.Data.Utils.utils;
import com.brivira.hm.crazyball.Data.dataManager;
import com.brivira.hm.crazyball.selectionNiveau.selectLevelActivity;

/**
 * The menu: play, the difficulty tier, the ghost setting and the Google Play connection. Button
 * bounds are percentages of the view's size.
 */
public class MainView extends View {

    /**
     * The activity used to start the level list.
     */
    private MainActivity mainActivity;
    private GestureDetector gestureDetector;

    /**
     * Placeholder size until onSizeChanged reports the real one.
     */
    public int heigthScreen = 1000;
    public int widthScreen = 1000;

    /**
     * All four buttons share the first pair 15–85 and sit in 10-point bands with 5-point gaps:
     * 22–32, 37–47, 52–62 and 67–77.
     */
    Rect2D boutonPlay, boutonDifficulte, boutonFantome, boutonGooglePlay;

    Paint penButton, paintText, paintTitle;

    public MainView(MainActivity context) {
        super(context);
        mainActivity = context;

        gestureDetector = new GestureDetector(MyApplication.getAppContext(), new SingleTapConfirm());

        penButton = new Paint();
        penButton.setColor(Color.argb(255, 180, 180, 180));
        penButton.setStyle(Paint.Style.FILL);
        penButton.setAntiAlias(true);

        paintText = new Paint();
        paintText.setColor(Color.BLACK);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setTypeface(utils.setFont("OpenSans-Bold.ttf"));
        paintText.setAntiAlias(true);

        // A copy of paintText whose text size alone is changed.
        paintTitle = new Paint(paintText);

        // Built at the placeholder size so that taps and drawing never meet null rectangles.
        createRect();
    }

    public void createRect() {
        boutonPlay = new Rect2D(heigthScreen, widthScreen, 15, 85, 22, 32);
        boutonDifficulte = new Rect2D(heigthScreen, widthScreen, 15, 85, 37, 47);
        boutonFantome = new Rect2D(heigthScreen, widthScreen, 15, 85, 52, 62);
        boutonGooglePlay = new Rect2D(heigthScreen, widthScreen, 15, 85, 67, 77);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        widthScreen = w;
        heigthScreen = h;
        // Example: a height of 1080 gives a 64.8-pixel title and 37.8-pixel button text.
        paintTitle.setTextSize(h * 0.06f);
        paintText.setTextSize(h * 0.035f);
        createRect();
        // The list's thumbnails and the race image are sized from the menu's size.
        dataManager.imageManager.setHeightWidth(h, w);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRGB(210, 210, 230);
        canvas.drawText("Crazy Ball", widthScreen * 0.5f, heigthScreen * 0.13f, paintTitle);

        boutonPlay.draw(canvas, penButton);
        boutonPlay.drawString(canvas, paintText, "Play");
        boutonDifficulte.draw(canvas, penButton);
        // The label comes from getTitleDif, so it follows setNexDifficulties on the redraw after a
        // tap.
        boutonDifficulte.drawString(canvas, paintText, dataManager.getTitleDif());
        boutonFantome.draw(canvas, penButton);
        boutonFantome.drawString(canvas, paintText, dataManager.settingManager.showGhost ? "Ghost : On" : "Ghost : Off");
        boutonGooglePlay.draw(canvas, penButton);
        // The manager's status is passed to drawString along with the connect or disconnect label.
        boutonGooglePlay.drawString(canvas, paintText,
                dataManager.leaderBoardManager.isConnected() ? "Disconnect Google Play" : "Connect Google Play",
                dataManager.leaderBoardManager.status);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            Point2D pt = new Point2D(event.getX(), event.getY());
            // The button bands do not overlap, so at most one branch runs per tap.
            if (boutonPlay.isInRect(pt)) {
                mainActivity.startActivity(new Intent(mainActivity, selectLevelActivity.class));
            } else if (boutonDifficulte.isInRect(pt)) {
                dataManager.setNexDifficulties();
            } else if (boutonFantome.isInRect(pt)) {
                // Saved at once, so the toggle survives a restart.
                dataManager.settingManager.showGhost = !dataManager.settingManager.showGhost;
                dataManager.settingManager.saveSetting();
            } else if (boutonGooglePlay.isInRect(pt)) {
                // Disconnecting also clears AutoLoginGooglePlay; connecting only asks, and
                // AutoLoginGooglePlay is set again in OnConnected.
                if (dataManager.leaderBoardManager.isConnected()) {
                    dataManager.leaderBoardManager.askDisconnect();
                    dataManager.settingManager.AutoLoginGooglePlay = false;
                    dataManager.settingManager.saveSetting();
                } else {
                    dataManager.leaderBoardManager.askConnect();
                }
            }
            // Redraws after every confirmed tap, even one outside the buttons.
            invalidate();
        }
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    /**
     * A player who connected is connected again at the next start.
     */
    public void OnConnected() {
        dataManager.settingManager.AutoLoginGooglePlay = true;
        dataManager.settingManager.saveSetting();
        // Flips the button label to the disconnect text.
        postInvalidate();
    }

    public void OnFailed() {
        // Only redraws, so the button shows the manager's new status.
        postInvalidate();
    }
}
