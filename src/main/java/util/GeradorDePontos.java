package util;

import features.FaceConcave;
import features.FaceContoured;
import features.FaceConvex;
import features.FaceStraight;
import features.FaceTapered;
import features.Feature;
import features.FuroBell;
import features.FuroPadrao;
import features.GrooveComplexo;
import features.GrooveHelical;
import features.GrooveRadial;
import features.GrooveRelief;
import features.GrooveSquare;
import features.GrooveTaper;
import features.Groove_Face_Radial;
import features.Groove_Face_Square;
import features.Groove_Face_Taper;
import features.Groove_I_Helical;
import features.Groove_I_Radial;
import features.Groove_I_Relief;
import features.Groove_I_Square;
import features.Groove_I_Taper;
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

import java.util.Vector;

import pontos.Arcos;
import pontos.Ponto2D;

import welnetor.FeatureDeUsinagem;

//====================================================================
/**
 * <p>Title: GeradorDePontos</p>
 * <p>Description: Gera pontos de uma determinada feature</p>
 */
public class GeradorDePontos {

	// N° de pontos que serão gerados no caso de arco
	public static int nPontosArcos = 100;

	/**
	 * calcula ky
	 * @param x
	 * @param x0
	 * @param y0
	 * @param r
	 * @return
	 */
	public static double calculaKy(double x, double x0, double y0, double r) {
		// Distance above or below the center of a circle of radius r, measured at abscissa x. When
		// |x - x0| exceeds r the root of a negative number gives NaN, which then ends up in the
		// generated points.
		return Math.sqrt(r * r - (x - x0) * (x - x0));
	}

	/**
	 * calcula pontos de um arco de circunferencia
	 * @param p1
	 * @param p2
	 * @param R
	 * @param tipo tipo da feature
	 * @return
	 */
	public static Vector calculaPontosArcos(Ponto2D p1,
											 Ponto2D p2,
											 double R,
											 int tipo) {
		// Inside this method the inputs are in swapped order: p.x holds the axial position and p.z
		// the radius. So L1 is the axial length of the arc and may be negative.
		double L1 = p2.x - p1.x;
		double zPosicao = p1.x;
		Ponto2D p0;

		// The capacity comes from nPontosArcos. A negative value makes the Vector constructor
		// throw IllegalArgumentException, and zero gives an empty arc since the loop does not run.
		Vector pontosDoArco = new Vector(GeradorDePontos.nPontosArcos);

		// achando os centros da circunferencia
		Arcos arcos = new Arcos(p1, p2, R);

		// encontrando os pontos equivalentes do perfil inferior
		Ponto2D p0a = arcos.getCentro1(); // Ponto 0a do centro (circulo inferior/superior)
		Ponto2D p0b = arcos.getCentro2(); // Ponto 0b do centro (circulo superior/inferior)

		// tipos 3 (OD concave) e 14 (ID convex) usam o centro de maior z
		if ( (tipo != 3)
				&& (tipo != 14))
			if (p0a.z > p0b.z)
				p0 = p0b;
			else
				p0 = p0a;
		else if (p0a.z > p0b.z)
			p0 = p0a;
		else
			p0 = p0b;

		// incremento da distancia
		double FatorPorcento = (L1) / GeradorDePontos.nPontosArcos;
		// gerando os pontos que compoem a circunferencia
		for (int iCirc = 1; iCirc < GeradorDePontos.nPontosArcos; iCirc++) {
			// The step comes before the sample, so the loop yields points 1 to nPontosArcos - 1
			// only and both arc ends are left for the caller to add. With L1 = 10 and 100 points
			// the step is 0.1 and samples run from z + 0.1 to z + 9.9, 99 points in all.
			zPosicao += FatorPorcento;
			double Ky = calculaKy(zPosicao, p0.x, p0.z, R);
			switch (tipo) {
			case 3:
			case 14:
				// Points are built back in profile order, radius first and axial position second.
				// The higher center with minus Ky traces the lower half of its circle, and the
				// lower center in the default branch uses plus Ky for the upper half. The center
				// choice and the sign must change together.
				pontosDoArco.add(new Ponto2D(p0.z - Ky, zPosicao));
				break;
			default:
				pontosDoArco.add(new Ponto2D(p0.z + Ky, zPosicao));
				break;
			} // switch (tipo)
		}

		return pontosDoArco;
	}

