/*
 * Swing panel for the optimization tab, where the user picks a workingstep, sees its feature
 * profile drawn, chooses roughing and finishing tools, and reads HTML tables of machining
 * conditions and genetic-algorithm results. initComponents builds every component and must run
 * before any other method. otimizacao_atualiza is the per-workingstep entry point. It redraws the
 * feature, fills both tool combo boxes, refreshes the tool description pane and tables, enables
 * lifetime choices, and rebinds the combo and button listeners to the current operation. The
 * selected combo indices are the shared state: they index the operation's tool and technology
 * arrays and pick the matching genetic-algorithm result.
 */
package visual;

import infoUsinagem.Ferramenta;
import infoUsinagem.FerramentaAbstrata;
import infoUsinagem.FerramentaUtilizada;
import infoUsinagem.TecnologiaDeUsinagem;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import pontos.Ponto2D;

import util.GeradorDeArea2;

import webcad_01_0_1.DadosDoProjeto;

import welnetor.AG;
import welnetor.AreaUsinada;
import welnetor.FeatureDeUsinagem;
import welnetor.OperacaoDeUsinagem;
import welnetor.TempoDeUsinagem;
import welnetor.Workingstep;
import welnetor.WorkingstepData;

/**
 * Construction leaves most component fields null, so initComponents has to be called before any
 * update or listener method touches them.
 */
public class OtimizacaoPanel extends JPanel
{
	protected javax.swing.JButton Otim_BotaoAGButton;
	protected javax.swing.JPanel Otim_BotaoAGPanel;
	protected javax.swing.JPanel Otim_BoxLayoutPanel;
	protected javax.swing.JLabel Otim_FeatureAreaLabel;
	/**
	 * This initial panel is replaced by a new one in initComponents; otimizacao_atualiza relies on
	 * that replacement having a JLabel as its first child.
	 */
	protected javax.swing.JPanel Otim_FeatureOperacaoPanel = new javax.swing.JPanel();
	protected javax.swing.JPanel Otim_FeaturePanel;
	protected javax.swing.JButton Otim_FerramentasBotaoBusca;
	/**
	 * Roughing tool choice; its selected index addresses ferramentasCicloOpcionais and
	 * tecnologiasDeUsinagemCiclo, and is compared with element 0 of each ferramentasAG entry.
	 */
	protected javax.swing.JComboBox Otim_FerramentasComboBox1;
	/**
	 * Finishing tool choice; its selected index addresses ferramentasAcabamentoOpcionais and
	 * tecnologiasDeUsinagemAcabamento, and is compared with element 1 of each ferramentasAG entry.
	 */
	protected javax.swing.JComboBox Otim_FerramentasComboBox2;
	protected javax.swing.JEditorPane Otim_FerramentasEditorPane;
	protected javax.swing.JPanel Otim_FerramentasPanel;
	protected javax.swing.JScrollPane Otim_FerramentasScrollPane;
	protected javax.swing.JPanel Otim_GridBagLayoutPanel;

