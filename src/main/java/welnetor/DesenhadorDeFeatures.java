/*
 * Turns an ordered list of lathe-style features into an outline and paints it on an AWT Canvas. A
 * constructor walks the features once and keeps a running axial position, zPosicao. OD and
 * tapered-face features push that position forward and ID features pull it back, while each
 * feature appends radius/axial points to pontosDoContorno. Arcs, grooves and contoured spans
 * become many points through ODConcaveCalacPontos or ODConvexCalacPontos, the Groove* methods and
 * a natural cubic spline. The point list is then scaled by FatorZoom into poligonoPeca, which
 * paint draws in red along with vertical marks at the z positions the second constructor records.
 */
package welnetor;

import features.FaceConcave;
import features.FaceConvex;
import features.FaceStraight;
import features.FaceTapered;
import features.Feature;
import features.GrooveRadial;
import features.GrooveRelief;
import features.GrooveSquare;
import features.GrooveTaper;
import features.IDConcave;
import features.IDContoured;
import features.IDConvex;
import features.IDStraight;
import features.IDTapered;
import features.ODConcave;
import features.ODContoured;
import features.ODConvex;
import features.ODStraight;
import features.ODTapered;

import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.Vector;

import pontos.Arcos;
import pontos.ControlPoint1Spline;
import pontos.Ponto2D;

public class DesenhadorDeFeatures extends Canvas {



  /**
   * Scratch values for the feature being read: D1, D2, L1 and R are overwritten case by case. Ky
   * and FatorPorcento are written by the arc helpers for each sample. zPosicaoAnterior saves the
   * axial start of an arc so its end point lands at start plus or minus L1.
   */
  double D1,D2,L1,R,Ky,zPosicaoAnterior,FatorPorcento;
  /**
   * Scale from model units to pixels, applied to every contour point and to the marker positions
   * in paint; with 1, a radius of 25 is 25 pixels.
   */
  double FatorZoom=1;

  /**
   * Ordered contour points, each holding radius in x and axial position in z; every case and
   * groove method appends here in feature order, and the polygon follows that order.
   */
  Vector pontosDoContorno;
  /**
   * nPontosArcos is the subdivision count: an arc yields nPontosArcos-1 interior points and each
   * spline interval nPontosArcos samples.
   */
  int size,nPontosArcos=100;
  /**
   * Offset applied by paint before drawing, so model point (0,0) lands at pixel (10,100).
   */
  int Xpos=10,Ypos=100;
  /**
   * Running axial position, starting at 0; straight, concave and convex faces leave it unchanged.
   */
  double zPosicao=0,diametroZero=0.001;

  /**
   * Circle centres used by the arc helpers: P0a and P0b are the two candidates from Arcos and P0
   * the one kept, all overwritten on each arc call.
   */
  Ponto2D P0,P0a,P0b,P1,P2;
  Vector PArco;
  Arcos arcos;

  Vector _feature;

  /**
   * Axial positions (x set to 0) captured after features named by bounding-surface entries; paint
   * draws one mark per entry.
   */
  Vector LocaisDaSuperficieDelimitadora;
  Ponto2D[] PontosDaSuperficieDelimitadora;
  InfoSuperficieDelimitadora[] superficieDelimitadora;

  /**
   * Outline built from pontosDoContorno, prefixed with (0,0) so the closed polygon runs from the
   * origin along the contour and back.
   */
  Polygon poligonoPeca=new Polygon();