	/**
	 * Gera os pontos de uma feature (usado na simulacao da peca)
	 * @param entrada Vector de features
	 * @return Vector de Ponto2D
	 */
	public static Vector getPontosPerfil(Vector entrada, double zEntrada) {

		// An empty feature list gives an empty vector.
		Vector saida = new Vector();
		Vector tmp;
		Feature fTmp;
		double zAtual = zEntrada;

		for (int i = 0; i < entrada.size(); i++) {
			fTmp = (Feature) entrada.elementAt(i);

			tmp = getPontosPerfilFeature(fTmp, zAtual);

			if (tmp != null)
				for (int j = 0; j < tmp.size(); j++)
					saida.add(tmp.elementAt(j));
			if (i != (entrada.size() - 1) && tmp != null && tmp.size() > 0) {
				// The next feature starts where this one ended, so its last z becomes the new
				// start. The junction point is dropped because the next feature emits it again as
				// its first point, with its own D1. The last feature keeps its end point. A
				// feature that yields no points leaves zAtual unchanged.
				zAtual = ( (Ponto2D) saida.lastElement()).z;
				saida.removeElementAt(saida.size() - 1);
			}
		}
		return saida;
	}

	/**
	 * Gera os pontos de uma feature para uma dada posicao (usado na simulacao)
	 * @param fuEntrada Feature desejada
	 * @return Vector de Ponto2D
	 */
	public static Vector getPontosPerfilFU(FeatureDeUsinagem fuEntrada) {
		Vector saida = new Vector();
		Vector tmp;
		Feature fTmp;
		double zAtual = fuEntrada.origem.z;
		Vector features1; //Vector de features provisorio

		switch (fuEntrada.tipo) {
		case FeatureDeUsinagem.FACE:
		case FeatureDeUsinagem.BLOCO_EXTERNO:
			// FACE and BLOCO_EXTERNO chain every feature of the FU, starting at its origin z.
			features1 = fuEntrada._featuresDaFU;
			break;
		case FeatureDeUsinagem.SPLINE_EXTERNA:
			saida = CopiadorDePontos.
				copiarVetorDePonto2D( ( (ODSplineVirtual)
									   fuEntrada._featuresDaFU.
									   firstElement()).pontos);
			// Spline z values are offsets from the previous point, accumulated from the origin.
			// With origem.z = 5 and z values 0, 2, 3 the positions become 5, 7, 10. The points are
			// changed in place in the vector returned by the copier.
			double zTmp = fuEntrada.origem.z;
			for (int i = 0; i < saida.size(); i++) {
				Ponto2D pTmp = (Ponto2D) saida.elementAt(i);
				zTmp += pTmp.z;
				pTmp.z = zTmp;
			}
			return saida;
		case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO:
			// For a complex groove, only the subfeatures of the first element are chained,
			// starting at the FU origin.
			features1 = ( (GrooveComplexo) fuEntrada._featuresDaFU.firstElement()).
				features;
			break;
		default:
			// Any other FU type yields null instead of an empty vector, so callers must check.
			return null;
		}

		for (int i = 0; i < features1.size(); i++) {
			fTmp = (Feature) features1.elementAt(i);

			tmp = getPontosPerfilFeature(fTmp, zAtual);

			if (tmp != null)
				for (int j = 0; j < tmp.size(); j++)
					saida.add(tmp.elementAt(j));
			// Same chaining rule as getPontosPerfil: each junction point is removed, except after
			// the last feature.
			if (i != (features1.size() - 1) && tmp != null && tmp.size() > 0) {
				zAtual = ( (Ponto2D) saida.lastElement()).z;

				saida.removeElementAt(saida.size() - 1);
			}
		}
		return saida;
	}

