/*
 * Converts a list of turned-part features into a 2D profile of (half-diameter, axial position)
 * points, then paints that profile in one of five views: Original, Normalized, DOS, DOG or DOO.
 * The constructor sums translada and then calls init. init builds the original and normalized
 * contours, the setup marker segments, one contour per machining feature of each setup, the axis
 * line and the centring offset. Point lists are kept unscaled. zoom and fit rebuild every Polygon
 * and segment from them at the current FatorZoom, and paintComponent only draws what those methods
 * prepared. The arc and spline helpers share scratch fields (P0, P1, P2, PArco, arcos, Ky,
 * FatorPorcento) that each call overwrites.
 */
package visual;

import features.Blank;
import features.FaceConcave;
import features.FaceContoured;
import features.FaceConvex;
import features.FaceStraight;
import features.FaceTapered;
import features.Feature;
import features.GrooveComplexo;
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
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Vector;

import javax.swing.JPanel;

import pontos.Arcos;
import pontos.ControlPoint1Spline;
import pontos.Ponto2D;

import welnetor.FeatureDeUsinagem;
import welnetor.InfoDecomposicaoOrientadaAGeometria;
import welnetor.InfoDecomposicaoOrientadaAOperacao;
import welnetor.InfoDecomposicaoOrientadaASetup;
import welnetor.InfoFeature;

/** Classe responsável por pintar os desenhos de peças CAD.
 */
public class Desenhador2 extends JPanel
{
    
    /**
     * Inputs given to the constructor. infoFeature supplies the original and normalized feature
     * lists and the index where internal features start. infoDOS supplies the fixture and
     * delimiting-surface indices. infoDOG supplies the machining features grouped by setup.
     */
    public InfoFeature infoFeature;
    public InfoDecomposicaoOrientadaASetup infoDOS;
    public InfoDecomposicaoOrientadaAGeometria infoDOG;
    public InfoDecomposicaoOrientadaAOperacao infoDOO;
    
    
    /** Variáveis para controlar o tamanho desejado para a tela (i.e o maior valor entre os dois tamanhos abaixo)
     */
    public int sizeX;
    public int sizeY;
    
    /** Variáveis para controlar o tamanho visível (tela atual)
     */
    public int visibleX;
    public int visibleY;
    public double translada = 0; //-> variavel para ver quanto vou somar ao eixo Z da segunda finalizacao
    
    
    /**
     * FatorPorcento is the axial step between arc samples (span / nPontosArcos). FatorZoom is the
     * scale used whenever points become polygons; it starts at 1 and zoom sets it from a
     * percentage. Ky keeps the last offset returned by calculaKy.
     */
    double FatorPorcento;
        double FatorZoom; //-> ajustar a escala
        double Ky;
    
    /**
     * Scratch state written by the arc routines and by makeFeatureContorno for every curved
     * feature; the values are only meaningful right after the call that set them.
     */
    Ponto2D P0, P0a, P0b, P1, P2;
    Vector PArco;
    /**
     * Translation applied in paintComponent before anything is drawn. centralizar or moveTo sets
     * it; the constructor's 10/100 is replaced when init calls centralizar.
     */
    int Xpos;
    int Ypos;
        Arcos arcos;
        
    public Blank blankUtilizado;
    /**
     * Samples per arc and per spline segment. Each arc adds nPontosArcos-1 interior points, so the
     * default of 100 adds 99; each spline segment adds nPontosArcos points.
     */
    public int nPontosArcos;
    
    /** Pontos que formam o contorno da peça
     */
    public Vector pontosDoContornoOriginal;
    /**
     * Both contour vectors hold unscaled points and zoom never changes them. zoom can therefore
     * rebuild the polygons at any factor without rounding building up over repeated zooms.
     */
    public Vector pontosDoContornoNormalizado;
        /** Poligonos calculados a partir dos pontos acima
         */
    public Polygon originalPolygon;
    /**
     * Integer screen coordinates: horizontal = z * FatorZoom, vertical = -x * FatorZoom, so a
     * larger radius is drawn higher on screen.
     */
    public Polygon normalizedPolygon;
    
    public Vector[] secundarias;
    /**
     * vectorGeometriaPontos holds one Vector per setup, each with one Ponto2D Vector per machining
     * feature. vectorGeometriaPoligonos has the same nesting with scaled Polygons.
     */
    public Vector vectorGeometriaPoligonos;
    public Vector vectorGeometriaPontos;
    public Vector vectorOperacao;
    /**
     * vectorOriginalSetup holds double[2][2] segments {{z, y}, {z, y}} in model units, with the
     * radius already negated into screen orientation. vectorSetup is the scaled copy that is
     * drawn; it is the same Vector object until the first zoom.
     */
    public Vector vectorOriginalSetup;
    public Vector vectorSetup;
    
    /**
     * Compared against the five view names both in changePaintMode and in paintComponent.
     */
    public String state = "Original";
        /**
         * Two int pairs: the start and end points of the axis line, in polygon coordinates.
         */
        int[][] eixo;

