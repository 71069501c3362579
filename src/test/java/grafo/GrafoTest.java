/*
 * Exercises the AND/OR graph classes of package grafo. A workplan is built from a part read from a
 * test file, its possibility is set, and its panel is painted. Other tests widen empty lines,
 * check that an OR only adds new possibilities, click inside an OR with no highlighted line, and
 * merge two lines of a setup. Lines are built and checked as text through the Linhas helpers,
 * which write an OR as "(a|b)".
 */
package grafo;

import static grafo.Linhas.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.time.Duration;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import visual.WebCAPPFrame;
import webcad_01_0_1.DadosDoProjeto;
import webcad_01_0_1.GravadorDePeca;
import welnetor.ArmazenadorDeWorkingstep2;
import welnetor.WebCAPP;

/** O grafo E/OU do pacote grafo: montagem pelo armazenador, largura das linhas, possibilidades e linha ativa do OU, juncao das linhas de um setup. */
class GrafoTest
{
	@Test
	void grafoEPainelDeUmaPecaComSetupDeUmSoWorkingstep() throws Exception
	{
		// pino: o 2o setup so faceia, o seu workingstep nao tem filhos
		DadosDoProjeto dados = GravadorDePeca.ler("src/test/resources/pino_escalonado.txt");
		// The workingstep store is taken from a WebCAPP built on the part's features, with null as
		// the second argument.
		ArmazenadorDeWorkingstep2 armazenador = new WebCAPP(dados.armazenadorDeFeatures.getThis(), null).armazenadorDeWorkingstep2;
		GraphWorkplan workplan = new GraphWorkplan(armazenador);
		workplan.setPossibility(armazenador.getSequencia(1));
		assertArrayEquals(armazenador.getSequencia(1), workplan.getSequencia());

		// o painel limpa o fundo antes de desenhar o grafo
		WebCAPPFrame janela = new WebCAPPFrame();
		janela.armazenadorDeWorkingstep = armazenador;
		GraphAndOr painel = new GraphAndOr(janela);
		// Origin 20,20 plus a size 40 larger than the graph leaves a 20-pixel margin on every
		// side.
		painel.setarOrigens(20, 20);
		painel.setSize(painel.gWorkplan.getWidth() + 40, painel.gWorkplan.getHeight() + 40);
		BufferedImage img = new BufferedImage(painel.getWidth(), painel.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		// The image is filled red first, so pixel 0,0 equals the background colour only if
		// paintComponent really clears the area.
		g.setColor(Color.RED);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		painel.paintComponent(g);
		assertEquals(painel.getBackground().getRGB(), img.getRGB(0, 0));
		janela.dispose();
	}

	@Test
	void alargarLinhaVaziaOuSemWorkingsteps()
	{
		GraphLine vazia = new GraphLine();
		GraphOr ou = new GraphOr();
		ou.addLine(new GraphLine());
		GraphLine comOuVazio = new GraphLine();
		comOuVazio.add(ou);
		// The preemptive timeout fails the test instead of hanging if setWidth loops on a line
		// with no workingsteps.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
			vazia.setWidth(100);
			comOuVazio.setWidth(100);
		});
		assertEquals(100, vazia.getWidth());
		assertEquals(100, comOuVazio.getWidth());
	}

	@Test
	void ouAcrescentaSoPossibilidadesNovas()
	{
		GraphOr ou = new GraphOr();
		ou.addLine(linha(1, 2, 3));
		assertTrue(ou.verificarExistencia(linha(1, 2, 3)));
		// The repeated 1 2 3 is rejected, and only 1 3 2 is appended, giving two lines with the
		// new one last.
		ou.addPossibility(linha(1, 2, 3));
		ou.addPossibility(linha(1, 3, 2));
		assertEquals(2, ou.getNumberOfLines());
		assertEquals("1 3 2", texto((GraphLine) ou.lines.lastElement()));
	}

	@Test
	void ouSemLinhaDestacadaAceitaCliqueEmQualquerLinha()
	{
		GraphOr ou = new GraphOr();
		ou.addLine(linha(1));
		ou.addLine(linha(2));
		ou.organize();
		ou.setOrigin(10, 10);
		// The sequence {3, 4} matches neither line, so no line is highlighted. The click at the
		// centre of workingstep 2 is expected to return its index, 2.
		ou.setPossibility(new int[][] {{3, 4}});
		GraphWorkingstep w2 = (GraphWorkingstep) ((GraphLine) ou.lines.elementAt(1)).firstElement();
		assertEquals(2, ou.findPoint(w2.getOriginX() + w2.getWidth() / 2, w2.getOriginY() + w2.getHeight() / 2, true));
	}

	@Test
	void juntarLinhasGuardaOQueVemAntesEDepoisDosComuns()
	{
		Vector entrada = new Vector();
		entrada.add(linha(1, 2, 3, 4, 5));
		entrada.add(linha(6, 2, 3, 4, 7));
		// The shared middle 2 3 4 appears once. The different heads 1 and 6 and tails 5 and 7 each
		// become an OR.
		assertEquals("(1|6) 2 3 4 (5|7)", texto(new GraphSetup(1).organizeLines(entrada)));
	}
}
