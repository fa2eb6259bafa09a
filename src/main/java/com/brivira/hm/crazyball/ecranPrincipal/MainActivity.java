package com.brivira.hm.crazyball.ecranPrincipal;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brivira.hm.crazyball.Data.dataManager;

/**
 * The launcher: loads the game data, then shows the menu.
 */
public class MainActivity extends Activity {
    public MainView mainView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Large screens and up count as tablets, whose accelerometer axes LabyrintheEngine maps
        // differently.
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        dataManager.isTablette = size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        dataManager.init(this);

        mainView = new MainView(this);
        setContentView(mainView);
    }
}
