/*
 * Draws a turned part's side profile in a Swing panel, with optional overlays for its setup,
 * geometry and operation decompositions. The constructor sums feature lengths into translada, then
 * init turns features and the three decomposition objects into point lists and segments in model
 * units. Scaled shapes are rebuilt from those lists at FatorZoom by makePolygon and the make*
 * methods, both at start and on every zoom. paintComponent shifts the origin to Xpos/Ypos and
 * draws whatever the mode string selects. Mouse press, drag and release mark a rectangle, widen it
 * to the panel's aspect ratio and zoom into it.
 */
package visual;

import features.Blank;
import features.FaceStraight;
import features.FaceTapered;
import features.Feature;
import features.GrooveComplexo;
import features.IDConcave;
import features.IDContoured;
import features.IDConvex;
import features.IDSplineVirtual;
import features.IDStraight;
import features.IDTapered;
import features.ODConcave;
import features.ODContoured;
import features.ODConvex;
import features.ODSplineVirtual;
import features.ODStraight;
import features.ODTapered;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.MouseInputListener;

import pontos.Arcos;
import pontos.ControlPoint1Spline;
import pontos.Ponto2D;

import welnetor.FeatureDeUsinagem;
import welnetor.InfoDecomposicaoOrientadaAGeometria;
import welnetor.InfoDecomposicaoOrientadaAOperacao;
import welnetor.InfoDecomposicaoOrientadaASetup;
import welnetor.InfoFeature;
import welnetor.Workingstep;

/**
 * Keeps two copies of every shape: an unscaled one in model units (the *Original fields and
 * contour vectors) and a scaled one for painting. Any change to FatorZoom must be followed by
 * rebuilding the scaled copies, which zoom does.
 */
public class Desenhador3 extends JPanel implements MouseInputListener{

	/**
	 * Samples per arc, and per interval between spline control points; arcs yield one fewer point
	 * than this and each spline interval yields exactly this many.
	 */
	public int nPontosArcos = 100;

	/**
	 * Panel size in pixels; used for centering, fitting, the selection aspect ratio and the
	 * setSize call on each paint.
	 */
	public int visibleX;
	public int visibleY;

	/**
	 * Axis line as {{x1,y1},{x2,y2}}: eixoOriginal is in model units and eixo is the same line
	 * scaled by FatorZoom.
	 */
	public int[][] eixo;
	public int[][] eixoOriginal;
	public Polygon poligonoOriginal;
	public Polygon poligonoNormalizado;

	public Rectangle retangulo = null;
	public Rectangle retanguloOriginal = null;
	public Rectangle retangulo2 = null;
	public Rectangle retangulo2Original = null;

	public Vector pontosDoContornoOriginal;
	public Vector pontosDoContornoNormalizado;

	/**
	 * Axial offset for the second setup in getOriginalInfoDOG; it must be summed before init runs.
	 */
	public double translada = 0;

	/**
	 * Overwritten by each calculaPontosArcos call with that arc's axial step; nothing else reads
	 * it.
	 */
	public double FatorPorcento = 0;
	/**
	 * Pixels per model unit; zoom sets it to its percent argument divided by 100.
	 */
	public double FatorZoom = 1;

	/**
	 * Screen position of the model origin, applied with g2d.translate before anything is drawn.
	 */
	public int Xpos = 10;
	public int Ypos = 100;

	/**
	 * One of "Original", "Normalized", "DOS", "DOG" or "DOO"; chooses what paintComponent draws.
	 */
	public String mode = "Original";

	public Vector vetorSetup;//Vector<double[][]> --> {{x1,y1},{x2,y2}}
	public Vector vetorOriginalSetup;//Vector<double[][]> --> {{x1,y1},{x2,y2}}

	public Vector vetorGeometria;//Vector<Vector<Polygon>> --> Polygons das FUs de cada setup
	public Vector vetorOriginalGeometria;//Vector<Vector<Vector<Ponto2D>>>

	public InfoDecomposicaoOrientadaAGeometria infoDOG;
	public InfoDecomposicaoOrientadaAOperacao infoDOO;
	public InfoDecomposicaoOrientadaASetup infoDOS;
	public Vector vetorOriginalOperacao;//Vector<Vector<Vector<Ponto2D>>>
	public Vector vetorOperacao;

	/**
	 * Press point in model units, with screen x in .x and screen y in .z; mouseDragged relies on
	 * it having been set.
	 */
	public Ponto2D pontoDoClique = null;

	public boolean desenhaRetangulo = false;

	/**
	 * Fill colors for DOG mode; last1 walks forward from the first entry for setup 0 and last2
	 * walks backward from the last entry for later setups.
	 */
	public Color[] cores = {Color.BLUE, Color.GREEN, Color.PINK, Color.GRAY, Color.CYAN, Color.LIGHT_GRAY, Color.MAGENTA,
										  									 Color.DARK_GRAY, Color.RED, Color.YELLOW};
	public int last1 = 0;
	public int last2 = cores.length -1;

	public Blank blankUtilizado;
	
	/**
	 * Stores the inputs, computes translada, then calls init, so infoFeature and translada must
	 * both be set before init reads them.
	 */
	public Desenhador3(InfoFeature infoFeature, InfoDecomposicaoOrientadaASetup info1,
			InfoDecomposicaoOrientadaAGeometria info2,
			InfoDecomposicaoOrientadaAOperacao info3, Blank blankUtilizado, int _visibleX, int _visibleY){
				super();//super -> JPanel
				this.infoFeature = infoFeature;
				infoDOG = info2;
				infoDOO = info3;
				infoDOS = info1;
				this.blankUtilizado = blankUtilizado;
							
				visibleX = _visibleX;
				visibleY = _visibleY;

				// With an interior, only lengths of features before indiceFeaturesInternas count;
				// otherwise every feature's L1 adds in. For example, L1 values 10, 20 and 5 with
				// indiceFeaturesInternas 2 give translada 30.
				for(int i=0; i<this.infoFeature._feature.size(); i++){
					if(this.infoFeature.temInterior){
						if(i < this.infoFeature.indiceFeaturesInternas){
							translada += ((Feature)this.infoFeature._feature.elementAt(i)).L1;
						}
					}
					else{
						translada += ((Feature)this.infoFeature._feature.elementAt(i)).L1;						
					}
				}

				adicionaOuvidores();
				init();
	}

	/**
	 * The panel handles its own mouse events, so selection zoom needs no other wiring.
	 */
	private void adicionaOuvidores(){
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
	}