  /**
   * Builds the contour and the polygon but records no bounding-surface marks and does not resize
   * the canvas. An empty list ends the JVM with System.exit(0). Each element is cast to the class
   * its Tipo code names, so a mismatched element throws ClassCastException.
   */
  public DesenhadorDeFeatures(Vector _feature){
    pontosDoContorno=new Vector(10);
    LocaisDaSuperficieDelimitadora=new Vector(2);
    this._feature=_feature;
    if(_feature.isEmpty()){
      System.exit(0);
    }

    // lê a lista de features e desenha

    int size=_feature.size();

    for(int i=0;i<size;i++){
      Feature tmp=(Feature)(_feature.elementAt(i));
      int R1,R2;
      double Profundidade,Raio;
      // Codes with no case here, such as 10 or anything above 19, add no points and leave zPosicao
      // unchanged.
      switch(tmp.Tipo){


      case 1:

        ODStraight _ODStraight=(ODStraight)_feature.elementAt(i);

        // One point at the end of the segment is enough, since the previous point supplies the
        // start; z 0, L1 15 and D1 30 add radius 15 at z 15.
        zPosicao+=_ODStraight.L1;
        pontosDoContorno.add(new Ponto2D(_ODStraight.D1/2.,zPosicao));
        break;

      case 2:

        ODTapered _ODTapered=(ODTapered)_feature.elementAt(i);

        zPosicao+=_ODTapered.L1;
        // Only the end radius D2/2 is added; the start radius is wherever the previous point left
        // the contour.
        pontosDoContorno.add(new Ponto2D(_ODTapered.D2/2.,zPosicao));
        break;

      case 3:

        ODConcave _ODConcave=(ODConcave)_feature.elementAt(i);

        D1=_ODConcave.D1;
        D2=_ODConcave.D2;
        R=_ODConcave.R;
        L1=_ODConcave.L1;

        // The arc helpers read axial position from x and radius from z, so P1 and P2 are built
        // with the two swapped; z 20, L1 10, D1 40 and D2 30 give P1=(20,20) and P2=(30,15).
        zPosicaoAnterior=zPosicao;
        P1 = new Ponto2D(zPosicao,D1/2.);
        P2 = new Ponto2D(zPosicao+L1,D2/2.);

        // The helper returns nPontosArcos-1 points strictly between P1 and P2 (99 by default), and
        // the loop copies all of them.
        PArco=ODConcaveCalacPontos(P1, P2, R);
        for(int iCirc=1;iCirc<nPontosArcos;iCirc++){
          pontosDoContorno.add(PArco.elementAt(iCirc-1));
        }

        zPosicao=zPosicaoAnterior+_ODConcave.L1;
        // The helper stops one step short of P2, so this point closes the arc exactly at the end
        // radius.
        pontosDoContorno.add(new Ponto2D(_ODConcave.D2/2.,zPosicao));

        break;

      case 4:

        ODConvex _ODConvex=(ODConvex)_feature.elementAt(i);


        D1=_ODConvex.D1;
        D2=_ODConvex.D2;
        R=_ODConvex.R;
        L1=_ODConvex.L1;

        zPosicaoAnterior=zPosicao;
        P1 = new Ponto2D(zPosicao,D1/2.);
        P2 = new Ponto2D(zPosicao+L1,D2/2.);

        // Same as the concave case except the convex helper keeps the other centre and adds the
        // chord height instead of subtracting it.
        PArco=ODConvexCalacPontos(P1, P2, R);
        for(int iCirc=1;iCirc<nPontosArcos;iCirc++){
          pontosDoContorno.add(PArco.elementAt(iCirc-1));
        }

        zPosicao=zPosicaoAnterior+_ODConvex.L1;
        pontosDoContorno.add(new Ponto2D(_ODConvex.D2/2.,zPosicao));

        break;

      case 5:

        ODContoured _ODContoured=(ODContoured)_feature.elementAt(i);

        D2=_ODContoured.D2;
        L1=(int)_ODContoured.L1;
        Ponto2D PContorno;

        Vector pontosDeControle=_ODContoured.pontos;


        // Spline samples use the control points' own x values as axial position, not offset by
        // zPosicao, and the loop below skips the first sample, which is the first control point.
        Vector PontosCalculados=CalculaODContouredCSpline(
          pontosDeControle
        );

        int numPontosControle=PontosCalculados.size();

        for(int iContoured=1;iContoured<numPontosControle;iContoured++){
          PContorno=(Ponto2D)PontosCalculados.elementAt(iContoured);
          pontosDoContorno.add(PContorno);
        }

        // After the sampled curve, the span ends at the declared end: zPosicao plus L1 with radius
        // D2/2.
        zPosicao+=_ODContoured.L1;
        pontosDoContorno.add(new Ponto2D(_ODContoured.D2/2.,zPosicao));
        break;

      case 6:

        FaceStraight _FaceStraight=(FaceStraight)_feature.elementAt(i);


        // A radial step at the current z, with no axial advance.
        pontosDoContorno.add(new Ponto2D(_FaceStraight.D2/2.,zPosicao));

        break;

      case 7:

        FaceTapered _FaceTapered=(FaceTapered)_feature.elementAt(i);
        // Among the face types, only the tapered face moves along the axis.
        zPosicao+=_FaceTapered.L1;
        pontosDoContorno.add(new Ponto2D(_FaceTapered.D2/2.,zPosicao));

        break;

      case 8:

        // Concave and convex faces are drawn as a plain radial step to D2/2, with no arc points.
        FaceConcave _FaceConcave=(FaceConcave)_feature.elementAt(i);

        pontosDoContorno.add(new Ponto2D(_FaceConcave.D2/2.,zPosicao));

        break;

      case 9:

        FaceConvex _FaceConvex=(FaceConvex)_feature.elementAt(i);

        pontosDoContorno.add(new Ponto2D(_FaceConvex.D2/2.,zPosicao));

        break;

      case 11:

        IDStraight _IDStraight=(IDStraight)_feature.elementAt(i);
        // ID lengths are subtracted, so after the OD segments the contour heads back toward
        // smaller z.
        zPosicao-=_IDStraight.L1;
        pontosDoContorno.add(new Ponto2D(_IDStraight.D1/2.,zPosicao));

        break;

      case 12:

        IDTapered _IDTapered=(IDTapered)_feature.elementAt(i);

        zPosicao-=_IDTapered.L1;
        pontosDoContorno.add(new Ponto2D(_IDTapered.D2/2.,zPosicao));

        break;

      case 13:

        IDConcave _IDConcave=(IDConcave)_feature.elementAt(i);

        D1=_IDConcave.D1;
        D2=_IDConcave.D2;
        R=_IDConcave.R;
        L1=_IDConcave.L1;

        zPosicaoAnterior=zPosicao;
        P1 = new Ponto2D(zPosicao,D1/2.);
        // P2 lies at zPosicao minus L1, so the helper's step is negative and the arc points run
        // toward smaller z.
        P2 = new Ponto2D(zPosicao-L1,D2/2.);

        // IDConcave is sampled with the convex helper and IDConvex, below, with the concave one.
        PArco=ODConvexCalacPontos(P1, P2, R);
        for(int iCirc=1;iCirc<nPontosArcos;iCirc++){
          pontosDoContorno.add(PArco.elementAt(iCirc-1));
        }

        zPosicao=zPosicaoAnterior-_IDConcave.L1;
        pontosDoContorno.add(new Ponto2D(_IDConcave.D2/2.,zPosicao));

        break;

      case 14:

        IDConvex _IDConvex=(IDConvex)_feature.elementAt(i);


        D1=_IDConvex.D1;
        D2=_IDConvex.D2;
        R=_IDConvex.R;
        L1=_IDConvex.L1;

        zPosicaoAnterior=zPosicao;
        P1 = new Ponto2D(zPosicao,D1/2.);
        P2 = new Ponto2D(zPosicao-L1,D2/2.);

        PArco=ODConcaveCalacPontos(P1, P2, R);
        for(int iCirc=1;iCirc<nPontosArcos;iCirc++){
          pontosDoContorno.add(PArco.elementAt(iCirc-1));
        }

        zPosicao=zPosicaoAnterior-_IDConvex.L1;
        pontosDoContorno.add(new Ponto2D(_IDConvex.D2/2.,zPosicao));

        break;

      case 15:

        IDContoured _IDContoured=(IDContoured)_feature.elementAt(i);

        D2=_IDContoured.D2;
        L1=(int)_IDContoured.L1;

        Ponto2D PContornoI;
        pontosDeControle=_IDContoured.pontos;
        Vector PontosCalculadosI=CalculaODContouredCSpline(
          pontosDeControle
        );

        numPontosControle=PontosCalculadosI.size();

        for(int iContoured=1;iContoured<numPontosControle;iContoured++){
          PContornoI=(Ponto2D)PontosCalculadosI.elementAt(iContoured);
          pontosDoContorno.add(PContornoI);
        }

        zPosicao-=_IDContoured.L1;
        pontosDoContorno.add(new Ponto2D(_IDContoured.D2/2.,zPosicao));
        break;

      case 16:

        GrooveSquare GrooveSquare1=(GrooveSquare)_feature.elementAt(i);

        D1=GrooveSquare1.D1;
        D2=GrooveSquare1.D2;

        // Diameters are halved and truncated to whole radii, so D1 25 gives R1 12; zPosicao and
        // the groove ends are truncated to int for the call as well.
        R1 = (int)(D1/2);
        R2 = (int)(D2/2);

        L1=(int)GrooveSquare1.L1;

        Profundidade=GrooveSquare1.Profundidade;

        Raio=GrooveSquare1.R;

        GrooveSquare((int)zPosicao,R1,(int)(L1+zPosicao),R2,(int)Profundidade,(int)Raio,i);

        // Advances by the truncated width, so an L1 of 7.6 moves z by 7.
        zPosicao+=L1;

        break;

      case 17:

        GrooveTaper grooveTaper=(GrooveTaper)_feature.elementAt(i);

        D1=grooveTaper.D1;
        D2=grooveTaper.D2;

        R1 = (int)(D1/2);
        R2 = (int)(D2/2);

        // largura local da ranhura; o campo L1 não é alterado aqui
        double L1=(int)grooveTaper.L1;

        double L2=(int)grooveTaper.Largura2;

        double Angulo=grooveTaper.Angulo;


        Raio=grooveTaper.Raio;

        GrooveTaper((int)zPosicao,R1,(int)(L1+zPosicao),R2,(int)grooveTaper.Profundidade,(int)L1,(int)L2,i,(int)Angulo,(int)Raio);

        zPosicao+=L1;

        break;


      case 18:

        GrooveRelief GrooveRelief1=(GrooveRelief)_feature.elementAt(i);

        D1=GrooveRelief1.D1;

        Profundidade=GrooveRelief1.Profundidade;

        double DA=GrooveRelief1.DA;

        double FD=GrooveRelief1.FD;

        // This assigns the local L1 declared in the GrooveTaper case, which stays in scope for the
        // rest of the switch block, so the field L1 keeps its earlier value here and in the next
        // case.
        L1=GrooveRelief1.L1;

        // This local hides the field D2 for the rest of the switch block, which is why the
        // GrooveRadial case writes this.D2.
        double D2=GrooveRelief1.D2;

        Raio=GrooveRelief1.Raio;


        double FA=GrooveRelief1.FA;

        R1 = (int)(D1/2);
        R2 = (int)(D2/2);

        // Prints these values to standard output for every GrooveRelief feature.
        System.out.println("Bea");
        System.out.println("x1:"+R1);
        System.out.println("x2:"+R2);

        GrooveRelief((int)zPosicao,R1,(int)(L1+zPosicao),R2,(int)Raio,(int)Profundidade,(int)L1,(int)DA,(int)FD,(int)FA);

        // Advances by the untruncated width, while the call above received the groove end as
        // (int)(L1+zPosicao).
        zPosicao+=GrooveRelief1.L1;
        break;


      case 19:

        GrooveRadial GrooveRadial1=(GrooveRadial)_feature.elementAt(i);


        D1=GrooveRadial1.D1;
        this.D2=GrooveRadial1.D2;

        R1 = (int)(D1/2);
        R2 = (int)(this.D2/2);

        // Again the local L1 from the GrooveTaper case, holding the truncated width.
        L1=(int)GrooveRadial1.L1;

        Profundidade=GrooveRadial1.Profundidade;

        Raio=GrooveRadial1.Raio;

        GrooveRadial((int)zPosicao,R1,(int)(L1+zPosicao),R2,(int)Profundidade,(int)L1,(int)Raio,i);


        zPosicao+=L1;

        break;

      }
    }

    int sizePontosDoContorno=pontosDoContorno.size();

    Ponto2D p2D;
    int ValZ,ValX;

    // Each point maps to (z·FatorZoom, −x·FatorZoom), so larger radii go up on screen; unlike
    // RecalculaPoligono this leaves the canvas size as it is.
    poligonoPeca.addPoint(0,0);

    for(int i=0;i<sizePontosDoContorno;i++){
      p2D=(Ponto2D)pontosDoContorno.elementAt(i);
      ValZ=(int)(p2D.z*FatorZoom);
      ValX=(int)(-p2D.x*FatorZoom);
      poligonoPeca.addPoint(ValZ,ValX);


    }

  }




