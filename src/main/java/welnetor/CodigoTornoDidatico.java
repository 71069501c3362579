/*
 * Turns the external-profile machining features of a process plan into a lathe G-code program and
 * prints it to standard output. The constructor runs a fixed sequence. gerarPontosPerfil builds a
 * polyline of (x, z) profile points, with arcs split into straight segments. gerarPassadas walks
 * that polyline backwards into stepped roughing passes. gerarCodigoG then writes a header, the
 * roughing moves, a finishing contour over the original features and a trailer into codigoG. All
 * steps share the instance fields, and every emitted line takes its N number from the single
 * counter in getLinhaDoCodigoG, so lines are numbered in the order they are added.
 */
package welnetor;

import features.Blank;
import features.Feature;
import features.ODConcave;
import features.ODConvex;

import java.util.Vector;

import pontos.Arcos;
import pontos.Ponto2D;

import util.CopiadorDeFeaturesDeUsinagem;
import util.MyMath;

public class CodigoTornoDidatico {

	/**
	 * Z reached by the last roughing point; it becomes the starting Z of the finishing contour.
	 */
	public double zFinal;
	/**
	 * Unsplit features of the last external block read by gerarPontosPerfil, arcs included, used
	 * only for the finishing contour.
	 */
	public Vector features = new Vector();
	public Vector pontosPerfil = new Vector();
	/**
	 * Roughing path: one start point followed by groups of four points per pass (plunge, feed,
	 * retract, return).
	 */
	public Vector pontosPassadas;
	public int avanco;
	public double profundidade;
	public int numeroDaLinha = 0;
	/**
	 * Tool change position, reached by a rapid move at the start and at the end of the program.
	 */
	public double trocaZ = 250;
	public double trocaX = 60;
	/**
	 * Output program, one G-code line per element, in emission order.
	 */
	public Vector codigoG = new Vector();
	public Blank blankUtilizado;

	public CodigoTornoDidatico(InfoDecomposicaoOrientadaAOperacao infoDOO) {
		pontosPassadas = new Vector();
		numeroDaLinha = 0;
		trocaZ = 250;
		trocaX = 60;

		blankUtilizado = new Blank();
		// The working blank is 4 shorter than the planned one; its length becomes the Z of the
		// first profile point.
		blankUtilizado.L1 = infoDOO.blankUtilizado.L1 - 4;
		// Must be set before gerarPontosPerfil, which reads this field to split arcs; it is also
		// the radial step between roughing passes.
		profundidade = 1;
		avanco = 50;

		// These three calls must run in this order: the passes read pontosPerfil, and the G-code
		// reads pontosPassadas and features, both filled by the earlier calls.
		gerarPontosPerfil(infoDOO.getSetupN(), blankUtilizado);

		zFinal = gerarPassadas(profundidade);

		gerarCodigoG(pontosPassadas, features, zFinal);
		imprimeCodigoGTornoDidatico(codigoG);
	}

	/**
	 * Emits one rapid to the first feature's end diameter at zAtual, then one move per feature to
	 * (D2, current Z minus L1), each end Z becoming the next start. The motion word is written
	 * only when it differs from the previous one, since it stays modal.
	 */
	public void adicionaAcabamento(Vector features, double zAtual){
		String ciclo = "";
		for(int i = 0; i < features.size(); i++){
			String sTmp = "";
			Feature tmp = (Feature) features.elementAt(i);
			double X = 0;
			double Z = 0;
			double R = 0;
			String cicloNovo = "";

			switch(tmp.Tipo){
				case 1:
					cicloNovo = " G1";
					Z = zAtual - tmp.L1;
					X = tmp.D2;
					break;
				case 2:
					cicloNovo = " G1";
					Z = zAtual - tmp.L1;
					X = tmp.D2;
					break;
				// Concave features are cut as a clockwise arc (G2) and convex ones (case 4) as a
				// counterclockwise arc (G3), both with the feature radius.
				case 3:
					cicloNovo = " G2";
					Z = zAtual - tmp.L1;
					X = tmp.D2;
					R = ( (ODConcave) tmp).R;
					break;
				case 4:
					cicloNovo = " G3";
					Z = zAtual - tmp.L1;
					X = tmp.D2;
					R = ( (ODConvex) tmp).R;
					break;
				// Type 6 moves only in X and keeps the current Z.
				case 6:
					cicloNovo = " G1";
					Z = zAtual;
					X = tmp.D2;
					break;
				// Other types get no motion word, so the line reuses whichever command is still
				// active; ciclo then becomes empty, which makes the next typed move write its word
				// again.
				default:
					Z = zAtual - tmp.L1;
					X = tmp.D2;
					break;
			}

			// Only before the first feature.
			if(i == 0){
				sTmp = sTmp + getLinhaDoCodigoG(); //acrescentar N
				sTmp = sTmp + " G0 X" + MyMath.arredondaDouble(X) + " Z" + MyMath.arredondaDouble(zAtual);
				sTmp = sTmp + " (ACABAMENTO)";
				codigoG.add(sTmp);
				sTmp = "";
			}

			sTmp = sTmp + getLinhaDoCodigoG(); //acrescentar N
			if(!cicloNovo.equals(ciclo)){
				sTmp = sTmp + cicloNovo; //acrescentar ciclo
			}
			sTmp = sTmp + " X" + MyMath.arredondaDouble(X) + " Z" + MyMath.arredondaDouble(Z);

			if(cicloNovo.equals(" G2") || cicloNovo.equals(" G3")){
				sTmp = sTmp + " R" + MyMath.arredondaDouble(R);
			}

			ciclo = cicloNovo;
			zAtual = Z;
			codigoG.add(sTmp);
		}
	}


