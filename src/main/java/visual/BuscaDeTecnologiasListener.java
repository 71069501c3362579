/*
 * Fetches machining technologies from a remote service for the roughing and finishing tools picked
 * in the panel's two combo boxes, then shows them in the panel's tables. It runs one query per
 * tool-life value, keeps only results with power below 9000 and stores them in the workingstep
 * operation's two technology arrays. The network work runs on a background thread, while progress
 * text and the final table update are handed to the Swing event thread. Those arrays persist
 * across clicks, so a tool whose row already holds two or more entries is not queried again.
 */
package visual;

import infoUsinagem.TecnologiaDeUsinagem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import util.GeradorDeArea2;

import webCAPPCombd.DeterminadorDeTecUsinagem;

import webcad_01_0_1.DadosDoProjeto;

import welnetor.Workingstep;

class BuscaDeTecnologiasListener implements ActionListener {
	final OtimizacaoPanel otimizacaoPanel;
	final Workingstep ws;
	final DadosDoProjeto dadosDoProjeto;
	BuscaDeTecnologiasListener(OtimizacaoPanel otimizacaoPanel, Workingstep ws, DadosDoProjeto dadosDoProjeto)
	{ 
		this.otimizacaoPanel = otimizacaoPanel;
		this.ws = ws;
		this.dadosDoProjeto = dadosDoProjeto;
	}

