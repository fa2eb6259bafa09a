/*
 * Fills the shared list dataManager.Circuits with thirty fixed circuits. Every block follows the
 * same steps in the same order. It builds a fresh list of Point2D vertices and hands it to the
 * Circuit constructor. It then writes the circuit's public fields and calls putTempsRef, and only
 * then appends the finished object. Blocks are added in the text order of their name strings ("0",
 * "1", "10" … "19", "2", "20" … "29", "3" … "9"), so a circuit's place in the list is not its name
 * read as a number. Nothing checks what the list already holds, so every call to create appends
 * another thirty entries.
 */
package com.brivira.hm.crazyball.Data;

import com.brivira.hm.crazyball.Data.CircuitElement.Circuit;
import com.brivira.hm.crazyball.Data.Utils.Point2D;

import java.util.ArrayList;

/**
 * Has no fields of its own. All of its output goes into dataManager.Circuits through create, and
 * the class keeps nothing between calls.
 */
public class CreateCircuit {

    /**
     * Takes no arguments and returns nothing. It runs the thirty blocks top to bottom. If
     * dataManager.Circuits is null when this runs, the first add throws a NullPointerException, so
     * the first Circuit is built but never stored and none of the later blocks run.
     */
    public static void create() {

        // Register the built-in circuits in dataManager.Circuits.

        ArrayList<Point2D> ptCircuits;

        // Each block starts from a new ArrayList instead of clearing this one. Rebinding the local
        // leaves the list already passed to an earlier Circuit constructor untouched. Clearing and
        // refilling a single list would change every earlier circuit's vertices whenever Circuit
        // keeps the reference it was given.
        ptCircuits = new ArrayList<Point2D>();

        // The F suffix makes each literal a float; without it the literal is a double, which Java
        // will not narrow implicitly to a float parameter. This first outline has four vertices,
        // with x from 18.6 to 81.58 and y from 8.13 to 36.57. In this block and every other, the
        // last vertex is not a repeat of the first.
        ptCircuits.add(new Point2D(18.6F, 8.35F));
        ptCircuits.add(new Point2D(80F, 8.13F));
        ptCircuits.add(new Point2D(81.58F, 35.89F));
        ptCircuits.add(new Point2D(20.18F, 36.57F));

        // The constructor receives only the vertex list. Every other setting is assigned after it
        // returns, so the constructor cannot depend on any of them; at that point they still hold
        // whatever Circuit gives them by default.
        Circuit newCircuit = new Circuit(ptCircuits);
        // largeurRoute ranges across the method from 3.312261 (circuit "17") to this value,
        // 13.99538, the largest of the thirty.
        newCircuit.largeurRoute = 13.99538F;
        newCircuit.largeurFenetreCircuit = 44.69444F;
        // coeffVirage is 0.530F in all thirty blocks, so editing it in one block makes that
        // circuit the only one that differs.
        newCircuit.coeffVirage = 0.530F;
        // coeffCapteur varies per circuit, from 9 (circuit "7") up to 100 (circuit "14").
        newCircuit.coeffCapteur = 15;
        // Names are the strings "0" to "29", each used once. This block is the first added by the
        // call, at offset 0 among its additions.
        newCircuit.name = "0";
        // nbTurn takes only the values 1, 2 or 3 across the thirty blocks.
        newCircuit.nbTurn = 2;
        // frottement runs from -3 (circuit "27") to 10 (circuit "3"). The blocks for "26" and "27"
        // are the only ones with negative values.
        newCircuit.frottement = 5;
        // Unlike the other settings, this one goes through a method call rather than a direct
        // field write. The values passed across the method run from 7800 here, the smallest, to
        // 80000 for circuit "24".
        newCircuit.putTempsRef(7800);
        // The x of this start, 43.66, falls between the x values of the first two vertices (18.6
        // and 80), and its y, 7.45, is within 1 of theirs. It therefore sits beside the first edge
        // of the outline.
        newCircuit.startPoint = new Point2D(43.66F, 7.45F);

        // The add comes last in every block, so the object entering the shared list already
        // carries every value set above it.
        dataManager.Circuits.add(newCircuit);

        // Fourteen vertices this time. Rebinding ptCircuits leaves circuit "0" with its own list
        // object.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(43.41F, 8.41F));
        ptCircuits.add(new Point2D(74.9F, 6.4F));
        ptCircuits.add(new Point2D(95.1F, 13.14F));
        ptCircuits.add(new Point2D(89.46F, 27.15F));
        ptCircuits.add(new Point2D(81.45F, 37.53F));
        ptCircuits.add(new Point2D(64.34F, 37.16F));
        ptCircuits.add(new Point2D(54.33F, 25.88F));
        ptCircuits.add(new Point2D(41.96F, 22.42F));
        ptCircuits.add(new Point2D(36.86F, 34.98F));
        ptCircuits.add(new Point2D(58.88F, 46.99F));
        ptCircuits.add(new Point2D(49.05F, 58.46F));
        ptCircuits.add(new Point2D(11.93F, 41.17F));
        ptCircuits.add(new Point2D(4.47F, 26.24F));
        ptCircuits.add(new Point2D(5.74F, 14.59F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 6.369911F;
        newCircuit.largeurFenetreCircuit = 63.18133F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 30;
        newCircuit.name = "1";
        newCircuit.nbTurn = 2;
        newCircuit.frottement = 5;
        newCircuit.putTempsRef(21000);
        // The start has the same y, 8.41, as the first vertex (43.41, 8.41), and its x lies
        // between that vertex and the second one at 74.9.
        newCircuit.startPoint = new Point2D(50.69F, 8.41F);

        // Second addition of the call, at offset 1.
        dataManager.Circuits.add(newCircuit);

        // Eight vertices, with x from 11.59 to 91.61 and y from 4.81 to 38.96.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(16.74F, 30.32F));
        ptCircuits.add(new Point2D(28.26F, 37.31F));
        ptCircuits.add(new Point2D(54.59F, 38.96F));
        ptCircuits.add(new Point2D(87.5F, 27.23F));
        ptCircuits.add(new Point2D(91.61F, 12.84F));
        ptCircuits.add(new Point2D(57.88F, 5.02F));
        ptCircuits.add(new Point2D(39.98F, 13.66F));
        ptCircuits.add(new Point2D(11.59F, 4.81F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 6.582426F;
        newCircuit.largeurFenetreCircuit = 46.9411F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 37;
        // Named "10" but added third: comparing the strings, "10" comes before "2", so this block
        // follows "1" directly.
        newCircuit.name = "10";
        newCircuit.nbTurn = 3;
        newCircuit.frottement = 2;
        newCircuit.putTempsRef(21300);
        // The start is not beside the first edge here. The first two vertices have x 16.74 and
        // 28.26, while this x of 60.76 falls between the third and fourth vertices (54.59 and
        // 87.5). A start point therefore need not lie on the first edge.
        newCircuit.startPoint = new Point2D(60.76F, 35.67F);

        dataManager.Circuits.add(newCircuit);

        // Fourteen vertices reaching y = 76.62, the highest y used by any circuit in the method.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(20.92F, 55.04F));
        ptCircuits.add(new Point2D(51.31F, 60.76F));
        ptCircuits.add(new Point2D(74.22F, 48.21F));
        ptCircuits.add(new Point2D(65.19F, 32.35F));
        ptCircuits.add(new Point2D(34.35F, 25.74F));
        ptCircuits.add(new Point2D(19.38F, 38.3F));
        ptCircuits.add(new Point2D(6.38F, 28.83F));
        ptCircuits.add(new Point2D(21.58F, 12.75F));
        ptCircuits.add(new Point2D(55.94F, 7.46F));
        ptCircuits.add(new Point2D(78.41F, 8.12F));
        ptCircuits.add(new Point2D(95.15F, 20.9F));
        ptCircuits.add(new Point2D(94.27F, 52.83F));
        ptCircuits.add(new Point2D(77.97F, 72.22F));
        ptCircuits.add(new Point2D(37.66F, 76.62F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 7.488992F;
        // This is the largest largeurFenetreCircuit of the thirty, and it belongs to the circuit
        // whose outline reaches highest in y.
        newCircuit.largeurFenetreCircuit = 81.53809F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 25;
        newCircuit.name = "11";
        newCircuit.nbTurn = 2;
        newCircuit.frottement = 3;
        newCircuit.putTempsRef(23900);
        // The start's x, 61.23, lies between the ninth and tenth vertices (55.94 and 78.41), not
        // between the first two.
        newCircuit.startPoint = new Point2D(61.23F, 6.36F);

        dataManager.Circuits.add(newCircuit);

        // Four vertices, and the first two share y = 64.51, so the first edge is horizontal.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(29.63F, 64.51F));
        ptCircuits.add(new Point2D(71.08F, 64.51F));
        ptCircuits.add(new Point2D(70.23F, 6.48F));
        ptCircuits.add(new Point2D(29.21F, 6.27F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 10.41509F;
        newCircuit.largeurFenetreCircuit = 70.78001F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 32;
        newCircuit.name = "12";
        newCircuit.nbTurn = 3;
        newCircuit.frottement = 1;
        newCircuit.putTempsRef(15500);
        // The start sits 0.21 above that horizontal edge (64.72 against 64.51), with x 44.51
        // between 29.63 and 71.08.
        newCircuit.startPoint = new Point2D(44.51F, 64.72F);

        dataManager.Circuits.add(newCircuit);

        // Ten vertices, with y only up to 34.33. Unlike the other blocks, no blank line separates
        // the points from the constructor call, which changes nothing at run time.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(25.65F, 5.05F));
        ptCircuits.add(new Point2D(47.79F, 5.47F));
        ptCircuits.add(new Point2D(61.1F, 16.96F));
        ptCircuits.add(new Point2D(64.74F, 16.12F));
        ptCircuits.add(new Point2D(82.12F, 6.03F));
        ptCircuits.add(new Point2D(92.07F, 14.86F));
        ptCircuits.add(new Point2D(61.52F, 31.53F));
        ptCircuits.add(new Point2D(45.13F, 25.93F));
        ptCircuits.add(new Point2D(27.34F, 34.33F));
        ptCircuits.add(new Point2D(11.5F, 32.93F));
        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 6.86537F;
        // This is the smallest largeurFenetreCircuit in the method, paired with one of the
        // flattest outlines.
        newCircuit.largeurFenetreCircuit = 38.51278F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 20;
        newCircuit.name = "13";
        newCircuit.nbTurn = 2;
        // frottement of 0 also appears for circuits "14" and "25".
        newCircuit.frottement = 0;
        newCircuit.putTempsRef(21000);
        // The start's x, 33.08, is between the first two vertices' x values (25.65 and 47.79).
        newCircuit.startPoint = new Point2D(33.08F, 4.91F);

        dataManager.Circuits.add(newCircuit);

        // Four vertices, and the first edge runs diagonally from (14.14, 34.3) to (68.4, 8.34).
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(14.14F, 34.3F));
        ptCircuits.add(new Point2D(68.4F, 8.34F));
        ptCircuits.add(new Point2D(85.86F, 40.43F));
        ptCircuits.add(new Point2D(33.25F, 66.62F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 11.56066F;
        newCircuit.largeurFenetreCircuit = 75.08991F;
        newCircuit.coeffVirage = 0.530F;
        // This is the largest coeffCapteur of the thirty circuits.
        newCircuit.coeffCapteur = 100;
        newCircuit.name = "14";
        newCircuit.nbTurn = 2;
        newCircuit.frottement = 0;
        newCircuit.putTempsRef(8800);
        // The start lies between the first two vertices in both x and y. Tracing the first edge,
        // at x = 40.8 the edge has y ≈ 34.3 − 0.491 × 25.96 ≈ 21.55, about 0.47 from this y of
        // 21.08.
        newCircuit.startPoint = new Point2D(40.8F, 21.08F);

        dataManager.Circuits.add(newCircuit);

        // Fourteen vertices, with x reaching 96.06 and dropping as low as 4.24.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(24.09F, 8.67F));
        ptCircuits.add(new Point2D(58.01F, 9F));
        ptCircuits.add(new Point2D(86.63F, 10.49F));
        ptCircuits.add(new Point2D(96.06F, 42.42F));
        ptCircuits.add(new Point2D(78.86F, 50.53F));
        ptCircuits.add(new Point2D(76.38F, 32.33F));
        ptCircuits.add(new Point2D(59F, 21.24F));
        ptCircuits.add(new Point2D(25.42F, 35.47F));
        ptCircuits.add(new Point2D(28.23F, 43.74F));
        ptCircuits.add(new Point2D(54.54F, 38.12F));
        ptCircuits.add(new Point2D(56.36F, 50.2F));
        ptCircuits.add(new Point2D(16.32F, 53.84F));
        ptCircuits.add(new Point2D(5.56F, 30.51F));
        ptCircuits.add(new Point2D(4.24F, 24.88F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 5.625419F;
        newCircuit.largeurFenetreCircuit = 58.66165F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 23;
        newCircuit.name = "15";
        newCircuit.nbTurn = 2;
        newCircuit.frottement = 5;
        newCircuit.putTempsRef(26600);
        // The start shares the first vertex's y, 8.67, and its x of 40.64 lies between 24.09 and
        // 58.01.
        newCircuit.startPoint = new Point2D(40.64F, 8.67F);

        dataManager.Circuits.add(newCircuit);

        // Fourteen vertices, folding back on themselves several times between x 3.38 and 95.98.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(29.28F, 20.98F));
        ptCircuits.add(new Point2D(57.58F, 20.38F));
        ptCircuits.add(new Point2D(61.2F, 3.36F));
        ptCircuits.add(new Point2D(26.26F, 7.73F));
        ptCircuits.add(new Point2D(3.38F, 10.74F));
        ptCircuits.add(new Point2D(5.18F, 31.82F));
        ptCircuits.add(new Point2D(22.65F, 42.66F));
        ptCircuits.add(new Point2D(68.72F, 44.47F));
        ptCircuits.add(new Point2D(85.29F, 31.52F));
        ptCircuits.add(new Point2D(95.98F, 13.6F));
        ptCircuits.add(new Point2D(83.63F, 6.98F));
        ptCircuits.add(new Point2D(72.19F, 27.61F));
        ptCircuits.add(new Point2D(58.49F, 33.48F));
        ptCircuits.add(new Point2D(30.63F, 29.11F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 5.119425F;
        newCircuit.largeurFenetreCircuit = 47.81524F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 23;
        newCircuit.name = "16";
        // In insertion order, this is the first circuit with nbTurn 1.
        newCircuit.nbTurn = 1;
        newCircuit.frottement = 3;
        newCircuit.putTempsRef(12800);
        // The start's x, 44.18, lies between the first two vertices (29.28 and 57.58), and its y
        // is within 0.7 of theirs.
        newCircuit.startPoint = new Point2D(44.18F, 20.68F);

        dataManager.Circuits.add(newCircuit);

        // Twenty-four vertices, the second-largest count along with circuit "7".
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(35.93F, 40.75F));
        ptCircuits.add(new Point2D(58.25F, 40.03F));
        ptCircuits.add(new Point2D(69.92F, 46.8F));
        ptCircuits.add(new Point2D(82.59F, 46.8F));
        ptCircuits.add(new Point2D(87.34F, 39.74F));
        ptCircuits.add(new Point2D(92.24F, 39.31F));
        ptCircuits.add(new Point2D(96.42F, 32.26F));
        ptCircuits.add(new Point2D(75.25F, 9.07F));
        ptCircuits.add(new Point2D(70.06F, 14.4F));
        ptCircuits.add(new Point2D(78.42F, 25.92F));
        ptCircuits.add(new Point2D(61.71F, 30.67F));
        ptCircuits.add(new Point2D(47.74F, 26.64F));
        ptCircuits.add(new Point2D(47.88F, 18.14F));
        ptCircuits.add(new Point2D(51.92F, 13.82F));
        ptCircuits.add(new Point2D(45.58F, 8.49F));
        ptCircuits.add(new Point2D(36.65F, 17.42F));
        ptCircuits.add(new Point2D(26.72F, 8.93F));
        ptCircuits.add(new Point2D(17.21F, 3.02F));
        ptCircuits.add(new Point2D(11.16F, 11.23F));
        ptCircuits.add(new Point2D(25.13F, 24.77F));
        ptCircuits.add(new Point2D(22.68F, 30.67F));
        ptCircuits.add(new Point2D(9F, 31.68F));
        ptCircuits.add(new Point2D(7.85F, 46.8F));
        ptCircuits.add(new Point2D(20.67F, 47.23F));

        newCircuit = new Circuit(ptCircuits);
        // This is the smallest largeurRoute of the thirty, paired here with one of the densest
        // outlines.
        newCircuit.largeurRoute = 3.312261F;
        newCircuit.largeurFenetreCircuit = 49.61767F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 23;
        newCircuit.name = "17";
        newCircuit.nbTurn = 1;
        newCircuit.frottement = 5;
        newCircuit.putTempsRef(26000);
        // The start's x, 43.85, lies between the first two vertices (35.93 and 58.25).
        newCircuit.startPoint = new Point2D(43.85F, 40.32F);

        dataManager.Circuits.add(newCircuit);

        // Eighteen vertices. The second and third share x = 71.41, so that edge is vertical.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(33.68F, 4.11F));
        ptCircuits.add(new Point2D(71.41F, 2.68F));
        ptCircuits.add(new Point2D(71.41F, 13.74F));
        ptCircuits.add(new Point2D(58.62F, 25.89F));
        ptCircuits.add(new Point2D(44.57F, 22.42F));
        ptCircuits.add(new Point2D(48.36F, 14.53F));
        ptCircuits.add(new Point2D(30.36F, 14.84F));
        ptCircuits.add(new Point2D(23.89F, 17.68F));
        ptCircuits.add(new Point2D(15.21F, 38.21F));
        ptCircuits.add(new Point2D(35.89F, 41.05F));
        ptCircuits.add(new Point2D(68.57F, 30F));
        ptCircuits.add(new Point2D(78.52F, 15.47F));
        ptCircuits.add(new Point2D(92.57F, 9.95F));
        ptCircuits.add(new Point2D(96.99F, 36.31F));
        ptCircuits.add(new Point2D(66.83F, 47.84F));
        ptCircuits.add(new Point2D(25.78F, 49.73F));
        ptCircuits.add(new Point2D(2.73F, 38.68F));
        ptCircuits.add(new Point2D(4F, 18.63F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 3.789135F;
        newCircuit.largeurFenetreCircuit = 52.86485F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 32;
        newCircuit.name = "18";
        newCircuit.nbTurn = 1;
        newCircuit.frottement = 3;
        newCircuit.putTempsRef(26000);
        // The start's x, 51.99, lies between the first two vertices (33.68 and 71.41), close to
        // their y values of 4.11 and 2.68.
        newCircuit.startPoint = new Point2D(51.99F, 3.32F);

        dataManager.Circuits.add(newCircuit);

        // Twenty-two vertices, with x from 2.89 to 96.12 and y from 2.92 to 50.2.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(30.02F, 10.03F));
        ptCircuits.add(new Point2D(60.55F, 9.44F));
        ptCircuits.add(new Point2D(76.56F, 3.66F));
        ptCircuits.add(new Point2D(85.89F, 2.92F));
        ptCircuits.add(new Point2D(89.9F, 13.89F));
        ptCircuits.add(new Point2D(87.82F, 24.71F));
        ptCircuits.add(new Point2D(94.64F, 32.56F));
        ptCircuits.add(new Point2D(96.12F, 40.42F));
        ptCircuits.add(new Point2D(93.3F, 50.2F));
        ptCircuits.add(new Point2D(74.63F, 47.09F));
        ptCircuits.add(new Point2D(78.63F, 24.86F));
        ptCircuits.add(new Point2D(76.41F, 21.74F));
        ptCircuits.add(new Point2D(54.47F, 27.08F));
        ptCircuits.add(new Point2D(63.37F, 36.12F));
        ptCircuits.add(new Point2D(52.55F, 41.9F));
        ptCircuits.add(new Point2D(27.2F, 40.57F));
        ptCircuits.add(new Point2D(28.83F, 30.64F));
        ptCircuits.add(new Point2D(38.32F, 26.04F));
        ptCircuits.add(new Point2D(21.57F, 22.19F));
        ptCircuits.add(new Point2D(12.38F, 38.94F));
        ptCircuits.add(new Point2D(3.19F, 34.79F));
        ptCircuits.add(new Point2D(2.89F, 18.78F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 4.298167F;
        newCircuit.largeurFenetreCircuit = 53.18466F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 30;
        newCircuit.name = "19";
        newCircuit.nbTurn = 2;
        newCircuit.frottement = 3;
        // This 59000 is the second-largest value passed to putTempsRef, after circuit "24".
        newCircuit.putTempsRef(59000);
        // The start's x, 46.47, lies between the first two vertices (30.02 and 60.55).
        newCircuit.startPoint = new Point2D(46.47F, 9.29F);

        dataManager.Circuits.add(newCircuit);

        // Twenty vertices, the only list in the method whose first point (30.2, 11.59) is followed
        // by a short step back to the left-up side.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(30.2F, 11.59F));
        ptCircuits.add(new Point2D(33.57F, 23.28F));
        ptCircuits.add(new Point2D(45.26F, 23.6F));
        ptCircuits.add(new Point2D(51.67F, 12.23F));
        ptCircuits.add(new Point2D(73.77F, 8.07F));
        ptCircuits.add(new Point2D(90.27F, 18.48F));
        ptCircuits.add(new Point2D(93.79F, 33.53F));
        ptCircuits.add(new Point2D(85.62F, 48.59F));
        ptCircuits.add(new Point2D(66.4F, 50.83F));
        ptCircuits.add(new Point2D(66.08F, 43.95F));
        ptCircuits.add(new Point2D(74.25F, 30.33F));
        ptCircuits.add(new Point2D(73.13F, 24.08F));
        ptCircuits.add(new Point2D(58.87F, 26.17F));
        ptCircuits.add(new Point2D(52.47F, 32.73F));
        ptCircuits.add(new Point2D(50.06F, 43.95F));
        ptCircuits.add(new Point2D(42.22F, 51.15F));
        ptCircuits.add(new Point2D(24.12F, 50.03F));
        ptCircuits.add(new Point2D(10.66F, 38.5F));
        ptCircuits.add(new Point2D(6.5F, 21.84F));
        ptCircuits.add(new Point2D(14.35F, 10.15F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 5.926435F;
        newCircuit.largeurFenetreCircuit = 60.85202F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 30;
        // Named "2" but added thirteenth, at offset 12. Comparing the strings, "2" follows "19",
        // so every name from "10" to "19" is added before it.
        newCircuit.name = "2";
        newCircuit.nbTurn = 1;
        newCircuit.frottement = 2;
        newCircuit.putTempsRef(12000);
        // The start's x, 80.82, lies between the fifth and sixth vertices (73.77 and 90.27), far
        // from the first edge near x 30 to 34.
        newCircuit.startPoint = new Point2D(80.82F, 12.71F);

        dataManager.Circuits.add(newCircuit);

        // Sixteen vertices. The first edge is steep, going from (17.48, 6.44) to (28.03, 29.62).
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(17.48F, 6.44F));
        ptCircuits.add(new Point2D(28.03F, 29.62F));
        ptCircuits.add(new Point2D(42.58F, 24.82F));
        ptCircuits.add(new Point2D(49.93F, 6.28F));
        ptCircuits.add(new Point2D(60.65F, 7.88F));
        ptCircuits.add(new Point2D(68.16F, 23.54F));
        ptCircuits.add(new Point2D(82.07F, 16.35F));
        ptCircuits.add(new Point2D(84.31F, 8.52F));
        ptCircuits.add(new Point2D(96.77F, 15.71F));
        ptCircuits.add(new Point2D(91.18F, 38.09F));
        ptCircuits.add(new Point2D(67.68F, 42.73F));
        ptCircuits.add(new Point2D(60.81F, 32.81F));
        ptCircuits.add(new Point2D(46.58F, 37.13F));
        ptCircuits.add(new Point2D(34.91F, 47.68F));
        ptCircuits.add(new Point2D(13.65F, 32.02F));
        ptCircuits.add(new Point2D(3.73F, 13.95F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 4.476143F;
        newCircuit.largeurFenetreCircuit = 53.9598F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 46;
        newCircuit.name = "20";
        newCircuit.nbTurn = 2;
        newCircuit.frottement = 2;
        newCircuit.putTempsRef(45000);
        // The start (21.64, 15.23) lies between the first two vertices in both x and y, along that
        // steep edge.
        newCircuit.startPoint = new Point2D(21.64F, 15.23F);

        dataManager.Circuits.add(newCircuit);

        // Sixteen vertices spanning x 3.48 to 95.61.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(26.35F, 48.19F));
        ptCircuits.add(new Point2D(62.78F, 47.87F));
        ptCircuits.add(new Point2D(83.04F, 45.91F));
        ptCircuits.add(new Point2D(95.61F, 17.48F));
        ptCircuits.add(new Point2D(79.93F, 6.7F));
        ptCircuits.add(new Point2D(35.66F, 5.39F));
        ptCircuits.add(new Point2D(6.91F, 13.56F));
        ptCircuits.add(new Point2D(3.48F, 34.8F));
        ptCircuits.add(new Point2D(12.3F, 37.09F));
        ptCircuits.add(new Point2D(21.78F, 20.91F));
        ptCircuits.add(new Point2D(39.42F, 16.83F));
        ptCircuits.add(new Point2D(68.17F, 18.63F));
        ptCircuits.add(new Point2D(72.42F, 32.02F));
        ptCircuits.add(new Point2D(43.67F, 36.76F));
        ptCircuits.add(new Point2D(35.33F, 27.12F));
        ptCircuits.add(new Point2D(25.86F, 31.04F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 5.227541F;
        newCircuit.largeurFenetreCircuit = 54.26698F;
        newCircuit.coeffVirage = 0.530F;
        // coeffCapteur 55 is also used by circuit "23"; only circuit "14" and "26" go higher.
        newCircuit.coeffCapteur = 55;
        newCircuit.name = "21";
        newCircuit.nbTurn = 2;
        newCircuit.frottement = 2;
        newCircuit.putTempsRef(50000);
        // The start's x, 44.81, lies between the first two vertices (26.35 and 62.78).
        newCircuit.startPoint = new Point2D(44.81F, 47.38F);

        dataManager.Circuits.add(newCircuit);

        // Ten vertices, with y from 4.31 up to 57.62.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(11.32F, 57.62F));
        ptCircuits.add(new Point2D(69.72F, 55.27F));
        ptCircuits.add(new Point2D(92.85F, 32.73F));
        ptCircuits.add(new Point2D(95.59F, 14.7F));
        ptCircuits.add(new Point2D(57.77F, 10.98F));
        ptCircuits.add(new Point2D(22.49F, 4.31F));
        ptCircuits.add(new Point2D(8.38F, 21.56F));
        ptCircuits.add(new Point2D(18.37F, 24.11F));
        ptCircuits.add(new Point2D(17.79F, 40.37F));
        ptCircuits.add(new Point2D(6.42F, 49.98F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 6.271588F;
        newCircuit.largeurFenetreCircuit = 61.73393F;
        newCircuit.coeffVirage = 0.530F;
        // Written without a space before the value, which has no effect. This 36 sits between the
        // values of the neighbouring blocks.
        newCircuit.coeffCapteur =36;
        newCircuit.name = "22";
        newCircuit.nbTurn = 2;
        newCircuit.frottement = 4;
        newCircuit.putTempsRef(16800);
        // The start's x, 39.93, lies between the first two vertices (11.32 and 69.72).
        newCircuit.startPoint = new Point2D(39.93F, 56.44F);

        dataManager.Circuits.add(newCircuit);

        // Twenty-two vertices. The third and fourth share x = 96.86, and the eleventh and twelfth
        // share y = 11.74.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(28.5F, 45.1F));
        ptCircuits.add(new Point2D(63.05F, 44.65F));
        ptCircuits.add(new Point2D(96.86F, 29.24F));
        ptCircuits.add(new Point2D(96.86F, 10.54F));
        ptCircuits.add(new Point2D(86.09F, 3.21F));
        ptCircuits.add(new Point2D(74.72F, 3.81F));
        ptCircuits.add(new Point2D(66.19F, 14.28F));
        ptCircuits.add(new Point2D(58.86F, 13.53F));
        ptCircuits.add(new Point2D(44.36F, 4.11F));
        ptCircuits.add(new Point2D(42.41F, 4.26F));
        ptCircuits.add(new Point2D(31.04F, 11.74F));
        ptCircuits.add(new Point2D(26.11F, 11.74F));
        ptCircuits.add(new Point2D(18.03F, 3.51F));
        ptCircuits.add(new Point2D(9.05F, 3.36F));
        ptCircuits.add(new Point2D(6.36F, 14.73F));
        ptCircuits.add(new Point2D(25.06F, 24.15F));
        ptCircuits.add(new Point2D(59.46F, 24.01F));
        ptCircuits.add(new Point2D(78.91F, 22.96F));
        ptCircuits.add(new Point2D(74.87F, 35.67F));
        ptCircuits.add(new Point2D(47.65F, 38.22F));
        ptCircuits.add(new Point2D(4.87F, 38.96F));
        ptCircuits.add(new Point2D(4.57F, 43.45F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 4.786625F;
        newCircuit.largeurFenetreCircuit = 52.73299F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 55;
        newCircuit.name = "23";
        newCircuit.nbTurn = 2;
        newCircuit.frottement = 2;
        newCircuit.putTempsRef(45000);
        // The start's x, 49.74, lies between the first two vertices (28.5 and 63.05).
        newCircuit.startPoint = new Point2D(49.74F, 44.95F);

        dataManager.Circuits.add(newCircuit);

        // Forty-four vertices, the most in the method. The first two share y = 49.27.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(29.13F, 49.27F));
        ptCircuits.add(new Point2D(32.73F, 49.27F));
        ptCircuits.add(new Point2D(34.83F, 37.71F));
        ptCircuits.add(new Point2D(38.14F, 30.36F));
        ptCircuits.add(new Point2D(46.69F, 29.91F));
        ptCircuits.add(new Point2D(49.84F, 38.31F));
        ptCircuits.add(new Point2D(46.99F, 42.06F));
        ptCircuits.add(new Point2D(45.49F, 43.41F));
        ptCircuits.add(new Point2D(49.69F, 48.82F));
        ptCircuits.add(new Point2D(53.74F, 46.42F));
        ptCircuits.add(new Point2D(60.65F, 47.62F));
        ptCircuits.add(new Point2D(62.6F, 50.02F));
        ptCircuits.add(new Point2D(67.7F, 49.72F));
        ptCircuits.add(new Point2D(70.56F, 44.01F));
        ptCircuits.add(new Point2D(61.25F, 35.76F));
        ptCircuits.add(new Point2D(59.15F, 26.6F));
        ptCircuits.add(new Point2D(65F, 21.8F));
        ptCircuits.add(new Point2D(74.01F, 30.51F));
        ptCircuits.add(new Point2D(79.56F, 41.76F));
        ptCircuits.add(new Point2D(90.97F, 44.31F));
        ptCircuits.add(new Point2D(95.62F, 36.96F));
        ptCircuits.add(new Point2D(97.27F, 20.45F));
        ptCircuits.add(new Point2D(92.17F, 15.35F));
        ptCircuits.add(new Point2D(86.92F, 24.2F));
        ptCircuits.add(new Point2D(75.66F, 18.8F));
        ptCircuits.add(new Point2D(71.31F, 11.74F));
        ptCircuits.add(new Point2D(55.1F, 4.24F));
        ptCircuits.add(new Point2D(23.28F, 2.74F));
        ptCircuits.add(new Point2D(16.67F, 7.24F));
        ptCircuits.add(new Point2D(16.82F, 9.04F));
        ptCircuits.add(new Point2D(23.58F, 11.44F));
        ptCircuits.add(new Point2D(26.73F, 10.54F));
        ptCircuits.add(new Point2D(28.38F, 16.4F));
        ptCircuits.add(new Point2D(22.98F, 18.35F));
        ptCircuits.add(new Point2D(11.12F, 15.05F));
        ptCircuits.add(new Point2D(9.62F, 12.49F));
        ptCircuits.add(new Point2D(3.01F, 18.35F));
        ptCircuits.add(new Point2D(4.81F, 22.85F));
        ptCircuits.add(new Point2D(5.87F, 35.01F));
        ptCircuits.add(new Point2D(6.17F, 38.76F));
        ptCircuits.add(new Point2D(12.92F, 39.81F));
        ptCircuits.add(new Point2D(19.52F, 29.46F));
        ptCircuits.add(new Point2D(23.88F, 33.21F));
        ptCircuits.add(new Point2D(21.62F, 38.01F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 3.902431F;
        newCircuit.largeurFenetreCircuit = 54.26711F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 47;
        newCircuit.name = "24";
        newCircuit.nbTurn = 2;
        newCircuit.frottement = 3;
        // This 80000 is the largest value passed to putTempsRef in the method.
        newCircuit.putTempsRef(80000);
        // The start sits 0.15 above the first horizontal edge (49.42 against 49.27), with x 30.48
        // between 29.13 and 32.73.
        newCircuit.startPoint = new Point2D(30.48F, 49.42F);

        // Added at offset 17, after "23".
        dataManager.Circuits.add(newCircuit);

        // Fourteen vertices, with x from 3.91 to 95.72.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(20.26F, 47.93F));
        ptCircuits.add(new Point2D(50.75F, 47.77F));
        ptCircuits.add(new Point2D(48.24F, 34.72F));
        ptCircuits.add(new Point2D(24.03F, 35.35F));
        ptCircuits.add(new Point2D(25.44F, 23.72F));
        ptCircuits.add(new Point2D(44.94F, 22.93F));
        ptCircuits.add(new Point2D(63.96F, 28.28F));
        ptCircuits.add(new Point2D(67.42F, 40.23F));
        ptCircuits.add(new Point2D(91.63F, 39.91F));
        ptCircuits.add(new Point2D(95.72F, 18.84F));
        ptCircuits.add(new Point2D(59.24F, 4.54F));
        ptCircuits.add(new Point2D(24.66F, 4.22F));
        ptCircuits.add(new Point2D(6.42F, 14.91F));
        ptCircuits.add(new Point2D(3.91F, 36.77F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 5.973994F;
        newCircuit.largeurFenetreCircuit = 53.18755F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 31;
        newCircuit.name = "25";
        newCircuit.nbTurn = 2;
        newCircuit.frottement = 0;
        newCircuit.putTempsRef(30000);
        // The start's x, 32.67, lies between the first two vertices (20.26 and 50.75).
        newCircuit.startPoint = new Point2D(32.67F, 47.14F);

        dataManager.Circuits.add(newCircuit);

        // Ten vertices, with x from 10.98 to 87.7.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(47.99F, 14.01F));
        ptCircuits.add(new Point2D(76.54F, 5.72F));
        ptCircuits.add(new Point2D(87.7F, 34.59F));
        ptCircuits.add(new Point2D(75.74F, 40.65F));
        ptCircuits.add(new Point2D(55.64F, 28.21F));
        ptCircuits.add(new Point2D(42.08F, 29.96F));
        ptCircuits.add(new Point2D(20.87F, 40.65F));
        ptCircuits.add(new Point2D(10.98F, 33.47F));
        ptCircuits.add(new Point2D(15.29F, 11.3F));
        ptCircuits.add(new Point2D(24.54F, 7F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 8.772722F;
        newCircuit.largeurFenetreCircuit = 47.7343F;
        newCircuit.coeffVirage = 0.530F;
        // coeffCapteur 70 is the second-largest value, after circuit "14".
        newCircuit.coeffCapteur = 70;
        newCircuit.name = "26";
        newCircuit.nbTurn = 1;
        // In insertion order, this is the first negative frottement.
        newCircuit.frottement = -2;
        newCircuit.putTempsRef(12000);
        // The start's x, 58.83, lies between the first two vertices (47.99 and 76.54).
        newCircuit.startPoint = new Point2D(58.83F, 9.71F);

        dataManager.Circuits.add(newCircuit);

        // Four vertices, like circuits "0", "12" and "14".
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(51.73F, 9.77F));
        ptCircuits.add(new Point2D(82.65F, 25.72F));
        ptCircuits.add(new Point2D(78.32F, 62.15F));
        ptCircuits.add(new Point2D(11.95F, 26.5F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 10.83143F;
        newCircuit.largeurFenetreCircuit = 70.01403F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur =51;
        newCircuit.name = "27";
        newCircuit.nbTurn = 2;
        // This is the lowest frottement of the thirty.
        newCircuit.frottement = -3;
        newCircuit.putTempsRef(16000);
        // The start (64.54, 14.89) lies between the first two vertices (51.73, 9.77) and (82.65,
        // 25.72) in both x and y.
        newCircuit.startPoint = new Point2D(64.54F, 14.89F);

        dataManager.Circuits.add(newCircuit);

        // Twenty-two vertices, with a small detour between x 12.09 and 21.67.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(34.82F, 24.9F));
        ptCircuits.add(new Point2D(54.12F, 24.18F));
        ptCircuits.add(new Point2D(64.41F, 17.61F));
        ptCircuits.add(new Point2D(62.98F, 9.17F));
        ptCircuits.add(new Point2D(79.71F, 11.32F));
        ptCircuits.add(new Point2D(80.42F, 27.18F));
        ptCircuits.add(new Point2D(85.14F, 31.19F));
        ptCircuits.add(new Point2D(94.72F, 37.19F));
        ptCircuits.add(new Point2D(89.14F, 45.48F));
        ptCircuits.add(new Point2D(75.13F, 43.91F));
        ptCircuits.add(new Point2D(67.99F, 36.33F));
        ptCircuits.add(new Point2D(60.27F, 33.47F));
        ptCircuits.add(new Point2D(42.83F, 41.19F));
        ptCircuits.add(new Point2D(31.67F, 40.91F));
        ptCircuits.add(new Point2D(21.67F, 30.76F));
        ptCircuits.add(new Point2D(18.95F, 30.33F));
        ptCircuits.add(new Point2D(12.23F, 37.05F));
        ptCircuits.add(new Point2D(12.09F, 41.62F));
        ptCircuits.add(new Point2D(3.51F, 40.91F));
        ptCircuits.add(new Point2D(6.23F, 22.18F));
        ptCircuits.add(new Point2D(13.81F, 12.32F));
        ptCircuits.add(new Point2D(28.24F, 11.89F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 5.575336F;
        newCircuit.largeurFenetreCircuit = 49.0237F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur =26;
        newCircuit.name = "28";
        newCircuit.nbTurn = 1;
        // frottement 6 is shared with circuits "5" and "7".
        newCircuit.frottement = 6;
        newCircuit.putTempsRef(13500);
        // The start's x, 42.25, lies between the first two vertices (34.82 and 54.12).
        newCircuit.startPoint = new Point2D(42.25F, 23.75F);

        dataManager.Circuits.add(newCircuit);

        // Sixteen vertices. The first edge rises steeply from (35.65, 25.62) to (44.46, 9.59).
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(35.65F, 25.62F));
        ptCircuits.add(new Point2D(44.46F, 9.59F));
        ptCircuits.add(new Point2D(65.53F, 5.66F));
        ptCircuits.add(new Point2D(82.98F, 5.66F));
        ptCircuits.add(new Point2D(95.87F, 17.45F));
        ptCircuits.add(new Point2D(93.82F, 29.24F));
        ptCircuits.add(new Point2D(75.74F, 27.2F));
        ptCircuits.add(new Point2D(68.67F, 19.81F));
        ptCircuits.add(new Point2D(55.46F, 23.11F));
        ptCircuits.add(new Point2D(46.66F, 41.5F));
        ptCircuits.add(new Point2D(11.44F, 30.5F));
        ptCircuits.add(new Point2D(5.78F, 24.52F));
        ptCircuits.add(new Point2D(12.23F, 13.2F));
        ptCircuits.add(new Point2D(15.22F, 14.31F));
        ptCircuits.add(new Point2D(22.61F, 22.95F));
        ptCircuits.add(new Point2D(24.18F, 27.04F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 6.131437F;
        newCircuit.largeurFenetreCircuit = 53.49681F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur =17;
        newCircuit.name = "29";
        newCircuit.nbTurn = 2;
        newCircuit.frottement = 4;
        newCircuit.putTempsRef(21000);
        // The start (38.48, 17.14) lies between those first two vertices in both x and y.
        newCircuit.startPoint = new Point2D(38.48F, 17.14F);

        dataManager.Circuits.add(newCircuit);

        // Eight vertices, the same count as circuit "10".
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(46.72F, 5.93F));
        ptCircuits.add(new Point2D(82.87F, 6.3F));
        ptCircuits.add(new Point2D(92.18F, 24.37F));
        ptCircuits.add(new Point2D(86.88F, 36.79F));
        ptCircuits.add(new Point2D(61.51F, 36.97F));
        ptCircuits.add(new Point2D(51.28F, 30.76F));
        ptCircuits.add(new Point2D(26.27F, 41.72F));
        ptCircuits.add(new Point2D(12.58F, 34.05F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 10.04119F;
        newCircuit.largeurFenetreCircuit = 50.18707F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur =10;
        // Named "3" but added at offset 23, right after "29".
        newCircuit.name = "3";
        newCircuit.nbTurn = 1;
        // This is the highest frottement of the thirty.
        newCircuit.frottement = 10;
        newCircuit.putTempsRef(9100);
        // The start's x, 63.15, lies between the first two vertices (46.72 and 82.87).
        newCircuit.startPoint = new Point2D(63.15F, 7.03F);

        dataManager.Circuits.add(newCircuit);

        // Twelve vertices, with y from 5.91 up to 55.99.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(33.95F, 5.91F));
        ptCircuits.add(new Point2D(70.99F, 7.47F));
        ptCircuits.add(new Point2D(91.69F, 22.25F));
        ptCircuits.add(new Point2D(93.78F, 30.6F));
        ptCircuits.add(new Point2D(58.99F, 30.78F));
        ptCircuits.add(new Point2D(40.04F, 21.39F));
        ptCircuits.add(new Point2D(31.51F, 38.95F));
        ptCircuits.add(new Point2D(47.51F, 41.21F));
        ptCircuits.add(new Point2D(38.99F, 55.99F));
        ptCircuits.add(new Point2D(11.69F, 48.17F));
        ptCircuits.add(new Point2D(6.12F, 33.39F));
        ptCircuits.add(new Point2D(6.47F, 21.56F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 9.565558F;
        newCircuit.largeurFenetreCircuit = 61.90696F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur =10;
        newCircuit.name = "4";
        newCircuit.nbTurn = 1;
        newCircuit.frottement = 8;
        newCircuit.putTempsRef(10800);
        // The start's x, 49.78, lies between the first two vertices (33.95 and 70.99).
        newCircuit.startPoint = new Point2D(49.78F, 6.6F);

        dataManager.Circuits.add(newCircuit);

        // Ten vertices. The sixth and seventh, (17.22, 51.61) and (14.59, 35.67), turn the outline
        // back inward.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(11.63F, 5.26F));
        ptCircuits.add(new Point2D(65.87F, 6.08F));
        ptCircuits.add(new Point2D(91.52F, 22.35F));
        ptCircuits.add(new Point2D(94.47F, 40.11F));
        ptCircuits.add(new Point2D(70.15F, 49.81F));
        ptCircuits.add(new Point2D(17.22F, 51.61F));
        ptCircuits.add(new Point2D(14.59F, 35.67F));
        ptCircuits.add(new Point2D(56.83F, 38.63F));
        ptCircuits.add(new Point2D(58.48F, 18.57F));
        ptCircuits.add(new Point2D(14.09F, 24F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 8.87641F;
        newCircuit.largeurFenetreCircuit = 56.87168F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur =14;
        newCircuit.name = "5";
        // One of the four circuits with nbTurn 3, with "10", "12" and "9".
        newCircuit.nbTurn = 3;
        newCircuit.frottement = 6;
        newCircuit.putTempsRef(27000);
        // The start's x, 43.02, lies between the first two vertices (11.63 and 65.87).
        newCircuit.startPoint = new Point2D(43.02F, 5.59F);

        dataManager.Circuits.add(newCircuit);

        // Sixteen vertices, with x from 5.07 to 87.77.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(42.69F, 4.22F));
        ptCircuits.add(new Point2D(55.68F, 7.51F));
        ptCircuits.add(new Point2D(75.83F, 27.66F));
        ptCircuits.add(new Point2D(87.77F, 22.44F));
        ptCircuits.add(new Point2D(85.24F, 47.07F));
        ptCircuits.add(new Point2D(55.38F, 43.94F));
        ptCircuits.add(new Point2D(23.58F, 42.59F));
        ptCircuits.add(new Point2D(9.25F, 31.1F));
        ptCircuits.add(new Point2D(5.07F, 20.05F));
        ptCircuits.add(new Point2D(9.1F, 9.9F));
        ptCircuits.add(new Point2D(21.94F, 8.11F));
        ptCircuits.add(new Point2D(24.18F, 15.87F));
        ptCircuits.add(new Point2D(33.13F, 31.1F));
        ptCircuits.add(new Point2D(45.97F, 29.75F));
        ptCircuits.add(new Point2D(45.82F, 16.62F));
        ptCircuits.add(new Point2D(40.75F, 15.57F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 6.568712F;
        newCircuit.largeurFenetreCircuit = 51.27066F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 11;
        newCircuit.name = "6";
        newCircuit.nbTurn = 1;
        newCircuit.frottement = 7;
        newCircuit.putTempsRef(12600);
        // The start (79.71, 25.42) lies between the third and fourth vertices, (75.83, 27.66) and
        // (87.77, 22.44), not on the first edge.
        newCircuit.startPoint = new Point2D(79.71F, 25.42F);

        dataManager.Circuits.add(newCircuit);

        // Twenty-four vertices, with x from 4.03 to 96.28.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(44.49F, 14.92F));
        ptCircuits.add(new Point2D(66.98F, 18.65F));
        ptCircuits.add(new Point2D(62.61F, 43.57F));
        ptCircuits.add(new Point2D(31.22F, 45.51F));
        ptCircuits.add(new Point2D(16.81F, 31.59F));
        ptCircuits.add(new Point2D(15.84F, 21.4F));
        ptCircuits.add(new Point2D(4.03F, 19.78F));
        ptCircuits.add(new Point2D(5.49F, 32.4F));
        ptCircuits.add(new Point2D(7.43F, 47.94F));
        ptCircuits.add(new Point2D(13.74F, 50.69F));
        ptCircuits.add(new Point2D(63.1F, 54.09F));
        ptCircuits.add(new Point2D(84.14F, 48.91F));
        ptCircuits.add(new Point2D(96.28F, 39.68F));
        ptCircuits.add(new Point2D(95.79F, 21.07F));
        ptCircuits.add(new Point2D(84.62F, 14.92F));
        ptCircuits.add(new Point2D(71.03F, 5.05F));
        ptCircuits.add(new Point2D(56.46F, 8.61F));
        ptCircuits.add(new Point2D(26.36F, 4.89F));
        ptCircuits.add(new Point2D(24.26F, 16.54F));
        ptCircuits.add(new Point2D(27.17F, 29.49F));
        ptCircuits.add(new Point2D(38.99F, 36.29F));
        ptCircuits.add(new Point2D(60.51F, 34.67F));
        ptCircuits.add(new Point2D(59.86F, 26.41F));
        ptCircuits.add(new Point2D(41.9F, 24.63F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 5.826061F;
        newCircuit.largeurFenetreCircuit = 62.42772F;
        newCircuit.coeffVirage = 0.530F;
        // This is the smallest coeffCapteur of the thirty.
        newCircuit.coeffCapteur = 9;
        newCircuit.name = "7";
        newCircuit.nbTurn = 1;
        newCircuit.frottement = 6;
        newCircuit.putTempsRef(23800);
        // The start's x, 52.26, lies between the first two vertices (44.49 and 66.98).
        newCircuit.startPoint = new Point2D(52.26F, 15.57F);

        dataManager.Circuits.add(newCircuit);

        // Thirty-eight vertices, the second-largest count after circuit "24".
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(35.34F, 13.19F));
        ptCircuits.add(new Point2D(55.86F, 12.88F));
        ptCircuits.add(new Point2D(73.91F, 21.22F));
        ptCircuits.add(new Point2D(69.44F, 30.63F));
        ptCircuits.add(new Point2D(73.45F, 34.49F));
        ptCircuits.add(new Point2D(85.64F, 26.92F));
        ptCircuits.add(new Point2D(87.03F, 19.98F));
        ptCircuits.add(new Point2D(84.87F, 7.48F));
        ptCircuits.add(new Point2D(95.52F, 6.56F));
        ptCircuits.add(new Point2D(96.44F, 25.54F));
        ptCircuits.add(new Point2D(92.89F, 38.19F));
        ptCircuits.add(new Point2D(63.73F, 50.22F));
        ptCircuits.add(new Point2D(52F, 41.74F));
        ptCircuits.add(new Point2D(43.05F, 42.05F));
        ptCircuits.add(new Point2D(35.95F, 48.84F));
        ptCircuits.add(new Point2D(21.29F, 49.3F));
        ptCircuits.add(new Point2D(12.19F, 38.5F));
        ptCircuits.add(new Point2D(24.54F, 38.96F));
        ptCircuits.add(new Point2D(33.33F, 41.12F));
        ptCircuits.add(new Point2D(46.91F, 31.09F));
        ptCircuits.add(new Point2D(54.01F, 32.02F));
        ptCircuits.add(new Point2D(57.71F, 33.87F));
        ptCircuits.add(new Point2D(62.03F, 27.54F));
        ptCircuits.add(new Point2D(61.26F, 23.22F));
        ptCircuits.add(new Point2D(52.31F, 20.91F));
        ptCircuits.add(new Point2D(43.21F, 22.91F));
        ptCircuits.add(new Point2D(23.45F, 31.86F));
        ptCircuits.add(new Point2D(14.2F, 30.17F));
        ptCircuits.add(new Point2D(2.78F, 18.28F));
        ptCircuits.add(new Point2D(2.93F, 6.87F));
        ptCircuits.add(new Point2D(11.88F, 12.11F));
        ptCircuits.add(new Point2D(11.42F, 17.82F));
        ptCircuits.add(new Point2D(18.36F, 23.22F));
        ptCircuits.add(new Point2D(22.07F, 21.83F));
        ptCircuits.add(new Point2D(23.15F, 12.57F));
        ptCircuits.add(new Point2D(22.37F, 7.64F));
        ptCircuits.add(new Point2D(27.31F, 4.7F));
        ptCircuits.add(new Point2D(30.71F, 4.24F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 4.011938F;
        newCircuit.largeurFenetreCircuit = 53.47038F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 50;
        newCircuit.name = "8";
        newCircuit.nbTurn = 1;
        newCircuit.frottement = 1;
        newCircuit.putTempsRef(42000);
        // The start's x, 44.75, lies between the first two vertices (35.34 and 55.86), with y
        // within 0.7 of theirs.
        newCircuit.startPoint = new Point2D(44.75F, 12.57F);

        dataManager.Circuits.add(newCircuit);

        // Ten vertices, with y from 4.86 up to 65.1.
        ptCircuits = new ArrayList<Point2D>();

        ptCircuits.add(new Point2D(13.98F, 24.09F));
        ptCircuits.add(new Point2D(44.32F, 19.92F));
        ptCircuits.add(new Point2D(50.81F, 49.35F));
        ptCircuits.add(new Point2D(10.04F, 52.36F));
        ptCircuits.add(new Point2D(9.81F, 65.1F));
        ptCircuits.add(new Point2D(40.85F, 63.94F));
        ptCircuits.add(new Point2D(79.08F, 58.84F));
        ptCircuits.add(new Point2D(93.44F, 25.48F));
        ptCircuits.add(new Point2D(73.52F, 4.86F));
        ptCircuits.add(new Point2D(18.84F, 5.56F));

        newCircuit = new Circuit(ptCircuits);
        newCircuit.largeurRoute = 7.413458F;
        newCircuit.largeurFenetreCircuit = 73.39349F;
        newCircuit.coeffVirage = 0.530F;
        newCircuit.coeffCapteur = 45;
        newCircuit.name = "9";
        newCircuit.nbTurn = 3;
        newCircuit.frottement = 1;
        newCircuit.putTempsRef(31000);
        // The start (19.77, 65.33) lies between the fifth and sixth vertices, (9.81, 65.1) and
        // (40.85, 63.94), rather than near the first edge.
        newCircuit.startPoint = new Point2D(19.77F, 65.33F);

        // The last add of the call, at offset 29, so each call appends exactly thirty circuits.
        dataManager.Circuits.add(newCircuit);
    }
}
