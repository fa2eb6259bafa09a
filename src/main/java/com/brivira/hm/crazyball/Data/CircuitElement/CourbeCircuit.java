/*
 * Builds one curved stretch of road. The constructor samples a cubic Bézier centre line between a
 * start and an end point with given directions. generateExterieur then offsets that line by half
 * the width into bot and top edge polylines and records their bounding box. updatePaintPoint
 * scales and shifts all three lines into display lists, and draw strokes the two edges from those
 * lists. isPointInside checks the bounding box and then the quadrilaterals between consecutive
 * edge points, so it needs generateExterieur to have run and takes unscaled coordinates.
 */
package com.brivira.hm.crazyball.Data.CircuitElement;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivira.hm.crazyball.Data.Utils.Point2D;
import com.brivira.hm.crazyball.Data.Utils.utils;

import java.util.ArrayList;

public class CourbeCircuit {

        /**
         * Unscaled circuit coordinates; after one generateExterieur call, top and bot hold one
         * point per centre point, so all three lists have the same size.
         */
        ArrayList<Point2D> topCourbe;
        ArrayList<Point2D> centreCourbe;
        ArrayList<Point2D> botCourbe;

        /**
         * Copies of the three lines after the scale and shift of the last updatePaintPoint call;
         * draw reads only these.
         */
        public ArrayList<Point2D> topCourbeAffichage;
        public ArrayList<Point2D> botCourbeAffichage;
        public ArrayList<Point2D> centreCourbeAffichage;

        Point2D directionArrive,directionDepart;

        float largeur;
     float coeffVirage;

/**
 * Bounding box of the edge points, widened by ModifMinMax; the start values put min above max, so
 * the box contains no point until generateExterieur runs.
 */
float min_x = 10000;
float max_x = -10000;
float min_y = 100000;
float max_y = -10000;

    public CourbeCircuit(Point2D depart,Point2D directionDepart,Point2D arrive,Point2D directionArrive,float larg,float coeff){

        coeffVirage = coeff;
        largeur=larg;
        topCourbe = new ArrayList<>();// creation des espaces pour la courbes
        centreCourbe = new ArrayList<>();
        botCourbe = new ArrayList<>();
        topCourbeAffichage = new ArrayList<>();// creation des espaces pour la courbes qui vont etre affiche
        botCourbeAffichage = new ArrayList<>();
        centreCourbeAffichage = new ArrayList<>();
        // All three source lists are still empty here, so the display lists come out empty;
        // updatePaintPoint has to be called again once the centre line and edges exist.
        updatePaintPoint(1,0,0); // inclu tous les points (dans 3 list differente : centreCourbeAffichage, botCourbeAffichage, topCourbeAffichage) betie et a jouter pour etre afficher a la position correcte


        calculBezierPoint(depart,directionDepart,arrive,directionArrive,centreCourbe,coeffVirage); // creation de la courbe du milleu

      this.directionArrive  = directionArrive;
      this.directionDepart = directionDepart;




    }

    /**
     * Must follow the constructor, since it offsets the centre line; edges are appended without
     * clearing, so a second call adds a second set of points.
     */
    public void generateExterieur(){

        calculCourbeExterieur(directionDepart,directionArrive);

        for (Point2D pt:topCourbe) {
            ModifMinMax(pt);
        }
        for (Point2D pt:botCourbe) {
            ModifMinMax(pt);
        }


    }

    public void ModifMinMax(Point2D pt){
        min_x = Math.min(min_x,pt.x);
        max_x = Math.max(max_x,pt.x);
        min_y = Math.min(min_y,pt.y);
        max_y = Math.max(max_y,pt.y);
    }