  /**
   * Builds the same contour as the other constructor, then records bounding-surface marks and
   * sizes the canvas. The 400x400 size set first is replaced by RecalculaPoligono at the end.
   */
  public DesenhadorDeFeatures(Vector _feature,InfoSuperficieDelimitadora[] superficieDelimitadora){
    pontosDoContorno=new Vector(10);
    LocaisDaSuperficieDelimitadora=new Vector(2);

    this.superficieDelimitadora=superficieDelimitadora;
    // Read before the feature loop, so a null array throws NullPointerException here.
    int numSupDel=superficieDelimitadora.length;

    this.setSize(400,400);

    this._feature=_feature;
    if(_feature.isEmpty()){
      System.exit(0);
    }

    // lê a lista de features e desenha

    int size=_feature.size();

    for(int i=0;i<size;i++){
      Feature tmp=(Feature)(_feature.elementAt(i));
      int R1,R2;
      double Profundidade,Raio;
      switch(tmp.Tipo){


      case 1:

        ODStraight _ODStraight=(ODStraight)_feature.elementAt(i);

        zPosicao+=_ODStraight.L1;
        pontosDoContorno.add(new Ponto2D(_ODStraight.D1/2.,zPosicao));
        break;

      case 2:

        ODTapered _ODTapered=(ODTapered)_feature.elementAt(i);

        zPosicao+=_ODTapered.L1;
        pontosDoContorno.add(new Ponto2D(_ODTapered.D2/2.,zPosicao));
        break;

      case 3:

        ODConcave _ODConcave=(ODConcave)_feature.elementAt(i);

        D1=_ODConcave.D1;
        D2=_ODConcave.D2;
        R=_ODConcave.R;
        L1=_ODConcave.L1;

        zPosicaoAnterior=zPosicao;
        P1 = new Ponto2D(zPosicao,D1/2.);
        P2 = new Ponto2D(zPosicao+L1,D2/2.);

        PArco=ODConcaveCalacPontos(P1, P2, R);
        for(int iCirc=1;iCirc<nPontosArcos;iCirc++){
          pontosDoContorno.add(PArco.elementAt(iCirc-1));
        }

        zPosicao=zPosicaoAnterior+_ODConcave.L1;
        pontosDoContorno.add(new Ponto2D(_ODConcave.D2/2.,zPosicao));

        break;

      case 4:

        ODConvex _ODConvex=(ODConvex)_feature.elementAt(i);


        D1=_ODConvex.D1;
        D2=_ODConvex.D2;
        R=_ODConvex.R;
        L1=_ODConvex.L1;
        zPosicaoAnterior=zPosicao;
        P1 = new Ponto2D(zPosicao,D1/2.);
        P2 = new Ponto2D(zPosicao+L1,D2/2.);

        PArco=ODConvexCalacPontos(P1, P2, R);
        for(int iCirc=1;iCirc<nPontosArcos;iCirc++){
          pontosDoContorno.add(PArco.elementAt(iCirc-1));
        }

        zPosicao=zPosicaoAnterior+_ODConvex.L1;
        pontosDoContorno.add(new Ponto2D(_ODConvex.D2/2.,zPosicao));

        break;

      case 5:

        ODContoured _ODContoured=(ODContoured)_feature.elementAt(i);

        D2=_ODContoured.D2;
        L1=(int)_ODContoured.L1;
        Ponto2D PContorno;

        Vector pontosDeControle=_ODContoured.pontos;


        Vector PontosCalculados=CalculaODContouredCSpline(
          pontosDeControle
        );

        int numPontosControle=PontosCalculados.size();

        for(int iContoured=1;iContoured<numPontosControle;iContoured++){
          PContorno=(Ponto2D)PontosCalculados.elementAt(iContoured);
          pontosDoContorno.add(PContorno);
        }

        zPosicao+=_ODContoured.L1;
        pontosDoContorno.add(new Ponto2D(_ODContoured.D2/2.,zPosicao));
        break;

      case 6:

        FaceStraight _FaceStraight=(FaceStraight)_feature.elementAt(i);

        pontosDoContorno.add(new Ponto2D(_FaceStraight.D2/2.,zPosicao));

        break;

      case 7:

        FaceTapered _FaceTapered=(FaceTapered)_feature.elementAt(i);
        zPosicao+=_FaceTapered.L1;
        pontosDoContorno.add(new Ponto2D(_FaceTapered.D2/2.,zPosicao));

        break;

      case 8:

        FaceConcave _FaceConcave=(FaceConcave)_feature.elementAt(i);

        pontosDoContorno.add(new Ponto2D(_FaceConcave.D2/2.,zPosicao));

        break;

      case 9:

        FaceConvex _FaceConvex=(FaceConvex)_feature.elementAt(i);

        pontosDoContorno.add(new Ponto2D(_FaceConvex.D2/2.,zPosicao));

        break;

      case 11:

        IDStraight _IDStraight=(IDStraight)_feature.elementAt(i);
        zPosicao-=_IDStraight.L1;
        pontosDoContorno.add(new Ponto2D(_IDStraight.D1/2.,zPosicao));

        break;

      case 12:

        IDTapered _IDTapered=(IDTapered)_feature.elementAt(i);

        zPosicao-=_IDTapered.L1;
        pontosDoContorno.add(new Ponto2D(_IDTapered.D2/2.,zPosicao));

        break;

      case 13:

        IDConcave _IDConcave=(IDConcave)_feature.elementAt(i);

        D1=_IDConcave.D1;
        D2=_IDConcave.D2;
        R=_IDConcave.R;
        L1=_IDConcave.L1;

        zPosicaoAnterior=zPosicao;
        P1 = new Ponto2D(zPosicao,D1/2.);
        P2 = new Ponto2D(zPosicao-L1,D2/2.);

        PArco=ODConvexCalacPontos(P1, P2, R);
        for(int iCirc=1;iCirc<nPontosArcos;iCirc++){
          pontosDoContorno.add(PArco.elementAt(iCirc-1));
        }

        zPosicao=zPosicaoAnterior-_IDConcave.L1;
        pontosDoContorno.add(new Ponto2D(_IDConcave.D2/2.,zPosicao));

        break;

      case 14:

        IDConvex _IDConvex=(IDConvex)_feature.elementAt(i);


        D1=_IDConvex.D1;
        D2=_IDConvex.D2;
        R=_IDConvex.R;
        L1=_IDConvex.L1;

        zPosicaoAnterior=zPosicao;
        P1 = new Ponto2D(zPosicao,D1/2.);
        P2 = new Ponto2D(zPosicao-L1,D2/2.);

        PArco=ODConcaveCalacPontos(P1, P2, R);
        for(int iCirc=1;iCirc<nPontosArcos;iCirc++){
          pontosDoContorno.add(PArco.elementAt(iCirc-1));
        }

        zPosicao=zPosicaoAnterior-_IDConvex.L1;
        pontosDoContorno.add(new Ponto2D(_IDConvex.D2/2.,zPosicao));

        break;

      case 15:

        IDContoured _IDContoured=(IDContoured)_feature.elementAt(i);

        D2=_IDContoured.D2;
        L1=(int)_IDContoured.L1;

        Ponto2D PContornoI;
        pontosDeControle=_IDContoured.pontos;
        Vector PontosCalculadosI=CalculaODContouredCSpline(
          pontosDeControle
        );

        numPontosControle=PontosCalculadosI.size();

        for(int iContoured=1;iContoured<numPontosControle;iContoured++){
          PContornoI=(Ponto2D)PontosCalculadosI.elementAt(iContoured);
          pontosDoContorno.add(PContornoI);
        }

        zPosicao-=_IDContoured.L1;
        pontosDoContorno.add(new Ponto2D(_IDContoured.D2/2.,zPosicao));
        break;

      case 16:

        GrooveSquare GrooveSquare1=(GrooveSquare)_feature.elementAt(i);

        D1=GrooveSquare1.D1;
        D2=GrooveSquare1.D2;

        R1 = (int)(D1/2);
        R2 = (int)(D2/2);

        L1=(int)GrooveSquare1.L1;

        Profundidade=GrooveSquare1.Profundidade;

        Raio=GrooveSquare1.R;

        GrooveSquare((int)zPosicao,R1,(int)(L1+zPosicao),R2,(int)Profundidade,(int)Raio,i);

        zPosicao+=L1;

        break;

      case 17:

        GrooveTaper grooveTaper=(GrooveTaper)_feature.elementAt(i);

        D1=grooveTaper.D1;
        D2=grooveTaper.D2;

        R1 = (int)(D1/2);
        R2 = (int)(D2/2);

        // largura local da ranhura; o campo L1 não é alterado aqui
        double L1=(int)grooveTaper.L1;

        double L2=(int)grooveTaper.Largura2;

        double Angulo=grooveTaper.Angulo;


        Raio=grooveTaper.Raio;

        GrooveTaper((int)zPosicao,R1,(int)(L1+zPosicao),R2,(int)grooveTaper.Profundidade,(int)L1,(int)L2,i,(int)Angulo,(int)Raio);

        zPosicao+=L1;

        break;


      case 18:

        GrooveRelief GrooveRelief1=(GrooveRelief)_feature.elementAt(i);

        D1=GrooveRelief1.D1;

        Profundidade=GrooveRelief1.Profundidade;

        double DA=GrooveRelief1.DA;

        double FD=GrooveRelief1.FD;

        L1=GrooveRelief1.L1;

        double D2=GrooveRelief1.D2;

        Raio=GrooveRelief1.Raio;


        double FA=GrooveRelief1.FA;

        R1 = (int)(D1/2);
        R2 = (int)(D2/2);

        System.out.println("Bea");
        System.out.println("x1:"+R1);
        System.out.println("x2:"+R2);

        GrooveRelief((int)zPosicao,R1,(int)(L1+zPosicao),R2,(int)Raio,(int)Profundidade,(int)L1,(int)DA,(int)FD,(int)FA);

        zPosicao+=GrooveRelief1.L1;
        break;


      case 19:

        GrooveRadial GrooveRadial1=(GrooveRadial)_feature.elementAt(i);


        D1=GrooveRadial1.D1;
        this.D2=GrooveRadial1.D2;

        R1 = (int)(D1/2);
        R2 = (int)(this.D2/2);

        L1=(int)GrooveRadial1.L1;

        Profundidade=GrooveRadial1.Profundidade;

        Raio=GrooveRadial1.Raio;

        GrooveRadial((int)zPosicao,R1,(int)(L1+zPosicao),R2,(int)Profundidade,(int)L1,(int)Raio,i);


        zPosicao+=L1;
        break;

      }


      // pega o local da superfície delimitadora


      for(int iSupDel=0;iSupDel<numSupDel;iSupDel++){
        // Matches each entry's feature index against the feature's Ordem after zPosicao has moved,
        // so the mark sits at the feature's end; two entries naming one feature add two marks.
        int indiceSupDel=this.superficieDelimitadora[iSupDel].indiceDaFeature;
        if(tmp.Ordem==indiceSupDel){
          LocaisDaSuperficieDelimitadora.add(new Ponto2D(0.,zPosicao));
        }
      }

    }




    // Runs once the whole contour exists, building the polygon and sizing the canvas to it.
    RecalculaPoligono();

  }


