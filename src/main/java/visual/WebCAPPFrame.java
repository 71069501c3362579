/*
 * Drives the main planning window. Opening a serialized project file builds a WebCAPP planner from
 * the part's features, and the planner's results then fill the project, AND/OR graph, optimization
 * and NC program views. The shared state is the planner, its workingstep store and three chosen
 * indices into nested vectors of setup-, geometry- and operation-oriented decompositions. The
 * project panel can change those indices, and the NC program shown depends on them. Opening must
 * reset the views, build the planner and then run the initial-state setters in a fixed order,
 * because later setters read fields that earlier ones fill.
 */
package visual;

import features.ArmazenadorDeFeatures;
import features.Blank;
import features.Feature;

import featureseixoc.ArmazenadorEixoC;

import graph.GraphAndOr;

import infoUsinagem.FerramentaAbstrata;
import infoUsinagem.FerramentaUtilizada;
import infoUsinagem.TecnologiaDeUsinagem;

import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import util.GeradorDeArvore;
import util.MyMath;

import webcad_01_0_1.DadosDoProjeto;

import welnetor.ArmazenadorDeWorkingstep2;
import welnetor.CodigoG;
import welnetor.DeterminacaoDeTecnologias;
import welnetor.FeatureDeUsinagem;
import welnetor.InfoDecomposicaoOrientadaAGeometria;
import welnetor.InfoDecomposicaoOrientadaAOperacao;
import welnetor.InfoDecomposicaoOrientadaASetup;
import welnetor.Maquina;
import welnetor.OperacaoDeUsinagem;
import welnetor.WebCAPP;
import welnetor.Workingstep;
import welnetor.WorkingstepData;

/**
 * The frame registers itself as a window-focus listener so that the whole window repaints when
 * focus changes. Every WindowListener method here is empty.
 */
