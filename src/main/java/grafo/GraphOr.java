/*
 * Models a branch point in a drawn graph. It holds a vector of GraphLine alternatives stacked
 * vertically between a left split circle and a right join circle. organize sizes the lines and the
 * element, setOrigin then places each line, and draw paints the connectors and the circles around
 * them. lineActivated records the chosen branch: findPoint, setPossibility and initialHighlight
 * set it, and getSequencia, verifyHighlight and verifyIfIsEmpty delegate to that line. lines stays
 * null until the first addLine, and most methods read its size, so at least one line must be added
 * first.
 */
package grafo;

import grafo.util.Comparador;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class GraphOr extends GraphElement {

	/**
	 * Diameter shared by the split and join circles.
	 */
	private int diameterOfCircle;



	/**
	 * Width of the widest line after organize. The total width is this plus the side band width on
	 * each side.
	 */
	public int internalWidth = 0;

	/**
	 * Index into lines of the chosen branch, or -1 when none is chosen.
	 */
	private int lineActivated;

	public Vector lines;


	public GraphOr() {
		// width is the horizontal band reserved on each side for a circle and its stub.
		diameterOfCircle = 50;
		lineActivated = -1;
		type = GraphElement.OR;
		width = 60;
	}


	public void addLine(GraphLine lineTmp) {
		if (lines == null) {
			lines = new Vector();
		}
		lines.add(lineTmp);
	}

	/**
	 * Skips lineTmp when some existing line already holds every one of its sequences.
	 */
	public void addPossibility(GraphLine lineTmp) {
		if (!verificarExistencia(lineTmp)) {
			addLine(lineTmp);

		}
	}

	public void draw(Graphics g) {

		Graphics2D g2d = (Graphics2D) g;
		Color oldColor = g2d.getColor();

		// Example: with origin x 0, width 60 and internalWidth 200, iCenterX is 30 and fCenterX is
		// 290, the middle of the right band that starts at 260.
		int iCenterX = this.getOriginX() + (this.width / 2);
		int iCenterY = this.getOriginY() + (this.height / 2);

		int fCenterX = iCenterX + this.internalWidth + this.width;
		int fCenterY = iCenterY;

		g2d.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

		g2d.setBackground(Color.WHITE);

		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		GraphLine lineTmp;
		// Connectors are drawn before the circles, so the white circle fills cover their ends.
		for (int i = 0; i < this.getNumberOfLines(); i++) {

			lineTmp = (GraphLine)lines.elementAt(i);

			g2d.setColor(Color.BLACK);
			g2d.drawLine(iCenterX, iCenterY, lineTmp.getOriginX(), lineTmp.getOriginY() + (lineTmp.getHeight() / 2));
			lineTmp.draw(g2d);

			g2d.setColor(Color.BLACK);
			g2d.drawLine(lineTmp.getOriginX() + lineTmp.getWidth(), lineTmp.getOriginY() + (lineTmp.getHeight() / 2), fCenterX, fCenterY);
		}

		g2d.setColor(Color.BLACK);
		g2d.drawLine(this.getOriginX(), iCenterY, iCenterX, iCenterY);
		g2d.setPaint(Color.WHITE);
		g2d.fill(new Ellipse2D.Double(iCenterX - (diameterOfCircle / 2), iCenterY - (diameterOfCircle / 2), diameterOfCircle, diameterOfCircle));
		g2d.setPaint(Color.BLACK);
		g2d.draw(new Ellipse2D.Double(iCenterX - (diameterOfCircle / 2), iCenterY - (diameterOfCircle / 2), diameterOfCircle, diameterOfCircle));
		g2d.setColor(Color.BLACK);
		Font f = new Font("Arial", Font.BOLD, 32);
		g2d.setFont(f);
		g2d.drawString("|", iCenterX - 4, iCenterY + 9);

		g2d.setColor(Color.BLACK);
		// The exit stub ends at fCenterX + width/2, which equals x + internalWidth + 2*width, the
		// right edge reported by getWidth.
		g2d.drawLine(fCenterX, fCenterY, fCenterX + (this.width / 2), fCenterY);
		g2d.setPaint(Color.WHITE);
		g2d.fill(new Ellipse2D.Double(fCenterX - (diameterOfCircle / 2), fCenterY - (diameterOfCircle / 2), diameterOfCircle, diameterOfCircle));
		g2d.setPaint(Color.BLACK);
		g2d.draw(new Ellipse2D.Double(fCenterX - (diameterOfCircle / 2), fCenterY - (diameterOfCircle / 2), diameterOfCircle, diameterOfCircle));
		g2d.setColor(Color.BLACK);
		g2d.drawString("|", fCenterX - 4, fCenterY + 9);

		// Only the colour is restored; the stroke, font, paint and rendering hints stay changed on
		// g.
		g2d.setColor(oldColor);
	}

	/**
	 * Every line's activated flag is reset. If several lines are highlighted, the last index wins,
	 * and the result is -1 when none is.
	 */
	public int findActivatedLine() {

		GraphLine gTmp;
		int indice = -1;
		for (int i = 0; i < this.getNumberOfLines(); i++) {
			gTmp = (GraphLine)lines.elementAt(i);
			if (gTmp.verifyHighlight()) {
				indice = i;
				gTmp.activated = true;
			} else {
				gTmp.activated = false;
			}
		}

		return indice;
	}

	/**
	 * Only the first line whose band strictly contains y is handled; y on a boundary matches
	 * nothing. If a different line is already active, the search still stops and -1 is returned
	 * with no state change.
	 */
	public int findPoint(int x, int y, boolean highlight) {
		GraphLine line;
		boolean find = false;
		int inicioY = 0, fimY = 0;
		int indice = -1;

		for (int i = 0; i < this.getNumberOfLines(); i++) {
			line = (GraphLine)lines.elementAt(i);

			inicioY = line.getOriginY();
			fimY = inicioY + line.getHeight();

			if (y > inicioY && y < fimY) {
				if (i == lineActivated) {

					indice = line.findPoint(x, y, highlight);

					// An active line that becomes empty releases the selection, so another line
					// can be picked on the next call.
					if (line.verifyIfIsEmpty()) {
						line.activated = false;
						lineActivated = -1;
					}

				}
				else if (lineActivated == -1) {
					lineActivated = i;
					line.activated = true;
					indice = line.findPoint(x, y, highlight);
				}

				find = true;
			}

			if (find) {
				break;
			}
		}

		return indice;
	}

	/**
	 * A zero height means organize or setHeight has not run; the warning is printed but 0 is still
	 * returned.
	 */
	public int getHeight() {
		if (this.height == 0) {
			System.out.println("GraphOR.getHeight: Altura nula!!!");
		}

		return this.height;
	}

	private int getInternalWidth() {

		int w = 0, wTmp;
		GraphLine lineTmp;
		int size = lines.size();

		for (int i = 0; i < size; i++) {
			lineTmp = (GraphLine)lines.elementAt(i);

			System.out.println("=================");

			wTmp = lineTmp.getWidth();

			if (wTmp > w) {
				w = wTmp;
			}
		}

		return w;
	}

	/**
	 * Maximum over the lines, or 0 when the vector is empty.
	 */
	public int getMaximumNumberOfWorkingsteps() {
		int n = 0;

		GraphLine lineTmp;
		int waL;
		int size = lines.size();

		for (int i = 0; i < size; i++) {
			lineTmp = (GraphLine)lines.elementAt(i);

			waL = lineTmp.getNumberOfWorkingsteps();

			if (waL > n) {
				n = waL;
			}
		}

		return n;
	}

	public DefaultMutableTreeNode getNode() {
		DefaultMutableTreeNode node, tmp;

		node = new DefaultMutableTreeNode("OR");
		node.add(new DefaultMutableTreeNode("X: "+this.x));
		node.add(new DefaultMutableTreeNode("Y: "+this.y));
		node.add(new DefaultMutableTreeNode("Width: "+this.width));
		node.add(new DefaultMutableTreeNode("Height: "+this.height));
		node.add(new DefaultMutableTreeNode("Internal Width: "+this.internalWidth));

		// Child nodes follow the order of lines, after the five geometry entries.
		for (int i=0; i<this.getNumberOfLines();i++) {
			tmp = ((GraphLine)lines.elementAt(i)).getNode();
			node.add(tmp);
		}

		return node;
	}


	public int getNumberOfLines() {
		return lines.size();
	}

	/**
	 * lineActivated must not be -1, or elementAt throws. The result is only the first sequence of
	 * the active line.
	 */
	public Vector getSequencia() {
		GraphLine tmp = (GraphLine)lines.elementAt(lineActivated);
		return (Vector)tmp.getSequencia().firstElement();
	}

	private int getTotalHeight() {
		int h = 0;
		GraphLine lineTmp;
		int size = lines.size();

		for (int i = 0; i < size; i++) {
			lineTmp = (GraphLine)lines.elementAt(i);

			h = h + lineTmp.getHeight();
		}

		return h;
	}

	/**
	 * Example: width 60 and internalWidth 200 give 320.
	 */
	public int getWidth() {
		if (this.internalWidth == 0) {
			System.out.println("GraphOR.getTotalWidth: Comprimento interno nulo!!!");
		}

		return this.internalWidth + this.width + this.width;
	}

	/**
	 * With x false, every line is cleared but lineActivated keeps its previous value.
	 */
	public void initialHighlight(boolean x) {

		GraphLine tmp;
		for (int i = 0; i < this.getNumberOfLines(); i++) {

			tmp = (GraphLine)lines.elementAt(i);

			if ((i == 0) && x) {
				lineActivated = 0;
				tmp.initialHighlight(true);
			} else {
				tmp.initialHighlight(false);
			}
		}
	}

	// Flattens nested ORs: a line holding only another OR is replaced by that OR's lines
	public void juntarOr() {

		boolean procurar = true;
		GraphLine glTmp;
		GraphElement geTmp;
		GraphOr goTmp;
		int j;

		while (procurar) {
			boolean encontrou = false;
			// After a removal the indexes shift, so the for loop breaks and the outer loop rescans
			// from 0. This repeats until a full pass finds no OR, so ORs nested several levels
			// deep are flattened too. The moved lines are appended at the end, which changes their
			// order.
			for (int i = 0; i < this.getNumberOfLines(); i++) {
				glTmp = (GraphLine)lines.elementAt(i);
				if (glTmp.size() == 1) {
					geTmp = (GraphElement)glTmp.firstElement();
					if (geTmp.getType() == GraphElement.OR) {
						encontrou = true;
						goTmp = (GraphOr)geTmp;
						lines.removeElementAt(i);
						for (j = 0; j < goTmp.getNumberOfLines(); j++) {
							this.addLine((GraphLine)goTmp.lines.elementAt(j));
						}
						break;
					}
				}
			}
			if (!encontrou) {
				procurar = false;
			}
		}
	}

	/**
	 * Must run before setOrigin and draw. Lines are organized first so their widths are known,
	 * then all are widened to the maximum, and the height becomes the sum of the line heights.
	 */
	public void organize() {

		GraphLine tmp;
		for (int i = 0; i < getNumberOfLines(); i++) {
			tmp = (GraphLine)lines.elementAt(i);

			System.out.println("Organizando linha "+i+"do OU...");

			tmp.organize();
		}

		this.internalWidth = getInternalWidth();
		this.setWidthOfLines(this.internalWidth);

		this.height = this.getTotalHeight();
	}

	public boolean procurarLinha(GraphLine lineTmp) {
		GraphLine glTmp;

		for (int i = 0; i < getNumberOfLines(); i++) {
			glTmp = (GraphLine)lines.elementAt(i);
			if (Comparador.compareGraphLine(glTmp, lineTmp)) {
				return true;
			}
		}

		return false;
	}

	public void setHeight(int h) {
		if (h > this.height) {

			// Spread the extra height over the lines one pixel at a time, round-robin
			int i = -1;
			int dif = h - this.height;
			GraphLine tmp;

			while (dif > 0) {
				i++;

				tmp = (GraphLine)lines.elementAt(i);

				tmp.setHeight(tmp.getHeight() + 1);

				dif--;

				if (i == (this.getNumberOfLines() - 1)) {
					i = -1;
				}
			}

			this.height = h;

		} else {
			// A smaller h is rejected with a message and an equal h is ignored; height never
			// shrinks.
			if (h != this.height) {
				System.out.println("GraphOR.setHeight: Altura desejada nao permitida.");
			}
		}
	}

	public void setOrigin(int x, int y) {

		this.x = x;
		this.y = y;

		int size = this.getNumberOfLines();

		// Lines start after the left band and are stacked top-down. Each y depends on the heights
		// fixed by organize or setHeight.
		int xTmp = this.x + this.width;
		int yTmp = this.y;

		GraphLine gLine;

		for (int i = 0; i < size; i++) {
			gLine = (GraphLine)lines.elementAt(i);
			gLine.setOrigin(xTmp, yTmp);

			yTmp = yTmp + gLine.getHeight();
		}
	}

	public void setPossibility(int[][] sequencia) {

		GraphLine tmp;
		for (int i = 0; i < getNumberOfLines(); i++) {
			tmp = (GraphLine)lines.elementAt(i);
			tmp.setPossibility(sequencia);
		}

		// The active index is recomputed from the lines' new highlights and may become -1.
		lineActivated = this.findActivatedLine();
	}

	public void setWidth(int w) {
		// w includes both side bands. Example: width 60 and w 400 give 280, which is applied only
		// if it exceeds the current internalWidth.
		int internalWidthTmp = w - (this.width * 2);

		if (internalWidthTmp > this.internalWidth) {

			for (int i = 0; i < getNumberOfLines(); i++) {
				GraphLine tmp = (GraphLine)lines.elementAt(i);
				tmp.setWidth(internalWidthTmp);
			}

			this.internalWidth = internalWidthTmp;
		} else {
			System.out.println("GraphOR.setWidth: Comprimento desejado nao permitido.");
		}
	}


	private void setWidthOfLines(int w) {
		int size = getNumberOfLines();

		GraphLine tmp;
		for (int i = 0; i < size; i++) {
			tmp = (GraphLine)lines.elementAt(i);

			tmp.setWidth(w);
		}
	}

	/**
	 * total counts the new line's sequences still unmatched against the current existing line, and
	 * it resets for each existing line. Two sequences match only with equal length and equal
	 * elements at every position. Empty sequences never match because achou stays false. A lineTmp
	 * with no sequences yields false.
	 */
	public boolean verificarExistencia(GraphLine lineTmp) {
		Vector seq1, seq2;
		Vector seqsNova = lineTmp.getSequencia();
		Vector seqsLinha;
		GraphLine gTmp;
		boolean achou, saida;

		saida = false;
		for (int i = 0; i < this.getNumberOfLines(); i++) {
			gTmp = (GraphLine)lines.elementAt(i);
			seqsLinha = gTmp.getSequencia();
			int total = seqsNova.size();

			for (int j = 0; j < seqsNova.size(); j++) {
				seq1 = (Vector)seqsNova.elementAt(j);

				achou = false;
				for (int k = 0; k < seqsLinha.size(); k++) {
					seq2 = (Vector)seqsLinha.elementAt(k);

					if (seq1.size() == seq2.size()) {
						for (int m = 0; m < seq1.size(); m++) {
							if (!seq1.elementAt(m).equals(seq2.elementAt(m))) {
								achou = false;
								break;
							} else {
								achou = true;
							}
						}
					}

					if (achou) {
						total--;
						break;
					}
				}

				if (total == 0) {
					saida = true;
					break;
				}
			}
		}

		return saida;
	}

	public boolean verifyHighlight() {
		// With no active line, nothing counts as highlighted.
		if (lineActivated != -1) {
			GraphLine tmp = (GraphLine)lines.elementAt(lineActivated);
			return tmp.verifyHighlight();
		} else {
			return false;
		}
	}

	public boolean verifyIfIsEmpty() {
		// With no active line, the element reports itself as empty.
		if (lineActivated != -1) {
			GraphLine tmp = (GraphLine)lines.elementAt(lineActivated);
			return tmp.verifyIfIsEmpty();
		} else {
			return true;
		}
	}
}