	protected javax.swing.JLabel Otim_ParametrosCustoLabel;
	protected javax.swing.JRadioButton Otim_ParametrosCustoRadioButton;
	protected javax.swing.JPanel Otim_ParametrosPanel;
	protected javax.swing.JLabel Otim_ParametrosTempoLabel;
	protected javax.swing.JRadioButton Otim_ParametrosTempoRadioButton;
	protected javax.swing.JLabel Otim_ParametrosVidaLabel;
	protected javax.swing.JRadioButton Otim_ParametrosVidaRadioButton;
	protected javax.swing.JEditorPane Otim_TabelasEditorPane;
	protected javax.swing.JScrollPane Otim_TabelasScrollPane;
	/**
	 * Holds the lifetime radio buttons; it is not added to the options panel in initComponents and
	 * only appears once the Lifetime option is chosen.
	 */
	protected javax.swing.JPanel Otim_VidaPanel;
	protected javax.swing.JList Otim_WorkingstepList;
	protected javax.swing.JPanel Otim_WorkingstepPanel;
	/**
	 * Index-aligned with tempoVida: jbVidas[i] is labelled with tempoVida[i] and enabled when a
	 * roughing technology has that lifetime.
	 */
	protected JRadioButton[] jbVidas;
	/**
	 * Static, so every panel instance shares these lifetimes; the buttons label them as minutes.
	 */
	static int[] tempoVida = new int[]{15,30,40,50,60};
	/**
	 * Atualiza o desenho ao centro da aba de otimização
	 */
	public void atualizaDesenhoDaFeature(Workingstep ws){
		// The profile needs at least one point, because the closing step below reads elementAt(0)
		// and the last element directly.
		Vector pontos = AreaUsinada.getPontosPerfilPeca(ws.featureDeUsinagem._featuresDaFU);
		double maxX = Double.MIN_VALUE;
		double minX = Double.MAX_VALUE;
		double maxZ = Double.MIN_VALUE;
		double minZ = Double.MAX_VALUE;

		//Encontra as coordenadas extremas em X e Z
		for (int i = 0; i < pontos.size(); i++) {
			double x = ((Ponto2D)pontos.elementAt(i)).x;
			double z = ((Ponto2D)pontos.elementAt(i)).z;

			maxX = Math.max(x, maxX);
			maxZ = Math.max(z, maxZ);
			minX = Math.min(x, minX);
			minZ = Math.min(z, minZ);
		}

		//A proporção é usada pois a Feature não deve aparecer deformada
		double proporcao;
		// Fits the profile into a 310 by 230 box with z horizontal and x vertical. Example: a z
		// span of 100 and an x span of 50 give a ratio of 2, which exceeds 310/230 ≈ 1.35, so z
		// limits the scale: proporcao = 3.1, drawn size 310 by 155. If every point shares one x,
		// the ratio is infinite and z decides.
		if (310.0/230.0 < (maxZ-minZ)/(maxX-minX)) { //Se tinha que diminuir para caber em x
			proporcao = 310.0/(maxZ-minZ);
		}else{
			proporcao = 230.0/(maxX-minX);
		}

		// The 320 by 240 canvas leaves a margin of at least 5 pixels around the 310 by 230 fitting
		// box.
		BufferedImage buff = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = buff.createGraphics();
		g.setColor(Color.white);
		g.fill3DRect(0,0,320,240,true);

		//Monta o contorno do perfil em um polígono
		Polygon contorno = new Polygon();
		for (int i = 0; i < pontos.size(); i++) {
			double x = ((Ponto2D) pontos.elementAt(i)).x;
			double z = ((Ponto2D) pontos.elementAt(i)).z;
			// Each term shifts to the minimum, scales, and then adds half the unused space to
			// centre the figure. With the example above, the horizontal offset is (320-310)/2 = 5
			// and the vertical offset is (240-155)/2 = 42.5, so the point at (minZ, minX) lands at
			// (5, 42).
			contorno.addPoint((int) ((z - minZ) * proporcao + (320.0 - (maxZ - minZ) * proporcao) / 2.0), (int) ((x - minX) * proporcao + (240.0 - (maxX - minX) * proporcao) / 2.0));
		}
		// Closes the outline with an extra corner at the last point's x and the first point's z;
		// Polygon then joins that corner back to the first point automatically.
		if (ws.featureDeUsinagem.getTipo() == FeatureDeUsinagem.BLOCO_EXTERNO) {
			double x = ((Ponto2D) pontos.elementAt(pontos.size() - 1)).x;
			double z = ((Ponto2D) pontos.elementAt(0)).z;
			contorno.addPoint((int) ((z - minZ) * proporcao + (320.0 - (maxZ - minZ) * proporcao) / 2.0), (int) ((x - minX) * proporcao + (240.0 - (maxX - minX) * proporcao) / 2.0));
			//Fecha a figura e a espelha em relação ao centro da imagem
			Polygon contornoEspelhado = new Polygon();
			for (int i = 0; i < contorno.npoints; i++) {
				// Subtracting from the canvas size rotates each vertex 180 degrees about the
				// canvas centre (160, 120). For example, (5, 42) becomes (315, 198).
				contornoEspelhado.addPoint(320 - contorno.xpoints[i], 240 - contorno.ypoints[i]);
			}
			contorno = contornoEspelhado;
		}else{ //"Liga o último ponto no primeiro", a linha horizontal que liga os pontos extremos dire/esq
			// For other feature types, the closing corner takes the first point's x and the last
			// point's z instead, giving the straight edge between the two ends of the profile.
			double x = ((Ponto2D)pontos.elementAt(0)).x;
			double z = ((Ponto2D)pontos.elementAt(pontos.size()-1)).z;
			contorno.addPoint((int)((z-minZ)*proporcao+(320.0-(maxZ-minZ)*proporcao)/2.0),(int)((x-minX)*proporcao+(240.0-(maxX-minX)*proporcao)/2.0));
		}
		//Desenha o polígono que indica o contorno da Feature
		g.setColor(new Color(255,160,175));
		g.setStroke(new BasicStroke(2.0f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.drawPolygon(contorno);

		//Preenche o polígono da Feature
		BufferedImage bi = new BufferedImage(10,10,BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = bi.createGraphics();
		g2.setColor(Color.WHITE);
		g2.fillRect(0,0,10,10);
		g2.setColor(new Color(255,160,175));

		// This stroke and these hints are set on the canvas graphics, so they affect the fill
		// below; the tile's diagonal is drawn through g2 with its default settings.
		g.setStroke(new BasicStroke(0.7f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g2.drawLine(0, 0, 10, 10);
		// The anchor rectangle sets the tile size to 10 pixels, so the hatch repeats every 10
		// pixels starting from the canvas origin.
		TexturePaint textura = new TexturePaint(bi, new Rectangle(0, 0, 10, 10));
		g.setPaint(textura);

		g.fillPolygon(contorno);

		// A new image is built on every call and replaces the label's previous icon, so no drawing
		// carries over between workingsteps.
		this.Otim_FeatureAreaLabel.setIcon(new ImageIcon(buff));
	}
	/**
	 * Builds the small HTML tool summary. A section is written only for each tool the operation
	 * has chosen; with neither chosen, the pane gets just the font wrapper. Each tool's toString
	 * is read as comma-separated "key:value" pairs. An item without a colon makes the second
	 * nextToken throw, and that exception is not caught here.
	 */
	private void atualizaFerramentasJEditorPane(OperacaoDeUsinagem opUsi) {
		String s = "<font size = '2'>";
		StringTokenizer ferramenta;
		if (opUsi.ferramentaCicloEscolhida != null) {
			// Example: a toString of "Name:T1,Radius:0.8" yields two lines, "Name: T1" and
			// "Radius: 0.8", with the key in bold blue and the value in italics.
			ferramenta = new StringTokenizer(opUsi.ferramentaCicloEscolhida.toString(), ",");
			s += "<u><font color = gray>Rough Turning Tool: </u><br>";
			while (ferramenta.hasMoreTokens()) {
				StringTokenizer token = new StringTokenizer(ferramenta.nextToken(), ":");
				s += "<b><font color = blue>" + token.nextToken() + ": </b><i>" + token.nextToken() + "</i><br>";
			}
			s += "<br>";
		}
		if (opUsi.ferramentaAcabamentoEscolhida != null) {
			ferramenta = new StringTokenizer(opUsi.ferramentaAcabamentoEscolhida.toString(), ",");
			s += "<u><font color = gray>Finish Turning Tool: </u><br>";
			while (ferramenta.hasMoreTokens()) {
				StringTokenizer token = new StringTokenizer(ferramenta.nextToken(), ":");
				s += "<b><font color = blue>" + token.nextToken() + ": </b><i>" + token.nextToken() + "</i><br>";
			}
		}
		s += "</font>";
		// Replacing the whole text discards the previous tool summary; callers set the caret and
		// viewport afterwards.
		this.Otim_FerramentasEditorPane.setText(s);
	}

	/**
	 * Renders the full conditions report for one tool pair: a header, both tools side by side, the
	 * roughing and finishing technology tables, and any genetic-algorithm results stored for the
	 * combo selection. The result goes into Otim_TabelasEditorPane. Both tools must be non-null
	 * and both arrays must be non-null before the first loop runs.
	 */
	public void atualizaTabelas(Workingstep ws, Ferramenta fCiclo, TecnologiaDeUsinagem[] tecCiclo, Ferramenta fAcabamento, TecnologiaDeUsinagem[] tecAcabamento) {
		//Atualiza os tempos de usinagem para a escrita
		for (int i = 0; i < tecCiclo.length; i++) {
			// Overwrites tempoPasse on the caller's objects, so the arrays held by the operation
			// keep these recomputed durations. The time comes from the feature area (first element
			// of getArea), the maximum rpm, the depth of cut and the feed.
			tecCiclo[i].tempoPasse = TempoDeUsinagem.calculaTempoDeUsinagem(GeradorDeArea2.getArea(ws.featureDeUsinagem,0.0,0.0)[0],tecCiclo[i].getRpm_max(),tecCiclo[i].getAp(),tecCiclo[i].getFn());
		}
		for (int i = 0; i < tecAcabamento.length; i++) {
			tecAcabamento[i].tempoPasse = TempoDeUsinagem.calculaTempoDeUsinagem(GeradorDeArea2.getArea(ws.featureDeUsinagem,0.0,0.0)[0],tecAcabamento[i].getRpm_max(),tecAcabamento[i].getAp(),tecAcabamento[i].getFn());
		}

		// The header reuses the same area value, rounded by AG.redondo, with the operation and
		// feature types.
		String s = "Operation: "+ws.operacaoDeUsinagem.getStringTipo()+"<br>Feature: "+ws.featureDeUsinagem.getStringTipo()+"<br>Area: "+AG.redondo(GeradorDeArea2.getArea(ws.featureDeUsinagem, 0.0, 0.0)[0])+"mm\u00b2<br><br>";

		s += "<font color=blue size=5><b>Tools</b></font><TABLE width=\"100%\" border=\"1\"><tr><td><b>Rough Turning Tool</b></td><td><b>Finish Turning Tool</b></td></tr><tr><td>";
		// Tool cells are parsed with the same "key:value" comma format as the tool pane, so each
		// pair needs a colon.
		StringTokenizer ferramenta = new StringTokenizer(fCiclo.toString(), ",");
		while (ferramenta.hasMoreTokens()) {
			StringTokenizer token = new StringTokenizer(ferramenta.nextToken(), ":");
			s += "<font color=\"#333344\">" + token.nextToken() + ":</font> <i>" + token.nextToken() + "</i><br>";
		}
		s += "</td><td>";
		ferramenta = new StringTokenizer(fAcabamento.toString(), ",");
		while (ferramenta.hasMoreTokens()) {
			StringTokenizer token = new StringTokenizer(ferramenta.nextToken(), ":");
			s += "<font color=\"#333344\">" + token.nextToken() + ":</font> <i>" + token.nextToken() + "</i><br>";
		}
		s = s + "</td></tr></TABLE><br><br><font color=blue size=5><b>First Phase</b></font><TABLE width=\"100%\" border=\"1\"><tr><th colspan=\"7\">Rough Turning</td></tr><tr><th>a<font size=1>p</font> (mm)</th><th>V<font size=1>c</font>(m/mm)</th><th>f (mm/rot)</th><th>RPM</th><th>Machining duration (s)</th><th>Power (kW)</th><th>Lifetime (min)</th></tr>";

		//Insere as tecnologias de desbaste
		if (tecCiclo == null || tecCiclo.length <= 0) {
			// Shown when no roughing technology exists. With the loop above, an empty array
			// reaches this branch, while a null array has already failed at tecCiclo.length.
			s += "<tr><td colspan=\"7\">N\u00e3o foi poss\u00edvel encontrar alguma condi\u00e7\u00e3o de usinagem para a opera\u00e7\u00e3o. Tente escolher outra ferramenta.</td></tr>";
		}else{
			// Rows are assumed grouped by lifetime. An empty separator row is written whenever the
			// lifetime changes from the previous row. Example: lifetimes 15, 15, 30 put one blank
			// row between the second and third rows.
			double vidaAtual = tecCiclo[0].tempoVida;
			for (int i = 0; i < tecCiclo.length; i++) {
				if (tecCiclo[i].tempoVida != vidaAtual) {
					vidaAtual = tecCiclo[i].tempoVida;
					s += "<tr><td colspan=\"7\"></td></tr>";
				}
				s += "<tr><td>"+
								AG.redondo(tecCiclo[i].getAp())+"</td><td>"+
								AG.redondo(tecCiclo[i].getVc_min())+"</td><td>"+
								AG.redondo(tecCiclo[i].getFn())+"</td><td>"+
								AG.redondo(tecCiclo[i].getRpm_max())+"</td><td>"+
								AG.redondo(AG.redondo(tecCiclo[i].getTempoPasse()))+"</td><td>"+
								AG.redondo(tecCiclo[i].getPotencia())+"</td><td>"+
								AG.redondo(tecCiclo[i].tempoVida)+"</td></tr>";
			}
		}
		// The finishing table mirrors the roughing one but shows roughness in place of power.
		s += "</TABLE><br><br><TABLE width=\"100%\" border=\"1\"><tr><th colspan=\"7\">Finish Turning</td></tr><tr><th>a<font size=1>p</font> (mm)</th><th>V<font size=1>c</font>(m/mm)</th><th>f (mm/rot)</th><th>RPM</th><th>Machining Duration (s)</th><th>Ra (um)</th><th>Lifetime (min)</th></tr>";
		if (tecAcabamento == null || tecAcabamento.length <= 0) {
			s += "<tr><td colspan=\"7\">N\u00e3o foi poss\u00edvel encontrar alguma condi\u00e7\u00e3o de usinagem para a opera\u00e7\u00e3o. Tente escolher outra ferramenta.</td></tr>";
		}else{
			// The same lifetime grouping as the roughing table applies to the finishing rows.
			double vidaAtual = tecAcabamento[0].tempoVida;
			for (int i = 0; i < tecAcabamento.length; i++) {
				if (tecAcabamento[i].tempoVida != vidaAtual) {
					vidaAtual = tecAcabamento[i].tempoVida;
					s += "<tr><td colspan=\"7\"></td></tr>";
				}
				s += "<tr><td>"+
	 							AG.redondo(tecAcabamento[i].getAp())+"</td><td>"+
	 							AG.redondo(tecAcabamento[i].getVc_min())+"</td><td>"+
	 							AG.redondo(tecAcabamento[i].getFn())+"</td><td>"+
	 							AG.redondo(tecAcabamento[i].getRpm_max())+"</td><td>"+
	 							AG.redondo(tecAcabamento[i].getTempoPasse())+"</td><td>"+
	 							AG.redondo(tecAcabamento[i].getRugosidade())+"</td><td>"+
	 							AG.redondo(tecAcabamento[i].tempoVida)+"</td></tr>";
			}
		}
		s += "</TABLE>";

		//Recupera as tecnologias obtidas pelo AG para essa combinação de ferramentas
		try {
			//Percorre o vetor para achar os parâmetros do AG realizado na combinação de ferramentas que está selecionada pelo ComboBox
			for (int i = 0; i < ws.operacaoDeUsinagem.ferramentasAG.size(); i++) {
				int[] numeroDasFerramentas = ((int[])ws.operacaoDeUsinagem.ferramentasAG.elementAt(i));
				// Only runs whose tool indices equal both current combo selections are rendered.
				// If several entries match, each appends its own table.
				if (numeroDasFerramentas[0] == Otim_FerramentasComboBox1.getSelectedIndex() && numeroDasFerramentas[1] == Otim_FerramentasComboBox2.getSelectedIndex()) {
					TecnologiaDeUsinagem[][] tecUsiAG = (TecnologiaDeUsinagem[][])ws.operacaoDeUsinagem.tecnologiasAG.elementAt(i);
					// Each row's last technology is the finishing pass, so the roughing header
					// spans length-1 columns. Example: rows of 3 technologies give 2 roughing
					// columns and 1 finishing column.
					s += "<br><br><font color=blue size=5><b>Genetic Algorithm Results</b></font><TABLE width=\"100%\" border=\"1\"><tr><th colspan=\"2\"></th><th colspan=\""+(tecUsiAG[0].length-1)+"\">Rough Turning</th><th>Finish Turning</th></tr>";
					for (int j = 0; j < tecUsiAG.length; j++) {
						// A solution's total duration is the sum of tempoPasse over all of its
						// passes, finishing included.
						double tempo = 0;
						for (int k = 0; k < tecUsiAG[j].length; k++) {
							tempo += tecUsiAG[j][k].getTempoPasse();
						}
						s += "<tr><td>"+(j+1)+"</td><td>Machining Duration: "+AG.redondo(tempo)+"</td>";
						for (int k = 0; k < tecUsiAG[j].length; k++) {
							s += "<td>a<font size=1>p</font>: "+AG.redondo(tecUsiAG[j][k].getAp())+" (mm)<br>"+
									"V<font size=1>c</font>: "+tecUsiAG[j][k].getVc_min()+" (m/mm)<br>"+
									"f: "+tecUsiAG[j][k].getFn()+" (mm/rot)</td>";
						}
						s += "</tr>";
					}
					s += "</TABLE>";
				}
			}
		}catch (Exception e) {
			// An exception here only prints a trace; the HTML built so far is still shown below.
			e.printStackTrace();
		}

		this.Otim_TabelasEditorPane.setText(s);
		// Resets the caret to 0 so the scroll pane opens at the top of the new report.
		this.Otim_TabelasEditorPane.setCaretPosition(0);
		// Setting the viewport view is what actually displays the editor pane inside the scroll
		// pane.
		this.Otim_TabelasScrollPane.setViewportView(this.Otim_TabelasEditorPane);
	}

	/**
	 * Habilita os RadioButtons dos tempos de vida que podem ser selecionados
	 */
	public void atualizaTemposVida(TecnologiaDeUsinagem[] tecUsiDesbaste){
		// Every lifetime button is disabled first, so buttons enabled for a previous workingstep
		// do not stay enabled. Requires jbVidas from initComponents.
		for (int i = 0; i < tempoVida.length; i++) {
			jbVidas[i].setEnabled(false);
		}
		for (int i = 0; i < tecUsiDesbaste.length; i++) {
			for (int j = 0; j < tempoVida.length; j++) {
				// Example: a technology with lifetime 30 matches tempoVida[1] and enables the "30
				// min" button; lifetimes outside the table enable nothing.
				if (tecUsiDesbaste[i].tempoVida == tempoVida[j]) {
					jbVidas[j].setEnabled(true);
				}
			}
		}
	}

	/**
	 * Creates and lays out all components and wires the option listeners. Call it once, before
	 * otimizacao_atualiza or setOtimizacaoComponentsInitialState.
	 */
	public void initComponents()
	{
		Otim_BoxLayoutPanel = new JPanel();
		Otim_WorkingstepPanel = new JPanel();
		Otim_WorkingstepList = new JList();
		Otim_GridBagLayoutPanel = new JPanel();
		Otim_FeaturePanel = new JPanel();
		Otim_FeatureAreaLabel = new JLabel();
		Otim_FeatureOperacaoPanel = new JPanel();
		Otim_FerramentasPanel = new JPanel();
		Otim_FerramentasComboBox1 = new JComboBox();
		Otim_FerramentasComboBox2 = new JComboBox();
		Otim_FerramentasEditorPane = new JEditorPane("text/html","");
		Otim_FerramentasScrollPane = new JScrollPane();
		Otim_FerramentasBotaoBusca = new JButton("Obtain Machining Conditions");
		Otim_ParametrosPanel = new JPanel();
		Otim_ParametrosTempoRadioButton = new JRadioButton("Time");
		Otim_ParametrosTempoLabel = new JLabel("TempoLabel");
		Otim_ParametrosVidaRadioButton = new JRadioButton("Lifetime");
		Otim_ParametrosVidaLabel = new JLabel("VidaLabel");
		Otim_VidaPanel = new JPanel();
		Otim_ParametrosCustoRadioButton = new JRadioButton("Cost");
		Otim_ParametrosCustoLabel = new JLabel("CustoLabel");
		Otim_BotaoAGPanel = new JPanel();
		Otim_BotaoAGButton = new JButton("<html>Realize Genetic Algorithm</html>");
		Otim_TabelasEditorPane = new JEditorPane("text/html","");
		Otim_TabelasScrollPane = new JScrollPane();

		// The panel stacks vertically: the control strip on top and the tables scroll pane below
		// it.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		add(Otim_BoxLayoutPanel);
		Otim_BoxLayoutPanel.setLayout(new BoxLayout(Otim_BoxLayoutPanel, BoxLayout.Y_AXIS));
		Otim_BoxLayoutPanel.setMinimumSize(new Dimension(900, 300));
		Otim_BoxLayoutPanel.setMaximumSize(new Dimension(6000, 600));

		Otim_BoxLayoutPanel.add(Otim_WorkingstepPanel);

		Otim_WorkingstepPanel.add(new JLabel("Workingstep"), BorderLayout.WEST);

		// Horizontal wrap with one visible row lays the workingstep numbers out side by side in a
		// single strip.
		Otim_WorkingstepList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		Otim_WorkingstepList.setVisibleRowCount(1);

		Otim_WorkingstepPanel.add(Otim_WorkingstepList, BorderLayout.CENTER);
		Otim_WorkingstepPanel.setMaximumSize(new Dimension(1200, 80));
		Otim_BoxLayoutPanel.add(Otim_GridBagLayoutPanel);

		Otim_GridBagLayoutPanel.setLayout(new GridBagLayout());

		// Grid columns: feature drawing in 0–1, tools in 2–3, options in 4–5, and the
		// genetic-algorithm button in 6.
		Otim_GridBagLayoutPanel.add(Otim_FeaturePanel, new GridBagConstraints(0, 0, 2, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		Otim_FeaturePanel.setLayout(new BoxLayout(Otim_FeaturePanel, BoxLayout.Y_AXIS));
		Otim_FeaturePanel.setMaximumSize(new Dimension(330, 800));
		Otim_FeaturePanel.setBorder(new TitledBorder("Feature and Operation"));

		// A blank white image the same size as the feature drawing reserves the drawing's space
		// before any workingstep is chosen.
		BufferedImage buff = new BufferedImage(320,240,BufferedImage.TYPE_INT_RGB);
		Graphics g = buff.getGraphics();
		g.setColor(Color.white);
		g.fill3DRect(0,0,320,240,true);
		Otim_FeatureAreaLabel.setIcon(new ImageIcon(buff));
		Otim_FeaturePanel.add(Otim_FeatureAreaLabel);
		// Placeholder text; otimizacao_atualiza fetches this label as component 0 and overwrites
		// it, so it must stay the first child.
		Otim_FeatureOperacaoPanel.add(new JLabel("<html>Operation<br>Type<br>info</html>"));
		Otim_FeaturePanel.add(Otim_FeatureOperacaoPanel);

		Otim_GridBagLayoutPanel.add(Otim_FerramentasPanel, new GridBagConstraints(2, 0, 2, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		Otim_FerramentasPanel.setBorder(new TitledBorder("Tools"));
		Otim_FerramentasPanel.setMaximumSize(new Dimension(220, 800));
		Otim_FerramentasPanel.setLayout(new BoxLayout(Otim_FerramentasPanel, BoxLayout.Y_AXIS));

		Otim_FerramentasPanel.add(Otim_FerramentasComboBox1);
		Otim_FerramentasPanel.add(Otim_FerramentasComboBox2);

		Otim_FerramentasPanel.add(Otim_FerramentasScrollPane);
		Otim_FerramentasScrollPane.setPreferredSize(new Dimension(160, 160));
		Otim_FerramentasScrollPane.setMinimumSize(new Dimension(120, 80));
		Otim_FerramentasScrollPane.setFocusable(true);
		Otim_FerramentasScrollPane.setAutoscrolls(true);
		// The editor pane is shown only after the update methods call setViewportView; adding it
		// directly does not make it the viewport view.
		Otim_FerramentasScrollPane.add(Otim_FerramentasEditorPane);
		Otim_FerramentasEditorPane.setEditable(false);

		Otim_FerramentasPanel.add(Otim_FerramentasBotaoBusca);

		Otim_GridBagLayoutPanel.add(Otim_ParametrosPanel, new GridBagConstraints(4, 0, 2, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		Otim_ParametrosPanel.setBorder(new TitledBorder("Options"));

		Otim_ParametrosPanel.setMinimumSize(new Dimension(220, 120));
		Otim_ParametrosPanel.setMaximumSize(new Dimension(220, 600));
		Otim_ParametrosPanel.setLayout(new BoxLayout(Otim_ParametrosPanel, BoxLayout.Y_AXIS));

		// The group makes Time, Lifetime and Cost mutually exclusive.
		ButtonGroup grupo = new ButtonGroup();
		grupo.add(Otim_ParametrosTempoRadioButton);
		grupo.add(Otim_ParametrosVidaRadioButton);
		grupo.add(Otim_ParametrosCustoRadioButton);

		Otim_ParametrosPanel.add(Otim_ParametrosTempoRadioButton);
		Otim_ParametrosPanel.add(Otim_ParametrosVidaRadioButton);
		Otim_ParametrosPanel.add(Otim_ParametrosCustoRadioButton);
		Otim_VidaPanel.setBorder(new TitledBorder("Tool Lifetime"));
		// One button per tempoVida entry, all in their own group, so at most one lifetime is
		// selected.
		jbVidas = new JRadioButton[tempoVida.length];
		ButtonGroup grupoVida = new ButtonGroup();
		for (int i = 0; i < tempoVida.length; i++) {
			jbVidas[i] = new JRadioButton(tempoVida[i]+" min");
			grupoVida.add(jbVidas[i]);
			Otim_VidaPanel.add(jbVidas[i]);
		}
		// Choosing Lifetime shows Otim_VidaPanel; choosing Time or Cost hides it.
		Otim_ParametrosVidaRadioButton.addActionListener(new ParametrosVidaRadioButtonListener());
		Otim_ParametrosTempoRadioButton.addActionListener(new ParametrosTempoRadioButtonListener());
		Otim_ParametrosCustoRadioButton.addActionListener(new ParametrosCustoRadioButtonListener());

		Otim_GridBagLayoutPanel.add(Otim_BotaoAGPanel, new GridBagConstraints(6, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		Otim_BotaoAGPanel.setLayout(new BoxLayout(Otim_BotaoAGPanel, BoxLayout.Y_AXIS));
		// The blank label and vertical glue push the genetic-algorithm button towards the bottom
		// of its column.
		Otim_BotaoAGPanel.add(new JLabel("            "));
		Otim_BotaoAGPanel.add(Box.createVerticalGlue());
		Otim_BotaoAGPanel.setMaximumSize(new Dimension(100, 800));
		Otim_BotaoAGPanel.setMinimumSize(new Dimension(100, 80));
		Otim_BotaoAGPanel.add(Otim_BotaoAGButton);

		add(Otim_TabelasScrollPane, BorderLayout.CENTER);
		Otim_TabelasScrollPane.setPreferredSize(new Dimension(650, 150));
		Otim_TabelasScrollPane.setMinimumSize(new Dimension(600, 120));
		Otim_TabelasScrollPane.setFocusable(true);
		Otim_TabelasScrollPane.setAutoscrolls(true);
		// As with the tool pane, the tables become visible only through setViewportView in the
		// update methods.
		Otim_TabelasScrollPane.add(Otim_TabelasEditorPane);
		Otim_TabelasEditorPane.setEditable(false);

	}
	/**
	 * Atualiza os dados da aba de otimização para indicar as informações do workingstep selecionado
	 */
	public void otimizacao_atualiza(final WorkingstepData wsData, final DadosDoProjeto dadosDoProjeto) {
		// Kept final so the anonymous combo listeners below can capture the current operation.
		final Workingstep ws = wsData.ws;
		final OperacaoDeUsinagem opTmp = ws.operacaoDeUsinagem;

		//Atualiza o desenho ao centro da aba de otimização
		atualizaDesenhoDaFeature(ws);

		//Atualiza informações a respeito de operação e feature, e  lista de ferramentas
		JLabel label = (JLabel)Otim_FeatureOperacaoPanel.getComponents()[0];
		// Relies on component 0 of Otim_FeatureOperacaoPanel being the JLabel added in
		// initComponents.
		label.setText("<html>Operation: "+opTmp.getStringTipo()+"<br>Feature: "+ws.featureDeUsinagem.getStringTipo()+"</html>");
		// Both combos are emptied first, so items from the previous workingstep never mix with the
		// new list.
		if (Otim_FerramentasComboBox1.getItemCount() > 0) {
			Otim_FerramentasComboBox1.removeAllItems();
		}
		if (Otim_FerramentasComboBox2.getItemCount() > 0) {
			Otim_FerramentasComboBox2.removeAllItems();
		}
		String sTmp = "";
		//Se houver ferramentas disponíveis para a operação a ComboBox correspondente é habilitada e é buscada a ferramenta atribuida anteriormente se tiver sido atribuída
		if (opTmp.ferramentasCicloOpcionais != null) {
			// A null option array disables that combo and the search button. Because finishing is
			// checked second, the button stays enabled only if finishing options exist.
			Otim_FerramentasComboBox1.setEnabled(true);
			Otim_FerramentasBotaoBusca.setEnabled(true);
			for (int i = 0; i < opTmp.ferramentasCicloOpcionais.length; i++) {
				if (opTmp.ferramentasCicloOpcionais[i] instanceof FerramentaAbstrata) {
					sTmp = ((FerramentaAbstrata)opTmp.ferramentasCicloOpcionais[i]).toString();
					// Each entry is its 1-based position followed by the slice of the tool's
					// toString from character 17 up to the first comma; i = 0 gives the prefix "1.
					// ".
					Otim_FerramentasComboBox1.addItem((i+1)+". "+sTmp.substring(17, sTmp.indexOf(',')));
				}else if (opTmp.ferramentasCicloOpcionais[i] instanceof FerramentaUtilizada) {
					sTmp = ((FerramentaUtilizada)opTmp.ferramentasCicloOpcionais[i]).toString();
					Otim_FerramentasComboBox1.addItem((i+1)+". "+sTmp.substring(17, sTmp.indexOf(',')));
				}

				if (opTmp.ferramentaCicloEscolhida != null) {
					if (opTmp.ferramentaCicloEscolhida == opTmp.ferramentasCicloOpcionais[i]) {
						// Re-selects the tool chosen earlier, compared by identity, so the
						// selection survives switching between workingsteps.
						Otim_FerramentasComboBox1.setSelectedIndex(i);
					}
				}
			}
			sTmp = "";
			// Removes the first registered listener, the one attached by a previous call, so
			// selections write only into the current operation.
			if (Otim_FerramentasComboBox1.getActionListeners().length > 0) {
				Otim_FerramentasComboBox1.removeActionListener(Otim_FerramentasComboBox1.getActionListeners()[0]);
			}
			Otim_FerramentasComboBox1.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					// Component.toString includes "invalid" while the combo box is not valid, and
					// such events are ignored.
					if(ae.getSource().toString().indexOf("invalid") == -1)
					{
						// Stores the chosen tool back into the operation; a later redraw of this
						// workingstep preselects it.
						opTmp.ferramentaCicloEscolhida = opTmp.ferramentasCicloOpcionais[Otim_FerramentasComboBox1.getSelectedIndex()];
						atualizaFerramentasJEditorPane(opTmp);
						try {
							// setCaretPosition can throw for a position outside the text, so any
							// failure is only printed.
							Otim_FerramentasEditorPane.setCaretPosition(0);
						}catch(Exception ex) {
							ex.printStackTrace();
						}
						Otim_FerramentasScrollPane.setViewportView(Otim_FerramentasEditorPane);
					}
				}
			});
		}else{
			Otim_FerramentasComboBox1.setEnabled(false);
			Otim_FerramentasBotaoBusca.setEnabled(false);
		}
		if (opTmp.ferramentasAcabamentoOpcionais != null) {
			Otim_FerramentasComboBox2.setEnabled(true);
			Otim_FerramentasBotaoBusca.setEnabled(true);
			for (int i = 0; i < opTmp.ferramentasAcabamentoOpcionais.length; i++) {
				if (opTmp.ferramentasAcabamentoOpcionais[i] instanceof FerramentaAbstrata) {
					sTmp = ((FerramentaAbstrata)opTmp.ferramentasAcabamentoOpcionais[i]).toString();
					Otim_FerramentasComboBox2.addItem((i+1)+". "+sTmp.substring(17, sTmp.indexOf(',')));
				}else if (opTmp.ferramentasAcabamentoOpcionais[i] instanceof FerramentaUtilizada) {
					sTmp = ((FerramentaUtilizada)opTmp.ferramentasAcabamentoOpcionais[i]).toString();
					Otim_FerramentasComboBox2.addItem((i+1)+". "+sTmp.substring(17, sTmp.indexOf(',')));
				}
				if (opTmp.ferramentaAcabamentoEscolhida != null) {
					if (opTmp.ferramentaAcabamentoEscolhida == opTmp.ferramentasAcabamentoOpcionais[i]) {
						Otim_FerramentasComboBox2.setSelectedIndex(i);
					}
				}
			}
			if (Otim_FerramentasComboBox2.getActionListeners().length > 0) {
				Otim_FerramentasComboBox2.removeActionListener(Otim_FerramentasComboBox2.getActionListeners()[0]);
			}
			Otim_FerramentasComboBox2.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					if(ae.getSource().toString().indexOf("invalid") == -1)
					{
						opTmp.ferramentaAcabamentoEscolhida = opTmp.ferramentasAcabamentoOpcionais[Otim_FerramentasComboBox2.getSelectedIndex()];
						atualizaFerramentasJEditorPane(opTmp);
						try {
							// Keeps the view near the finishing section: a caret below 300 goes to
							// the top, otherwise it moves to half its position plus 60. Example:
							// caret 400 becomes 260.
							Otim_FerramentasEditorPane.setCaretPosition(Otim_FerramentasEditorPane.getCaretPosition()<300?0:Otim_FerramentasEditorPane.getCaretPosition()/2+60);
						}catch(Exception ex) {
							ex.printStackTrace();
						}
						Otim_FerramentasScrollPane.setViewportView(Otim_FerramentasEditorPane);
					}
				}
			});
		}else{
			Otim_FerramentasComboBox2.setEnabled(false);
			Otim_FerramentasBotaoBusca.setEnabled(false);
		}

		// Fills the tool pane once for the preselected tools, because preselection above does not
		// go through this call.
		atualizaFerramentasJEditorPane(opTmp);
		Otim_FerramentasScrollPane.setViewportView(Otim_FerramentasEditorPane);

		//Desabilita as opções do lado direito até que as tabelas sejam atualizadas
		Otim_ParametrosTempoRadioButton.setEnabled(false);
		Otim_ParametrosVidaRadioButton.setEnabled(false);
		Otim_ParametrosCustoRadioButton.setEnabled(false);

		//Atualiza as tabelas de condições de usinagem
		if (Otim_FerramentasComboBox1.getSelectedIndex() > -1 && Otim_FerramentasComboBox2.getSelectedIndex() > -1 && ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo.length > 0 && ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento.length > 0 && ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[Otim_FerramentasComboBox1.getSelectedIndex()] != null && ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[Otim_FerramentasComboBox2.getSelectedIndex()] != null) {
			System.out.println("Atualizar\u00e1 as tabelas de tecnologias de acordo com as ferramentas selecionadas");
			try {
				atualizaTabelas(ws,ws.operacaoDeUsinagem.ferramentasCicloOpcionais[Otim_FerramentasComboBox1.getSelectedIndex()],ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[Otim_FerramentasComboBox1.getSelectedIndex()],ws.operacaoDeUsinagem.ferramentasAcabamentoOpcionais[Otim_FerramentasComboBox2.getSelectedIndex()],ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[Otim_FerramentasComboBox2.getSelectedIndex()]);
				// After a successful build, Time is selected and Lifetime is enabled; Cost stays
				// disabled.
				Otim_ParametrosTempoRadioButton.setEnabled(true);
				Otim_ParametrosTempoRadioButton.setSelected(true);
				Otim_ParametrosVidaRadioButton.setEnabled(true);
				Otim_ParametrosCustoRadioButton.setEnabled(false);
				// Lifetime buttons follow the roughing technologies of the selected roughing tool.
				atualizaTemposVida(ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[Otim_FerramentasComboBox1.getSelectedIndex()]);
			}catch (Exception e) {
				// Any failure while building leaves the tables empty instead of showing stale
				// content.
				Otim_TabelasEditorPane.setText("");
				Otim_TabelasScrollPane.setViewportView(Otim_TabelasEditorPane);
			}
		}else{
			try {
				// Only a console diagnostic; the empty catch ignores failures, such as a null
				// technology array, raised while composing the message.
				System.out.println("N\u00e3o haver\u00e1 atualiza\u00e7\u00e3o das tabelas de tecnologias.\nMotivo:"+
						(Otim_FerramentasComboBox1.getSelectedIndex()<0?"\nComboBox1 sem ferramenta selecionada":"")+
						(Otim_FerramentasComboBox2.getSelectedIndex()<0?"\nComboBox2 sem ferramenta selecionada":"")+
						(ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo.length<=0?"\nTecnologiasDeUsinagemCiclo n\u00e3o preenchidas":"")+
						(ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento.length<=0?"\nTecnologiasDeUsinagemAcabamento n\u00e3o preenchidas":""));
			}catch (Exception e){}
			Otim_TabelasEditorPane.setText("");
			Otim_TabelasScrollPane.setViewportView(Otim_TabelasEditorPane);
		}

		try {
			// Indexing [0] throws when the button has no listener yet, and that case is
			// deliberately ignored.
			Otim_FerramentasBotaoBusca.removeActionListener(Otim_FerramentasBotaoBusca.getActionListeners()[0]);
		}catch (Exception e) {
		}
		//Adiciona o "ActionListener" do botão de busca de condições de usinagem
		Otim_FerramentasBotaoBusca.addActionListener(new BuscaDeTecnologiasListener(this, ws, dadosDoProjeto));
		if (Otim_BotaoAGButton.getActionListeners().length > 0) {
			Otim_BotaoAGButton.removeActionListener(Otim_BotaoAGButton.getActionListeners()[0]);
		}
		//Adiciona o "ActionListener" para o botão que chama o AG
		Otim_BotaoAGButton.addActionListener(new ExecutaAGListener(this, ws, dadosDoProjeto, opTmp));

	}

	//Cria a lista de workingsteps iniciais
	public void setOtimizacaoComponentsInitialState(Vector grupos)
	{
		// grupos is a Vector of Vectors; the workingstep count is the sum of the inner sizes.
		int numWorkingsteps = 0;
		for (int i = 0; i < grupos.size(); i++ )
		{
			Vector grupo = (Vector)grupos.elementAt(i);
			numWorkingsteps += grupo.size();
		}

		//Criando nomes para os WorkingSteps
		Integer [] lista = new Integer[numWorkingsteps];

		for ( int i = 0; i < numWorkingsteps; i++ )
		{
			// Workingsteps are labelled 1 to n. Example: groups of sizes 2 and 3 give the labels 1
			// to 5; an empty grupos leaves the list empty.
			lista[i] = new Integer(i+1);
		}

		// Preenche a lista com nomes
		Otim_WorkingstepList.setListData(lista);
	}
	/**
	 * Hides the lifetime panel when Cost is chosen.
	 */
	private class ParametrosCustoRadioButtonListener
		implements ActionListener
	{
		public void actionPerformed(ActionEvent e) {
			// Container.remove does nothing if the panel is not currently a child, so repeated
			// clicks are harmless.
			Otim_ParametrosPanel.remove(Otim_VidaPanel);
			Otim_ParametrosPanel.revalidate();
			System.out.println("Removeu!");
			// validate recomputes the layout and repaint redraws, so the removal shows at once.
			Otim_ParametrosPanel.validate();
			repaint();
		}
	}
	private class ParametrosTempoRadioButtonListener
		implements ActionListener
	{
		public void actionPerformed(ActionEvent e) {
			// Time also hides the lifetime panel, relayouting and repainting the same way.
			Otim_ParametrosPanel.remove(Otim_VidaPanel);
			System.out.println("Removeu!");
			Otim_ParametrosPanel.validate();
			repaint();
		}
	}
	private class ParametrosVidaRadioButtonListener
		implements ActionListener
	{
		public void actionPerformed(ActionEvent e) {
			// Re-adding a panel that is already a child moves it instead of duplicating it, so
			// repeated Lifetime clicks keep a single copy at the end.
			Otim_ParametrosPanel.add(Otim_VidaPanel);
			System.out.println("Adicionou!");
			Otim_ParametrosPanel.validate();
			repaint();
		}
	}
}