    public void calculCourbeExterieur(Point2D directionDepart, Point2D directionArrive){


        Point2D ptDerni = directionArrive.orthoGonal().putNorm(largeur/2);
        Point2D ptDerniBot = centreCourbe.get(centreCourbe.size()-1).add(ptDerni);
        Point2D ptDerniTop = centreCourbe.get(centreCourbe.size()-1).sub(ptDerni);

       // The seed from the final centre point is never compared, because the checks skip i==0 and
       // the i==0 pair replaces it first.
       Point2D lastAddBot = ptDerniBot;
       Point2D lastAddTop = ptDerniTop;

        for(int i=0;i<centreCourbe.size();i++){
            Point2D direction ;
            // The ends use the given directions; inner points use the central difference
            // centre[i+1]-centre[i-1] as the local direction.
            if(i==0)
                direction = directionDepart;
           else if(i==centreCourbe.size()-1)
                direction = directionArrive;
           else
            direction = centreCourbe.get(i+1).sub(centreCourbe.get(i-1));

            // bot lies on the +orthoGonal side and top on the -orthoGonal side, each at largeur/2
            // from the centre point.
            Point2D newPt = direction.orthoGonal().putNorm(largeur/2);
            Point2D botnew = centreCourbe.get(i).add(newPt);
            Point2D topnew = centreCourbe.get(i).sub(newPt);

            // correction

            if(i!=0 && Inversé(topnew,botnew,lastAddBot,lastAddTop)){
                float distBot = botnew.dist(lastAddBot);
                float distTop = topnew.dist(lastAddTop);

                if(distBot<=distTop)
                    botnew = lastAddBot;
                else
                    topnew = lastAddTop;

            }
            if(i!=0 && Inversé(topnew,botnew,lastAddBot,lastAddTop)){
                topnew = topnew.add(new Point2D(0,0));
            }
            lastAddBot = botnew;
            lastAddTop = topnew;
            botCourbe.add(botnew);
            topCourbe.add(topnew);
        }
    }

    /**
     * pt1 and pt2 are the new top and bot, pt3 and pt4 the previous bot and top. scal1 < 0 when
     * top-minus-bot has flipped against the previous pair; scal2 < 0 when the two edges stepped in
     * opposite directions, e.g. top moving by (1,0) and bot by (-1,0) gives -1.
     */
    public boolean Inversé(Point2D pt1,Point2D pt2,Point2D pt3,Point2D pt4){
        Point2D P1P2 = pt1.sub(pt2);
        Point2D P4P3 = pt4.sub(pt3);
        Point2D P1P4 = pt1.sub(pt4);
        Point2D P2P3 = pt2.sub(pt3);

        float scal1 = P1P2.prodScalaire(P4P3);
        float scal2 = P1P4.prodScalaire(P2P3);

        return scal1<0 || scal2<0;

    }



    /**
     * Control points P1 and P2 sit along the start and end directions at coeff times the
     * start-to-end distance, so a larger coeff widens the turn. The list is cleared and refilled
     * with depart, nbPoint inner samples, then arrive.
     */
    public static void calculBezierPoint(Point2D depart,Point2D directionDepart,Point2D arrive,Point2D directionArrive,ArrayList<Point2D> listPoint,float coeff){
        Point2D P0 = depart,P3 = arrive;
        float normApply =  depart.dist(arrive)*coeff;
        Point2D P1 = depart.add(directionDepart.putNorm(normApply));
        Point2D P2 = arrive.sub(directionArrive.putNorm(normApply));

        listPoint.clear();
        // The cast applies to the distance before doubling: a distance of 10.7 gives 20 inner
        // samples at t = 1/22 up to 20/22, 22 points in all.
        float nbPoint = (int)depart.dist(arrive)*2;
        listPoint.add(depart);
        for(float i =0;i<nbPoint;i+=1){

            float val = (1+i)/(2+nbPoint);
            float valNeg = 1-((1+i)/(2+nbPoint));
            Point2D P0Coef = P0.fact(valNeg*valNeg*valNeg);
            // 3*valNeg*val*valNeg is the cubic Bernstein weight 3(1-t)^2 t; the four weights add
            // up to 1.
            Point2D P1Coef = P1.fact(3*valNeg*val*valNeg);
            Point2D P2Coef = P2.fact(3*valNeg*val*val);
            Point2D P3Coef = P3.fact(val*val*val);
            listPoint.add(P0Coef.add(P1Coef.add(P2Coef.add(P3Coef))));
        }

        listPoint.add(arrive);

    }