  /**
   * Samples a natural cubic spline through the control points, with x as position and y as value.
   * It solves for second derivatives a[1..np-2], leaving a[0] and a[np-1] at 0, then evaluates
   * each interval at nPontosArcos steps. The result has (np-1)·nPontosArcos points: the first
   * control point, then samples up to one step before the last control point. Each point stores −y
   * in x and the position in z, and fewer than two control points give an empty vector.
   */
  private Vector CalculaODContouredCSpline(Vector pontosDeControle){

    Vector PontosCalculados=new Vector();

    int Zinicial=0;

    int i,npp,j,w;
    float y,
    oldy,
    t,
    oldt,
    t1,t2;

    int np=pontosDeControle.size();

    float[]d=new float[np];
    float[]x=new float[np];
    float[]h;
    float[]sub;
    float[]diag;
    float[]sup;
    float[]a;

    npp=np*nPontosArcos;

    oldy=0;
    oldt=t=Zinicial;



    if(np>0){

      for(i=0;i<np;i++){
        ControlPoint1Spline p=(ControlPoint1Spline)pontosDeControle.elementAt(i);
        x[i]=p.x;
        d[i]=p.y;
      }

      if(np>1){

        a=new float[np];
        h=new float[np];

        for(i=1;i<=np-1;i++){
          // Interval widths; h[0] stays 0 and is not read. Repeated x values give a width of 0,
          // and the float divisions by h then produce infinity or NaN.
          h[i]=x[i]-x[i-1];
        }

        // spline cúbica: resolve o sistema tridiagonal das derivadas segundas
        if(np>2){

          sub=new float[np-1];
          diag=new float[np-1];
          sup=new float[np-1];

          // Row i reads h[i]/6·a[i-1] + (h[i]+h[i+1])/3·a[i] + h[i+1]/6·a[i+1] = slope change; the
          // end second derivatives are 0, so only interior unknowns appear.
          for(i=1;i<=np-2;i++){
            diag[i]=(h[i]+h[i+1])/3;
            sup[i]=h[i+1]/6;
            sub[i]=h[i]/6;
            a[i]=(d[i+1]-d[i])/h[i+1]-(d[i]-d[i-1])/h[i];
          }
          // Overwrites a[1..np-2] with the second derivatives. With two control points this is
          // skipped and a stays zero, so the curve is the straight line between them.
          solveTridiag(sub,diag,sup,a,np-2);
        }
        oldt=x[0]+Zinicial;
        oldy=d[0];
        for(w=1;w<=np-1;w++){
          for(j=1;j<=nPontosArcos;j++){
            // t1 runs from h/nPontosArcos up to h, and t2 = h − t1 is the distance left; with
            // x=[0,10], d=[5,7] and a zero, j=1 gives t1=0.1, t2=9.9 and y=(5·9.9+7·0.1)/10=5.02.
            t1=h[w]*j/nPontosArcos; t2=h[w]-t1;
            y=((-a[w-1]/6*(t2+h[w])*t1+d[w-1])*t2+
               (-a[w]/6*(t1+h[w])*t2+d[w])*t1)/h[w];
            t=x[w-1]+t1;
            oldt+=Zinicial;
            t+=Zinicial;

            // Stores the previous sample rather than the new one, so the list starts at the first
            // control point and never reaches the last.
            PontosCalculados.add(new Ponto2D(-oldy,oldt));
            oldt=t;
            oldy=y;
          }
        }
      }
    }

    return PontosCalculados;

  }



