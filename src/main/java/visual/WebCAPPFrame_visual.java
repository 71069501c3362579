/*
 * Builds the whole Swing component tree of the main window without attaching any behaviour. Every
 * widget is created by a field initializer, and the constructor then calls jbInit, which arranges
 * the widgets into a toolbar and three tabs. The small static helpers cartao, coluna, pares, linha
 * and painel each set a layout on the panel they receive, add the children in argument order and
 * return that same panel, so the calls can nest into one expression per region. The fields are
 * protected so a subclass can reach them to add listeners and fill labels. jbInit places only the
 * feature card into project_infoPanel; the DOS, DOG and DOO cards are fully assembled but are not
 * added to any container here.
 */
package visual;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;

/**
 * Parte visual da janela principal do WebCAPP: cria todos os componentes
 * (barra de ferramentas e as abas Projeto, Grafo E/OU e Programa NC).
 * Os ouvintes e o comportamento ficam em WebCAPPFrame.
 */
public class WebCAPPFrame_visual extends JFrame
{
	//---- janela ----
	protected JMenuBar menuBar = new JMenuBar();
	/**
	 * Placed at BorderLayout.NORTH of the content pane in jbInit, holding only the open and PDF
	 * buttons.
	 */
	protected JToolBar toolBar = new JToolBar();
	protected JButton toolBar_openButton = new JButton("Abrir");
	protected JButton toolBar_pdfButton = new JButton("PDF");
	/**
	 * Tab indexes follow the order of the addTab calls in jbInit: 0 Projeto, 1 Grafo E/OU, 2
	 * Programa NC. Reordering those calls shifts the indexes.
	 */
	protected JTabbedPane tabbedPane = new JTabbedPane();

	//---- aba 0: projeto ----
	protected JPanel projectPanel = new JPanel(new BorderLayout());
	/**
	 * No viewport view is set on this scroll pane here, and project_tree stays null in this class.
	 */
	protected JScrollPane project_tree_scrollPane = new JScrollPane();
	protected JTree project_tree;
	protected JScrollPane project_draw_scrollPanel = new JScrollPane();
	/**
	 * Stays null in this class. project_draw_scrollPanel sits on the right side of the horizontal
	 * split with no view set here.
	 */
	protected JPanel project_drawPanel;
	/**
	 * Gets a preferred width of 340 in jbInit and holds the feature card at CENTER.
	 */
	protected JPanel project_infoPanel = new JPanel(new BorderLayout());

	/**
	 * All seven action buttons go, in declaration order, into one left-aligned flow row at the top
	 * of projectPanel.
	 */
	protected JButton project_actionsPanel_projectButton = new JButton("Projeto");
	protected JButton project_actionsPanel_normalizationButton = new JButton("Normalizado");
	protected JButton project_actionsPanel_DOSButton = new JButton("DOS");
	protected JButton project_actionsPanel_DOGButton = new JButton("DOG");
	protected JButton project_actionsPanel_DOOButton = new JButton("DOO");
	protected JButton project_actionsPanel_defaultButton = new JButton("Padr\u00e3o");
	protected JButton project_actionsPanel_ncButton = new JButton("Gerar NC");

	/**
	 * jbInit passes these nine buttons to a 3x3 GridLayout, which fills row by row. The ul, u, ur
	 * / l, center, r / dl, d, dr order of that call therefore fixes each button's cell.
	 */
	protected JButton project_positionPanel_ulButton = new JButton("\u2196");
	protected JButton project_positionPanel_uButton = new JButton("\u2191");
	protected JButton project_positionPanel_urButton = new JButton("\u2197");
	protected JButton project_positionPanel_lButton = new JButton("\u2190");
	protected JButton project_positionPanel_centerButton = new JButton("\u2022");
	protected JButton project_positionPanel_rButton = new JButton("\u2192");
	protected JButton project_positionPanel_dlButton = new JButton("\u2199");
	protected JButton project_positionPanel_dButton = new JButton("\u2193");
	protected JButton project_positionPanel_drButton = new JButton("\u2198");

	/**
	 * The field starts with the text "100" and a width of 4 columns. It sits between the "-" and
	 * "+" buttons in a GridLayout(0, 3), so Ok and Ajustar fall onto a second row.
	 */
	protected JTextField project_zoomPanel_zoomField = new JTextField("100", 4);
	protected JButton project_zoomPanel_okButton = new JButton("Ok");
	protected JButton project_zoomPanel_zoomOutButton = new JButton("-");
	protected JButton project_zoomPanel_fitButton = new JButton("Ajustar");
	protected JButton project_zoomPanel_zoomInButton = new JButton("+");

