package grafo;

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
 * A classe <code>GraphAnd</code> define as operações gráficas relativas ao nó And do grafo And/Or.
 */

public class GraphAnd extends GraphElement
{
	
	/**
	 * O diâmetro do círculo que representa os nós com And.
	 */
	private int diameterOfCircle;
	
	/**
	 * Largura adicional das linhas.
	 **/
	public int internalWidth = 0;
	
	/**
	 * Vetor de objetos <code>GraphLine</code>
	 * que representam as possibilidades contidas neste nó.
	 **/
	public Vector lines;
	
	/**
	 * Cria um novo objeto <code>GraphAnd</code>.
	 * Também altera a largura do objeto para 60, e o diametro do círculo para 50.
	 */
	public GraphAnd()
	{
		// width is the span of each side of the node, so the full width is internalWidth plus
		// twice this value. The 50-pixel circles sit inside these 60-pixel sides.
		diameterOfCircle = 50;
		type = GraphElement.AND;
		width = 60;
	}
	
	/**
	 * Adiciona um objeto <code>GraphLine</code> a este nó.
	 */
	public void addLine(GraphLine lineTmp)
	{
		// The vector is created on the first add. The other methods read lines directly, so they
		// need at least one addLine beforehand.
		if(lines == null)
		{
			lines = new Vector();
		}
		lines.add(lineTmp);
	}
	
