package grafo;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A single workingstep drawn as a labelled circle. Its box is at least 60 by 60, and it only ever
 * grows.
 */
public class GraphWorkingstep extends GraphElement {
	
	private int index = 0;					//ÍNDICE CORRENTE

	private int minimumHeight = 60;			//ALTURA MÍNIMA
	private int minimumWidth = 60;			//COMPRIMENTO MÍNIMO
	private int sizeOfCircle = 50;	//TAMANHO DO CÍRCULO
	private boolean highlight = false; 		//TEM DESTAQUE OU  SENDO USADO

	/**
	 * CONSTRUTOR DA CLASSE GRAPHWORKINGSTEP
	 */
	public GraphWorkingstep(int index) {
		this.width = this.minimumWidth;
		this.height = this.minimumHeight;
		type = GraphElement.WORKINGSTEP;
		this.index = index;
	}

	/**
	 * Metodo principal para desenhar o elemento
	 * @param g Objeto grafico
	 */
	public void draw(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		// Guarda estado inicial atual
		Color oldColor = g2d.getColor();

		int iCenterX = this.getOriginX()+this.getWidth()/2;
		int iCenterY = this.getOriginY()+this.getHeight()/2;

		g2d.setStroke(new BasicStroke(2, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));
		g2d.setBackground(Color.WHITE);
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(Color.BLACK);
		
		// The connector spans the whole box width, so neighbouring elements join at the center
		// height.
		g2d.drawLine(x, iCenterY, x+this.width, iCenterY);
		
		//Desenha o círculo, verde se estiver destacado
		if(this.isHighLighted())
			g2d.setPaint(Color.GREEN);
		else
			g2d.setPaint(Color.WHITE);
		
		// The 50 pixel circle is centered in the box, so it stays inside the minimum 60 pixel box.
		g2d.fill(new Ellipse2D.Double(iCenterX - this.sizeOfCircle / 2, iCenterY
				- this.sizeOfCircle / 2, this.sizeOfCircle, this.sizeOfCircle));

		g2d.setPaint(Color.BLACK);
		g2d.draw(new Ellipse2D.Double(iCenterX - this.sizeOfCircle / 2, iCenterY
				- this.sizeOfCircle / 2, this.sizeOfCircle, this.sizeOfCircle));

		g2d.setColor(Color.BLACK);
		Font f1 = new Font("Arial", Font.BOLD, 16);
		g2d.setFont(f1);
		// Two-digit indices get a larger left shift so the wider label stays centered in the
		// circle.
		if (this.index < 10)
			g2d.drawString("W " + this.index, iCenterX - 14, 
					iCenterY + 6);
		else
			g2d.drawString("W " + this.index, iCenterX - 18, 
					iCenterY + 6);
			
		g2d.setColor(oldColor);
	}

	/**
	 * Método que obtem o indice
	 * @return	Indice
	 */
	public int getIndex() {
		return this.index;
	}
	
	/**
	 * Obtem a altura
	 * @return Altura
	 */
	public int getHeight() {
		return this.height;
	}

	/**
	 * Método para obter o nó
	 * @return	Nó
	 */
	public DefaultMutableTreeNode getNode() {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode("Workingstep");
		node.add(new DefaultMutableTreeNode("X: " + this.x));
		node.add(new DefaultMutableTreeNode("Y: " + this.y));
		node.add(new DefaultMutableTreeNode("Width: " + this.width));
		node.add(new DefaultMutableTreeNode("Height: " + this.height));
		return node;
	}

	/**
	 * Método para retornar largura do elemento
	 * @return	Comprimento do elemento
	 */
	public int getWidth() {
		return this.width;
	}

	/**
	 * Determina se é selecionado
	 * @return verdadeiro se estiver selecionado
	 */
	public boolean isHighLighted(){
		return this.highlight;
	}

	/**
	 * Método para trocar a altura
	 * @param h	Nova altura
	 */

	public void setHeight(int h) {
		// Height only grows, so a shared row height set by a parent is never undone. An equal
		// value is ignored quietly.
		if(h > this.height){
			System.out.println("GraphWorkingstep.setHeight: Alterando altura! " + "("+ h + " > " + this.height + ")" );
			this.height = h;
		}
		else if( h != this.height)
			System.out.println("GraphWorkingstep.setHeight: Altura menor que a permitida ou diminuindo altura! " + "("+ h + " < " + this.height + ")" );
	}

	/**
	 * Atribui um valor a propriedade highlight
	 * @param x	Se verdadeiro, destaca o workingstep
	 */
	public void setHighlight(boolean x){
		this.highlight = x;
	}

	/**
	 * Método para trocar a origem do elemento
	 * @param x
	 * @param y
	 */

	public void setOrigin(int x, int y){
		this.x = x;
		this.y = y;
	}

	/**
	 * Método para obter as possibilidades de passagem pelo elemento
	 * @param sequencia	Vetor contendo as possibilidades
	 */
	public void setPossibility(int[][] sequencia){
		// Highlights the step when its index appears anywhere in sequencia. Otherwise the
		// highlight is cleared, including when sequencia is empty.
		boolean ok = false;
		for (int i = 0; i < sequencia.length; i++){
			int[] tmp = sequencia[i];
			for (int j = 0; j < tmp.length; j++){
				if(this.index == tmp[j]) {
					this.setHighlight(true);
					ok = true;
					break;
				}
			}
			if(ok)
				break;
		}
		if(ok == false)
			this.setHighlight(false);
	}

	/**
	 * Método para trocar o comprimento do elemento
	 * @param w Novo comprimento
	 */
	public void setWidth(int w) {
		// Width only grows. Smaller values are logged and ignored.
		if(w>this.width){
			this.width = w;
		} else if( w != this.width)
			System.out.println("GraphWorkingstep.setWidth: Comprimento menor que o permitido ou diminuindo comprimento!" );
	
	}
}