	//---- cartao feature (projeto original / normalizado) ----
	protected JPanel project_infoPanel_feature = new JPanel();
	/**
	 * Holds two tabs, "Projeto" with the project labels and "Features" with the combo box, the Ver
	 * button and project_feature_featurePanel.
	 */
	protected JTabbedPane project_feature_tabbedPane = new JTabbedPane();
	protected JPanel project_feature_projectInfoPanel = new JPanel();
	protected JLabel project_feature_nomeDoProjetoLabel_fixo = new JLabel("Projeto:");
	/**
	 * Each *_fixo label is a fixed caption, and the label declared after it holds the value. pares
	 * lays them out as caption/value rows, so declaration pairs must stay adjacent in the jbInit
	 * calls.
	 */
	protected JLabel project_feature_nomeDoProjetoLabel = new JLabel();
	protected JLabel project_feature_dataFinalLabel_fixo = new JLabel("Data final:");
	protected JLabel project_feature_dataFinalLabel = new JLabel();
	protected JLabel project_feature_nomeDoUsuarioLabel_fixo = new JLabel("Usu\u00e1rio:");
	protected JLabel project_feature_nomeDoUsuarioLabel = new JLabel();
	protected JLabel project_feature_numeroDoProjetoLabel_fixo = new JLabel("N\u00famero:");
	protected JLabel project_feature_numeroDoProjetoLabel = new JLabel();
	protected JLabel project_feature_tamanhoDoLoteLabel_fixo = new JLabel("Lote:");
	protected JLabel project_feature_tamanhoDoLoteLabel = new JLabel();
	protected JPanel project_feature_featuresPanel = new JPanel();
	protected JComboBox<String> project_feature_comboBox = new JComboBox<String>();
	protected JButton project_feature_viewButton = new JButton("Ver");
	protected JPanel project_feature_featurePanel = new JPanel();
	protected JLabel project_feature_tipoLabel_fixo = new JLabel("Tipo:");
	protected JLabel project_feature_tipoLabel = new JLabel();
	protected JLabel project_feature_ordemLabel_fixo = new JLabel("Ordem:");
	protected JLabel project_feature_ordemLabel = new JLabel();
	protected JLabel project_feature_l1Label_fixo = new JLabel("L1:");
	protected JLabel project_feature_l1Label = new JLabel();
	protected JLabel project_feature_d1Label_fixo = new JLabel("D1:");
	protected JLabel project_feature_d1Label = new JLabel();
	protected JLabel project_feature_d2Label_fixo = new JLabel("D2:");
	protected JLabel project_feature_d2Label = new JLabel();
	/**
	 * The nine P11 to P33 caption/value pairs go into a GridLayout(3, 6). Each row therefore holds
	 * three pairs, and 18 components fill it exactly.
	 */
	protected JLabel project_feature_1_1_fixo = new JLabel("P11:");
	protected JLabel project_feature_1_1 = new JLabel();
	protected JLabel project_feature_1_2_fixo = new JLabel("P12:");
	protected JLabel project_feature_1_2 = new JLabel();
	protected JLabel project_feature_1_3_fixo = new JLabel("P13:");
	protected JLabel project_feature_1_3 = new JLabel();
	protected JLabel project_feature_2_1_fixo = new JLabel("P21:");
	protected JLabel project_feature_2_1 = new JLabel();
	protected JLabel project_feature_2_2_fixo = new JLabel("P22:");
	protected JLabel project_feature_2_2 = new JLabel();
	protected JLabel project_feature_2_3_fixo = new JLabel("P23:");
	protected JLabel project_feature_2_3 = new JLabel();
	protected JLabel project_feature_3_1_fixo = new JLabel("P31:");
	protected JLabel project_feature_3_1 = new JLabel();
	protected JLabel project_feature_3_2_fixo = new JLabel("P32:");
	protected JLabel project_feature_3_2 = new JLabel();
	protected JLabel project_feature_3_3_fixo = new JLabel("P33:");
	protected JLabel project_feature_3_3 = new JLabel();