	public void adicionaFinal(){
		codigoG.add(getLinhaDoCodigoG() + " G0 X" + trocaX + " Z" + trocaZ);
		codigoG.add(getLinhaDoCodigoG() + " G49 (Cancel length offset)");
		codigoG.add(getLinhaDoCodigoG() + " M2 (End of program)");
	}

	/**
	 * Header: plane, units, compensation and offset cancels, work offset, absolute and feed modes,
	 * then a rapid to the tool change position.
	 */
	public void adicionaInicio(){
		codigoG.add(getLinhaDoCodigoG() + " G18 G21 G40 G49 (Peca Teste)");
		codigoG.add(getLinhaDoCodigoG() + " G55 G80 G90 G94");
		codigoG.add(getLinhaDoCodigoG() + " G0 X" + trocaX + " Z" + trocaZ);
	}

	/**
	 * Offset from the circle centre at height y on a circle of radius r centred at height y0, as
	 * sqrt(r² − (y − y0)²); the result is NaN when |y − y0| > r.
	 */
	public double calculaKx(double y, double y0, double x0, double r) {
		return Math.sqrt(r * r - (y - y0) * (y - y0));
	}

	/**
	 * Samples the arc from p1 to p2 of radius R at X steps of about profundidade and returns only
	 * the interior points, with both endpoints excluded. Example: p1.x 20, p2.x 30 and
	 * profundidade 1 give 10 steps of 1 and points at x = 21 … 29.
	 */
	public Vector calculaPontosArcos(Ponto2D p1, Ponto2D p2, double R,
									 int tipo,
									 double profundidade) {
		double alturaTotal = p2.x - p1.x;
		double alturaAtual = p1.x;
		// The cast truncates, so when the X change is smaller than profundidade this is 0 and the
		// loop adds no point.
		int nPontosArcos = (int) Math.abs(alturaTotal / profundidade);
		Vector pontosDoArco = new Vector(nPontosArcos);
		Arcos arcos = new Arcos(p1, p2, R);
		Ponto2D p0a = arcos.getCentro1();
		Ponto2D p0b = arcos.getCentro2();
		Ponto2D p0;

		// Arcos yields two possible centres; types 3 and 14 take the one with the larger x and add
		// the Z offset, while other types take the smaller x and subtract it.
		if (tipo == 3 || tipo == 14) {
			if (p0a.x > p0b.x) {
				p0 = p0a;
			} else {
				p0 = p0b;
			}
		} else {
			if (p0a.x > p0b.x) {
				p0 = p0b;
			} else {
				p0 = p0a;
			}
		}

		double incremento = alturaTotal / nPontosArcos;

		for (int i = 1; i < nPontosArcos; i++) {
			alturaAtual = alturaAtual + incremento;
			// The sign follows the direction of the X change, so the Z offset flips when the arc
			// runs toward smaller diameters.
			double Kx = Math.signum(alturaTotal) * calculaKx(alturaAtual, p0.x, p0.z, R);

			if (tipo == 3 || tipo == 14) {
				pontosDoArco.add(new Ponto2D(alturaAtual, p0.z + Kx));
			} else {
				pontosDoArco.add(new Ponto2D(alturaAtual, p0.z - Kx));
			}
			Ponto2D last = (Ponto2D) pontosDoArco.lastElement();
			System.out.println("Ponto: Z=" + last.z + " X=" + last.x);
		}
		return pontosDoArco;
	}

