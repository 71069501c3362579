package graph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import welnetor.WorkingstepData;

/**
 * Elemento Setup.
 *
 */
public class GraphSetup extends GraphElement {
	/**
	 * Null until makeLine, an add method or setLine sets it; draw, findPoint, setOrigin and the
	 * others use it without a check.
	 */
	public GraphLine line = null;
	private int internalWidth;
	private int number = 0;
    private int boxWidth;
    private int rectHeight;
	private int rectWidth;
    /**
     * Construtor
     * @param num Numero do setup
     * @param armazenador Armazenador
     */
	public GraphSetup(int num, Vector armazenador){
	    this.internalWidth = 0;
	    this.boxWidth = 100;
		this.rectHeight = 50;
		// The rectangle is 20 narrower than the box, so 10 units of connector show on each side.
		this.rectWidth = 80;
		this.type = GraphElement.SETUP;
		this.number = num;
        // Builds the line straight away, so armazenador must not be empty.
        this.makeLine(armazenador);
	}

	/**
	 * Construtor
	 * @param num Numero do setup
	 */
	public GraphSetup(int num){
		this.internalWidth = 0;
		this.boxWidth = 100;
		this.rectHeight = 50;
		this.rectWidth = 80;
		this.type = GraphElement.SETUP;
		this.number = num;
	}

	/**
	 * Adiciona um novo elemento
	 * @param geTmp elemento a adicionar
	 */
	public void addGraphElement(GraphElement geTmp) {
		if (this.line == null){
			this.line = new GraphLine();
		}
		this.line.add(geTmp);
	}

	/**
	 * Adiciona um novo workingstep
	 * @param gw workingstep a ser adicionado
	 */
	public void addWorkingstep(GraphWorkingstep gw) {
		if (this.line == null){
			this.line = new GraphLine();
		}
		this.line.add(gw);
	}

