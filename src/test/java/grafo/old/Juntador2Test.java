/*
 * Tests Juntador2's ways of joining the same lines: two at a time, a whole vector, several lines
 * with nesting, and around a shared middle. Results are checked as Linhas text.
 */
package grafo.old;

import static grafo.Linhas.*;
import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import grafo.GraphLine;

/** Juntador2: as mesmas duas linhas juntadas por cada um dos seus caminhos (as pontas ganham o workingstep 0). */
class Juntador2Test
{
	static Vector linhas(GraphLine... l)
	{
		Vector v = new Vector();
		for(GraphLine x : l) v.add(x);
		return v;
	}

	@Test
	void juntarDuasLinhas()
	{
		assertEquals("0 1 (2 3|5 6) 4 0", texto(Juntador2.juntar2GraphLines(linha(1, 2, 3, 4), linha(1, 5, 6, 4))));
		// When one line skips workingstep 2 that the other keeps, the OR gets an empty branch,
		// written "(2|)".
		assertEquals("0 1 (2|) 3 0", texto(Juntador2.juntar2GraphLines(linha(1, 2, 3), linha(1, 3))));
	}

	@Test
	void juntarVariasLinhas()
	{
		Vector juntadas = assertTimeoutPreemptively(Duration.ofSeconds(5),
			() -> Juntador2.juntarGraphLines2(linhas(linha(1, 2, 3, 4), linha(1, 5, 6, 4))));
		assertEquals(1, juntadas.size());
		assertEquals("0 1 (2 3|5 6) 4 0", texto((GraphLine) juntadas.firstElement()));

		GraphLine juntada = assertTimeoutPreemptively(Duration.ofSeconds(5),
			() -> Juntador2.juntarVariasGraphLines(linhas(linha(1, 2, 3, 4), linha(1, 5, 6, 4), linha(1, 7, 4))));
		assertEquals("0 1 ((2 3|5 6)|7) 4 0", texto(juntada));
	}

	@Test
	void juntarLinhasEmUmaGuardaOQueVemAntesEDepoisDosComuns()
	{
		assertEquals("(1|6) 2 3 4 (5|7)", texto(Juntador2.juntarLinhasEmUma(linhas(linha(1, 2, 3, 4, 5), linha(6, 2, 3, 4, 7)))));
	}
}
