/*
 * Checks that getModal returns a code only when it differs from the active code of its group. One
 * new code of the group clears every earlier entry, repeated ones included.
 */
package welnetor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ControleFuncoesModaisTest
{
	@Test
	void modalAtivoNaoSeRepeteEParametroNovoSai()
	{
		ControleFuncoesModais modais = new ControleFuncoesModais();
		assertEquals("G96S200", modais.getModal("G96S200"));
		assertEquals("G41", modais.getModal("G41"));
		assertEquals("", modais.getModal("G41"));
		// A new S value makes the code differ from the active one.
		assertEquals("G96S201", modais.getModal("G96S201"));
	}

	@Test
	void outroModalDoGrupoDesativaTodasAsEntradas()
	{
		ControleFuncoesModais modais = new ControleFuncoesModais();
		modais.adicionarModal("G41");
		modais.adicionarModal("G41");
		assertEquals("G42", modais.getModal("G42"));
		assertEquals("G41", modais.getModal("G41"));
	}
}
