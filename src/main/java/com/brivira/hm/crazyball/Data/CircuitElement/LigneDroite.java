/*
 * Represents a straight road segment. The constructor offsets both ends by half the width across
 * the start-to-end direction to get left and right edge corners. updatePaintPoint derives scaled
 * and shifted display copies plus a row of centre points, and draw strokes the two edges from
 * those copies. isPointInside works on the unscaled corners.
 */
package com.brivira.hm.crazyball.Data.CircuitElement;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivira.hm.crazyball.Data.Utils.Point2D;
import com.brivira.hm.crazyball.Data.Utils.utils;

import java.util.ArrayList;

public class LigneDroite  {

    public Point2D start,end,startLeft,startRight,endLeft,endRight;

    public Point2D startRightAff,startLeftAff,endRightAff,endLeftAff;

    public ArrayList<Point2D> pointsCentralAff = new ArrayList<>();

    public LigneDroite(Point2D start,Point2D end,float largeur){
        this.start = start;
        this.end = end;
        Point2D direction = end.sub(start);
        Point2D ortho = direction.orthoGonal().putNorm(largeur/2f);

        startLeft = start.sub(ortho);
        startRight = start.add(ortho);
        endLeft = end.sub(ortho);
        endRight = end.add(ortho);

        updatePaintPoint(1,0,0);
    }

    public void draw(Canvas graph, Paint bordRoutePaint){
       graph.drawLine(startLeftAff.x,startLeftAff.y,endLeftAff.x,endLeftAff.y,bordRoutePaint);
        graph.drawLine(startRightAff.x,startRightAff.y,endRightAff.x,endRightAff.y,bordRoutePaint);


    }

    // ajoute les cordonnees correcte pour l affichage des point
    public void updatePaintPoint(float fact,float ajoutX,float ajoutY){
        startLeftAff = new Point2D(startLeft.x*fact+ajoutX,
                startLeft.y*fact+ajoutY);
        startRightAff = new Point2D(startRight.x*fact+ajoutX,
                startRight.y*fact+ajoutY);
        endLeftAff = new Point2D(endLeft.x*fact+ajoutX,
                endLeft.y*fact+ajoutY);
        endRightAff = new Point2D(endRight.x*fact+ajoutX,
                endRight.y*fact+ajoutY);


        Point2D startAff= new Point2D(start.x*fact+ajoutX,
                start.y*fact+ajoutY);
        Point2D endAff = new Point2D(end.x*fact+ajoutX,
                end.y*fact+ajoutY);

        pointsCentralAff.clear();
        // The cast binds to the distance before the division: a display length of 9.8 gives 9/2 =
        // 4 points, at 0, 2, 4 and 6 units from the start, spaced by the length-2 vector vec.
        int nbPoint =  (int)startAff.dist(endAff)/2;
        Point2D vec = endAff.sub(startAff).putNorm(2);

        for(int i=0;i<nbPoint;i++){
            pointsCentralAff.add(startAff.add(vec.fact(i)));
        }

    }

    public void isClick(Point2D sourisPos){

    }
    public boolean isPointInside(Point2D point){
        Point2D p1=startLeft,p2 = endLeft,p3 = endRight,p4 = startRight;

        // le point est dans le quadrilatere si la somme des aires des 4 triangles vers le point ne depasse pas l aire du quadrilatere
        float aireQuad = (utils.areaTriangle(p1,p2,p3)+utils.areaTriangle(p1,p3,p4))*1.001f;
        // The quad area is enlarged by 0.1% instead of a fixed amount, so the tolerance grows with
        // segment size; corners run around the quad from left start to left end, right end, right
        // start.
        float airedepuisPt = utils.areaTriangle(p1,p2,point)+utils.areaTriangle(p4,p3,point)+utils.areaTriangle(p3,p2,point)+utils.areaTriangle(p1,p4,point);
        if(airedepuisPt<aireQuad)
            return true;
        return false;

    }

    public void actionOnClic(){

    }
}