    /**
     * Fields must be set and translada summed before init, because init reaches
     * makeFeatureDeUsinagemContorno, which shifts setup 2 contours by translada.
     */
    public Desenhador2(InfoFeature f_in, InfoDecomposicaoOrientadaASetup infoDOS,InfoDecomposicaoOrientadaAGeometria infoDOG, InfoDecomposicaoOrientadaAOperacao infoOperacao, Blank blankUtilizado, int visibleX , int visibleY)
    {
                super();
        eixo = new int[2][];
        FatorZoom=1;
        Xpos = 10;
        Ypos = 100;
        nPontosArcos=100;
                this.infoFeature = f_in;
                this.infoDOG = infoDOG;
                this.infoDOO = infoOperacao;
                this.infoDOS = infoDOS;
                this.blankUtilizado = blankUtilizado; 
                this.visibleX = visibleX;
                this.visibleY = visibleY;
        // translada is the summed L1 of the features before indiceFeaturesInternas when the part
        // has an interior, otherwise of every feature. Example: no interior and lengths 10, 20, 5
        // give 35.
        for (int i = 0 ; i < infoFeature._feature.size() ; i++)
        {
            if (infoFeature.temInterior)
            {
                if (i < infoFeature.indiceFeaturesInternas)
                {
                    translada += ((Feature)infoFeature._feature.elementAt(i)).L1;
                }
            }
            else translada += ((Feature)infoFeature._feature.elementAt(i)).L1;
        }
        
                init();                
    }
    
    
        /**
         * Builds a natural cubic spline through control points (x = p.x, value = p.y) and samples
         * it nPontosArcos times per interval. It returns the samples as points with the value
         * negated as the first argument and x as the second. Fewer than two control points give an
         * empty Vector.
         */
        private Vector CalculaODContouredCSpline(Vector pontosDeControle)
    {
        Vector PontosCalculados = new Vector();
        int Zinicial=0;
        
        ControlPoint1Spline p;
        int np = pontosDeControle.size();
        float[] x = new float[np];
        float[] d = new float[np];
        float s, t=Zinicial;
        float s1, y=0.0f;
                float oldt = Zinicial + 0.0f;
                float oldy = Zinicial + 0.0f;
        int nCSplines = np*nPontosArcos;
        if(np>0)
        {
            // Copies the control points into plain arrays, in their Vector order.
            for(int i=0; i<np; i++)
            {
                p = (ControlPoint1Spline)pontosDeControle.elementAt(i);
                x[i] = p.x;
                d[i] = p.y;
            }
            if(np>1)
            {
                float[] a = new float[np];
                float[] h = new float[np];
                // h[i] is the width of interval i; h[0] stays 0 and is never read. Consecutive x
                // values must differ, because h is a divisor both in the system below and in the
                // sampling.
                for(int i=1; i<=np-1; i++)
                {
                    h[i] = x[i]-x[i-1];
                    
                }
                // a[i] is built from the jump in slope at each inner knot. a[0] and a[np-1] keep
                // Java's default 0, which gives the natural end conditions of zero second
                // derivative.
                if(np>2)
                {
                    float[] sub = new float[np-1];
                    float[] diag = new float[np-1];
                    float[] sup = new float[np-1];
                    for(int i=1; i<=np-2; i++)
                    {
                        diag[i] = (h[i]+h[i+1])/3 ;
                        sup[i] = h[i+1]/6;
                        sub[i] = h[i]/6;
                        a[i] = (d[i+1]-d[i])/h[i+1] -(d[i]-d[i-1])/h[i];
                    }
                    // Solves the inner unknowns in place, 1-based with n = np-2. The result is
                    // left in a[1..np-2]; the arrays have length np-1, so index n is valid.
                    solveTridiag(sub,diag,sup,a,np-2);
                }
                
                                oldt = Zinicial + x[0];
                                oldy = Zinicial + d[0];
                // For each interval w, j runs from 1 to nPontosArcos, so s goes from h/n up to
                // exactly h and each interval ends on its right knot.
                for (int w=1; w<=np-1; w++)
                {
                    for (int j = 1 ; j <= nPontosArcos; j++)
                    {
                        s = h[w]*j/nPontosArcos;
                        s1 = h[w]-s;
                        // Standard cubic-spline evaluation; at s = h (s1 = 0) it gives d[w]. With
                        // only two points a stays zero and the curve is linear. Example: x = (0,
                        // 10), d = (5, 7), j = 50 gives s = 5, s1 = 5 and y = (5*5 + 7*5)/10 = 6.
                        y = (-a[w-1]/6*(s1+h[w])*s+d[w-1])*s1 +(-a[w]/6*(s+h[w])*s1+d[w])*s;
                        y = y/h[w];
                        t = s + x[w-1];
                                                oldt = oldt + Zinicial;
                                                t = t + Zinicial;
                                                // Each step emits the previous sample, not the
                                                // current one. The first point added is (-d[0],
                                                // x[0]) and the last computed sample is never added,
                                                // so (np-1)*nPontosArcos points come out.
                                                PontosCalculados.add(new Ponto2D(-oldy, oldt));
                                                oldt = t;
                                                oldy = y;
                    }           
                }
                return PontosCalculados;
            }
            else 
            {           
                return PontosCalculados;
            }
        }
        else
        { 
            return PontosCalculados;
        } 
    }
    
    
    public void GrooveHelical() {
    }
    
    
/**
 * Returns only the interior arc points between (z1, x1) and (z2, x2) with radius r, 99 by default.
 * The end points themselves are not included; p, l and i do not enter the result.
 */
public Vector GrooveRadial(int z1, int x1, int z2, int x2, int p, int l,int r, int i)
        {
    
        Vector saida = new Vector();
                        
        Vector Arco0 = ODConcaveCalacPontos(new Ponto2D(z1,x1),new Ponto2D(z2,x2),r);
	// Copies elements 0..nPontosArcos-2, which is the whole output of the arc routine.
	for (int iArco0 = 1 ; iArco0 < nPontosArcos; iArco0++)saida.add(Arco0.elementAt(iArco0-1));
	
	return saida;

	}
        
        
        /**
         * Builds a relief groove as p1, p2, the arc from p2 to p3, p3, p4. The outer points come
         * from the given ends; the inner two are offset by depth p at angle da and by fd at angle
         * fa. Point vectors are filled in (x, z) order.
         */
        public Vector GrooveRelief(int z1,int x1, int z2,int x2, int r, int p, int l, int da, int fd, int fa)
        {	
	Vector saida = new Vector();
        int p1z;
        int p1x;
        int p2z;
        int p2x;
        int p3z;
        int p3x;
        int p4z;
        int p4x;  
         
        System.out.println("OOII");
        // x1 > x2 selects the internal layout. There p2 descends from the start at angle da and p3
        // lies fd past the end. Otherwise p2 lies fd before the start and p3 is p before the end
        // at angle da.
        if (x1>x2){ //Relief interno
	p1z=z1;
	p1x=x1;
	// Axial run for a depth p at angle da degrees. Example: p = 3, da = 45 gives tan ≈ 1 and p2z =
	// z1 + 3. With da = 0 the tangent is 0, the double division gives infinity, and the int cast
	// clamps it to Integer.MAX_VALUE.
	p2z=(int)(p1z+p/Math.tan(Math.toRadians(da)));
	p2x=p1x+p;
	p4z=z2;
	p4x=x2;
	p3z=p4z+fd;
	p3x=(int)(p4x+fd/Math.tan(Math.toRadians(fa)));
        
	Ponto2D p1 = new Ponto2D (p1x,p1z);
	Ponto2D p2 = new Ponto2D (p2x,p2z); 
	Ponto2D p3 = new Ponto2D (p3x,p3z);
	Ponto2D p4 = new Ponto2D (p4x,p4z);
                
               
	// The arc routine reads the axial position from .x and the radius from .z of its inputs, so
	// the endpoints are passed here as (z, x).
	Vector Arco0 = ODConcaveCalacPontos(new Ponto2D(p2z,p2x),new Ponto2D( p3z, p3x),r);
	// Output order: p1, p2, 99 arc points by default, p3, p4.
	saida.add(p1);
	saida.add(p2);
	for (int iArco0 = 1 ; iArco0 < nPontosArcos ; iArco0++)saida.add(Arco0.elementAt(iArco0-1));
	
	saida.add(p3);
	saida.add(p4);
        	}
        else {//Relief externo
	p1z=z1;
	p1x=x1;
	p4z=z2;
	p4x=x2;
        // External relief: the fd offset goes back along z from the start and raises x by fd /
        // tan(fa).
        p2z=p1z-fd;
        p2x=(int)(p1x+fd/Math.tan(Math.toRadians(fa)));
	p3z=(int)(p4z-p/Math.tan(Math.toRadians(da)));
	p3x=p4x+p;
        
	Ponto2D p1 = new Ponto2D (p1x,p1z);
	Ponto2D p2 = new Ponto2D (p2x,p2z);
        Ponto2D p3 = new Ponto2D (p3x,p3z);
        Ponto2D p4 = new Ponto2D (p4x,p4z);		
               
	Vector Arco0 = ODConcaveCalacPontos(new Ponto2D(p2z,p2x),new Ponto2D( p3z, p3x),r);
	saida.add(p1);
	saida.add(p2);
	for (int iArco0 = 1 ; iArco0 < nPontosArcos ; iArco0++)saida.add(Arco0.elementAt(iArco0-1));
	
	saida.add(p3);
	saida.add(p4);
                }
	return saida;
        }
        
    
    