  public void GrooveHelical(){
  }

  /**
   * Draws the groove as one arc of radius r from (z1,x1) to (z2,x2) with the concave helper,
   * adding nPontosArcos-1 points and no separate start or end point.
   */
  public void GrooveRadial(int z1, int x1, int z2, int x2, int p, int l, int r,int i){

    Vector Arco0=ODConcaveCalacPontos(
      new Ponto2D(z1,x1),new Ponto2D(z2,x2),r);

    for(int iArco0=1;iArco0<nPontosArcos;iArco0++){
      pontosDoContorno.add(Arco0.elementAt(iArco0-1));
    }

  }

  /**
   * Traces p1, p2, an arc of radius r from p2 to p3, then p3 and p4, where p1 is (x1,z1) and p4 is
   * (x2,z2). If x1 > x2, the da-angled flank of depth p starts at p1 and the fa-angled flank of
   * width fd ends at p4; otherwise the flanks swap ends. Angles are in degrees, and a zero angle
   * with a nonzero numerator makes the division infinite, which the int cast clamps to
   * Integer.MAX_VALUE or MIN_VALUE.
   */
  public void GrooveRelief(int z1, int x1, int z2, int x2,int r,int p,int l,int da,int fd,int fa){

    Ponto2D p1;
    Ponto2D p2;
    Ponto2D p3;
    Ponto2D p4;

    int p1z,p1x,p2z,p2x,p3z,p3x,p4z,p4x;

    System.out.println("OOII");

    if(x1>x2){

      p1z=z1;
      p1x=x1;

      // With p 2 and da 45, tan is about 1, so p2 sits 2 further out in radius and 2 further along
      // z than p1.
      p2z=(int)(p1z+p/Math.tan(Math.toRadians(da)));
      p2x=p1x+p;

      p4z=z2;
      p4x=x2;

      p3z=p4z+fd;
      p3x=(int)(p4x+fd/Math.tan(Math.toRadians(fa)));

      // These points hold radius in x and axial position in z, while the arc call below passes
      // them in the helper's axial-first order.
      p1 = new Ponto2D(p1x,p1z);
      p2 = new Ponto2D(p2x,p2z);
      p3 = new Ponto2D(p3x,p3z);

      Vector Arco0=ODConcaveCalacPontos(
        new Ponto2D(p2z,p2x),new Ponto2D(p3z,p3x),r);


      pontosDoContorno.add(p1);
      pontosDoContorno.add(p2);

      for(int iArco0=1;iArco0<nPontosArcos;iArco0++){
        pontosDoContorno.add(Arco0.elementAt(iArco0-1));
      }

      pontosDoContorno.add(p3);
      pontosDoContorno.add(new Ponto2D(p4x,p4z));

    }else{

      p1z=z1;
      p1x=x1;

      p4z=z2;
      p4x=x2;

      // Mirrored layout: the fd/fa flank starts at p1 toward smaller z, and the da flank ends at
      // p4.
      p2z=p1z-fd;
      p2x=(int)(p1x+fd/Math.tan(Math.toRadians(fa)));

      p3z=(int)(p4z-p/Math.tan(Math.toRadians(da)));
      p3x=p4x+p;

      p1 = new Ponto2D(p1x,p1z);
      p2 = new Ponto2D(p2x,p2z);
      p3 = new Ponto2D(p3x,p3z);
      p4 = new Ponto2D(p4x,p4z);


      Vector Arco0=ODConcaveCalacPontos(
        new Ponto2D(p2z,p2x),new Ponto2D(p3z,p3x),r);

      pontosDoContorno.add(p1);
      pontosDoContorno.add(p2);

      for(int iArco0=1;iArco0<nPontosArcos;iArco0++){
        pontosDoContorno.add(Arco0.elementAt(iArco0-1));
      }

      pontosDoContorno.add(p3);
      pontosDoContorno.add(p4);

    }

  }

