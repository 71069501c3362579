/*
 * Draws one workingstep of a workplan graph as a labelled circle on a horizontal line, and keeps
 * its size, index and highlight flag. A container places it with setOrigin and can only grow its
 * box through setWidth and setHeight; draw then centres the circle in that box. setPossibility
 * sets the highlight flag from an index sequence, and draw shows it as a green fill. getNode
 * exposes the geometry as a tree node for display.
 */
package graph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;

import javax.swing.tree.DefaultMutableTreeNode;

public class GraphWorkingstep extends GraphElement {
    private boolean highlight;
    private int index = 0;
    /**
     * Set to 60 in the constructor and used as the starting height, which setHeight can only
     * raise.
     */
    private int minimumHeight;
    private int minimumWidth = 60;
    /**
     * Diameter of the circle in pixels; in the default 60 by 60 box the circle spans 5 to 55 from
     * the origin on each axis, since 50 / 2 is 25.
     */
    private int sizeOfCircle;
    public GraphWorkingstep(int index) {
        super();
        this.minimumHeight = 60;
        this.sizeOfCircle = 50;
        this.highlight = false;
        this.type = GraphElement.WORKINGSTEP;
        this.index = index;
        this.width = this.minimumWidth;
        this.height = this.minimumHeight;
    }
    /**
     * Changes the stroke, antialiasing hints, paint and font on the given Graphics2D, but puts
     * back only the colour at the end.
     */
    public void draw(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        Color oldColor = g2d.getColor();
        int iCenterX = this.getOriginX() + this.getWidth() / 2;
        int iCenterY = this.getOriginY() + this.getHeight() / 2;
        g2d.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g2d.setBackground(Color.WHITE);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setColor(Color.BLACK);
        // The line is drawn before the circle, so the circle's fill covers its middle part.
        g2d.drawLine(this.x, iCenterY, this.x + this.width, iCenterY);
        if (this.isHighLighted()) {
            g2d.setPaint(Color.GREEN);
        } else {
            g2d.setPaint(Color.WHITE);
        }
        g2d.fill(new Ellipse2D.Double(iCenterX - this.sizeOfCircle / 2, iCenterY
                - this.sizeOfCircle / 2, this.sizeOfCircle, this.sizeOfCircle));
        g2d.setPaint(Color.BLACK);
        g2d.draw(new Ellipse2D.Double(iCenterX - this.sizeOfCircle / 2, iCenterY
                - this.sizeOfCircle / 2, this.sizeOfCircle, this.sizeOfCircle));
        g2d.setColor(Color.BLACK);

        Font f1 = new Font("Arial",Font.BOLD,16);
        g2d.setFont(f1);
        // Indexes of 10 or more start the label 4 pixels further left, to keep the wider text
        // roughly centred on the circle.
        if (this.index < 10) {
            g2d.drawString("W " + this.index, iCenterX - 14, iCenterY + 6);
        } else {
            g2d.drawString("W " + this.index, iCenterX - 18, iCenterY + 6);
        }
        g2d.setColor(oldColor);
    }
    public int getHeight() {
        return this.height;
    }
    public int getIndex() {
        return this.index;
    }
    public DefaultMutableTreeNode getNode() {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode("Workingstep");
        node.add(new DefaultMutableTreeNode("X: " + this.x));
        node.add(new DefaultMutableTreeNode("Y: " + this.y));
        node.add(new DefaultMutableTreeNode("Width: " + this.width));
        node.add(new DefaultMutableTreeNode("Height: " + this.height));
        return node;
    }
    public int getWidth() {
        return this.width;
    }
    public boolean isHighLighted() {
        return this.highlight;
    }
    /**
     * Height only grows: from 60, setHeight(80) makes it 80, setHeight(40) then just logs and
     * keeps 80, and an equal value is ignored without a message.
     */
    public void setHeight(int h) {
        if (h > this.height) {
            System.out.println("GraphWorkingstep.setHeight: Alterando altura! ("
                    + h + " > " + this.height + ")");
            this.height = h;
        } else if (h != this.height) {
            System.out
                    .println("GraphWorkingstep.setHeight: Altura menor que a permitida ou diminuindo altura! ("
                            + h + " < " + this.height + ")");
        }
    }
    public void setHighlight(boolean x) {
        this.highlight = x;
    }
    public void setIndex(int i) {
        this.index = i;
    }
    public void setOrigin(int x, int y) {
        this.x = x;
        this.y = y;
    }
    /**
     * Highlights this step if its index appears in any group of the sequence, and clears the flag
     * otherwise, so an empty array leaves it unhighlighted. Both loops stop at the first match.
     */
    public void setPossibility(int[][] sequencia) {
        boolean ok = false;
        for (int i = 0; i < sequencia.length; i++) {
            int tmp[] = sequencia[i];
            for (int j = 0; j < tmp.length; j++) {
                if (this.index == tmp[j]) {
                    this.setHighlight(true);
                    ok = true;
                    break;
                }
            }
            if (ok) {
                break;
            }
        }
        if (!ok) {
            this.setHighlight(false);
        }
    }
    /**
     * Same grow-only rule as setHeight, but a smaller width is logged without the values.
     */
    public void setWidth(int w) {
        if (w > this.width) {
            this.width = w;
        } else if (w != this.width) {
            System.out
                    .println("GraphWorkingstep.setWidth: Comprimento menor que o permitido ou diminuindo comprimento!");
        }
    }
}