     /**
      * Square groove with rounded bottom corners, cut p below x1. Example: x1 = 20, z1 = 0, z2 =
      * 10, p = 5, r = 1 gives p0 (20,0), p1 (16,0), p2 (15,1), p3 (15,9), p4 (16,10), p5 (20,10).
      * x2 and i do not enter the result.
      */
     public Vector GrooveSquare(double z1,double x1, double z2, double x2, double p, double r, int i)   {
        Vector saida = new Vector();
     /*Pontos do contorno 
      *    
      *Ponto0     Ponto5
     *      *********
     *     *       *
     *    *        *
     *    *        *
     * O- * Ponto3 *
     *    *        *
     *    *        *
     *     *       *
     *      *********
            *Ponto1
            *Ponto2    Ponto 4
      */
                Ponto2D p0 = new Ponto2D ((x1),(z1));
            Ponto2D p1 = new Ponto2D ((x1-p+r),(z1));
            Ponto2D p2 = new Ponto2D (x1-p,z1+r);
            Ponto2D p3 = new Ponto2D(x1-p,z2-r);
            Ponto2D p4 = new Ponto2D (x1-p+r,z2);
            Ponto2D p5 = new Ponto2D (x1,z2);
		
        // Each corner arc is computed from its two end points, passed as (z, x) because the arc
        // routine reads the axial position from .x.
        Vector Arco0 = ODConcaveCalacPontos(new Ponto2D(p1.z,p1.x),new Ponto2D(p2.z, p2.x),r);
        Vector Arco1 = ODConcaveCalacPontos(new Ponto2D(p3.z,p3.x),new Ponto2D(p4.z, p4.x),r);
			// Result: p0, p1, arc, p2, p3, arc, p4, p5, which is 6 + 2*(nPontosArcos-1) points
			// (204 by default).
			saida.add(p0);
			saida.add(p1);
			for (int iArco0 = 1 ; iArco0 < nPontosArcos ; iArco0++)saida.add(Arco0.elementAt(iArco0-1));
			saida.add(p2);
			saida.add(p3);
			for (int iArco1 = 1 ; iArco1 < nPontosArcos ; iArco1++)saida.add(Arco1.elementAt(iArco1-1));
                        saida.add(p4);
			saida.add(p5);
        return saida;
    }
    
    
    
    
    /**
     * Taper groove of top width l1 and bottom width l2, depth p, joined by two arcs of radius r.
     * It returns p1, p2, arc, p3, p4, arc, p5, p6. z2, i and a do not enter the result.
     */
    public Vector GrooveTaper(int z1, int x1, int z2, int x2, int p, int l1, int l2, int i, int a, int r)
    {
    Vector saida = new Vector();
    // Depth and radius are negated before use, so p3x = x1 - p (the groove goes toward smaller x),
    // and the radius passed to both arcs is negative.
    p=-p;
    r=-r;
	int p1z,p1x,p2z,p2x,p3z,p3x,p4z,p4x,p5z,p5x,p6z,p6x;
        	p1z=z1;
	p1x=x1;
		 // The floor starts half the width difference after z1. Example: l1 = 10, l2 = 6 puts p3
		 // at z1 + 2, p4 at z1 + 8 and p6 at z1 + 10. With an odd l1 - l2, the int division here
		 // truncates.
		 p3z= p1z+ (l1-l2)/2 ;
		 p3x=p1x+p;
		 // Flank angle from half the width difference over the radius, in double arithmetic (2.0),
		 // so this value is not truncated as p3z is. Because r was negated, theta takes the
		 // opposite sign to (l1 - l2).
		 double theta = Math.atan((l1-l2)/2.0/r);
		 p2z= (int) (p3z-r*Math.sin(theta));
		 p2x=(int) (p3x-r+r*Math.cos(theta));
		 p4z=p3z+l2;
                 p4x=p3x;
		 // p5 mirrors p2 across the floor: p2z plus the floor width plus twice the arc's axial
		 // reach, truncated to int.
		 p5z=p2z+(int)(l2+2*r*Math.sin(theta));
                 p5x=p2x;
		 p6z=p1z+l1;
		 p6x=p1x;
		
		Ponto2D p1 = new Ponto2D (p1x,p1z);
		Ponto2D p2 = new Ponto2D (p2x,p2z); 
		Ponto2D p3 = new Ponto2D (p3x,p3z);
		Ponto2D p4 = new Ponto2D (p4x,p4z);
		Ponto2D p5 = new Ponto2D (p5x,p5z);
		Ponto2D p6 = new Ponto2D (p6x,p6z);

		
		// Endpoints passed as (z, x) to match the arc routine's input layout.
		Vector Arco0 = ODConcaveCalacPontos(new Ponto2D(p2.z,p2.x),new Ponto2D( p3.z, p3.x),r);
		Vector Arco1 = ODConcaveCalacPontos(new Ponto2D(p4.z,p4.x),new Ponto2D( p5.z, p5.x),r);

			saida.add(p1);
			saida.add(p2);
			for (int iArco0 = 1 ; iArco0 < nPontosArcos ; iArco0++)saida.add(Arco0.elementAt(iArco0-1));
			saida.add(p3);
			saida.add(p4);
			for (int iArco1 = 1 ; iArco1 < nPontosArcos ; iArco1++)saida.add(Arco1.elementAt(iArco1-1));
			saida.add(p5);
			saida.add(p6);
 			return saida;
	} 


    //calcula o arco para o ODConcave
    public Vector ODConcaveCalacPontos(Ponto2D P1 , Ponto2D P2, double R)
    {
                
        // Reads the axial position from P.x and the radius from P.z of its inputs. It returns
        // points built as (radius, axial), the layout makeFeatureContorno uses. L1 may be
        // negative, in which case the samples walk backwards along the axis.
        final double L1 = P2.x - P1.x;
        double zPosicao = P1.x;
        final Vector PontosDoArco  = new Vector(nPontosArcos);
        arcos = new Arcos(P1,P2,R);
        P0a = arcos.getCentro1();
        P0b = arcos.getCentro2();
        // Arcos yields two candidate centres; the concave arc keeps the one with the larger .z and
        // places each point Ky below it.
        if(P0a.z>P0b.z) P0 = P0a;
        else P0 = P0b;
        // Example: span 50 with 100 arcs gives a step of 0.5. The loop yields 99 interior samples
        // at P1.x + 0.5 through P1.x + 49.5; neither end point is included.
        FatorPorcento=(L1/(nPontosArcos ));
        for (int iCirc = 1 ; iCirc < nPontosArcos ; iCirc++)
        {
            zPosicao = zPosicao + FatorPorcento;
            Ky = calculaKy(zPosicao, P0.x, P0.z, R);
            PontosDoArco.add(new Ponto2D(P0.z - Ky, zPosicao)) ;
        }
    return PontosDoArco;
    }
    //calcula o arco para o ODConvex
    public Vector ODConvexCalacPontos(Ponto2D P1, Ponto2D P2, double R)
    {

        // Same sampling as ODConcaveCalacPontos, but it picks the other centre and adds Ky instead
        // of subtracting it.
        final double L1 = P2.x - P1.x;
        double zPosicao = P1.x;
        final Vector PontosDoArco  = new Vector(nPontosArcos);
        arcos = new Arcos(P1,P2,R);
        P0a = arcos.getCentro1();
        P0b = arcos.getCentro2();
        // The convex arc keeps the centre with the smaller .z, and each point is placed Ky above
        // it.
        if(P0a.z>P0b.z) P0 = P0b;
        else P0 = P0a;
        FatorPorcento=(L1/(nPontosArcos ));
        for (int iCirc = 1 ; iCirc < nPontosArcos ; iCirc++)
        {
            zPosicao = zPosicao + FatorPorcento;
            Ky = calculaKy(zPosicao, P0.x, P0.z, R);
            PontosDoArco.add(new Ponto2D(P0.z + Ky, zPosicao));
        }
        return PontosDoArco;
    }
     
