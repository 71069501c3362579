/*
 * Checks profile points from GeradorDePontos in two cases. The first uses a hand-built feature
 * vector that starts with a groove. The second plans a whole shaft with a recess through WebCAPP
 * and walks infosDOO down to the first operation-oriented decomposition. It then takes that
 * decomposition's external complex groove from the first setup and measures the profile length
 * lying on radius 20.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import features.GrooveSquare;
import features.ODStraight;
import pontos.Ponto2D;
import webcad_01_0_1.DadosDoProjeto;
import webcad_01_0_1.GravadorDePeca;
import welnetor.FeatureDeUsinagem;
import welnetor.InfoDecomposicaoOrientadaAOperacao;
import welnetor.WebCAPP;
import welnetor.Workingstep;

class GeradorDePontosTest
{
	@Test
	void perfilQueComecaPorUmCanal()
	{
		GrooveSquare canal = new GrooveSquare();
		canal.D1 = canal.D2 = 40;
		canal.L1 = 4;
		ODStraight diametro = new ODStraight();
		diametro.D1 = diametro.D2 = 40;
		diametro.L1 = 10;
		Vector features = new Vector();
		features.add(canal);
		features.add(diametro);
		// Profile from z 0: the expected result is that the leading groove gives no points, so the
		// two points come from the 10 mm diameter, the last at z 10.
		Vector pontos = GeradorDePontos.getPontosPerfil(features, 0);
		assertEquals(2, pontos.size());
		assertEquals(10, ((Ponto2D) pontos.lastElement()).z);
	}

	@Test
	void canalNoFundoDoRebaixoNaoApagaOPontoAnterior() throws Exception
	{
		DadosDoProjeto dados = GravadorDePeca.ler("src/test/resources/util_eixo_com_rebaixo.txt");
		// Planning the whole part runs under a preemptive 30 s timeout, so a planning run that
		// does not end fails the test instead of hanging it.
		WebCAPP webCAPP = assertTimeoutPreemptively(Duration.ofSeconds(30),
			() -> new WebCAPP(dados.armazenadorDeFeatures.getThis(), null));
		InfoDecomposicaoOrientadaAOperacao doo = (InfoDecomposicaoOrientadaAOperacao)
			((Vector) ((Vector) webCAPP.infosDOO.firstElement()).firstElement()).firstElement();
		FeatureDeUsinagem rebaixo = null;
		// If several workingsteps of the first setup are external complex grooves, the last one is
		// kept; if none is, rebaixo stays null.
		for (Object ws : (Vector) doo.getSetupN().firstElement())
			if (((Workingstep) ws).featureDeUsinagem.tipo == FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO)
				rebaixo = ((Workingstep) ws).featureDeUsinagem;
		// fundo de raio 20: os 10 mm antes do canal e os 10 mm depois dele (o canal nao da pontos)
		Vector pontos = GeradorDePontos.getPontosPerfilFU(rebaixo);
		double fundo = 0;
		// Adds the z length of each consecutive pair of points that both sit at x 20; e.g. (20, 0)
		// then (20, 10) adds 10.
		for (int i = 1; i < pontos.size(); i++)
		{
			Ponto2D p1 = (Ponto2D) pontos.elementAt(i - 1), p2 = (Ponto2D) pontos.elementAt(i);
			if (p1.x == 20 && p2.x == 20) fundo += p2.z - p1.z;
		}
		assertTrue(fundo >= 20, "fundo do rebaixo com " + fundo + " mm");
	}
}
