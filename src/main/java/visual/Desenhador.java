/*
 * Builds a 2D outline of a turned part from the feature list held by the WebCAPP instance and
 * draws it on a Swing panel. makePolygon walks the features in order, moving the shared axial
 * position zPosicao and appending points to pontosDoContorno. Arcs come from the two arc samplers,
 * contoured profiles from a natural cubic spline solved by solveTridiag, and grooves from the
 * Groove methods, which append straight into that shared list. RecalculaPoligono then turns the
 * list into a zoomed Polygon and sizes the panel. paint draws according to the state string, which
 * setState changes before asking for a repaint.
 */
package visual;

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
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.util.Vector;

import javax.swing.JPanel;

import pontos.Arcos;
import pontos.ControlPoint1Spline;
import pontos.Ponto2D;

import welnetor.InfoDecomposicaoOrientadaAGeometria;
import welnetor.InfoSuperficieDelimitadora;
import welnetor.WebCAPP;

public class Desenhador extends JPanel{

	/**
	 * Hold the dimensions of the last arc, groove or contoured feature that makePolygon read; Ky
	 * and FatorPorcento are scratch values left by the arc samplers.
	 */
	double						D1,D2,L1,R,Ky,FatorPorcento, FatorZoom;
	/**
	 * Margin added twice to the blank length and diameter when paint derives a panel size.
	 */
	public int					delta = 20;
	Arcos 						arcos;
	Ponto2D 					P0,P0a,P0b,P1,P2;	
	double 						zPosicaoAnterior;						
	/**
	 * Xpos and Ypos offset the drawn polygon inside the panel; nPontosArcos is the number of steps
	 * per arc or spline interval, so an arc yields nPontosArcos-1 interior points.
	 */
	int 		 				Xpos = 10, Ypos = 100,  size, nPontosArcos = 100;
	double		 				zPosicao = 0, diametroZero = 0.001;
	/**
	 * Cached outline; drawOriginalFeatures builds it only while it is null.
	 */
	Polygon 					poligonoPeca;
	/**
	 * Matched with == in paint, so it must hold the same literal strings used there, as the
	 * constructor's "ORIGINAL" does.
	 */
	public String				state;
	public WebCAPP 				_webCAPP;        
	/**
	 * pontosDoContorno is null until makePolygon creates it, so the Groove methods and
	 * RecalculaPoligono need makePolygon to have run first.
	 */
	Vector 						LocaisDaSuperficieDelimitadora, pontosDoContorno, PArco;
	InfoSuperficieDelimitadora 	superficieDelimitadora[];
	Ponto2D 					PontosDaSuperficieDelimitadora[];
	public int 					var;

	Vector 			   	_feature;
	
	public Desenhador(WebCAPP webCAPPTmp) {
		FatorZoom = 1;
		 _webCAPP = webCAPPTmp;
      	 state = "ORIGINAL"; //GUARDA O ESTADO ATUAL, i.e, ORIGINAL, DOG, DOO OU DOS
	}