    /**
     * Vertical distance from a circle's centre to its rim at horizontal offset x - x0: sqrt(r² -
     * (x-x0)²). Example: r = 10, offset 6 gives 8. If the offset exceeds r, Math.sqrt returns NaN.
     */
    public double calculaKy(double x , double x0, double y0, double r)
    {
        return Math.sqrt((r*r)-((x-x0)*(x-x0)));
    }
    
    

    
    /**
     * Sets the preferred panel size to the larger of the shape's bounds and the visible area, then
     * offsets the drawing to centre it. Only the width and height of the bounds are used, not
     * their origin. Example: visible 800x600 with a 400x100 shape gives Xpos 200 and Ypos 350; the
     * axis (y = 0) lands at the shape's bottom edge because radii are drawn as negative y.
     */
    public void centralizar() {
        Rectangle rect = originalPolygon.getBounds();
        int tamX = (int)rect.getWidth();
        int tamY = (int)rect.getHeight();
                if(tamX>visibleX) sizeX = tamX;
                else sizeX = visibleX;
                if(tamY>visibleY) sizeY = tamY;
                else sizeY  = visibleY;
                Xpos = sizeX/2-(int)rect.getWidth()/2;
                Ypos = sizeY/2+(int)rect.getHeight()/2;
    }
    
    
    /** Método utilizado para definir o que deve ser pintado na tela
     */
    public void changePaintMode(String state) {
        // Only the five literal view names are accepted; any other value leaves state as it was.
        if(state=="Original") {
            this.state = "Original";
        }
        else if(state=="Normalized") {
            this.state = "Normalized";
        }
        else if(state=="DOS") {
            this.state = "DOS";
        }
        else if(state=="DOG") {
            this.state = "DOG";
        }
        else if(state=="DOO") {
            this.state = "DOO";
        }
        else
        {
            // Unknown names are reported on standard output; the method still repaints.
            System.out.println("Desenhador2.changeState -> nao foi possivel alterar o estado");
        }
        // Repaint so the new state is drawn; revalidate so the size set in paintComponent is laid
        // out.
        repaint();
        revalidate();
    }
    
    
    /** Método utilizado para ajustar o tamanho da peça de forma a cabe-la inteira na tela.
     */
    public void fit() {
        
        // Leaves a 20-pixel margin in each direction.
        double maxX = visibleX - 20.00;
        double maxY = visibleY - 20.00;
        // Resets the scale to 1 so the bounds measured next are in model units.
        zoom(100);
        Rectangle rect = originalPolygon.getBounds();
        // Takes the width-limited factor first and switches to the height limit only if the scaled
        // height would overflow. Example: maxX 800, maxY 400 and a 400x250 shape give 2.0 first;
        // 500 > 400, so 1.6. A zero-width shape makes this division infinite.
        double newZoom =  (maxX/rect.getWidth());
        System.out.println(newZoom);
        if((rect.getHeight()*newZoom)>maxY) newZoom = (maxY/rect.getHeight());
        // zoom takes a percentage, so the factor is multiplied by 100.
        zoom(newZoom*100);
        System.out.println(newZoom);
        // zoom does not move the drawing, so recentring follows.
        centralizar();
    }
    
    
    /**
     * Order matters here: each polygon needs its point list, and makeEixo and centralizar read
     * originalPolygon's bounds.
     */
    public void init(){        
                
                // The original list is drawn in every view; the normalized list only in the
                // Normalized view.
                pontosDoContornoOriginal = makeFeatureContorno(infoFeature._featureOriginal);
                originalPolygon = makePolygon(pontosDoContornoOriginal);
                pontosDoContornoNormalizado = makeFeatureContorno(infoFeature._feature);
                normalizedPolygon = makePolygon(pontosDoContornoNormalizado);
          
                // Setup segments and the DOG contours are built at the current FatorZoom, which is
                // 1 during construction.
                makeInfoDOS(infoDOS);
                makeInfoDOG(infoDOG);
        
                makeEixo();
                centralizar();
    }
        
        /**
         * Horizontal axis at y = 0 reaching 5 pixels beyond each end of the original polygon's
         * scaled width.
         */
        public void makeEixo() {
                int[] inicio = {-5,0};
                Rectangle rect = originalPolygon.getBounds();
        int xFinal = (int)rect.getWidth();
                int[] fim = {xFinal+5,0};
                eixo[0] = inicio;
                eixo[1] = fim;     
        }

