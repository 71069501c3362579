package util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import infoUsinagem.FerramentaAbstrata;
import infoUsinagem.FerramentaUtilizada;
import infoUsinagem.TecnologiaDeUsinagem;
import welnetor.OperacaoDeUsinagem;

/**
 * Comparison of machining operations and of tools.
 */
class ComparadorTest
{
	@Test
	void comparaOperacoes()
	{
		// Both operations share this one technology object, so in the second comparison only the
		// tool differs.
		TecnologiaDeUsinagem tecnologia = new TecnologiaDeUsinagem(2, 0.3, 200, 250, 2000, 1500, 10, 3, 5, 4000, 1.6);
		FerramentaAbstrata pastilha = new FerramentaAbstrata("CNMG 120408", "PCLNR 2020", "P25", 0, 95, 0.8, 1, 4, 0.2, 0.5, 250);
		// Turret tool that wraps the catalogue insert. It is reused unchanged in the first
		// comparison.
		FerramentaUtilizada torre = new FerramentaUtilizada(pastilha, 1, 1, "desbaste");

		// operacoes iguais, sem ciclo fixo
		assertTrue(Comparador.compararOperacaoDeUsinagem(operacao(tecnologia, torre), operacao(tecnologia, torre)));
		// a mesma posicao da torre com a ferramenta generica da maquina no lugar da pastilha
		assertFalse(Comparador.compararOperacaoDeUsinagem(operacao(tecnologia, torre),
			operacao(tecnologia, new FerramentaUtilizada(null, 1, 1, "desbaste"))));
		// ferramenta da torre x ferramenta do catalogo
		assertFalse(Comparador.compararFerramenta(torre, pastilha));
	}

	private static OperacaoDeUsinagem operacao(TecnologiaDeUsinagem tecnologia, FerramentaUtilizada ferramenta)
	{
		// Every operation built here has the same type, so type never decides the comparison.
		OperacaoDeUsinagem op = new OperacaoDeUsinagem(OperacaoDeUsinagem.TORNEAMENTO_EXTERNO);
		op.tecnologiaDeUsinagem = tecnologia;
		// The tool is set as the fixed-cycle tool, so any difference must be caught there.
		op.setFerramentaUtilizadaCicloFixo(ferramenta);
		return op;
	}
}