	//---- cartao DOS ----
	protected JPanel project_infoPanel_DOS = new JPanel();
	/**
	 * Reused as the target of pares in jbInit, so its layout is replaced by a two-column
	 * GridLayout.
	 */
	protected JPanel project_DOS_possibilitiesPanel = new JPanel();
	protected JLabel project_DOS_chooseLabel_fixo = new JLabel("Possibilidade:");
	protected JComboBox<String> project_DOS_possibilitiesComboBox = new JComboBox<String>();
	protected JLabel project_DOS_fixacaoLabel_fixo = new JLabel("Fixa\u00e7\u00e3o:");
	protected JLabel project_DOS_fixacaoLabel = new JLabel();
	protected JLabel project_DOS_linhaExternaLabel_fixo = new JLabel("Linha externa:");
	protected JLabel project_DOS_linhaExternaLabel = new JLabel();
	protected JLabel project_DOS_setupLabel_fixo = new JLabel("Setup:");
	protected JLabel project_DOS_setupLabel = new JLabel();
	protected JLabel project_DOS_linhaInternaLabel_fixo = new JLabel("Linha interna:");
	protected JLabel project_DOS_linhaInternaLabel = new JLabel();
	protected JPanel project_DOS_buttonsPanel = new JPanel();
	protected JButton project_DOS_viewButton = new JButton("Ver");
	protected JButton project_DOS_setButton = new JButton("Escolher");

	//---- cartao DOG ----
	protected JPanel project_infoPanel_DOG = new JPanel();
	protected JPanel project_DOG_allPanel = new JPanel();
	/**
	 * jbInit pairs this caption with a fresh empty JLabel so it takes a whole row. Without it,
	 * every later caption/value pair in the two-column grid would shift by one cell.
	 */
	protected JLabel project_DOG_blankLabel_fixo = new JLabel("Blank");
	protected JLabel project_DOG_blank_nomeLabel_fixo = new JLabel("Nome:");
	protected JLabel project_DOG_blank_nomeLabel = new JLabel();
	protected JLabel project_DOG_blank_l1Label_fixo = new JLabel("L1:");
	protected JLabel project_DOG_blank_l1Label = new JLabel();
	protected JLabel project_DOG_blank_d1Label_fixo = new JLabel("D1:");
	protected JLabel project_DOG_blank_d1Label = new JLabel();
	protected JLabel project_DOG_blank_d2Label_fixo = new JLabel("D2:");
	protected JLabel project_DOG_blank_d2Label = new JLabel();
	/**
	 * These panels are passed to pares or linha as targets. Their own layout is overwritten, and
	 * they are not new wrappers.
	 */
	protected JPanel project_DOG_possibilitiesPanel = new JPanel();
	protected JLabel project_DOG_chooseLabel_fixo = new JLabel("Possibilidade:");
	protected JComboBox<String> project_DOG_possibilitiesComboBox = new JComboBox<String>();
	protected JPanel project_DOG_buttonsPanel = new JPanel();
	protected JButton project_DOG_viewButton = new JButton("Ver");
	protected JButton project_DOG_setButton = new JButton("Escolher");
	protected JPanel project_DOG_fuPanel = new JPanel();
	protected JLabel project_DOG_fuLabel_fixo = new JLabel("Feature de usinagem:");
	protected JComboBox<String> project_DOG_fuComboBox = new JComboBox<String>();
	protected JLabel project_DOG_tipoLabel_fixo = new JLabel("Tipo:");
	protected JLabel project_DOG_tipoLabel = new JLabel();
	protected JLabel project_DOG_origemLabel_fixo = new JLabel("Origem (z, x):");
	protected JLabel project_DOG_origemLabel = new JLabel();
	protected JLabel project_DOG_featuresLabel_fixo = new JLabel("Features:");
	protected JComboBox<String> project_DOG_featuresComboBox = new JComboBox<String>();

