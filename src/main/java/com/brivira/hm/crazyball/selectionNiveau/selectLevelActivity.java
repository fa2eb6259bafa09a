/*
 * Hosts SelectMapView as the whole screen and forwards the lifecycle to it: onPause unloads the
 * view's images, and onResume reloads the circuit list. When the data is missing, the activity
 * returns to MainActivity or finishes. The view calls launchGame to open the game for a chosen
 * circuit and goMenu to close this screen.
 */
package com.brivira.hm.crazyball.selectionNiveau;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivira.hm.crazyball.Data.dataManager;
import com.brivira.hm.crazyball.GameView.GameFullscreenActivity;
import com.brivira.hm.crazyball.ecranPrincipal.MainActivity;

public class selectLevelActivity  extends Activity {
        private SelectMapView selectMapView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            selectMapView = new SelectMapView(this);
            setContentView(selectMapView);
        }

        @Override
        protected void onPause() {
            super.onPause();
            if(dataManager.imageManager != null) {
                selectMapView.pause();
            }
            else{
                goMenu();
            }
        }

        @Override
        protected void onResume() {
            super.onResume();

            try {
                // Fewer than 10 loaded circuits, or any exception while resuming, restarts
                // MainActivity in a cleared task instead of showing the list.
                if(dataManager.Circuits.size() < 10){
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                else{
                    selectMapView.resume();
                }
            }
            catch (Exception e) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }

    public void launchGame(int num){
        // The selected circuit index is stored before the game activity starts, and that activity
        // is launched on the UI thread, so this method may be called from any thread.
        dataManager.selectedNiveau = num;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(selectLevelActivity.this, GameFullscreenActivity.class);
                startActivity(intent);
            }
        });
    }

    public void goMenu(){
        // Finishes on the UI thread; it is called both from onPause and from the view's resume()
        // when the image manager is missing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