    /**
     * Strokes a polyline between consecutive points; a list with fewer than two points draws
     * nothing.
     */
    public void drawListPoint(Canvas graph,ArrayList<Point2D> listPoint,Paint bordRoutePaint){

        for(int i=1;i<listPoint.size();i++){
            graph.drawLine(listPoint.get(i-1).x,listPoint.get(i-1).y,
                    listPoint.get(i).x,listPoint.get(i).y,bordRoutePaint);
        }
    }

    /**
     * Only the two edges are drawn; the centre display list is not used here.
     */
    public void draw(Canvas graph,Paint bordRoutePaint){
        drawListPoint(graph,topCourbeAffichage,bordRoutePaint);
        drawListPoint(graph,botCourbeAffichage,bordRoutePaint);
    }

    // ajoute les cordonnees correcte pour l affichage des point
    public void updatePaintPoint(float fact,float ajoutX,float ajoutY){

        // Each call rebuilds the lists from the source points as x*fact+ajoutX, y*fact+ajoutY;
        // e.g. fact 2 and shift (5,5) map (3,4) to (11,13).
        topCourbeAffichage.clear();
        for(int i=0;i<topCourbe.size();i++){
            Point2D pt = topCourbe.get(i);
            topCourbeAffichage.add(new Point2D(pt.x*fact+ajoutX,
                    pt.y*fact+ajoutY));
        }
        botCourbeAffichage.clear();
        for(int i=0;i<botCourbe.size();i++){
            Point2D pt = botCourbe.get(i);
            botCourbeAffichage.add(new Point2D(pt.x*fact+ajoutX,
                    pt.y*fact+ajoutY));
        }
        centreCourbeAffichage.clear();
        for(int i=0;i<centreCourbe.size();i++){
            Point2D pt = centreCourbe.get(i);
            centreCourbeAffichage.add(new Point2D(pt.x*fact+ajoutX,
                    pt.y*fact+ajoutY));
        }

    }

    public void isClick(Point2D sourisPos){

    }
    /**
     * Takes unscaled circuit coordinates, since it reads botCourbe and topCourbe rather than the
     * display lists.
     */
    public boolean isPointInside(Point2D point){
        if(point.x<min_x || point.x>max_x || point.y>max_y || point.y<min_y)
            return false;

        // Step i checks the quadrilateral bot[i-1], bot[i], top[i], top[i-1]; the first one
        // containing the point returns true.
        for(int i=1;i<botCourbe.size();i++){
            Point2D p1=botCourbe.get(i-1),p2 = botCourbe.get(i),p3 = topCourbe.get(i),p4 = topCourbe.get(i-1);

            // le point est dans le quadrilatere si la somme des aires des 4 triangles vers le point ne depasse pas l aire du quadrilatere
            float aireQuad = utils.areaTriangleMult2(p1,p2,p3)+utils.areaTriangleMult2(p1,p3,p4) + 0.0003f;
            // The 0.0003f added to the quad area lets border points and rounding count as inside;
            // for a convex quad, an outside point makes the four areas add up to more than the
            // quad.
            float airedepuisPt = utils.areaTriangleMult2(p1,p2,point)+utils.areaTriangleMult2(p4,p3,point)+utils.areaTriangleMult2(p3,p2,point)+utils.areaTriangleMult2(p1,p4,point);
            if(airedepuisPt<aireQuad)
                return true;
        }

        return false;

    }

    public void actionOnClic(){

    }
}
