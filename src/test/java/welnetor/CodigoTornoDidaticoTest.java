/*
 * Builds CodigoTornoDidatico from the first operation decomposition of a pin with arcs and checks
 * three results. The profile ends where the summed feature lengths end, falling arcs give the
 * mirror image of rising ones, and setups holding only facing workingsteps still close the program
 * with M2.
 */
package welnetor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import features.Feature;
import features.ODConcave;
import features.ODConvex;
import pontos.Ponto2D;
import webcad_01_0_1.DadosDoProjeto;
import webcad_01_0_1.GravadorDePeca;

/** O torno didatico sobre o primeiro DOO, como WebCAPP.init o cria. */
class CodigoTornoDidaticoTest
{
	static InfoDecomposicaoOrientadaAOperacao doo;

	@BeforeAll
	static void planeja() throws Exception
	{
		// setup 2: bloco com um arco concavo de 20 a 30 mm e um convexo de 30 a 40 mm
		DadosDoProjeto dados = GravadorDePeca.ler("src/test/resources/codigo_pino_com_arco.txt");
		WebCAPP webCAPP = new WebCAPP(dados.armazenadorDeFeatures.getThis(), null);
		doo = (InfoDecomposicaoOrientadaAOperacao) ((Vector) ((Vector) webCAPP.infosDOO.firstElement()).firstElement()).firstElement();
	}

	@Test
	void perfilDoBlocoComArcoTemOComprimentoDoBloco()
	{
		CodigoTornoDidatico torno = new CodigoTornoDidatico(doo);
		double comprimento = 0;
		for (Object f : torno.features) comprimento += ((Feature) f).L1;
		Ponto2D fim = (Ponto2D) torno.pontosPerfil.lastElement();
		// The last profile point sits at the blank length minus the summed L1 of all features, so
		// no feature length is dropped or counted twice.
		assertEquals(torno.blankUtilizado.L1 - comprimento, fim.z, 1e-9);
	}

	@Test
	void arcoQueDesceEOEspelhoDoQueSobe()
	{
		CodigoTornoDidatico torno = new CodigoTornoDidatico(doo);
		for (Feature[] par : new Feature[][] {{arco(new ODConcave(), 30, 40), arco(new ODConcave(), 40, 30)},
				{arco(new ODConvex(), 30, 40), arco(new ODConvex(), 40, 30)}})
		{
			Vector sobe = par[0] instanceof ODConcave ? torno.getPontosODConcave((ODConcave) par[0], 1) : torno.getPontosODConvex((ODConvex) par[0], 1);
			Vector desce = par[1] instanceof ODConcave ? torno.getPontosODConcave((ODConcave) par[1], 1) : torno.getPontosODConvex((ODConvex) par[1], 1);
			assertEquals(sobe.size(), desce.size());
			// pontos internos: o mesmo diametro, na posicao espelhada em z
			for (int i = 0, n = sobe.size() - 1; i < n; i++)
			{
				Ponto2D s = (Ponto2D) sobe.elementAt(n - 1 - i), d = (Ponto2D) desce.elementAt(i);
				assertEquals(s.x, d.x, 1e-9);
				// Both arcs are 5 mm long, so z mirrors about 2.5: a rising point at z = 1 matches
				// a falling point at z = 4.
				assertEquals(5 - s.z, d.z, 1e-9);
			}
		}
	}

	@Test
	void setupsSemBlocoExternoTerminamOPrograma()
	{
		InfoDecomposicaoOrientadaAOperacao soFaces = new InfoDecomposicaoOrientadaAOperacao();
		soFaces.blankUtilizado = doo.blankUtilizado;
		Vector setups = new Vector();
		for (Object setup : doo.getSetupN())
		{
			Vector faces = new Vector();
			for (Object ws : (Vector) setup)
				if (((Workingstep) ws).featureDeUsinagem.tipo == FeatureDeUsinagem.FACE) faces.add(ws);
			// Each setup is kept, even when it ends up empty, so the setup count matches the
			// original.
			setups.add(faces);
		}
		soFaces.setSetupN(setups);
		CodigoTornoDidatico torno = new CodigoTornoDidatico(soFaces);
		assertTrue(((String) torno.codigoG.lastElement()).endsWith("M2 (End of program)"));
	}

	/**
	 * Sets the diameters, a 5 mm length and a 10 mm radius on the given arc and returns the same
	 * object. R is set through a cast to ODConcave or else ODConvex, so any other Feature throws
	 * ClassCastException.
	 */
	private static Feature arco(Feature arco, double d1, double d2)
	{
		arco.D1 = d1;
		arco.D2 = d2;
		arco.L1 = 5;
		if (arco instanceof ODConcave) ((ODConcave) arco).R = 10;
		else ((ODConvex) arco).R = 10;
		return arco;
	}
}