	/**
	 * Obtem os pontos de uma face concave
	 * @param entrada FaceConcave
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilFaceConcave(FaceConcave entrada,
		double zAtual) {
		Vector saida = new Vector();

		// A face profile is a single segment from radius D1/2 at zAtual to D2/2 at zAtual + L1.
		saida.add(new Ponto2D(entrada.D1 / 2, zAtual));
		saida.add(new Ponto2D(entrada.D2 / 2, zAtual + entrada.L1));

		return saida;
	}

	/**
	 * Obtem os pontos de uma face contoured
	 * @param entrada FaceContoured
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilFaceContoured(FaceContoured entrada,
		double zAtual) {
		Vector saida = new Vector();

		saida.add(new Ponto2D(entrada.D1 / 2, zAtual));
		saida.add(new Ponto2D(entrada.D2 / 2, zAtual + entrada.L1));

		return saida;
	}

	/**
	 * Obtem os pontos de uma face convex
	 * @param entrada FaceConvex
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilFaceConvex(FaceConvex entrada,
		double zAtual) {
		Vector saida = new Vector();

		saida.add(new Ponto2D(entrada.D1 / 2, zAtual));
		saida.add(new Ponto2D(entrada.D2 / 2, zAtual + entrada.L1));

		return saida;
	}

	/**
	 * Obtem os pontos de uma face straight
	 * @param entrada FaceStraight
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilFaceStraight(FaceStraight entrada,
		double zAtual) {
		Vector saida = new Vector();

		saida.add(new Ponto2D(entrada.D1 / 2, zAtual));
		saida.add(new Ponto2D(entrada.D2 / 2, zAtual + entrada.L1));

		return saida;
	}

	/**
	 * Obtem os pontos de uma face tapered
	 * @param entrada FaceTapered
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilFaceTapered(FaceTapered entrada,
		double zAtual) {
		Vector saida = new Vector();

		saida.add(new Ponto2D(entrada.D1 / 2, zAtual));
		saida.add(new Ponto2D(entrada.D2 / 2, zAtual + entrada.L1));

		return saida;
	}

	/**
	 * Gera os pontos de uma feature (usado na criacao da peca)
	 * @param entrada Feature desejada
	 * @return Vector de Ponto
	 */
	public static Vector getPontosPerfilFeature(Feature entrada,
		double zAtual) {
		Vector saida = new Vector(); //Vector de saida

		// Tipo selects the cast, so a feature whose Tipo does not match its class throws
		// ClassCastException here.
		switch (entrada.Tipo) {
			case 0:
				saida = getPontosPerfilNula(entrada, zAtual);
				break;
			case 1:
				saida = getPontosPerfilODStraight( (ODStraight) entrada,
					 zAtual);
				break;
			case 2:
				saida = getPontosPerfilODTapered( (ODTapered) entrada,
					 zAtual);
				break;
			case 3:
				saida = getPontosPerfilODConcave( (ODConcave) entrada,
					 zAtual);
				break;
			case 4:
				saida = getPontosPerfilODConvex( (ODConvex) entrada,
					 zAtual);
				break;
			case 5:
				saida = getPontosPerfilODContoured( (ODContoured) entrada,
					 zAtual);
				break;
			case 6:
				saida = getPontosPerfilFaceStraight( (FaceStraight) entrada,
					 zAtual);
				break;
			case 7:
				saida = getPontosPerfilFaceTapered( (FaceTapered) entrada,
					 zAtual);
				break;
			case 8:
				saida = getPontosPerfilFaceConcave( (FaceConcave) entrada,
					 zAtual);
				break;
			case 9:
				saida = getPontosPerfilFaceConvex( (FaceConvex) entrada,
					 zAtual);
				break;
			case 10:
				saida = getPontosPerfilFaceContoured( (FaceContoured) entrada,
					 zAtual);
				break;
			case 11:
				saida = getPontosPerfilIDStraight( (IDStraight) entrada,
					 zAtual);
				break;
			case 12:
				saida = getPontosPerfilIDTapered( (IDTapered) entrada,
					 zAtual);
				break;
			case 13:
				saida = getPontosPerfilIDConcave( (IDConcave) entrada,
					 zAtual);
				break;
			case 14:
				saida = getPontosPerfilIDConvex( (IDConvex) entrada,
					 zAtual);
				break;
			case 15:
				saida = getPontosPerfilIDContoured( (IDContoured) entrada,
					 zAtual);
				break;
			case 16:
				saida = getPontosPerfilGrooveSquare( (GrooveSquare) entrada,
					 zAtual);
				break;
			case 17:
				saida = getPontosPerfilGrooveTaper( (GrooveTaper) entrada,
					 zAtual);
				break;
			case 18:
				saida = getPontosPerfilGrooveRelief( (GrooveRelief) entrada,
					 zAtual);
				break;
			case 19:
				saida = getPontosPerfilGrooveRadial( (GrooveRadial) entrada,
					 zAtual);
				break;
			case 20:
				saida = getPontosPerfilGrooveHelical( (GrooveHelical) entrada,
					 zAtual);
				break;
			case 21:
				saida = getPontosPerfilGrooveISquare( (Groove_I_Square)
					 entrada, zAtual);
				break;
			case 22:
				saida = getPontosPerfilGrooveITaper( (Groove_I_Taper)
					 entrada, zAtual);
				break;
			case 23:
				saida = getPontosPerfilGrooveIRelief( (Groove_I_Relief)
					 entrada, zAtual);
				break;
			case 24:
				saida = getPontosPerfilGrooveIRadial( (Groove_I_Radial)
					 entrada, zAtual);
				break;
			case 25:
				saida = getPontosPerfilGrooveIHelical( (Groove_I_Helical)
					 entrada, zAtual);
				break;
			case 26:
				saida = getPontosPerfilFuroPadrao( (FuroPadrao)
					 entrada, zAtual);
				break;
			case 27:
				saida = getPontosPerfilFuroBell( (FuroBell)
					 entrada, zAtual);
				break;
			case 28:
				saida = getPontosPerfilGrooveFaceSquare( (Groove_Face_Square)
					 entrada, zAtual);
				break;
			case 29:
				saida = getPontosPerfilGrooveFaceTaper( (Groove_Face_Taper)
					 entrada, zAtual);
				break;
			case 30:
				saida = getPontosPerfilGrooveFaceRadial( (Groove_Face_Radial)
					 entrada, zAtual);
				break;
			case 31:
				saida = getPontosPerfilGrooveComplexo( (GrooveComplexo)
					 entrada, zAtual);
				break;
			case 32:
				saida = getPontosPerfilODSplineVirtual( (ODSplineVirtual)
					 entrada, zAtual);
				break;
			case 33:
				saida = getPontosPerfilIDSplineVirtual( (IDSplineVirtual)
					 entrada, zAtual);
				break;
			// An unknown Tipo only raises an alert; the empty vector is still returned, so the
			// caller sees no points instead of an error.
			default: MyMath.alert(
				"GeradorDePontos.getPontosPerfil:\nNao foi encontrada a feature do tipo" +
				 entrada.
				Tipo);
				break;
		}
		return saida;
	}

