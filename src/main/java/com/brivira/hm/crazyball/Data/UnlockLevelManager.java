/*
 * Sets the star total each circuit needs before it unlocks, as a running sum over the tiers from
 * easy to impossible, and marks circuits available once the player's stars reach that total. The
 * constructor reads the tier lists in dataManager, so they must already be filled and sorted.
 * updateUnlock reads the per-tier star counts that dataManager.evaluateNbStarPerLevel writes into
 * the nbEtoile fields.
 */
package com.brivira.hm.crazyball.Data;

import com.brivira.hm.crazyball.Data.CircuitElement.Circuit;

public class UnlockLevelManager {
    public int nbEtoileEasy=0;
    public int nbStars;
    /**
     * Sum of the five tier counts, recomputed by updateUnlock.
     */
    public int nbEtoileMedium=0;
    public int nbEtoileHard=0;
    public int nbEtoileHardCore=0;
    public int nbEtoileImpossible=0;

    public int nbRaceEasy=0;
    public int nbRaceMedium=0;
    public int nbRaceHard=0;
    public int nbRaceHardCore=0;
    public int nbRaceImpossible=0;


    public int nbRaceEasyUnlock=0;
    public int nbRaceMediumUnlock=0;
    public int nbRaceHardUnlock=0;
    public int nbRaceHardCoreUnlock=0;
    public int nbRaceImpossibleUnlock=0;

    /**
     * Amount each circuit of a tier adds to the running sum; fractions carry over between circuits
     * and tiers.
     */
    public float nbStarForEasy = 2.5f;
    public float nbStarForMedium = 3.5f;
    public float nbStarForHard = 4f;
    public float nbStarForHardCore = 5f;
    public float nbStarForImpossible = 5f;

    public UnlockLevelManager() {
        nbRaceEasy = dataManager.CircuitsFacile.size();
        nbRaceMedium = dataManager.CircuitsMoyen.size();
        nbRaceHard = dataManager.CircuitsDif.size();
        nbRaceHardCore = dataManager.CircuitsHardcore.size();
        nbRaceImpossible = dataManager.CircuitsImpossible.size();

        // This local shadows the nbStars field. It sums the float costs, and each threshold is the
        // whole part of the sum: easy circuits get 0, 2, 5, 7...
        float nbStars = 0;
        for(int i=0; i < nbRaceEasy; i++) {
            dataManager.CircuitsFacile.get(i).totalStarToUnlock = (int) nbStars;
            nbStars += nbStarForEasy;
        }
        // Medium starts from the sum left by easy: after 4 easy circuits it is 10, so medium
        // thresholds run 10, 13, 17, 20 before the override below.
        for(int i=0; i < nbRaceMedium; i++) {
            dataManager.CircuitsMoyen.get(i).totalStarToUnlock = (int) nbStars;
            nbStars += nbStarForMedium;
        }
        for(int i=0; i < nbRaceHard; i++) {
            dataManager.CircuitsDif.get(i).totalStarToUnlock = (int) nbStars;
            nbStars += nbStarForHard;
        }
        for(int i=0; i < nbRaceHardCore; i++) {
            dataManager.CircuitsHardcore.get(i).totalStarToUnlock = (int) nbStars;
            nbStars += nbStarForHardCore;
        }
        for(int i=0; i < nbRaceImpossible; i++) {
            dataManager.CircuitsImpossible.get(i).totalStarToUnlock = (int) nbStars;
            nbStars += nbStarForImpossible;
        }

        // The first medium and first hard circuits need 0 stars, so updateUnlock opens them from
        // the start.
        dataManager.CircuitsMoyen.get(0).totalStarToUnlock= 0;
        dataManager.CircuitsDif.get(0).totalStarToUnlock= 0;

    }


    /**
     * Only sets disponible to true and never clears it. Impossible-tier circuits are not unlocked
     * here, whatever their threshold.
     */
    public void updateUnlock() {
        nbStars = nbEtoileEasy
                + nbEtoileImpossible
                + nbEtoileHard
                + nbEtoileHardCore
                + nbEtoileMedium;

        for(int i = 0; i< dataManager.Circuits.size(); i++) {
            if (dataManager.Circuits.get(i).totalStarToUnlock <= nbStars && dataManager.Circuits.get(i).niveauDiff !=Circuit.niveauDif.impossible)
                dataManager.Circuits.get(i).disponible = true;
        }

    }

}
