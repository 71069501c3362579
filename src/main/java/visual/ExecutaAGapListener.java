/*
 * Starts the AGap genetic algorithm for one workingstep on a background thread after refreshing
 * the frame's search panel. wTmp.realizandoAG is true while it runs. When the run finishes, the
 * frame's technology panel is rebuilt only if the frame still shows the workingstep index captured
 * at construction.
 */
package visual;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import welnetor.AGap;
import welnetor.OperacaoDeUsinagem;
import welnetor.Workingstep;

class ExecutaAGapListener implements ActionListener {

		final WebCAPPFrame frame;

		ExecutaAGapListener(WebCAPPFrame frame, Workingstep wTmp, OperacaoDeUsinagem opTmp, int indice) {
			this.frame = frame;
			this.wTmp = wTmp;
			this.opTmp = opTmp;
			this.indice = indice;
		}

		final int indice;
		private final OperacaoDeUsinagem opTmp;
		final Workingstep wTmp;

		public void actionPerformed(ActionEvent e) {
			// Set on the event thread before the worker starts; the worker clears it once ag.start
			// returns.
			wTmp.realizandoAG=true;
			frame.atualizaPanelBusca(wTmp,opTmp, indice);
			new Thread(){public void run(){
				// The two combo indexes are read when the worker begins, not when the button was
				// clicked.
				AGap ag = new AGap(wTmp,frame.dadosDoProjeto,frame.andOr_ferramentaPanel_opcoesComboBox1.getSelectedIndex(),frame.andOr_ferramentaPanel_opcoesComboBox2.getSelectedIndex());
				System.out.println("come\u00e7ando agap!");
				ag.start();
				System.out.println("acabando agap!");
				wTmp.realizandoAG=false;
				// Only refresh the screen if the user is still on the same workingstep
				if(indice!=frame.indiceDoWorkingstepAtual){
					System.out.println("Indice diferente. Retornando");
					return;
				}
				System.out.println("Indice igual, mudando tela.");
				SwingUtilities.invokeLater(new Runnable(){public void run(){
				// The panel is emptied and rebuilt with the scroll pane at row 2 and the combo at
				// row 0, then filled by atualizaTecnologiaPanel.
				frame.andOr_operacaoPanel_tecnologiaPanel.removeAll();
				frame.andOr_operacaoPanel_tecnologiaPanel.add(frame.andOr_tecnologiaPanel_tecnologiaScrollPane,new GridBagConstraints(0, 2, 0, 3, 0.0, 0.0
						,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				frame.andOr_operacaoPanel_tecnologiaPanel.add(frame.andOr_tecnologiaPanel_tecnologiasComboBox1,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
						,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 3, 0), 0, 0));
				frame.atualizaTecnologiaPanel(wTmp);
				}});
			}}.start();
		}
	}
