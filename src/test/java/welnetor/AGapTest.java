package welnetor;

import static org.junit.jupiter.api.Assertions.*;

import infoUsinagem.TecnologiaDeUsinagem;

import org.junit.jupiter.api.Test;

import webcad_01_0_1.DadosDoProjeto;
import webcad_01_0_1.GravadorDePeca;

/** O AG da busca na aba E/OU, no bloco externo do setup 1 da peca de exemplo (workingstep 2, ferramentas 1 e 1). */
class AGapTest
{
	/**
	 * The block is workingstep 2 of the plan that WebCAPP builds from the part's features.
	 */
	static Workingstep bloco(DadosDoProjeto dados)
	{
		return new WebCAPP(dados.armazenadorDeFeatures.getThis(), null).armazenadorDeWorkingstep2.getWorkingstepData(2).ws;
	}

	@Test
	void populacaoInicialCabeNaProfundidadeDoBloco() throws Exception
	{
		DadosDoProjeto dados = GravadorDePeca.ler("stubs/webcad_01_0_1/eixo_exemplo.txt");
		Workingstep ws = bloco(dados);
		AGap ag = new AGap(ws, dados, 0, 0);
		ag.buscaNaSandvik();
		ag.achaN();
		// The minimums start at Double.MAX_VALUE so the first ap read always replaces them.
		double aprMin = Double.MAX_VALUE, aprMax = 0, apsMin = Double.MAX_VALUE, apsMax = 0;
		for (TecnologiaDeUsinagem t : ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[0])
		{
			aprMin = Math.min(aprMin, t.getAp());
			aprMax = Math.max(aprMax, t.getAp());
		}
		for (TecnologiaDeUsinagem t : ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[0])
		{
			apsMin = Math.min(apsMin, t.getAp());
			apsMax = Math.max(apsMax, t.getAp());
		}

		// The 4 must match the gene width used to cut the strings below.
		String[] populacao = ag.gerarPopulacaoInicial(200, 4);
		String[] ajustada = ag.ajustarPopulacao(populacao, 4);
		for (int i = 0; i < populacao.length; i++)
		{
			// do blank de 52 ao diametro de 30: 11 mm de sobremetal no raio
			double soma = 0;
			// Each 4-digit gene is an ap in hundredths of a millimetre, so "0262" reads as 2.62
			// mm.
			for (int j = 0; j < ajustada[i].length(); j += 4) soma += Integer.parseInt(ajustada[i].substring(j, j + 4)) / 100.0;
			assertEquals(11.0, soma, 1e-9, ajustada[i]);
			// n desbastes no maior ap chegam aos 11 mm, n desbastes no menor ap nao passam deles
			int n = populacao[i].length() / 4 - 1;
			assertTrue(n * aprMax + apsMax >= 11.0, populacao[i]);
			assertTrue(n * aprMin + apsMin <= 11.0, populacao[i]);
		}
	}

	@Test
	void condicoesDeCorteSaoDoMaterialDoProjeto() throws Exception
	{
		// a peca de exemplo e de aco 1045; a mesma peca em 1025, mais mole, e cortada mais depressa
		DadosDoProjeto aco1045 = GravadorDePeca.ler("stubs/webcad_01_0_1/eixo_exemplo.txt");
		DadosDoProjeto aco1025 = GravadorDePeca.ler("stubs/webcad_01_0_1/eixo_exemplo.txt");
		aco1025.Material = 1025;
		Workingstep ws1045 = bloco(aco1045), ws1025 = bloco(aco1025);
		new AGap(ws1045, aco1045, 0, 0).buscaNaSandvik();
		new AGap(ws1025, aco1025, 0, 0).buscaNaSandvik();
		TecnologiaDeUsinagem desbaste1045 = ws1045.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[0][0], desbaste1025 = ws1025.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[0][0];
		TecnologiaDeUsinagem acabamento1045 = ws1045.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[0][0], acabamento1025 = ws1025.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[0][0];
		// The material changes only the cutting speed: ap stays the same, while the harder 1045
		// gets a lower maximum vc.
		assertEquals(desbaste1025.getAp(), desbaste1045.getAp());
		assertTrue(desbaste1045.getVc_max() < desbaste1025.getVc_max());
		assertEquals(acabamento1025.getAp(), acabamento1045.getAp());
		assertTrue(acabamento1045.getVc_max() < acabamento1025.getVc_max());
	}
}