	/**
	 * Natural cubic spline through the control points (x from p.x, value from p.y): solves for
	 * second derivatives a[1..np-2] with both end ones left at 0, then samples each interval at
	 * nPontosArcos steps. Each emitted point is the previous sample, stored as (-value, position),
	 * so the first control point is emitted and the last sample is not. For np=3 this gives 2*100
	 * points. The points carry the control points' own x values as axial positions.
	 */
	private Vector CalculaODContouredCSpline(Vector pontosDeControle){
		Vector PontosCalculados = new Vector();
		int Zinicial = 0;
		int np=pontosDeControle.size();
		float d[]=new float[np];
		float x[]=new float[np];
			
		float t	= Zinicial;
		float oldt = 0 + Zinicial;
		float y;
		float oldy = 0;
		int npp=np*nPontosArcos;
			
		// No control points gives an empty list.
		if(np<=0) {
			return PontosCalculados;
        }

		for(int i=0;i<np; i++) {
			ControlPoint1Spline p=(ControlPoint1Spline)pontosDeControle.elementAt(i);
			x[i]=p.x;
			d[i]=p.y;
		}

		// One control point has no interval to sample, so the list stays empty.
		if(np<=1) {
			return PontosCalculados;
        }
			
		float a[]=new float[np];
		float h[]=new float[np];
			
		// h[i] is the width of interval i; h[0] stays 0 and is never used as a divisor.
		for(int i=1; i<=np-1; i++) {
			h[i]=x[i]-x[i-1];//f(x,i)-f(x,i-1)
		}
		// With only two points there are no interior unknowns, so a stays all zero and each
		// segment is a straight line.
		if(np>2){
			int ts=np-1;
			float sub[]=new float[ts] ;
			float diag[]=new float[ts];
			float sup[]=new float[ts];
			for(int i=1;i<=np-2; i++) {
					diag[i] = (h[i]+h[i+1])/3f;
					sup[i] = h[i+1]/6f;
					sub[i] = h[i]/6f;
					// Right-hand side is the change in slope across point i; diag, sup and sub are
					// the usual spline coefficients, 1-based to match solveTridiag.
					a[i] = (d[i+1]-d[i])/h[i+1] - (d[i]-d[i-1])/h[i];
			}
			// Overwrites a[1..np-2] with the second derivatives; with strictly increasing x each
			// diag entry exceeds sub+sup, so no pivot is zero.
			solveTridiag(sub, diag, sup,a,np-2);
		}
		//  note a[0]=a[np-1]=0; 
		oldt = x[0]+Zinicial;
		// Starts the lagging point at the first control point, so that point is what the first
		// loop pass emits.
		oldy = d[0];
		for(int w=1;w<=np-1; w++){
			for(int j=1; j<=nPontosArcos; j++){

        		//  Cubic Spline.
        		float t1 = h[w]*j/(float)nPontosArcos;
        		// t1 is the distance from the interval's left point, t2 the distance to its right
        		// point; at t1=0 the formula gives d[w-1], and at t1=h[w] it gives d[w].
        		float t2 = h[w]-t1;
        		float y11 = (-a[w-1]/(float)6*(t2+h[w])*t1+d[w-1])*t2;
        		float y21 = (-a[w]/(float)6*(t1+h[w])*t2+d[w])*t1;
        		y =(y11+y21)/h[w];
				t = x[w-1]+t1; 
				oldt += (float)Zinicial;
				t +=(float)(Zinicial);
				// Zinicial is 0, so the additions above leave oldt and t unchanged.
				PontosCalculados.add(new Ponto2D(-oldy,oldt));
				oldt = t;
				oldy = y;
			}
		}	
		return PontosCalculados;
	}
	
	@SuppressWarnings("unchecked")
	public void GrooveHelical(){ 
	}

	/**
	 * Samples an arc of radius r from (z1,x1) to (z2,x2) with the concave sampler and appends its
	 * nPontosArcos-1 points; no endpoint is added here, makePolygon's later features supply the
	 * next point.
	 */
	@SuppressWarnings("unchecked")
	public void GrooveRadial(int z1, int x1, int z2, int x2, int p, int l, int r, int i){ 
		Vector 			Arco0;
		int 			iArco0;
		
		// Endpoints are built with axial position first, the order the arc samplers read.
		Arco0 = this.ODConcaveCalacPontos(new Ponto2D(z1,x1), new Ponto2D(z2,x2), r);  
		for (iArco0 = 1;iArco0<nPontosArcos; iArco0++){
			pontosDoContorno.add(Arco0.elementAt(iArco0-1));
        }
	}


	/**
	 * Relief groove made of a chamfer, a radius-r arc and another chamfer; the branch depends on
	 * whether the start radius x1 exceeds the end radius x2. Angles da and fa are in degrees. An
	 * angle of 0 makes tan zero, so the double division gives infinity and the int cast clamps it
	 * to Integer.MAX_VALUE.
	 */
	@SuppressWarnings("unchecked")
	public void GrooveRelief(int z1, int x1, int z2, int x2, int r, int p, int l, int da, int fd, int fa){ 
		
		Vector 			Arco0;
		int 			iArco0;
		int				p1z, p1x, p2z, p2x, p3z, p3x, p4z, p4x;
	
		Ponto2D			p1, p2, p3, p4;
		System.out.println("OOII");
	
		// Start radius larger: p2 rises p from p1 and moves p/tan(da) axially; p3 sits fd past p4
		// axially and fd/tan(fa) off it radially.
		if(x1>x2){
			p1z = z1;  
			p1x = x1;
			p2z = (int)(p1z+p/Math.tan(Math.toRadians(da)));
			p2x = p1x+p;
			p4z = z2;
			p4x = x2;
			p3z = p4z+fd;
			p3x = (int)(p4x+fd/Math.tan(Math.toRadians(fa)));;
	
			// Contour points take radius first; the arc call below swaps to axial first.
			p1 = new Ponto2D(p1x,p1z);
			p2 = new Ponto2D(p2x,p2z);
			p3 = new Ponto2D(p3x,p3z);
			p4 = new Ponto2D(p4x,p4z);

			Arco0 = this.ODConcaveCalacPontos(new Ponto2D(p2z,p2x), new Ponto2D(p3z,p3x), r);  
			pontosDoContorno.add(p1);
			pontosDoContorno.add(p2);
			for (iArco0 = 1;iArco0<nPontosArcos; iArco0++){
				pontosDoContorno.add(Arco0.elementAt(iArco0-1));
            }
			pontosDoContorno.add(p3);
			pontosDoContorno.add(p4);
		}else{
			p1z = z1;  
			p1x = x1;
			p4z = z2;
			p4x = x2;
			// Other branch: p2 steps fd back from p1 axially, and p3 lies p/tan(da) before p4
			// axially and p above it radially.
			p2z = p1z-fd;
			p2x = (int)(p1x+fd/Math.tan(Math.toRadians(fa)));;
			
			p3z = (int)(p4z-p/Math.tan(Math.toRadians(da)));
			p3x = p4x+p;
			
	
			p1 = new Ponto2D(p1x,p1z);
			p2 = new Ponto2D(p2x,p2z);
			p3 = new Ponto2D(p3x,p3z);
			p4 = new Ponto2D(p4x,p4z);

			Arco0 = this.ODConcaveCalacPontos(new Ponto2D(p2z,p2x), new Ponto2D(p3z,p3x), r);  
			pontosDoContorno.add(p1);
			pontosDoContorno.add(p2);
			for (iArco0 = 1;iArco0<nPontosArcos; iArco0++){
				pontosDoContorno.add(Arco0.elementAt(iArco0-1));
            }
			pontosDoContorno.add(p3);
			pontosDoContorno.add(p4);
		}
	}
	

