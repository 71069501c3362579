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

public class GraphAnd extends GraphElement {
	private int diameterOfCircle;
	private int boxWidth;
	private int internalWidth = 0;
	private boolean isHighlighted;
	private Vector lines;

	public GraphAnd() {
		super();
		diameterOfCircle = 50;
		boxWidth = 60;
		isHighlighted = false;
		type = GraphElement.AND;
	}

	public void addLine(GraphLine lineTmp) {
		if (lines == null) {
			lines = new Vector();
		}
		lines.add(lineTmp);
	}

	public void draw(Graphics g) {
	
		int iCenterX,iCenterY,fCenterX,fCenterY;
		
		Graphics2D g2d = (Graphics2D) g;
		Color oldColor = g2d.getColor();

		iCenterX = this.getOriginX() + boxWidth/2;		
		iCenterY = this.getOriginY() + height/2;
		fCenterX = iCenterX + internalWidth + boxWidth;
		fCenterY = iCenterY;

		g2d.setStroke(new BasicStroke(2.0F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2d.setBackground(Color.WHITE);
		g2d.setRenderingHint(
			RenderingHints.KEY_TEXT_ANTIALIASING,
			RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2d.setRenderingHint(
			RenderingHints.KEY_ANTIALIASING,
			RenderingHints.VALUE_ANTIALIAS_ON);
		for (int i = 0; i < getNumberOfLines(); i++) {
			GraphLine lineTmp = (GraphLine) lines.elementAt(i);
			g2d.setColor(Color.BLACK);			
			g2d.drawLine(iCenterX,
				iCenterY,
				lineTmp.getOriginX(),
				lineTmp.getOriginY() + lineTmp.getHeight()/2);
			lineTmp.draw(g2d);
			g2d.setColor(Color.BLACK);
			g2d.drawLine(lineTmp.getOriginX()+lineTmp.getWidth(),
				lineTmp.getOriginY() + lineTmp.getHeight()/2,
				fCenterX,
				fCenterY);
		}
		
		g2d.setColor(Color.BLACK);
		g2d.drawLine(this.getOriginX(), iCenterY, iCenterX, iCenterY);
		
		g2d.setPaint(Color.WHITE);
		g2d.fill(
			new Ellipse2D.Double(
				iCenterX - diameterOfCircle/2,
				iCenterY - diameterOfCircle/2,
				diameterOfCircle,
				diameterOfCircle));
		g2d.setPaint(Color.BLACK);
		g2d.draw(
			new Ellipse2D.Double(
				iCenterX - diameterOfCircle/2,
				iCenterY - diameterOfCircle/2,
				diameterOfCircle,
				diameterOfCircle));
		g2d.setColor(Color.BLACK);

		Font f = new Font("Arial", Font.BOLD, 32);
		g2d.setFont(f);
		g2d.drawString("&", iCenterX-10, iCenterY + 12);
		
		g2d.setColor(Color.BLACK);
		g2d.drawLine(fCenterX, fCenterY, fCenterX + boxWidth/2, fCenterY);
		
		g2d.setPaint(Color.WHITE);
		g2d.fill(
			new Ellipse2D.Double(
				fCenterX - diameterOfCircle/2,
				fCenterY - diameterOfCircle/2,
				diameterOfCircle,
				diameterOfCircle));
		g2d.setPaint(Color.BLACK);
		g2d.draw(
			new Ellipse2D.Double(
				fCenterX - diameterOfCircle/2,
				fCenterY - diameterOfCircle/2,
				diameterOfCircle,
				diameterOfCircle));
		g2d.setColor(Color.BLACK);
		g2d.drawString("&", fCenterX -10, fCenterY + 12);		
		
		g2d.setColor(oldColor);
	}

	public int findPoint(int x, int y, boolean highlight) {
		int indice = -1; // indice do workingstep na sequencia,
						 // -1 se nenhum foi encontrado
		boolean find = false;
		int inicioY = 0;
		int fimY = 0;
		for (int i = 0; i < getNumberOfLines(); i++) {

			GraphLine line = (GraphLine) lines.elementAt(i);
			if (line.getActivated() == false) {
				line.setActivated(true);
			}
			inicioY = line.getOriginY();
			fimY = inicioY + line.getHeight();
			if (y > inicioY && y < fimY) {
				indice = line.findPoint(x, y, highlight);
				find = true;
			}
			if (find) {
				break;
			}

		}
		return indice;

	}

	public int getHeight() {
		if (height == 0) {
			System.out.println("GraphAnd.getHeight: Altura nula!");
		}
		return height;
	}

	public int getInternalWidth() {
		return internalWidth;
	}

	public Vector getLines() {
		return lines;
	}

	public int getMaximumNumberOfWorkingsteps() {
		int n = 0;
		GraphLine lineTmp;
		int waL; //working step das linhas
		int size = lines.size();
		for (int i = 0; i < size; i++) {
			lineTmp = (GraphLine) lines.elementAt(i);
			waL = lineTmp.getMaximumNumberOfWorkingsteps();
			if (waL > n) {
				n = waL;
			}
		}
		return n;
	}

	public DefaultMutableTreeNode getNode() {
		DefaultMutableTreeNode node =
			new DefaultMutableTreeNode("AND");
		node.add(
			new DefaultMutableTreeNode("X: " + x));
		node.add(
			new DefaultMutableTreeNode("Y: " + y));		
		node.add(
			new DefaultMutableTreeNode("Width: " + width));
		node.add(
			new DefaultMutableTreeNode("Height: " + height));
		node.add(new DefaultMutableTreeNode("Internal Width: " + internalWidth));
	
		for (int i = 0; i < getNumberOfLines(); i++) {
			GraphLine tmp = (GraphLine) lines.elementAt(i);
			node.add(tmp.getNode());
		}
		return node;
	}

	public int getNumberOfLines() {

		return lines.size();
	}

	public int getWidth() {
		if (width == 0) {
			System.out.println("GraphAnd.getWidth: Comprimento nulo!");
		}
		return width;
	}

	public java.util.Vector getWorkingstepIndexSequence() {
		Vector saida = new Vector();
		GraphLine tmp;
		Vector vTmp;
		for (int i = 0; i < getNumberOfLines(); i++) {
			tmp = (GraphLine) lines.elementAt(i);
			vTmp = tmp.getWorkingstepIndexSequence();
			saida.add(vTmp.firstElement());
		}
		return saida;
	}

	public boolean isHighlighted() {
		return isHighlighted;
	}

	public void organize() {
		int maxLineWidth = 0;
		for (int i = 0; i < getNumberOfLines(); i++) {
			GraphLine tmp = (GraphLine) lines.elementAt(i);
			tmp.organize();
			if (tmp.getWidth() > maxLineWidth) {
				maxLineWidth = tmp.getWidth();
			}
		}
	
	 	setWidth(boxWidth*2 + maxLineWidth);
		height = 0;
		for (int i = 0; i < getNumberOfLines(); i++) {
			GraphLine tmp = (GraphLine) lines.elementAt(i);
			height += tmp.getHeight();
		}
	
	}

	public void setHeight(int h) {
		if (h > height) {
			int i = -1;
			int dif = h - height;
			GraphLine tmp;
			// distribui a altura extra entre as linhas, uma unidade por vez
			while (dif > 0) {
				i++;
				tmp = (GraphLine) lines.elementAt(i);
				tmp.setHeight(tmp.getHeight() + 1);
				dif--;
				if (i == this.getNumberOfLines() - 1) {
					i = -1;
				}
			}
			height = h;
		} else {
			if (h != height) {
				System.out.println(
					"GraphAnd.setHeight: Altura desejada nao permitida!");
			}
		}
	}

	public void setHighlight(boolean x) {

		for (int i = 0; i < getNumberOfLines(); i++) {
			GraphLine tmp = (GraphLine) lines.elementAt(i);
			tmp.setHighlight(x);
		}
		this.isHighlighted = x;
	}

	public boolean setInternalWidth(int w) {
		if (w > internalWidth) {
			for (int i = 0; i < getNumberOfLines(); i++) {
				GraphLine tmp = (GraphLine) lines.elementAt(i);
				tmp.setWidth(w);
			}
			internalWidth = w;
			return true;
		} else {
			System.out.println(
				"GraphAnd.setInternalWidth: Comprimento desejado nao permitido!");
			return false;
		}
	}

	public void setLines(Vector lines) {
		this.lines = lines;
	}

	public void setOrigin(int x, int y) {
		this.x = x;
		this.y = y;
		GraphLine gLine;
		int size = getNumberOfLines();
		int xTmp = this.x + boxWidth;
		int yTmp = this.y;
		for (int i = 0; i < size; i++) {
			gLine = (GraphLine) lines.elementAt(i);
			gLine.setOrigin(xTmp, yTmp);
			yTmp += gLine.getHeight();
		}
	
	}

	public void setPossibility(int[][] sequencia) {
		for (int i = 0; i < getNumberOfLines(); i++) {
			GraphLine tmp = (GraphLine) lines.elementAt(i);
			tmp.setPossibility(sequencia);
		}
	}

	public void setWidth(int w) {
		int internalWidthTmp = w - 2*boxWidth;
		if (setInternalWidth(internalWidthTmp)) {
			width = w;
		} else {
			System.out.println(
				"GraphAnd.setWidth: Comprimento desejado nao permitido!");
		}
	}

	public boolean verifyIfIsEmpty() {
		for (int i = 0; i < getNumberOfLines(); i++) {
			GraphLine tmp = (GraphLine) lines.elementAt(i);
			if (tmp.verifyIfIsEmpty() == false) {
				return false;
			}
		}
		return true;
	}
}
