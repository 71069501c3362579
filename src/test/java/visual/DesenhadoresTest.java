package visual;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pontos.Ponto2D;
import webcad_01_0_1.GravadorDePeca;
import welnetor.InfoDecomposicaoOrientadaAGeometria;
import welnetor.InfoDecomposicaoOrientadaAOperacao;
import welnetor.InfoDecomposicaoOrientadaASetup;
import welnetor.WebCAPP;

/** Os contornos dos canais no Desenhador e no Desenhador2 (nenhuma peca os leva ate la) e a pintura dos dois na peca de exemplo. */
class DesenhadoresTest
{
	static WebCAPP w;

	static Ponto2D ponto(Vector<?> contorno, int i) { return (Ponto2D) contorno.elementAt(i); }

	/** GrooveTaper: p1, p2, arco, p3 (fundo), p4 (fundo), arco, p5, p6. */
	static void cantosDoCanalConico(Vector<?> raio10, Vector<?> semRaio)
	{
		// topo de 34, fundo de 4, 15 de fundo, raio 10: o angulo e atan(15/10), nao atan(1)
		assertEquals(List.of(15.0, 6.0), List.of(ponto(raio10, 1).x, ponto(raio10, 1).z));
		// Index 1 is p2 and 202 is p5. The same indices are read with radius 0, so the contour
		// keeps its point count either way.
		assertEquals(List.of(15.0, 26.0), List.of(ponto(raio10, 202).x, ponto(raio10, 202).z));
		// sem raio os cantos sao os do fundo
		assertEquals(List.of(11.0, 15.0), List.of(ponto(semRaio, 1).x, ponto(semRaio, 1).z));
		assertEquals(List.of(11.0, 19.0), List.of(ponto(semRaio, 202).x, ponto(semRaio, 202).z));
	}

	/** GrooveRelief de 20 a 18 de raio (z 0 a 8): p1, p2 (z 2), arco, p3 (z 9) e o fim do canal; de 18 a 20: o flanco de 2 a 30 graus sobe 2/tan(30). */
	static void alivios(Vector<?> interno, Vector<?> externo)
	{
		// 103 points: p1, p2, 99 arc points at indices 2 to 100, p3 at 101, and the groove end at
		// 102.
		assertEquals(103, interno.size());
		for(int i = 2; i < 101; i++)
			assertTrue(ponto(interno, i).z > 2 && ponto(interno, i).z < 9, "arco fora de p2-p3: " + ponto(interno, i).z);
		assertEquals(List.of(18.0, 8.0), List.of(ponto(interno, 102).x, ponto(interno, 102).z));
		assertEquals(List.of(21.0, -2.0), List.of(ponto(externo, 1).x, ponto(externo, 1).z));
	}

	/** A pintura limpa o painel (no tamanho visivel) antes de desenhar a peca. */
	static void limpaAntesDeDesenhar(JPanel d, Consumer<Graphics> pinta)
	{
		// The panel gets the image's size, because paint clears only the panel's own size. At size
		// zero, (0,0) would stay red.
		d.setSize(400, 300);
		final BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		final Graphics g = img.getGraphics();
		// Red marks any pixel that the paint left uncleared.
		g.setColor(Color.RED);
		g.fillRect(0, 0, 400, 300);
		pinta.accept(g);
		assertEquals(d.getBackground().getRGB(), img.getRGB(0, 0));
	}

	@BeforeAll
	static void planejaAPecaDeExemplo() throws Exception
	{
		w = new WebCAPP(GravadorDePeca.ler("stubs/webcad_01_0_1/eixo_exemplo.txt").armazenadorDeFeatures.getThis(), null);
	}

	@Test
	void canaisEPinturaDoDesenhador()
	{
		final Desenhador d = new Desenhador(w);
		// Desenhador collects the points in pontosDoContorno. A fresh vector before each groove
		// keeps the two contours apart.
		d.pontosDoContorno = new Vector();
		d.GrooveTaper(0, 26, 34, 26, 15, 34, 4, 0, 0, 10);
		final Vector raio10 = d.pontosDoContorno;
		d.pontosDoContorno = new Vector();
		d.GrooveTaper(0, 26, 34, 26, 15, 34, 4, 0, 0, 0);
		cantosDoCanalConico(raio10, d.pontosDoContorno);

		d.pontosDoContorno = new Vector();
		d.GrooveRelief(0, 20, 8, 18, 5, 2, 8, 45, 1, 45);
		final Vector interno = d.pontosDoContorno;
		d.pontosDoContorno = new Vector();
		d.GrooveRelief(0, 18, 8, 20, 5, 2, 8, 45, 2, 30);
		alivios(interno, d.pontosDoContorno);

		limpaAntesDeDesenhar(d, d::paint);
	}

	@Test
	void canaisEPinturaDoDesenhador2()
	{
		// First geometry decomposition of the first alternative, which also gives the blank in
		// use.
		final InfoDecomposicaoOrientadaAGeometria dog = (InfoDecomposicaoOrientadaAGeometria) ((Vector) w.infosDOG.firstElement()).firstElement();
		final Desenhador2 d = new Desenhador2(w.infoFeature, (InfoDecomposicaoOrientadaASetup) w.infosDOS.firstElement(), dog,
			(InfoDecomposicaoOrientadaAOperacao) ((Vector) ((Vector) w.infosDOO.firstElement()).firstElement()).firstElement(), dog.blankUtilizado, 400, 300);

		// Desenhador2 returns each contour instead of filling a field, so both are built in one
		// call each.
		cantosDoCanalConico(d.GrooveTaper(0, 26, 34, 26, 15, 34, 4, 0, 0, 10), d.GrooveTaper(0, 26, 34, 26, 15, 34, 4, 0, 0, 0));
		alivios(d.GrooveRelief(0, 20, 8, 18, 5, 2, 8, 45, 1, 45), d.GrooveRelief(0, 18, 8, 20, 5, 2, 8, 45, 2, 30));

		limpaAntesDeDesenhar(d, d::paintComponent);
	}
}
