/*
 * Starts the main activity under Robolectric's native graphics, draws the menu view into a bitmap
 * of the view's own size and writes it as a PNG to target/menu.png; it checks nothing.
 */
package com.brivira.hm.crazyball;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.brivira.hm.crazyball.ecranPrincipal.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the game as Android does (Robolectric) and writes what the menu shows to target/menu.png.
 * Run with: mvn -q test -Dtest=ShowMenu
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowMenu {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() has taken the activity through resume, so the menu view already has a width and
        // height.
        Bitmap picture = Bitmap.createBitmap(activity.mainView.getWidth(), activity.mainView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.mainView.draw(new Canvas(picture));
        // The path is relative to the working directory; without a target folder the stream cannot
        // open and the test throws.
        try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The menu is in target/menu.png");
    }
}