	/**
	 * Distance from the center line to a circle of radius r at abscissa x; NaN once |x - x0|
	 * exceeds r.
	 */
	private double calculaKy(double x, double x0, double y0, double r){
		return Math.sqrt(r*r - (x - x0)*(x - x0));
	}

	/**
	 * Samples a circular arc between p1 and p2. Here x holds the axial position and z holds the
	 * radius, the reverse of contour points, and the points returned are swapped back to (radius,
	 * axial).
	 */
	private Vector calculaPontosArcos(Ponto2D p1, Ponto2D p2, double R, int tipo){
		double L1 = p2.x - p1.x;
		double zPosicao = p1.x;
		Vector pontosDoArco = new Vector(nPontosArcos);

		// Obtendo os centros do arco
		Arcos arcos = new Arcos(p1, p2, R);
		Ponto2D p0a = arcos.getCentro1();
		Ponto2D p0b = arcos.getCentro2();
		Ponto2D p0 = null;

		// Types 3 and 14 take the center with the larger radius and sample the circle's lower side
		// (p0.z - Ky); every other type takes the smaller-radius center and samples the upper
		// side.
		if(tipo == 3 || tipo == 14){ // facas concavos
			if(p0a.z > p0b.z){
				p0 = p0a;
			}
			else{
				p0 = p0b;
			}
		}
		else{ //convexos e contoured (podem ser concavos/convexos, mas nao interessa)
			if(p0a.z > p0b.z){
				p0 = p0b;
			}
			else{
				p0 = p0a;
			}
		}

		// The step is negative when p2 lies behind p1, as in the ID helpers, so sampling then runs
		// backward along the axis.
		FatorPorcento = L1/(double)nPontosArcos;

		// Starts at 1 and stops before nPontosArcos, so neither end is added: the caller already
		// holds the start and appends the end. With L1 = 10 and 100 samples, the points fall at
		// z0+0.1 through z0+9.9.
		for(int iCirc=1; iCirc<nPontosArcos; iCirc++){
			zPosicao += FatorPorcento;
			double Ky = calculaKy(zPosicao, p0.x, p0.z, R);
			if(tipo == 3 || tipo == 14){ // facas concavos
				pontosDoArco.add(new Ponto2D(p0.z - Ky, zPosicao));
			}
			else{
				pontosDoArco.add(new Ponto2D(p0.z + Ky, zPosicao));
			}
		}

		return pontosDoArco;
	}

	/**
	 * Natural cubic spline through control points (x = axial, y = value). It solves for the second
	 * derivatives a[], then samples nPontosArcos points per interval. Fewer than two control
	 * points give an empty list.
	 */
	private Vector calculaPontosCSpline(Vector pontosDeControle){
	    Vector pontosCalculados = new Vector();
	    int Zinicial = 0;
	    int np = pontosDeControle.size(), i;
	    float[] d = new float[np], x = new float[np];
	    float y, t = Zinicial, oldt, oldy;
	    oldt = Zinicial;
	    oldy = 0;
	    // npp is never read.
	    int npp = np * nPontosArcos;
	    if( np > 0 ){
	      for( i = 0; i < np; i++ ){
	    	  ControlPoint1Spline p = (ControlPoint1Spline)pontosDeControle.elementAt(i);
	    	  x[i] = p.x;
	    	  d[i] = p.y;
	      }
	      if( np > 1 ){
	    	  int j, w;
	    	  float[] a = new float[np], h = new float[np];
	    	  // h[i] is the width of interval i; h[0] stays 0 and is never used as a divisor.
	    	  for(i = 1; i <= np - 1; i++ ) h[i] = x[i] - x[i - 1];
	    	  // With only two points the a[] array stays all zero, so the curve is the straight
	    	  // line between them.
	    	  if( np > 2 ){
	    		  float[] sub = new float[np - 1];
	    		  float[] diag = new float[np - 1];
	    		  float[] sup = new float[np - 1];
	    		  // Builds the tridiagonal system for the inner second derivatives; a[0] and
	    		  // a[np-1] stay zero, the natural end conditions, and solveTridiag overwrites
	    		  // a[1..np-2] with the solution.
	    		  for(i = 1; i <= np - 2; i++ ){
	    			  diag[i] = (h[i] + h[i+1])/3;
	    			  sup[i] = h[i+1]/6;
	    			  sub[i] = h[i]/6;
	    			  a[i] = (d[i+1] - d[i])/h[i+1] - (d[i] - d[i-1])/h[i];
	    		  }
	        	  
	        	  solveTridiag(sub, diag, sup, a, np-2);
	          
	    	  }
	    	  // Pontos da curva
	    	  oldt = x[0]+Zinicial;
	    	  oldy = d[0];
	    	  for(w = 1; w <= np - 1; w++ ){
	    		  for(j = 1; j <= nPontosArcos; j++ ){
	    			  float t1 = h[w]*(float)j/(float)nPontosArcos;
	    			  float t2 = h[w] - t1;
	    			  // Cubic spline value at offset t1 into interval w. At t1 = 0 (t2 = h[w]) it
	    			  // reduces to d[w-1], and at t1 = h[w] to d[w].
	    			  y = ((-a[w-1]/6*(t2 + h[w])*t1 + d[w-1])*t2 +
	    					  (-a[w]/6*(t1 + h[w])*t2 + d[w])*t1)/h[w];
	    			  t = x[w-1] + t1;
	    			  oldt += (float)Zinicial;
	    			  t += (float)Zinicial;
	    			  // Each pass stores the previous sample and then advances. The result
	    			  // therefore starts at the first control point and omits the last sample,
	    			  // giving (np-1)*nPontosArcos points. The value is negated into x, and
	    			  // Zinicial is 0, so the offsets above add nothing.
	    			  pontosCalculados.add(new Ponto2D(-oldy, oldt));
	    			  oldt = t;
	    			  oldy = y;
	    		  }
	        
	    	  }
	      }
	    }
	    return pontosCalculados;
	  }

	/**
	 * Centers horizontally using only the bounds' width. Ypos = (visibleY + height)/2 centers a
	 * shape whose screen y runs from -height to 0, as a profile drawn above the axis does.
	 */
	public void centralizar(){
		Rectangle rect = poligonoOriginal.getBounds();

		Xpos = (int)((visibleX - rect.getWidth())/2);
		Ypos = (int)((visibleY + rect.getHeight())/2);

		this.repaint();
	}

	public InfoFeature infoFeature;