	//---- cartao DOO ----
	protected JPanel project_infoPanel_DOO = new JPanel();
	/**
	 * The DOO card stacks four blocks: possibility row, buttons, workingstep pairs, and a nested
	 * column for the operation.
	 */
	protected JPanel project_DOO_possibilitiesPanel = new JPanel();
	protected JLabel project_DOO_chooseLabel_fixo = new JLabel("Possibilidade:");
	protected JComboBox<String> project_DOO_possibilitiesComboBox = new JComboBox<String>();
	protected JPanel project_DOO_all_ButtonsPanel = new JPanel();
	protected JButton project_DOO_all_viewButton = new JButton("Ver");
	protected JButton project_DOO_all_setButton = new JButton("Escolher");
	protected JPanel project_DOO_workingstepPanel = new JPanel();
	protected JLabel project_DOO_workingstepLabel_fixo = new JLabel("Workingstep:");
	protected JComboBox<String> project_DOO_workingstepComboBox = new JComboBox<String>();
	protected JLabel project_DOO_segurancaLabel_fixo = new JLabel("Seguran\u00e7a (z, x):");
	protected JLabel project_DOO_segurancaLabel = new JLabel();
	protected JLabel project_DOO_aproximacaoLabel_fixo = new JLabel("Aproxima\u00e7\u00e3o (z, x):");
	protected JLabel project_DOO_aproximacaoLabel = new JLabel();
	protected JPanel project_DOO_operacaoPanel = new JPanel();
	protected JLabel project_DOO_workingstep_operacaoLabel_fixo = new JLabel("Opera\u00e7\u00e3o:");
	protected JComboBox<String> project_DOO_workingstep_operacaoComboBox = new JComboBox<String>();
	protected JPanel project_DOO_workingstep_buttonsPanel = new JPanel();
	protected JButton project_DOO_workingstep_seeButton = new JButton("Ver");
	protected JButton project_DOO_workingstep_setButton = new JButton("Escolher");
	protected JLabel project_DOO_tipoLabel_fixo = new JLabel("Tipo:");
	protected JLabel project_DOO_tipoLabel = new JLabel();
	/**
	 * Receives six caption/value pairs through pares, giving a two-column grid of six rows.
	 */
	protected JPanel project_DOO_tecnologiaPanel = new JPanel();
	protected JLabel project_DOO_FLabel_fixo = new JLabel("f:");
	protected JLabel project_DOO_FLabel = new JLabel();
	protected JLabel project_DOO_VcLabel_fixo = new JLabel("Vc:");
	protected JLabel project_DOO_VcLabel = new JLabel();
	protected JLabel project_DOO_ApLabel_fixo = new JLabel("ap:");
	protected JLabel project_DOO_ApLabel = new JLabel();
	protected JLabel project_DOO_passesLabel_fixo = new JLabel("Passes:");
	protected JLabel project_DOO_passesLabel = new JLabel();
	protected JLabel project_DOO_fluidoLabel_fixo = new JLabel("Fluido:");
	protected JLabel project_DOO_fluidoLabel = new JLabel();
	protected JLabel project_DOO_ferramentaLabel_fixo = new JLabel("Ferramenta:");
	protected JLabel project_DOO_ferramentaLabel = new JLabel();

	//---- aba 1: grafo E/OU ----
	protected JScrollPane andOr_scrollPane = new JScrollPane();
	/**
	 * Stays null in this class. andOr_scrollPane, which sits at CENTER of the graph panel, has no
	 * view set here.
	 */
	protected JPanel andOr_drawPanel;
	protected JComboBox<String> andOr_possibilitiesComboBox = new JComboBox<String>();
	protected JButton andOr_OkButton = new JButton("Ok");
	protected JButton andOr_defaultButton = new JButton("Padr\u00e3o");
	protected JButton andOr_ncButton = new JButton("Gerar NC");

	protected JPanel andOr_infoPanel = new JPanel();
	protected JLabel andOr_infoPanel_tipoLabel = new JLabel();
	protected JLabel andOr_infoPanel_segurancaLabel = new JLabel();
	protected JLabel andOr_infoPanel_aproximacaoLabel = new JLabel();
	protected JLabel andOr_operacaoPanel_tipoLabel = new JLabel();
	/**
	 * Keeps its GridBagLayout and gets no children in jbInit. The Iniciar and Busca panels below
	 * are built separately and are not added to it here.
	 */
	protected JPanel andOr_operacaoPanel_tecnologiaPanel = new JPanel(new GridBagLayout());
	protected JPanel andOr_operacaoPanel_tecnologiaPanelIniciar = new JPanel();
	protected JButton andOr_operacaoPanel_ButtonIniciarBusca = new JButton("Iniciar busca");
	protected JButton andOr_operacaoPanel_ButtonHelp = new JButton("?");
	protected JPanel andOr_operacaoPanel_tecnologiaPanelBusca = new JPanel();
	/**
	 * The combo box and the tecnologia scroll pane are configured in jbInit (read-only editor,
	 * 250x100 preferred size) but are not placed into any container there.
	 */
	protected JComboBox<String> andOr_tecnologiaPanel_tecnologiasComboBox1 = new JComboBox<String>();
	protected JScrollPane andOr_tecnologiaPanel_tecnologiaScrollPane = new JScrollPane();
	/**
	 * Both editor panes use the text/html content type, so text set on them later is rendered as
	 * HTML. jbInit makes both read-only.
	 */
	protected JEditorPane andOr_tecnologiaPanel_tecnologiaEditorPane = new JEditorPane("text/html", "");
	protected JComboBox<String> andOr_ferramentaPanel_opcoesComboBox1 = new JComboBox<String>();
	protected JComboBox<String> andOr_ferramentaPanel_opcoesComboBox2 = new JComboBox<String>();
	protected JScrollPane andOr_ferramentaPanel_ferramentaScrollPane = new JScrollPane();
	protected JEditorPane andOr_ferramentaPanel_ferramentaEditorPane = new JEditorPane("text/html", "");

