/*
 * Models one horizontal row of a graph as a Vector of GraphElement items (setups, working steps,
 * AND and OR nodes), and each operation walks the row and dispatches on the element's type. After
 * the row is filled, organize sizes the children, evens out their heights and sums their widths;
 * then setOrigin places the children left to right. The activated flag, set by setActivated or
 * setHighlight, decides whether findPoint answers clicks. Sizes only grow: setHeight and setWidth
 * ignore smaller values. Unknown element types are reported on standard output and skipped.
 */
package graph;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class GraphLine extends Vector {

	/**
	 * Top-left corner of the row; it is written only by setOrigin and also passed to each child
	 * there.
	 */
	private int x,y;
	private int width;
	/**
	 * Shared height of all elements, raised only through setHeight.
	 */
	private int height;
	/**
	 * Gates findPoint; setHighlight changes it as well as setActivated.
	 */
	private boolean activated;	
	
	
	public GraphLine() {		
		super();
		x = y = 0;
		width = height = 0;
		activated = false;			
	}

	/**
	 * Children may change the drawing colour, so it is saved first and restored after every
	 * element has drawn itself.
	 */
	public void draw(Graphics g) {
		Color oldColor = g.getColor();
		for(int i=0; i<size(); i++) {
			GraphElement tmp = (GraphElement) elementAt(i);
			switch(tmp.getType()) {
				case GraphElement.SETUP : {
					GraphSetup sTmp = (GraphSetup) tmp;
					sTmp.draw(g);
					break;
				}
				case GraphElement.WORKINGSTEP : {
					GraphWorkingstep wTmp = (GraphWorkingstep) tmp;
					wTmp.draw(g);
					break;
				}
				case GraphElement.AND : {
					GraphAnd aTmp = (GraphAnd) tmp;
					aTmp.draw(g);
					break;
				}
				case GraphElement.OR : {
					GraphOr oTmp = (GraphOr) tmp;
					oTmp.draw(g);
					break;
				}
				default : System.out.println("GraphLine.draw: Elemento estranho!!!");
			}
		}
		g.setColor(oldColor);
	}

	/**
	 * Returns the tallest child's height, or 0 for an empty row; organize uses it to make all
	 * children the same height.
	 */
	public int findMaximumHeight() {
		int h = 0;
		int size = size();
		for(int i=0; i<size; i++) {
			GraphElement tmp = (GraphElement) elementAt(i);
			int hTmp = 0;
			switch(tmp.getType()) {
				case GraphElement.SETUP : {
					GraphSetup sTmp = (GraphSetup) tmp;
					hTmp = sTmp.getHeight();
					break;
				}
				case GraphElement.WORKINGSTEP : {
					GraphWorkingstep wTmp = (GraphWorkingstep) tmp;
					hTmp = wTmp.getHeight();
					break;
				}
				case GraphElement.AND : {
					GraphAnd aTmp = (GraphAnd) tmp;
					hTmp = aTmp.getHeight();
					break;
				}
				case GraphElement.OR : {
					GraphOr oTmp = (GraphOr) tmp;
					hTmp = oTmp.getHeight();
					break;
				}
				default : System.out.println("GraphLine.getMaximumHeight: Linha possui elemento estranho!!!");
			}
			if(hTmp > h)
				h = hTmp;
		}
		return h;
	}

	/**
	 * Hit-tests the point against each child's horizontal span, with both ends excluded, so for
	 * origin 10 and width 30 only x from 11 to 39 matches. The row never checks y itself;
	 * composite children get y and highlight to resolve the hit inside them. The first child that
	 * matches decides the result, and -1 means the row is inactive or nothing matched.
	 */
	public int findPoint(int x, int y, boolean highlight) {
		boolean find = false;
		int inicioX = 0;
		int fimX = 0;
		int indice = -1;
		if(activated) {
			for(int i=0; i<size(); i++) {
				GraphElement tmp = (GraphElement)elementAt(i);
				switch(tmp.getType()) {
					case GraphElement.SETUP : {
						GraphSetup sTmp = (GraphSetup) tmp;
						inicioX = sTmp.getOriginX();
						fimX = inicioX + sTmp.getWidth();
						if((x>inicioX)&&(x<fimX)) {
							indice = sTmp.findPoint(x,y,highlight);
							find = true;
						}
						break;
					}
					case GraphElement.WORKINGSTEP : {
						GraphWorkingstep wTmp = (GraphWorkingstep) tmp;
						inicioX = wTmp.getOriginX();
						fimX = inicioX + wTmp.getWidth();
						if((x>inicioX)&&(x<fimX)) {
							// A working step is a leaf, so its own index is the answer and no
							// further lookup is needed.
							indice = wTmp.getIndex();
							find = true;
						}
						break;
					}
					case GraphElement.AND : {
						GraphAnd aTmp = (GraphAnd) tmp;
						inicioX = aTmp.getOriginX();
						fimX = inicioX + aTmp.getWidth();
						if((x>inicioX)&&(x<fimX)) {
							indice = aTmp.findPoint(x,y,highlight);
							find = true;
						}
						break;
					}
					case GraphElement.OR : {
						GraphOr oTmp = (GraphOr) tmp;
						inicioX = oTmp.getOriginX();
						fimX = inicioX + oTmp.getWidth();
						if((x>inicioX)&&(x<fimX)) {
							indice = oTmp.findPoint(x,y,highlight);
							find = true;
						}
						break;
					}
				}
				if(find)
					return indice;
			}
		}
		else
			System.out.println("Linha nao esta ativad ->portanto nao pode ser alterada.");
		return indice;
	}

	public boolean getActivated() {
		return activated;
	}

	/**
	 * Returns the stored height even when it is 0; the zero case is only logged.
	 */
	public int getHeight() {
		if(height == 0)
			System.out.println("GraphLine.getHeight: Altura nula");
		return height;
	}

	/**
	 * Counts working steps across the row: each working step adds 1 and each composite adds its
	 * own count, so [WS, Setup holding 3] gives 4. setWidth uses this both as a loop guard and as
	 * a per-element cap.
	 */
	public int getMaximumNumberOfWorkingsteps() {
		int n = 0;
		int size = size();
		for(int i=0; i<size; i++) {
			GraphElement tmp = (GraphElement) elementAt(i);
			switch(tmp.getType()) {
				case GraphElement.SETUP : {
					GraphSetup sTmp = (GraphSetup) tmp;
					n+=sTmp.getMaximumNumberOfWorkingsteps();
					break;
				}
				case GraphElement.WORKINGSTEP : {
					n++;
					break;
				}
				case GraphElement.AND : {
					GraphAnd aTmp = (GraphAnd) tmp;
					n+=aTmp.getMaximumNumberOfWorkingsteps();
					break;
				}
				case GraphElement.OR : {
					GraphOr oTmp = (GraphOr) tmp;
					n+=oTmp.getMaximumNumberOfWorkingsteps();
					break;
				}
				default : System.out.println("GraphLine.getNumberOfWorkingsteps");
			}
		}
		return n;
	}

	/**
	 * Builds a tree for display: four leaf nodes for the geometry, then one subtree per child in
	 * row order. Element types that match no case add nothing.
	 */
	public DefaultMutableTreeNode getNode() {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode("Linha");
		node.add(new DefaultMutableTreeNode("X: " + x));
		node.add(new DefaultMutableTreeNode("Y: " + y));
		node.add(new DefaultMutableTreeNode("Width: " + width));
		node.add(new DefaultMutableTreeNode("Height: " + height));
		for(int i=0; i<size(); i++) {
			GraphElement tmp = (GraphElement) elementAt(i);
			switch(tmp.getType()) {
				case GraphElement.SETUP : {
					GraphSetup sTmp = (GraphSetup) tmp;
					node.add(sTmp.getNode());
					break;
				}
				case GraphElement.WORKINGSTEP : {
					GraphWorkingstep wTmp = (GraphWorkingstep) tmp;
					node.add(wTmp.getNode());
					break;
				}
				case GraphElement.AND : {
					GraphAnd aTmp = (GraphAnd) tmp;
					node.add(aTmp.getNode());
					break;
				}
				case GraphElement.OR : {
					GraphOr oTmp = (GraphOr) tmp;
					node.add(oTmp.getNode());
					break;
				}
			}
		}
		return node;
	}

	/**
	 * Like the other getters, it logs a zero value but still returns it.
	 */
	public int getOriginX() {
		if(x == 0)
			System.out.println("GraphLine.getOriginX: X nulo!!!");
		return x;
	}

	public int getOriginY() {
		if(y == 0)
			System.out.println("GraphLine.getOriginY: Y nulo!!!");
		return y;
	}

	/**
	 * Sum of the children's widths, which is the width the row needs when its children sit side by
	 * side as setOrigin places them.
	 */
	private int getTotalWidth() {
		int w = 0;
		int size = size();
		for(int i=0; i<size; i++) {
			GraphElement tmp = (GraphElement) elementAt(i);
			switch(tmp.getType()) {
				case GraphElement.SETUP : {
					GraphSetup sTmp = (GraphSetup) tmp;
					w += sTmp.getWidth();
					break;
				}
				case GraphElement.WORKINGSTEP : {
					GraphWorkingstep wTmp = (GraphWorkingstep) tmp;
					w += wTmp.getWidth();
					break;
				}
				case GraphElement.AND : {
					GraphAnd aTmp = (GraphAnd) tmp;
					w += aTmp.getWidth();
					break;
				}
				case GraphElement.OR : {
					GraphOr oTmp = (GraphOr) tmp;
					w += oTmp.getWidth();
					break;
				}
				default : System.out.println("GraphLine.getTotalWidth: Elemento estranho!!!");
			}
		}
		return w;
	}

	public int getWidth() {
		if(width == 0)
			System.out.println("GraphLine.getWidth: Comprimento nulo");
		return width;
	}

	/**
	 * Returns a Vector of index sequences. Normally there is exactly one sequence, joined from the
	 * children in row order. When the row is a lone AND, that AND's own list of sequences is
	 * returned unchanged, so it can hold several alternatives.
	 */
	public Vector getWorkingstepIndexSequence() {
		Vector saida = new Vector();
		Vector linha;
		Vector vTmp;
		if(!hasOnlyOneAnd()) {
			linha = new Vector();
			for(int i=0; i<size(); i++) {
				GraphElement tmp = (GraphElement) elementAt(i);
				switch(tmp.getType()) {
					case GraphElement.SETUP : {
						GraphSetup sTmp = (GraphSetup) tmp;
						vTmp = sTmp.getWorkingstepIndexSequence();
						for(int j=0; j<vTmp.size(); j++)
							linha.add(vTmp.elementAt(j));
						break;
					}
					case GraphElement.WORKINGSTEP : {
						GraphWorkingstep wTmp = (GraphWorkingstep) tmp;
						// Indices are boxed because the sequences are raw Vectors of objects.
						linha.add(new Integer(wTmp.getIndex()));								
						break;
					}
					case GraphElement.AND : {
						GraphAnd aTmp = (GraphAnd) tmp;
						// An AND nested in a longer row returns a list of sequences; all of them
						// are joined end to end into this single row sequence.
						vTmp = aTmp.getWorkingstepIndexSequence();
						//posso ter somente um Vector dentro do vTmp
						for(int j=0; j<vTmp.size(); j++) {
							Vector vTmp2 = (Vector) vTmp.elementAt(j);
							for(int k=0; k<vTmp2.size(); k++)
								linha.add(vTmp2.elementAt(k));
						}
						break;
					}
					case GraphElement.OR : {
						GraphOr oTmp = (GraphOr) tmp;
						// The OR result is appended element by element, whatever its contents are,
						// without the flattening used for AND.
						vTmp = oTmp.getWorkingstepIndexSequence();
						for(int j=0; j<vTmp.size(); j++)
							linha.add(vTmp.elementAt(j));
						break;
					}
					default : System.out.println("GraphLine.getSequencia = Elemento estranho!!!");
				}				
			}
			saida.add(linha);
			return saida;
		}
		else {
			GraphAnd aTmp = (GraphAnd) firstElement();
			saida = aTmp.getWorkingstepIndexSequence();
			return saida;
		}
	}

	/**
	 * True only when the row has exactly one element and it is an AND. An empty row, or one
	 * holding several ANDs, returns false; both of those cases also log a message.
	 */
	public boolean hasOnlyOneAnd() {
		for(int i=0; i<size(); i++) {
			GraphElement tmp = (GraphElement) elementAt(i);
			if(tmp.getType() != GraphElement.AND)
				return false;
		}
		if(size() == 1)
			return true;
		else {
			System.out.println("GraphLine.hasOnlyOneAnd: Mais de um And na linha. Nao deveria acontecer!");
			return false;
		}
	}

	/**
	 * True only when every child reports itself highlighted; an empty row counts as highlighted.
	 */
	public boolean isHighlighted() {
		boolean end = false;
		for(int i=0; i<size(); i++) {
			GraphElement tmp = (GraphElement) elementAt(i);
			switch(tmp.getType()) {
				case GraphElement.SETUP : {
					GraphSetup sTmp = (GraphSetup) tmp;
					if(!sTmp.isHighlighted())
						end = true;
					break;
				}
				case GraphElement.WORKINGSTEP : {
					GraphWorkingstep wTmp = (GraphWorkingstep) tmp;
					if(!wTmp.isHighLighted())
						end = true;
					break;
				}
				case GraphElement.AND : {
					GraphAnd aTmp = (GraphAnd) tmp;
					if(!aTmp.isHighlighted())
						end = true;
					break;
				}
				case GraphElement.OR : {
					GraphOr oTmp = (GraphOr) tmp;
					if(!oTmp.isHighlighted())
						end = true;
					break;
				}
				default : System.out.println("GraphLine.verifyHighlight: Elemento estranho!!!");
			}
			if(end)
				return false;
		}
		return true;
	}

	/**
	 * Children must organize first, because their heights and widths are read afterwards. Working
	 * steps have no organize step. Because setHeight only raises the height, a row that is already
	 * taller keeps its height.
	 */
	public void organize() {
		int size = size();
		for(int i=0; i<size; i++) {
			GraphElement tmp = (GraphElement) elementAt(i);
			switch(tmp.getType()) {
				case GraphElement.SETUP : {
					GraphSetup sTmp = (GraphSetup) tmp;
					sTmp.organize();
					break;
				}
				case GraphElement.AND : {
					GraphAnd aTmp = (GraphAnd) tmp;
					aTmp.organize();
					break;
				}
				case GraphElement.OR : {
					GraphOr oTmp = (GraphOr) tmp;
					oTmp.organize();
					break;
				}
			}
		}
		//finalmente, uniformizar as alturas
		setHeight(findMaximumHeight());
		//ajustar largura
		width = getTotalWidth();
	}

	public void setActivated(boolean x) {
		activated = x;
	}

	/**
	 * Pushes a larger height to every child before storing it. An equal value is ignored silently,
	 * and a smaller one is refused with a message.
	 */
	public void setHeight(int h) {
		if(h > height) {
			for(int i=0; i<size(); i++) {
				GraphElement tmp = (GraphElement) elementAt(i);
				switch(tmp.getType()) {
					case GraphElement.SETUP : {
						GraphSetup sTmp = (GraphSetup) tmp;
						sTmp.setHeight(h);
						break;
					}
					case GraphElement.WORKINGSTEP : {
						GraphWorkingstep wTmp = (GraphWorkingstep) tmp;
						wTmp.setHeight(h);
						break;
					}
					case GraphElement.AND : {
						GraphAnd aTmp = (GraphAnd) tmp;
						aTmp.setHeight(h);
						break;
					}
					case GraphElement.OR : {
						GraphOr oTmp = (GraphOr) tmp;
						oTmp.setHeight(h);
						break;
					}
					default : System.out.println("GraphLine.setHeight: Elemento estranho na linha!!!");
				}
			}
			height = h;
		}
		else
			if(h != height)
				System.out.println("GraphLine.setHeight: Altura nao permitida!!! (" + h + " < " + height + ")");
	}

	/**
	 * Besides marking every child, this also sets activated, so a highlighted row accepts
	 * findPoint.
	 */
	public void setHighlight(boolean x) {
		activated = x;
		int size = size();
		for(int i=0; i<size; i++) {
			GraphElement tmp = (GraphElement) elementAt(i);
			switch(tmp.getType()) {
				case GraphElement.SETUP : {
					GraphSetup sTmp = (GraphSetup) tmp;
					sTmp.setHighlight(x);
					break;
				}
				case GraphElement.WORKINGSTEP : {
					GraphWorkingstep wTmp = (GraphWorkingstep) tmp;
					wTmp.setHighlight(x);
					break;
				}
				case GraphElement.AND : {
					GraphAnd aTmp = (GraphAnd) tmp;
					aTmp.setHighlight(x);
					break;
				}
				case GraphElement.OR : {
					GraphOr oTmp = (GraphOr) tmp;
					oTmp.setHighlight(x);
					break;
				}
				default : System.out.println("GraphLine.initialHighlight: Elemento estranho!!!");
			}
		}
	}

	/**
	 * Each child starts where the previous one ends, and all children share the row's y. With
	 * origin (10,20) and widths 30 and 50, the children start at x 10 and x 40. Children must
	 * already have their widths, as after organize.
	 */
	public void setOrigin(int x, int y) {
		this.x = x;
		this.y = y;
		int xTmp = x;
		int yTmp = y;
		for(int i=0; i<size(); i++) {
			GraphElement tmp = (GraphElement) elementAt(i);
			switch(tmp.getType()) {
				case GraphElement.SETUP : {
					GraphSetup sTmp = (GraphSetup) tmp;
					sTmp.setOrigin(xTmp,yTmp);
					xTmp += sTmp.getWidth();
					break;
				}
				case GraphElement.WORKINGSTEP : {
					GraphWorkingstep wTmp = (GraphWorkingstep) tmp;
					wTmp.setOrigin(xTmp,yTmp);
					xTmp += wTmp.getWidth();
					break;
				}
				case GraphElement.AND : {
					GraphAnd aTmp = (GraphAnd) tmp;
					aTmp.setOrigin(xTmp,yTmp);
					xTmp += aTmp.getWidth();
					break;
				}
				case GraphElement.OR : {
					GraphOr oTmp = (GraphOr) tmp;
					oTmp.setOrigin(xTmp,yTmp);
					xTmp += oTmp.getWidth();
					break;
				}
				default : System.out.println("GraphLine.setOrigin: Elemento estranho");
			}
		}
	}

	/**
	 * Passes the same sequence array to every child unchanged; the row itself keeps nothing from
	 * it.
	 */
	public void setPossibility(int[][] sequencia) {
		for(int i=0; i<size(); i++) {
			GraphElement tmp = (GraphElement) elementAt(i);
			switch(tmp.getType()) {
				case GraphElement.SETUP : {
					GraphSetup sTmp = (GraphSetup) tmp;
					sTmp.setPossibility(sequencia);
					break;
				}
				case GraphElement.WORKINGSTEP : {
					GraphWorkingstep wTmp = (GraphWorkingstep) tmp;
					wTmp.setPossibility(sequencia);
					break;
				}
				case GraphElement.AND : {
					GraphAnd aTmp = (GraphAnd) tmp;
					aTmp.setPossibility(sequencia);
					break;
				}
				case GraphElement.OR : {
					GraphOr oTmp = (GraphOr) tmp;
					oTmp.setPossibility(sequencia);
					break;
				}
				default : System.out.println("GraphLine.setPossibility: Elemento estranho!!!");
			}
		}
	}

	/**
	 * Spreads the extra width over the children in repeated passes from the first element. Each
	 * working step gets 1 per visit, and each composite gets at most its working-step count.
	 * Example: width 100, target 105, children [WS, Setup with 3 steps], so dif is 5. The WS takes
	 * 1 (dif 4), the Setup takes 3 (dif 1), the pass wraps around, and the WS takes 1 (dif 0).
	 */
	public void setWidth(int w) {
		if(w > width) {
			int dif = w - width;
			//alargar todos os nos, a partir do primeiro, em ciclos
			int i=-1;
			// The loop stops once the row holds no working steps; in that case the stored width is
			// updated without widening any child.
			while(dif > 0 && getMaximumNumberOfWorkingsteps() > 0) {
				i++;
				GraphElement tmp = (GraphElement) elementAt(i);
				int max;
				switch(tmp.getType()) {
					case GraphElement.SETUP : {
						GraphSetup sTmp = (GraphSetup) tmp;
						max = sTmp.getMaximumNumberOfWorkingsteps();
						if(max >= dif) {
							sTmp.setWidth(sTmp.getWidth() + dif);
							dif = 0;
						}
						else {
							sTmp.setWidth(sTmp.getWidth() + max);
							dif-=max;
						}
						break;
					}
					case GraphElement.WORKINGSTEP : {
						GraphWorkingstep wTmp = (GraphWorkingstep) tmp;
						//nao existe largura maxima nao.
						wTmp.setWidth(wTmp.getWidth() + 1);
						dif--;
						break;
					}
					case GraphElement.AND : {
						GraphAnd aTmp = (GraphAnd) tmp;
						max = aTmp.getMaximumNumberOfWorkingsteps();
						if(max >= dif) {
							aTmp.setWidth(aTmp.getWidth() + dif);
							dif = 0;
						}
						else {
							aTmp.setWidth(aTmp.getWidth() + max);
							dif-=max;
						}
						break;
					}
					case GraphElement.OR : {
						GraphOr oTmp = (GraphOr) tmp;
						max = oTmp.getMaximumNumberOfWorkingsteps();
						if(max >= dif) {
							oTmp.setWidth(oTmp.getWidth() + dif);
							dif = 0;
						}
						else {
							oTmp.setWidth(oTmp.getWidth() + max);
							dif-=max;
						}
						break;
					}
					default : System.out.println("GraphLine.setWidth: Elemento estranho na linha");

				}
				// Wrapping to -1 makes the next i++ go back to the first element for another pass.
				int fim = size() - 1;
				if(i == fim)
					i = -1;
			}
			width = w;
		}
		else
			if(w != width)
				System.out.println("GraphLine.setWidth: Comprimento nao permitdo!!!");
	}

	/**
	 * True when every child is empty. A working step counts as non-empty when it is highlighted;
	 * composites use their own emptiness check. An empty row returns true.
	 */
	public boolean verifyIfIsEmpty() {
		boolean end = false;
		for(int i=0; i<size(); i++) {
			GraphElement tmp = (GraphElement) elementAt(i);
			switch(tmp.getType()) {
				case GraphElement.SETUP : {
					GraphSetup sTmp = (GraphSetup) tmp;
					if(!sTmp.verifyIfIsEmpty())
						end = true;
					break;
				}
				case GraphElement.WORKINGSTEP : {
					GraphWorkingstep wTmp = (GraphWorkingstep) tmp;
					if(wTmp.isHighLighted())
						end = true;
					break;
				}
				case GraphElement.AND : {
					GraphAnd aTmp = (GraphAnd) tmp;
					if(!aTmp.verifyIfIsEmpty())
						end = true;
					break;
				}
				case GraphElement.OR : {
					GraphOr oTmp = (GraphOr) tmp;
					if(!oTmp.verifyIfIsEmpty())
						end = true;
					break;
				}
				default : System.out.println("GraphLine.verifyIfIsEmpty: Elemento estranho!!!");
			}
			if(end)
				return false;
		}
		return true;
	}
}