	/**
	 * Desenha a estrutura da linha em um Graphic g
	 * @param g Graphic interface
	 */
	public void draw(Graphics g) {
		Graphics2D g2d = (Graphics2D)g;
		Color oldColor = g2d.getColor();
		int iCenterX = this.getOriginX() + this.boxWidth / 2;
		int iCenterY = this.getOriginY() + this.height / 2;
		// Example: origin x 0, boxWidth 100, internalWidth 300 gives iCenterX 50 and fCenterX 450.
		int fCenterX = iCenterX + this.internalWidth + this.boxWidth;
		int fCenterY = iCenterY;
		g2d.setStroke(new BasicStroke(2.0f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
		g2d.setBackground (Color.WHITE);
        g2d.setRenderingHint (RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setRenderingHint (RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		// Linha de entrada //
		g2d.setColor(Color.BLACK);
		// The entry line spans the whole left box; the rectangle filled next covers its middle.
		g2d.drawLine((iCenterX - this.boxWidth / 2), iCenterY, (iCenterX + this.boxWidth / 2) , iCenterY);
		// Desenha o retangulo inicial //
		g2d.setPaint(Color.WHITE);
		g2d.fill(new RoundRectangle2D.Double(iCenterX - this.rectWidth / 2,
				iCenterY - this.rectHeight / 2,
				this.rectWidth, this.rectHeight,
				this.rectWidth/4, this.rectHeight/4));
		g2d.setPaint(Color.BLACK);
		g2d.draw(new RoundRectangle2D.Double(iCenterX - this.rectWidth / 2,
				iCenterY - this.rectHeight / 2,
				this.rectWidth, this.rectHeight,
				this.rectWidth/4, this.rectHeight/4));
		g2d.setColor(Color.BLACK);
	    Font f1 = new Font("Arial", Font.BOLD, 16);
		g2d.setFont(f1);
		g2d.drawString("Setup" + this.number, iCenterX - 26, iCenterY - 3);
		g2d.drawString("Inicio", iCenterX - 20, iCenterY + 13);
		// Desenha as linhas internamente //
		this.line.draw(g2d);
		// Desenha a finalizacao da estrutura da linha //
		// Linha de saida //
		g2d.setColor(Color.BLACK);
		g2d.drawLine((fCenterX - this.boxWidth / 2), fCenterY, (fCenterX + this.boxWidth / 2) , fCenterY);
	 	// Desenha o retangulo final //
		g2d.setPaint(Color.WHITE);
		g2d.fill(new RoundRectangle2D.Double(fCenterX - this.rectWidth / 2,
				fCenterY - this.rectHeight / 2,
				this.rectWidth, this.rectHeight,
				this.rectWidth/4, this.rectHeight/4));
		g2d.setPaint(Color.BLACK);
		g2d.draw(new RoundRectangle2D.Double(fCenterX - this.rectWidth / 2,
				fCenterY - this.rectHeight / 2,
				this.rectWidth, this.rectHeight,
				this.rectWidth/4, this.rectHeight/4));
		g2d.setColor(Color.BLACK);
		Font f2 = new Font("Arial", Font.BOLD, 16);
		g2d.setFont(f2);
		g2d.drawString("Setup" + this.number, fCenterX - 26, fCenterY - 3);
		g2d.drawString("Fim", fCenterX - 12, fCenterY + 13);
		g2d.setColor(oldColor);
	}

	/**
	 * Procura um determinado ponto dentro do setup
	 * @param x Coordenada x
	 * @param y Coordenada y
	 * @return indice Indice do workingstep (Nodo Folha)
	 */
	public int findPoint(int x, int y, boolean highlight){
		int inicioX = this.line.getOriginX();
		int inicioY = this.line.getOriginY();
		// Determine a label extrema direita
		int fimX = inicioX + this.internalWidth;
		int fimY = inicioY + this.getHeight();
		int indice = -1;
		// Strict bounds over the line area only; clicks on the boxes or borders return -1 without
		// reaching the line.
		if (x > inicioX && x < fimX && y > inicioY && y < fimY){
			indice = this.line.findPoint(x, y, highlight);
		}
		return indice;
	}

	/**
	 * Retorna a altura atual total da linha
	 * @return altura Altura da linha
	 */
	public int getHeight(){
		if (this.height == 0){
			System.out.println("GraphSetup.getHeight: Comprimento interno nulo!!!");
		}
		return this.height;
	}

	/**
	 * Retorna o comprimento interno da linha
	 * @return Comprimento interno
	 */
	public int getInternalWidth(){
		if (this.internalWidth == 0){
			System.out.println("GraphSetup.getInternalWidth: Comprimento interno nulo!!!");
		}
		return this.internalWidth;
	}

	/**
	 * Retorna a linha contida
	 * @return linha
	 */
	public GraphLine getLine() {
		return this.line;
	}

	/**
	 * Retorna o numero máximo de workingsteps para a linha contida neste setup
	 * @return numero maximo de workingsteps
	 */
	public int getMaximumNumberOfWorkingsteps() {
		return this.line.getMaximumNumberOfWorkingsteps();
	}

	/**
	 * Retorna um nodo para montar a arvore que representa esta hierarquia
	 * @return nodo
	 */
	public DefaultMutableTreeNode getNode() {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode("Setup " + this.number);
		node.add(new DefaultMutableTreeNode("X: " + this.x));
		node.add(new DefaultMutableTreeNode("Y: " + this.y));
		node.add(new DefaultMutableTreeNode("Width: " + this.width));
		node.add(new DefaultMutableTreeNode("Height: " + this.height));
		node.add(new DefaultMutableTreeNode("Internal Width: " + this.internalWidth));
		node.add(this.line.getNode());
		return node;
	}

	/**
	 * Retorna o numero do setup para gerar o nome
	 * @return numero
	 */
	public int getNumber() {
		return this.number;
	}

	/**
	 * Retorna a largura atual total da linha
	 * @return largura Largura da linha
	 */
	public int getWidth() {
		if (this.width == 0){
			System.out.println("GraphSetup.getWidth: Comprimento interno nulo!!!");
		}
		return this.width;
	}

	/**
	 * Retorna a sequencia de possibilidades reais resultando do algorito sem filtro
	 * @return sequencia da linha contida
	 */
	public Vector getWorkingstepIndexSequence() {
		return (Vector)this.line.getWorkingstepIndexSequence().firstElement();
	}

	/**
	 * Determina se é selecionada
	 * @return verdadeiro se a linha contida estiver selecionada
	 */
	public boolean isHighlighted() {
		return this.line.isHighlighted();
	}

	/**
	 * Cria a linha do setup. Esse linha é uma representação da árvore.
	 */
	public void makeLine(Vector armazenador) {
		this.line = new GraphLine();
		for (int i = 0; i < armazenador.size(); i++) {
			WorkingstepData wsdTmp = (WorkingstepData)armazenador.elementAt(i);
			// Adiciona possibilidades //
			for (int j = 0; wsdTmp.filhos != null && j < wsdTmp.filhos.size(); j++){
				WorkingstepData wsdTmp2 = (WorkingstepData)wsdTmp.filhos.elementAt(j);
				System.out.println("\t" + wsdTmp2.getIndice());
			}
		}
		// The top level holds one alternative per entry of armazenador; a single entry becomes a
		// plain workingstep instead of an OR.
		int size = armazenador.size();
		if (size != 1){
			// Se existe mais de um, cria um gor
			GraphOr orTmp = new GraphOr();
			for (int i = 0; i < size; i++){
				WorkingstepData wsdTmp = (WorkingstepData)armazenador.elementAt(i);
				GraphLine lineTmp = new GraphLine();
				lineTmp.add(new GraphWorkingstep(wsdTmp.indice));
				orTmp.addLine(lineTmp);
			}
			this.line.add(orTmp);
		}else{
			// Adiciona diretamente o workingstep
			this.line.add(new GraphWorkingstep((((WorkingstepData)armazenador.elementAt(0)).indice)));
		}
		// From here only the first entry's chain is followed, one level per element of the line;
		// the children of other entries add nothing. Each filhos must be null or non-empty,
		// because an empty one makes elementAt(0) throw.
		WorkingstepData wsdAtual = (WorkingstepData)armazenador.elementAt(0);
		while (wsdAtual.filhos != null){
			// Several children become an OR whose lines each hold one workingstep.
			if (wsdAtual.filhos.size() != 1){
				// Se existe mais de um, cria um gor
				GraphOr orTmp = new GraphOr();
				for (int i = 0; i < wsdAtual.filhos.size(); i++){
					WorkingstepData wsdTmp = (WorkingstepData)wsdAtual.filhos.elementAt(i);
					GraphLine lineTmp = new GraphLine();
					lineTmp.add(new GraphWorkingstep(wsdTmp.indice));
					orTmp.addLine(lineTmp);
				}
				this.line.add(orTmp);
			}else{
				// Adiciona diretamente o workingstep
				this.line.add(new GraphWorkingstep((((WorkingstepData)wsdAtual.filhos.elementAt(0)).indice)));
			}
			wsdAtual = ((WorkingstepData)wsdAtual.filhos.elementAt(0));
		}

	}

	/**
	 * Organiza a parte interna do setup.
	 * Obs: O comprimento interno indica o quanto crescerá o grafico
	 */
	public void organize() {
		// Without a line the sizes keep their previous values.
		if (this.line != null){
			// Organiza as linhas que compõem este setup
			this.line.organize();

			// Atribui comprimentos e altura a partir da linha contida
			this.internalWidth = this.line.getWidth();
			// The two boxes add 2 * boxWidth, 200 in total, to the internal width.
			this.width = this.internalWidth + (this.boxWidth * 2);
			this.height = this.line.getHeight();
		}

	}

	/**
	 * Aumenta a altura da estrutura da linha
	 * @param h Altura que se deseja aumentar
	 */
	public void setHeight(int h) {
		if (h > this.height){
			// The whole height goes to the line; the boxes sit on its vertical middle.
			this.line.setHeight(h);
			this.height = h;
		}else if (h != this.height){
			System.out.println("GraphSetup.setHeight: Altura nao permitida!");
		}
	}

	/**
	 * Atribui um valor a propriedade highlight
	 */
	public void setHighlight(boolean x) {
		this.line.setHighlight(x);
	}

	/**
	 * Atribui um valor para o comprimento interno desta linha
	 * @param iw Largura desejada
	 * @return Flag que indica se a operacao foi efetuada
	 */
	public boolean setInternalWidth(int iw) {
		// Accepted only when strictly larger than the current internal width.
		if (iw > this.internalWidth){
			this.line.setWidth(iw);
			this.internalWidth = iw;
			return true;
		}
		System.out.println("GraphSetup.setInternalWidthWidth: Comprimento nao permitida!");
		return false;
	}

	/**
	 * Atribui uma linha
	 * @param line linha a atribuir
	 */
	public void setLine(GraphLine line) {
		this.line = line;
	}

	/**
	 * Atribui um número ao setup
	 * @param num numero a atribuir
	 */
	public void setNumber(int num) {
		this.number = num;
	}

	/**
	 * Determina a origem desta linha
	 * @param x Nova coordenada x
	 * @param y Nova coordenada y
	 */
	public void setOrigin(int x, int y) {
		this.x = x;
		this.y = y;
		// The line starts one box width right of the origin.
		this.line.setOrigin(this.x + this.boxWidth, this.y);
	}

	/**
	 * Determina a sequencia de possibilidades reais resultando do algorito sem filtro
	 * @param sequencia sequencia
	 */
	public void setPossibility(int[][] sequencia) {
		this.line.setPossibility(sequencia);
	}

	/**
	 * Muda a largura desta linha
	 * @param w Largura desejada
	 */
	public void setWidth(int w) {
		// Example: w 500 gives an internal width of 300; if that is refused, width is left
		// unchanged.
		int internalWidthTmp = w - (2 * this.boxWidth);
		if (this.setInternalWidth(internalWidthTmp)){
			this.width = w;
		}else{
			System.out.println("GraphSetup.setWidth: Comprimento nao permitida!");
		}
	}

	/**
	 * Verifica se existe uma possibilidade selecionada
	 * @return verdadeiro se for encontrado
	 */
	public boolean verifyIfIsEmpty() {
		return this.line.isHighlighted();
	}

}// End Class