  /**
   * Traces a rectangular groove of depth p below radius x1 between z1 and z2, with corner fillets
   * of radius r. The path goes down to p1, arcs to p2 on the floor, runs along the floor to p3,
   * arcs to p4 and rises to p5. For z1 10, z2 20, x1 25, p 5 and r 1 it gives (radius, z) points
   * (25,10), (21,10), (20,11), (20,19), (21,20) and (25,20).
   */
  public void GrooveSquare(double z1, double x1, double z2, double x2,double p, double r, int i){
    Ponto2D p0;
    Ponto2D p1;
    Ponto2D p2;
    Ponto2D p3;
    Ponto2D p4;
    Ponto2D p5;

    p0 = new Ponto2D(x1,z1);
    p1 = new Ponto2D(x1-p+r,z1);
    p2 = new Ponto2D(x1-p, z1+r);
    p3 = new Ponto2D(x1-p, z2-r);
    p4 = new Ponto2D(x1-p+r, z2);
    p5 = new Ponto2D(x1, z2);


    // Arc ends are passed axial-first, as the helper expects; each arc adds nPontosArcos-1 points
    // between its two corners.
    Vector Arco0=ODConcaveCalacPontos(
      new Ponto2D(p1.z,p1.x),new Ponto2D(p2.z,p2.x),r);


    Vector Arco1=ODConcaveCalacPontos(
      new Ponto2D(p3.z,p3.x),new Ponto2D(p4.z,p4.x),r);

    pontosDoContorno.add(p0);
    pontosDoContorno.add(p1);

    for(int iArco0=1;iArco0<nPontosArcos;iArco0++){
      pontosDoContorno.add(Arco0.elementAt(iArco0-1));
    }
    pontosDoContorno.add(p2);
    pontosDoContorno.add(p3);
    for(int iArco1=1;iArco1<nPontosArcos;iArco1++){
      pontosDoContorno.add(Arco1.elementAt(iArco1-1));
    }
    pontosDoContorno.add(p4);
    pontosDoContorno.add(p5);


  }