	/**
	 * Square groove of depth p with rounded bottom corners of radius r, from z1 to z2 at surface
	 * radius x1. Example x1=20, p=5, r=1, z1=0, z2=10 gives p0(20,0), p1(16,0), p2(15,1),
	 * p3(15,9), p4(16,10), p5(20,10), with an arc sampled between p1-p2 and p3-p4.
	 */
	@SuppressWarnings("unchecked")
	public void GrooveSquare(double z1, double x1, double z2, double x2, double p, double r, int i){ 
		Vector 			Arco0, Arco1;
		int 			iArco0, iArco1;
		Ponto2D			p1, p2, p3, p4, p5, p0;
		
		p0 = new Ponto2D(x1,z1);
		p1 = new Ponto2D(x1-p+r, z1);
		p2 = new Ponto2D(x1-p, z1+r);
		p3 = new Ponto2D(x1-p, z2-r);
		p4 = new Ponto2D(x1-p+r, z2);
		p5 = new Ponto2D(x1, z2);

		// Corner endpoints are passed with coordinates swapped, axial first, as the sampler
		// expects.
		Arco0 = this.ODConcaveCalacPontos(new Ponto2D(p1.z,p1.x), new Ponto2D(p2.z,p2.x), r);  
		Arco1 = this.ODConcaveCalacPontos(new Ponto2D(p3.z,p3.x), new Ponto2D(p4.z,p4.x), r);  
		
		pontosDoContorno.add(p0);
		pontosDoContorno.add(p1);
		for (iArco0 = 1;iArco0<nPontosArcos; iArco0++){
			pontosDoContorno.add(Arco0.elementAt(iArco0-1));
        }
		pontosDoContorno.add(p2);
		pontosDoContorno.add(p3);
        for (iArco1 = 1;iArco1<nPontosArcos; iArco1++){
			pontosDoContorno.add(Arco1.elementAt(iArco1-1));
        } 
		pontosDoContorno.add(p4);
		pontosDoContorno.add(p5);

		
	}
	
	
	/**
	 * Tapered groove: top width l1 at radius x1, bottom width l2 at depth p, with arcs of radius r
	 * where the flanks meet the bottom. Points run p1, p2, arc, p3, p4, arc, p5, p6.
	 */
	@SuppressWarnings("unchecked")
	public void GrooveTaper(int z1, int x1, int z2, int x2, int p, int l1, int l2, int i, int a, int r){ 
		Vector 			Arco0, Arco1;
		int 			iArco0, iArco1;
		int				p1z, p1x, p2z, p2x, p3z, p3x, p4z, p4x, p5z, p5x, p6z, p6x;
		Ponto2D			p1, p2, p3, p4, p5, p6;
		
		// Negating p puts the bottom at x1 minus the depth; negating r also flips the sign of
		// theta below.
		p = -p;
		r = -r;
		
		p1z = z1;  
		p1x = x1;

		// Integer division: the bottom is centred with the half width difference truncated, so
		// l1-l2=5 gives an offset of 2.
		p3z = p1z+(l1-l2)/2;
		p3x = p1x + p; 
		// Uses 2.0 so this ratio is not truncated. Example l1=10, l2=4, r=-1 gives atan(3/-1) of
		// about -1.249 rad.
		double theta = Math.atan(((l1-l2)/2.0)/r);

		// Continuing the example (z1=0, x1=20, depth 5): p3=(15,3), so p2z=(int)(3-0.949)=2 and
		// p2x=(int)(16-0.316)=15.
		p2z = (int) (p3z - r*Math.sin(theta));
		p2x = (int) (p3x - r + r*Math.cos(theta));
		
		p4z = p3z + l2;
		p4x = p3x;
		
		// In the example p5z = 2 + (int)(4+1.897) = 7, matching p4z, and p6 closes back at radius
		// 20, z 10.
		p5z = p2z + (int)(l2+2*r*Math.sin(theta));
		p5x = p2x;

		p6z = p1z +l1;
		p6x = p1x;
	
		p1 = new Ponto2D(p1x,p1z);
		p2 = new Ponto2D(p2x,p2z);
		p3 = new Ponto2D(p3x,p3z);
		p4 = new Ponto2D(p4x,p4z);
		p5 = new Ponto2D(p5x,p5z);
		p6 = new Ponto2D(p6x,p6z);
		
		
		Arco0 = this.ODConcaveCalacPontos(new Ponto2D(p2.z,p2.x), new Ponto2D(p3.z,p3.x), r);  
		Arco1 = this.ODConcaveCalacPontos(new Ponto2D(p4.z,p4.x), new Ponto2D(p5.z,p5.x), r);  
		
		pontosDoContorno.add(p1);
		pontosDoContorno.add(p2);
		for (iArco0 = 1;iArco0<nPontosArcos; iArco0++){
			pontosDoContorno.add(Arco0.elementAt(iArco0-1));
        }
        pontosDoContorno.add(p3);
		pontosDoContorno.add(p4);
        for (iArco1 = 1;iArco1<nPontosArcos; iArco1++){
			pontosDoContorno.add(Arco1.elementAt(iArco1-1));
        }
		pontosDoContorno.add(p5);
		pontosDoContorno.add(p6);	
	}