	public static Vector getPontosPerfilFuroBell(FuroBell entrada,
		double zAtual) {
		Vector saida = new Vector();

		return saida;
	}

	public static Vector getPontosPerfilFuroPadrao(FuroPadrao entrada,
		double zAtual) {
		Vector saida = new Vector();

		return saida;
	}

	public static Vector getPontosPerfilGrooveComplexo(GrooveComplexo entrada,
		double zAtual) {
		Vector saida = new Vector();

		saida.add(new Ponto2D(entrada.D1 / 2, zAtual));
		saida.add(new Ponto2D(entrada.D2 / 2, zAtual + entrada.L1));

		return saida;
	}

	public static Vector getPontosPerfilGrooveFaceRadial(Groove_Face_Radial entrada,
		double zAtual) {
		Vector saida = new Vector();

		return saida;
	}

	public static Vector getPontosPerfilGrooveFaceSquare(Groove_Face_Square entrada,
		double zAtual) {
		Vector saida = new Vector();

		return saida;
	}

	public static Vector getPontosPerfilGrooveFaceTaper(Groove_Face_Taper entrada,
		double zAtual) {
		Vector saida = new Vector();

		return saida;
	}

	public static Vector getPontosPerfilGrooveHelical(GrooveHelical entrada,
		double zAtual) {
		Vector saida = new Vector();

		return saida;
	}

	public static Vector getPontosPerfilGrooveIHelical(Groove_I_Helical entrada,
		double zAtual) {
		Vector saida = new Vector();

		return saida;
	}