	/**
	 * The three change methods replace a decomposition and rebuild both its unscaled and scaled
	 * forms at the current zoom, without repainting.
	 */
	public void changeInfoDOG(InfoDecomposicaoOrientadaAGeometria infoDOG_){
		infoDOG = infoDOG_;
		vetorOriginalGeometria = getOriginalInfoDOG(infoDOG);
		makeInfoDOG();
	}

	public void changeInfoDOO(InfoDecomposicaoOrientadaAOperacao infoDOO_){
		infoDOO = infoDOO_;
		vetorOriginalOperacao = getOriginalInfoDOO(infoDOO);
		makeInfoDOO();
	}

	public void changeInfoDOS(InfoDecomposicaoOrientadaASetup infoDOS_){
			infoDOS = infoDOS_;
			vetorOriginalSetup = getOriginalInfoDOS(infoDOS);
			makeInfoDOS();
		}
		
	/**
	 * Strings are compared by reference, so only arguments identical to these literals switch the
	 * mode; anything else prints a message and leaves the mode unchanged, though the panel still
	 * repaints.
	 */
	public void changePaintMode(String _mode){
		if(_mode == "Original") mode = "Original";
		else if(_mode == "Normalized") mode = "Normalized";
		else if(_mode == "DOS") mode = "DOS";
		else if(_mode == "DOG") mode = "DOG";
		else if(_mode == "DOO") mode = "DOO";
		else System.out.println("Desenhador.changeState -> nao foi possivel alterar o estado");

		this.repaint();
		this.revalidate();
	}

	/**
	 * Resetting to 100% first makes the bounds come out in model units. The scale then fills the
	 * width less a 20 px margin, or the height when that would overflow. Example: maxX 800 and a
	 * 200-wide profile give 4, i.e. zoom(400).
	 */
	public void fit(){
		double maxX = visibleX - 20;
		double maxY = visibleY - 20;
		FatorZoom = 1;
		zoom(FatorZoom*100);
		Rectangle rect = poligonoOriginal.getBounds();
		double newZoom = maxX/rect.getWidth();
		if((rect.getHeight()*newZoom) > maxY){
			newZoom = maxY/rect.getHeight();
		}
		zoom(newZoom*100);
		centralizar();
	}

	private Vector getOriginalContorno(Vector _featureOriginal){
		return getPontosContornoFeatures(_featureOriginal);
	}

	private Vector getOriginalContornoNormalizado(Vector _feature){
		return getPontosContornoFeatures(_feature);
	}

	/**
	 * The axis runs from 5 units before the origin to 5 past the bounds' width, at y 0. The width
	 * comes from a polygon built at the current FatorZoom, which is 1 when init calls this.
	 */
	private int[][] getOriginalEixo(Vector pontosContornoOriginal){
		Polygon tmp = makePolygon(pontosContornoOriginal);
		int[][] eixoTmp = new int[2][];
		int[] inicio = {-5, 0};
		Rectangle rect = tmp.getBounds();
		int xFinal = (int)rect.getWidth();
		int[] fim = {xFinal + 5, 0};
		eixoTmp[0] = inicio;
		eixoTmp[1] = fim;
		return eixoTmp;
	}

