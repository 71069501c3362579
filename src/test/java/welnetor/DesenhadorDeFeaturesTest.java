/*
 * Draws single features with DesenhadorDeFeatures, built from a one-element vector. It checks the
 * painted image and the contour points computed for relief and tapered grooves.
 */
package welnetor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import features.Feature;
import features.GrooveRelief;
import features.GrooveTaper;
import features.ODStraight;
import pontos.Ponto2D;

class DesenhadorDeFeaturesTest
{
	@Test
	void pintaAPecaSemSuperficiesDelimitadoras()
	{
		ODStraight diametro = new ODStraight();
		diametro.D1 = diametro.D2 = 40;
		diametro.L1 = 50;
		// Drawing goes through the image's own Graphics, so the pixel read below shows what paint
		// produced.
		BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		desenhador(diametro).paint(img.getGraphics());
		// contorno de (0, 0) a (z 50, raio 20), a partir de (10, 100)
		assertEquals(Color.RED.getRGB(), img.getRGB(35, 90));
	}

	@Test
	void rebaixoDeAlivioDescendoEOEspelhoDoQueSobe()
	{
		// Both reliefs share length 10 and all groove data; only the diameter order differs, 40 to
		// 30 against 30 to 40.
		Vector desce = desenhador(rebaixo(40, 30)).pontosDoContorno, sobe = desenhador(rebaixo(30, 40)).pontosDoContorno;
		assertEquals(desce.size(), sobe.size());
		// Every point is compared, ends included: falling point n-1-i against rising point i, with
		// z mirrored about 5.
		for (int i = 0, n = sobe.size(); i < n; i++)
		{
			Ponto2D d = (Ponto2D) desce.elementAt(n - 1 - i), s = (Ponto2D) sobe.elementAt(i);
			assertEquals(d.x, s.x, 1e-9, "ponto " + i);
			assertEquals(10 - d.z, s.z, 1e-9, "ponto " + i);
		}
	}

	@Test
	void ranhuraConicaComPoucaDiferencaDeLarguraOuSemRaio()
	{
		// sem raio: o canto do fundo e o proprio p3
		Vector contorno = desenhador(ranhura(6, 0)).pontosDoContorno;
		Ponto2D p2 = (Ponto2D) contorno.elementAt(1), p3 = (Ponto2D) contorno.elementAt(101);
		assertEquals(p3.z, p2.z);
		assertEquals(p3.x, p2.x);
		// flancos de 1 mm em z com raio 2: o arco comeca antes do canto
		contorno = desenhador(ranhura(8, 2)).pontosDoContorno;
		assertTrue(((Ponto2D) contorno.elementAt(1)).z < ((Ponto2D) contorno.elementAt(101)).z);
	}

	private static DesenhadorDeFeatures desenhador(Feature f)
	{
		Vector features = new Vector();
		features.add(f);
		return new DesenhadorDeFeatures(features);
	}

	/**
	 * Fixed relief data; only the diameters vary between calls.
	 */
	private static GrooveRelief rebaixo(double d1, double d2)
	{
		GrooveRelief rebaixo = new GrooveRelief();
		rebaixo.D1 = d1;
		rebaixo.D2 = d2;
		rebaixo.L1 = 10;
		rebaixo.Profundidade = 2;
		rebaixo.DA = 45;
		rebaixo.FD = 2;
		rebaixo.FA = 30;
		rebaixo.Raio = 10;
		return rebaixo;
	}

	/**
	 * Diameter 40, length 10 and depth 4 are fixed, so only the width and radius change the
	 * contour.
	 */
	private static GrooveTaper ranhura(double largura2, double raio)
	{
		GrooveTaper ranhura = new GrooveTaper();
		ranhura.D1 = ranhura.D2 = 40;
		ranhura.L1 = 10;
		ranhura.Largura2 = largura2;
		ranhura.Profundidade = 4;
		ranhura.Raio = raio;
		return ranhura;
	}
}
