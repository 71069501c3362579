package graph;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.time.Duration;

import org.junit.jupiter.api.Test;

import webcad_01_0_1.DadosDoProjeto;
import webcad_01_0_1.GravadorDePeca;
import welnetor.ArmazenadorDeWorkingstep2;
import welnetor.WebCAPP;

/** O grafo E/OU da janela (pacote graph), montado do armazenador da peca de exemplo como o GraphAndOr o monta. */
class GrafoEOuTest
{
	/**
	 * Reads the part file and plans it again on every call. Nothing is shared between tests.
	 */
	static ArmazenadorDeWorkingstep2 armazenador(String peca) throws Exception
	{
		DadosDoProjeto dados = GravadorDePeca.ler(peca);
		return new WebCAPP(dados.armazenadorDeFeatures.getThis(), null).armazenadorDeWorkingstep2;
	}

	@Test
	void reorganizarNaoAumentaAAlturaEODesenhoLimpaOFundo() throws Exception
	{
		GraphAndOr painel = new GraphAndOr();
		// The storage is set before init, because the test reads gWorkplan right after init.
		painel.armazenador = armazenador("stubs/webcad_01_0_1/eixo_exemplo.txt");
		painel.init();

		// dois setups sob um E, com OUs dentro: organizar de novo da a mesma altura
		final int altura = painel.gWorkplan.getHeight();
		// A second layout of the same graph must not add to the sizes of the first.
		painel.gWorkplan.organize();
		assertEquals(altura, painel.gWorkplan.getHeight());

		// An origin of 20 and a size 40 larger than the graph leave (0,0) in the margin, where
		// only background may appear.
		painel.setOrigin(20, 20);
		painel.setSize(painel.gWorkplan.getWidth() + 40, altura + 40);
		BufferedImage img = new BufferedImage(painel.getWidth(), painel.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		// Red marks pixels that paintComponent failed to clear.
		g.setColor(Color.RED);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		painel.paintComponent(g);
		assertEquals(painel.getBackground().getRGB(), img.getRGB(0, 0));
	}

	@Test
	void ouSemLinhaDestacadaAceitaCliqueEmQualquerLinha()
	{
		GraphOr ou = new GraphOr();
		for(int i = 1; i <= 2; i++)
		{
			GraphLine linha = new GraphLine();
			linha.add(new GraphWorkingstep(i));
			ou.addLine(linha);
		}
		ou.organize();
		ou.setOrigin(10, 10);

		// plano sem os workingsteps 1 e 2: nenhuma linha fica ativa, o clique na 2a a ativa
		ou.setPossibility(new int[][] {{3, 4}});
		GraphWorkingstep w2 = (GraphWorkingstep) ((GraphLine) ou.lines.elementAt(1)).firstElement();
		// The expected 2 is the workingstep's own index. Its position among the OR's lines is 1.
		assertEquals(2, ou.findPoint(w2.getOriginX() + w2.getWidth() / 2, w2.getOriginY() + w2.getHeight() / 2, true));
	}

	@Test
	void alargarLinhaVaziaOuSemWorkingsteps()
	{
		GraphLine vazia = new GraphLine();
		GraphOr ou = new GraphOr();
		ou.addLine(new GraphLine());
		GraphLine comOuVazio = new GraphLine();
		comOuVazio.add(ou);
		// The preemptive timeout makes a looping setWidth fail after 5 s instead of hanging.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
			vazia.setWidth(100);
			comOuVazio.setWidth(100);
		});
		assertEquals(100, vazia.getWidth());
		assertEquals(100, comOuVazio.getWidth());
	}
}