	@SuppressWarnings("unchecked")
	private Vector getOriginalInfoDOG(InfoDecomposicaoOrientadaAGeometria dog){
		Vector saida = new Vector();
		Vector fuDoSetupN;
		if(dog.invertido == true){
			Vector tmp = dog.fuDoSetupN;
			fuDoSetupN = new Vector();
			for(int i=tmp.size()-1; i>=0; i--){
				fuDoSetupN.add(tmp.elementAt(i));
			}
		}
		else{
			fuDoSetupN = dog.fuDoSetupN;
		}

		for(int i=0; i<fuDoSetupN.size(); i++){//setups
			Vector fus = (Vector)fuDoSetupN.elementAt(i);//fus em um setup
			Vector setup = new Vector();
			for(int j=0; j<fus.size(); j++){//FUs em um setup
				FeatureDeUsinagem fuTmp = (FeatureDeUsinagem)fus.elementAt(j);
				if(fuTmp.tipo == FeatureDeUsinagem.BLOCO_EXTERNO || fuTmp.tipo == FeatureDeUsinagem.BLOCO_INTERNO || fuTmp.tipo == FeatureDeUsinagem.FACE
						|| fuTmp.tipo == FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO || fuTmp.tipo == FeatureDeUsinagem.GROOVECOMPLEXO_INTERNO
						|| fuTmp.tipo == FeatureDeUsinagem.SPLINE_EXTERNA){
					Vector pontosTmp = new Vector();
					boolean interno = false;
					Feature f1 = null, f2 = null, f3 = null, f4 = null;
					Ponto2D p1 = null, p2 = null, p3 = null, p4 = null;
					GrooveComplexo groove = null;
					ODSplineVirtual osv = null;
					ODContoured odContoured = null;

					switch(fuTmp.tipo){
						// A face contour is its features' points with a start and an end point
						// added at the first feature's D1/2.
						case FeatureDeUsinagem.FACE:
							pontosTmp = getPontosContornoFeatures(fuTmp.getFeaturesDaFU());
							f1 = (Feature)fuTmp._featuresDaFU.firstElement();
							f2 = (Feature)fuTmp._featuresDaFU.lastElement();
							pontosTmp.add(0, new Ponto2D(f1.D1/2, ((Ponto2D)pontosTmp.firstElement()).z));
							pontosTmp.add(new Ponto2D(f1.D1/2, ((Ponto2D)pontosTmp.lastElement()).z));
							break;

						// Spline points are copied so the feature's own list is not changed. Each
						// z is relative to the previous point, and x is halved. Example: origin z
						// 5 with steps 2 and 3 gives z 7 and 10.
						case FeatureDeUsinagem.SPLINE_EXTERNA:
							osv = (ODSplineVirtual)fuTmp._featuresDaFU.firstElement();
							double z = fuTmp.origem.z;
							for(int k=0; k<osv.pontos.size(); k++){
								Ponto2D pTmp = (Ponto2D)((Ponto2D)osv.pontos.elementAt(k)).copy();
								pTmp.z += z;
								pTmp.x /= 2;
								z = pTmp.z;
								pontosTmp.add(pTmp);
							}
							pontosTmp.add(0, new Ponto2D(osv.D1/2, fuTmp.origem.z));
							break;

						// Block contours open with a point at the first feature's D2/2 on z 0 and
						// close at the last radius on that same z.
						case FeatureDeUsinagem.BLOCO_INTERNO:
							interno = true;
							pontosTmp = getPontosContornoFeatures(fuTmp.getFeaturesDaFU());
							f1 = (Feature)fuTmp._featuresDaFU.firstElement();
							pontosTmp.add(0, new Ponto2D(f1.D2/2, 0));
							p1 = (Ponto2D)pontosTmp.firstElement();
							p2 = (Ponto2D)pontosTmp.lastElement();
							pontosTmp.add(new Ponto2D(p2.x, p1.z));
							break;

						case FeatureDeUsinagem.BLOCO_EXTERNO:
							pontosTmp = getPontosContornoFeatures(fuTmp.getFeaturesDaFU());
							f1 = (Feature)fuTmp._featuresDaFU.firstElement();
							pontosTmp.add(0, new Ponto2D(f1.D2/2, 0));
							p1 = (Ponto2D)pontosTmp.firstElement();
							p2 = (Ponto2D)pontosTmp.lastElement();
							pontosTmp.add(new Ponto2D(p2.x, p1.z));
							break;

						// Groove contours are built from the groove's own features from z 0, then
						// shifted along z by the FU origin: forward for external, backward for
						// internal.
						case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO:
							groove = (GrooveComplexo)fuTmp._featuresDaFU.firstElement();
							pontosTmp = getPontosContornoFeatures(groove.getFeatures());
							f1 = (Feature)groove.features.firstElement();
							pontosTmp.add(0, new Ponto2D(f1.D1/2, 0));
							for(int k=0; k<pontosTmp.size(); k++){
								Ponto2D pTmp = (Ponto2D)pontosTmp.elementAt(k);
								pTmp.z += fuTmp.origem.z;
							}
							break;

						case FeatureDeUsinagem.GROOVECOMPLEXO_INTERNO:
							interno = true;
							groove = (GrooveComplexo)fuTmp._featuresDaFU.firstElement();
							pontosTmp = getPontosContornoFeatures(groove.getFeatures());
							f1 = (Feature)groove.features.firstElement();
							pontosTmp.add(0, new Ponto2D(f1.D1/2, 0));
							for(int k=0; k<pontosTmp.size(); k++){
								Ponto2D pTmp = (Ponto2D)pontosTmp.elementAt(k);
								pTmp.z -= fuTmp.origem.z;
							}
							break;

						default:
							break;
					}

					// Internal FUs of the first setup are mirrored in z. In the second setup,
					// internal FUs are shifted by translada and external FUs are mirrored and then
					// shifted; later setups are left as built. Example: translada 50 maps an
					// external z of 10 in setup 1 to 40.
					if(i == 0 && interno){
						for(int k=0; k<pontosTmp.size(); k++){
							Ponto2D pTmp = (Ponto2D)pontosTmp.elementAt(k);
							pTmp.z *= -1;
						}
					}

					if(i == 1)
						if(interno){
							for(int k=0; k<pontosTmp.size(); k++){
								Ponto2D pTmp = (Ponto2D)pontosTmp.elementAt(k);
								pTmp.z += translada;
							}
						}
						else{
							for(int k=0; k<pontosTmp.size(); k++){
								Ponto2D pTmp = (Ponto2D)pontosTmp.elementAt(k);
								pTmp.z *= -1;
								pTmp.z += translada;
							}
						}

					setup.add(pontosTmp);
				}//end if tipo da FU

			}//end for em um setup

			saida.add(setup);
		}//end for em todos os setup

		return saida;
	}

	@SuppressWarnings("unchecked")
	private Vector getOriginalInfoDOO(InfoDecomposicaoOrientadaAOperacao doo){
			Vector fuDoSetup = new Vector();
			Vector setupN = new Vector();
			if(doo.invertido == true){
				Vector tmp = doo.getSetupN();
				setupN = new Vector();
				for(int i=tmp.size()-1; i>=0; i--){
					setupN.add(tmp.elementAt(i));
				}
			}
			else{
				setupN = doo.getSetupN();
			}

			for(int i=0; i<setupN.size(); i++){//setups
				Vector tmp = (Vector)setupN.elementAt(i);
				Vector fus = new Vector();
				for(int j=0; j<tmp.size(); j++){//FUs em um setup
					FeatureDeUsinagem fuTmp = ((Workingstep)tmp.elementAt(j)).featureDeUsinagem;
					fus.add(fuTmp);
				}


				fuDoSetup.add(fus);
			}


			InfoDecomposicaoOrientadaAGeometria infoDOGTmp = new InfoDecomposicaoOrientadaAGeometria();
			infoDOGTmp.fuDoSetupN = fuDoSetup;
			System.out.println("OPERACAO");
			return getOriginalInfoDOG(infoDOGTmp);
		}

	@SuppressWarnings("unchecked")
	private Vector getOriginalInfoDOS(InfoDecomposicaoOrientadaASetup dos){
		boolean interior = false;
		double z = 0, zAnterior = 0;

		int fixacao = dos.infoFeatureDeFixacao.indiceDaFeature;
		int supExt = -1;
		if(dos.infoSuperficieDelimitadoraExterna != null)
			supExt = dos.infoSuperficieDelimitadoraExterna.indiceDaFeature;

		int supInt = -1;
		if(dos.infoSuperficieDelimitadoraInterna != null)
			supInt = dos.infoSuperficieDelimitadoraInterna.indiceDaFeature;

		Vector saida = new Vector();
		for(int i=0; i<infoFeature._feature.size(); i++){
			zAnterior = z;
			Feature tmp = (Feature)infoFeature._feature.elementAt(i);
			if(tmp.Tipo == 13 || tmp.Tipo == 15 || tmp.Tipo == 14 ||
			   tmp.Tipo == 33 || tmp.Tipo == 11 || tmp.Tipo == 12){
				interior = true;
			}

			if(!interior)
				z = zAnterior + tmp.L1;
			else
				z = zAnterior - tmp.L1;

			// The fixation segment spans the feature from its start z to its end z, going from
			// -D1/2 to -D2/2. Y is already negated here, unlike contour points. Example: lengths
			// 10 and 20 with fixacao 2 give (10, -D1/2) to (30, -D2/2).
			if(i == (fixacao - 1)){
				double[][] fix = new double[2][];
				double[] x = {zAnterior, (-tmp.D1)/2};
				double[] y = {z, (-tmp.D2)/2};
				fix[0] = x;
				fix[1] = y;
				saida.add(fix);
			}

			// The external delimiter is a 20-unit tick at the feature's end, reaching from its
			// surface away from the axis. The internal delimiter runs from the surface to the
			// axis.
			if(supExt != -1 && i == (supExt - 1)){
				double[][] sExt = {{z, (-tmp.D2)/2}, {z, (-tmp.D2)/2 - 20}};
				saida.add(sExt);
			}

			if(supInt != -1 && i == (supInt - 1)){
				double[][] sInt = {{z, (-tmp.D2)/2}, {z, 0}};
				saida.add(sInt);
			}
		}

		return saida;
	}

