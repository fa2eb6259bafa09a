/*
 * Static hub for shared game state: circuit lists, the selected tier and level, shared managers
 * and scaled star images. init builds everything once. It fills Circuits through CreateCircuit,
 * scores each circuit's difficulty, sorts it into one of five tier lists, then rebuilds Circuits
 * as those tiers joined from easy to impossible. Stars from each circuit's saved best record then
 * decide which circuits are unlocked. The selection helpers map selectedDifficulties to a list, a
 * size or a title, and any value not matched falls back to the easy tier.
 */
package com.brivira.hm.crazyball.Data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brivira.hm.crazyball.Data.CircuitElement.Circuit;
import com.brivira.hm.crazyball.Data.GoogleService.LeaderBoardManager;
import com.brivira.hm.crazyball.R;
import com.brivira.hm.crazyball.ecranPrincipal.MyApplication;

import java.util.ArrayList;

public class dataManager {

    public static boolean isPremium = false;
    /**
     * Read by the engine's sensor listener to choose how accelerometer axes map to the ball.
     */
    public static boolean isTablette = false;

    public static settingManager settingManager;
    public static int nbEtoileMax = 5;
    public static UnlockLevelManager unlockLevelManager;
    public static LeaderBoardManager leaderBoardManager;

    public static BitmapDrawable etoileEcranMenu;
    public static BitmapDrawable etoileVideEcranMenu;
    public static BitmapDrawable etoileRedEcranMenu;

    public static BitmapDrawable etoileEcranJeu;
    public static BitmapDrawable etoileVideEcranJeu;
    public static BitmapDrawable etoileRedEcranJeu;


    /**
     * Tier and index within it chosen on the selection screen; setNexDifficulties cycles the tier.
     */
    public static Circuit.niveauDif selectedDifficulties = Circuit.niveauDif.facile;
    public static int selectedNiveau = 0;

    public static ImageManager imageManager;
    public static Context context;
    /**
     * After init, every circuit in tier order, rising difficulty within each tier; index 0 is the
     * engine's fallback circuit and isNextIsDisponible walks this order.
     */
    public static ArrayList<Circuit> Circuits;
    public static ArrayList<Circuit> CircuitsFacile;
    public static ArrayList<Circuit> CircuitsMoyen;
    public static ArrayList<Circuit> CircuitsDif;
    public static ArrayList<Circuit> CircuitsHardcore;
    public static ArrayList<Circuit> CircuitsImpossible;

    public static Bitmap fondFacileResume;
    public static BitmapDrawable fondMoyenResume;
    public static BitmapDrawable fondHardResume;
    public static BitmapDrawable fondHardCoreResume;
    public static BitmapDrawable fondImpossibleResume;

    public static Context getAppContext() {
        return dataManager.context;
    }

    public static void setAppContext(Context cont) {
        context = cont;
    }

    /**
     * Order matters: the lists must exist before CreateCircuit.create, and circuits are sorted
     * into tiers before UnlockLevelManager reads the tier sizes. evaluateNbStarPerLevel needs
     * unlockLevelManager. settingManager stays null until the last step.
     */
    public static void init(Activity activity) {
        Circuits = new ArrayList<>();
        CircuitsFacile= new ArrayList<>();
        CircuitsMoyen= new ArrayList<>();
        CircuitsDif= new ArrayList<>();
        CircuitsHardcore= new ArrayList<>();
        CircuitsImpossible= new ArrayList<>();

        imageManager = new ImageManager();

        CreateCircuit.create();

        leaderBoardManager = new LeaderBoardManager(activity);

        triCircuit();
        unlockLevelManager = new UnlockLevelManager();
        evaluateNbStarPerLevel(true);

        settingManager = new settingManager();
        settingManager.loadSetting();
    }

    public static int nbCircuitOnSelectedLevel() {
        if(selectedDifficulties== Circuit.niveauDif.hardCore) return CircuitsHardcore.size();
        else if(selectedDifficulties== Circuit.niveauDif.dur) return CircuitsDif.size();
        else if(selectedDifficulties== Circuit.niveauDif.moyen) return CircuitsMoyen.size();
        else if(selectedDifficulties== Circuit.niveauDif.impossible) return CircuitsImpossible.size();
        else return CircuitsFacile.size();
    }

    public static ArrayList<Circuit> getCircuitOnCurrentDifficulties() {
        if(selectedDifficulties== Circuit.niveauDif.hardCore) return CircuitsHardcore;
        else if(selectedDifficulties== Circuit.niveauDif.dur) return CircuitsDif;
        else if(selectedDifficulties== Circuit.niveauDif.moyen) return CircuitsMoyen;
        else if(selectedDifficulties== Circuit.niveauDif.impossible) return CircuitsImpossible;
        else return CircuitsFacile;
    }

