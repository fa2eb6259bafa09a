/*
 * Holds three boolean options and persists them in the app-private file settings as key=value
 * lines. loadSetting reads the file and, on any failure, saves the current values and reads once
 * more, guarded by rereading. saveSetting rewrites every key, and deactivateShowRule writes only
 * when the value actually changes. After loading, a true AutoLoginGooglePlay asks the leaderboard
 * manager to connect.
 */
package com.brivira.hm.crazyball.Data;

import android.content.Context;

import com.brivira.hm.crazyball.ecranPrincipal.MyApplication;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class settingManager {
    public boolean showGhost = true;
    public boolean AutoLoginGooglePlay = false;
    public boolean showRule = true;
    /**
     * Set during the fallback save-and-reload so that a second failure does not recurse again.
     */
    private boolean rereading = false;
    public settingManager(){

    }

    public void loadSetting(){

        try {

            String filePath = "settings";
            FileInputStream fIn = MyApplication.getAppContext().openFileInput(filePath);
            InputStreamReader isr = new InputStreamReader(fIn);
            BufferedReader reader = new BufferedReader(isr);
                while (reader.ready()) {
                    String ligne = reader.readLine();

                    // Keys match anywhere in the line and the value is the part after the first
                    // '='; Boolean.valueOf gives true only for true in any case, so showGhost=yes
                    // reads as false, while showGhost= has no second part and throws into the
                    // catch.
                    if(ligne.contains("showGhost=")){
                        showGhost = Boolean.valueOf(ligne.split("=")[1]);
                    }
                    if(ligne.contains("AutoLoginGooglePlay=")){
                        AutoLoginGooglePlay = Boolean.valueOf(ligne.split("=")[1]);
                    }
                    if(ligne.contains("showRule=")){
                        showRule = Boolean.valueOf(ligne.split("=")[1]);
                    }
                }
                reader.close();
                isr.close();
            fIn.close();
        } catch (Exception e) {
            // On any failure, such as the file not existing yet, write the current values out and
            // then read them back once; if that fails too, the values stay as they are.
            if(!rereading){
                rereading = true;
                saveSetting();
                loadSetting();
                rereading = false;
            }
        }
        // Runs at the end of every call, including the nested one made by the fallback path.
        if(AutoLoginGooglePlay){
            dataManager.leaderBoardManager.askConnect();
        }
    }

    public void saveSetting(){
        FileOutputStream fOut = null;
        try {
            String filePath = "settings";
            // MODE_PRIVATE replaces the whole file. Write errors are swallowed, and the in-memory
            // values stay as they are; the file is closed either way.
            fOut = MyApplication.getAppContext().openFileOutput(filePath, Context.MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            // The key spellings must match the ones loadSetting searches for.
            osw.write("showGhost="+showGhost+"\n");
            osw.write("AutoLoginGooglePlay="+AutoLoginGooglePlay+"\n");
            osw.write("showRule="+showRule+"\n");
            osw.close();
            fOut.close();
        } catch (Exception e) {
        } finally {
            try {
                if (fOut != null) fOut.close();
            } catch (Exception ignored) {
            }
        }
    }

    public void deactivateShowRule(){
        if(showRule){
            showRule = false;
            saveSetting();
        }
    }

}