	/**
	 * Replaces each concave (3) or convex (4) feature in place with consecutive straight features
	 * through its arc points. saida is the same object as entrada, so the list passed in is
	 * changed.
	 */
	private FeatureDeUsinagem corrigeArcos(FeatureDeUsinagem entrada,double profundidade){
		FeatureDeUsinagem saida = entrada;

		for(int i = 0; i < saida._featuresDaFU.size(); i++){
			Feature fTmp = (Feature) saida._featuresDaFU.elementAt(i);
			if(fTmp.Tipo == 3){
				Vector pontos1 = getPontosODConcave( (ODConcave) fTmp,profundidade);
				// Prepending the start point makes the first segment begin at the feature start;
				// each segment's L1 is the Z difference of neighbouring points, and D1 and D2 are
				// their X values.
				pontos1.insertElementAt(new Ponto2D(fTmp.D1, 0), 0);

				for (int j = 1; j < pontos1.size(); j++) {
					Ponto2D pTmp1 = (Ponto2D) pontos1.elementAt(j - 1);
					Ponto2D pTmp2 = (Ponto2D) pontos1.elementAt(j);


					Feature tmp = new Feature();
					tmp.L1 = pTmp2.z-pTmp1.z;
					tmp.D1 = pTmp1.x;
					tmp.D2 = pTmp2.x;

					// Segments are inserted after the arc feature in order; removing the arc at i
					// then shifts them back so they begin at i.
					saida._featuresDaFU.insertElementAt(tmp,i+j);
				}
				saida._featuresDaFU.removeElementAt(i);
			}else if(fTmp.Tipo == 4){
				Vector pontos1 = getPontosODConvex( (ODConvex) fTmp,profundidade);
				pontos1.insertElementAt(new Ponto2D(fTmp.D1, 0), 0);

				for (int j = 1; j < pontos1.size(); j++) {
					Ponto2D pTmp1 = (Ponto2D) pontos1.elementAt(j - 1);
					Ponto2D pTmp2 = (Ponto2D) pontos1.elementAt(j);


					Feature tmp = new Feature();
					tmp.L1 = pTmp2.z-pTmp1.z;
					tmp.D1 = pTmp1.x;
					tmp.D2 = pTmp2.x;

					saida._featuresDaFU.insertElementAt(tmp,i+j);
				}
				saida._featuresDaFU.removeElementAt(i);
			}
		}
		return saida;
	}

	/**
	 * Writes the header, then one line per roughing point, then the finishing contour and the
	 * trailer. Points after the first come in groups of four from passadasDoTrecho: the first
	 * three of a group are cutting moves and the fourth is a rapid, and because G0/G1 are modal
	 * the word appears only where it changes.
	 */
	public void gerarCodigoG(Vector passadas, Vector features, double zAtual){
		adicionaInicio();

		for(int i = 0; i < passadas.size(); i++){
			Ponto2D pTmp = (Ponto2D) passadas.elementAt(i);
			String sTmp = "";

			sTmp = sTmp + getLinhaDoCodigoG(); //acrescentar N
			if(i == 0){
				sTmp = sTmp + " G1"; // acrescentar comando
			}

			// True for i = 5, 9, 13 …, so the first point of each later group switches back to G1
			// with feed; i = 1 gives −4 and is excluded, since the G1 from i = 0 still holds.
			if(((i - 4)-1) % 4 == 0
			   && i != 1){
				sTmp = sTmp + " G1"; // acrescentar comando
			}

			// True for i = 4, 8, 12 …, so the return to the starting Z of each group is a rapid.
			if(((i - 3)-1) % 4 == 0
			   && i != 0){
				sTmp = sTmp + " G0"; // acrescentar comando
			}
			// Written coordinates are offset by 0.1 in both X and Z from the computed points.
			sTmp = sTmp + " X" + MyMath.arredondaDouble(pTmp.x + 0.1) + " Z" +
					MyMath.arredondaDouble(pTmp.z + 0.1); //acrescentar parametros

			if(i == 0){
				sTmp = sTmp + " F" + avanco;
			}

			if(((i - 4)-1) % 4 == 0
			   && i != 1){
				sTmp = sTmp + " F" + avanco;
			}

			codigoG.add(sTmp);
		}
		adicionaAcabamento(features, zAtual);
		adicionaFinal();
	}