public class WebCAPPFrame extends WebCAPPFrame_visual 
							implements WindowFocusListener, 
									   WindowListener
{	
	/**
	 * Planner rebuilt on each successful open. It holds infoFeature, the
	 * infosDOS/infosDOG/infosDOO vectors, the default indices and the workingstep store. It is
	 * null until a project is opened, so the handlers and getters that read it depend on an
	 * earlier open.
	 */
	private WebCAPP _webCAPP;
	
	private ArmazenadorDeFeatures armazenadorDeFeatures = null;
	
	private ArmazenadorEixoC armazenadorEixoC = null;
	
	/**
	 * Feature vector taken from the opened project's feature store and passed to the WebCAPP
	 * constructor.
	 */
	private Vector _feature = null;
	
	/**
	 * C-axis feature vector, kept null rather than empty when the project has no such features,
	 * and passed to WebCAPP in that form.
	 */
	private Vector _featureEixoC = null;
	
	DadosDoProjeto dadosDoProjeto = null;
	
	/**
	 * Blank and machine come from the chosen operation-oriented decomposition in
	 * setFrameComponentsInitialState. They feed G-code generation and the drawing.
	 */
	private Blank blankUtilizado = null;
	
	private Maquina maquinaUtilizada = null;
	
	public GraphAndOr andOr_graph;
	
	public Desenhador3 desenhador;
	
	public ArmazenadorDeWorkingstep2 armazenadorDeWorkingstep;
	
	/**
	 * The three chosen indices address nested vectors. infosDOS[dos] is a setup decomposition,
	 * infosDOG[dos][dog] is a geometry decomposition, and infosDOO[dos][dog][doo] is an operation
	 * decomposition. They start at the planner's defaults and change through atualizarEscolha.
	 */
	private int infoDOSEscolhida;
	
	private int infoDOGEscolhida;
	
	private int infoDOOEscolhida;
	
	/**
	 * The createInfo flags record whether each info panel's labels and combo boxes are already
	 * filled, so project_change_state fills them only once per project. resetProjectPanel clears
	 * them.
	 */
	public boolean createInfoFeature;
	
	public boolean createInfoDOS;
	
	public boolean createInfoDOG;
	
	public boolean createInfoDOO;
	
	/**
	 * Index of the workingstep shown in the AND/OR info panel. It starts at 1, because
	 * andOr_changeWorkingstepInfo selects list row indice-1. The tool combo box listeners read it
	 * when refreshing the search panel.
	 */
	public int indiceDoWorkingstepAtual;
	
	public Timer timerPositionAndZoom;
	
	public DeterminacaoDeTecnologias determinacaoDeTecnologias;
	
	/**
	 * Trees are built lazily by project_change_state and cached per view until resetProjectPanel
	 * clears them.
	 */
	public JTree project_tree_original;
	public JTree project_tree_normalized;
	public JTree project_tree_DOS;
	public JTree project_tree_DOG;
	public JTree project_tree_DOO;
	
	/**
	 * The superclass constructor must run first, because init attaches listeners to components the
	 * superclass declares. All controls stay disabled until a project is opened.
	 */
	public WebCAPPFrame()
	{
		super();
		
		this.createInfoFeature = false;
		this.createInfoDOS = false;
		this.createInfoDOG = false;
		this.createInfoDOO = false;
		
		this.setSize(1100, 800);
		
		this.init();
	}
	
	public void adicionarOuvidores()
	{
		this.frame_adicionarOuvidores();
		this.projectPanel_adicionarOuvidores();
		this.andOrGraphPanel_adicionarOuvidores();
		this.otimizacao_adicionarOuvidores();
		this.ncProgramPanel_adicionarOuvidores();
	}
	
	public void andOrGraphPanel_adicionarOuvidores()
	{
		this.andOr_defaultButton.addActionListener(new WebCAPPFrame_andOr_defaultButton_actionAdapter(this));
		this.andOr_ncButton.addActionListener(new WebCAPPFrame_andOr_ncButton_actionAdapter(this));
		this.andOr_OkButton.addActionListener(new WebCAPPFrame_andOr_okButton_actionAdapter(this));
	}
	
	/**
	 * Shows one workingstep in the AND/OR info panel. It fetches the workingstep from the store,
	 * writes its type and the x/z coordinates of its safety and approach planes, and names its
	 * operation type. It then refreshes the tool combo boxes, the tool text, the search panel and
	 * the optimization list selection.
	 */
	public void andOr_changeWorkingstepInfo(int indice)
	{			
		final WorkingstepData wsData = this.armazenadorDeWorkingstep.getWorkingstepData(indice);
		Workingstep wTmp = wsData.ws;
		
		((TitledBorder)this.andOr_infoPanel.getBorder()).setTitle("Workingstep "+indice+" Info");
		this.andOr_infoPanel.repaint();
		
		this.andOr_infoPanel_tipoLabel.setText(""+wTmp.tipo);
		this.andOr_infoPanel_segurancaLabel.setText("("+wTmp.operacaoDeUsinagem.planoDeSeguranca.x+", "+
						wTmp.operacaoDeUsinagem.planoDeSeguranca.z+")");
		this.andOr_infoPanel_aproximacaoLabel.setText("("+wTmp.operacaoDeUsinagem.planoDeAproximacao.x+", "+
						wTmp.operacaoDeUsinagem.planoDeAproximacao.z+")");
		
		OperacaoDeUsinagem opTmp = wTmp.operacaoDeUsinagem;
		
		// An operation type with no case here leaves the label showing the previous workingstep's
		// text.
		switch(opTmp.tipo) 
		{
			case OperacaoDeUsinagem.FACEAMENTO:
				this.andOr_operacaoPanel_tipoLabel.setText("Faceamento");
				break;
				
			case OperacaoDeUsinagem.TORNEAMENTO_EXTERNO:
				this.andOr_operacaoPanel_tipoLabel.setText("Torneamento Externo");
				break;
				
			case OperacaoDeUsinagem.TORNEAMENTO_INTERNO:
				this.andOr_operacaoPanel_tipoLabel.setText("Torneamento Interno");
				break;
							
			case OperacaoDeUsinagem.SANGRAMENTO_EXTERNO:
				this.andOr_operacaoPanel_tipoLabel.setText("Sangramento Externo");
				break;
					
			case OperacaoDeUsinagem.SANGRAMENTO_INTERNO:
				this.andOr_operacaoPanel_tipoLabel.setText("Sangramento Interno");
				break;
									
			case OperacaoDeUsinagem.ROSCAMENTO_EXTERNO:
				this.andOr_operacaoPanel_tipoLabel.setText("Roscamento Externo");
				break;
										
			case OperacaoDeUsinagem.ROSCAMENTO_INTERNO:
				this.andOr_operacaoPanel_tipoLabel.setText("Roscamento Interno");
				break;
												
			case OperacaoDeUsinagem.RECARTILHADO:
				this.andOr_operacaoPanel_tipoLabel.setText("Recartilhado");
				break;
													
			case OperacaoDeUsinagem.TORNEAMENTOZIGZAG_EXTERNO:
				this.andOr_operacaoPanel_tipoLabel.setText("Zigzag Externo");
				break;
														
			case OperacaoDeUsinagem.TORNEAMENTOZIGZAG_INTERNO:
				this.andOr_operacaoPanel_tipoLabel.setText("Zigzag Interno");
				break;
														
			case OperacaoDeUsinagem.PERFILAMENTO:
				this.andOr_operacaoPanel_tipoLabel.setText("Perfilamento");
				break;
															
			case OperacaoDeUsinagem.FURO:
				this.andOr_operacaoPanel_tipoLabel.setText("Furo");
				break;
															
			case OperacaoDeUsinagem.RASGO_DE_CHAVETA:
				this.andOr_operacaoPanel_tipoLabel.setText("Rasgo de chaveta");
				break;
															
			case OperacaoDeUsinagem.SPLINE_EXTERNA:
				this.andOr_operacaoPanel_tipoLabel.setText("Spline Externa");
				break;
																
			case OperacaoDeUsinagem.FURO_ACIONADO:
				this.andOr_operacaoPanel_tipoLabel.setText("Furo Acionado");
				break;
		}
		// The tool combo boxes must be filled first, because atualizaPanelBusca compares their
		// selected indices against the stored genetic-algorithm tool pairs. The caret reset
		// scrolls the tool text back to its top.
		this.atualizaFerramentasComboBox(wTmp);
		this.atualizaFerramentasJEditorPane(opTmp);
		this.andOr_ferramentaPanel_ferramentaEditorPane.setCaretPosition(0);
		this.andOr_ferramentaPanel_ferramentaScrollPane.setViewportView(this.andOr_ferramentaPanel_ferramentaEditorPane);
		
		// Stored before the search panel is built, because the combo box listeners installed for
		// this workingstep use the field to rebuild that panel.
		this.indiceDoWorkingstepAtual = indice;
		this.atualizaPanelBusca(wTmp, opTmp, indice);
		
		// The optimization list counts from 0 and workingsteps count from 1, so step 3 selects row
		// 2.
		this.andOrOtimPanel.Otim_WorkingstepList.setSelectedIndex(indice-1);
	}

	public void andOr_defaultButton_actionPerformed(ActionEvent e)
	{
		this.andOr_graph.setPossibility(0);
	}
	
	public void andOr_ncButton_actionPerformed(ActionEvent e)
	{
		// Takes the sequence currently chosen in the graph and asks the store for the matching
		// workingstep sequence. A result of -1 means no stored sequence matches: nothing is
		// generated and a message goes to standard output.
		int[][] sequencia = this.andOr_graph.getWorkingstepIndexSequence();
		
		int pos = this.armazenadorDeWorkingstep.verificarSequencia(sequencia);
		
		if(pos != -1) 
		{
			this.changeNCProgram(pos);
			// The NC program is regenerated before tab 2 is selected, so that tab opens with the
			// new text.
			this.tabbedPane.setSelectedIndex(2);
		} 
		else 
		{
			System.out.println("\tSequencia invalida!");
		}
	}
	
	public void andOr_okButton_actionPerformed(ActionEvent e)
	{
		// A combo box entry at index i, labelled i+1, selects graph possibility i. An empty box
		// gives -1, which is passed on as is.
		int index = this.andOr_possibilitiesComboBox.getSelectedIndex();
		
		this.andOr_graph.setPossibility(index);
	
	}

	/**
	 * Rebuilds both tool combo boxes from the operation's optional cycle and finishing tool
	 * arrays. A null array disables its box. Each entry's text is the item number plus a slice of
	 * the tool's toString. Each box gets a fresh listener that writes the user's pick back into
	 * the operation and refreshes the dependent views.
	 */
	private void atualizaFerramentasComboBox(Workingstep ws)
	{
		OperacaoDeUsinagem opTmp = ws.operacaoDeUsinagem;
		
		if(this.andOr_ferramentaPanel_opcoesComboBox1.getItemCount() > 0)
		{
			this.andOr_ferramentaPanel_opcoesComboBox1.removeAllItems();
		}
		if(this.andOr_ferramentaPanel_opcoesComboBox2.getItemCount() > 0)
		{
			this.andOr_ferramentaPanel_opcoesComboBox2.removeAllItems();
		}
		
		String sTmp = "";
		if(opTmp.ferramentasCicloOpcionais != null)
		{
			this.andOr_ferramentaPanel_opcoesComboBox1.setEnabled(true);
			for(int i=0; i < opTmp.ferramentasCicloOpcionais.length; i++)
			{
				if(opTmp.ferramentasCicloOpcionais[i] instanceof FerramentaAbstrata)
				{
					sTmp = ((FerramentaAbstrata)opTmp.ferramentasCicloOpcionais[i]).toString();
					// The entry text is the tool's string from character 17 up to the first comma.
					// A string shorter than that, or with its first comma before position 17,
					// would make substring throw.
					this.andOr_ferramentaPanel_opcoesComboBox1.addItem((i+1)+". "+sTmp.substring(17, sTmp.indexOf(',')));
				}
				else if(opTmp.ferramentasCicloOpcionais[i] instanceof FerramentaUtilizada)
				{
					sTmp = ((FerramentaUtilizada)opTmp.ferramentasCicloOpcionais[i]).toString();
					this.andOr_ferramentaPanel_opcoesComboBox1.addItem((i+1)+". "+sTmp.substring(17, sTmp.indexOf(',')));
				}
				if(opTmp.ferramentaCicloEscolhida != null)
				{
					// Compared by reference, so the box preselects only the very object stored as
					// the chosen tool, not an equal copy.
					if(opTmp.ferramentaCicloEscolhida == opTmp.ferramentasCicloOpcionais[i])
					{
						this.andOr_ferramentaPanel_opcoesComboBox1.setSelectedIndex(i);
					}
				}
			}
			
			sTmp = "";
			// Removes the first attached listener before adding a new one. With a single listener
			// attached, a selection then updates only the operation currently shown, not one
			// captured by an earlier call.
			if(this.andOr_ferramentaPanel_opcoesComboBox1.getActionListeners().length > 0)
			{
				this.andOr_ferramentaPanel_opcoesComboBox1.removeActionListener(this.andOr_ferramentaPanel_opcoesComboBox1.getActionListeners()[0]);
			}
			this.andOr_ferramentaPanel_opcoesComboBox1.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					// AWT puts the word "invalid" in a component's string form while it still
					// needs layout. Events fired in that state are ignored, so no tool choice is
					// written back then.
					if(ae.getSource().toString().indexOf("invalid") == -1)
					{
						// This changes the workingstep's operation itself, so the choice persists
						// in the store and shows in every later view of this workingstep.
						opTmp.ferramentaCicloEscolhida = opTmp.ferramentasCicloOpcionais[
						                WebCAPPFrame.this.andOr_ferramentaPanel_opcoesComboBox1.getSelectedIndex()];
						
						WebCAPPFrame.this.atualizaFerramentasJEditorPane(opTmp);
						WebCAPPFrame.this.atualizaPanelBusca(ws, opTmp, WebCAPPFrame.this.indiceDoWorkingstepAtual);
						try{
							WebCAPPFrame.this.andOr_ferramentaPanel_ferramentaEditorPane.setCaretPosition(0);
						}catch(Exception ex){};
						WebCAPPFrame.this.andOr_ferramentaPanel_ferramentaScrollPane.setViewportView(WebCAPPFrame.this.andOr_ferramentaPanel_ferramentaEditorPane);
					}
				}
			});
		}
		else
		{
			this.andOr_ferramentaPanel_opcoesComboBox1.setEnabled(false);
		}
		
		if(opTmp.ferramentasAcabamentoOpcionais != null)
		{
			this.andOr_ferramentaPanel_opcoesComboBox2.setEnabled(true);
			for(int i=0; i < opTmp.ferramentasAcabamentoOpcionais.length; i++)
			{
				if(opTmp.ferramentasAcabamentoOpcionais[i] instanceof FerramentaAbstrata)
				{
					sTmp = ((FerramentaAbstrata)opTmp.ferramentasAcabamentoOpcionais[i]).toString();
					this.andOr_ferramentaPanel_opcoesComboBox2.addItem((i+1)+". "+sTmp.substring(17, sTmp.indexOf(',')));
				}
				else if(opTmp.ferramentasAcabamentoOpcionais[i] instanceof FerramentaUtilizada)
				{
					sTmp = ((FerramentaUtilizada)opTmp.ferramentasAcabamentoOpcionais[i]).toString();
					this.andOr_ferramentaPanel_opcoesComboBox2.addItem((i+1)+". "+sTmp.substring(17, sTmp.indexOf(',')));
				}
				if(opTmp.ferramentaAcabamentoEscolhida != null)
				{
					if(opTmp.ferramentaAcabamentoEscolhida == opTmp.ferramentasAcabamentoOpcionais[i])
					{
						this.andOr_ferramentaPanel_opcoesComboBox2.setSelectedIndex(i);
					}
				}
			}
			
			if(this.andOr_ferramentaPanel_opcoesComboBox2.getActionListeners().length > 0)
			{
				this.andOr_ferramentaPanel_opcoesComboBox2.removeActionListener(this.andOr_ferramentaPanel_opcoesComboBox2.getActionListeners()[0]);
			}
			this.andOr_ferramentaPanel_opcoesComboBox2.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					if(ae.getSource().toString().indexOf("invalid") == -1)
					{
						opTmp.ferramentaAcabamentoEscolhida = opTmp.ferramentasAcabamentoOpcionais[
						   	          WebCAPPFrame.this.andOr_ferramentaPanel_opcoesComboBox2.getSelectedIndex()];
						
						WebCAPPFrame.this.atualizaFerramentasJEditorPane(opTmp);
						WebCAPPFrame.this.atualizaPanelBusca(ws, opTmp, WebCAPPFrame.this.indiceDoWorkingstepAtual);
						try{
							// Keeps the text roughly in place. A caret below 300 goes to the
							// start. Otherwise it moves to half its position plus 60, so a caret
							// at 500 moves to 310. Any exception is printed and ignored.
							WebCAPPFrame.this.andOr_ferramentaPanel_ferramentaEditorPane.setCaretPosition(
									WebCAPPFrame.this.andOr_ferramentaPanel_ferramentaEditorPane.getCaretPosition() < 300? 0:WebCAPPFrame.this.andOr_ferramentaPanel_ferramentaEditorPane.getCaretPosition()/2 + 60);
						}catch(Exception ex){ex.printStackTrace();};
						WebCAPPFrame.this.andOr_ferramentaPanel_ferramentaScrollPane.setViewportView(WebCAPPFrame.this.andOr_ferramentaPanel_ferramentaEditorPane);
					}
				}
			});
		}
		else
		{
			this.andOr_ferramentaPanel_opcoesComboBox2.setEnabled(false);
		}
	}
	
	/**
	 * Formats the chosen cycle tool and finishing tool as small HTML. Each tool's toString is
	 * split on commas into fields, and each field is split on a colon into a bold name and an
	 * italic value. A null tool omits its section.
	 */
	private void atualizaFerramentasJEditorPane(OperacaoDeUsinagem opUsi)
	{		
		String s = "<font size = '2'>";
		if(opUsi.ferramentaCicloEscolhida != null)
		{
			StringTokenizer ferramenta = new StringTokenizer(opUsi.ferramentaCicloEscolhida.toString(), ",");
		
			s += "<u><font color = gray>Ferramenta Ciclo: </u><br>";
		
			while(ferramenta.hasMoreTokens())
			{
				StringTokenizer token = new StringTokenizer(ferramenta.nextToken(), ":");
				// Each comma-separated field needs a colon-separated second token. Without one,
				// nextToken throws NoSuchElementException and the panel is not updated.
				s += "<b><font color = blue>"+token.nextToken()+": </b><i>"+token.nextToken()+"</i><br>";			
			}
			s += "<br>";
		}
		
		if(opUsi.ferramentaAcabamentoEscolhida != null)
		{
			StringTokenizer ferramenta = new StringTokenizer(opUsi.ferramentaAcabamentoEscolhida.toString(), ",");
			
			s += "<u><font color = gray>Ferramenta Acabamento: </u><br>";
			
			while(ferramenta.hasMoreTokens())
			{
				StringTokenizer token = new StringTokenizer(ferramenta.nextToken(), ":");
				s += "<b><font color = blue>"+token.nextToken()+": </b><i>"+token.nextToken()+"</i><br>";				
			}
		}
				
		s += "</font>";
		this.andOr_ferramentaPanel_ferramentaEditorPane.setText(s);
		// The same HTML goes to the AND/OR tool pane and the optimization panel's tool pane, so
		// both always show the same choice.
		this.andOrOtimPanel.Otim_FerramentasEditorPane.setText(s);
		
	}
	
	/**
	 * Rebuilds the technology area for one workingstep, which can show one of three states. While
	 * the workingstep's realizandoAG flag is set, it shows the search-in-progress panel. Once
	 * results exist for the current pair of tool choices, it shows the technology list. Otherwise
	 * it shows the start-search panel.
	 */
	final void atualizaPanelBusca(Workingstep wTmp, OperacaoDeUsinagem opTmp, int indice)
	{
		this.andOr_operacaoPanel_tecnologiaPanel.removeAll();
		if(!wTmp.realizandoAG)
		{
			boolean pesquisado = false;
			for(int i=0; i < opTmp.ferramentasAG.size(); i++)
			{
				// ferramentasAG holds int pairs of cycle-box index and finishing-box index for
				// which results are stored. A pair matches only when both combo boxes currently
				// show those indices.
				if( (((int[]) opTmp.ferramentasAG.elementAt(i))[0] ==
						this.andOr_ferramentaPanel_opcoesComboBox1.getSelectedIndex()) &&
					(((int[]) opTmp.ferramentasAG.elementAt(i))[1] ==
						this.andOr_ferramentaPanel_opcoesComboBox2.getSelectedIndex()) )
				{
					// Fills the technology combo box and text before they are added to the panel,
					// so they appear with current content.
					this.atualizaTecnologiaPanel(wTmp);
					this.andOr_operacaoPanel_tecnologiaPanel.add(
							this.andOr_tecnologiaPanel_tecnologiaScrollPane,
							new GridBagConstraints(0, 2, 0, 3, 0, 0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH,
							new Insets(0, 0, 0, 0), 0, 0));
					this.andOr_operacaoPanel_tecnologiaPanel.add(
							this.andOr_tecnologiaPanel_tecnologiasComboBox1,
							new GridBagConstraints(0, 0, 1, 1, 0, 0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH,
							new Insets(0, 0, 3, 0), 0, 0));
					pesquisado = true;
					break;
				}
			}
			
			if(!pesquisado)
			{
				// Drops the previous start-search listener so that a click starts a single search
				// for this workingstep. The catch covers a button with no listeners, where index 0
				// is out of range.
				try
				{
					this.andOr_operacaoPanel_ButtonIniciarBusca.removeActionListener(
						this.andOr_operacaoPanel_ButtonIniciarBusca.getActionListeners()[0]);
				}
				catch(Exception e)
				{}
				// The new listener is built with this frame, the workingstep, the operation and
				// the 1-based index, so the search it starts is tied to the workingstep shown now.
				this.andOr_operacaoPanel_ButtonIniciarBusca.addActionListener(new ExecutaAGapListener(this, wTmp, opTmp, indice));
				
				try
				{
					this.andOr_operacaoPanel_ButtonHelp.removeActionListener(
						this.andOr_operacaoPanel_ButtonHelp.getActionListeners()[0]);
				}
				catch(Exception e)
				{}
				this.andOr_operacaoPanel_ButtonHelp.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						MyMath.alert("<html>O <b>algoritmo gen\u00e9tico</b> \u00e9 um processo de busca baseado<br>" +
								" nos processos de sele\u00e7\u00e3o e evolu\u00e7\u00e3o de esp\u00e9cies.<br>" +
								"No WebCAPP, o <b>algoritmo gen\u00e9tico</b> busca nos bancos de<br>" +
								" dados as informa\u00e7\u00f5es de tecnologias e, por meio da simula\u00e7\u00e3o de<br>" +
								" uma <i>sele\u00e7\u00e3o natural</i>, escolhe as profundidades de corte<br>" +
								" otimizadas para a opera\u00e7\u00e3o.</html>");
					}
				});
				
				this.andOr_operacaoPanel_tecnologiaPanel.add(this.andOr_operacaoPanel_tecnologiaPanelIniciar);
			}
		}
		else
		{
			this.andOr_operacaoPanel_tecnologiaPanel.add(this.andOr_operacaoPanel_tecnologiaPanelBusca);
			// Refreshes the look of the busy panel after it is added to the container.
			SwingUtilities.updateComponentTreeUI(this.andOr_operacaoPanel_tecnologiaPanel);
		}
		// Needed after removeAll and add so the layout is recomputed and the new children are
		// painted.
		this.andOr_operacaoPanel_tecnologiaPanel.revalidate();
		this.andOr_operacaoPanel_tecnologiaPanel.repaint();
	}
	
	final void atualizaTecnologiaPanel(Workingstep ws)
	{
		this.atualizaTecnologiasComboBox(ws.operacaoDeUsinagem);
		this.atualizaTecnologiasJEditorPane(ws.operacaoDeUsinagem);
	}
	
	/**
	 * Lists the stored technology alternatives for the current tool pair. Each item shows the
	 * cutting depths of one alternative and its time in minutes. Picking an item stores that
	 * alternative on the operation as tecnologiaAG.
	 */
	private void atualizaTecnologiasComboBox(OperacaoDeUsinagem opTmp)
	{
		final int indice1 = this.andOr_ferramentaPanel_opcoesComboBox1.getSelectedIndex();
		final int indice2 = this.andOr_ferramentaPanel_opcoesComboBox2.getSelectedIndex();
		if(this.andOr_tecnologiaPanel_tecnologiasComboBox1.getItemCount() > 0)
		{
			this.andOr_tecnologiaPanel_tecnologiasComboBox1.removeAllItems();
		}
		if(this.andOr_tecnologiaPanel_tecnologiasComboBox1.getActionListeners().length > 0)
		{
			this.andOr_tecnologiaPanel_tecnologiasComboBox1.removeActionListener(this.andOr_tecnologiaPanel_tecnologiasComboBox1.getActionListeners()[0]);	
		}
		
		int pos = 0;
		// When no stored pair matches the two selected indices, pos stays 0 and the first stored
		// result set is listed.
		for(int i=0; i < opTmp.ferramentasAG.size(); i++)
		{
			if((((int[])opTmp.ferramentasAG.elementAt(i))[0] == indice1) &&
			   (((int[])opTmp.ferramentasAG.elementAt(i))[1] == indice2))
			{
				pos = i;
				break;
			}
		}
		final int posicao = pos;
		
		final TecnologiaDeUsinagem[][] tecTmp = 
							(TecnologiaDeUsinagem[][]) opTmp.tecnologiasAG.elementAt(posicao);
		
		double[] tempo = (double[]) opTmp.tempoAG.elementAt(posicao);
		String s;
		
		this.andOr_tecnologiaPanel_tecnologiasComboBox1.setEnabled(true);
		for(int i=0; i < tecTmp.length; i++)
		{
			s = "";
			for(int j=0; j < tecTmp[i].length; j++)
			{
				if(tecTmp[i][j] != null)
				{
					// Depths are rounded to three decimals. For example, 1.23456 becomes
					// floor(1234.56+0.5)/1000 = 1.235. Null entries in a row are skipped.
					s += (Math.floor(tecTmp[i][j].getAp()*1000+0.5)/1000)+" ";
				}
			}
			// tempo holds seconds. For example, 95 s becomes floor(1583.33+0.5)/1000 = 1.583 min,
			// placed after "=>".
			s += "=> "+(Math.floor(tempo[i]/60*1000+0.5)/1000)+"min";
			this.andOr_tecnologiaPanel_tecnologiasComboBox1.addItem(s);
		}
		this.andOr_tecnologiaPanel_tecnologiasComboBox1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// Index -1, as when the box is emptied, is ignored, so no alternative is written
				// then.
				if(WebCAPPFrame.this.andOr_tecnologiaPanel_tecnologiasComboBox1.getSelectedIndex() != -1)
				{
					opTmp.tecnologiaAG = 
						((TecnologiaDeUsinagem[][]) opTmp.tecnologiasAG.elementAt(posicao))
												[WebCAPPFrame.this.andOr_tecnologiaPanel_tecnologiasComboBox1.getSelectedIndex()];
					WebCAPPFrame.this.atualizaTecnologiasJEditorPane(opTmp);
					WebCAPPFrame.this.andOr_tecnologiaPanel_tecnologiaEditorPane.setCaretPosition(0);
					WebCAPPFrame.this.andOr_tecnologiaPanel_tecnologiaScrollPane.setViewportView(
							WebCAPPFrame.this.andOr_tecnologiaPanel_tecnologiaEditorPane);
				}
			}
		});
	}
	
	/**
	 * Formats tecnologiaAG, one row per pass group. Every row except the last is headed as
	 * roughing and the last as finishing. A null row prints only its heading. A null tecnologiaAG
	 * leaves the pane unchanged.
	 */
	private void atualizaTecnologiasJEditorPane(OperacaoDeUsinagem opTmp)
	{
		if(opTmp.tecnologiaAG == null) return;
		
		String s = "<font size='2'>";
		StringTokenizer tokenizer;
		StringTokenizer token;
		
		for(int i=0; i < opTmp.tecnologiaAG.length; i++)
		{
			if(i < opTmp.tecnologiaAG.length-1) 
			{
				s += "<u><font color=gray>Tecnologias Desbaste:</u><br>";
			} 
			else 
			{
				s += "<u><font color=gray>Tecnologia Acabamento:</u><br>";
			}
			
			if(opTmp.tecnologiaAG[i] != null)
			{
				tokenizer = new StringTokenizer(opTmp.tecnologiaAG[i].toString(), ",");
			}
			else
			{
				tokenizer = new StringTokenizer("");
			}
			
			while(tokenizer.hasMoreTokens())
			{
				token = new StringTokenizer(tokenizer.nextToken(), ":");
				s += "<b><font color=blue>"+token.nextToken()+": </b><i>"+token.nextToken()+"</i><br>";
			}
			
		}
		
		s += "</font>";
		this.andOr_tecnologiaPanel_tecnologiaEditorPane.setText(s);
	}
	
	/**
	 * Turns a flat combo box index into the three nested indices. Exactly one slot of escolhas is
	 * expected to be non-zero. Slot 0 picks a setup decomposition directly, slot 1 is a flat index
	 * over all geometry decompositions, and slot 2 is a flat index over all operation
	 * decompositions. If all three are zero, the first branch sets every index to 0.
	 */
	public void atualizarEscolha(int[] escolhas) 
	{
		
		if(escolhas[1] == 0 && escolhas[2] == 0) 
		{
			this.infoDOSEscolhida = escolhas[0];
			this.infoDOGEscolhida = 0;
			this.infoDOOEscolhida = 0;
		} 
		else if(escolhas[0] == 0 && escolhas[2] == 0) 
		{
			// Subtracts each setup's count until the remainder goes negative. With inner sizes
			// [2,3] and flat index 3: 3-2=1, then 1-3=-2, giving setup 1 and geometry -2+3=1. An
			// index beyond the total leaves the old indices unchanged.
			int geral = escolhas[1];
			for(int i=0; i < this._webCAPP.infosDOG.size(); i++) 
			{
				final Vector tmp = (Vector) this._webCAPP.infosDOG.elementAt(i);
				
				geral -= tmp.size();
				
				if(geral < 0) 
				{
					this.infoDOSEscolhida = i;
					this.infoDOGEscolhida = geral+tmp.size();
					this.infoDOOEscolhida = 0;
					break;	
				}
			}
		} 
		else if(escolhas[0] == 0 && escolhas[1] == 0) 
		{
			// Uses the same subtraction over the two outer levels. With sizes [[2],[1,3]] and flat
			// index 4: 4-2=2, 2-1=1, then 1-3=-2, giving (1, 1, 1).
			int geral = escolhas[2];
			for(int i=0; i < this._webCAPP.infosDOO.size(); i++) 
			{
				final Vector tmp1 = (Vector) this._webCAPP.infosDOO.elementAt(i);
				
				for(int j=0; j < tmp1.size(); j++) 
				{
					final Vector tmp2 = (Vector) tmp1.elementAt(j);
					
					geral -= tmp2.size();
					
					if(geral < 0) 
					{
						this.infoDOSEscolhida = i;
						this.infoDOGEscolhida = j;
						this.infoDOOEscolhida = geral + tmp2.size();
						return;	
					}
				}
			}
		} 
		else 
		{
			// More than one non-zero slot is reported on standard output and resets the choice to
			// (0, 0, 0).
			System.out.println("WebCAPPFrame.atualizarEscolha -> erro");
			this.infoDOSEscolhida = 0;
			this.infoDOGEscolhida = 0;
			this.infoDOOEscolhida = 0;
		}
		
	}

	/**
	 * Regenerates the G-code text for the stored workingstep sequence at pos, using the blank and
	 * machine taken from the chosen decomposition.
	 */
	public void changeNCProgram(int pos)
	{
		this.nc_textArea.setText(
				CodigoG.getCodigoG(
				    this.armazenadorDeWorkingstep.getWorkingsteps(pos), 
				    this.blankUtilizado, this.maquinaUtilizada));
	}

	public void frame_adicionarOuvidores()
	{
		// Only focus events are registered. The frame is never added as its own WindowListener
		// here, so the empty window handlers below receive no events from this registration.
		this.addWindowFocusListener(this);
		this.toolBar_openButton.addActionListener(new WebCAPPFrame_toolBar_actionAdapter(this));
		this.toolBar_pdfButton.addActionListener(new WebCAPPFrame_toolBar_actionAdapter(this));
	}
	
	/**
	 * Both chosen indices must be in range for their vectors, or elementAt throws.
	 */
	public InfoDecomposicaoOrientadaAGeometria getInfoDOGEscolhida() 
	{
		final Vector tmp1 = (Vector) this._webCAPP.infosDOG.elementAt(this.infoDOSEscolhida);
		
		return (InfoDecomposicaoOrientadaAGeometria) tmp1.elementAt(this.infoDOGEscolhida);
	}
	
	/**
	 * Inverse of atualizarEscolha's geometry branch. It adds the sizes of all setups before the
	 * chosen one, then adds the geometry index. With sizes [2,3] and choice (1,1), the result is
	 * 2+1=3.
	 */
	public int getInfoDOGEscolhidaIndex() 
	{
		int index = 0;
		
		for(int i=0; i < this.infoDOSEscolhida; i++) 
		{
			final Vector tmp1 = (Vector) this._webCAPP.infosDOG.elementAt(i);
			
			index += tmp1.size();
		}
		
		index += this.infoDOGEscolhida;
		
		return index;
	}
	
	/**
	 * Decodes a flat combo box index the same way atualizarEscolha does, but returns the
	 * decomposition without changing the chosen indices. An index past the total falls back to the
	 * first entry of the first setup. A negative index makes elementAt throw.
	 */
	public InfoDecomposicaoOrientadaAGeometria getInfoDOGSelecionada(int index) 
	{
		InfoDecomposicaoOrientadaAGeometria saida = null;
		
		int dos 	= 0;
		int dog 	= 0;
		
		int geral = index;
		for(int i=0; i < this._webCAPP.infosDOG.size(); i++) 
		{
			Vector tmp1 = (Vector) this._webCAPP.infosDOG.elementAt(i);
			
			geral -= tmp1.size();
			
			if(geral < 0) 
			{
				dos = i;
				geral = geral + tmp1.size();
				dog = geral;
				break;
			}
		}
		
		final Vector tmp2 = (Vector) this._webCAPP.infosDOG.elementAt(dos);
		saida = (InfoDecomposicaoOrientadaAGeometria) tmp2.elementAt(dog);
		
		return saida;
	}
	
	public InfoDecomposicaoOrientadaAOperacao getInfoDOOEscolhida() 
	{
		final Vector tmp1 = (Vector) this._webCAPP.infosDOO.elementAt(this.infoDOSEscolhida);
		final Vector tmp2 = (Vector) tmp1.elementAt(this.infoDOGEscolhida); 
		return (InfoDecomposicaoOrientadaAOperacao) tmp2.elementAt(this.infoDOOEscolhida);
	}
	
	/**
	 * Flat position of the chosen operation decomposition. It counts every entry under earlier
	 * setups, then every entry under earlier geometry choices of the chosen setup, then adds the
	 * operation index. This is the ordering project_change_state uses to fill its combo box.
	 */
	public int getInfoDOOEscolhidaIndex() 
	{
		int index = 0;
		
		for(int i=0; i < this.infoDOSEscolhida; i++) 
		{
			final Vector tmp1 = (Vector) this._webCAPP.infosDOO.elementAt(i);
			
			for(int j=0; j < tmp1.size(); j++) 
			{
				final Vector tmp2 = (Vector) tmp1.elementAt(j);
				
				index += tmp2.size();
			}
		}
		
		final Vector tmp1 = (Vector) this._webCAPP.infosDOO.elementAt(this.infoDOSEscolhida);
		for(int i=0; i < this.infoDOGEscolhida; i++) 
		{
			final Vector tmp2 = (Vector) tmp1.elementAt(i);
			
			index += tmp2.size();
		}
		
		index += this.infoDOOEscolhida;
		
		return index;
	}
	
	/**
	 * Decodes a flat index over all operation decompositions without changing the chosen indices.
	 * The ok flag stops the outer loop once the inner one finds the entry. An index past the end
	 * resolves to (0, 0, 0).
	 */
	public InfoDecomposicaoOrientadaAOperacao getInfoDOOSelecionada(int index)
	{
		InfoDecomposicaoOrientadaAOperacao saida = null;
		
		int dos	= 0;
		int dog = 0;
		int doo = 0;
		
		int geral = index;
		boolean ok = false;
		for(int i=0; i < this._webCAPP.infosDOO.size(); i++)
		{
			final Vector tmp1 = (Vector) this._webCAPP.infosDOO.elementAt(i);
			
			for(int j=0; j < tmp1.size(); j++)
			{
				final Vector tmp2 = (Vector) tmp1.elementAt(j);
				
				geral -= tmp2.size();
				
				if(geral < 0)
				{
					dos = i;
					dog = j;
					doo = geral + tmp2.size();
					ok = true;
					break;
				}
			}
			
			if(ok) break;
		}
		
		final Vector tmp1 = (Vector) this._webCAPP.infosDOO.elementAt(dos);
		final Vector tmp2 = (Vector) tmp1.elementAt(dog);
		saida = (InfoDecomposicaoOrientadaAOperacao) tmp2.elementAt(doo);
		
		return saida;
	}
	
	public InfoDecomposicaoOrientadaASetup getInfoDOSEscolhida() 
	{
		return (InfoDecomposicaoOrientadaASetup) this._webCAPP.infosDOS.elementAt(this.infoDOSEscolhida);
	}
	
	public int getInfoDOSEscolhidaIndex()
	{
		return this.infoDOSEscolhida;
	}
	
	public InfoDecomposicaoOrientadaASetup getInfoDOSSelecionada(int index) 
	{
		return (InfoDecomposicaoOrientadaASetup) this._webCAPP.infosDOS.elementAt(index);
	}
	
	public void init()
	{				
		// Listeners are attached before the components are disabled. Every control stays off until
		// toolBar_actionPerformed opens a project and enables them.
		this.adicionarOuvidores();
		this.setComponentsEnabled(false);
    
	}

	public void ncProgramPanel_adicionarOuvidores()
	{
		this.nc_saveButton.addActionListener(new WebCAPPFrame_nc_saveButton_actionAdapter(this));
		this.nc_printButton.addActionListener(new WebCAPPFrame_nc_printButton_actionAdapter(this));
	}

	public void nc_printButton_actionPerformed(ActionEvent e)
	{
		try
		{
			this.nc_textArea.print();
		}
		catch(Exception ee)
		{
			JOptionPane.showMessageDialog(null,"Error while printing","Error",JOptionPane.ERROR_MESSAGE);
			ee.printStackTrace();
		}
	}

	/**
	 * A cancelled dialog returns a null file name and nothing is written. Otherwise the whole NC
	 * text area is written to the chosen path with FileWriter, and an I/O failure shows an error
	 * dialog.
	 */
	public void nc_saveButton_actionPerformed(ActionEvent e)
	{
		final FileDialog fd = new FileDialog(this, "Save NC Program", FileDialog.SAVE);
		fd.show();
		
		if(fd.getFile() != null)
		{
			try
			{
				final FileWriter out = new FileWriter(fd.getDirectory() + fd.getFile());
				out.write(this.nc_textArea.getText());
				out.close();
			}
			catch(Exception ee)
			{
				JOptionPane.showMessageDialog(null,"Error while saving the file","Error",JOptionPane.ERROR_MESSAGE);
				ee.printStackTrace();
			}
		}
	}

  /**
   * Lets the user pick a file and reads one Java-serialized project object from it. Null is
   * returned on cancel and also on any read or cast failure, after an error dialog. Callers treat
   * null as "keep the current project".
   */
  public DadosDoProjeto openAction()
  {
    final FileDialog fd = new FileDialog(this, "Open CAD File");
    fd.show();
    
    final String dir = fd.getDirectory();
    final String file = fd.getFile();
    if(file == null) return null;
    final String filepath = dir + file;
    
    try
    {
			final ObjectInputStream in = 
    		new ObjectInputStream(new FileInputStream(filepath));
			
			// The file must hold a serialized object of this exact class or a subclass, with
			// compatible serialized form. Otherwise the cast or readObject throws and the catch
			// below handles it.
			final DadosDoProjeto novoDadosDeProjeto = (DadosDoProjeto) in.readObject();
            
			in.close();
	
			return novoDadosDeProjeto;
    }
    catch(Exception ee)
    {
        JOptionPane.showMessageDialog(null,"Error while opening the file","Error",
                      JOptionPane.ERROR_MESSAGE);
        
        ee.printStackTrace();
    }
		
		return null;
  }

	public void otimizacao_adicionarOuvidores()
	{	
		this.andOrOtimPanel.Otim_WorkingstepList.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
	    		// Acts only on the final event of a selection change and ignores a cleared
	    		// selection (-1). The row index gets +1 because the store counts workingsteps from
	    		// 1.
	    		if (!e.getValueIsAdjusting() && 
	    				WebCAPPFrame.this.andOrOtimPanel.Otim_WorkingstepList.getSelectedIndex() != -1)
				{
	    			WebCAPPFrame.this.andOrOtimPanel.otimizacao_atualiza(
	    					WebCAPPFrame.this.armazenadorDeWorkingstep.getWorkingstepData(
	    							WebCAPPFrame.this.andOrOtimPanel.Otim_WorkingstepList.getSelectedIndex()+1),
	    							WebCAPPFrame.this.dadosDoProjeto);
				}
	     	}
		});
		
	}

	/**
	 * Every project-panel control shares a few adapter types, and each handler tells its sources
	 * apart with equals on the event source. The arrow buttons and the zoom-in/zoom-out buttons
	 * also get mouse adapters; the center, fit and ok buttons get only action listeners.
	 */
	public void projectPanel_adicionarOuvidores()
	{	
		this.project_actionsPanel_projectButton.addActionListener(new WebCAPPFrame_project_actionsPanel_actionAdapter(this));
		this.project_actionsPanel_normalizationButton.addActionListener(new WebCAPPFrame_project_actionsPanel_actionAdapter(this));
		this.project_actionsPanel_DOSButton.addActionListener(new WebCAPPFrame_project_actionsPanel_actionAdapter(this));
		this.project_actionsPanel_DOGButton.addActionListener(new WebCAPPFrame_project_actionsPanel_actionAdapter(this));
		this.project_actionsPanel_DOOButton.addActionListener(new WebCAPPFrame_project_actionsPanel_actionAdapter(this));
		this.project_actionsPanel_defaultButton.addActionListener(new WebCAPPFrame_project_actionsPanel_actionAdapter(this));
		this.project_actionsPanel_ncButton.addActionListener(new WebCAPPFrame_project_actionsPanel_actionAdapter(this));
		
		this.project_feature_viewButton.addActionListener(new WebCAPPFrame_project_infosPanel_actionAdapter(this));
		
		this.project_DOS_viewButton.addActionListener(new WebCAPPFrame_project_infosPanel_actionAdapter(this));
		this.project_DOS_setButton.addActionListener(new WebCAPPFrame_project_infosPanel_actionAdapter(this));
		
		this.project_DOG_viewButton.addActionListener(new WebCAPPFrame_project_infosPanel_actionAdapter(this));
		this.project_DOG_setButton.addActionListener(new WebCAPPFrame_project_infosPanel_actionAdapter(this));
		this.project_DOG_fuComboBox.addItemListener(new WebCAPPFrame_project_comboBox_itemAdapter(this));
		
		this.project_DOO_all_viewButton.addActionListener(new WebCAPPFrame_project_infosPanel_actionAdapter(this));
		this.project_DOO_all_setButton.addActionListener(new WebCAPPFrame_project_infosPanel_actionAdapter(this));
		
		this.project_DOO_workingstep_seeButton.addActionListener(new WebCAPPFrame_project_infosPanel_actionAdapter(this));
		this.project_DOO_workingstep_setButton.addActionListener(new WebCAPPFrame_project_infosPanel_actionAdapter(this));
		this.project_DOO_workingstepComboBox.addItemListener(new WebCAPPFrame_project_comboBox_itemAdapter(this));
		this.project_DOO_workingstep_operacaoComboBox.addItemListener(new WebCAPPFrame_project_comboBox_itemAdapter(this));
		
		this.project_positionPanel_ulButton.addActionListener(new WebCAPPFrame_project_positionPanel_actionAdapter(this));
		this.project_positionPanel_uButton.addActionListener(new WebCAPPFrame_project_positionPanel_actionAdapter(this));
		this.project_positionPanel_urButton.addActionListener(new WebCAPPFrame_project_positionPanel_actionAdapter(this));
		
		this.project_positionPanel_lButton.addActionListener(new WebCAPPFrame_project_positionPanel_actionAdapter(this));
		this.project_positionPanel_centerButton.addActionListener(new WebCAPPFrame_project_positionPanel_actionAdapter(this));
		this.project_positionPanel_rButton.addActionListener(new WebCAPPFrame_project_positionPanel_actionAdapter(this));
		
		this.project_positionPanel_dlButton.addActionListener(new WebCAPPFrame_project_positionPanel_actionAdapter(this));
		this.project_positionPanel_dButton.addActionListener(new WebCAPPFrame_project_positionPanel_actionAdapter(this));
		this.project_positionPanel_drButton.addActionListener(new WebCAPPFrame_project_positionPanel_actionAdapter(this));
		
		this.project_zoomPanel_okButton.addActionListener(new WebCAPPFrame_project_zoomPanel_actionAdapter(this));
		
		this.project_zoomPanel_zoomOutButton.addActionListener(new WebCAPPFrame_project_zoomPanel_actionAdapter(this));
		this.project_zoomPanel_fitButton.addActionListener(new WebCAPPFrame_project_zoomPanel_actionAdapter(this));
		this.project_zoomPanel_zoomInButton.addActionListener(new WebCAPPFrame_project_zoomPanel_actionAdapter(this));
		
		this.project_positionPanel_ulButton.addMouseListener(new WebCAPPFrame_project_positionAndZoomPanel_mouseAdapter(this));
		this.project_positionPanel_uButton.addMouseListener(new WebCAPPFrame_project_positionAndZoomPanel_mouseAdapter(this));
		this.project_positionPanel_urButton.addMouseListener(new WebCAPPFrame_project_positionAndZoomPanel_mouseAdapter(this));
		
		this.project_positionPanel_lButton.addMouseListener(new WebCAPPFrame_project_positionAndZoomPanel_mouseAdapter(this));
		this.project_positionPanel_rButton.addMouseListener(new WebCAPPFrame_project_positionAndZoomPanel_mouseAdapter(this));
		
		this.project_positionPanel_dlButton.addMouseListener(new WebCAPPFrame_project_positionAndZoomPanel_mouseAdapter(this));
		this.project_positionPanel_dButton.addMouseListener(new WebCAPPFrame_project_positionAndZoomPanel_mouseAdapter(this));
		this.project_positionPanel_drButton.addMouseListener(new WebCAPPFrame_project_positionAndZoomPanel_mouseAdapter(this));
		
		this.project_zoomPanel_zoomOutButton.addMouseListener(new WebCAPPFrame_project_positionAndZoomPanel_mouseAdapter(this));
		this.project_zoomPanel_zoomInButton.addMouseListener(new WebCAPPFrame_project_positionAndZoomPanel_mouseAdapter(this));
		
	}
	
	/**
	 * Reacts to the three project combo boxes. Their items have the form "S: N", built elsewhere
	 * in this class, and the text is parsed back into 1-based setup and entry numbers to find the
	 * feature or workingstep in the decomposition the matching possibilities box selects.
	 */
	public void project_ComboBox_itemStateChanged(ItemEvent e) 
	{
		final Object source = e.getSource();
		
		if(source.equals(this.project_DOG_fuComboBox)) 
		{
			String fu = (String) this.project_DOG_fuComboBox.getSelectedItem();
			if(fu != null) 
			{
				// The first character is read as the setup number and everything from index 3 on
				// as the entry number. "2: 5" gives setup 2 and entry 5. A setup number with more
				// than one digit would not parse this way.
				int nSetup		= Integer.parseInt(fu.substring(0,1));
				int nFu			= Integer.parseInt(fu.substring(3,fu.length()));
				
				InfoDecomposicaoOrientadaAGeometria infoDOGTmp = this.getInfoDOGSelecionada(
						this.project_DOG_possibilitiesComboBox.getSelectedIndex());
				
				FeatureDeUsinagem fuTmp = 
					(FeatureDeUsinagem) ((Vector) infoDOGTmp.fuDoSetupN.elementAt(nSetup-1)).elementAt(nFu-1);
				
				this.project_DOG_tipoLabel.setText(fuTmp.getStringTipo());
				this.project_DOG_origemLabel.setText("("+fuTmp.origem.z+", "+fuTmp.origem.x+")");
				
				this.project_DOG_featuresComboBox.setEnabled(false);
			}
		} 
		else if(source.equals(this.project_DOO_workingstepComboBox)) 
		{
			String ws = (String) this.project_DOO_workingstepComboBox.getSelectedItem();
			if(ws != null) 
			{				
				int nSetup		= Integer.parseInt(ws.substring(0,1));
				int nWs			= Integer.parseInt(ws.substring(3,ws.length()));
				
				InfoDecomposicaoOrientadaAOperacao infoDOOTmp = this.getInfoDOOSelecionada(
						this.project_DOO_possibilitiesComboBox.getSelectedIndex());

				// The DOO label shows z before x, taken from the workingstep's own safety and
				// approach planes.
				Workingstep wsTmp = (Workingstep) ((Vector) infoDOOTmp.setupN.elementAt(nSetup-1)).elementAt(nWs-1);
								
				this.project_DOO_segurancaLabel.setText(
						"("+wsTmp.operacaoDeUsinagem.planoDeSeguranca.z+", "+
						wsTmp.operacaoDeUsinagem.planoDeSeguranca.x+")");
				this.project_DOO_aproximacaoLabel.setText(
						"("+wsTmp.operacaoDeUsinagem.planoDeAproximacao.z+", "+
						wsTmp.operacaoDeUsinagem.planoDeAproximacao.x+")");
			}
		} 
		else if(source.equals(this.project_DOO_workingstep_operacaoComboBox)) 
		{	
			String ws = (String) this.project_DOO_workingstepComboBox.getSelectedItem();
			if(ws != null) 
			{				
				int nSetup		= Integer.parseInt(ws.substring(0,1));
				int nWs			= Integer.parseInt(ws.substring(3,ws.length()));
				
				InfoDecomposicaoOrientadaAOperacao infoDOOTmp = this.getInfoDOOSelecionada(
						this.project_DOO_possibilitiesComboBox.getSelectedIndex());
			
				// Changing the operation box only blanks the detail labels. The workingstep is
				// looked up but its values are not shown until the see button is used.
				Workingstep wsTmp = (Workingstep) ((Vector) infoDOOTmp.setupN.elementAt(nSetup-1)).elementAt(nWs-1);
				this.project_DOO_tipoLabel.setText("");
				this.project_DOO_VcLabel.setText("");
				this.project_DOO_ApLabel.setText("");
				this.project_DOO_FLabel.setText("");
				this.project_DOO_passesLabel.setText("");
				this.project_DOO_fluidoLabel.setText("");
				this.project_DOO_ferramentaLabel.setText("");
			}
		} 
		else 
		{
			System.out.println("WebCAPPFrame.project_ComboBox_itemStateChanged - comboBox invalida");
		}
		
		this.project_infoPanel.repaint();
	}
		
	/**
	 * Routes the action buttons. Five buttons switch the project view, numbered 0 to 4 in
	 * project_change_state. The default button restores the planner's default choice and redraws
	 * it. The nc button shows the program for the chosen operation decomposition.
	 */
	public void project_actionsPanel_actionPerformed(ActionEvent e)
	{
		final Object source = e.getSource();

		if(source.equals(this.project_actionsPanel_projectButton))
		{
			this.project_change_state(0);
		}
		else if(source.equals(this.project_actionsPanel_normalizationButton))
		{
			this.project_change_state(1);
		}
		else if(source.equals(this.project_actionsPanel_DOSButton))
		{
			this.project_change_state(2);	
		}
		else if(source.equals(this.project_actionsPanel_DOGButton))
		{
			this.project_change_state(3);
		}
		else if(source.equals(this.project_actionsPanel_DOOButton))
		{
			this.project_change_state(4);
		}
		else if(source.equals(this.project_actionsPanel_defaultButton))
		{
			// Resets all three indices together so they stay a consistent path through the nested
			// vectors.
			this.infoDOSEscolhida = this._webCAPP.infoDOSUtilizada;
			this.infoDOGEscolhida = this._webCAPP.infoDOGUtilizada;
			this.infoDOOEscolhida = this._webCAPP.infoDOOUtilizada;	
			
			this.desenhador.changeInfoDOS(this.getInfoDOSEscolhida());
			this.desenhador.changeInfoDOG(this.getInfoDOGEscolhida());
			this.desenhador.changeInfoDOO(this.getInfoDOOEscolhida());
		}
		else if(source.equals(this.project_actionsPanel_ncButton))
		{
			// The flat operation-decomposition index is used directly as the position in the
			// workingstep store.
			this.changeNCProgram(this.getInfoDOOEscolhidaIndex());
			this.tabbedPane.setSelectedIndex(2);		
		}
	}
	
	/**
	 * Switches the project panel among five views: 0 original features, 1 normalized features, 2
	 * setup, 3 geometry, 4 operation decompositions. Each case fills its panel once per project,
	 * swaps it into project_infoPanel, sets the drawing mode and installs a cached tree. Any other
	 * value only prints a message and keeps the current tree.
	 */
	public void project_change_state(int tipo)
	{
		switch(tipo)
		{

			case 0:
			{
			// Cases 0 and 1 share the project-data labels. Whichever runs first fills them and
			// sets the flag for both.
			if(!this.createInfoFeature) 
			{
		    	this.project_feature_nomeDoProjetoLabel.setText(this.dadosDoProjeto.NomeDoProjeto);
	    		this.project_feature_dataFinalLabel.setText(this.dadosDoProjeto.DataFinal);
	    		this.project_feature_nomeDoUsuarioLabel.setText(this.dadosDoProjeto.NomeDoUsuario);
	    		this.project_feature_numeroDoProjetoLabel.setText(this.dadosDoProjeto.NumeroDoProjeto+"");
	    		this.project_feature_tamanhoDoLoteLabel.setText(this.dadosDoProjeto.TamanhoDoLote+"");
	    		
	    		this.createInfoFeature = true;
			}
	    	
	    	this.project_feature_comboBox.removeAllItems();
	    	int indice = 0;
			// Original features are listed by their Ordem value, while the C-axis ones continue a
			// running count instead.
			for(int i=0; i < this._webCAPP.infoFeature._featureOriginal.size(); i++) 
			{
				final Feature tmp = (Feature) this._webCAPP.infoFeature._featureOriginal.elementAt(i); 
				this.project_feature_comboBox.addItem(
						""+tmp.Ordem);
				indice++;
			}
			if(this._webCAPP.infoFeature._featureEixoCOriginal != null) 
			{
				for(int i=0; i < this._webCAPP.infoFeature._featureEixoCOriginal.size(); i++) 
				{
					// With three original features, the C-axis entries read "4 (C)", "5 (C)" and
					// so on.
					this.project_feature_comboBox.addItem(""+(indice+1)+" (C)");
					indice++;
				}
			}
			((TitledBorder)this.project_infoPanel_feature.getBorder()).setTitle("Original Project Info");
			// The title must be set before the click, because the view handler chooses the
			// original or the normalized feature list by checking whether this title starts with
			// "Original".
			this.project_feature_viewButton.doClick();
			this.project_infoPanel.removeAll();
			this.project_infoPanel.add(this.project_infoPanel_feature,"Center");
			this.project_infoPanel.revalidate();
			
			this.desenhador.changePaintMode("Original");
			
			// Trees are generated on first use and reused until the next project is opened.
			if(this.project_tree_original == null) 
			{
				this.project_tree_original = GeradorDeArvore.generateInfoFeatureJTree(
						this._webCAPP.infoFeature._featureOriginal, 
						this._webCAPP.infoFeature._featureEixoCOriginal, "Original Project");
			}
			
			this.project_tree = this.project_tree_original;
			
			break;
			}
			
		case 1:
		{
			if(!this.createInfoFeature) 
			{
		    	this.project_feature_nomeDoProjetoLabel.setText(this.dadosDoProjeto.NomeDoProjeto);
	    		this.project_feature_dataFinalLabel.setText(this.dadosDoProjeto.DataFinal);
	    		this.project_feature_nomeDoUsuarioLabel.setText(this.dadosDoProjeto.NomeDoUsuario);
	    		this.project_feature_numeroDoProjetoLabel.setText(this.dadosDoProjeto.NumeroDoProjeto+"");
	    		this.project_feature_tamanhoDoLoteLabel.setText(this.dadosDoProjeto.TamanhoDoLote+"");
	    		
	    		this.createInfoFeature = true;
			}
			
			this.project_feature_comboBox.removeAllItems();
			int indice = 0;
			// Normalized features are numbered from 1 in vector order rather than by Ordem.
			for(int i=0; i < this._webCAPP.infoFeature._feature.size(); i++) 
			{
				this.project_feature_comboBox.addItem(
						""+(indice+1));
				indice++;
			}
			if(this._webCAPP.infoFeature._featureEixoC != null) 
			{
				for(int i=0; i < this._webCAPP.infoFeature._featureEixoC.size(); i++) 
				{
					this.project_feature_comboBox.addItem(""+(indice+1)+" (C)");
					indice++;
				}
			}
			((TitledBorder)this.project_infoPanel_feature.getBorder()).setTitle("Normalized Project Info");
			this.project_feature_viewButton.doClick();
			this.project_infoPanel.removeAll();
			this.project_infoPanel.add(this.project_infoPanel_feature,"Center");
			this.project_infoPanel.revalidate();
			
			this.desenhador.changePaintMode("Normalized");
			
			if(this.project_tree_normalized == null) 
			{
				this.project_tree_normalized = GeradorDeArvore.generateInfoFeatureJTree(
						this._webCAPP.infoFeature._feature, this._webCAPP.infoFeature._featureEixoC, "Normalized Prject");
			}
			
			this.project_tree = this.project_tree_normalized;
			
			break;
		}

		case 2:
			if(!this.createInfoDOS) 
			{
				this.project_DOS_possibilitiesComboBox.removeAllItems();
				for(int i=0; i < this._webCAPP.infosDOS.size(); i++) 
				{
					this.project_DOS_possibilitiesComboBox.addItem(""+(i+1));
				}
				
				this.createInfoDOS = true;
			}
			
			this.project_infoPanel.removeAll();
			this.project_infoPanel.add(this.project_infoPanel_DOS, "Center");
			this.project_infoPanel.revalidate();
			
			// Shows the currently chosen setup decomposition. The doClick at the end of the case
			// then draws it and fills its labels.
			this.project_DOS_possibilitiesComboBox.setSelectedIndex(this.getInfoDOSEscolhidaIndex());
			
			this.desenhador.changePaintMode("DOS");
			
			if(this.project_tree_DOS == null) 
			{
				this.project_tree_DOS = GeradorDeArvore.generateInfosDOSJTree(
						this._webCAPP.infosDOS);
			}
			
			this.project_tree = this.project_tree_DOS;
			
			this.project_DOS_viewButton.doClick();
			
			break;

		case 3:
			if(!this.createInfoDOG) 
			{
				// The blank labels are filled once, from the blank taken at initial state.
				this.project_DOG_blank_nomeLabel.setText(this.blankUtilizado.Nome);
				this.project_DOG_blank_l1Label.setText(this.blankUtilizado.L1+"");
				this.project_DOG_blank_d1Label.setText(this.blankUtilizado.D1+"");
				this.project_DOG_blank_d2Label.setText(this.blankUtilizado.D2+"");
				
				this.project_DOG_possibilitiesComboBox.removeAllItems();
				for(int i=0; i < this._webCAPP.infosDOG.size(); i++) 
				{
					final Vector tmp = (Vector) this._webCAPP.infosDOG.elementAt(i);
					for(int j=0; j < tmp.size(); j++) 
					{
						// Items are added in the same setup-then-geometry order that
						// getInfoDOGSelecionada decodes, so combo box position k maps back to the
						// right decomposition.
						this.project_DOG_possibilitiesComboBox.addItem(""+(i+1)+": "+(j+1));	
					}
				}
				
				this.createInfoDOG = true;
			}
			
			this.project_infoPanel.removeAll();
			this.project_infoPanel.add(this.project_infoPanel_DOG, "Center");
			this.project_infoPanel.revalidate();
			
			// The geometry box is set to the chosen decomposition's flat index and then viewed.
			this.project_DOG_possibilitiesComboBox.setSelectedIndex(this.getInfoDOGEscolhidaIndex());
			
			this.project_DOG_viewButton.doClick();
			
			this.desenhador.changePaintMode("DOG");
			
			if(this.project_tree_DOG == null) 
			{
				this.project_tree_DOG = GeradorDeArvore.generateInfosDOGJTree(
						this._webCAPP.infosDOG);
			}
			
			this.project_tree = this.project_tree_DOG;
			
			break;

		case 4:
			if(!this.createInfoDOO) 
			{
				this.project_DOO_possibilitiesComboBox.removeAllItems();
				for(int i=0; i < this._webCAPP.infosDOO.size(); i++) 
				{
					final Vector tmp1 = (Vector) this._webCAPP.infosDOO.elementAt(i);
					for(int j=0; j < tmp1.size(); j++) 
					{
						final Vector tmp2 = (Vector) tmp1.elementAt(j);
						for(int k=0; k < tmp2.size(); k++) 
						{
							// Items follow the same three-level order as getInfoDOOEscolhidaIndex
							// and getInfoDOOSelecionada, with labels like "2: 1: 3".
							this.project_DOO_possibilitiesComboBox.addItem(""+(i+1)+": "+(j+1)+": "+(k+1));
						}
					}
				}
				
				this.createInfoDOO = true;
			}
			
			this.project_infoPanel.removeAll();
			this.project_infoPanel.add(this.project_infoPanel_DOO, "Center");
			this.project_infoPanel.revalidate();
			
			this.project_DOO_possibilitiesComboBox.setSelectedIndex(this.getInfoDOOEscolhidaIndex());
			
			this.desenhador.changePaintMode("DOO");
			
			if(this.project_tree_DOO == null) 
			{

				this.project_tree_DOO = GeradorDeArvore.generateInfosDOOJTree(
						this._webCAPP.infosDOO);
			}
			
			this.project_tree = this.project_tree_DOO;
			
			this.project_DOO_all_viewButton.doClick();
			
			break;
		
		default:
			System.out.println("WebCAPPFrame.project_changeState - Unknown type!");
			break;
		}
		
		// Runs for every case. The selected tree is made read-only and placed in the tree scroll
		// pane.
		this.project_tree.setEditable(false);
		this.project_tree_scrollPane.setViewportView(this.project_tree);
		this.projectPanel.repaint();
	}
	
	/**
	 * Handles the view and set buttons of each info panel. A view button draws the decomposition
	 * picked in its combo box and updates labels and titles without changing the choice. A set
	 * button first views, then stores the pick as the chosen decomposition through
	 * atualizarEscolha.
	 */
	public void project_infosPanel_actionPerformed(ActionEvent e) 
	{
		final Object source = e.getSource();
		
		if(source.equals(this.project_feature_viewButton)) 
		{
			final int i = this.project_feature_comboBox.getSelectedIndex();
			// Which feature list to read is decided from the panel title that project_change_state
			// sets.
			final Vector features = ((TitledBorder)this.project_infoPanel_feature.getBorder()).getTitle().startsWith("Original") ?
					this._webCAPP.infoFeature._featureOriginal : this._webCAPP.infoFeature._feature;
			// A selection past the list's size, such as a C-axis entry, leaves the labels as they
			// were.
			if(i >= 0 && i < features.size())
			{
				final Feature tmp = (Feature) features.elementAt(i);
				this.project_feature_tipoLabel.setText(""+GeradorDeArvore.generateFeatureTreeNode(tmp).getUserObject());
				this.project_feature_ordemLabel.setText(""+tmp.Ordem);
				this.project_feature_l1Label.setText(""+tmp.L1);
				this.project_feature_d1Label.setText(""+tmp.D1);
				this.project_feature_d2Label.setText(""+tmp.D2);
			}
		}
		else if(source.equals(this.project_DOS_viewButton)) 
		{
			final int indice = this.project_DOS_possibilitiesComboBox.getSelectedIndex();
			final InfoDecomposicaoOrientadaASetup infoDOSTmp = this.getInfoDOSSelecionada(indice);
			
			((TitledBorder)this.project_infoPanel_DOS.getBorder()).setTitle("Setup Oriented Decomposition - (Default = "+
					(this._webCAPP.infoDOSUtilizada+1)+") "+"(Escolhida = "+(this.infoDOSEscolhida+1)+") "+
					"(Desenhada = "+(indice+1)+")");
			
			// The border title shows the default, the chosen and the drawn setup decomposition,
			// each counted from 1.
			this.project_DOS_fixacaoLabel.setText(""+infoDOSTmp.infoFeatureDeFixacao.indiceDaFeature);
			
			if(infoDOSTmp.infoSuperficieDelimitadoraExterna != null)
			{
				this.project_DOS_linhaExternaLabel.setText(""+infoDOSTmp.infoSuperficieDelimitadoraExterna.indiceDaFeature);
			}
			else
			{
				this.project_DOS_linhaExternaLabel.setText("null");
			}
			
			if(infoDOSTmp.infoSuperficieDelimitadoraInterna != null)
			{
				this.project_DOS_linhaInternaLabel.setText(""+infoDOSTmp.infoSuperficieDelimitadoraInterna.indiceDaFeature);
			}
			else
			{
				this.project_DOS_linhaInternaLabel.setText("null");
			}
			
			this.desenhador.changeInfoDOS(infoDOSTmp);
			
			this.project_infoPanel.repaint();
			
		}
		else if(source.equals(this.project_DOS_setButton)) 
		{
			// Viewing first makes the drawing and labels show the same decomposition that becomes
			// the choice.
			this.project_DOS_viewButton.doClick();
			final int indice = this.project_DOS_possibilitiesComboBox.getSelectedIndex();
			
			// Only slot 0 is set, so atualizarEscolha treats the value as a setup index and resets
			// the geometry and operation indices to 0.
			final int[] novo = {indice, 0, 0};
			this.atualizarEscolha(novo);
			
			((TitledBorder)this.project_infoPanel_DOS.getBorder()).setTitle("Setup Oriented Decomposition - (Default = "+
					(this._webCAPP.infoDOSUtilizada+1)+") "+"(Escolhida = "+(this.infoDOSEscolhida+1)+") "+
					"(Desenhada = "+(this.infoDOSEscolhida+1)+")");
		}
		else if(source.equals(this.project_DOG_viewButton)) 
		{
			final String possibilidade = (String)this.project_DOG_possibilitiesComboBox.getSelectedItem();
			((TitledBorder)this.project_infoPanel_DOG.getBorder()).setTitle("Geometric Oriented Decomposition - (Default = "+
					(this._webCAPP.infoDOSUtilizada+1)+": "+(this._webCAPP.infoDOGUtilizada+1)+") "+
					"(Escolhida = "+(this.infoDOSEscolhida+1)+": "+(this.infoDOGEscolhida+1)+") "+
					"(Desenhada = "+possibilidade+")");
			
			final InfoDecomposicaoOrientadaAGeometria infoDOGTmp = 
				this.getInfoDOGSelecionada(this.project_DOG_possibilitiesComboBox.getSelectedIndex());
			this.desenhador.changeInfoDOG(infoDOGTmp);
			
			// The feature combo box is rebuilt for the decomposition just drawn, which keeps the
			// "S: N" items valid for project_ComboBox_itemStateChanged.
			this.project_DOG_fuComboBox.removeAllItems();
			for(int i=0; i < infoDOGTmp.fuDoSetupN.size(); i++) 
			{
				final Vector tmp = (Vector) infoDOGTmp.fuDoSetupN.elementAt(i);
				for(int j=0; j < tmp.size(); j++) 
				{
					this.project_DOG_fuComboBox.addItem(""+(i+1)+": "+(j+1));	
				}
				
			}
			
		}
		else if(source.equals(this.project_DOG_setButton)) 
		{
			this.project_DOG_viewButton.doClick();
			// The flat geometry index goes in slot 1, and atualizarEscolha splits it into setup
			// and geometry indices.
			final int[] novo = {0, this.project_DOG_possibilitiesComboBox.getSelectedIndex(), 0};
			this.atualizarEscolha(novo);
			
			((TitledBorder)this.project_infoPanel_DOG.getBorder()).setTitle("Geometric Oriented Decomposition - (Default = "+
					(this._webCAPP.infoDOSUtilizada+1)+": "+(this._webCAPP.infoDOGUtilizada+1)+") "+
					"(Escolhida = "+(this.infoDOSEscolhida+1)+": "+(this.infoDOGEscolhida+1)+") "+
					"(Desenhada = "+(this.infoDOSEscolhida+1)+": "+(this.infoDOGEscolhida+1)+")");
		}
		else if(source.equals(this.project_DOO_all_viewButton)) 
		{
			((TitledBorder)this.project_infoPanel_DOO.getBorder()).setTitle("Operation Oriented Decomposition - (Default = "+
					(this._webCAPP.infoDOSUtilizada+1)+": "+(this._webCAPP.infoDOGUtilizada+1)+": "+
					(this._webCAPP.infoDOOUtilizada+1)+") (Escolhida = "+(this.infoDOSEscolhida+1)+": "+
					(this.infoDOGEscolhida+1)+": "+(this.infoDOOEscolhida+1)+") (Desenhada = "+
					 ((String)this.project_DOO_possibilitiesComboBox.getSelectedItem())+")");
			
			final InfoDecomposicaoOrientadaAOperacao infoDOOTmp = 
				this.getInfoDOOSelecionada(this.project_DOO_possibilitiesComboBox.getSelectedIndex());
		
			// Workingstep items are rebuilt from the decomposition being viewed, so later lookups
			// by "S: N" resolve against the same setupN vectors.
			this.project_DOO_workingstepComboBox.removeAllItems();
			for(int i=0; i < infoDOOTmp.getSetupN().size(); i++) 
			{
				final Vector tmp = (Vector) infoDOOTmp.getSetupN().elementAt(i);
				for(int j=0; j < tmp.size(); j++) 
				{
					this.project_DOO_workingstepComboBox.addItem(""+(i+1)+": "+(j+1));
				}
			}
			
			this.desenhador.changeInfoDOO(infoDOOTmp);
		}
		else if(source.equals(this.project_DOO_all_setButton)) 
		{
			this.project_DOO_all_viewButton.doClick();
			
			final int indice = this.project_DOO_possibilitiesComboBox.getSelectedIndex();
			// The flat operation index goes in slot 2, and atualizarEscolha decodes all three
			// indices from it.
			final int[] novo = {0, 0, indice};
			this.atualizarEscolha(novo);
			
			((TitledBorder)this.project_infoPanel_DOO.getBorder()).setTitle("Operation Oriented Decomposition - (Default = "+
					(this._webCAPP.infoDOSUtilizada+1)+": "+(this._webCAPP.infoDOGUtilizada+1)+": "+
					(this._webCAPP.infoDOOUtilizada+1)+") (Escolhida = "+(this.infoDOSEscolhida+1)+": "+
					(this.infoDOGEscolhida+1)+": "+(this.infoDOOEscolhida+1)+") (Desenhada = "+
					((String)this.project_DOO_possibilitiesComboBox.getSelectedItem())+")");
		}
		else if(source.equals(this.project_DOO_workingstep_seeButton) || 
						 source.equals(this.project_DOO_workingstep_setButton)) 
		{
			// Shows the operation of the workingstep selected by "S: N" in the viewed
			// decomposition. Cutting speed, depth, feed, passes and fluid come from its machining
			// technology, and the tool description comes from its cycle tool.
			final String ws = (String) this.project_DOO_workingstepComboBox.getSelectedItem();
			if(ws != null) 
			{
				final Vector setup = (Vector) this.getInfoDOOSelecionada(
						this.project_DOO_possibilitiesComboBox.getSelectedIndex()).setupN.elementAt(Integer.parseInt(ws.substring(0,1))-1);
				final OperacaoDeUsinagem op = ((Workingstep) setup.elementAt(Integer.parseInt(ws.substring(3))-1)).operacaoDeUsinagem;
				this.project_DOO_tipoLabel.setText(op.getStringTipo());
				this.project_DOO_VcLabel.setText(""+op.tecnologiaDeUsinagem.getVc_max());
				this.project_DOO_ApLabel.setText(""+op.tecnologiaDeUsinagem.getAp());
				this.project_DOO_FLabel.setText(""+op.tecnologiaDeUsinagem.getFn());
				this.project_DOO_passesLabel.setText(""+op.tecnologiaDeUsinagem.getNumPasses());
				this.project_DOO_fluidoLabel.setText(""+op.tecnologiaDeUsinagem.fluidoDeCorte);
				this.project_DOO_ferramentaLabel.setText(""+op.ferramentaCiclo.getDescricao());
			}
		}
		
		this.project_infoPanel.repaint();
	}
		
	/**
	 * Moves the drawing 5 units per click. Each button changes Xpos and Ypos by the signs coded in
	 * its branch; for example, the up-left button adds 5 to both. The center button calls
	 * centralizar instead.
	 */
	public void project_positionPanel_actionPerformed(ActionEvent e)
	{	
		final Object source = e.getSource();
		final int quanto = 5;
		
		if(source.equals(this.project_positionPanel_ulButton))
		{
			this.desenhador.moveTo(this.desenhador.Xpos+quanto, this.desenhador.Ypos+quanto);
		}
		else if(source.equals(this.project_positionPanel_uButton))
		{
			this.desenhador.moveTo(this.desenhador.Xpos, this.desenhador.Ypos+quanto);
		}
		else if(source.equals(this.project_positionPanel_urButton))
		{
			this.desenhador.moveTo(this.desenhador.Xpos-quanto, this.desenhador.Ypos+quanto);
		}
		else if(source.equals(this.project_positionPanel_lButton))
		{
			this.desenhador.moveTo(this.desenhador.Xpos+quanto, this.desenhador.Ypos);
		}
		else if(source.equals(this.project_positionPanel_centerButton))
		{	
			this.desenhador.centralizar();
		}
		else if(source.equals(this.project_positionPanel_rButton))
		{
			this.desenhador.moveTo(this.desenhador.Xpos-quanto, this.desenhador.Ypos);
		}
		else if(source.equals(this.project_positionPanel_dlButton))
		{
			this.desenhador.moveTo(this.desenhador.Xpos+quanto, this.desenhador.Ypos-quanto);
		}
		else if(source.equals(this.project_positionPanel_dButton))
		{
			this.desenhador.moveTo(this.desenhador.Xpos, this.desenhador.Ypos-quanto);
		}
		else if(source.equals(this.project_positionPanel_drButton))
		{
			this.desenhador.moveTo(this.desenhador.Xpos-quanto, this.desenhador.Ypos-quanto);
		}
	}
	
	/**
	 * The zoom field is read as a number. Text that does not parse makes Double.parseDouble throw
	 * out of this handler.
	 */
	public void project_zoomPanel_actionPerformed(ActionEvent e)
	{
		final Object source = e.getSource();
		
		if(source.equals(this.project_zoomPanel_okButton))
		{
			double newZoom = Double.parseDouble(this.project_zoomPanel_zoomField.getText());
			this.desenhador.zoom(newZoom);
		}
		else if(source.equals(this.project_zoomPanel_zoomOutButton))			
		{
			// Zoom out subtracts 5 from the field value and writes back the integer part. For
			// example, 100 becomes 95, and 97.5 becomes 92.5, shown as 92.
			double newZoom = Double.parseDouble(this.project_zoomPanel_zoomField.getText()) - 5;
			this.project_zoomPanel_zoomField.setText((int)newZoom+"");
			this.desenhador.zoom(newZoom);
		}
		else if(source.equals(this.project_zoomPanel_fitButton))
		{
			this.desenhador.fit();
			// After fitting, the field shows the drawing's zoom factor times 100, cut to an
			// integer, so a factor of 0.8 shows as 80.
			this.project_zoomPanel_zoomField.setText((int)(this.desenhador.FatorZoom*100)+"");
		}
		else if(source.equals(this.project_zoomPanel_zoomInButton))
		{	
			double newZoom = Double.parseDouble(this.project_zoomPanel_zoomField.getText()) + 5;
			this.project_zoomPanel_zoomField.setText((int)newZoom+"");
			this.desenhador.zoom(newZoom);
		}
	}
	
	public void repaintAndOrGraphPanel()
	{
		this.andOr_scrollPane.repaint();
	}
	
	public void repaintOtimizacaoPanel()
	{
	}
	
	public void resetAndOrGraphPanel()
	{
		this.andOr_drawPanel = null;
	}
	
	/**
	 * Replaces the title entirely, so the project details that setFrameComponentsInitialState
	 * appends do not pile up across opens.
	 */
	public void resetFrame()
	{
		this.setTitle("("+this.getWidth()+"x"+this.getHeight()+")"+"WebCAPP");
	}
	
	public void resetNCProgramPanel()
	{
		this.nc_textArea.setText("");
	}
	
	public void resetOtimizacaoPanel()
	{
	}
	
	/**
	 * Drops the cached trees and clears the fill-once flags, so the next project_change_state call
	 * rebuilds every view from the new planner.
	 */
	public void resetProjectPanel()
	{
		this.project_drawPanel = null;
		this.project_tree = null;

		this.project_tree_DOG = null;
		this.project_tree_DOO = null;
		this.project_tree_DOS = null;
		this.project_tree_original = null;
		this.project_tree_normalized = null;
		
		this.createInfoDOG = false;
		this.createInfoDOO = false;
		this.createInfoDOS = false;
		this.createInfoFeature = false;
	}
	
	public void resetSystem()
	{
		// Runs only once a project is assigned. toolBar_actionPerformed assigns the new project
		// first, so the reset also runs on the first open.
		if(this.dadosDoProjeto != null)
		{
			this.resetFrame();
			this.resetProjectPanel();
			this.resetAndOrGraphPanel();
			this.resetNCProgramPanel();
		}
	}
	
	public void setAndOrGraphComponentsEnabled(boolean x)
	{
		this.andOr_defaultButton.setEnabled(x);
		if(this.andOr_drawPanel != null)
		{
			this.andOr_drawPanel.setEnabled(x);
		}
		this.andOr_ncButton.setEnabled(x);
		this.andOr_possibilitiesComboBox.setEnabled(x);

		this.andOr_ferramentaPanel_ferramentaScrollPane.setEnabled(x);
		this.andOr_scrollPane.setEnabled(x);
	}
	
	/**
	 * Takes the planner's workingstep store, creates the technology helper from the project's
	 * material and general roughness, and places a new AND/OR graph in its scroll pane. The
	 * possibilities box lists one numbered entry per stored possibility, starting at 1.
	 */
	public void setAndOrGraphComponentsInitialState()
	{
		this.armazenadorDeWorkingstep = this._webCAPP.armazenadorDeWorkingstep2;
		this.determinacaoDeTecnologias = new DeterminacaoDeTecnologias(
				this.dadosDoProjeto.Material, this.dadosDoProjeto.RugosidadeGeral);
		
		this.andOr_graph = new GraphAndOr(this);
		
		// Centers the graph when it fits. With a 900-wide pane and a 700-wide graph, x is 100; a
		// graph wider than the pane gets 20 instead of a negative offset.
		int x = (this.andOr_scrollPane.getWidth() - this.andOr_graph.gWorkplan.getWidth())/2;
		if(x < 0)
		{
			x = 20;
		}
		int y = (this.andOr_scrollPane.getHeight() - this.andOr_graph.gWorkplan.getHeight())/2;
		if(y < 0)
		{
			y = 20;
		}
		this.andOr_graph.setOrigin(x,y);
	    this.andOr_scrollPane.setViewportView(this.andOr_graph);
	    
	    this.andOr_possibilitiesComboBox.removeAllItems();
	    for(int i=0; i < this.armazenadorDeWorkingstep.getNumberOfPossibilities(); i++)
	    {
	    	this.andOr_possibilitiesComboBox.addItem(""+(i+1));
	    }
	}
	
	public void setComponentsEnabled(boolean x)
	{
		this.tabbedPane.setEnabled(x);
		
		this.setFrameComponentsEnabled(x);
		this.setProjectComponentsEnabled(x);
		this.setAndOrGraphComponentsEnabled(x);
		this.setNCProgramComponentsEnabled(x);
	}
	
	/**
	 * The order matters. The frame step sets the chosen indices and the blank that the drawing
	 * uses. The AND/OR step sets armazenadorDeWorkingstep, which the optimization and NC steps
	 * then read.
	 */
	public void setComponentsInitialState()
	{
		this.setFrameComponentsInitialState();
		this.setProjectComponentsInitialState();
		this.setAndOrGraphComponentsInitialState();
		this.setOtimizacaoComponentsInitialState();
		this.setNCProgramComponentsInitialState();
		
	}
	
	public void setFrameComponentsEnabled(boolean x)
	{
		this.toolBar_pdfButton.setEnabled(x);
	}
	
	public void setFrameComponentsInitialState()
	{
		// The project name, number and user are appended to the current title. resetFrame rewrites
		// the title first, so each open starts from a fresh one.
		this.setTitle(this.getTitle() + " - "+this.dadosDoProjeto.NomeDoProjeto + " (" +
	                			this.dadosDoProjeto.NumeroDoProjeto	+ ") - "+
	                			this.dadosDoProjeto.NomeDoUsuario);
		
		this.infoDOSEscolhida = this._webCAPP.infoDOSUtilizada;
		this.infoDOGEscolhida = this._webCAPP.infoDOGUtilizada;
		this.infoDOOEscolhida = this._webCAPP.infoDOOUtilizada;	
		
		// The blank and machine come from the default operation decomposition and stay fixed until
		// the next open, even when another decomposition is chosen later.
		this.blankUtilizado = this.getInfoDOOEscolhida().blankUtilizado;
		this.maquinaUtilizada = this.getInfoDOOEscolhida().maquinaUtilizada;
	}
	
	public void setNCProgramComponentsEnabled(boolean x)
	{
		this.nc_printButton.setEnabled(x);
		this.nc_saveButton.setEnabled(x);
		this.nc_scrollPane.setEnabled(x);
		this.nc_textArea.setEnabled(x);
	}
	
	public void setNCProgramComponentsInitialState()
	{
		// The first NC program shown is the one at position 0 of the workingstep store.
		this.changeNCProgram(0);
	}
	
	public void setOtimizacaoComponentsEnabled(boolean x)
	{
		
	}
	
	public void setOtimizacaoComponentsInitialState()
	{
		this.andOrOtimPanel.setOtimizacaoComponentsInitialState(
				this.armazenadorDeWorkingstep.getPossibilities());
		
	}
	
	/**
	 * Enables or disables every project-panel control. The workingstep set button is the one
	 * exception: it is always disabled, whatever x is.
	 */
	public void setProjectComponentsEnabled(boolean x)
	{
		this.project_positionPanel_ulButton.setEnabled(x);
		this.project_positionPanel_uButton.setEnabled(x);
		this.project_positionPanel_urButton.setEnabled(x);
		
		this.project_positionPanel_lButton.setEnabled(x);
		this.project_positionPanel_centerButton.setEnabled(x);
		this.project_positionPanel_rButton.setEnabled(x);
		
		this.project_positionPanel_dlButton.setEnabled(x);
		this.project_positionPanel_dButton.setEnabled(x);
		this.project_positionPanel_drButton.setEnabled(x);
		
		this.project_zoomPanel_okButton.setEnabled(x);
		
		this.project_zoomPanel_zoomOutButton.setEnabled(x);
		this.project_zoomPanel_fitButton.setEnabled(x);
		this.project_zoomPanel_zoomInButton.setEnabled(x);
		
		this.project_actionsPanel_projectButton.setEnabled(x);
		this.project_actionsPanel_normalizationButton.setEnabled(x);
		this.project_actionsPanel_DOSButton.setEnabled(x);
		this.project_actionsPanel_DOGButton.setEnabled(x);
		this.project_actionsPanel_DOOButton.setEnabled(x);
		this.project_actionsPanel_defaultButton.setEnabled(x);
		this.project_actionsPanel_ncButton.setEnabled(x);
		
		this.project_draw_scrollPanel.setEnabled(x);
		if(this.project_drawPanel != null) 
		{
			this.project_drawPanel.setEnabled(x);	
		}
		this.project_tree_scrollPane.setEnabled(x);
		if(this.project_tree != null) 
		{
			this.project_tree.setEnabled(x);	
		}
		this.project_infoPanel.setEnabled(x);
		this.project_infoPanel_DOS.setEnabled(x);
		this.project_infoPanel_DOG.setEnabled(x);
		this.project_infoPanel_DOO.setEnabled(x);
		this.project_infoPanel_feature.setEnabled(x);
		
		this.project_feature_tabbedPane.setEnabled(x);
		
		this.project_feature_projectInfoPanel.setEnabled(x);
		this.project_feature_featuresPanel.setEnabled(x);
		
		this.project_feature_nomeDoProjetoLabel_fixo.setEnabled(x);
		this.project_feature_nomeDoProjetoLabel.setEnabled(x);
		
		this.project_feature_dataFinalLabel_fixo.setEnabled(x);
		this.project_feature_dataFinalLabel.setEnabled(x);
		
		this.project_feature_nomeDoUsuarioLabel_fixo.setEnabled(x);
		this.project_feature_nomeDoUsuarioLabel.setEnabled(x);
		
		this.project_feature_numeroDoProjetoLabel_fixo.setEnabled(x);
		this.project_feature_numeroDoProjetoLabel.setEnabled(x);
		
		this.project_feature_tamanhoDoLoteLabel_fixo.setEnabled(x);
		this.project_feature_tamanhoDoLoteLabel.setEnabled(x);
		
		this.project_feature_tipoLabel_fixo.setEnabled(x);
		this.project_feature_tipoLabel.setEnabled(x);
		
		this.project_feature_ordemLabel_fixo.setEnabled(x);
		this.project_feature_ordemLabel.setEnabled(x);
		
		this.project_feature_l1Label_fixo.setEnabled(x);
		this.project_feature_l1Label.setEnabled(x);
		
		this.project_feature_d1Label_fixo.setEnabled(x);
		this.project_feature_d1Label.setEnabled(x);
		
		this.project_feature_d2Label_fixo.setEnabled(x);
		this.project_feature_d2Label.setEnabled(x);
		
		this.project_feature_featurePanel.setEnabled(x);	
		
		this.project_feature_1_1.setEnabled(x);
		this.project_feature_1_1_fixo.setEnabled(x);
		
		this.project_feature_1_2.setEnabled(x);
		this.project_feature_1_2_fixo.setEnabled(x);
		
		this.project_feature_1_3.setEnabled(x);
		this.project_feature_1_3_fixo.setEnabled(x);
		
		this.project_feature_2_1.setEnabled(x);
		this.project_feature_2_1_fixo.setEnabled(x);
		
		this.project_feature_2_2.setEnabled(x);
		this.project_feature_2_2_fixo.setEnabled(x);
		
		this.project_feature_2_3.setEnabled(x);
		this.project_feature_2_3_fixo.setEnabled(x);
		
		this.project_feature_3_1.setEnabled(x);
		this.project_feature_3_1_fixo.setEnabled(x);
		
		this.project_feature_3_2.setEnabled(x);
		this.project_feature_3_2_fixo.setEnabled(x);
		
		this.project_feature_3_3.setEnabled(x);
		this.project_feature_3_3_fixo.setEnabled(x);
		
		this.project_DOS_possibilitiesPanel.setEnabled(x);
		this.project_DOS_chooseLabel_fixo.setEnabled(x);
		this.project_DOS_possibilitiesComboBox.setEnabled(x);
		this.project_DOS_fixacaoLabel_fixo.setEnabled(x);
		this.project_DOS_fixacaoLabel.setEnabled(x);
		this.project_DOS_linhaExternaLabel_fixo.setEnabled(x);
		this.project_DOS_linhaExternaLabel.setEnabled(x);
		this.project_DOS_setupLabel_fixo.setEnabled(x);
		this.project_DOS_setupLabel.setEnabled(x);
		this.project_DOS_linhaInternaLabel_fixo.setEnabled(x);
		this.project_DOS_linhaInternaLabel.setEnabled(x);
		
		this.project_DOS_buttonsPanel.setEnabled(x);
		this.project_DOS_viewButton.setEnabled(x);
		this.project_DOS_setButton.setEnabled(x);
		
		this.project_DOO_possibilitiesPanel.setEnabled(x);
		this.project_DOO_workingstepPanel.setEnabled(x);
		this.project_DOO_operacaoPanel.setEnabled(x);
		
		this.project_DOO_chooseLabel_fixo.setEnabled(x);
		this.project_DOO_possibilitiesComboBox.setEnabled(x);
		
		this.project_DOO_workingstepLabel_fixo.setEnabled(x);
		this.project_DOO_workingstepComboBox.setEnabled(x);
		
		this.project_DOO_all_ButtonsPanel.setEnabled(x);
		this.project_DOO_all_viewButton.setEnabled(x);
		this.project_DOO_all_setButton.setEnabled(x);
		
		this.project_DOO_segurancaLabel_fixo.setEnabled(x);
		this.project_DOO_segurancaLabel.setEnabled(x);
		this.project_DOO_aproximacaoLabel_fixo.setEnabled(x);
		this.project_DOO_aproximacaoLabel.setEnabled(x);
		
		this.project_DOO_workingstep_buttonsPanel.setEnabled(x);
		this.project_DOO_workingstep_operacaoLabel_fixo.setEnabled(x);
		this.project_DOO_workingstep_operacaoComboBox.setEnabled(x);
		this.project_DOO_workingstep_seeButton.setEnabled(x);
		this.project_DOO_workingstep_setButton.setEnabled(false);
		
		this.project_DOO_tipoLabel_fixo.setEnabled(x);
		this.project_DOO_tipoLabel.setEnabled(x);
		
		this.project_DOO_tecnologiaPanel.setEnabled(x);
		this.project_DOO_FLabel_fixo.setEnabled(x);
		this.project_DOO_FLabel.setEnabled(x);
		this.project_DOO_VcLabel_fixo.setEnabled(x);
		this.project_DOO_VcLabel.setEnabled(x);
		this.project_DOO_ApLabel_fixo.setEnabled(x);
		this.project_DOO_ApLabel.setEnabled(x);
		this.project_DOO_passesLabel_fixo.setEnabled(x);
		this.project_DOO_passesLabel.setEnabled(x);
		this.project_DOO_fluidoLabel_fixo.setEnabled(x);
		this.project_DOO_fluidoLabel.setEnabled(x);
		this.project_DOO_ferramentaLabel_fixo.setEnabled(x);
		this.project_DOO_ferramentaLabel.setEnabled(x);
		 
		this.project_DOG_allPanel.setEnabled(x);
		this.project_DOG_possibilitiesPanel.setEnabled(x);
		this.project_DOG_fuPanel.setEnabled(x);
		this.project_DOG_blankLabel_fixo.setEnabled(x);
		this.project_DOG_blank_nomeLabel_fixo.setEnabled(x);
		this.project_DOG_blank_nomeLabel.setEnabled(x);
		this.project_DOG_blank_l1Label_fixo.setEnabled(x);
		this.project_DOG_blank_l1Label.setEnabled(x);
		this.project_DOG_blank_d1Label_fixo.setEnabled(x);
		this.project_DOG_blank_d1Label.setEnabled(x);
		this.project_DOG_blank_d2Label_fixo.setEnabled(x);
		this.project_DOG_blank_d2Label.setEnabled(x);
		this.project_DOG_chooseLabel_fixo.setEnabled(x);
		this.project_DOG_possibilitiesComboBox.setEnabled(x);
		this.project_DOG_fuLabel_fixo.setEnabled(x);
		this.project_DOG_fuComboBox.setEnabled(x);
		this.project_DOG_buttonsPanel.setEnabled(x);
		this.project_DOG_viewButton.setEnabled(x);
		this.project_DOG_setButton.setEnabled(x);
		this.project_DOG_tipoLabel_fixo.setEnabled(x);
		this.project_DOG_tipoLabel.setEnabled(x);
		this.project_DOG_origemLabel_fixo.setEnabled(x);
		this.project_DOG_origemLabel.setEnabled(x);
		this.project_DOG_featuresLabel_fixo.setEnabled(x);
		this.project_DOG_featuresComboBox.setEnabled(x);
		
	}
	
	public void setProjectComponentsInitialState()
	{	
		// The drawing is sized to the scroll panel's current size, so the panel must already be
		// laid out for the drawing to fill it.
		int x = this.project_draw_scrollPanel.getSize().width;
		int y = this.project_draw_scrollPanel.getSize().height;
		this.desenhador = new Desenhador3(this._webCAPP.infoFeature, this.getInfoDOSEscolhida(),
							 		  this.getInfoDOGEscolhida(), this.getInfoDOOEscolhida(), 
							 		  this.blankUtilizado, x, y);
		this.project_drawPanel = this.desenhador;
		this.project_draw_scrollPanel.setViewportView(this.project_drawPanel);
		
		// Opens on the original-feature view, which also fills the project labels and the feature
		// list.
		this.project_change_state(0);
	}
	
	/**
	 * Handles the toolbar. Open loads a project, resets the views, builds a new planner from its
	 * features and C-axis features, enables the controls and runs the initial-state setters. A
	 * cancelled or failed open changes nothing.
	 */
	public void toolBar_actionPerformed(ActionEvent e)
	{
		final Object source = e.getSource();
		
		if(source.equals(this.toolBar_openButton))
		{
			final DadosDoProjeto novoDadosDoProjeto = this.openAction();
			
			if(novoDadosDoProjeto != null)
			{
				// The new project is assigned before resetSystem, because that method resets only
				// when a project is present.
				this.dadosDoProjeto = novoDadosDoProjeto;
				this.resetSystem();
				
				this.armazenadorDeFeatures = this.dadosDoProjeto.armazenadorDeFeatures;
				this._feature = this.armazenadorDeFeatures.getThis();
				
				this.armazenadorEixoC = this.dadosDoProjeto.armazenadorEixoC;
				this._featureEixoC = null;
				if(this.armazenadorEixoC != null)
				{
					this._featureEixoC = this.armazenadorEixoC.armazenaEixoC;
					// An absent or empty C-axis vector is passed to WebCAPP as null; a non-empty
					// one first raises an alert to the user.
					if(this._featureEixoC == null || this._featureEixoC.size() <= 0) 
					{
						this._featureEixoC = null;
					} 
					else 
					{
						MyMath.alert("Peca possui features de EixoC");
					}
				}
				
				this._webCAPP = new WebCAPP(this._feature, this._featureEixoC);
					
				// Controls are enabled before the initial-state setters run, so the views they
				// fill are already active.
				this.setComponentsEnabled(true);
				this.setComponentsInitialState();
				
			}
		}
		else if(source.equals(this.toolBar_pdfButton))
		{
			
		}
	}

  public void windowActivated(WindowEvent windowEvent)
  {}

  public void windowClosed(WindowEvent windowEvent)
  {}

  public void windowClosing(WindowEvent windowEvent)
  {}

  public void windowDeactivated(WindowEvent windowEvent)
  {}

  public void windowDeiconified(WindowEvent windowEvent)
  {}

  public void windowGainedFocus(WindowEvent windowEvent)
  {
  	// Repaints the frame and its main bars on every focus gain and loss, so they are redrawn when
  	// the window regains or loses focus.
  	this.repaint();
  	this.menuBar.repaint();
  	this.toolBar.repaint();
  	this.tabbedPane.repaint();
  }

  public void windowIconified(WindowEvent windowEvent)
  {}

  public void windowLostFocus(WindowEvent windowEvent)
  {
  	this.repaint();
  	this.menuBar.repaint();
  	this.toolBar.repaint();
  	this.tabbedPane.repaint();
  }

  public void windowOpened(WindowEvent windowEvent)
  {}

}