    /**
     * Walks the features in order, keeping a running axial position. For each feature it appends
     * the points that trace its profile as (half-diameter, z). External features advance z and
     * internal ones (types 11–15) retreat it, so the outline returns along the bore. A Tipo
     * matched by no case adds no point and leaves z unchanged.
     */
    public Vector makeFeatureContorno(Vector features) {
        Vector contorno = new Vector();

        // Each contour starts at z = 0, whatever features it is given.
        double zPosicao = 0;

        for (int i = 0; i < features.size(); i++) {
            Feature tmp = (Feature) features.elementAt(i);
            switch (tmp.Tipo) {
                case 0:

                    // Type 0 advances when Ordem is 0 or lies before the start of internal
                    // features, and retreats otherwise. Example: indiceFeaturesInternas = 4
                    // advances for Ordem 1–4 and retreats from Ordem 5.
                    if (tmp.Ordem == 0) {
                        zPosicao = zPosicao + tmp.L1;
                    } else if (tmp.Ordem - 1 < infoFeature.indiceFeaturesInternas) {
                        zPosicao = zPosicao + tmp.L1;
                    } else {
                        zPosicao = zPosicao - tmp.L1;
                    }
                    // Points take half the diameter first and the axial position second, the
                    // layout makePolygon expects.
                    contorno.add(new Ponto2D(tmp.D2 / 2,
                            zPosicao));
                    break;
                case 1:            	//ODStraight

                    ODStraight oDStraight = (ODStraight) tmp;
                    // Straight and tapered external sections add a single point at the section's
                    // end.
                    zPosicao = zPosicao + oDStraight.L1;
                    contorno.add(new Ponto2D(oDStraight.D1 / 2,
                            zPosicao));
                    break;
                case 2:                // ODTapered

                    ODTapered oDTapered = (ODTapered) tmp;
                    zPosicao = zPosicao + oDTapered.L1;
                    contorno.add(new Ponto2D(oDTapered.D2 / 2,
                            zPosicao));
                    break;
                case 3:            	//ODConcave

                    ODConcave oDConcave = (ODConcave) tmp;
                     {
                        // The arc endpoints are built with the axial position first and the radius
                        // second, the input layout the arc routines read.
                        double D1 = oDConcave.D1;
                        double D2 = oDConcave.D2;
                        double R = oDConcave.R;
                        double L1 = oDConcave.L1;
                        double zPosicaoAnterior = zPosicao;
                        double x1 = zPosicaoAnterior;
                        double y1 = D1 / 2;
                        P1 = new Ponto2D(x1,y1);
                        double x2 = zPosicaoAnterior + L1;
                        double y2 = D2 / 2;
                        P2 = new Ponto2D(x2,y2);
                        PArco = ODConcaveCalacPontos(P1, P2, R);

                        // Adds the 99 default interior samples, then the end point below at
                        // exactly z + L1.
                        for (int iCirc = 1; iCirc < nPontosArcos; iCirc++) {
                            contorno.add(PArco.elementAt(iCirc - 1));
                        }
                        zPosicao = zPosicaoAnterior + oDConcave.L1;
                        contorno.add(new Ponto2D(oDConcave.D2 / 2,
                                zPosicao));

                    }
                    break;
                case 4:		//ODConvex

                    ODConvex oDConvex = (ODConvex) tmp;
                     {
                        double D1 = oDConvex.D1;
                        double D2 = oDConvex.D2;
                        double R = oDConvex.R;
                        double L1 = oDConvex.L1;
                        double zPosicaoAnterior = zPosicao;
                        double x1 = zPosicaoAnterior;
                        double y1 = D1 / 2;
                        P1 = new Ponto2D(x1 ,y1);
                        double x2 = zPosicaoAnterior + L1;
                        double y2 = D2 / 2;
                        P2 = new Ponto2D(x2,y2);
                        PArco = ODConvexCalacPontos(P1, P2, R);
                        for (int iCirc = 1; iCirc < nPontosArcos; iCirc++) {
                            contorno.add(PArco.elementAt(iCirc - 1));
                        }
                        zPosicao = zPosicaoAnterior + oDConvex.L1;
                        contorno.add(new Ponto2D(oDConvex.D2 / 2,
                                zPosicao));

                    }
                    break;
                case 5:		//ODContoured

                    ODContoured oDContoured = (ODContoured) tmp;
                     {
                        double D2 = oDContoured.D2;
                        int z2 = (int) oDContoured.L1;
                        Vector pontosDeControle = oDContoured.pontos;
                        // Spline points are added as the spline routine returns them. Starting at
                        // index 1 skips the first emitted point, which sits on the first control
                        // point.
                        Vector PontosCalculados = CalculaODContouredCSpline(pontosDeControle);
                        int numPontosControle = PontosCalculados.size();
                        int iContoured;
                        for (iContoured = 1; iContoured < numPontosControle; iContoured++) {
                            Ponto2D PContorno = (Ponto2D) PontosCalculados.elementAt(iContoured);
                            contorno.add(PContorno);
                        }
                        zPosicao = zPosicao + oDContoured.L1;
                        contorno.add(new Ponto2D(oDContoured.D2 / 2,
                                zPosicao));
                    }
                    break;
                case 6:      	//FaceStraight

                    // Straight, concave and convex faces add one point at the current z, a radial
                    // step with no axial movement.
                    FaceStraight faceStraight = (FaceStraight) tmp;
                    contorno.add(new Ponto2D(faceStraight.D2 / 2,
                            zPosicao));

                    break;
                case 7:         //FaceTapered

                    FaceTapered faceTapered = (FaceTapered) tmp;
                    zPosicao = zPosicao + faceTapered.L1;
                    contorno.add(new Ponto2D(faceTapered.D2 / 2,
                            zPosicao));

                    break;
                case 8:    	//FaceConcave

                    FaceConcave faceConcave = (FaceConcave) tmp;
                    contorno.add(new Ponto2D(faceConcave.D2 / 2,
                            zPosicao));

                    break;
                case 9:          //FaceConvex

                    FaceConvex faceConvex = (FaceConvex) tmp;
                    contorno.add(new Ponto2D(faceConvex.D2 / 2,
                            zPosicao));

                    break;
                case 10:             //FaceContoured

                    FaceContoured faceContoured = (FaceContoured) tmp;
                    // FaceContoured adds no point and does not move z.
                    break;
                case 11:      	//IDStraight

                    IDStraight iDStraight = (IDStraight) tmp;
                    // Internal sections retreat z by L1.
                    zPosicao = zPosicao - iDStraight.L1;
                    contorno.add(new Ponto2D(iDStraight.D1 / 2,
                            zPosicao));
                    break;
                case 12:    	//IDTapered

                    IDTapered iDTapered = (IDTapered) tmp;
                    zPosicao = zPosicao - iDTapered.L1;
                    contorno.add(new Ponto2D(iDTapered.D2 / 2,
                            zPosicao));
                    break;
                case 13:          //IDConcave

                    IDConcave iDConcave = (IDConcave) tmp;
                     {
                        double D1 = iDConcave.D1;
                        double D2 = iDConcave.D2;
                        double R = iDConcave.R;
                        double L1 = iDConcave.L1;
                        double zPosicaoAnterior = zPosicao;
                        double x1 = zPosicaoAnterior;
                        double y1 = D1 / 2;
                        P1 = new Ponto2D(x1,y1);
                        // The end lies L1 before the start, so the arc routine gets a negative
                        // span and samples backwards. IDConcave uses the convex routine here, and
                        // IDConvex further down uses the concave one.
                        double x2 = zPosicaoAnterior - L1;
                        double y2 = D2 / 2;
                        P2 = new Ponto2D(x2,y2);
                        PArco = ODConvexCalacPontos(P1, P2, R);
                        for (int iCirc = 1; iCirc < nPontosArcos; iCirc++) {
                            contorno.add(PArco.elementAt(iCirc - 1));
                        }
                        zPosicao = zPosicaoAnterior - iDConcave.L1;
                        contorno.add(new Ponto2D(iDConcave.D2 / 2,
                                zPosicao));
                    }
                    break;
                case 14:  	//IDConvex

                    IDConvex iDConvex = (IDConvex) tmp;
                     {
                        double D1 = iDConvex.D1;
                        double D2 = iDConvex.D2;
                        double R = iDConvex.R;
                        double L1 = iDConvex.L1;
                        double zPosicaoAnterior = zPosicao;
                        double x1 = zPosicaoAnterior;
                        double y1 = D1 / 2;
                        P1 = new Ponto2D(x1,y1);
                        double x2 = zPosicaoAnterior- L1;
                        double y2 = D2 / 2;
                        P2 = new Ponto2D(x2,y2);
                        PArco = ODConcaveCalacPontos(P1, P2, R);
                        for (int iCirc = 1; iCirc < nPontosArcos; iCirc++) {
                            contorno.add(PArco.elementAt(iCirc - 1));
                        }
                        zPosicao = zPosicaoAnterior - iDConvex.L1;
                        contorno.add(new Ponto2D(iDConvex.D2 / 2,
                                zPosicao));
                    }
                    break;
                case 15:   					//IDContoured
                    IDContoured iDContoured = (IDContoured) tmp;
                     {
                        double D2 = iDContoured.D2;
                        int z2 = (int) iDContoured.L1;
                        Vector pontosDeControleI = iDContoured.pontos;
                        Vector PontosCalculadosI = CalculaODContouredCSpline(pontosDeControleI);
                        int numPontosControleI = PontosCalculadosI.size();
                        int iContoured;
                        for (iContoured = 1; iContoured < numPontosControleI; iContoured++) {
                            Ponto2D PContorno = (Ponto2D) PontosCalculadosI.elementAt(iContoured);
                            contorno.add(PContorno);
                        }
                        zPosicao = zPosicao - iDContoured.L1;
                        contorno.add(new Ponto2D(iDContoured.D2 / 2,
                                zPosicao));
                    }
                    break;
                case 16:   	//GrooveSquare

                    GrooveSquare GrooveSquare1 = (GrooveSquare) tmp;
                     {
                        // Diameters, length and depth are truncated to int before the groove
                        // routine is called, so fractional sizes are lost in the groove's own
                        // points, though z still advances by the truncated L1.
                        double D1 = GrooveSquare1.D1;
                        double D2 = GrooveSquare1.D2;
                        int x1 = (int) (D1 / 2);
                        int x2 = (int) (D2 / 2);
                        double L1 = (int) GrooveSquare1.L1;
                        double P = GrooveSquare1.Profundidade;
                        double R = GrooveSquare1.R;
                        int z1 = (int) zPosicao;
                        int z2 = (int) (L1 +
                                zPosicao);
                        int r = (int) R;
                        int p = (int) P;					
                        // The groove points are appended in the order the routine returns them;
                        // afterwards z advances by the groove length.
                        Vector vectorTmp = GrooveSquare(z1, x1, z2, x2, p, r, i);
                        for (int j = 0; j < vectorTmp.size(); j++) {
                            contorno.add(vectorTmp.elementAt(j));
                        }
                        zPosicao = zPosicao + L1;
                    }
                    break;
                case 17: 	//GrooveTaper

                    GrooveTaper grooveTaper = (GrooveTaper) tmp;
                     {
                        double D1 = grooveTaper.D1;
                        double D2 = grooveTaper.D2;
                        int x1 = (int) (D1 / 2);
                        int x2 = (int) (D2 / 2);
                        double L1 = (int) grooveTaper.L1;
                        double L2 = (int) grooveTaper.Largura2;
                        double Angulo = grooveTaper.Angulo;
                        double R = grooveTaper.Raio;
                        int z1 = (int) zPosicao;
                        int z2 = (int) (L1 +
                                zPosicao);
                        int r = (int) R;
                        int p = (int) grooveTaper.Profundidade;
                        int l1 = (int) L1;
                        int l2 = (int) L2;
                        int a = (int) Angulo;

                        // Taper groove delegation: z1 is the current position, and z advances by
                        // L1 after the points are appended.
                        Vector vectorTmp = GrooveTaper(z1, x1, z2, x2, p, l1, l2, i, a, r);
                        for (int j = 0; j < vectorTmp.size(); j++) {
                            contorno.add(vectorTmp.elementAt(j));
                        }
                        zPosicao = zPosicao + L1;
                    }
                    break;
                case 18:  	//GrooveRelief

                    GrooveRelief GrooveRelief1 = (GrooveRelief) tmp;
                     {
                        double D1 = GrooveRelief1.D1;
                        double P = GrooveRelief1.Profundidade;
                        double DA = GrooveRelief1.DA;
                        double FD = GrooveRelief1.FD;
                        double L1 = GrooveRelief1.L1;
                        double D2 = GrooveRelief1.D2;
                        double R = GrooveRelief1.Raio;
                        double FA = GrooveRelief1.FA;
                        int x1 = (int) (D1 / 2);
                        int x2 = (int) (D2 / 2);
                        int z1 = (int) zPosicao;
                        int z2 = (int) (L1 +
                                zPosicao);
                        int r = (int) R;
                        int p = (int) P;
                        int l = (int) L1;
                        int da = (int) DA;
                        int fd = (int) FD;
                        int fa = (int) FA;

                        System.out.println("Ana");
                        System.out.println("x1:" + x1);
                        System.out.println("x2:" + x2);
                        // GrooveRelief takes r before p, the reverse of how the other groove
                        // routines order them.
                        Vector vectorTmp = GrooveRelief(z1, x1, z2, x2, r, p, l, da, fd, fa);
                        for (int j = 0; j < vectorTmp.size(); j++) {
                            contorno.add(vectorTmp.elementAt(j));
                        }
                        zPosicao = zPosicao + GrooveRelief1.L1;
                    }
                    break;
                case 19: //GrooveRadial

                    GrooveRadial GrooveRadial1 = (GrooveRadial) tmp;
                     {
                        double D1 = GrooveRadial1.D1;
                        double D2 = GrooveRadial1.D2;
                        int x1 = (int) (D1 / 2);
                        int x2 = (int) (D2 / 2);
                        double L1 = (int) GrooveRadial1.L1;
                        double P = GrooveRadial1.Profundidade;
                        double R = GrooveRadial1.Raio;
                        int z1 = (int) zPosicao;
                        int z2 = (int) (L1 +
                                zPosicao);
                        int r = (int) R;
                        int p = (int) P;
                        int l = (int) L1;
                        // Only the interior arc points come back; no corner points are added for
                        // this groove.
                        Vector vectorTmp = GrooveRadial(z1, x1, z2, x2, p, l, r, i);
                        for (int j = 0; j < vectorTmp.size(); j++) {
                            contorno.add(vectorTmp.elementAt(j));
                        }
                        zPosicao = zPosicao + L1;
                    }
                    break;
                case 31:  	//Ranhura Complexa
                	
                	GrooveComplexo grooveComplexo = (GrooveComplexo) tmp;
                	// A complex groove is reduced to one point at D1/2. It advances z while its
                	// Ordem is below the internal start index and retreats it otherwise.
                	if(grooveComplexo.Ordem < infoFeature.indiceFeaturesInternas)
                	{
                		zPosicao=zPosicao+tmp.L1;
                		contorno.add(new Ponto2D(tmp.D1 / 2,zPosicao));
                	}
                	else
                	{
                		zPosicao=zPosicao-tmp.L1;
                		contorno.add(new Ponto2D(tmp.D1 / 2,zPosicao));
                	}
                	break;
                case 32://Chanfro
                	
                	// A chamfer is reduced to one point at D1/2 after advancing z.
                	zPosicao=zPosicao+tmp.L1;
                	
                	contorno.add(new Ponto2D(tmp.D1 / 2,zPosicao));
                	break;
            }
                        //ponto inicial
                        if(i == features.size() - 1)
                        {
                            // When the last feature ends at diameter 0, a point at (0, 0) is
                            // appended so the outline meets the axis.
                            if(tmp.D2 == 0)
                            {
                                contorno.add(new Ponto2D(0,0));
                            }
                        }
        }
        return contorno;
    }