	public static Vector getPontosPerfilGrooveIRadial(Groove_I_Radial entrada,
		double zAtual) {
		Vector saida = new Vector();

		return saida;
	}

	public static Vector getPontosPerfilGrooveIRelief(Groove_I_Relief entrada,
		double zAtual) {
		Vector saida = new Vector();

		return saida;
	}

	public static Vector getPontosPerfilGrooveISquare(Groove_I_Square entrada,
		double zAtual) {
		Vector saida = new Vector();

		return saida;
	}

	public static Vector getPontosPerfilGrooveITaper(Groove_I_Taper entrada,
		double zAtual) {
		Vector saida = new Vector();

		return saida;
	}

	public static Vector getPontosPerfilGrooveRadial(GrooveRadial entrada,
		double zAtual) {
		Vector saida = new Vector();

		return saida;
	}

	public static Vector getPontosPerfilGrooveRelief(GrooveRelief entrada,
		double zAtual) {
		Vector saida = new Vector();

		return saida;
	}

	public static Vector getPontosPerfilGrooveSquare(GrooveSquare entrada,
		double zAtual) {
		Vector saida = new Vector();

		return saida;
	}

	public static Vector getPontosPerfilGrooveTaper(GrooveTaper entrada,
		double zAtual) {
		Vector saida = new Vector();

		return saida;
	}

