/*
 * Checks GraphCopier on the first AND of the example part's workplan. The copy must be a different
 * object whose first line is also a different object, while comparing equal and keeping the same
 * height. Also checks that Juntador3 puts copies of two lines into one OR.
 */
package grafo.old;

import static grafo.Linhas.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

import grafo.GraphAnd;
import grafo.GraphWorkplan;
import webcad_01_0_1.DadosDoProjeto;
import webcad_01_0_1.GravadorDePeca;
import welnetor.WebCAPP;

class GraphCopierTest
{
	@Test
	void copiaOEDosDoisSetupsDaPecaDeExemplo() throws Exception
	{
		DadosDoProjeto dados = GravadorDePeca.ler("stubs/webcad_01_0_1/eixo_exemplo.txt");
		GraphWorkplan workplan = new GraphWorkplan(new WebCAPP(dados.armazenadorDeFeatures.getThis(), null).armazenadorDeWorkingstep2);
		GraphAnd e = (GraphAnd) workplan.line.firstElement();
		GraphAnd copia = (GraphAnd) GraphCopier.copyGraphElement(e);
		assertNotSame(e, copia);
		// Checks that the copy goes at least one level deep: the lines inside the AND are new
		// objects too.
		assertNotSame(e.lines.firstElement(), copia.lines.firstElement());
		assertTrue(GraphComparator.compareGraphAnd(e, copia));
		assertEquals(e.getHeight(), copia.getHeight());
	}

	@Test
	void juntador3JuntaCopiasDasLinhas()
	{
		Vector linhas = new Vector();
		linhas.add(linha(1, 2));
		linhas.add(linha(3));
		assertEquals("(1 2|3)", texto(Juntador3.juntarLinhasEmUma(linhas)));
	}
}