    /**
     * Builds the outline of one machining feature for setup 1 or 2. For internal blocks in setup 1
     * and external blocks in setup 2, it first reverses the Ordem of the features, then lays out
     * the contour. It then closes the shape according to the block type, and mirrors and/or shifts
     * z for the setup.
     */
    public Vector makeFeatureDeUsinagemContorno(FeatureDeUsinagem fu, int setup)
    {
        Vector contorno = new Vector();
        // Example: 10 features give totalOrdem 11, so Ordem 3 becomes 8. The Feature objects
        // themselves are changed, and applying the reversal twice restores the original Ordem.
        int totalOrdem = infoFeature._feature.size()+1;
        //Inverte a ordem das features da FU
        if((setup == 1 && fu.tipo == FeatureDeUsinagem.BLOCO_INTERNO) || (setup == 2 && fu.tipo == FeatureDeUsinagem.BLOCO_EXTERNO))
        {
            for(int i = 0 ; i < fu._featuresDaFU.size() ; i++)
            {
                 Feature tmp = (Feature)fu._featuresDaFU.elementAt(i);
                 tmp.Ordem = tmp.Ordem - totalOrdem;
                 tmp.Ordem = tmp.Ordem*-1;
                 // A zero-length type-0 feature gets Ordem 0, which makeFeatureContorno treats as
                 // advancing z.
                 if(tmp.Tipo == 0 && tmp.L1 == 0)
                 {
                     tmp.Ordem = 0;
                 }
            }
        }
        switch(fu.tipo)
        {
            case FeatureDeUsinagem.FACE:
                for(int m = 0 ; m < fu.getFeaturesDaFU().size() ; m++)
                {
                    Feature tmp = (Feature)fu.getFeaturesDaFU().elementAt(m);
                    System.out.println("Ordem " + tmp.Ordem+ "->"+ tmp.L1+" "+tmp.D1+" "+tmp.D2);
                    System.out.println("	"+fu.origem.z+" "+fu.origem.x);
                }
                contorno = makeFeatureContorno(fu.getFeaturesDaFU());
                //Adicionar ponto inicial
                Feature fInicio = (Feature)fu._featuresDaFU.firstElement();
                Feature fFim = (Feature)fu._featuresDaFU.lastElement();
                // Closes a face at the first feature's D1/2, at the axial positions of the first
                // and last contour points. An empty contour makes elementAt(0) throw.
                contorno.add(0,new Ponto2D(fInicio.D1/2,((Ponto2D)contorno.elementAt(0)).z));
                contorno.add(new Ponto2D(fInicio.D1/2,((Ponto2D)contorno.elementAt(contorno.size()-1)).z));
                System.out.println("FACE "+contorno.size());
                for(int m = 0 ; m < contorno.size() ; m++)
                {
                    System.out.println(((Ponto2D)contorno.elementAt(m)).z+" "+((Ponto2D)contorno.elementAt(m)).x);
                }
                // Faces in setup 2 are shifted by translada without mirroring.
                if(setup == 2)
                {
                    for(int i = 0 ; i < contorno.size() ; i++)
                    {
                        Ponto2D pTmp = (Ponto2D)contorno.elementAt(i);
                        pTmp.z += translada;
                    }
                }
                break;
                
                
            case FeatureDeUsinagem.BLOCO_EXTERNO:
                contorno = makeFeatureContorno(fu.getFeaturesDaFU());
                Feature fTmp =(Feature)fu._featuresDaFU.firstElement();
                // An external block starts at (first feature's D2/2, 0) and closes with a point at
                // the last radius and the start's z.
                contorno.add(0,new Ponto2D((fTmp.D2)/2,0));
                Ponto2D inicio = (Ponto2D)contorno.firstElement();
                Ponto2D fim = (Ponto2D)contorno.lastElement();
                contorno.add(new Ponto2D(fim.x,inicio.z));
                // Setup 2 mirrors z and then shifts it by translada. Example: z = 10 with
                // translada 35 becomes 25.
                if(setup == 2)
                {
                    for(int i = 0 ; i < contorno.size() ; i++)
                    {
                        Ponto2D pTmp = (Ponto2D)contorno.elementAt(i);
                        pTmp.z = pTmp.z*-1;
                        pTmp.z += translada;
                    }
                }
                break;
            case FeatureDeUsinagem.BLOCO_INTERNO:
                
                contorno = makeFeatureContorno(fu.getFeaturesDaFU());
                Feature fITmp =(Feature)fu._featuresDaFU.firstElement();
                contorno.add(0,new Ponto2D((fITmp.D2)/2,0));
                Ponto2D inicioI = (Ponto2D)contorno.firstElement();
                Ponto2D fimI = (Ponto2D)contorno.lastElement();
                contorno.add(new Ponto2D(fimI.x,inicioI.z));
                // Internal blocks are mirrored in setup 1 and only shifted by translada in setup
                // 2.
                if(setup == 1)
                {
                    for(int i = 0 ; i < contorno.size() ; i++)
                    {
                        Ponto2D pTmp = (Ponto2D)contorno.elementAt(i);
                        pTmp.z = pTmp.z*-1;
                    }
                }
                if(setup == 2)
                {
                    for(int i = 0 ; i < contorno.size() ; i++)
                    {
                        Ponto2D pTmp = (Ponto2D)contorno.elementAt(i);
                        pTmp.z = pTmp.z+translada;
                    }
                }
                break;
        }
        return contorno;
    }
    
