/*
 * Drives one shared WebCAPPFrame from the test thread. The frame is built once and the sample
 * shaft is opened through the Open button. Tests then run in @Order sequence, each starting from
 * the state the previous one left. Swing work runs on the EDT through naEDT, and espera polls a
 * condition there for up to 60 s. FileDialogs are answered from a helper thread, a daemon watcher
 * records and disposes each new JDialog, and a default handler collects uncaught exceptions. Both
 * records must be empty after each test, so a test expecting a dialog removes it itself.
 */
package visual;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import graph.GraphAnd;
import graph.GraphLine;
import graph.GraphOr;
import graph.GraphSetup;
import graph.GraphWorkingstep;
import webcad_01_0_1.DadosDoProjeto;
import webcad_01_0_1.GravadorDePeca;
import welnetor.CodigoG;
import welnetor.InfoDecomposicaoOrientadaAOperacao;
import welnetor.OperacaoDeUsinagem;

/** Os trabalhos da janela, na peca de exemplo aberta pelo botao Abrir (o FileDialog e respondido de outra thread); no fim, uma bucha, um pino e um pino com chaveta de eixo C. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JanelaTest
{
	@TempDir static Path pasta;
	/**
	 * Created and shown in abreAPecaDeExemplo, and disposed with every other window in fecha.
	 */
	static WebCAPPFrame janela;
	static Thread vigia;
	/**
	 * Saved before the collecting handler is installed, and restored in fecha.
	 */
	static Thread.UncaughtExceptionHandler tratadorAnterior;
	/**
	 * Copy-on-write lists, because the watcher, the EDT and other threads add to them while the
	 * test thread reads and clears them.
	 */
	static final List<Throwable> erros = new CopyOnWriteArrayList<>();
	/**
	 * Each entry is the dialog's class simple name, then the option pane message or the dialog
	 * title.
	 */
	static final List<String> dialogos = new CopyOnWriteArrayList<>();

	/**
	 * Runs r on the EDT and waits. An exception or failed assertion inside r comes back wrapped in
	 * InvocationTargetException and is rethrown as an AssertionError. Must not be called from the
	 * EDT itself, where invokeAndWait throws an Error.
	 */
	static void naEDT(Runnable r) throws Exception
	{
		try { SwingUtilities.invokeAndWait(r); }
		catch(InvocationTargetException e) { throw new AssertionError("excecao no EDT", e.getCause()); }
	}

	/**
	 * doClick runs on the EDT and returns only when its listeners do, so a click that opens a
	 * modal dialog blocks until the watcher or escolhe's helper closes it.
	 */
	static void clique(AbstractButton b) throws Exception { naEDT(b::doClick); }

	static void espera(BooleanSupplier condicao) throws Exception
	{
		// Deadline of 60 s from the first call.
		final long fim = System.currentTimeMillis() + 60000;
		// One-element array, because the lambda run on the EDT cannot assign a local variable.
		final boolean[] ok = {false};
		while(!ok[0])
		{
			// Recorded exceptions are checked before the deadline, so a failure on another thread
			// is reported as itself and not as a timeout.
			assertTrue(erros.isEmpty(), () -> "excecao: " + erros);
			assertTrue(System.currentTimeMillis() < fim, "tempo esgotado");
			Thread.sleep(50);
			// The condition is evaluated on the EDT so it reads Swing state from the thread that
			// changes it.
			naEDT(() -> ok[0] = condicao.getAsBoolean());
		}
	}

	/** Clica no botao e responde, de outra thread, ao FileDialog que ele abre (arquivo null = Cancelar). */
	static void escolhe(AbstractButton botao, Path arquivo) throws Exception
	{
		// The answering thread starts before the click because the FileDialog is modal and clique
		// returns only after it closes. It looks for a showing FileDialog every 50 ms for up to
		// 600 tries, about 30 s, and then stops without answering.
		new Thread(() -> {
			for(int i = 0; i < 600; i++)
			{
				for(Window w : Window.getWindows())
					if(w instanceof FileDialog && w.isShowing())
					{
						final FileDialog fd = (FileDialog) w;
						// The dialog is hidden, then its directory and file are set on the EDT;
						// with null for both, the caller reads what Cancel gives.
						EventQueue.invokeLater(() -> {
							fd.setVisible(false);
							// depois de fechar: o FileDialog sem GTK repoe a pasta anterior ao fechar
							fd.setDirectory(arquivo == null ? null : arquivo.getParent() + "/");
							fd.setFile(arquivo == null ? null : arquivo.getFileName().toString());
						});
						// Only the first showing FileDialog found is answered per call.
						return;
					}
				try { Thread.sleep(50); } catch(InterruptedException e) { return; }
			}
		}).start();
		clique(botao);
	}

	/** Grava o projeto da descricao de peca (GravadorDePeca) e o abre pelo botao Abrir. */
	static void abre(Path texto) throws Exception
	{
		// The project name is the description's file name plus .wcd, e.g. bucha.txt becomes
		// bucha.txt.wcd in the temporary folder.
		final Path projeto = pasta.resolve(texto.getFileName() + ".wcd");
		// Called with the description path first and the project path second.
		GravadorDePeca.main(new String[] {texto.toString(), projeto.toString()});
		escolhe(janela.toolBar_openButton, projeto);
	}

	static String programa(int possibilidade)
	{
		// The blank and machine come from the first selected DOO, and the workingsteps from plan
		// number possibilidade. This gives the NC text the window is expected to show for that
		// plan.
		final InfoDecomposicaoOrientadaAOperacao doo = janela.getInfoDOOSelecionada(0);
		return CodigoG.getCodigoG(janela.armazenadorDeWorkingstep.getWorkingsteps(possibilidade), doo.blankUtilizado, doo.maquinaUtilizada);
	}

	/** Destaca no grafo E/OU (combo + OK) um plano que contem o workingstep e clica no seu no. */
	static void cliqueNoWorkingstep(int indice) throws Exception
	{
		naEDT(() -> {
			int p = 0;
			while(Arrays.stream(janela.armazenadorDeWorkingstep.getSequencia(p)).flatMapToInt(Arrays::stream).noneMatch(i -> i == indice)) p++;
			janela.andOr_possibilitiesComboBox.setSelectedIndex(p);
			janela.andOr_OkButton.doClick();
			// The node is searched only after OK has rebuilt the graph for that plan, because no
			// descends only into activated lines.
			final Point no = no(janela.andOr_graph.gWorkplan.getLine(), indice);
			// The click goes straight to the graph component at the node's centre, and redesenha
			// checks that handling it asked for a repaint.
			redesenha(janela.andOr_graph, () -> janela.andOr_graph.dispatchEvent(new MouseEvent(janela.andOr_graph, MouseEvent.MOUSE_CLICKED, 0, 0, no.x, no.y, 1, false, MouseEvent.BUTTON1)));
		});
	}

	static Point no(Object elemento, int indice)
	{
		// Returns the centre of the workingstep node with index indice, or null. Lines are entered
		// only when activated, so workingsteps on branches outside the highlighted plan are
		// skipped.
		if(elemento instanceof GraphWorkingstep)
		{
			final GraphWorkingstep w = (GraphWorkingstep) elemento;
			return w.getIndex() == indice ? new Point(w.getOriginX() + w.getWidth() / 2, w.getOriginY() + w.getHeight() / 2) : null;
		}
		// A setup descends into its one line, an AND into getLines, and anything else is cast to
		// GraphOr and descends into its lines.
		final List<?> filhos = elemento instanceof GraphLine ? (((GraphLine) elemento).getActivated() ? (GraphLine) elemento : List.of())
			: elemento instanceof GraphSetup ? List.of(((GraphSetup) elemento).line)
			: elemento instanceof GraphAnd ? ((GraphAnd) elemento).getLines() : ((GraphOr) elemento).lines;
		for(Object filho : filhos)
		{
			final Point p = no(filho, indice);
			if(p != null) return p;
		}
		return null;
	}

	/** A acao deve pedir que o componente se redesenhe (chamar no EDT). */
	static void redesenha(JComponent c, Runnable acao)
	{
		final RepaintManager rm = RepaintManager.currentManager(c);
		// Marking c clean first means any dirty region found afterwards was requested by acao, not
		// left over from earlier work; only repaint requests are seen, not actual painting.
		rm.markCompletelyClean(c);
		acao.run();
		assertFalse(rm.getDirtyRegion(c).isEmpty(), "sem repaint");
	}

	/** "Iniciar busca" do workingstep mostrado na aba E/OU: espera as 10 solucoes do AG, "ap ... => t min". */
	static void buscaAG(int indice) throws Exception
	{
		// The operation is taken before the click so the wait can watch its tempoAG list.
		final OperacaoDeUsinagem op = janela.armazenadorDeWorkingstep.getWorkingstepData(indice).ws.operacaoDeUsinagem;
		final JComboBox<String> solucoes = janela.andOr_tecnologiaPanel_tecnologiasComboBox1;
		clique(janela.andOr_operacaoPanel_ButtonIniciarBusca);
		// Done when the operation holds one GA time, the solutions combo has been added to the
		// technology panel, and the combo lists 10 items.
		espera(() -> op.tempoAG.size() == 1 && solucoes.getParent() == janela.andOr_operacaoPanel_tecnologiaPanel && solucoes.getItemCount() == 10);
		// Each solution reads as numbers, then "=> " and a time followed by min; e.g. "2.0 0.2
		// 300.0 => 1.25min" would match.
		naEDT(() -> assertTrue(solucoes.getItemAt(0).matches("[0-9. ]+=> [0-9.]+min"), solucoes.getItemAt(0)));
	}

	@BeforeAll
	static void abreAPecaDeExemplo() throws Exception
	{
		tratadorAnterior = Thread.getDefaultUncaughtExceptionHandler();
		// The replacement records exceptions from every thread, the EDT included, so tests can
		// fail on them.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> erros.add(e));
		// anota e fecha todo dialogo Swing que se abrir (alertas, impressao); os testes os conferem
		final Set<Window> vistos = Collections.newSetFromMap(new WeakHashMap<>());
		vigia = new Thread(() -> {
			while(!Thread.interrupted())
			{
				for(Window w : Window.getWindows())
					if(w instanceof JDialog && w.isShowing() && vistos.add(w))
					{
						// For an option pane dialog the first content component is the
						// JOptionPane, and its message is recorded; otherwise the title is.
						final Object c = ((JDialog) w).getContentPane().getComponent(0);
						dialogos.add(w.getClass().getSimpleName() + ": " + (c instanceof JOptionPane ? ((JOptionPane) c).getMessage() : ((JDialog) w).getTitle()));
						// Disposed on the EDT, since the watcher is not the EDT.
						EventQueue.invokeLater(w::dispose);
					}
				// An interrupt during sleep ends the thread; Thread.interrupted at the loop top
				// covers an interrupt that arrives between sleeps.
				try { Thread.sleep(100); } catch(InterruptedException e) { return; }
			}
		});
		// Daemon, so the watcher cannot keep the JVM alive.
		vigia.setDaemon(true);
		vigia.start();

		// The frame is built and shown on the EDT before anything is opened.
		naEDT(() -> { janela = new WebCAPPFrame(); janela.setVisible(true); });
		abre(Path.of("stubs/webcad_01_0_1/eixo_exemplo.txt"));
		assertNotNull(janela.dadosDoProjeto);
	}

	@AfterEach
	void semExcecoesNemDialogos() throws Exception
	{
		// An empty task waits for events already queued by the test, such as dispose calls and
		// listener work, before the records are checked.
		naEDT(() -> {});
		try
		{
			assertEquals(List.of(), dialogos);
			assertTrue(erros.isEmpty(), () -> "excecao: " + erros);
		}
		finally
		{
			// In finally, so stack traces are printed even when an assertion fails, and both lists
			// are emptied so leftovers do not fail the next test.
			erros.forEach(Throwable::printStackTrace);
			erros.clear();
			dialogos.clear();
		}
	}

	@AfterAll
	static void fecha() throws Exception
	{
		// Stopping the watcher first means no dialog is recorded while every window, including a
		// Genetic Algorithm frame left open, is disposed on the EDT.
		vigia.interrupt();
		Thread.setDefaultUncaughtExceptionHandler(tratadorAnterior);
		naEDT(() -> { for(Window w : Window.getWindows()) w.dispose(); });
	}

	@Test @Order(1)
	void botoesDaAbaProjeto() throws Exception
	{
		// Each action button must fill its combos and labels, swap the tree shown in the scroll
		// pane, and set the drawing mode; the counts are those of the sample shaft.
		naEDT(() -> {
			janela.project_actionsPanel_projectButton.doClick();
			assertEquals("Eixo de exemplo", janela.project_feature_nomeDoProjetoLabel.getText());
			assertEquals(16, janela.project_feature_comboBox.getItemCount());
			assertSame(janela.project_tree_original, janela.project_tree_scrollPane.getViewport().getView());
			assertEquals("Original", janela.desenhador.mode);

			janela.project_actionsPanel_normalizationButton.doClick();
			assertEquals(14, janela.project_feature_comboBox.getItemCount()); // o canal vira um GrooveComplexo
			assertSame(janela.project_tree_normalized, janela.project_tree_scrollPane.getViewport().getView());
			assertEquals("Normalized", janela.desenhador.mode);

			janela.project_actionsPanel_DOSButton.doClick();
			assertEquals(1, janela.project_DOS_possibilitiesComboBox.getItemCount());
			assertFalse(janela.project_DOS_fixacaoLabel.getText().isEmpty());
			assertSame(janela.project_tree_DOS, janela.project_tree_scrollPane.getViewport().getView());
			assertEquals("DOS", janela.desenhador.mode);

			janela.project_actionsPanel_DOGButton.doClick();
			assertEquals("163.0", janela.project_DOG_blank_l1Label.getText());
			assertEquals(1, janela.project_DOG_possibilitiesComboBox.getItemCount());
			assertEquals(8, janela.project_DOG_fuComboBox.getItemCount());
			assertSame(janela.project_tree_DOG, janela.project_tree_scrollPane.getViewport().getView());
			assertEquals("DOG", janela.desenhador.mode);

			janela.project_actionsPanel_DOOButton.doClick();
			assertEquals(32, janela.project_DOO_possibilitiesComboBox.getItemCount());
			assertEquals(8, janela.project_DOO_workingstepComboBox.getItemCount());
			assertSame(janela.project_tree_DOO, janela.project_tree_scrollPane.getViewport().getView());
			assertEquals("DOO", janela.desenhador.mode);

			// plano 2 escolhido (o bloco de tras em G72): o NC e o dele, e o mesmo a cada clique
			janela.project_DOO_possibilitiesComboBox.setSelectedIndex(1);
			janela.project_DOO_all_setButton.doClick();
			janela.project_actionsPanel_ncButton.doClick();
			// NC clicked twice gives the same text, the text is plan index 1's program, and NC
			// moves to tab 2.
			final String nc = janela.nc_textArea.getText();
			janela.project_actionsPanel_ncButton.doClick();
			assertEquals(nc, janela.nc_textArea.getText());
			assertEquals(programa(1), nc);
			assertEquals(2, janela.tabbedPane.getSelectedIndex());

			// Padrao volta ao plano 1
			janela.project_actionsPanel_defaultButton.doClick();
			// Default points the drawing back at the first selected DOO, and the NC then differs
			// from plan 1's.
			assertSame(janela.getInfoDOOSelecionada(0), janela.desenhador.infoDOO);
			janela.project_actionsPanel_ncButton.doClick();
			assertEquals(programa(0), janela.nc_textArea.getText());
			assertNotEquals(nc, janela.nc_textArea.getText());
		});
	}

	@Test @Order(2)
	void verFeatureOriginalENormalizada() throws Exception
	{
		naEDT(() -> {
			janela.project_actionsPanel_projectButton.doClick();
			// In both views the order label is one more than the combo index, e.g. index 1 shows
			// order 2 and index 5 shows order 6.
			janela.project_feature_comboBox.setSelectedIndex(1);
			janela.project_feature_viewButton.doClick();
			assertEquals(List.of("OD Straight", "2", "40.0", "30.0", "30.0"), List.of(janela.project_feature_tipoLabel.getText(),
				janela.project_feature_ordemLabel.getText(), janela.project_feature_l1Label.getText(),
				janela.project_feature_d1Label.getText(), janela.project_feature_d2Label.getText()));

			janela.project_actionsPanel_normalizationButton.doClick();
			janela.project_feature_comboBox.setSelectedIndex(5);
			janela.project_feature_viewButton.doClick();
			assertEquals(List.of("Groove Complexo", "6", "4.0", "50.0", "50.0"), List.of(janela.project_feature_tipoLabel.getText(),
				janela.project_feature_ordemLabel.getText(), janela.project_feature_l1Label.getText(),
				janela.project_feature_d1Label.getText(), janela.project_feature_d2Label.getText()));
		});
	}

	@Test @Order(3)
	void verOperacaoDoWorkingstep() throws Exception
	{
		naEDT(() -> {
			janela.project_actionsPanel_DOOButton.doClick();
			// Selecting a workingstep fills the safety label right away. The see button then shows
			// type, Vc, ap, f, passes, fluid and tool, compared in that order.
			janela.project_DOO_workingstepComboBox.setSelectedIndex(1);
			assertFalse(janela.project_DOO_segurancaLabel.getText().isEmpty());
			janela.project_DOO_workingstep_seeButton.doClick();
			assertEquals(List.of("Torneamento Externo", "300.0", "2.0", "0.2", "3", "true", "DESBASTE GERAL EXTERNO"),
				List.of(janela.project_DOO_tipoLabel.getText(), janela.project_DOO_VcLabel.getText(), janela.project_DOO_ApLabel.getText(),
					janela.project_DOO_FLabel.getText(), janela.project_DOO_passesLabel.getText(), janela.project_DOO_fluidoLabel.getText(),
					janela.project_DOO_ferramentaLabel.getText()));
		});
	}

	@Test @Order(4)
	void posicaoEZoomDoDesenho() throws Exception
	{
		final Desenhador3 d = janela.desenhador;
		final AbstractButton[] setas = {janela.project_positionPanel_ulButton, janela.project_positionPanel_uButton, janela.project_positionPanel_urButton,
			janela.project_positionPanel_lButton, janela.project_positionPanel_rButton, janela.project_positionPanel_dlButton,
			janela.project_positionPanel_dButton, janela.project_positionPanel_drButton};
		// passos[i] is the expected change of (Xpos, Ypos) for setas[i]: up-left moves by (5, 5),
		// right by (-5, 0), down-right by (-5, -5).
		final int[][] passos = {{5, 5}, {0, 5}, {-5, 5}, {5, 0}, {-5, 0}, {5, -5}, {0, -5}, {-5, -5}};
		naEDT(() -> {
			for(int i = 0; i < setas.length; i++)
			{
				final int x = d.Xpos, y = d.Ypos;
				setas[i].doClick();
				assertArrayEquals(passos[i], new int[] {d.Xpos - x, d.Ypos - y});
			}
			janela.project_positionPanel_centerButton.doClick();
			// Centre puts Xpos at half the free width, with integer division; e.g. visibleX 600
			// and a drawing 400 wide give 100.
			assertEquals((d.visibleX - d.poligonoOriginal.getBounds().width) / 2, d.Xpos);

			// The zoom field is a percentage: 150 gives factor 1.5. Each minus or plus click moves
			// it by 5 points, from 150 to 145 and back.
			janela.project_zoomPanel_zoomField.setText("150");
			janela.project_zoomPanel_okButton.doClick();
			assertEquals(1.5, d.FatorZoom, 1e-9);
			janela.project_zoomPanel_zoomOutButton.doClick();
			assertEquals("145", janela.project_zoomPanel_zoomField.getText());
			assertEquals(1.45, d.FatorZoom, 1e-9);
			janela.project_zoomPanel_zoomInButton.doClick();
			assertEquals(1.5, d.FatorZoom, 1e-9);
			janela.project_zoomPanel_fitButton.doClick();
			final Rectangle r = d.poligonoOriginal.getBounds();
			// Fit leaves between 20 and 30 pixels of width free and at least 20 of height, and
			// writes the factor back as a whole percent truncated by the int cast.
			assertTrue(r.width <= d.visibleX - 20 && r.height <= d.visibleY - 20 && r.width > d.visibleX - 30, r.toString());
			assertEquals((int) (d.FatorZoom * 100) + "", janela.project_zoomPanel_zoomField.getText());

			// o desenho limpa o painel antes de desenhar a peca
			final BufferedImage img = new BufferedImage(d.getWidth(), d.getHeight(), BufferedImage.TYPE_INT_RGB);
			final Graphics g = img.getGraphics();
			g.setColor(Color.RED);
			g.fillRect(0, 0, img.getWidth(), img.getHeight());
			d.paintComponent(g);
			assertEquals(d.getBackground().getRGB(), img.getRGB(0, 0));

			// arrasto sobre o desenho (na tela): zoom no retangulo; o retangulo e o zoom aparecem na hora
			janela.tabbedPane.setSelectedIndex(0);
			final double antes = d.FatorZoom;
			d.dispatchEvent(new MouseEvent(d, MouseEvent.MOUSE_PRESSED, 0, 0, 100, 100, 1, false, MouseEvent.BUTTON1));
			// Dragging and releasing must each ask for a repaint. The 100 by 50 rectangle must
			// more than triple the zoom, and release must clear retangulo.
			redesenha(d, () -> d.dispatchEvent(new MouseEvent(d, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, 200, 150, 1, false, MouseEvent.BUTTON1)));
			redesenha(d, () -> d.dispatchEvent(new MouseEvent(d, MouseEvent.MOUSE_RELEASED, 0, 0, 200, 150, 1, false, MouseEvent.BUTTON1)));
			assertTrue(d.FatorZoom > 3 * antes);
			assertNull(d.retangulo);
		});
		// "+" mantido apertado repete o clique, na thread de eventos
		final AbstractButton mais = janela.project_zoomPanel_zoomInButton;
		final int zoom = Integer.parseInt(janela.project_zoomPanel_zoomField.getText());
		final List<Boolean> naThreadDeEventos = new CopyOnWriteArrayList<>();
		// Records, for each action fired while the button is held, whether it ran on the EDT.
		final ActionListener sonda = a -> naThreadDeEventos.add(SwingUtilities.isEventDispatchThread());
		naEDT(() -> {
			mais.addActionListener(sonda);
			mais.dispatchEvent(new MouseEvent(mais, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		});
		// Each repeat adds 5 to the percentage, so 15 more means at least three repeated clicks.
		espera(() -> Integer.parseInt(janela.project_zoomPanel_zoomField.getText()) >= zoom + 15);
		naEDT(() -> {
			mais.dispatchEvent(new MouseEvent(mais, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			mais.removeActionListener(sonda);
		});
		// distinct equal to [true] means at least one action was recorded and every one ran on the
		// EDT.
		assertEquals(List.of(true), naThreadDeEventos.stream().distinct().toList());
	}

	@Test @Order(5)
	void grafoEOu() throws Exception
	{
		naEDT(() -> {
			janela.tabbedPane.setSelectedIndex(1);
			janela.andOr_possibilitiesComboBox.setSelectedIndex(5);
			// Plan index 5 chosen with OK must repaint the graph and make the graph's workingstep
			// sequence equal to the stored one.
			redesenha(janela.andOr_graph, janela.andOr_OkButton::doClick);
			assertArrayEquals(janela.armazenadorDeWorkingstep.getSequencia(5), janela.andOr_graph.getWorkingstepIndexSequence());
			// The NC button of this tab produces plan 5's program and moves to tab 2; Default then
			// restores plan 0 with a repaint.
			janela.andOr_ncButton.doClick();
			assertEquals(programa(5), janela.nc_textArea.getText());
			assertEquals(2, janela.tabbedPane.getSelectedIndex());
			janela.tabbedPane.setSelectedIndex(1);
			redesenha(janela.andOr_graph, janela.andOr_defaultButton::doClick);
			assertArrayEquals(janela.armazenadorDeWorkingstep.getSequencia(0), janela.andOr_graph.getWorkingstepIndexSequence());
		});

		// Workingstep 2 clicked in the graph fills the info panel, selects row 1 of the
		// optimisation list and shows the start-search panel.
		cliqueNoWorkingstep(2);
		naEDT(() -> {
			assertEquals("Workingstep 2 Info", ((TitledBorder) janela.andOr_infoPanel.getBorder()).getTitle());
			assertEquals("Torneamento Externo", janela.andOr_operacaoPanel_tipoLabel.getText());
			assertEquals(3, janela.andOr_ferramentaPanel_opcoesComboBox1.getItemCount());
			assertEquals(3, janela.andOr_ferramentaPanel_opcoesComboBox2.getItemCount());
			assertEquals(1, janela.andOrOtimPanel.Otim_WorkingstepList.getSelectedIndex());
			assertSame(janela.andOr_operacaoPanel_tecnologiaPanelIniciar, janela.andOr_operacaoPanel_tecnologiaPanel.getComponent(0));
		});

		clique(janela.andOr_operacaoPanel_ButtonHelp);
		// Help opens one dialog, which the watcher records and closes; it is removed here so the
		// after-each check passes.
		assertEquals(1, dialogos.size());
		assertTrue(dialogos.remove(0).contains("algoritmo gen"));

		buscaAG(2);
		// outra ferramenta de ciclo: o painel volta a "Iniciar busca" e se refaz
		naEDT(() -> janela.andOr_ferramentaPanel_opcoesComboBox1.setSelectedIndex(1));
		naEDT(() -> {
			assertSame(janela.andOr_operacaoPanel_tecnologiaPanelIniciar, janela.andOr_operacaoPanel_tecnologiaPanel.getComponent(0));
			assertTrue(janela.andOr_operacaoPanel_tecnologiaPanel.isValid());
		});
	}

	@Test @Order(6)
	void otimizacao() throws Exception
	{
		final OtimizacaoPanel o = janela.andOrOtimPanel;
		// Workingstep 7's operation is kept to watch its tool-search and GA results.
		final OperacaoDeUsinagem op = janela.armazenadorDeWorkingstep.getWorkingstepData(7).ws.operacaoDeUsinagem;
		naEDT(() -> {
			// no tamanho da janela (1100x800) os dois botoes da otimizacao estao inteiros na tela
			assertEquals(new Dimension(1100, 800), janela.getSize());
			// A button is fully on screen when its visible rectangle has its whole size.
			for(JButton b : new JButton[] {o.Otim_FerramentasBotaoBusca, o.Otim_BotaoAGButton})
				assertEquals(b.getSize(), b.getVisibleRect().getSize(), b.getText());

			// faceamento: sem condicoes de corte, o AG nao tem o que fazer
			o.Otim_WorkingstepList.setSelectedIndex(0);
			// With facing selected, the GA button must neither open a dialog nor throw, which the
			// after-each check enforces.
			o.Otim_BotaoAGButton.doClick();
			// Row 6 holds workingstep 7, an external turning with 3 cycle-tool choices.
			o.Otim_WorkingstepList.setSelectedIndex(6);
			assertTrue(((JLabel) o.Otim_FeatureOperacaoPanel.getComponent(0)).getText().contains("Torneamento Externo"));
			assertEquals(3, o.Otim_FerramentasComboBox1.getItemCount());
		});
		clique(o.Otim_FerramentasBotaoBusca);
		// The tool search finishes in the background, so the test waits until the chosen finishing
		// tool has more than one technology and the pane no longer says it is searching.
		espera(() -> op.tecnologiasDeUsinagemAcabamento[o.Otim_FerramentasComboBox2.getSelectedIndex()].length > 1
			&& !o.Otim_TabelasEditorPane.getText().contains("Buscando"));
		naEDT(() -> {
			assertTrue(op.tecnologiasDeUsinagemCiclo[o.Otim_FerramentasComboBox1.getSelectedIndex()].length > 1);
			assertTrue(o.Otim_TabelasEditorPane.getText().contains("Finish Turning"));
			// The life radio button puts the life panel into the parameters panel and the time
			// button removes it. Life option 1 is chosen before the GA starts.
			o.Otim_ParametrosVidaRadioButton.doClick();
			assertSame(o.Otim_ParametrosPanel, o.Otim_VidaPanel.getParent());
			o.Otim_ParametrosTempoRadioButton.doClick();
			assertNull(o.Otim_VidaPanel.getParent());
			o.Otim_ParametrosVidaRadioButton.doClick();
			o.jbVidas[1].doClick();
			o.Otim_BotaoAGButton.doClick();
		});
		// janela "Genetic Algorithm": "100th Generation" quando habilitado
		final JButton[] geracao100 = new JButton[1];
		espera(() -> {
			for(Window w : Window.getWindows())
				if(w instanceof JFrame && "Genetic Algorithm".equals(((JFrame) w).getTitle()) && w.isShowing())
					geracao100[0] = (JButton) ((JPanel) ((JFrame) w).getContentPane().getComponent(1)).getComponent(1);
			return geracao100[0] != null && geracao100[0].isEnabled();
		});
		clique(geracao100[0]);
		// Done when one GA time is stored and the results are in the pane; the GA frame is then
		// disposed by hand.
		espera(() -> op.tempoAG.size() == 1 && o.Otim_TabelasEditorPane.getText().contains("Genetic Algorithm Results"));
		naEDT(() -> SwingUtilities.getWindowAncestor(geracao100[0]).dispose());

		// a aba E/OU mostra os resultados do AG para o mesmo par de ferramentas
		cliqueNoWorkingstep(7);
		naEDT(() -> {
			// The solutions combo must be in the technology panel with 10 entries in the same
			// numbers-then-minutes form.
			assertSame(janela.andOr_operacaoPanel_tecnologiaPanel, janela.andOr_tecnologiaPanel_tecnologiasComboBox1.getParent());
			assertEquals(10, janela.andOr_tecnologiaPanel_tecnologiasComboBox1.getItemCount());
			assertTrue(janela.andOr_tecnologiaPanel_tecnologiasComboBox1.getItemAt(0).matches("[0-9. ]+=> [0-9.]+min"));
		});
	}

	@Test @Order(7)
	void salvarNC() throws Exception
	{
		// The save dialog is answered with a file in the temporary folder; the file must hold
		// exactly the NC text, which must not be empty.
		final Path arquivo = pasta.resolve("programa.nc");
		naEDT(() -> janela.tabbedPane.setSelectedIndex(2));
		escolhe(janela.nc_saveButton, arquivo);
		assertFalse(janela.nc_textArea.getText().isEmpty());
		assertEquals(janela.nc_textArea.getText(), Files.readString(arquivo));
	}

	@Test @Order(8)
	void imprimirNC() throws Exception
	{
		// sem impressora o JDK avisa "No print service found."; com uma, abre o dialogo de impressao (fechado = cancelado)
		clique(janela.nc_printButton);
		// Exactly one dialog is expected, matched on its recorded text.
		assertEquals(1, dialogos.size(), dialogos::toString);
		assertTrue(dialogos.remove(0).matches("JDialog: No print service found\\.|ServiceDialog: .*"));
	}

	@Test @Order(9)
	void abrirCanceladoMantemOProjeto() throws Exception
	{
		final String titulo = janela.getTitle();
		final Object dados = janela.dadosDoProjeto;
		// A null answer cancels; title and project must be unchanged, the project checked by
		// identity.
		escolhe(janela.toolBar_openButton, null);
		assertEquals(titulo, janela.getTitle());
		assertSame(dados, janela.dadosDoProjeto);
	}

	@Test @Order(10)
	void abrirBuchaComRoscaInterna() throws Exception
	{
		final Path bucha = pasta.resolve("bucha.txt");
		// Description text: a project header line, then one feature per line as key=value fields.
		Files.writeString(bucha, "DadosDoProjeto NomeDoProjeto=Bucha NumeroDoProjeto=2 NomeDoUsuario=Teste Diametro1DoBlank=50 Diametro2DBlank=50 ComprimentoDoBlank=64\n"
			+ "FaceStraight D1=26 D2=40\nODStraight D1=40 D2=40 L1=30\nFaceStraight D1=40 D2=48\nODStraight D1=48 D2=48 L1=30\nFaceStraight D1=48 D2=22\n"
			+ "IDStraight D1=22 D2=22 L1=58 TemRosca=true rosca.inicio=5 rosca.comprimento=40 rosca.threads_inch=1.5\nIDTapered D1=22 D2=26 L1=2\n");
		abre(bucha);
		// The title ends with the header's name, number in parentheses and user.
		assertTrue(janela.getTitle().endsWith("Bucha (2) - Teste"), janela.getTitle());
		// rosca interna M22 x 1,5: o G76 vai ate o diametro maior, 22 + 2 x 0,975
		assertTrue(janela.nc_textArea.getText().contains("G76X23.95W-40"), janela.nc_textArea.getText());
	}

	@Test @Order(11)
	void escolhaDeDOSDOGEDOONumaPecaComDuasAlternativasDeDOG() throws Exception
	{
		// pino: o 2o setup so faceia; o DOG da tambem a alternativa sem esse setup
		abre(Path.of("src/test/resources/pino_escalonado.txt"));
		naEDT(() -> {
			assertTrue(janela.getTitle().endsWith("Pino escalonado (3) - Usuario"), janela.getTitle());
			janela.project_actionsPanel_DOSButton.doClick();
			janela.project_DOS_setButton.doClick();
			assertEquals(List.of("2", "5", "null"), List.of(janela.project_DOS_fixacaoLabel.getText(),
				janela.project_DOS_linhaExternaLabel.getText(), janela.project_DOS_linhaInternaLabel.getText()));
			assertTrue(((TitledBorder) janela.project_infoPanel_DOS.getBorder()).getTitle().contains("(Escolhida = 1)"));

			janela.project_actionsPanel_DOGButton.doClick();
			assertEquals(2, janela.project_DOG_possibilitiesComboBox.getItemCount());
			janela.project_DOG_possibilitiesComboBox.setSelectedIndex(1);
			janela.project_DOG_viewButton.doClick();
			assertEquals(2, janela.project_DOG_fuComboBox.getItemCount());
			assertSame(janela.getInfoDOGSelecionada(1), janela.desenhador.infoDOG);
			janela.project_DOG_setButton.doClick();
			assertTrue(((TitledBorder) janela.project_infoPanel_DOG.getBorder()).getTitle().contains("(Escolhida = 1: 2)"));

			// o DOO segue a alternativa escolhida; o NC e o do seu 1o plano (3o de todos)
			janela.project_actionsPanel_DOOButton.doClick();
			assertEquals("1: 2: 1", janela.project_DOO_possibilitiesComboBox.getSelectedItem());
			janela.project_actionsPanel_ncButton.doClick();
			assertEquals(programa(2), janela.nc_textArea.getText());

			// Index 3 is another plan: viewing it lists 2 workingsteps, and setting it changes the
			// NC to programa(3), which differs from programa(2).
			janela.project_DOO_possibilitiesComboBox.setSelectedIndex(3);
			janela.project_DOO_all_viewButton.doClick();
			assertEquals(2, janela.project_DOO_workingstepComboBox.getItemCount());
			janela.project_DOO_all_setButton.doClick();
			janela.project_actionsPanel_ncButton.doClick();
			assertEquals(programa(3), janela.nc_textArea.getText());
			assertNotEquals(programa(2), programa(3));

			// a mesma alternativa de DOG escolhida outra vez volta ao seu 1o plano
			janela.project_actionsPanel_DOGButton.doClick();
			janela.project_DOG_possibilitiesComboBox.setSelectedIndex(1);
			janela.project_DOG_setButton.doClick();
			janela.project_actionsPanel_DOOButton.doClick();
			assertEquals("1: 2: 1", janela.project_DOO_possibilitiesComboBox.getSelectedItem());
		});
	}

	@Test @Order(12)
	void abrirPecaSemEixoCDepoisDeUmaComEixoC() throws Exception
	{
		final Path comChaveta = pasta.resolve("pino_com_chaveta.txt");
		// The pin description gains a KeyWay line, so opening it raises the C-axis warning, which
		// is checked and then cleared.
		Files.writeString(comChaveta, Files.readString(Path.of("src/test/resources/pino_escalonado.txt")) + "KeyWay indiceMae=2 L1=20 d1=30 W1=8\n");
		abre(comChaveta);
		assertEquals(List.of("JDialog: Peca possui features de EixoC"), dialogos);
		dialogos.clear();
		naEDT(() -> assertEquals(7, janela.project_feature_comboBox.getItemCount())); // 6 features e a chaveta "(C)"

		// um projeto sem armazenador de eixo C nao herda a chaveta do anterior
		final DadosDoProjeto semEixoC = GravadorDePeca.ler("src/test/resources/pino_escalonado.txt");
		semEixoC.armazenadorEixoC = null;
		final Path projeto = pasta.resolve("pino_sem_eixo_c.wcd");
		try(ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(projeto))) { out.writeObject(semEixoC); }
		escolhe(janela.toolBar_openButton, projeto);
		// 6 items: the keyway of the previous project must not carry over.
		naEDT(() -> assertEquals(6, janela.project_feature_comboBox.getItemCount()));
	}
}