	// ---- getPontoFACE(...) INICIO

		private Ponto2D getPontoFaceStraight(FaceStraight tmp, double zAtual){
				return new Ponto2D(tmp.D2/2, zAtual + tmp.L1);
		}

		private Ponto2D getPontoFaceTapered(FaceTapered tmp, double zAtual){
				return new Ponto2D(tmp.D2/2, zAtual + tmp.L1);
		}

	// ---- getPontoFACE(...) FIM

	// ---- getPontoOD(...) INICIO

		private Ponto2D getPontoGrooveComplexo(GrooveComplexo tmp, double zAtual, double zAnterior){
			// The axial direction follows the previous step: growing z continues forward, falling
			// z backward, and L1 of 0 keeps the same z. Equal z with a nonzero L1, as for a first
			// feature, prints a message and goes forward.
			if(tmp.L1 == 0)
				return new Ponto2D(tmp.D2/2, zAtual);
			else{
				if(zAtual > zAnterior)
					return new Ponto2D(tmp.D2/2, zAtual + tmp.L1);
				else if(zAtual < zAnterior)
					return new Ponto2D(tmp.D2/2, zAtual - tmp.L1);
				else{
					System.out.println("Desenhador.getPontoGrooveComplexo => else proibido! " + zAnterior + " " + zAtual);
					return new Ponto2D(tmp.D2/2, zAtual + tmp.L1);
				}
			}
		}

		private Ponto2D getPontoODSplineVirtual(ODSplineVirtual tmp, double zAtual){
			return new Ponto2D(tmp.D2/2, zAtual + tmp.L1);
		}

		private Ponto2D getPontoODStraight(ODStraight tmp, double zAtual){
				return new Ponto2D(tmp.D2/2, zAtual + tmp.L1);
		}

		private Ponto2D getPontoODTapered(ODTapered tmp, double zAtual){
				return new Ponto2D(tmp.D2/2, zAtual + tmp.L1);
		}

	// ---- getPontoOD(...) FIM

	// ---- getPontoID(...) INICIO

		private Ponto2D getPontoIDSplineVirtual(IDSplineVirtual tmp, double zAtual){
			return new Ponto2D(tmp.D2/2, zAtual + tmp.L1);
		}

		private Ponto2D getPontoIDStraight(IDStraight tmp, double zAtual){
				// Straight and tapered bores step backward in z by L1, while the other
				// single-point helpers step forward.
				return new Ponto2D(tmp.D2/2, zAtual - tmp.L1);
		}

		private Ponto2D getPontoIDTapered(IDTapered tmp, double zAtual){
				return new Ponto2D(tmp.D2/2, zAtual - tmp.L1);
		}

	// ---- getPontoID(...) FIM

	private Ponto2D getPontoNula(Feature tmp, double zAtual, double zAnterior){
		if(tmp.L1 == 0)
			return new Ponto2D(tmp.D2/2, zAtual);
		else{
			if(zAtual > zAnterior)
				return new Ponto2D(tmp.D2/2, zAtual + tmp.L1);
			else if(zAtual < zAnterior)
				return new Ponto2D(tmp.D2/2, zAtual - tmp.L1);
			else{
				System.out.println("Desenhador.getPontoNula => else proibido!");
				return new Ponto2D(tmp.D2/2, zAtual + tmp.L1);
			}
		}
	}

	/**
	 * Builds an open profile from the end of the first feature onward. Each single-point type adds
	 * its end point at D2/2, and arc and spline types add their sampled points. The next feature
	 * starts at the z of the last point added. Example: ODStraight L1 10, D2 40, then L1 5, D2 30
	 * gives (20, 10) and (15, 15).
	 */
	private Vector getPontosContornoFeatures(Vector features){
		Vector pontos = new Vector();
		double zAtual = 0;
		double zAnterior = 0;
		for(int i = 0; i < features.size(); i++){
			Feature tmp = (Feature)features.elementAt(i);

			Vector pontosTmp = null;

			switch(tmp.Tipo){
				case 0:
					pontos.add(getPontoNula(tmp, zAtual, zAnterior));
					break;

				case 1:
					pontos.add(getPontoODStraight((ODStraight)tmp, zAtual));
					break;

				case 2:
					pontos.add(getPontoODTapered((ODTapered)tmp, zAtual));
					break;

				case 3:
					pontosTmp = getPontosODConcave((ODConcave)tmp, zAtual);
					break;

				case 4:
					pontosTmp = getPontosODConvex((ODConvex)tmp, zAtual);
					break;

				case 5:
					pontosTmp = getPontosODContoured((ODContoured)tmp, zAtual);
					break;

				case 6:
					pontos.add(getPontoFaceStraight((FaceStraight)tmp, zAtual));
					break;

				case 7:
					pontos.add(getPontoFaceTapered((FaceTapered)tmp, zAtual));
					break;

				case 11:
					pontos.add(getPontoIDStraight((IDStraight)tmp, zAtual));
					break;

				case 12:
					pontos.add(getPontoIDTapered((IDTapered)tmp, zAtual));
					break;

				case 13:
					pontosTmp = getPontosIDConcave((IDConcave)tmp, zAtual);
					break;

				case 14:
					pontosTmp = getPontosIDConvex((IDConvex)tmp, zAtual);
					break;

				case 15:
					pontosTmp = getPontosIDContoured((IDContoured)tmp, zAtual);
					break;

				case 31:
					pontos.add(getPontoGrooveComplexo((GrooveComplexo)tmp, zAtual, zAnterior));
					break;

				case 32:
					pontos.add(getPontoODSplineVirtual((ODSplineVirtual)tmp, zAtual));
					break;

				case 33:
					pontos.add(getPontoIDSplineVirtual((IDSplineVirtual)tmp, zAtual));
					break;

				default:
					pontos.add(getPontoNula(tmp, zAtual, zAnterior));
					break;
			}//end switch

			// The multi-point helpers always append an end point, so pontos is never empty when
			// lastElement is read.
			if(pontosTmp != null)
				for(int j=0; j<pontosTmp.size(); j++){
					pontos.add(pontosTmp.elementAt(j));
				}

			zAnterior = zAtual;
			Ponto2D ultimoPonto = (Ponto2D)pontos.lastElement();
			zAtual = ultimoPonto.z;
		}

		// An empty feature list reaches this line and throws NoSuchElementException. A last
		// feature with D2 of 0 closes the profile at the origin.
		Feature tmp = (Feature)features.lastElement();
		if(tmp.D2 == 0){
			pontos.add(new Ponto2D(0, 0));
		}

		return pontos;
	}

