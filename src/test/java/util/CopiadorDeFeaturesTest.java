/*
 * Loads a bushing with an internal square groove from a description file and sets it on
 * InfoFeature, expecting a Groove_I_Square of length 4 to remain in the copied feature list.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import features.Feature;
import features.Groove_I_Square;
import webcad_01_0_1.GravadorDePeca;
import welnetor.InfoFeature;

class CopiadorDeFeaturesTest
{
	@Test
	void copiaCanalInternoQuadrado() throws Exception
	{
		InfoFeature info = new InfoFeature();
		info.setFeatureOriginal(GravadorDePeca.ler("src/test/resources/util_bucha_canal_interno.txt").armazenadorDeFeatures.getThis(), null);
		// The groove is found by type and length, not by position in the list.
		assertTrue(info._feature.stream().anyMatch(f -> f instanceof Groove_I_Square && ((Feature) f).L1 == 4));
	}
}