	public void actionPerformed(ActionEvent e){
		// getSelectedIndex returns -1 when a combo has no selection, so an empty selection in
		// either box stops here with a message.
		if(otimizacaoPanel.Otim_FerramentasComboBox1.getSelectedIndex() < 0 || otimizacaoPanel.Otim_FerramentasComboBox2.getSelectedIndex() < 0)
			JOptionPane.showMessageDialog(null, "N\u00e3o foi poss\u00edvel buscar por tecnologias.");
		else{
			// The outer array gets one zero-length row per optional roughing tool, which makes the
			// length check in the worker treat every tool as not yet fetched.
			if(ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo==null)
				ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo= new TecnologiaDeUsinagem[ws.operacaoDeUsinagem.ferramentasCicloOpcionais.length][0];
			if(ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento==null)
				ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento= new TecnologiaDeUsinagem[ws.operacaoDeUsinagem.ferramentasAcabamentoOpcionais.length][0];
			final double D1,L1;
			
			// D1 is passed below as both diameter arguments, alongside L1 as the length.
			D1=GeradorDeArea2.getD1FU(ws.featureDeUsinagem);
			GeradorDeArea2.getD2FU(ws.featureDeUsinagem);
			L1=GeradorDeArea2.getL1FU(ws.featureDeUsinagem);
			final int ferramenta1 = otimizacaoPanel.Otim_FerramentasComboBox1.getSelectedIndex();
			final int ferramenta2 = otimizacaoPanel.Otim_FerramentasComboBox2.getSelectedIndex();
			// One query is made per entry of this static array, and each kept technology is
			// stamped with the life value that produced it.
			final int tempoVida[]=OtimizacaoPanel.tempoVida;
			
			// Set on the event thread before the worker starts, so the pane shows this text at
			// once.
			otimizacaoPanel.Otim_TabelasEditorPane.setText("Buscando tecnologias. Aguarde...");
			// Technologies are only fetched for tools that have none yet; results with power >= 9000 are discarded
			new Thread(){public void run(){
				// Rows are indexed by tool-life position; each query fills the row for its life
				// value.
				TecnologiaDeUsinagem tecCiclo[][] = new TecnologiaDeUsinagem[tempoVida.length][];
				TecnologiaDeUsinagem tecAcabamento[][] = new TecnologiaDeUsinagem[tempoVida.length][];
				int tamTecCiclo = 0;
				int tamTecAcabamento = 0;
				try{
					// A row with zero or one entry counts as not fetched; two or more entries
					// skips the whole roughing query loop.
					if(ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[ferramenta1].length<=1){
						DeterminadorDeTecUsinagem dtu;
						for(int i = 0;i < tempoVida.length;i++){
							final int p = i;
							// The percentage uses the index before the query, so with 4 life
							// values it shows 0, 25, 50 and 75, never 100.
							SwingUtilities.invokeLater(new Runnable(){public void run(){
								otimizacaoPanel.Otim_TabelasEditorPane.setText("<html>Buscando tecnologias de desbaste. Aguarde...<br>"+(100.0*p/tempoVida.length)+"%</html>");
							}});
							dtu = new DeterminadorDeTecUsinagem("http://tecnologias.example");
							tecCiclo[i] = dtu.calculaCondicaoDeUsinagem_TorneamentoDesbaste(4,String.valueOf(dadosDoProjeto.Material),ws.operacaoDeUsinagem.ferramentasCicloOpcionais[ferramenta1],D1,D1,L1,50000,tempoVida[i],15.0/2.0);
							// The first pass only counts the results to keep, so the destination
							// row can be sized exactly before copying.
							for(int j = 0;j < tecCiclo[i].length;j++){
								if(tecCiclo[i][j]!=null && tecCiclo[i][j].getPotencia() < 9000)
									tamTecCiclo++;
							}
						}
						// The old row is replaced here, so if the finishing search below throws,
						// the new roughing results are already stored.
						ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[ferramenta1] = new TecnologiaDeUsinagem[tamTecCiclo];
						int cont=0;
						// The copy keeps order: life-value index first, then each query's own
						// result order, with nulls and power of 9000 or more skipped as in the
						// count.
						for(int i = 0;i < tempoVida.length;i++)
							for(int j = 0;j < tecCiclo[i].length;j++){
								if(tecCiclo[i][j]!=null && tecCiclo[i][j].getPotencia() < 9000){
									tecCiclo[i][j].tempoVida = tempoVida[i];
									ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[ferramenta1][cont] = tecCiclo[i][j];
									cont++;
								}
							}
					}
					// Same fetch, filter and copy as above, for the selected finishing tool with
					// the finishing query.
					if(ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[ferramenta2].length<=1){
						DeterminadorDeTecUsinagem dtu;
						for(int i = 0;i < tempoVida.length;i++){
							final int p = i;
							SwingUtilities.invokeLater(new Runnable(){public void run(){
								otimizacaoPanel.Otim_TabelasEditorPane.setText("<html>Buscando tecnologias de acabamento. Aguarde...<br>"+(100.0*p/tempoVida.length)+"%</html>");
							}});
							dtu = new DeterminadorDeTecUsinagem("http://tecnologias.example");
							tecAcabamento[i] = dtu.calculaCondicaoDeUsinagem_TorneamentoAcabamento(1,String.valueOf(dadosDoProjeto.Material),ws.operacaoDeUsinagem.ferramentasAcabamentoOpcionais[ferramenta2],D1,D1,L1,50000,tempoVida[i],1000.0);
							for(int j = 0;j < tecAcabamento[i].length;j++){
								if(tecAcabamento[i][j]!=null && tecAcabamento[i][j].getPotencia() < 9000)
									tamTecAcabamento++;
							}
						}
						ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[ferramenta2] = new TecnologiaDeUsinagem[tamTecAcabamento];
						int cont=0;
						for(int i = 0;i < tempoVida.length;i++)
							for(int j = 0;j < tecAcabamento[i].length;j++){
								if(tecAcabamento[i][j]!=null && tecAcabamento[i][j].getPotencia() < 9000){
									tecAcabamento[i][j].tempoVida = tempoVida[i];
									ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[ferramenta2][cont] = tecAcabamento[i][j];
									cont++;
								}
							}
					}
					// invokeAndWait makes the worker wait until the tables and radio buttons are
					// updated on the event thread; the time option is selected, life is enabled
					// and cost is disabled.
					SwingUtilities.invokeAndWait(new Runnable(){public void run(){
					otimizacaoPanel.atualizaTabelas(ws,ws.operacaoDeUsinagem.ferramentasCicloOpcionais[ferramenta1],ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[ferramenta1],
						ws.operacaoDeUsinagem.ferramentasAcabamentoOpcionais[ferramenta2],ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[ferramenta2]);
					otimizacaoPanel.Otim_ParametrosTempoRadioButton.setEnabled(true);
					otimizacaoPanel.Otim_ParametrosTempoRadioButton.setSelected(true);
					otimizacaoPanel.Otim_ParametrosVidaRadioButton.setEnabled(true);
					otimizacaoPanel.Otim_ParametrosCustoRadioButton.setEnabled(false);
					// Only the roughing row is passed here to update the life values.
					otimizacaoPanel.atualizaTemposVida(ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[ferramenta1]);
					}});
				}
				catch (Exception ex){
					// Any failure, from a query or from invokeAndWait, ends up here; the reason
					// text is ex.toString() and the scroll pane is pointed back at the editor
					// pane.
					ex.printStackTrace();
					otimizacaoPanel.Otim_TabelasEditorPane.setText("<html>N\u00e3o foi poss\u00edvel procurar tecnologias.<br>Motivo: "+ex.toString()+"</html>");
					otimizacaoPanel.Otim_TabelasScrollPane.setViewportView(otimizacaoPanel.Otim_TabelasEditorPane);
				}
			}}.start();
		}
	}
}