	// ---- getPontosINTERNO(...) INICIO

		private Vector getPontosIDConcave(IDConcave tmp, double zAtual){
			// p1 and p2 use the arc helper's (axial, radius) order; the end z is zAtual - L1, so
			// the arc runs backward.
			Ponto2D p1 = new Ponto2D(zAtual, tmp.D1/2);
			Ponto2D p2 = new Ponto2D(zAtual - tmp.L1, tmp.D2/2);
			Vector pontos = calculaPontosArcos(p1, p2, tmp.R, tmp.Tipo);
			pontos.add(new Ponto2D(tmp.D2/2, zAtual - tmp.L1));
			return pontos;
		}

		private Vector getPontosIDContoured(IDContoured tmp, double zAtual){
			// The spline control points are used as they are, with no offset by zAtual, and the
			// end point is then appended at zAtual - L1.
			Vector pontosDeControleI = tmp.pontos;
			Vector pontos = calculaPontosCSpline(pontosDeControleI);
			pontos.add(new Ponto2D(tmp.D2/2, zAtual - tmp.L1));
			return pontos;
		}

		private Vector getPontosIDConvex(IDConvex tmp, double zAtual){
			Ponto2D p1 = new Ponto2D(zAtual, tmp.D1/2);
			Ponto2D p2 = new Ponto2D(zAtual - tmp.L1, tmp.D2/2);
			Vector pontos = calculaPontosArcos(p1, p2, tmp.R, tmp.Tipo);
			pontos.add(new Ponto2D(tmp.D2/2, zAtual - tmp.L1));
			return pontos;
		}

	// ---- getPontosINTERNO(...) FIM

	// ---- getPontosEXTERNO(...) INICIO

		private Vector getPontosODConcave(ODConcave tmp, double zAtual){
			Vector pontos = null;
			// External arcs run forward, from zAtual to zAtual + L1.
			Ponto2D p1 = new Ponto2D(zAtual, tmp.D1/2);
			Ponto2D p2 = new Ponto2D(zAtual + tmp.L1, tmp.D2/2);
			pontos = calculaPontosArcos(p1, p2, tmp.R, tmp.Tipo);
			pontos.add(new Ponto2D(tmp.D2/2, zAtual + tmp.L1));
			return pontos;
		}

		private Vector getPontosODContoured(ODContoured tmp, double zAtual){
			Vector pontosDeControle = tmp.pontos;
			Vector pontos = calculaPontosCSpline(pontosDeControle);
			pontos.add(new Ponto2D(tmp.D2/2, zAtual + tmp.L1));
			return pontos;
		}

		private Vector getPontosODConvex(ODConvex tmp, double zAtual){
			Vector pontos = null;
			Ponto2D p1 = new Ponto2D(zAtual, tmp.D1/2);
			Ponto2D p2 = new Ponto2D(zAtual + tmp.L1, tmp.D2/2);
			pontos = calculaPontosArcos(p1, p2, tmp.R, tmp.Tipo);
			pontos.add(new Ponto2D(tmp.D2/2, zAtual + tmp.L1));
			return pontos;
		}

	// ---- getPontosEXTERNO(...) FIM

	private void init(){
		pontosDoContornoOriginal = getOriginalContorno(infoFeature._featureOriginal);
		pontosDoContornoNormalizado = getOriginalContornoNormalizado(infoFeature._feature);
		eixoOriginal = getOriginalEixo(pontosDoContornoOriginal);
		vetorOriginalSetup = getOriginalInfoDOS(infoDOS);
		vetorOriginalGeometria = getOriginalInfoDOG(infoDOG);
		vetorOriginalOperacao = getOriginalInfoDOO(infoDOO);
		poligonoOriginal = makePolygon(pontosDoContornoOriginal);
		poligonoNormalizado = makePolygon(pontosDoContornoNormalizado);
		makeEixo();
		makeInfoDOS();
		makeInfoDOG();
		makeInfoDOO();
		centralizar();
	}

	private void makeEixo(){
		int[][] tmp = {{0, 0}, {0, 0}};
		tmp[0][0] = (int)(eixoOriginal[0][0] * FatorZoom);
		tmp[0][1] = (int)(eixoOriginal[0][1] * FatorZoom);
		tmp[1][0] = (int)(eixoOriginal[1][0] * FatorZoom);
		tmp[1][1] = (int)(eixoOriginal[1][1] * FatorZoom);

		eixo = tmp;
	}

	/**
	 * Converts every stored contour to a polygon at the current FatorZoom, keeping the setups /
	 * FUs nesting that paintComponent walks.
	 */
	@SuppressWarnings("unchecked")
	private void makeInfoDOG(){
		Vector tmp = new Vector();
		for(int i=0; i<vetorOriginalGeometria.size(); i++){//setups
			Vector setupI = (Vector)vetorOriginalGeometria.elementAt(i);
			Vector tmp2 = new Vector();
			for(int j=0; j<setupI.size(); j++){//FUs de um setup
				tmp2.add(makePolygon((Vector)setupI.elementAt(j)));
			}
			tmp.add(tmp2);
		}
		vetorGeometria = tmp;
	}

	@SuppressWarnings("unchecked")
	private void makeInfoDOO(){
		Vector tmp = new Vector();
		for(int i=0; i<vetorOriginalOperacao.size(); i++){//setups
			Vector setupI = (Vector)vetorOriginalOperacao.elementAt(i);
			Vector tmp2 = new Vector();
			for(int j=0; j<setupI.size(); j++){//FUs de um setup
				tmp2.add(makePolygon((Vector)setupI.elementAt(j)));
			}
			tmp.add(tmp2);
		}
		vetorOperacao = tmp;
	}