	/**
	 * Builds pontosPassadas from a start point 0.2 beyond the largest X and Z of the profile. It
	 * then adds the passes for each profile segment, walked from the last point back to the first,
	 * each segment continuing from where the previous one ended. Returns the Z of the final path
	 * point.
	 */
	private double gerarPassadas(double profundidade) {
		Vector vTmp;
		double maxX = 0;
		double maxZ = 0;

		for (int i = 0; i < pontosPerfil.size(); i++) {
			Ponto2D pTmp = (Ponto2D) pontosPerfil.elementAt(i);
			if (pTmp.z > maxZ) {
				maxZ = pTmp.z;
			}
			if (pTmp.x > maxX) {
				maxX = pTmp.x;
			}
		}

		Ponto2D max = new Ponto2D(maxX + 0.2, maxZ + 0.2);
		pontosPassadas.add(max);

		Ponto2D pontoAtual = max;
		Ponto2D pFinal;
		Ponto2D pInicial;
		for (int i = pontosPerfil.size() - 1; i >= 0; i--) {
			pFinal = (Ponto2D) pontosPerfil.elementAt(i);
			// The last profile point has no successor, so its segment starts one profundidade
			// above it in X at the same Z.
			if (i == pontosPerfil.size() - 1) {
				pInicial = new Ponto2D(pFinal.x + profundidade, pFinal.z);
			} else {
				pInicial = (Ponto2D) pontosPerfil.elementAt(i + 1);
			}

			vTmp = passadasDoTrecho(pontoAtual, pInicial, pFinal, profundidade);

			for (int j = 0; j < vTmp.size(); j++) {
				pontosPassadas.add(vTmp.elementAt(j));
			}
			pontoAtual = (Ponto2D) pontosPassadas.lastElement();
		}

		return pontoAtual.z;
	}

	/**
	 * For each external-block workingstep, splits the arcs in a copy of its features and appends
	 * the resulting profile. The first point is (first D1, blank length), then each feature adds
	 * (D2, previous Z minus L1). Points from several blocks all go into the same pontosPerfil.
	 */
	private void gerarPontosPerfil(Vector setups,  Blank blankUtilizado) {
		Workingstep wsTmp;
		FeatureDeUsinagem fuTmp;
		Feature fTmp;
		Ponto2D pontoAtual;

		System.out.println("Comprimento do Blank = " + blankUtilizado.L1);

		for (int i = 0; i < setups.size(); i++) {
			Vector setupN = (Vector) setups.elementAt(i);
			for (int j = 0; j < setupN.size(); j++) {
				wsTmp = (Workingstep) setupN.elementAt(j);
				fuTmp = wsTmp.featureDeUsinagem;

				if (fuTmp.tipo == FeatureDeUsinagem.BLOCO_EXTERNO) {
					//Adiciona a feature ao perfil

					FeatureDeUsinagem bloco = corrigeArcos(CopiadorDeFeaturesDeUsinagem.getFeatureDeUsinagemCopiada(fuTmp),
															profundidade);

					Vector features1 = bloco._featuresDaFU;
					// The uncopied list keeps its arcs for the finishing contour; a later block
					// overwrites it.
					features = fuTmp._featuresDaFU;
					pontoAtual = bloco.origem;

					for (int k = 0; k < features1.size(); k++) {
						fTmp = (Feature) features1.elementAt(k);
						if (k == 0) {
							pontoAtual = new Ponto2D(fTmp.D1, blankUtilizado.L1);
							pontosPerfil.add(pontoAtual);
						}
						double x = fTmp.D2;
						double z = pontoAtual.z - fTmp.L1;
						pontoAtual = new Ponto2D(x, z);
						pontosPerfil.add(pontoAtual);
					}
				}
			}
		}
	}

	/**
	 * Adds 10 before use, so numbering runs N10, N20, …; each call consumes a number.
	 */
	public String getLinhaDoCodigoG() {
		String linhaDoCodigoG = "N";
		numeroDaLinha += 10;
		linhaDoCodigoG += numeroDaLinha;
		return linhaDoCodigoG;
	}