  /**
   * Traces a groove whose walls run from width l1 at radius x1 to width l2 at the floor, with
   * fillets of radius r where walls meet the floor. p and r are negated first, so the floor lies p
   * inside x1 and the fillet angle a1 comes out negative for positive inputs. For z1 0, x1 20, p
   * 4, l1 10 and l2 6, the floor corners are (16,2) and (16,8) and the end is (20,10) as (radius,
   * z).
   */
  public void GrooveTaper(int z1, int x1, int z2, int x2,
                          int p,int l1,int l2, int i, int a, int r){

    p=-p;
    r=-r;
    Ponto2D p1;
    Ponto2D p2;
    Ponto2D p3;
    Ponto2D p4;

    Ponto2D p5;
    Ponto2D p6;

    int p1z,p1x,p2z,p2x,p3z,p3x,p4x,p4z,p5x,p5z,p6x,p6z;

    double a1;

    p1z=z1;
    p1x=x1;

    // (l1-l2)/2 is integer division, so l1 10 and l2 5 put p3 2 along instead of 2.5.
    p3z=p1z+(int)(l1-l2)/2;

    p3x=p1x+p;

    a1=Math.atan((l1-l2)/2.0/r);

    // p2 and p5 are where the fillets meet the walls, offset from the floor corners by r·sin(a1)
    // along z and r − r·cos(a1) in radius, each truncated to int.
    p2z=(int)(p3z-r*Math.sin(a1));
    p2x=(int)(p3x-r+r*Math.cos(a1));

    p4z=p3z+l2;

    p4x=p3x;

    p5z=p2z+(int)(l2+2*r*Math.sin(a1));
    p5x=p2x;

    p6z=p1z+l1;
    p6x=p1x;

    p1 = new Ponto2D(p1x,p1z);
    p2 = new Ponto2D(p2x,p2z);
    p3 = new Ponto2D(p3x,p3z);
    p4 = new Ponto2D(p4x,p4z);
    p5 = new Ponto2D(p5x,p5z);
    p6 = new Ponto2D(p6x,p6z);


    Vector Arco0=ODConcaveCalacPontos(
      new Ponto2D(p2.z,p2.x),new Ponto2D(p3.z,p3.x),r);


    Vector Arco1=ODConcaveCalacPontos(
      new Ponto2D(p4.z,p4.x),new Ponto2D(p5.z,p5.x),r);

    pontosDoContorno.add(p1);
    pontosDoContorno.add(p2);
    for(int iArco0=1;iArco0<nPontosArcos;iArco0++){
      pontosDoContorno.add(Arco0.elementAt(iArco0-1));
    }
    pontosDoContorno.add(p3);
    pontosDoContorno.add(p4);

    for(int iArco1=1;iArco1<nPontosArcos;iArco1++){
      pontosDoContorno.add(Arco1.elementAt(iArco1-1));
    }
    pontosDoContorno.add(p5);
    pontosDoContorno.add(p6);

  }