	/**
	 * Segments stay double and are cast to int only when drawn.
	 */
	@SuppressWarnings("unchecked")
	private void makeInfoDOS(){
		Vector tmp = new Vector();
		for(int i=0; i<vetorOriginalSetup.size(); i++){
			double[][] linhaTmp = (double[][])vetorOriginalSetup.elementAt(i);
			double[][] novaLinha = {{0,0},{0,0}};
			novaLinha[0][0] = linhaTmp[0][0] * FatorZoom;
			novaLinha[0][1] = linhaTmp[0][1] * FatorZoom;
			novaLinha[1][0] = linhaTmp[1][0] * FatorZoom;
			novaLinha[1][1] = linhaTmp[1][1] * FatorZoom;
			tmp.add(novaLinha);
		}
		vetorSetup = tmp;
	}

	/**
	 * Axial z becomes screen x and the radius is negated into screen y, so the profile rises above
	 * the axis; the int casts truncate. Example: point (20, 10) at zoom 2 becomes (20, -40).
	 */
	private Polygon makePolygon(Vector contorno){
		Polygon saida = new Polygon();
		for(int i=0; i<contorno.size(); i++){
			Ponto2D p2D = (Ponto2D)contorno.elementAt(i);
			int ValZ = (int)(p2D.z * FatorZoom);
			int ValX = (int)(-p2D.x * FatorZoom);
			saida.addPoint(ValZ, ValX);
		}
		return saida;
	}

	public void mouseClicked(MouseEvent e){}

	/**
	 * Builds the selection box in model units with a positive width and height, whichever way the
	 * drag went, and a scaled copy for painting. Both are in the space translated by Xpos/Ypos.
	 */
	public void mouseDragged(MouseEvent e){
		double x2 = (e.getX() - Xpos)/FatorZoom;
		double y2 = (e.getY() - Ypos)/FatorZoom;
		double h = y2 - pontoDoClique.z;
		double w = x2 - pontoDoClique.x;
		double xx, yy, ww, hh;

		if(h < 0){
			yy = (int)(pontoDoClique.z + h);
			hh = h*-1;
		}
		else{
			yy = (int)(pontoDoClique.z);
			hh = h;
		}

		if(w < 0){
			xx = (int)(pontoDoClique.x + w);
			ww = w*-1;
		}
		else{
			xx = (int)(pontoDoClique.x);
			ww = w;
		}

		retangulo = new Rectangle((int)(xx*FatorZoom), (int)(yy*FatorZoom),
														(int)(ww*FatorZoom), (int)(hh*FatorZoom));

		retanguloOriginal = new Rectangle((int)xx, (int)yy, (int)ww, (int)hh);
		this.repaint();
	}

	public void mouseEntered(MouseEvent e){}

	public void mouseExited(MouseEvent e){}

	public void mouseMoved(MouseEvent e){}

	public void mousePressed(MouseEvent e){
		double x = ((e.getX() - Xpos)/FatorZoom);
		double y = ((e.getY() - Ypos)/FatorZoom);
		pontoDoClique = new Ponto2D(x, y);
		desenhaRetangulo = true;
	}

	/**
	 * Widens the box about its center to the panel's aspect ratio. Example: panel 800x400 (ratio
	 * 2) and a 100x100 box become 200x100 with x moved 50 left; zoom is then 800/200*100 = 400.
	 */
	public void mouseReleased(MouseEvent e){
		// Clique sem arrasto: nao ha retangulo para ajustar
		if(retanguloOriginal == null)
			return;

		double relacao = (double)visibleX/(double)visibleY;

		// Ajusta o tamanho do retangulo em relacao a tela -------------------------
		double xx = retanguloOriginal.getX(), yy = retanguloOriginal.getY();
		double ww = retanguloOriginal.getWidth(), hh = retanguloOriginal.getHeight();
		double relacaoRect = ww/hh;

		if(relacaoRect > relacao){ // Se o retangulo for mais largo
			double hReal = ww / relacao;
			hh = hReal;
			yy -= (hReal - retanguloOriginal.getHeight()) / 2;
		}
		else if(relacaoRect < relacao){
			double wReal = hh * relacao;
			ww = wReal;
			xx -= (wReal - retanguloOriginal.getWidth()) / 2;
		}
//		 Fim do ajuste ---------------------------------------------------------

		retangulo2Original = new Rectangle((int)(xx), (int)(yy),
							(int)(ww), (int)(hh));

		retangulo2 = new Rectangle((int)(xx*FatorZoom), (int)(yy*FatorZoom),
									(int)(ww*FatorZoom), (int)(hh*FatorZoom));

		// Only a box with zero width and zero height gives a NaN ratio, skips both branches and
		// leaves the selection state in place.
		if(hh != 0 && ww != 0){
			double zoom = (visibleX/retangulo2Original.getWidth())*100;
			zoom(zoom);
			// zoom has just rescaled retangulo2 to the new factor, so this places the box's
			// top-left corner at the panel origin.
			moveTo(-retangulo2.x, -retangulo2.y);

			retangulo = null;
			retangulo2 = null;
			retangulo2Original = null;
			retanguloOriginal = null;
			pontoDoClique = null;
			this.repaint();
		}
	}

	public void moveTo(int x, int y){
		Xpos = x;
		Ypos = y;
	}

	public void paintComponent(Graphics g){
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D)g;