	/**
	 * Desenha o nó com as linhas que representam as possibilidades e separa estas linhas com dois nós com And.
	 */
	public void draw(Graphics g)
	{
		Graphics2D g2d = (Graphics2D) g;
		Color oldColor = g2d.getColor();
		// The opening circle is centred in the left side and the closing one is internalWidth plus
		// one side further right. With origin x 10, width 60 and internalWidth 200, the centres
		// are at 40 and 300.
		int iCenterX = getOriginX() + (width / 2);
		int iCenterY = getOriginY() + (height / 2);
		int fCenterX = iCenterX + internalWidth + width;
		int fCenterY = iCenterY;
		g2d.setStroke(new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2d.setBackground(Color.white);
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Connectors are drawn before the circles, so the white-filled circles cover the line ends
		// at the centres. Each connector meets its line at half that line's height.
		for(int i = 0; i < getNumberOfLines(); i++)
		{
			GraphLine lineTmp = (GraphLine) lines.elementAt(i);
			g2d.setColor(Color.black);
			g2d.drawLine(iCenterX, iCenterY, lineTmp.getOriginX(), lineTmp.getOriginY() + (lineTmp.getHeight() / 2));
			lineTmp.draw(g2d);
			g2d.setColor(Color.black);
			g2d.drawLine(lineTmp.getOriginX() + lineTmp.getWidth(), lineTmp.getOriginY() + (lineTmp.getHeight() / 2), fCenterX, fCenterY);
		}
		g2d.setColor(Color.black);
		g2d.drawLine(getOriginX(), iCenterY, iCenterX, iCenterY);
		g2d.setPaint(Color.white);
		g2d.fill(new Ellipse2D.Double(iCenterX - (diameterOfCircle / 2), iCenterY - (diameterOfCircle / 2), diameterOfCircle, diameterOfCircle));
		g2d.setPaint(Color.black);
		g2d.draw(new Ellipse2D.Double(iCenterX - (diameterOfCircle / 2), iCenterY - (diameterOfCircle / 2), diameterOfCircle, diameterOfCircle));
		g2d.setColor(Color.black);
		Font f = new Font("Arial", Font.BOLD, 32);
		g2d.setFont(f);
		// The offsets roughly centre the 32-point glyph in the circle.
		g2d.drawString("&",iCenterX - 10,iCenterY + 12);
		g2d.setColor(Color.black);
		// Ends at origin plus getWidth(), which is 330 in the example above.
		g2d.drawLine(fCenterX, fCenterY, fCenterX + (width / 2), fCenterY);
		g2d.setPaint(Color.white);
		g2d.fill(new Ellipse2D.Double(fCenterX - (diameterOfCircle / 2), fCenterY - (diameterOfCircle / 2), diameterOfCircle, diameterOfCircle));
		g2d.setPaint(Color.black);
		g2d.draw(new Ellipse2D.Double(fCenterX - (diameterOfCircle / 2), fCenterY - (diameterOfCircle / 2), diameterOfCircle, diameterOfCircle));
		g2d.setColor(Color.black);
		g2d.drawString("&",fCenterX - 10,fCenterY + 12);
		// Only the colour is restored; the stroke, font and rendering hints stay as set here.
		g2d.setColor(oldColor);
	}
	
	/**
	 * Seleciona ou deseleciona o nó ou os descendentes deste nó que contem as coordenadas (<code>x,y</code>) dadas.
	 */
	public int findPoint(int x, int y, boolean highlight)
	{
		// Returns the index given by the first line whose vertical span strictly contains y, or
		// -1. Every line checked up to and including that one is marked activated, and a y on a
		// boundary matches no line.
		boolean find = false;
		int inicioY = 0;
		int fimY = 0;
		int indice = -1;
		for(int i = 0; i < getNumberOfLines(); i++)
		{
			GraphLine line = (GraphLine) lines.elementAt(i);
			if(line.activated == false)
			{
				line.activated = true;
			}
			inicioY = line.getOriginY();
			fimY = inicioY + line.getHeight();
			if(y > inicioY && y < fimY)
			{
				indice = line.findPoint(x, y, highlight);
				find = true;
			}
			if(find)
			{
				break;
			}
		}
		return indice;
	}
	
	/**
	 * Obtém a altura do nó.
	 */
	public int getHeight()
	{
		// Height stays 0 until organize() or setHeight() runs. The message is only a warning, and
		// 0 is still returned.
		if(height == 0)
		{
			System.out.println("GraphAnd.getHeight\nAltura nula!!!");
		}
		return height;
	}
	
	/**
	 * Obtém a maior largura entre as linhas do nó And.
	 */
	public int getInternalWidth()
	{
		// Returns 0 when there are no lines.
		int w = 0;
		int size = lines.size();
		for(int i = 0; i < size; i++)
		{
			GraphLine lineTmp = (GraphLine) lines.elementAt(i);
			int wTmp = lineTmp.getWidth();
			if(wTmp > w)
			{
				w = wTmp;
			}
		}
		return w;
	}
	
	/**
	 * Obtém o número máximo de workingsteps existentes em quaisquer das linhas do nó.
	 */
	public int getMaximumNumberOfWorkingsteps()
	{
		int n = 0;
		int size = lines.size();
		for(int i = 0; i < size; i++)
		{
			GraphLine lineTmp = (GraphLine) lines.elementAt(i);
			int waL = lineTmp.getNumberOfWorkingsteps();
			if(waL > n)
			{
				n = waL;
			}
		}
		return n;
	}
	
	/**
	 * Obtém o nó que representa o And a ser listado na árvore Workplan.
	 */
	public DefaultMutableTreeNode getNode()
	{
		DefaultMutableTreeNode node = new DefaultMutableTreeNode("AND");
		node.add(new DefaultMutableTreeNode("X: " + x));
		node.add(new DefaultMutableTreeNode("Y: " + y));
		node.add(new DefaultMutableTreeNode("Width: " + width));
		node.add(new DefaultMutableTreeNode("Height: " + height));
		node.add(new DefaultMutableTreeNode("Internal Width: " + internalWidth));
		for(int i = 0; i < getNumberOfLines(); i++)
		{
			GraphLine tmp = (GraphLine) lines.elementAt(i);
			node.add(tmp.getNode());
		}
		return node;
	}
	
	/**
	 * Obtém o número de possibilidades no nó And.
	 */
	public int getNumberOfLines()
	{
		return lines.size();
	}
	
	/**
	 * Obtém uma combinação de sequências.
	 * A combinação selecionada é arbitrária.
	 */	
	public Vector getSequence()
	{
		// Takes the first entry of each line's sequence, so every sequence must be non-empty or
		// firstElement throws NoSuchElementException.
		Vector saida = new Vector();
		for(int i = 0; i < getNumberOfLines(); i++)
		{
			GraphLine tmp = (GraphLine) lines.elementAt(i);
			Vector vTmp = tmp.getSequencia();
			saida.add(vTmp.firstElement());
		}
		return saida;
	}
	
	/**
	 * Obtém a altura total do nó.
	 */
	public int getTotalHeight()
	{
		int h = 0;
		int size = lines.size();
		for(int i = 0; i < size; i++)
		{
			GraphLine lineTmp = (GraphLine) lines.elementAt(i);
			h += lineTmp.getHeight();
		}
		return h;
	}
		
	/**
	 * Obtém a largura total do nó.
	 */
	public int getWidth()
	{
		// With internalWidth 200 and width 60, this gives 320.
		if(internalWidth == 0)
		{
			System.out.println("GraphAnd.getTotalWidth\nComprimento interno nulo!!!");
		}
		return internalWidth + (width * 2);
	}
	
	/**
	 * Seleciona o nó.
	 */
	public void initialHighlight(boolean x)
	{
		for(int i = 0; i < getNumberOfLines(); i++)
		{
			GraphLine tmp = (GraphLine) lines.elementAt(i);
			tmp.initialHighlight(x);
		}
	}
	
	/**
	 * Organiza o nó.
	 */	
	public void organize()
	{
		// Lines are organized first so that their widths and heights are current. All lines are
		// then widened to the widest one, and the node height becomes the sum of their heights.
		for(int i = 0; i < getNumberOfLines(); i++)
		{
			GraphLine tmp = (GraphLine) lines.elementAt(i);
			tmp.organize();
		}
		internalWidth = getInternalWidth();
		setWidthOfLines(internalWidth);
		height = getTotalHeight();
	}
	
	/**
	 * Altera a altura do nó para h.
	 */	
	public void setHeight(int h)
	{
		// Only growth is applied, and the extra pixels go one at a time to the lines in turn,
		// starting from the first. Going from height 100 to 105 over three lines gives +2, +2 and
		// +1. Growing needs at least one line.
		if(h > height)
		{
			int i = -1;
			int dif = h - height;
			while(dif > 0)
			{
				i++;
				GraphLine tmp = (GraphLine) lines.elementAt(i);
				tmp.setHeight(tmp.getHeight() + 1);
				dif--;
				if(i == getNumberOfLines() - 1)
				{
					i = -1;
				}
			}
			height = h;
		}
		else if(h != height)
		{
			System.out.println("GraphAnd.setHeight\nAltura desejada nao permitida.");
		}
	}
	
	/**
	 * Altera a origem do nó para (x,y).
	 */	
	public void setOrigin(int x, int y)
	{
		this.x = x;
		this.y = y;
		int size = getNumberOfLines();
		// Lines start after the left side and are stacked downward, each one starting where the
		// previous one ends.
		int xTmp = this.x + width;
		int yTmp = this.y;
		for(int i = 0; i < size; i++)
		{
			GraphLine gLine = (GraphLine) lines.elementAt(i);
			gLine.setOrigin(xTmp, yTmp);
			yTmp += gLine.getHeight();
		}
	}
	
	/**
	 * Marca nas possibilidades deste nó e dos descendentes deste nó
	 * qual a sequência que está sendo considerada no momento.
	 */
	public void setPossibility(int [][] sequencia)
	{
		for(int i = 0; i < getNumberOfLines(); i++)
		{
			GraphLine tmp = (GraphLine) lines.elementAt(i);
			tmp.setPossibility(sequencia);
		}
	}
	
	/**
	 * Altera a largura do nó para w.
	 */	
	public void setWidth(int w)
	{
		// Both sides are subtracted, so w 400 with width 60 gives internalWidth 280. Only a
		// strictly larger inner width is applied; anything else just prints a message.
		int internalWidthTmp = w - (2 * width);
		if(internalWidthTmp > internalWidth)
		{
			for(int i = 0; i < getNumberOfLines(); i++)
			{
				GraphLine tmp = (GraphLine) lines.elementAt(i);
				tmp.setWidth(internalWidthTmp);
			}
			internalWidth = internalWidthTmp;
		}
		else
		{
			System.out.println("GraphAnd.setWidth\nComprimento desejado nao permitido.");
		}
	}
	
	/**
	 * Altera a largura das linhas para w.
	 */	
	public void setWidthOfLines(int w)
	{
		// This does not update internalWidth; organize() sets that value alongside this call.
		int size = getNumberOfLines();
		for(int i = 0; i < size; i++)
		{
			GraphLine tmp = (GraphLine) lines.elementAt(i);
			tmp.setWidth(w);
		}
	}	
	
	/**
	 * Verifica deste nó e dos descendentes deste nó, se todas estas linhas estão selecionadas.
	 */	
	public boolean verifyHighlight()
	{
		// Returns true when there are no lines.
		for(int i = 0; i < getNumberOfLines(); i++)
		{
			GraphLine tmp = (GraphLine) lines.elementAt(i);
			if(tmp.verifyHighlight() == false)
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Verifica deste nó e dos descendentes deste nó, se todas estas linhas estão vazias.
	 */	
	public boolean verifyIfIsEmpty()
	{
		for(int i = 0; i < getNumberOfLines(); i++)
		{
			GraphLine tmp = (GraphLine) lines.elementAt(i);
			if(tmp.verifyIfIsEmpty() == false)
			{
				return false;
			}
		}
		return true;
	}
}
