package welnetor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** O algoritmo genetico de demonstracao (main): genes de 4 digitos, fitness = soma dos genes. */
class AlgoritmoGeneticoTest
{
	@Test
	void poolDeMelhoresGuardaOFitnessDeCadaCromossomo()
	{
		AlgoritmoGenetico ag = new AlgoritmoGenetico();
		// populacaoFinal fills both arrays. Each stored fitness must equal a recomputation, and
		// the pool is best first.
		ag.populacaoFinal();
		for (int j = 0; j < ag.poolDeMelhores.length; j++)
		{
			assertEquals(ag.fitness(ag.poolDeMelhores[j], ag.N, ag.TAMANHO_DO_GENE), ag.fitnessDoPool[j], ag.poolDeMelhores[j]);
			if (j > 0) assertTrue(ag.fitnessDoPool[j - 1] >= ag.fitnessDoPool[j], "pool em ordem decrescente");
		}
	}
}
