package util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class GeradorDeCombinacaoTest
{
	private static List<String> todas(int n, int r)
	{
		List<String> saida = new ArrayList<>();
		GeradorDeCombinacao g = new GeradorDeCombinacao(n, r);
		while(g.hasMore())
			saida.add(Arrays.toString(g.getNext()));
		return saida;
	}

	@Test
	void geraAsCombinacoesEmOrdemLexicografica()
	{
		assertEquals(List.of("[0, 1]", "[0, 2]", "[0, 3]", "[1, 2]", "[1, 3]", "[2, 3]"), todas(4, 2));
	}

	@Test
	void nenhumaQuandoRMaiorQueN()
	{
		assertEquals(List.of(), todas(1, 2));
	}
}