    //calcula os pontos de contorno das features de usinagem de cada setup
    public void makeInfoDOG(InfoDecomposicaoOrientadaAGeometria infoDOGIn) {
        // Each setup is numbered i+1 when passed to the contour builder, so the first entry of
        // fuDoSetupN is setup 1.
        infoDOG = infoDOGIn;
        Vector pontosTmp = new Vector();
        boolean ok = true;
        Vector fuDoSetupN = infoDOG.fuDoSetupN;
        for (int i = 0 ; i < fuDoSetupN.size() ; i++)
        {
            Vector setupI = (Vector)fuDoSetupN.elementAt(i);
            Vector setupTmp = new Vector();
            for (int j = 0 ; (j < setupI.size()) ; j++)
            {
                FeatureDeUsinagem fuTmp = (FeatureDeUsinagem)setupI.elementAt(j);
                // Only face, external-block and internal-block features get a contour; any other
                // type is skipped and leaves no entry in the setup's list.
                if(fuTmp.tipo == FeatureDeUsinagem.BLOCO_EXTERNO || fuTmp.tipo == FeatureDeUsinagem.BLOCO_INTERNO || fuTmp.tipo == FeatureDeUsinagem.FACE)
                {
                    Vector contornoTmp =makeFeatureDeUsinagemContorno(fuTmp, i+1);
                    setupTmp.add(contornoTmp);
                }
            }
            pontosTmp.add(setupTmp);
        }
        vectorGeometriaPontos = pontosTmp;
        makeInfoDOGPolygons();
    }

    //transformar vectorGeometriaPontos para vectorGeometriaPoligonos
    public void makeInfoDOGPolygons() {
        // Uses the same mapping as makePolygon: z * FatorZoom horizontal and -x * FatorZoom
        // vertical. The setup/feature nesting of vectorGeometriaPontos is kept.
        Vector poli = new Vector();
        for (int i = 0; i < vectorGeometriaPontos.size(); i++) {
            Vector setupI = (Vector) vectorGeometriaPontos.elementAt(i);
            Vector setupTmp = new Vector();
            for (int j = 0; (j < setupI.size()); j++) {
                Vector pontosJ = (Vector) setupI.elementAt(j);
                Polygon pTmp = new Polygon();
                for (int k = 0; k < pontosJ.size(); k++) {
                    Ponto2D p2d = (Ponto2D) pontosJ.elementAt(k);
                    pTmp.addPoint((int) (p2d.z * FatorZoom), (int) (-p2d.x * FatorZoom));
                }
                setupTmp.add(pTmp);
            }
            poli.add(setupTmp);
        }
        vectorGeometriaPoligonos = poli;
    }

    /**
     * Walks the normalized features and records marker segments: the fixture feature as a line
     * from its start to its end profile, the external delimiting surface as a 20-unit drop from
     * its end diameter, and the internal delimiting surface as a line from its end diameter to the
     * axis.
     */
    public void makeInfoDOS(InfoDecomposicaoOrientadaASetup infoDOSIn) {
        infoDOS = infoDOSIn;
        boolean interior = false;
        double z = 0, zAnterior = 0;
        int fixacao = infoDOS.infoFeatureDeFixacao.indiceDaFeature;
        int supExt = -1, supInt = -1;
        if (infoDOS.infoSuperficieDelimitadoraExterna != null) {
            supExt = infoDOS.infoSuperficieDelimitadoraExterna.indiceDaFeature;
        }
        if (infoDOS.infoSuperficieDelimitadoraInterna != null) {
            supInt = infoDOS.infoSuperficieDelimitadoraInterna.indiceDaFeature;
        }
        vectorOriginalSetup = new Vector();
        for (int i = 0; i < infoFeature._feature.size(); i++) //percorro todo o feature
        {
            zAnterior = z;
            Feature tmp = (Feature) infoFeature._feature.elementAt(i);
            // The first internal feature type (11–15 or 33) switches z to retreat, and it stays
            // retreating for every later feature.
            if (tmp.Tipo == 13 || tmp.Tipo == 15 || tmp.Tipo == 14 || tmp.Tipo == 33 || tmp.Tipo == 11 || tmp.Tipo == 12) {
                interior = true;
            }
            if (!interior) {
                z = zAnterior + tmp.L1;
            } else {
                z = zAnterior - tmp.L1;
            }


            // Feature indices are 1-based, hence i == index - 1. An index of 0, or the -1 used
            // when no surface is given, never matches.
            if (i == fixacao - 1) {
                double fix[][] = new double[2][];
                double x[] = {zAnterior, -tmp.D1 / 2,};
                double y[] = {z, -tmp.D2 / 2};
                fix[0] = x;
                fix[1] = y;
                vectorOriginalSetup.add(fix);
            }
            if (supExt != -1 && i == supExt - 1) {
                // Drops 20 model units (scaled later by zoom) below the negated end radius.
                double sExt[][] = {{z, -tmp.D2 / 2}, {z, (-tmp.D2 / 2) - 20}};
                vectorOriginalSetup.add(sExt);
            }
            if (supInt != -1 && i == supInt - 1) {
                double sInt[][] = {{z, -tmp.D2 / 2}, {z, 0}};
                vectorOriginalSetup.add(sInt);
            }

        }
        // The drawn segments share this Vector until zoom replaces vectorSetup with a scaled copy.
        vectorSetup = vectorOriginalSetup;

    }