    /**
     * Example: nbTurn 4 with 20 points gives 40^0.2 ≈ 2.09; friction 2 gives 2.5 * 0.85^2 ≈ 1.81;
     * sensor coefficient 10 and road width 25 give 10 * 1.81 * 2.09 / 5 ≈ 7.55, which is easy.
     * Each threshold is a strict "greater than", so a score of exactly 15 stays easy.
     */
    private static void triCircuit() {
        double seuilMoyen = 15;
        double seuilDif = 30;
        double seuilHardCore = 70;
        double seuilImpossible = 120;

        for(int i=0;i<Circuits.size(); i++) {
            Circuit circuit = Circuits.get(i);
            // Difficulty rises with sensor sensitivity, turns and low friction, falls with road width
            double nbVirage =  Math.pow(((double)circuit.nbTurn * circuit.ptCircuits.size())/2, 0.2);
            double coefFrottem = 2.5*Math.pow(0.85, circuit.frottement);
            // For negative friction both factors exceed 1: friction -2 gives 2.5 * 1.38 * 2.04 ≈
            // 7.06 instead of about 3.46 with the first factor alone.
            if(circuit.frottement < 0) coefFrottem *= Math.pow(0.7, circuit.frottement);
            circuit.difficulte = circuit.coeffCapteur * coefFrottem * nbVirage / Math.sqrt(circuit.largeurRoute);
            if(circuit.difficulte > seuilImpossible) {
                circuit.niveauDiff = Circuit.niveauDif.impossible;
                AddAndtri(circuit, CircuitsImpossible);
            } else if(circuit.difficulte > seuilHardCore) {
                circuit.niveauDiff = Circuit.niveauDif.hardCore;
                AddAndtri(circuit, CircuitsHardcore);
            } else if(circuit.difficulte > seuilDif) {
                circuit.niveauDiff = Circuit.niveauDif.dur;
                AddAndtri(circuit, CircuitsDif);
            } else if(circuit.difficulte > seuilMoyen ) {
                circuit.niveauDiff = Circuit.niveauDif.moyen;
                AddAndtri(circuit, CircuitsMoyen);
            } else {
                circuit.niveauDiff = Circuit.niveauDif.facile;
                AddAndtri(circuit, CircuitsFacile);
            }
        }

        // Replaces the creation order with tier order, so positions in Circuits follow difficulty.
        Circuits.clear();
        for(int i=0;i<CircuitsFacile.size(); i++) {
            Circuits.add(CircuitsFacile.get(i));
        }
        for(int i=0;i<CircuitsMoyen.size(); i++) {
            Circuits.add(CircuitsMoyen.get(i));
        }
        for(int i=0;i<CircuitsDif.size(); i++) {
            Circuits.add(CircuitsDif.get(i));
        }
        for(int i=0;i<CircuitsHardcore.size(); i++) {
            Circuits.add(CircuitsHardcore.get(i));
        }
        for(int i=0;i<CircuitsImpossible.size(); i++) {
            Circuits.add(CircuitsImpossible.get(i));
        }
    }

    /**
     * Inserts before the first entry with a strictly higher difficulty, which keeps the list
     * ascending and keeps equal scores in arrival order: adding 7 to [5, 9] gives [5, 7, 9], and
     * adding 9 to [5, 9] puts it after the existing 9.
     */
    public static void AddAndtri(Circuit circuit, ArrayList<Circuit> list) {
        for(int i=0;i<list.size(); i++) {
            if(list.get(i).difficulte > circuit.difficulte) {
                list.add(i,circuit);
                return;
            }
        }
        list.add(circuit);
    }


    public static String getTitleDif() {
        if(selectedDifficulties== Circuit.niveauDif.dur) return "HARD";
        else if(selectedDifficulties== Circuit.niveauDif.hardCore) return "HARDCORE";
        else if(selectedDifficulties== Circuit.niveauDif.impossible) return "IMPOSSIBLE";
        else if(selectedDifficulties== Circuit.niveauDif.moyen) return "MEDIUM";
        return "EASY";
    }

