/*
 * Runs a genetic algorithm for the two selected tools in a separate window. The user can step one
 * generation at a time or jump straight to generation 100. It starts only if technologies were
 * already fetched for both selected tools. The first tables are built on a background thread with
 * the buttons disabled until they are ready. At generation 100 the tool indexes, technologies and
 * total times are appended to opTmp's three lists, and the panel's search button is fired
 * programmatically.
 */
package visual;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import webcad_01_0_1.DadosDoProjeto;

import welnetor.AG;
import welnetor.OperacaoDeUsinagem;
import welnetor.Workingstep;

class ExecutaAGListener implements ActionListener {

		final OtimizacaoPanel otimizacaoPanel;
		private final DadosDoProjeto dadosDoProjeto;
		final OperacaoDeUsinagem opTmp;
		private final Workingstep ws;

		ExecutaAGListener(final OtimizacaoPanel otimizacaoPanel, Workingstep ws, DadosDoProjeto dadosDoProjeto, OperacaoDeUsinagem opTmp) {
			this.otimizacaoPanel = otimizacaoPanel;
			this.ws = ws;
			this.dadosDoProjeto = dadosDoProjeto;
			this.opTmp = opTmp;
		}

		public void actionPerformed(ActionEvent e) {
			// Without both arrays and non-empty rows for the selected tools, the click does
			// nothing and gives no message.
			if (ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo != null && ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento != null
					&& ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[otimizacaoPanel.Otim_FerramentasComboBox1.getSelectedIndex()].length > 0
					&& ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[otimizacaoPanel.Otim_FerramentasComboBox2.getSelectedIndex()].length > 0) {
				final AG ag = new AG(ws,dadosDoProjeto,otimizacaoPanel.Otim_FerramentasComboBox1.getSelectedIndex(),otimizacaoPanel.Otim_FerramentasComboBox2.getSelectedIndex());
				// jbVidas runs parallel to tempoVida; the first checked button fixes the life, and
				// if none is checked setVida is never called.
				if (otimizacaoPanel.Otim_ParametrosVidaRadioButton.isSelected()) {
					for (int i = 0; i < OtimizacaoPanel.tempoVida.length; i++) {
						if (otimizacaoPanel.jbVidas[i].isSelected()) {
							ag.setVida(OtimizacaoPanel.tempoVida[i]);
							break;
						}
					}
				}
				JFrame jf = new JFrame("Genetic Algorithm");
				jf.setLocation(30, 0);
				jf.setSize(new Dimension(1200, 900));
				// Closing this window disposes only it and leaves the application running.
				jf.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				final JEditorPane jed = new JEditorPane("text/html", "");
				jed.setEditable(false);
				jed.setText("<html>Please wait...</html>");
				JScrollPane jsc = new JScrollPane(jed);
				jsc.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
				jsc.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
				final JButton jb1 = new JButton("Next Generation");
				final JButton jb2 = new JButton("100th Generation");
				// Both buttons stay disabled until the worker has built the first tables, so the
				// AG is not driven from two threads at the start.
				jb1.setEnabled(false);
				jb2.setEnabled(false);
				new Thread() {
					public void run() {
						// The table getters are called in this fixed order, and the result is only
						// handed to the editor pane once it is complete.
						String s = "<html><font color=blue size=5><b>Second Phase</b></font><br>" + ag.getTabelaPossibilidadesDeAPs() + "<br>"
								+ ag.getTabelaPopulacaoInicial() + "<br>" +
										ag.getTabelaPopulacao() + "<br>" +
										ag.getTabelaOperadoresDeReproducao() + "</html>";
						System.out.println("Terminou ag");
						final String t = s;
						SwingUtilities.invokeLater(new Runnable(){public void run(){
						jed.setText(t);
						jed.setCaretPosition(0);
						System.out.println("Pronto");
						jb1.setEnabled(true);
						jb2.setEnabled(true);
						}});
					}
				}.start();
				jf.getContentPane().add(jsc, BorderLayout.CENTER);
				JPanel jp = new JPanel();
				jp.setLayout(new GridLayout(1, 2, 5, 5));
				// Each click builds the next tables on the event thread; after generation 100 the
				// buttons stay disabled for good.
				jb1.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						jb1.setEnabled(false);
						jb2.setEnabled(false);
						String s = "<html>" + ag.getTabelaPopulacao() + "<br>"
								+ ag.getTabelaOperadoresDeReproducao() + "</html>";
						jed.setText(s);
						jed.setCaretPosition(0);
						// Checked after the tables for this click are built, so the click that
						// reaches 100 also stores the results.
						if (ag.getGeracao() == 100) {
							// The element order is roughing index, then finishing index; the three
							// lists are appended together so one position lines up across all of
							// them.
							int[] NumeroDasFerramentas = new int[2];
							NumeroDasFerramentas[0] = otimizacaoPanel.Otim_FerramentasComboBox1.getSelectedIndex();
							NumeroDasFerramentas[1] = otimizacaoPanel.Otim_FerramentasComboBox2.getSelectedIndex();
							opTmp.ferramentasAG.add(NumeroDasFerramentas);
							opTmp.tecnologiasAG.add(ag.getTecnologias());
							opTmp.tempoAG.add(ag.getTemposTotais());
							otimizacaoPanel.Otim_FerramentasBotaoBusca.doClick();
						} else {
							jb1.setEnabled(true);
							jb2.setEnabled(true);
						}
					}
				});
				jb2.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						jb1.setEnabled(false);
						jb2.setEnabled(false);
						// Runs the remaining generations up to the 100th in the background
						new Thread() {
							public void run() {
								// The loop runs a fixed 100 - ini times whatever getGeracao
								// reports later, for example 97 passes when ini is 3, followed by
								// one more pair of calls for the final tables.
								int ini = ag.getGeracao();
								for (int i = ini; i < 100; i++) {
									// Read on each pass only to label the progress text.
									final int g = ag.getGeracao();
									SwingUtilities.invokeLater(new Runnable(){public void run(){
										jed.setText("<html>Please wait." + "<br><br>"
											+ "Genetic algorithm - generation: "
											+ g + "</html>");
									}});
									ag.getTabelaPopulacao();
									ag.getTabelaOperadoresDeReproducao();
								}
								String s = "<html>" + ag.getTabelaPopulacao() + "<br>"
										+ ag.getTabelaOperadoresDeReproducao() + "</html>";
								// The combo indexes are read when the run ends, so a selection
								// change during the run changes which indexes are stored.
								int[] NumeroDasFerramentas = new int[2];
								NumeroDasFerramentas[0] = otimizacaoPanel.Otim_FerramentasComboBox1
										.getSelectedIndex();
								NumeroDasFerramentas[1] = otimizacaoPanel.Otim_FerramentasComboBox2
										.getSelectedIndex();
								opTmp.ferramentasAG.add(NumeroDasFerramentas);
								opTmp.tecnologiasAG.add(ag.getTecnologias());
								opTmp.tempoAG.add(ag.getTemposTotais());
								final String t = s;
								SwingUtilities.invokeLater(new Runnable(){public void run(){
								jed.setText(t);
								jed.setCaretPosition(0);
								// doClick is issued on the event thread after the final tables are
								// shown.
								otimizacaoPanel.Otim_FerramentasBotaoBusca
										.doClick();
								}});
							}
						}.start();
					}
				});
				jp.add(jb1);
				jp.add(jb2);
				jf.getContentPane().add(jp, BorderLayout.SOUTH);
				jf.setVisible(true);
			}
		}
	}