	/**
	 * Gera os pontos de uma ID concave
	 * @param entrada IDConcave
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilIDConcave(IDConcave entrada,
		double zAtual) {
		Ponto2D p1 = new Ponto2D(zAtual, entrada.D1 / 2);
		// The arc runs toward smaller z because p2 lies L1 before zAtual, which makes the step in
		// calculaPontosArcos negative. With zAtual = 20 and L1 = 5 the profile goes from 20 down
		// to 15.
		Ponto2D p2 = new Ponto2D(zAtual - entrada.L1, entrada.D2 / 2);

		Vector saida = calculaPontosArcos(p1, p2, entrada.R, entrada.Tipo);

		// insere o primeiro e ultimo ponto
		saida.insertElementAt(new Ponto2D(entrada.D1 / 2, zAtual), 0);
		saida.add(new Ponto2D(entrada.D2 / 2, zAtual - entrada.L1));

		return saida;
	}

	/**
	 * get pontos Perfil para uma ID contoured
	 * @param entrada IDContoured
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilIDContoured(IDContoured entrada,
		double zAtual) {
		Vector saida = new Vector();

		saida.add(new Ponto2D(entrada.D1 / 2, zAtual));
		saida.add(new Ponto2D(entrada.D2 / 2, zAtual + entrada.L1));

		return saida;
	}

	/**
	 * getPontosPerfil para uma ID Convex
	 * @param entrada IDConvex
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilIDConvex(IDConvex entrada,
		double zAtual) {
		Ponto2D p1 = new Ponto2D(zAtual, entrada.D1 / 2);
		// Same backward direction as the ID concave: the profile ends at zAtual - L1.
		Ponto2D p2 = new Ponto2D(zAtual - entrada.L1, entrada.D2 / 2);
		Vector saida = calculaPontosArcos(p1, p2, entrada.R, entrada.Tipo);

		// insere o primeiro e ultimo ponto
		saida.insertElementAt(new Ponto2D(entrada.D1 / 2, zAtual), 0);
		saida.add(new Ponto2D(entrada.D2 / 2, zAtual - entrada.L1));

		return saida;
	}

	/**
	 * Obtem os pontos de uma Feature de ID SplineVirtual
	 * @param entrada IDSplineVirtual
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilIDSplineVirtual(
		IDSplineVirtual entrada, double zAtual) {
		return new Vector();
	}

	/**
	 * get pontos  para uma ID Straight
	 * @param entrada IDStraight
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilIDStraight(
		IDStraight entrada, double zAtual) {
		Vector saida = new Vector();

		saida.add(new Ponto2D(entrada.D1 / 2, zAtual));
		saida.add(new Ponto2D(entrada.D2 / 2, zAtual + entrada.L1));

		return saida;
	}

	/**
	 * get pontos para uma ID tapered
	 * @param entrada IDTapered
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilIDTapered(
		IDTapered entrada, double zAtual) {
		Vector saida = new Vector();

		saida.add(new Ponto2D(entrada.D1 / 2, zAtual));
		saida.add(new Ponto2D(entrada.D2 / 2, zAtual + entrada.L1));

		return saida;
	}

	/**
	 * getPontosPerfil para uma Feature vazia
	 * @param entrada Feature
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilNula(
		Feature entrada, double zAtual) {
		Vector saida = new Vector();

		saida.add(new Ponto2D(entrada.D1 / 2, zAtual));
		saida.add(new Ponto2D(entrada.D2 / 2, zAtual + entrada.L1));

		return saida;
	}

	/**
	 * gera coordenadas para uma OD concave
	 * @param entrada ODConcave
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilODConcave(ODConcave entrada,
		double zAtual) {
		Vector saida = new Vector(); //Vector de saida
		// The arc inputs take the axial position first and the radius second, unlike the points
		// this method returns.
		Ponto2D p1 = new Ponto2D(zAtual, (entrada.D1 / 2));
		Ponto2D p2 = new Ponto2D(zAtual + entrada.L1, (entrada.D2 / 2));

		saida = calculaPontosArcos(p1, p2, entrada.R, entrada.Tipo);

		// insere o primeiro e ultimo ponto
		saida.insertElementAt(new Ponto2D(entrada.D1 / 2, zAtual), 0);
		saida.add(new Ponto2D(entrada.D2 / 2, zAtual + entrada.L1));

		return saida;
	}

	/**
	 * gera os Pontos para uma OD contoured
	 * @param entrada ODContoured
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilODContoured(ODContoured entrada,
		double zAtual) {
		Vector saida = new Vector(); //Vector de saida

		saida.add(new Ponto2D(entrada.D1 / 2, zAtual));
		saida.add(new Ponto2D(entrada.D2 / 2, zAtual + entrada.L1));

		return saida;
	}

	/**
	 * gera Pontos para uma OD Convex
	 * @param entrada ODConvex
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilODConvex(ODConvex entrada,
		double zAtual) {
		Vector saida = new Vector(); //Vector de saida
		Ponto2D p1 = new Ponto2D(zAtual, entrada.D1 / 2);
		Ponto2D p2 = new Ponto2D(zAtual + entrada.L1, entrada.D2 / 2);

		saida = calculaPontosArcos(p1, p2, entrada.R, entrada.Tipo);

		// insere o primeiro e ultimo ponto
		saida.insertElementAt(new Ponto2D(entrada.D1 / 2, zAtual), 0);
		saida.add(new Ponto2D(entrada.D2 / 2, zAtual + entrada.L1));

		return saida;
	}

	/**
	 * gera pontos Perfil para uma OD Spline virtual
	 * @param entrada ODSplineVirtual
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilODSplineVirtual(
		ODSplineVirtual entrada, double zAtual) {
		Vector saida = new Vector(); //Vector de saida

		saida.add(new Ponto2D(entrada.D1 / 2, zAtual));
		saida.add(new Ponto2D(entrada.D2 / 2, zAtual + entrada.L1));

		return saida;
	}

	/**
	 * gera pontos para uma OD straight
	 * @param entrada ODStraight
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilODStraight(
		ODStraight entrada, double zAtual) {
		Vector saida = new Vector(); //Vector de saida

		saida.add(new Ponto2D(entrada.D1 / 2, zAtual));
		// Both ends use D1, so the segment keeps a constant radius and D2 is ignored.
		saida.add(new Ponto2D(entrada.D1 / 2, zAtual + entrada.L1));

		return saida;
	}

	/**
	 * gera pontos para uma OD Tapered
	 * @param entrada ODTapered
	 * @param zAtual double
	 * @return Vector
	 */
	public static Vector getPontosPerfilODTapered(
		ODTapered entrada, double zAtual) {
		Vector saida = new Vector(); //Vector de saida

		saida.add(new Ponto2D(entrada.D1 / 2, zAtual));
		saida.add(new Ponto2D(entrada.D2 / 2, zAtual + entrada.L1));

		return saida;
	}

}