    /**
     * Builds each star image at w by h only while it is still null; menu images when jeu is false,
     * game images when it is true. A later call with another size keeps the first scaling.
     */
    public static void calculEtoile(int w, int h, boolean jeu) {
        if (jeu==false && etoileEcranMenu == null) {
            Drawable dr = MyApplication.getAppContext().getResources().getDrawable(R.drawable.etoile);
            Bitmap bitmap = ((BitmapDrawable) dr).getBitmap();
            etoileEcranMenu = new BitmapDrawable(MyApplication.getAppContext().getResources(), Bitmap.createScaledBitmap(bitmap, w, h, true));
        }

        if (jeu==false && etoileRedEcranMenu == null) {
            Drawable dr = MyApplication.getAppContext().getResources().getDrawable(R.drawable.etoile_red);
            Bitmap bitmap = ((BitmapDrawable) dr).getBitmap();
            etoileRedEcranMenu = new BitmapDrawable(MyApplication.getAppContext().getResources(), Bitmap.createScaledBitmap(bitmap, w, h, true));
        }

        if (jeu==false && etoileVideEcranMenu == null) {
            Drawable dr = MyApplication.getAppContext().getResources().getDrawable(R.drawable.etoile_vide);
            Bitmap bitmap = ((BitmapDrawable) dr).getBitmap();
            etoileVideEcranMenu = new BitmapDrawable(MyApplication.getAppContext().getResources(), Bitmap.createScaledBitmap(bitmap, w, h, true));
        }

        if(jeu==true && etoileEcranJeu == null) {
            Drawable dr = MyApplication.getAppContext().getResources().getDrawable(R.drawable.etoile);
            Bitmap bitmap = ((BitmapDrawable) dr).getBitmap();
            etoileEcranJeu = new BitmapDrawable(MyApplication.getAppContext().getResources(), Bitmap.createScaledBitmap(bitmap, w, h, true));
        }

        if(jeu==true && etoileVideEcranJeu == null) {
            Drawable dr = MyApplication.getAppContext().getResources().getDrawable(R.drawable.etoile_vide);
            Bitmap bitmap = ((BitmapDrawable) dr).getBitmap();
            etoileVideEcranJeu = new BitmapDrawable(MyApplication.getAppContext().getResources(), Bitmap.createScaledBitmap(bitmap, w, h, true));
        }

        if(jeu==true && etoileRedEcranJeu == null) {
            Drawable dr = MyApplication.getAppContext().getResources().getDrawable(R.drawable.etoile_red);
            Bitmap bitmap = ((BitmapDrawable) dr).getBitmap();
            etoileRedEcranJeu = new BitmapDrawable(MyApplication.getAppContext().getResources(), Bitmap.createScaledBitmap(bitmap, w, h, true));
        }
    }

    public static void setNexDifficulties() {
        selectedDifficulties = getNextDifficulties();
    }

    /**
     * After impossible comes easy again.
     */
    public static Circuit.niveauDif getNextDifficulties() {
        if(selectedDifficulties== Circuit.niveauDif.facile) return Circuit.niveauDif.moyen;
        else if(selectedDifficulties== Circuit.niveauDif.moyen) return Circuit.niveauDif.dur;
        else if(selectedDifficulties== Circuit.niveauDif.dur)  return Circuit.niveauDif.hardCore;
        else if(selectedDifficulties== Circuit.niveauDif.hardCore) return Circuit.niveauDif.impossible;
        return Circuit.niveauDif.facile;
    }

    /**
     * Compares by reference. Returns false for the last circuit or one not in the list; the next
     * circuit may belong to the next tier.
     */
    public static boolean isNextIsDisponible(Circuit currentCircuit) {
        for(int i = 0; i < Circuits.size()-1; i++) {
            if(Circuits.get(i) == currentCircuit) {
                return Circuits.get(i+1).disponible;
            }
        }
        return false;
    }

    /**
     * With load true, each circuit first tries to load its saved best record, so star counts
     * reflect stored progress; then unlocking is recomputed from the new totals.
     */
    public static void evaluateNbStarPerLevel(boolean load) {
        unlockLevelManager.nbEtoileEasy = getNbStar(CircuitsFacile, load);
        unlockLevelManager.nbEtoileMedium = getNbStar(CircuitsMoyen, load);
        unlockLevelManager.nbEtoileHard = getNbStar(CircuitsDif, load);
        unlockLevelManager.nbEtoileHardCore = getNbStar(CircuitsHardcore, load);
        unlockLevelManager.nbEtoileImpossible = getNbStar(CircuitsImpossible, load);
        unlockLevelManager.updateUnlock();
    }

    /**
     * Sums the stars field of each circuit in the list; an empty list gives 0.
     */
    public static int getNbStar(ArrayList<Circuit> circuits, boolean load) {
        int nb = 0;
        for(int i = 0; i < circuits.size(); i++) {
            if (load) circuits.get(i).tryLoadBestRecord(false);
            nb += circuits.get(i).stars;
        }
        return nb;
    }
}