	/**
	 * Samples nPontosArcos-1 points strictly between P1 and P2 on a circle of radius R, reading
	 * P1.x and P2.x as the axial range. Example P1.x=0, P2.x=10 gives steps of 0.1 at 0.1 through
	 * 9.9. It also overwrites the fields arcos, P0a, P0b, P0, FatorPorcento and Ky.
	 */
	public Vector ODConcaveCalacPontos(Ponto2D P1,Ponto2D P2,double R){
			double  L1 = P2.x-P1.x, zPosicao = P1.x;
			Vector  PontosDoArco = new Vector(nPontosArcos);
			
			arcos = new Arcos(P1,P2,R);
			P0a    = arcos.getCentro1();
			P0b    = arcos.getCentro2();
			// Of Arcos' two candidate centres, the one with the larger z is kept, and points lie
			// below it at P0.z-Ky.
			if (P0a.z > P0b.z) P0 = P0a;
			else P0 = P0b;

		 	FatorPorcento = L1/nPontosArcos;
			for(int iCirc=1; iCirc<nPontosArcos; iCirc++){
				zPosicao = zPosicao + FatorPorcento;
				Ky = calculaKy(zPosicao, P0.x, P0.z, R);
				// Stored radial first, axial second, the order contour points use.
				PontosDoArco.add(new Ponto2D(P0.z-Ky, zPosicao));
			}
			return PontosDoArco;
	}
	
	/**
	 * Same sampling as the concave version, but it keeps the centre with the smaller z and places
	 * points above it at P0.z+Ky.
	 */
	public Vector ODConvexCalacPontos(Ponto2D P1,Ponto2D P2,double R){
			double  L1 = P2.x-P1.x, zPosicao = P1.x;
			Vector  PontosDoArco = new Vector(nPontosArcos);
			
			arcos = new Arcos(P1,P2,R);
			P0a    = arcos.getCentro1();
			P0b    = arcos.getCentro2();
			if (P0a.z > P0b.z) P0 = P0b;
			else P0 = P0a;
			FatorPorcento = L1/nPontosArcos;
			for(int iCirc=1; iCirc<nPontosArcos; iCirc++){
				zPosicao = zPosicao + FatorPorcento;
				Ky = calculaKy(zPosicao, P0.x, P0.z, R);
				PontosDoArco.add(new Ponto2D(P0.z+Ky, zPosicao));
			}
		return PontosDoArco;
	}
	/**
	 * Converts every contour point to screen coordinates and resizes the panel to the largest
	 * values seen plus the offsets and a margin of 10.
	 */
	public void RecalculaPoligono(){
	
	       int sizePontosDoContorno = pontosDoContorno.size();
	       poligonoPeca = new Polygon();
		   // The polygon always begins at the origin of the part.
		   poligonoPeca.addPoint(0,0);
		   int TamanhoX = 0;
		   int TamanhoZ = 0;
		   for(int i=0; i < sizePontosDoContorno; i++){
		   	 Ponto2D p2D = (Ponto2D)pontosDoContorno.elementAt(i);
             int ValZ    = (int)(p2D.z*FatorZoom);
		     // Radius is negated because Swing's y grows downward, so larger radii draw higher;
		     // TamanhoX therefore grows only for points with negative x.
		     int	ValX    = (int)(-p2D.x*FatorZoom);
		     poligonoPeca.addPoint(ValZ, ValX);
		     if(ValZ > TamanhoZ) TamanhoZ = ValZ;
		     if(ValX > TamanhoX) TamanhoX = ValX;
           }
	   		this.setSize(TamanhoZ+Xpos+10, TamanhoX+Ypos+10);
	   	}