  /**
   * Samples an arc of radius R between P1 and P2, given with axial position in x and radius in z.
   * Of the two centres from Arcos it keeps the one with the larger z, then steps from P1.x toward
   * P2.x in span/nPontosArcos increments. Each point is placed at centre z minus the calculaKy
   * chord height and stored as (radius, axial). Both ends are excluded: P1.x 10 and P2.x 30 give
   * steps of 0.2, from 10.2 to 29.8.
   */
  public Vector ODConcaveCalacPontos(Ponto2D P1,Ponto2D P2, double R){

    double L1=P2.x-P1.x;

    double zPosicao=P1.x;
    Vector PontosDoArco=new Vector(nPontosArcos);

    // Calcula centros


    arcos = new Arcos(P1,P2,R);
    P0a=arcos.getCentro1();
    P0b=arcos.getCentro2();

    // Fixa o centro desejado
    if(P0a.z>P0b.z){
      P0=P0a;
    }else{
      P0=P0b;
    }


    // Calcula pontos do contorno

    FatorPorcento=L1/nPontosArcos;

    for(int iCirc=1;iCirc<nPontosArcos;iCirc++){

      zPosicao+=FatorPorcento;
      // calcula x
      Ky=calculaKy(zPosicao,P0.x,P0.z,R);
      PontosDoArco.add(new Ponto2D(P0.z-Ky,zPosicao));

    }


    return PontosDoArco;

  }

  /**
   * Mirror of ODConcaveCalacPontos: keeps the centre with the smaller z (P0a on a tie) and adds
   * the chord height instead of subtracting it.
   */
  public Vector ODConvexCalacPontos(Ponto2D P1,Ponto2D P2, double R){


    double L1=P2.x-P1.x;

    double zPosicao=P1.x;
    Vector PontosDoArco=new Vector(nPontosArcos);

    // Calcula centros


    arcos = new Arcos(P1,P2,R);
    P0a=arcos.getCentro1();
    P0b=arcos.getCentro2();

    // Fixa o centro desejado
    if(P0a.z>P0b.z){
      P0=P0b;
    }else{
      P0=P0a;
    }


    // Calcula pontos do contorno

    FatorPorcento=L1/nPontosArcos;

    for(int iCirc=1;iCirc<nPontosArcos;iCirc++){

      zPosicao+=FatorPorcento;
      // calcula x
      Ky=calculaKy(zPosicao,P0.x,P0.z,R);
      PontosDoArco.add(new Ponto2D(P0.z+Ky,zPosicao));

    }


    return PontosDoArco;

  }




  /**
   * Rebuilds poligonoPeca from the current contour, so it must run again after the contour or
   * FatorZoom changes. The canvas is resized to the largest screen z and y plus the draw offsets
   * and a 10-pixel margin. Positive radii give negative screen y, leaving TamanhoX at 0, so points
   * reaching z 120 at radius 25 give a 140 by 110 canvas.
   */
  public void RecalculaPoligono(){
    int sizePontosDoContorno=pontosDoContorno.size();
    poligonoPeca=new Polygon();

    Ponto2D p2D;
    int ValZ,ValX;

    poligonoPeca.addPoint(0,0);

    int TamanhoX=0;
    int TamanhoZ=0;

    for(int i=0;i<sizePontosDoContorno;i++){
      p2D=(Ponto2D)pontosDoContorno.elementAt(i);
      ValZ=(int)(p2D.z*FatorZoom);
      ValX=(int)(-p2D.x*FatorZoom);
      poligonoPeca.addPoint(ValZ,ValX);

      if(ValZ>TamanhoZ) TamanhoZ=ValZ;
      if(ValX>TamanhoX) TamanhoX=ValX;
    }

    this.setSize(TamanhoZ+Xpos+10,TamanhoX+Ypos+10);

  }



  /**
   * Returns sqrt(r² − (x−x0)²), the height of the circle above its centre at offset x − x0; r 5
   * and offset 3 give 4, and an offset beyond r gives NaN.
   */
  public double calculaKy (double x, double x0, double y0, double r){

    return Math.sqrt(r*r-(x-x0)*(x-x0));

  }

  /**
   * Draws the outline in red with a 3-pixel stroke after shifting the origin by (Xpos, Ypos), then
   * restores the colour with a 1-pixel stroke. Each bounding-surface mark is drawn as a line from
   * the axis 100 pixels upward at z·FatorZoom, still under the same translation.
   */
  public void paint(Graphics g){

    Graphics2D g2D = (Graphics2D)g;

    Color oldColor =g2D.getColor();

    g2D.setStroke(new BasicStroke(3));
    g2D.setColor(Color.RED);

    g2D.translate(Xpos,Ypos);
    g2D.drawPolygon(poligonoPeca);

    g2D.setStroke(new BasicStroke(1));
    g2D.setColor((oldColor));

    size=LocaisDaSuperficieDelimitadora.size();
    for(int i=0;i<size;i++){
      g2D.drawLine(
        (int)(((Ponto2D)LocaisDaSuperficieDelimitadora.elementAt(i)).z*FatorZoom),0,
        (int)(((Ponto2D)LocaisDaSuperficieDelimitadora.elementAt(i)).z*FatorZoom),
        -100
      );

    }

  }


  /**
   * Solves a tridiagonal system in place by forward elimination and back substitution, using
   * indices 1..n only; the solution replaces b, and sub and diag are changed. No pivoting is done,
   * but for the spline rows each diagonal exceeds the sum of its neighbours when widths are
   * positive, keeping pivots nonzero. With n=1 only b[1]/=diag[1] runs.
   */
  public static void solveTridiag(float sub[],float diag[],float sup[],
                                  float b[],int n){
    int i;
    /* solve tridagonal system; sub = sub-diagonal, diag = diagonal
       sup = super-diagonal,b =right hand side */

    for (i=2;i<=n;i++) {
      sub[i] /= diag[i-1];
      diag[i] = diag[i] - sub[i]*sup[i-1];
      b[i] -= sub[i]*b[i-1];
    }
    b[n] /= diag[n];
    for (i=n-1;i>=1;i--) b[i]=(b[i]-sup[i]*b[i+1])/diag[i];
  }


}
