package grafo.util;

import static grafo.Linhas.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import grafo.GraphLine;
import grafo.GraphSetup;

/** Juntador pelas possibilidades de um setup (GraphSetup.organizePossibilities); as linhas ganham o workingstep 0 nas pontas. */
class JuntadorTest
{
	static String junta(GraphLine um, GraphLine dois)
	{
		// Each call uses a fresh setup, so possibilities from one call never reach the next.
		GraphSetup setup = new GraphSetup(1);
		setup.addPossibility(um);
		setup.addPossibility(dois);
		// organizePossibilities joins the added possibilities into setup.line, which is what gets
		// written.
		setup.organizePossibilities();
		return texto(setup.line);
	}

	@Test
	void juntarDuasLinhasGuardaTodosOsElementos()
	{
		// varios elementos diferentes nas duas linhas entre o 1 e o 4
		assertEquals("0 1 (2 3|5 6) 4 0", junta(linha(1, 2, 3, 4), linha(1, 5, 6, 4)));
		// elemento a mais numa linha so
		assertEquals("0 1 (2|) 3 0", junta(linha(1, 2, 3), linha(1, 3)));
	}
}