		g2d.setStroke(new BasicStroke(2, BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// All later drawing is in scaled model coordinates, relative to the model origin at (Xpos,
		// Ypos).
		this.setSize(visibleX, visibleY);
		g2d.translate(Xpos, Ypos);

		if(mode == "Original"){
			g2d.setColor(Color.BLACK);
			g2d.drawPolygon(poligonoOriginal);
		}
		else if(mode == "Normalized"){
			g2d.setColor(Color.BLACK);
			g2d.drawPolygon(poligonoOriginal);
			g2d.setColor(Color.CYAN);
			g2d.drawPolygon(poligonoNormalizado);
		}
		else if(mode == "DOS"){
			g2d.setColor(Color.BLACK);
			g2d.drawPolygon(poligonoOriginal);
			g2d.setColor(Color.ORANGE);
			for(int i=0; i < vetorSetup.size(); i++){
				double[][] tmp = (double[][])vetorSetup.elementAt(i);
				g2d.drawLine((int) tmp[0][0], (int) tmp[0][1], (int) tmp[1][0], (int) tmp[1][1]);
			}
		}
		else if(mode == "DOG"){
			g2d.setColor(Color.BLACK);
			g2d.drawPolygon(poligonoOriginal);
			for(int i=0; i < vetorGeometria.size(); i++){//setups
				Vector setupI = (Vector)vetorGeometria.elementAt(i);
				for(int j=0; j < setupI.size(); j++){
					Polygon polygonJ = (Polygon)setupI.elementAt(j);
					g2d.setColor(Color.BLACK);
					g2d.drawPolygon(polygonJ);
					// Each FU gets a 10x10 tile: setup 0 uses colored squares and later setups use
					// colored dots.
					BufferedImage bi = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
					TexturePaint textura;
					if(i == 0){
						Graphics2D graph = bi.createGraphics();
						graph.setColor(Color.WHITE);
						graph.fillRect( 0, 0, 10, 10 );
						graph.setColor(cores[last1]);
						graph.fillRect(2, 2, 8, 8);
						textura = new TexturePaint(bi, new Rectangle(0 , 0,
			                      10, 10));
						g2d.setPaint(textura);
						last1++;
						if(last1 == cores.length)last1 = 0;
					}
					else{
						Graphics2D graph = bi.createGraphics();
						graph.setColor(Color.WHITE);
						graph.fillRect( 0, 0, 10, 10 );
						graph.setColor(cores[last2]);
						graph.fillOval(2, 2, 8, 8);
						textura = new TexturePaint(bi, new Rectangle(0 , 0,
							                      10, 10));
						g2d.setPaint(textura);
						last2--;
						if(last2 == -1)last2 = cores.length - 1;
					}

					g2d.fill(polygonJ);
				}
			}
			// Resetting the counters gives the same colors on every repaint.
			last1 = 0;
			last2 = cores.length - 1;

			g2d.setColor(Color.ORANGE);
			for(int i=0; i < vetorSetup.size(); i++){
				double[][] tmp = (double[][])vetorSetup.elementAt(i);
				g2d.drawLine((int) tmp[0][0], (int) tmp[0][1], (int) tmp[1][0], (int) tmp[1][1]);
			}
		}
		else if(mode == "DOO"){
			g2d.setColor(Color.BLACK);
			g2d.drawPolygon(poligonoOriginal);
			for(int i=0; i < vetorOperacao.size(); i++){
				Vector setupI = (Vector)vetorOperacao.elementAt(i);
				for(int j=0; j < setupI.size(); j++){
					Polygon polygonJ = (Polygon)setupI.elementAt(j);
					g2d.setColor(Color.BLACK);
					g2d.drawPolygon(polygonJ);
					// Only the first six FUs of each setup get distinct colors; from the seventh
					// on, the black set for the outline stays and the fill is black.
					if(j == 0)
						g2d.setColor(Color.RED);
					if(j == 1)
						g2d.setColor(Color.BLUE);
					if(j == 2)
						g2d.setColor(Color.GREEN);
					if(j == 3)
						g2d.setColor(Color.YELLOW);
					if(j == 4)
						g2d.setColor(Color.MAGENTA);
					if(j == 5)
						g2d.setColor(Color.CYAN);

					g2d.fill(polygonJ);
				}
			}
		}

		g2d.setColor(Color.GRAY);
		g2d.drawLine(eixo[0][0], eixo[0][1], eixo[1][0], eixo[1][1]);

		// Desenha um retangulo se estiver tudo certo para isso.
		if(retangulo != null){
			float dash1[] = {5.0f, 2.5f};
			g2d.setStroke(new BasicStroke(1,
					BasicStroke.CAP_BUTT,
					BasicStroke.JOIN_MITER,
					10.0f, dash1, 0.0f));
			Color c = new Color(121, 204, 255, 25);
			g2d.setColor(c);
			g2d.fillRect((int)retangulo.getX(), (int)retangulo.getY(),
					(int)retangulo.getWidth(), (int)retangulo.getHeight());
			c = new Color(92, 148, 255);
			g2d.setColor(c);
			g2d.drawRect((int)retangulo.getX(), (int)retangulo.getY(),
					(int)retangulo.getWidth(), (int)retangulo.getHeight());
			if(retangulo2 != null){
				g2d.drawRect((int)retangulo2.getX(), (int)retangulo2.getY(),
						(int)retangulo2.getWidth(), (int)retangulo2.getHeight());
			}

		}

		revalidate();
	}

	/**
	 * Thomas algorithm on indices 1..n: forward elimination, then back substitution. The solution
	 * replaces b, and sub and diag are overwritten.
	 */
	private void solveTridiag(float[] sub, float[] diag, float[] sup, float[] b, int n){
		int i;

		for(i = 2; i <= n; i++){
			sub[i] = sub[i]/diag[i-1];
			diag[i] = diag[i] - sub[i]*sup[i-1];
			b[i] = b[i] - sub[i] * b[i-1];
		}

		b[n] = b[n] / diag[n];
		for(i = n - 1; i >= 1; i-- )
			b[i] = (b[i] - sup[i] * b[i+1]) / diag[i];
	}

	/**
	 * z is a percentage. Every scaled shape is rebuilt from its unscaled copy, and the selection
	 * boxes are rescaled from their model-unit copies.
	 */
	public void zoom(double z){
		FatorZoom = z/100;

		Rectangle rect1 = poligonoOriginal.getBounds();

		poligonoOriginal = makePolygon(pontosDoContornoOriginal);
		poligonoNormalizado = makePolygon(pontosDoContornoNormalizado);

		makeEixo();
		makeInfoDOS();
		makeInfoDOG();
		makeInfoDOO();

		Rectangle rect2 = poligonoOriginal.getBounds();

		// Shifts the origin by half the bounds' growth so the view stays roughly centered.
		// Example: width 100 to 200 moves Xpos 50 left. Ypos moves down because the profile grows
		// upward into negative y.
		int deltaX = rect2.width/2-rect1.width/2;
		int deltaY = rect2.height/2-rect1.height/2;

		if(retangulo != null){
				retangulo.x = (int)(retanguloOriginal.getX() * FatorZoom);
				retangulo.y = (int)(retanguloOriginal.getY() * FatorZoom);
				retangulo.width = (int)(retanguloOriginal.getWidth() * FatorZoom);
				retangulo.height = (int)(retanguloOriginal.getHeight() * FatorZoom);
			}

		if(retangulo2 != null){
				retangulo2.x = (int)(retangulo2Original.getX() * FatorZoom);
				retangulo2.y = (int)(retangulo2Original.getY() * FatorZoom);
				retangulo2.width = (int)(retangulo2Original.getWidth() * FatorZoom);
				retangulo2.height = (int)(retangulo2Original.getHeight() * FatorZoom);
			}
		Xpos -= deltaX;
		Ypos += deltaY;
	}
}