	/**
	 * Height of a circle centred at (x0,y0) above its centre at x: r=5, x-x0=3 gives 4; when
	 * |x-x0| exceeds r, Math.sqrt returns NaN.
	 */
	public double calculaKy(double x, double x0, double y0, double r){

		return Math.sqrt(r*r-(x-x0)*(x-x0));
	}

	
  public void drawDOG(Graphics2D g2d){}


  public void drawDOO(Graphics2D g2d){}
  

  public void drawDOS(Graphics2D g2d){}
  

  /**
   * Draws fixed shapes (a diagonal line, a 200-pixel square and a 50-pixel square) that do not
   * depend on any feature.
   */
  public void drawNormalizedFeatures(Graphics2D g2d){
	g2d.drawLine(10,10, 100, 100);
	g2d.drawRect(0,0,200, 200);
	int x[] = {0,0,50,50};
	int y[] = {0,50,50,0};
	g2d.drawPolygon(x,y,4);
  }

  public void drawOriginalFeatures(Graphics2D g2d){
  	   // Built once; a later change to the feature list shows only after poligonoPeca is cleared
  	   // or makePolygon runs again.
  	   if(poligonoPeca == null){ 
  	   		makePolygon();
  	   }
   	    // Shifts the origin so that points drawn above y=0 (positive radii) stay inside the panel.
   	    g2d.translate(Xpos,Ypos);  
		g2d.drawPolygon(poligonoPeca);
		revalidate();	  
  }