	//---- otimizacao (parte de baixo da aba 1) ----
	protected OtimizacaoPanel andOrOtimPanel = new OtimizacaoPanel();
	/**
	 * Stays null until jbInit copies it from andOrOtimPanel after initComponents runs.
	 */
	protected JPanel Otim_ParametrosPanel;

	//---- aba 2: programa NC ----
	protected JScrollPane nc_scrollPane = new JScrollPane();
	/**
	 * jbInit gives it a 12-point monospaced font, so columns in its text line up.
	 */
	protected JTextArea nc_textArea = new JTextArea();
	protected JButton nc_saveButton = new JButton("Salvar");
	protected JButton nc_printButton = new JButton("Imprimir");

	/**
	 * Java runs super("WebCAPP") first, then all field initializers, then the rest of the body.
	 * Every field is therefore already built when jbInit runs.
	 */
	public WebCAPPFrame_visual()
	{
		super("WebCAPP");
		jbInit();
	}

	/**
	 * Builds the layout in a fixed order: toolbar and tab pane, the project tab with its cards,
	 * the AND/OR tab with the optimization split, and the NC tab. Tab indexes depend on that
	 * order.
	 */
	private void jbInit()
	{
		// Installs an empty menu bar.
		setJMenuBar(menuBar);
		toolBar.add(toolBar_openButton);
		toolBar.add(toolBar_pdfButton);
		// The content pane of a JFrame uses BorderLayout, so the toolbar takes the top strip and
		// the tab pane takes all the remaining space.
		getContentPane().add(toolBar, BorderLayout.NORTH);
		getContentPane().add(tabbedPane, BorderLayout.CENTER);

		//======== aba 0: projeto ========
		project_infoPanel_feature.setBorder(new TitledBorder("Original Project Info"));
		// The tabbed pane is the card's only child. cartao puts it at NORTH inside a column, so it
		// keeps its preferred height.
		cartao(project_infoPanel_feature, project_feature_tabbedPane);
		// The ten labels become five caption/value rows. pares uses GridLayout(0, 2), so the row
		// count grows to ten divided by two.
		project_feature_tabbedPane.addTab("Projeto", cartao(project_feature_projectInfoPanel, pares(new JPanel(),
				project_feature_nomeDoProjetoLabel_fixo, project_feature_nomeDoProjetoLabel,
				project_feature_dataFinalLabel_fixo, project_feature_dataFinalLabel,
				project_feature_nomeDoUsuarioLabel_fixo, project_feature_nomeDoUsuarioLabel,
				project_feature_numeroDoProjetoLabel_fixo, project_feature_numeroDoProjetoLabel,
				project_feature_tamanhoDoLoteLabel_fixo, project_feature_tamanhoDoLoteLabel)));
		// Stacks the five feature pairs above the 3x6 grid of P values. The same panel is then
		// placed under the combo box row in the Features tab.
		coluna(project_feature_featurePanel,
				pares(new JPanel(),
						project_feature_tipoLabel_fixo, project_feature_tipoLabel,
						project_feature_ordemLabel_fixo, project_feature_ordemLabel,
						project_feature_l1Label_fixo, project_feature_l1Label,
						project_feature_d1Label_fixo, project_feature_d1Label,
						project_feature_d2Label_fixo, project_feature_d2Label),
				painel(new JPanel(), new GridLayout(3, 6, 4, 2),
						project_feature_1_1_fixo, project_feature_1_1, project_feature_1_2_fixo, project_feature_1_2,
						project_feature_1_3_fixo, project_feature_1_3, project_feature_2_1_fixo, project_feature_2_1,
						project_feature_2_2_fixo, project_feature_2_2, project_feature_2_3_fixo, project_feature_2_3,
						project_feature_3_1_fixo, project_feature_3_1, project_feature_3_2_fixo, project_feature_3_2,
						project_feature_3_3_fixo, project_feature_3_3));
		// The row with the combo box and the Ver button sits above the feature details, and both
		// are pinned to the top of the tab by cartao.
		project_feature_tabbedPane.addTab("Features", cartao(project_feature_featuresPanel,
				linha(new JPanel(), project_feature_comboBox, project_feature_viewButton), project_feature_featurePanel));

		project_infoPanel_DOS.setBorder(new TitledBorder("Setup Oriented Decomposition"));
		// project_DOS_possibilitiesPanel and project_DOS_buttonsPanel become the first two rows,
		// and a new panel holds the four DOS value pairs below them.
		cartao(project_infoPanel_DOS,
				pares(project_DOS_possibilitiesPanel, project_DOS_chooseLabel_fixo, project_DOS_possibilitiesComboBox),
				linha(project_DOS_buttonsPanel, project_DOS_viewButton, project_DOS_setButton),
				pares(new JPanel(),
						project_DOS_fixacaoLabel_fixo, project_DOS_fixacaoLabel,
						project_DOS_linhaExternaLabel_fixo, project_DOS_linhaExternaLabel,
						project_DOS_setupLabel_fixo, project_DOS_setupLabel,
						project_DOS_linhaInternaLabel_fixo, project_DOS_linhaInternaLabel));

		project_infoPanel_DOG.setBorder(new TitledBorder("Geometric Oriented Decomposition"));
		// The blank block gives five rows (the caption row plus name, L1, D1 and D2), followed by
		// the possibility row, the buttons and the four-row machining feature block.
		cartao(project_infoPanel_DOG,
				pares(project_DOG_allPanel, project_DOG_blankLabel_fixo, new JLabel(),
						project_DOG_blank_nomeLabel_fixo, project_DOG_blank_nomeLabel,
						project_DOG_blank_l1Label_fixo, project_DOG_blank_l1Label,
						project_DOG_blank_d1Label_fixo, project_DOG_blank_d1Label,
						project_DOG_blank_d2Label_fixo, project_DOG_blank_d2Label),
				pares(project_DOG_possibilitiesPanel, project_DOG_chooseLabel_fixo, project_DOG_possibilitiesComboBox),
				linha(project_DOG_buttonsPanel, project_DOG_viewButton, project_DOG_setButton),
				pares(project_DOG_fuPanel, project_DOG_fuLabel_fixo, project_DOG_fuComboBox,
						project_DOG_tipoLabel_fixo, project_DOG_tipoLabel,
						project_DOG_origemLabel_fixo, project_DOG_origemLabel,
						project_DOG_featuresLabel_fixo, project_DOG_featuresComboBox));

		project_infoPanel_DOO.setBorder(new TitledBorder("Operation Oriented Decomposition"));
		// The DOO card nests deepest: coluna builds project_DOO_operacaoPanel from the operation
		// pairs, its buttons and the six-row tecnologia grid.
		cartao(project_infoPanel_DOO,
				pares(project_DOO_possibilitiesPanel, project_DOO_chooseLabel_fixo, project_DOO_possibilitiesComboBox),
				linha(project_DOO_all_ButtonsPanel, project_DOO_all_viewButton, project_DOO_all_setButton),
				pares(project_DOO_workingstepPanel, project_DOO_workingstepLabel_fixo, project_DOO_workingstepComboBox,
						project_DOO_segurancaLabel_fixo, project_DOO_segurancaLabel,
						project_DOO_aproximacaoLabel_fixo, project_DOO_aproximacaoLabel),
				coluna(project_DOO_operacaoPanel,
						pares(new JPanel(), project_DOO_workingstep_operacaoLabel_fixo, project_DOO_workingstep_operacaoComboBox,
								project_DOO_tipoLabel_fixo, project_DOO_tipoLabel),
						linha(project_DOO_workingstep_buttonsPanel, project_DOO_workingstep_seeButton, project_DOO_workingstep_setButton),
						pares(project_DOO_tecnologiaPanel,
								project_DOO_FLabel_fixo, project_DOO_FLabel,
								project_DOO_VcLabel_fixo, project_DOO_VcLabel,
								project_DOO_ApLabel_fixo, project_DOO_ApLabel,
								project_DOO_passesLabel_fixo, project_DOO_passesLabel,
								project_DOO_fluidoLabel_fixo, project_DOO_fluidoLabel,
								project_DOO_ferramentaLabel_fixo, project_DOO_ferramentaLabel)));

		// Inside BorderLayout.EAST, only the preferred width counts. The height of 0 is overridden
		// because the layout stretches EAST to the full height.
		project_infoPanel.setPreferredSize(new Dimension(340, 0));
		project_infoPanel.add(project_infoPanel_feature, BorderLayout.CENTER);

		JPanel project_lateralPanel = new JPanel(new BorderLayout());
		// The position grid and the zoom grid sit side by side in one flow row above the info
		// panel.
		project_lateralPanel.add(linha(new JPanel(),
				painel(new JPanel(), new GridLayout(3, 3),
						project_positionPanel_ulButton, project_positionPanel_uButton, project_positionPanel_urButton,
						project_positionPanel_lButton, project_positionPanel_centerButton, project_positionPanel_rButton,
						project_positionPanel_dlButton, project_positionPanel_dButton, project_positionPanel_drButton),
				painel(new JPanel(), new GridLayout(0, 3, 2, 2),
						project_zoomPanel_zoomOutButton, project_zoomPanel_zoomField, project_zoomPanel_zoomInButton,
						project_zoomPanel_okButton, project_zoomPanel_fitButton)), BorderLayout.NORTH);
		project_lateralPanel.add(project_infoPanel, BorderLayout.CENTER);

		// The preferred width of 220 gives the tree side of the split its initial size.
		project_tree_scrollPane.setPreferredSize(new Dimension(220, 100));
		projectPanel.add(linha(new JPanel(), project_actionsPanel_projectButton, project_actionsPanel_normalizationButton,
				project_actionsPanel_DOSButton, project_actionsPanel_DOGButton, project_actionsPanel_DOOButton,
				project_actionsPanel_defaultButton, project_actionsPanel_ncButton), BorderLayout.NORTH);
		// The horizontal split puts the tree on the left and the drawing area on the right.
		projectPanel.add(dividir(JSplitPane.HORIZONTAL_SPLIT, project_tree_scrollPane, project_draw_scrollPanel), BorderLayout.CENTER);
		projectPanel.add(project_lateralPanel, BorderLayout.EAST);
		// Added first, so this is tab index 0.
		tabbedPane.addTab("Projeto", projectPanel);

		//======== aba 1: grafo E/OU e otimizacao ========
		andOr_infoPanel.setBorder(new TitledBorder("Workingstep Info"));
		// andOr_infoPanel itself is the pares target, so its titled border stays and its layout
		// becomes the two-column grid. Its captions are created inline, not kept as fields.
		pares(andOr_infoPanel,
				new JLabel("Tipo:"), andOr_infoPanel_tipoLabel,
				new JLabel("Seguran\u00e7a (x, z):"), andOr_infoPanel_segurancaLabel,
				new JLabel("Aproxima\u00e7\u00e3o (x, z):"), andOr_infoPanel_aproximacaoLabel);

		// Lays out the start-search and help buttons in a flow row on their own panel.
		linha(andOr_operacaoPanel_tecnologiaPanelIniciar, andOr_operacaoPanel_ButtonIniciarBusca, andOr_operacaoPanel_ButtonHelp);
		andOr_operacaoPanel_tecnologiaPanelBusca.add(new JLabel("Buscando..."));
		andOr_tecnologiaPanel_tecnologiaEditorPane.setEditable(false);
		andOr_tecnologiaPanel_tecnologiaScrollPane.setViewportView(andOr_tecnologiaPanel_tecnologiaEditorPane);
		andOr_tecnologiaPanel_tecnologiaScrollPane.setPreferredSize(new Dimension(250, 100));
		// The operation panel stacks the tipo pair above andOr_operacaoPanel_tecnologiaPanel at
		// the top and leaves the rest empty.
		JPanel andOr_operacaoPanel = cartao(new JPanel(),
				pares(new JPanel(), new JLabel("Tipo:"), andOr_operacaoPanel_tipoLabel), andOr_operacaoPanel_tecnologiaPanel);
		andOr_operacaoPanel.setBorder(new TitledBorder("Opera\u00e7\u00e3o"));

		andOr_ferramentaPanel_ferramentaEditorPane.setEditable(false);
		andOr_ferramentaPanel_ferramentaScrollPane.setViewportView(andOr_ferramentaPanel_ferramentaEditorPane);
		JPanel andOr_ferramentaPanel = new JPanel(new BorderLayout());
		andOr_ferramentaPanel.setBorder(new TitledBorder("Ferramenta"));
		// The two combo boxes take the top of the tool panel. The editor scroll pane at CENTER
		// gets all the remaining height.
		andOr_ferramentaPanel.add(pares(new JPanel(), new JLabel("Ciclo:"), andOr_ferramentaPanel_opcoesComboBox1,
				new JLabel("Acabamento:"), andOr_ferramentaPanel_opcoesComboBox2), BorderLayout.NORTH);
		andOr_ferramentaPanel.add(andOr_ferramentaPanel_ferramentaScrollPane, BorderLayout.CENTER);

		JPanel andOr_lateralPanel = new JPanel(new BorderLayout());
		// As with project_infoPanel, only the width of 300 matters because the panel is placed at
		// EAST.
		andOr_lateralPanel.setPreferredSize(new Dimension(300, 0));
		// Info and operation are stacked at NORTH at their preferred heights, and the tool panel
		// fills whatever height is left.
		andOr_lateralPanel.add(coluna(new JPanel(), andOr_infoPanel, andOr_operacaoPanel), BorderLayout.NORTH);
		andOr_lateralPanel.add(andOr_ferramentaPanel, BorderLayout.CENTER);

		JPanel andOrGraphPanel = new JPanel(new BorderLayout());
		// The possibility row sits above the graph scroll pane, with the lateral panel at the
		// right.
		andOrGraphPanel.add(linha(new JPanel(), new JLabel("Possibilidade:"), andOr_possibilitiesComboBox,
				andOr_OkButton, andOr_defaultButton, andOr_ncButton), BorderLayout.NORTH);
		andOrGraphPanel.add(andOr_scrollPane, BorderLayout.CENTER);
		andOrGraphPanel.add(andOr_lateralPanel, BorderLayout.EAST);

		// Must run before the next line; otherwise Otim_ParametrosPanel would be copied before
		// initComponents sets it.
		andOrOtimPanel.initComponents();
		Otim_ParametrosPanel = andOrOtimPanel.Otim_ParametrosPanel;
		// In a vertical split, the left component is the top, so the graph is above and the
		// optimization panel is below.
		JSplitPane andOrSplitPane = dividir(JSplitPane.VERTICAL_SPLIT, andOrGraphPanel, andOrOtimPanel);
		// The divider starts 215 pixels from the top.
		andOrSplitPane.setDividerLocation(215);
		// A resize weight of 1 gives all extra or lost height to the top graph panel, so the
		// optimization panel keeps its height when the window is resized.
		andOrSplitPane.setResizeWeight(1);
		tabbedPane.addTab("Grafo E/OU", andOrSplitPane);

		//======== aba 2: programa NC ========
		nc_textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
		nc_scrollPane.setViewportView(nc_textArea);
		JPanel ncProgramPanel = new JPanel(new BorderLayout());
		ncProgramPanel.add(nc_scrollPane, BorderLayout.CENTER);
		ncProgramPanel.add(linha(new JPanel(), nc_saveButton, nc_printButton), BorderLayout.SOUTH);
		// Added third, so this is tab index 2.
		tabbedPane.addTab("Programa NC", ncProgramPanel);
	}

