package graph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Elemento GraphOR
 *
 */
public class GraphOr extends GraphElement {
	/**
	 * Stays null until the first addLine; almost every method reads lines.size(), so at least one
	 * line must be added before drawing, organizing or hit-testing.
	 */
	public Vector lines;
	private int diameterOfCircle;
	private int boxWidth;
    /**
     * Index into lines of the branch currently chosen, or -1 when none is; findPoint lets only
     * this branch react to clicks.
     */
    private int lineActivated;
    /**
     * Only grows: setInternalWidth rejects any value not strictly larger than this one.
     */
    private int internalWidth = 0;
	   /**
	    * Construtor
	    */

	public GraphOr(){
		this.diameterOfCircle = 50;
		this.boxWidth = 60;
		this.lineActivated = -1;
		this.type = GraphElement.OR;
	}

	/**
	 * Adiciona uma nova linha
	 * @param lineTmp linha a ser adicionada
	 */
	public void addLine(GraphLine lineTmp){
		if (this.lines == null){
			this.lines = new Vector();
		}
		this.lines.add(lineTmp);
	}

	/**
	 * Desenha a estrutura da linha em um Graphic g
	 * @param g Graphic interface
	 */
	public void draw(Graphics g) {
		Graphics2D g2d = (Graphics2D)g;
		Color oldColor = g2d.getColor();
		// Centres of the start and end circles. Example: origin x 100, boxWidth 60, internalWidth
		// 200 gives iCenterX 130 and fCenterX 390, the middle of the right-hand box.
		int iCenterX = this.getOriginX() + this.boxWidth / 2;
		int iCenterY = this.getOriginY() + this.height / 2;
		int fCenterX = iCenterX + this.internalWidth + this.boxWidth;
		int fCenterY = iCenterY;
		g2d.setStroke(new BasicStroke(2.0f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
		g2d.setBackground (Color.WHITE);
        g2d.setRenderingHint (RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setRenderingHint (RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		// Desenha as linhas internamente //
		for(int i = 0; i < this.getNumberOfLines(); i++){
			GraphLine lineTmp = (GraphLine)this.lines.elementAt(i);
			// Linha na parte superior //
			g2d.setColor(Color.BLACK);
			g2d.drawLine(iCenterX, iCenterY, lineTmp.getOriginX(), lineTmp.getOriginY() + lineTmp.getHeight() / 2);
			// Desenha a linha //
			lineTmp.draw(g2d);
			// Linha na parte inferior //
			g2d.setColor(Color.BLACK);
			g2d.drawLine(lineTmp.getOriginX() + lineTmp.getWidth(), lineTmp.getOriginY() + lineTmp.getHeight() / 2, fCenterX, fCenterY);
		}
		// Desenha o circulo inicial //
		// Linha de entrada //
		g2d.setColor(Color.BLACK);
		// Drawn before the circle fill, so only the part outside the circle stays visible.
		g2d.drawLine(this.getOriginX(), iCenterY, iCenterX, iCenterY);
		// Circulo central //
		g2d.setPaint(Color.WHITE);
		g2d.fill(new Ellipse2D.Double(iCenterX - this.diameterOfCircle / 2,
									  iCenterY - this.diameterOfCircle / 2,
									  this.diameterOfCircle, this.diameterOfCircle));
		g2d.setPaint(Color.BLACK);
		g2d.draw(new Ellipse2D.Double(iCenterX - this.diameterOfCircle / 2,
									  iCenterY - this.diameterOfCircle / 2,
									  this.diameterOfCircle, this.diameterOfCircle));
	    g2d.setColor(Color.BLACK);
		Font f = new Font("Arial", Font.BOLD, 32);
		g2d.setFont(f);
		g2d.drawString("|", iCenterX - 4, iCenterY + 9);
		// Desenha a finalização da estrutura da linha //
		g2d.setColor(Color.BLACK);
		g2d.drawLine(fCenterX, fCenterY, fCenterX + this.boxWidth / 2, fCenterY);
		// Circulo externo //
		g2d.setPaint(Color.WHITE);
		g2d.fill(new Ellipse2D.Double(fCenterX - this.diameterOfCircle / 2,
  									  fCenterY - this.diameterOfCircle / 2,
									  this.diameterOfCircle, this.diameterOfCircle));
		g2d.setPaint(Color.BLACK);
		g2d.draw(new Ellipse2D.Double(fCenterX - this.diameterOfCircle / 2,
									  fCenterY - this.diameterOfCircle / 2,
									  this.diameterOfCircle, this.diameterOfCircle));
	    g2d.setColor(Color.BLACK);
		g2d.drawString("|", fCenterX - 4, fCenterY + 9);
		// Only the colour is restored; the stroke, font and rendering hints set here stay on g.
		g2d.setColor(oldColor);
	}

	/**
	 * Procura a linha na hierarquia que foi clicada.
	 * Obs: Apenas a linha pode ser clicada
	 * @return indice indice da linha pretendida
	 */
	public int findActivatedLine() {
		// If several lines are highlighted, all of them are activated, but the last index wins.
		int indice = -1;
		for (int i = 0; i < this.getNumberOfLines(); i++){
			GraphLine tmp = (GraphLine)this.lines.elementAt(i);
			if (tmp.isHighlighted()){
				indice = i;
				tmp.setActivated(true);
			}else{
				tmp.setActivated(false);
			}
		}
		return indice;
	}

	/**
	 * Procura um determinado ponto dentro da linha
	 * O primeiro elemento clicado é selecionado e desabilitado todos os demais;
	 * Para limpar todo mundo, o ponto clicado deve ser o mesmo do anterior
	 * @param x Coordenada x
	 * @param y Coordenada y
	 * @return indice Indice do workingstep (Nodo Folha)
	 */
	public int findPoint(int x, int y, boolean highlight) {
		boolean find = false;
		int inicioY = 0, fimY = 0, indice = -1;
		// Only the line whose vertical band holds y is checked, with strict bounds, so a y exactly
		// on a border matches none; x is left to the line.
		for(int i = 0; i < this.getNumberOfLines(); i++){
			GraphLine line = (GraphLine)this.lines.elementAt(i);
			inicioY = line.getOriginY();
			fimY = inicioY + line.getHeight();
			if (y > inicioY && y < fimY){
				// Clicks in the active line go to it; once it has nothing selected, the OR
				// releases it so another branch can be chosen.
				if (i == this.lineActivated){
					// Delega a procura para a linha
					indice = line.findPoint(x, y, highlight);
					if (line.verifyIfIsEmpty()){
						line.setActivated(false);
						this.lineActivated = -1;
					}
				}else{
					// While another branch is active, a click on a different line is ignored and
					// -1 is returned, but the search still stops.
					if (this.lineActivated == -1){
						this.lineActivated = i;
						line.setActivated(true);
						// Delega a procura para a linha
						indice = line.findPoint(x, y, highlight);
					}
				}
				find = true;
			}
			if (find){
				break;
			}
		}
		return indice;
	}

	/**
	 * Retorna a altura atual total da linha
	 * @return altura Altura da linha
	 */
	public int getHeight() {
		// Zero only prints a warning; 0 is still returned.
		if (this.height == 0){
			System.out.println("GraphOR.getHeight: Altura nula!");
		}
		return this.height;
	}

	/**
	 * Retorna o comprimento interno da linha
	 * Obs: Comprimento interno do ou é o mesmo em todas as linhas
	 * @return Comprimento interno
	 */
	public int getInternalWidth(){
		return this.internalWidth;
	}

	/**
	 * Retorna o numero máximo de workingsteps para uma linha contida neste ou
	 * @return numero maximo de workingsteps
	 */
	public int getMaximumNumberOfWorkingsteps() {
	    // Widest branch decides; with no lines the result is 0.
	    int n = 0;
		int size = this.lines.size();
		for (int i = 0; i < size; i++){
			GraphLine lineTmp = (GraphLine)this.lines.elementAt(i);
			int waL = lineTmp.getMaximumNumberOfWorkingsteps();
			if (waL > n) n = waL;
		}
		return n;
	}

	/**
	 * Retorna um nodo para montar a arvore que representa esta hierarquia
	 * @return nodo
	 */
	public DefaultMutableTreeNode getNode() {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode("OR");
		node.add(new DefaultMutableTreeNode("X: " + this.x));
		node.add(new DefaultMutableTreeNode("Y: " + this.y));
		node.add(new DefaultMutableTreeNode("Width: " + this.width));
		node.add(new DefaultMutableTreeNode("Height: " + this.height));
		node.add(new DefaultMutableTreeNode("Internal Width: " + this.internalWidth));
		for(int i = 0; i < this.getNumberOfLines(); i++){
			GraphLine tmp = (GraphLine)this.lines.elementAt(i);
			node.add(tmp.getNode());
		}
		return node;
	}

	/**
	 * Retorna o numero de linhas contidas
	 * @return Numero de linhas contidas
	 */
	public int getNumberOfLines() {
		return this.lines.size();
	}

	/**
	 * Retorna a largura atual total da linha
	 * @return largura Largura da linha
	 */
	public int getWidth() {
		if (this.width == 0){
			System.out.println("GraphOR.getWidth: Comprimento nulo!");
		}
		return this.width;
	}

	/**
	 * Retorna a sequencia de possibilidades reais resultando do algorito sem filtro
	 * @return sequencia da linha ativada
	 */
	public Vector getWorkingstepIndexSequence() {
		// Needs an active line; with lineActivated at -1, elementAt throws. Only the first
		// sequence of that line is returned.
		GraphLine tmp =(GraphLine)this.lines.elementAt(this.lineActivated);
		return (Vector)tmp.getWorkingstepIndexSequence().firstElement();
	}

	/**
	 * Determina se é selecionada
	 * @return verdadeiro se a linha ativada estiver selecionada
	 */
	public boolean isHighlighted() {
		if (this.lineActivated != -1){
			GraphLine tmp =(GraphLine)this.lines.elementAt(this.lineActivated);
			return tmp.isHighlighted();
		}
		return false;
	}

	/**
	 * Organiza as linhas
	 */
	public void organize(){
		// Every line is organized first so its width is current before the maximum is taken.
		int maxLineWidth = 0;
		// Organiza todas as linhas que compoem este OR.
		// A maior linha determina a largura interna total
		for(int i = 0; i < this.getNumberOfLines(); i++){
			GraphLine tmp = (GraphLine)this.lines.elementAt(i);
			tmp.organize();
			if (tmp.getWidth() > maxLineWidth){
				maxLineWidth = tmp.getWidth();
			}
		}
		// A largura total é calculada a partir das caixas do inicio e do fim
		this.setWidth((this.boxWidth * 2) + maxLineWidth);

		// Soma as alturas das linhas
		this.height = 0;
		for(int i = 0; i < this.getNumberOfLines(); i++){
			GraphLine tmp = (GraphLine) this.lines.elementAt(i);
			this.height += tmp.getHeight();
		}
	}

	/**
	 * Aumenta a altura da estrutura da linha
	 * Obs: A diferenca e distribuida uma unidade por vez entre as linhas
	 * @param h Altura que se deseja aumentar
	 */
	public void setHeight(int h) {
		if (h > this.height){
			int i = -1;
			int dif = h - this.height;
			while(dif > 0){
				i++;
				GraphLine tmp = (GraphLine)this.lines.elementAt(i);
				tmp.setHeight(tmp.getHeight() + 1);
				dif--;
				if (i == (this.getNumberOfLines() - 1)){
					i = -1;
				}
			}
			this.height = h;
		}else{
			// Shrinking is refused with a message; an equal height is accepted silently.
			if (h != this.height){
				System.out.println("GraphOR.setHeight: Altura desejada nao permitida!");
			}
		}
	}

	/**
	 * Atribui um valor a propriedade highlight
	 */
	public void setHighlight(boolean x) {
		for (int i = 0; i < this.getNumberOfLines(); i++){
			GraphLine tmp = (GraphLine)this.lines.elementAt(i);
			if (i == 0 && x){
				this.lineActivated = 0;
				tmp.setHighlight(true);
			}else{
				tmp.setHighlight(false);
			}
		}
	}

	/**
	 * Atribui um valor para o comprimento interno desta linha
	 * Obs: O comprimento interno deste tipo de linha deve ser igual a uma determinada largura
	 * @param w Largura desejada
	 * @return Flag que indica se a operacao foi efetuada
	 */
	public boolean setInternalWidth(int w){
		// All lines get the same width, so their right ends meet the connectors to fCenterX.
		if (w > this.internalWidth){
			for(int i = 0; i < this.getNumberOfLines(); i++){
				GraphLine tmp = (GraphLine)this.lines.elementAt(i);
				tmp.setWidth(w);
			}
			this.internalWidth = w;
			return true;
		}
		System.out.println("GraphAnd.setInternalWidth: Comprimento desejado nao permitido!"
						   + " Novo comprimento deve ser maior que o atual (Atual: " + this.internalWidth
						   + " Novo: " + w + ")");
		return false;
	}

	/**
	 * Determina a origem desta linha
	 * Obs: Para x e y considerar o ponto mais superior e mais à esquerda
	 * @param x Nova coordenada x
	 * @param y Nova coordenada y
	 */
	public void setOrigin(int x, int y) {
		this.x = x;
		this.y = y;
		// Atribuir posições das linhas
		int size = this.getNumberOfLines();
		// Lines are stacked top-down right of the left box, using heights set earlier. Example: x
		// 100, y 0, heights 40 and 60 put lines at (160,0) and (160,40).
		int xTmp = this.x + this.boxWidth;
		int yTmp = this.y;
		for(int i = 0; i < size; i++){
			GraphLine gLine = (GraphLine) this.lines.elementAt(i);
			// Atribui as coordenadas normais //
			gLine.setOrigin(xTmp, yTmp);
			// Pega a altura da proxima linha //
			yTmp += gLine.getHeight();
		}
	}

	/**
	 * Determina a sequencia de possibilidades reais resultando do algorito sem filtro
	 * @param sequencia sequencia
	 */
	public void setPossibility(int[][] sequencia) {
		for(int i = 0; i < this.getNumberOfLines(); i++){
			GraphLine tmp = (GraphLine)this.lines.elementAt(i);
			// The same array goes to every line, then the active branch is found again from the
			// resulting highlights.
			tmp.setPossibility(sequencia);
		}
		this.lineActivated = this.findActivatedLine();
	}

	/**
	 * Muda a largura desta linha
	 * Obs: O comprimento interno deste tipo de linha deve ser igual a uma determinada largura
	 * @param w Largura desejada
	 */
	public void setWidth(int w){
		// Example: boxWidth 60 and w 320 give an internal width of 200; if that is refused, width
		// is left unchanged.
		int internalWidthTmp = w - (2 * this.boxWidth);
		if (this.setInternalWidth(internalWidthTmp)){
			this.width = w;
		}else{
			System.out.println("GraphOR.setWidth: Comprimento desejado nao permitido!");
		}
	}

	/**
	 * Verifica se existe uma possibilidade selecionada
	 * @return verdadeiro se for encontrado
	 */
	public boolean verifyIfIsEmpty() {
		if (this.lineActivated != -1){
			GraphLine tmp =(GraphLine)this.lines.elementAt(this.lineActivated);
			return tmp.verifyIfIsEmpty();
		}
		// No active branch counts as empty.
		return true;
	}

}// End Class