  /**
   * Walks the original feature list in order; Tipo picks the case, and any value without a case
   * adds nothing. Outer features advance zPosicao by L1, inner ones (11 to 15) move it back by L1,
   * and faces 6, 8 and 9 keep it, giving a radial step.
   */
  public void makePolygon(){
      Vector _feature = _webCAPP.infoFeature._featureOriginal;
	  double L1, D2, P, DA, FD, FA;
      int  R1, R2, x1, z1, x2, z2, a, p, l, l1, l2, r, da, fd, fa;
	  pontosDoContorno = new Vector();
      int size = _feature.size();
      double Ang, Raio, L2;
      for(int i=0; i<size; i++){
		Feature tmp = (Feature)_feature.elementAt(i);
	    switch(tmp.Tipo){
	        case 1: // ODStraight
	            ODStraight oDStraight = (ODStraight)_feature.elementAt(i);
			  	// The point marks the end of the segment; its start is the previous feature's last
			  	// point.
			  	zPosicao = zPosicao + oDStraight.L1;
			  	pontosDoContorno.add(new Ponto2D(oDStraight.D1/2, zPosicao ));
			    break;
	        case 2: // ODTapered
	            ODTapered oDTapered = (ODTapered)_feature.elementAt(i);
			  	zPosicao = zPosicao + oDTapered.L1;
			  	pontosDoContorno.add(new Ponto2D(oDTapered.D2/2,zPosicao));
			    break;
	        case 3: // ODConcave

	            ODConcave oDConcave = (ODConcave)_feature.elementAt(i);
				D1 = oDConcave.D1;
			  	this.D2 = oDConcave.D2;
			  	R = oDConcave.R; 
			  	this.L1 = oDConcave.L1;
			  	// The arc samplers shadow zPosicao with a local, so the saved value matches the
			  	// field; the end is rebuilt from it after sampling.
			  	zPosicaoAnterior = zPosicao;
			  	P1 = new Ponto2D(zPosicao, D1/2);
			  	P2 = new Ponto2D(zPosicao+this.L1, this.D2/2);
			  	PArco = this.ODConcaveCalacPontos(P1, P2, R);
        		// Copies all nPontosArcos-1 sampled points, indices 0 to 98 with the default 100.
        		for(int iCirc=1; iCirc<nPontosArcos; iCirc++){
					pontosDoContorno.add(PArco.elementAt(iCirc-1));
			    }
			  	zPosicao = zPosicaoAnterior + oDConcave.L1;
			  	// Adds the exact end point at D2/2, which the sampler never emits.
			  	pontosDoContorno.add(new Ponto2D(oDConcave.D2/2, zPosicao));
			    break;
	        case 4: // ODConvex
	            ODConvex oDConvex = (ODConvex)_feature.elementAt(i);
				D1 = oDConvex.D1;
			  	this.D2 = oDConvex.D2;
			  	R = oDConvex.R; 
			  	this.L1 = oDConvex.L1;
			  	zPosicaoAnterior = zPosicao;
			  	P1 = new Ponto2D(zPosicao, D1/2);
			  	P2 = new Ponto2D(zPosicao + this.L1, this.D2/2);
			  	PArco = this.ODConvexCalacPontos(P1, P2, R);
        		for(int iCirc=1; iCirc<nPontosArcos; iCirc++){
					pontosDoContorno.add(PArco.elementAt(iCirc-1));
			    }
			  	zPosicao = zPosicaoAnterior + oDConvex.L1;
			  	pontosDoContorno.add(new Ponto2D(oDConvex.D2/2, zPosicao));
			    break;
	        case 5: // ODContoured
	            ODContoured oDContoured = (ODContoured)_feature.elementAt(i);
			  	this.D2 = oDContoured.D2;
			  	this.L1 = (int)oDContoured.L1;
			  	Vector pontosDeControle = oDContoured.pontos;
			  	Vector PontosCalculados = CalculaODContouredCSpline(pontosDeControle);
			  	int numPontosControle = PontosCalculados.size();
        		// Starts at 1, dropping the spline's first point, which is the first control
        		// point.
        		for(int iContoured=1; iContoured<numPontosControle; iContoured++){
        		 	Ponto2D PContorno = (Ponto2D)PontosCalculados.elementAt(iContoured);
			 		pontosDoContorno.add(PContorno);
			    }
			  	// The end point at D2/2 closes the contoured span, L1 past the starting zPosicao.
			  	zPosicao = zPosicao + oDContoured.L1;
			  	pontosDoContorno.add(new Ponto2D(oDContoured.D2/2, zPosicao));
			  	break;
			case 6: // FaceStraight
			  	FaceStraight faceStraight = (FaceStraight)_feature.elementAt(i);
			  	// A straight face only changes radius, so the axial position stays put.
			  	zPosicao = zPosicao ;
			    pontosDoContorno.add(new Ponto2D(faceStraight.D2/2, zPosicao));
			    break;
			case 7: // FaceTapered
			  	FaceTapered faceTapered = (FaceTapered)_feature.elementAt(i);
			  	zPosicao = zPosicao + faceTapered.L1;
			    pontosDoContorno.add(new Ponto2D(faceTapered.D2/2, zPosicao));
		      	break;
			case 8: // FaceConcave
	            FaceConcave faceConcave = (FaceConcave)_feature.elementAt(i);
			  	zPosicao = zPosicao ;
			  	pontosDoContorno.add(new Ponto2D(faceConcave.D2/2, zPosicao));
			    break;
			case 9: // FaceConvex
	            FaceConvex faceConvex = (FaceConvex)_feature.elementAt(i);
			  	zPosicao = zPosicao ;
			  	pontosDoContorno.add(new Ponto2D(faceConvex.D2/2, zPosicao));
			    break;		  
    		// Inner features run back toward lower z.
    		case 11: // IDStraight
	            IDStraight iDStraight = (IDStraight)_feature.elementAt(i);
				zPosicao = zPosicao - iDStraight.L1;
			  	pontosDoContorno.add(new Ponto2D(iDStraight.D1/2, zPosicao));
			    break;
		    case 12: // IDTapered
	            IDTapered iDTapered = (IDTapered)_feature.elementAt(i);
			  	zPosicao = zPosicao - iDTapered.L1;
			  	pontosDoContorno.add(new Ponto2D(iDTapered.D2/2, zPosicao));
			    break;
	        case 13: // IDConcave
	            IDConcave iDConcave = (IDConcave)_feature.elementAt(i);
				D1 = iDConcave.D1;
				this.D2 = iDConcave.D2;
				R = iDConcave.R; 
				this.L1 = iDConcave.L1;
				zPosicaoAnterior = zPosicao;
				P1 = new Ponto2D(zPosicao, D1/2);
				P2 = new Ponto2D(zPosicao - this.L1, this.D2/2);
				// IDConcave samples with the convex sampler and ends at zPosicao minus L1.
				PArco = this.ODConvexCalacPontos(P1, P2, R);
				for(int iCirc=1; iCirc<nPontosArcos; iCirc++){
					pontosDoContorno.add(PArco.elementAt(iCirc-1));
				}
				zPosicao = zPosicaoAnterior - iDConcave.L1;
				pontosDoContorno.add(new Ponto2D(iDConcave.D2/2, zPosicao));
			    break;
	        case 14: // IDConvex
	            IDConvex iDConvex = (IDConvex)_feature.elementAt(i);
				D1 = iDConvex.D1;
			  	this.D2 = iDConvex.D2;
			  	R = iDConvex.R; 
			  	this.L1 = iDConvex.L1;
			  	zPosicaoAnterior = zPosicao;
			  	P1 = new Ponto2D(zPosicao, D1/2);
			  	P2 = new Ponto2D(zPosicao - this.L1 , this.D2/2);
			  	// IDConvex samples with the concave sampler.
			  	PArco = this.ODConcaveCalacPontos(P1, P2, R);
        		for(int iCirc=1; iCirc<nPontosArcos; iCirc++){
					pontosDoContorno.add(PArco.elementAt(iCirc-1));
			    }
			  	zPosicao = zPosicaoAnterior - iDConvex.L1;
			  	pontosDoContorno.add(new Ponto2D(iDConvex.D2/2, zPosicao));
			    break;
	        case 15: // IDContoured
	            IDContoured iDContoured = (IDContoured)_feature.elementAt(i);
				this.D2 = iDContoured.D2;
				this.L1 = (int)iDContoured.L1;
				Vector pontosDeControleI = iDContoured.pontos;
				Vector PontosCalculadosI = CalculaODContouredCSpline(pontosDeControleI);
				int numPontosControleI = PontosCalculadosI.size();
				for(int iContoured=1; iContoured<numPontosControleI; iContoured++){
					Ponto2D PContorno = (Ponto2D)PontosCalculadosI.elementAt(iContoured);
					pontosDoContorno.add(PContorno);
				}
				zPosicao = zPosicao - iDContoured.L1;
				pontosDoContorno.add(new Ponto2D(iDContoured.D2/2, zPosicao));
			  	break;

			case 16: // GrooveSquare
			    GrooveSquare GrooveSquare1 = (GrooveSquare)_feature.elementAt(i);
			  	D1 = GrooveSquare1.D1;
			  	this.D2 = GrooveSquare1.D2;
			  	R1 = (int)(D1/2);
			  	R2 = (int)(this.D2/2);
			  	this.L1 = (int)GrooveSquare1.L1;
			  	P = GrooveSquare1.Profundidade;
			  	Raio = GrooveSquare1.R;
				// Groove positions and sizes are truncated to int before the groove method builds
				// its points.
				z1 = (int)zPosicao;
			  	x1 = R1;
			  	z2 = (int)(this.L1+zPosicao);
			  	x2 = R2;
			  	r = (int)Raio;
			  	p = (int)P;
			  	// The groove appends its own points; only zPosicao moves here.
			  	GrooveSquare(z1, x1, z2, x2, p, r, i);
			  	zPosicao +=this.L1;
				break;
			case 17: // GrooveTaper
			    GrooveTaper grooveTaper = (GrooveTaper)_feature.elementAt(i);
			  	D1 = grooveTaper.D1;
			  	this.D2 = grooveTaper.D2;
			  	R1 = (int)(D1/2);
			  	R2 = (int)(this.D2/2);
			  	L1 = (int)grooveTaper.L1;
				L2 = (int)grooveTaper.Largura2;
			  	Ang =  grooveTaper.Angulo;
 			  	Raio = grooveTaper.Raio;

				z1 = (int)zPosicao;
			  	x1 = R1;
			  	z2 = (int)(L1+zPosicao);
			  	x2 = R2;
			  	r = (int)Raio;
			  	p = (int)grooveTaper.Profundidade;
			  	a = (int)Ang;
			  	l1 = (int)L1;
			  	l2 = (int)L2;
			  	GrooveTaper(z1, x1, z2, x2, p, l1, l2, i, a, r);
			  	zPosicao +=L1;
				break;
			case 18: // GrooveRelief
			    GrooveRelief GrooveRelief1 = (GrooveRelief)_feature.elementAt(i);
			  	D1 = GrooveRelief1.D1;
			  	P = GrooveRelief1.Profundidade;
			  	DA = GrooveRelief1.DA;
				FD = GrooveRelief1.FD;
			  	L1 = GrooveRelief1.L1;
			  	D2 = GrooveRelief1.D2;
			  	Raio = GrooveRelief1.Raio;
				FA = GrooveRelief1.FA;
			  	R1 = (int)(D1/2);
			  	R2 = (int)(D2/2);
				z1 = (int)zPosicao;
			  	x1 = R1;
			  	z2 = (int)(L1+zPosicao);
			  	x2 = R2;
			  	r = (int)Raio;
			  	p = (int)P;
			  	l = (int)L1;
			  	da = (int)DA;
			  	fd = (int)FD;
			  	fa = (int)FA;
				System.out.println("Ana");
				System.out.println("x1:"+x1);
				System.out.println("x2:"+x2);
			  		GrooveRelief(z1, x1, z2, x2, r, p, l, da, fd, fa);
			  		zPosicao +=L1;
				break;
			case 19: // GrooveRadial
			    GrooveRadial GrooveRadial1 = (GrooveRadial)_feature.elementAt(i);
			  	D1 = GrooveRadial1.D1;
			  	this.D2 = GrooveRadial1.D2;
			  	R1 = (int)(D1/2);
			  	R2 = (int)(this.D2/2);
			  	L1 = (int)GrooveRadial1.L1;
			  	P = GrooveRadial1.Profundidade;
			  	Raio = GrooveRadial1.Raio;
			  	z1 = (int)zPosicao;
			  	x1 = R1;
			  	z2 = (int)(L1+zPosicao);
			  	x2 = R2;
			  	r = (int)Raio;
			  	p = (int)P;
			  	l = (int)L1;
			  	GrooveRadial(z1, x1, z2, x2, p, l, r, i);
			  	zPosicao +=L1;
				break;
	      }
       }	
      // Rebuilds the screen polygon from the finished contour.
      RecalculaPoligono();
  }
  
  
   // This method will automatically be callbacked on a repaint
   public void paint(Graphics g) {
   		// Clears the panel through the superclass before drawing.
   		super.paint(g);
   
   		int tamX, tamY;
		this.setLayout(new FlowLayout());
		if (_webCAPP != null){
			// Requires infosDOG to hold a non-empty Vector whenever _webCAPP is set, since
			// Vector.firstElement throws NoSuchElementException on an empty Vector.
			tamX = 2*delta+(int)(((InfoDecomposicaoOrientadaAGeometria)((Vector)_webCAPP.infosDOG.firstElement()).firstElement()).blankUtilizado.L1);
	 		tamY = 2*delta+(int)(((InfoDecomposicaoOrientadaAGeometria)((Vector)_webCAPP.infosDOG.firstElement()).firstElement()).blankUtilizado.D2);
			Dimension size = new Dimension(tamX, tamY);
   		}

	   Graphics2D g2d = (Graphics2D) g;
	   // A 2-pixel stroke with round caps and joins, plus antialiasing, for every state.
	   g2d.setStroke(new BasicStroke((float)2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
	   g2d.setBackground(Color.WHITE);
	   g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	   g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	  
       // Only ORIGINAL and NORMALIZATION draw anything.
       if(state == "ORIGINAL"){
	  		 drawOriginalFeatures(g2d);
	   
	   }else if(state =="NORMALIZATION"){
	  		 drawNormalizedFeatures(g2d);

	   }else if(state ==  "DOS"){
	   		// nothing is drawn for this state

	   }else if(state == "DOG"){
	   		// nothing is drawn for this state

	   }else if(state == "DOO"){
	   		// nothing is drawn for this state
	   }   
}

	  
	/**
	 * Stores the new mode and var, then schedules a repaint, which calls paint with the new state.
	 */
	public void setState(String estado, int var){
		state = estado;
		this.var = var;
		this.repaint();
	}	
		
	/**
	 * Thomas algorithm on a tridiagonal system with 1-based rows 1..n: forward elimination, then
	 * back substitution. The solution overwrites b, and sub and diag are changed. Every array
	 * needs a length above n, and no eliminated diag may be zero.
	 */
	public static void solveTridiag(float sub[], float diag[], float sup[], float b[], int n) {
		// Row 1 has no sub entry to eliminate, so elimination starts at row 2; with n=1 the loop
		// is skipped.
		for (int i=2; i<=n; i++) {
			sub[i] = sub[i]/diag[i-1];
			diag[i] = diag[i] - sub[i]*sup[i-1];
			b[i] = b[i] - sub[i]*b[i-1];
		}	  

		// The last row now has a single unknown; the loop below substitutes upward from it.
		b[n] = b[n]/diag[n];
		for (int i=n-1; i >=1; i--){
			b[i] = (b[i]-sup[i]*b[i+1])/diag[i];
		}
	}
}
