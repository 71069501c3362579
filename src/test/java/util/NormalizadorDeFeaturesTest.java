/*
 * Checks NormalizadorDeFeatures in two cases. In the first, a bushing from a description file is
 * normalised through InfoFeature.setFeatureOriginal. In the second, a hand-built vector holding
 * two consecutive contoured features between two faces is passed straight to
 * getFeaturesNormalizadas. Both results go through folhas, which replaces each GrooveComplexo with
 * its inner features, so the assertions see only leaf features.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import features.FaceStraight;
import features.Feature;
import features.GrooveComplexo;
import features.ODContoured;
import pontos.ControlPoint1Spline;
import webcad_01_0_1.GravadorDePeca;
import welnetor.InfoFeature;

class NormalizadorDeFeaturesTest
{
	@Test
	void ressaltoInternoNoFimDoFuroNaoSome() throws Exception
	{
		// o alivio de 24 atras da boca de 20 nao se fecha ate a ultima feature do furo
		InfoFeature info = new InfoFeature();
		info.setFeatureOriginal(GravadorDePeca.ler("src/test/resources/util_bucha_com_ressalto.txt").armazenadorDeFeatures.getThis(), null);
		List<Integer> tipos = new ArrayList<>();
		double comprimento = 0;
		for (Feature f : folhas(info._feature))
		{
			tipos.add(f.Tipo);
			comprimento += f.L1;
		}
		// 60 mm por fora e 60 mm de furo
		assertEquals(List.of(6, 1, 6, 11, 6, 11, 12), tipos);
		assertEquals(120, comprimento, 1e-9);
	}

	@Test
	void duasSplinesSeguidasSaoExpandidas()
	{
		Vector features = new Vector();
		features.add(face(0, 40));
		features.add(spline());
		features.add(spline());
		features.add(face(40, 0));
		// Type 5 is what the message calls an unexpanded spline, and no leaf may still carry it.
		for (Feature f : folhas(NormalizadorDeFeatures.getFeaturesNormalizadas(features)))
			assertNotEquals(5, f.Tipo, "spline sem expandir");
	}

	private static FaceStraight face(double d1, double d2)
	{
		// Only D1 and D2 are set; L1 is left unset.
		FaceStraight f = new FaceStraight();
		f.D1 = d1;
		f.D2 = d2;
		return f;
	}

	// abaulado de 40 a 44 e de volta a 40 em 10 mm
	private static ODContoured spline()
	{
		ODContoured s = new ODContoured();
		s.D1 = s.D2 = 40;
		s.L1 = 10;
		s.pontos = new Vector();
		// Control points as x, y pairs: y of -20 at both ends and -22 in the middle match half of
		// the diameters 40 and 44 named above.
		for (float[] xy : new float[][] {{0, -20}, {5, -22}, {10, -20}})
		{
			ControlPoint1Spline p = new ControlPoint1Spline();
			p.x = xy[0];
			p.y = xy[1];
			s.pontos.add(p);
		}
		return s;
	}

	private static List<Feature> folhas(Vector features)
	{
		// Depth-first: a GrooveComplexo nested inside another is expanded too, and any other
		// element is cast to Feature, so a non-Feature element throws ClassCastException.
		List<Feature> saida = new ArrayList<>();
		for (Object o : features)
			if (o instanceof GrooveComplexo) saida.addAll(folhas(((GrooveComplexo) o).features));
			else saida.add((Feature) o);
		return saida;
	}
}