	/**
	 * Arc points of a concave feature measured from its start, with Z running from 0 to L1 and X
	 * from D1 to D2. The end point is appended because calculaPontosArcos returns interior points
	 * only.
	 */
	public Vector getPontosODConcave(ODConcave tmp, double profundidade) {
		Ponto2D p1;
		Ponto2D p2;
		Vector pontos1 = null;

		p1 = new Ponto2D(tmp.D1, 0);
		p2 = new Ponto2D(tmp.D2, tmp.L1);
		pontos1 = calculaPontosArcos(p1, p2, tmp.R, tmp.Tipo,
									  profundidade);
		pontos1.add(new Ponto2D(tmp.D2, tmp.L1));
		return pontos1;
	}

	/**
	 * Same as getPontosODConcave for convex features; the feature type makes calculaPontosArcos
	 * pick the other centre and offset sign.
	 */
	public Vector getPontosODConvex(ODConvex tmp, double profundidade) {
		Ponto2D p1;
		Ponto2D p2;
		Vector pontos1 = null;

		p1 = new Ponto2D(tmp.D1, 0);
		p2 = new Ponto2D(tmp.D2, tmp.L1);
		pontos1 = calculaPontosArcos(p1, p2, tmp.R, tmp.Tipo,
									  profundidade);
		pontos1.add(new Ponto2D(tmp.D2, tmp.L1));
		return pontos1;
	}

	private void imprimeCodigoGTornoDidatico(Vector entrada) {
		if (entrada.size() > 0) {
			for (int i = 0; i < entrada.size(); i++) {
				System.out.println(entrada.elementAt(i));
			}
		} else {
			System.out.println("Codigo Vazio");
		}

	}

	/**
	 * Generates the roughing for one profile segment from pInicial to pFinal, starting at pAnda.
	 * Each pass has four points: across to the pass X at the current Z, feed to the profile Z,
	 * retract by profundidade in both X and Z, then return to the starting Z. The next pass is one
	 * profundidade lower in X.
	 */
	private Vector passadasDoTrecho(Ponto2D pAnda, Ponto2D pInicial, Ponto2D pFinal,
						 double profundidade) {
		double xIntermediario;
		double a;
		double zIntermediario;
		Vector pontos1 = new Vector();

		double zMax = pAnda.z;

		// parte inicial
		xIntermediario = pAnda.x - (2 * profundidade);
		// The first pass is 2·profundidade below pAnda.x; passes still above pInicial.x stop at
		// pInicial.z.
		while (xIntermediario > pInicial.x) {
			pontos1.add(new Ponto2D(xIntermediario, pAnda.z));
			pontos1.add(new Ponto2D(xIntermediario, pInicial.z));
			pontos1.add(new Ponto2D(xIntermediario + profundidade,
									 pInicial.z + profundidade));
			pontos1.add(new Ponto2D(xIntermediario + profundidade, pAnda.z));
			pAnda = (Ponto2D) pontos1.lastElement();
			xIntermediario = xIntermediario - profundidade;
		}
		// parte final
		while (xIntermediario > pFinal.x) {
			//caso a inclinacao seja infinita
			if (pInicial.z == pFinal.z) {
				// Equal Z means a pure X step, so every pass stops at that Z and the division
				// below is avoided.
				zIntermediario = pFinal.z;
			} else { //caso contrario, interpola sobre a reta
				// Below pInicial.x the stop Z is interpolated on the line between the two points,
				// with a as ΔX/ΔZ. Example: pInicial (20, 10) and pFinal (10, 0) give a = 1, so x
				// = 15 stops at z = 5.
				a = (1.0 * (pFinal.x - pInicial.x) / (pFinal.z - pInicial.z));
				zIntermediario = ( (xIntermediario - pFinal.x) / a) + pFinal.z;
			}
			pontos1.add(new Ponto2D(xIntermediario, pAnda.z));
			pontos1.add(new Ponto2D(xIntermediario, zIntermediario));
			pontos1.add(new Ponto2D(xIntermediario + profundidade,
									 zIntermediario + profundidade));
			pontos1.add(new Ponto2D(xIntermediario + profundidade, pAnda.z));
			pAnda = (Ponto2D) pontos1.lastElement();
			xIntermediario = xIntermediario - profundidade;
		}

		return pontos1;
	}

}
