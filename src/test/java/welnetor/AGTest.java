package welnetor;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import webcad_01_0_1.DadosDoProjeto;
import webcad_01_0_1.GravadorDePeca;

/** O AG da otimizacao ("Realize Genetic Algorithm") no bloco externo do setup 1 da peca de exemplo, ferramentas 1 e 1. */
class AGTest
{
	/**
	 * Builds a fresh AG each call. buscaNaSandvik runs first so the workingstep already carries
	 * cutting conditions when AG reads them.
	 */
	static AG ag() throws Exception
	{
		DadosDoProjeto dados = GravadorDePeca.ler("stubs/webcad_01_0_1/eixo_exemplo.txt");
		Workingstep ws = AGapTest.bloco(dados);
		// as condicoes de corte vem da busca da aba E/OU
		new AGap(ws, dados, 0, 0).buscaNaSandvik();
		return new AG(ws, dados, 0, 0);
	}

	@Test
	void maximoDeDesbastesUsaOMenorAp() throws Exception
	{
		// 11 mm no raio; ap de desbaste de 1 a 2,625, de acabamento de 0,25 a 1,5
		String tabela = ag().getTabelaPossibilidadesDeAPs();
		// Upper bound (11.0 - 0.25)/1.0 = 10.75 is minimum roughing ap after minimum finishing ap.
		// Lower bound (11.0 - 1.5)/2.625 = 3.619 is maximum ap for both.
		assertTrue(tabela.contains("(11.0 - 0.25)/1.0<br>3.619 &lt= <i>n</i> &lt= 10.75<br>"), tabela);
	}

	@Test
	void cromossomosNaoDividemVetores() throws Exception
	{
		AG ag = ag();
		Field fPopulacao = AG.class.getDeclaredField("populacao"), fProxima = AG.class.getDeclaredField("proximaPopulacao");
		fPopulacao.setAccessible(true);
		fProxima.setAccessible(true);
		ag.getTabelaPossibilidadesDeAPs();
		ag.getTabelaPopulacaoInicial();
		for (int geracao = 1; geracao <= 3; geracao++)
		{
			ag.getTabelaPopulacao();
			ag.getTabelaOperadoresDeReproducao();
			// cada cromossomo das duas populacoes e um vetor seu: crossover, mutacao e ajuste de um nao mudam outro
			double[][] populacao = (double[][]) fPopulacao.get(ag), proxima = (double[][]) fProxima.get(ag);
			// Twenty indices cover 10 chromosomes in populacao (0 to 9) then 10 in
			// proximaPopulacao (10 to 19).
			for (int i = 0; i < 20; i++)
				for (int j = i + 1; j < 20; j++)
					assertNotSame(i < 10 ? populacao[i] : proxima[i - 10], j < 10 ? populacao[j] : proxima[j - 10], "geracao " + geracao + ": " + i + " e " + j);
		}
	}
}