	/** Painel com os componentes empilhados no topo (o resto fica vazio). */
	private static JPanel cartao(JPanel p, Component... filhos)
	{
		p.setLayout(new BorderLayout());
		p.add(coluna(new JPanel(), filhos), BorderLayout.NORTH);
		return p;
	}

	private static JPanel coluna(JPanel p, Component... filhos)
	{
		// BoxLayout is tied to the container it lays out, so it is built with the same p it is set
		// on. Sharing one BoxLayout across panels makes Swing raise an error.
		return painel(p, new BoxLayout(p, BoxLayout.Y_AXIS), filhos);
	}

	/** Pares rotulo fixo / valor, em duas colunas. */
	private static JPanel pares(JPanel p, Component... filhos)
	{
		return painel(p, new GridLayout(0, 2, 6, 2), filhos);
	}

	private static JPanel linha(JPanel p, Component... filhos)
	{
		// Children flow left to right, left-aligned, with gaps of 4 horizontally and 2 vertically,
		// wrapping only when the width runs out.
		return painel(p, new FlowLayout(FlowLayout.LEFT, 4, 2), filhos);
	}

	private static JPanel painel(JPanel p, LayoutManager layout, Component... filhos)
	{
		// The layout is set before the children are added, so each add goes through the new layout
		// manager. A child that already has a parent is moved out of it by Container.add.
		p.setLayout(layout);
		for (Component c : filhos)
		{
			p.add(c);
		}
		return p;
	}

	private static JSplitPane dividir(int orientacao, Component a, Component b)
	{
		// For HORIZONTAL_SPLIT, a sits on the left and b on the right. For VERTICAL_SPLIT, a sits
		// on top and b below.
		MyJSplitPane split = new MyJSplitPane();
		split.setOrientation(orientacao);
		split.setLeftComponent(a);
		split.setRightComponent(b);
		return split;
	}
}
