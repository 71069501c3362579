/*
 * Builds an external square groove of diameter 50 and length 4 by hand, wraps it alone in a
 * FeatureDeUsinagem, and asks GeradorDeArea.getArea for its areas.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

import features.GrooveSquare;
import pontos.Ponto2D;
import welnetor.FeatureDeUsinagem;

class GeradorDeAreaTest
{
	@Test
	void canalExternoSemPontosDeInicioEFim()
	{
		GrooveSquare canal = new GrooveSquare();
		canal.D1 = canal.D2 = 50;
		canal.L1 = 4;
		Vector features = new Vector();
		features.add(canal);
		FeatureDeUsinagem fu = new FeatureDeUsinagem(features, new Ponto2D(50, 30));
		fu.setTipo(FeatureDeUsinagem.GROOVE_EXTERNO);
		// No start or end points are set on the machining feature, and the result expected for
		// that case is both entries zero.
		assertArrayEquals(new double[] {0, 0}, GeradorDeArea.getArea(fu, 1, 1));
	}
}