    /**
     * Example: FatorZoom 1.5 maps a point with z = 40 and x = 10 to (60, -15). The int cast
     * truncates toward zero.
     */
    public Polygon makePolygon(Vector contorno) {
        Polygon saida = new Polygon();
        for (int i = 0; i < contorno.size(); i++) {
            Ponto2D p2D = (Ponto2D) contorno.elementAt(i);
            int ValZ = (int) ((p2D.z) * this.FatorZoom);
            int ValX = (int) ((-p2D.x) * this.FatorZoom);
            saida.addPoint(ValZ, ValX);
        }
        return saida;
    }
    
    /**
     * Takes effect at the next paint; nothing here repaints.
     */
    public void moveTo(int x , int y)
    {
        Xpos = x;
        Ypos = y;
    }

    
    /** Método utilizado para desenhar a peça na tela
     */
    public void paintComponent(Graphics g) {
        // The background is cleared, then a 2-pixel round stroke and antialiasing are used for
        // every shape that follows.
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setStroke(new BasicStroke( 2,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,  RenderingHints.VALUE_ANTIALIAS_ON);
        // The panel is resized to the preferred size from centralizar on each paint.
        this.setSize(sizeX,sizeY);
        // All shapes below are in polygon coordinates shifted by this offset.
        g2d.translate(Xpos, Ypos);
        if(state=="Original") {//(1) Escreve a peça original
            g2d.setColor(Color.BLACK);
            g2d.drawPolygon(originalPolygon);
        }
        else if(state=="Normalized") {//(2) Escreve a peça normalizada
            g2d.setColor(Color.BLACK);
            g2d.drawPolygon(originalPolygon);
            g2d.setColor(Color.CYAN);
            g2d.drawPolygon(normalizedPolygon);
        }
        else if(state=="DOS") {//(3) Escreve o resultado da decomposição orientada à setup
            g2d.setColor(Color.BLACK);
            g2d.drawPolygon(originalPolygon);
            g2d.setColor(Color.ORANGE);
            // Segment values are already scaled (or at factor 1 before any zoom), so they are only
            // cast to int.
            for (int i = 0; i < vectorSetup.size(); i++) {
                double tmp[][] = (double[][]) vectorSetup.elementAt(i);
                g2d.drawLine((int) (tmp[0][0]), (int) (tmp[0][1]), (int) (tmp[1][0]), (int) (tmp[1][1]));
            }
        }
        else if(state=="DOG") {//(4) Escreve o resultado da decomposição orientada à geometria
            g2d.setColor(Color.BLACK);
            g2d.drawPolygon(originalPolygon);
            g2d.setColor(Color.ORANGE);
            for (int i = 0; i < vectorSetup.size(); i++) {
                double tmp[][] = (double[][]) vectorSetup.elementAt(i);
                g2d.drawLine((int) (tmp[0][0]), (int) (tmp[0][1]), (int) (tmp[1][0]), (int) (tmp[1][1]));
            }
            for (int i = 0; i < vectorGeometriaPoligonos.size(); i++) {
                Vector setupI = (Vector) vectorGeometriaPoligonos.elementAt(i);
                for (int j = 0; j < setupI.size(); j++) {
                    Polygon polygonJ = (Polygon) setupI.elementAt(j);
                    g2d.setColor(Color.BLACK);
                    // Within each setup the first three feature polygons are filled red, blue and
                    // green, and any further ones black; each fill covers earlier ones where they
                    // overlap.
                    if (j == 0) g2d.setColor(Color.RED);
                    if (j == 1) g2d.setColor(Color.BLUE);
                    if (j == 2) g2d.setColor(Color.GREEN);
                    g2d.fill(polygonJ);
                }
            }
        }
        else if(state=="DOO") {//(5) Escreve o resultado da descomposição orientada à operação
            // The DOO view draws nothing beyond the axis line below.
            state = "DOO";
        }
        // The axis is drawn last in every view, so it sits on top of the fills.
        g2d.setColor(Color.GRAY);
        g2d.drawLine(eixo[0][0], eixo[0][1], eixo[1][0], eixo[1][1]);
        this.revalidate();
    }
    
    /**
     * Thomas algorithm for a tridiagonal system, using indices 1..n. It changes sub, diag and b in
     * place and leaves the solution in b. Arrays need length at least n+1, and no pivot diag[i]
     * may become 0. Example: n = 1 skips the loop and gives b[1] / diag[1].
     */
    public static void solveTridiag(float sub[], float diag[], float sup[], float b[], int n) {
        int i;
        
        // Forward elimination: each row loses its sub-diagonal term using the row above it.
        for (i = 2; i <= n; i++) {
            sub[i] = sub[i] / diag[i - 1];
            diag[i] = diag[i] - sub[i] * sup[i - 1];
            b[i] = b[i] - sub[i] * b[i - 1];
        }
        // Back substitution from the last row up.
        b[n] = b[n] / diag[n];
        for (i = n - 1; i >= 1; i--) b[i] = (b[i] - sup[i] * b[i + 1]) / diag[i];
    }
    
    /**
     * Takes a percentage: zoom(150) sets FatorZoom to 1.5. It rebuilds both polygons, the axis,
     * the setup segments and the DOG polygons from unscaled data. It does not recentre or repaint.
     */
    public void zoom(double z) 
    {
        FatorZoom = (z / 100);
        Polygon original = new Polygon();
        int size = pontosDoContornoOriginal.size();
        for (int i = 0; i < size; i++) 
        {
            Ponto2D p2d = (Ponto2D) pontosDoContornoOriginal.elementAt(i);
            original.addPoint((int) (p2d.z * FatorZoom), (int) (-p2d.x * FatorZoom));
        }
        this.originalPolygon = original;
        Polygon normalizado = new Polygon();
        size = pontosDoContornoNormalizado.size();
        for (int i = 0; i < size; i++) 
        {
            Ponto2D p2d = (Ponto2D) pontosDoContornoNormalizado.elementAt(i);
            normalizado.addPoint((int) (p2d.z * FatorZoom), (int) (-p2d.x * FatorZoom));
        }
        this.normalizedPolygon = normalizado;
        makeEixo();
         // A new Vector is built each time, so vectorOriginalSetup keeps its model-unit values.
         vectorSetup = new Vector();
        for (int i = 0; i < vectorOriginalSetup.size(); i++) {
            double tmp[][] = (double[][]) vectorOriginalSetup.elementAt(i);
            double novo[][] = new double[2][];
            double x[] = new double[2];
            double y[] = new double[2];
            x[0] = (tmp[0][0] * FatorZoom);
            x[1] = (tmp[0][1] * FatorZoom);
            y[0] = (tmp[1][0] * FatorZoom);
            y[1] = (tmp[1][1] * FatorZoom);
            novo[0] = x;
            novo[1] = y;
            vectorSetup.add(novo);
            
        }
        // The DOG polygons are rebuilt from vectorGeometriaPontos at the new factor.
        makeInfoDOGPolygons();
    }
}
