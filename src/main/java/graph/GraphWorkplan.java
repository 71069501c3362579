/*
 * Builds and draws the graph of a whole workplan: a start box, a main line holding the setups, and
 * an end box. The constructor reads the setup count and start data from the given
 * ArmazenadorDeWorkingstep2; init turns them into a GraphLine, and organize lays that line out and
 * derives this element's height and widths from it. setOrigin places the line one box width right
 * of the origin; draw paints the boxes and has the line paint the middle, while findPoint and the
 * highlight methods hand off to the line. Sizes may only grow through setWidth and setHeight,
 * which also resize the line.
 */
package graph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import welnetor.ArmazenadorDeWorkingstep2;

public class GraphWorkplan extends GraphElement {
    private ArmazenadorDeWorkingstep2 armazenador;
    /**
     * Horizontal space reserved at each end for the start and end boxes; width is internalWidth
     * plus two of these.
     */
    private int boxWidth;       //100
    /**
     * Width of the main line alone, copied from the line in organize.
     */
    private int internalWidth = 0;
    private GraphLine line;
    private GraphLine possibilidades[];
    private int rectHeight = 50; //50
    /**
     * The 80 by 50 rectangles are drawn centred inside the 100 pixel box areas.
     */
    private int rectWidth = 80; //80
    /**
     * Built on the first call to getJTree and reused afterwards.
     */
    private JTree workplanTree;

    public GraphWorkplan(ArmazenadorDeWorkingstep2 armazenador) {
        super();
        this.boxWidth = 100;
        this.type = GraphElement.WORKPLAN;
        this.armazenador = armazenador;
        // init must run before organize, which lays out and measures the line that init creates.
        this.init();
        this.organize();
    }
    /**
     * Paints the left connector and box, then the main line, then the right connector and box, all
     * centred on the vertical middle of the element.
     */
    public void draw(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        Color oldColor = g2d.getColor();
        // ponto central esquerdo
        int iCenterX = this.getOriginX() + this.boxWidth / 2;
        int iCenterY = this.getOriginY() + this.height / 2;
        // ponto central direito
        int fCenterX = iCenterX + this.internalWidth + this.boxWidth;
        // With origin x 0 and an internal width of 300, the left centre is 50 and the right centre
        // is 50 + 300 + 100 = 450, the middle of the right box area.
        int fCenterY = iCenterY;
        g2d.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g2d.setBackground(Color.WHITE);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // ligar o ponto o retangulo esquerdo a linha principal
        g2d.setPaint(Color.BLACK);
        // Each connector runs from a box centre to the box edge, 50 pixels away, and is drawn
        // before its rectangle so the white fill hides the part inside the 80 pixel rectangle.
        g2d.drawLine(iCenterX, iCenterY, iCenterX + this.boxWidth / 2, iCenterY);
        // desenhar retangulo esquerdo
        g2d.setPaint(Color.WHITE);
        g2d.fill(new Rectangle2D.Double(iCenterX - this.rectWidth / 2, iCenterY
                - this.rectHeight / 2, this.rectWidth, this.rectHeight));
        g2d.setPaint(Color.BLACK);
        g2d.draw(new Rectangle2D.Double(iCenterX - this.rectWidth / 2, iCenterY
                - this.rectHeight / 2, this.rectWidth, this.rectHeight));
        // inserir texto
        g2d.setPaint(Color.BLACK);
        Font f1 = new Font("Arial",Font.BOLD,16);
        g2d.setFont(f1);
        g2d.drawString("Workplan", iCenterX - 36, iCenterY - 3);
        g2d.drawString("Inicio", iCenterX - 20 , iCenterY + 13);
        // desenhar linha principal
        this.line.draw(g2d);
        // ligar o ponto o retangulo direito a linha principal
        g2d.setPaint(Color.BLACK);
        g2d.drawLine(fCenterX - this.boxWidth / 2, fCenterY, fCenterX, fCenterY);
        // desenhar retangulo direito
        g2d.setPaint(Color.WHITE);
        g2d.fill(new Rectangle2D.Double(fCenterX - this.rectWidth / 2, fCenterY
                - this.rectHeight / 2, this.rectWidth, this.rectHeight));
        // desenhar borda retangulo direito
        g2d.setPaint(Color.BLACK);
        g2d.draw(new Rectangle2D.Double(fCenterX - this.rectWidth / 2, fCenterY
                - this.rectHeight / 2, this.rectWidth, this.rectHeight));
        // inserir texto
        g2d.setPaint(Color.BLACK);
        Font f2 = new Font("Arial",Font.BOLD,16);
        g2d.setFont(f2);
        g2d.setPaint(Color.BLACK);
        g2d.drawString("Workplan", fCenterX - 36, fCenterY - 3);
        g2d.drawString("Fim", fCenterX - 12, fCenterY + 13);
        // voltar a cor original
        g2d.setPaint(oldColor);
    }
    /**
     * Dado um duas coordenadas que estao sobre este elemento ou um de seus sub-elementos,
     * retornar o indice do Workingstep que contem tal ponto ou -1 se não houver nenhum.
     */
    public int findPoint(int x, int y, boolean highlight){
        int indice = -1;

        int inicioX = this.line.getOriginX();
        int inicioY = this.line.getOriginY();
        int fimX = inicioX + this.internalWidth;
        int fimY = inicioY + this.getHeight();

        // The test area starts at the line's origin, one box width right of this element's, so
        // points on the start or end boxes give -1; the bounds are strict, so points exactly on an
        // edge also give -1.
        if( x > inicioX && x < fimX && y > inicioY && y < fimY) {
            indice = this.line.findPoint(x,y,highlight);
        }
        return indice;
    }
    public int getHeight() {
        // A zero value is only logged; callers still receive 0.
        if( this.height == 0){
            System.out.println("GraphWorkplan.getHeight: Altura nula!!!");
        }
        return this.height;
    }
    public int getInternalWidth() {
        if( this.internalWidth == 0){
            System.out.println("GraphWorkplan.getIntenralWidth: Comprimento interno nulo!!!");
        }
        return this.internalWidth;
    }
    public JTree getJTree() {
        // The tree holds the values from the first call; later origin or size changes do not
        // rebuild it.
        if (this.workplanTree == null) {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode("Workplan");
            node.add(new DefaultMutableTreeNode("X: " + this.x));
            node.add(new DefaultMutableTreeNode("Y: " + this.y));
            node.add(new DefaultMutableTreeNode("Width: " + this.width));
            node.add(new DefaultMutableTreeNode("Height: " + this.height));
            node.add(new DefaultMutableTreeNode("Internal Width: " + this.internalWidth));
            node.add(this.line.getNode());
            this.workplanTree = new JTree(node);
        }
        return this.workplanTree;
    }
    public GraphLine getLine() {
        return this.line;
    }
    public int getWidth() {
        if( this.width == 0){
            System.out.println("GraphWorkplan.getWidth: Comprimento nulo!!!");
        }
        return this.width;
    }
    public int[][] getWorkingstepIndexSequence() {
        // The line returns a Vector of groups, each a Vector of Integer indexes; each group
        // becomes one int array, in the same order.
        Vector tmp = this.line.getWorkingstepIndexSequence();
        int[][] seq = new int[tmp.size()][];
        for (int i = 0; i < tmp.size(); i++) {
            Vector tmp2 = (Vector) tmp.elementAt(i);
            int[] set = new int[tmp2.size()];
            for (int j = 0; j < tmp2.size(); j++) {
                set[j] = ((Integer) tmp2.elementAt(j)).intValue();
            }
            seq[i] = set;
        }
        // Groups {1, 2} and {3} are logged as [1, 2] -> [3]; an empty sequence logs an empty
        // string.
        String x = "";
        for (int i = 0; i < seq.length; i++) {
            x += "[";
            int[] set = seq[i];
            for (int j = 0; j < set.length; j++) {
                x += set[j];
                if( j < set.length-1) {
                    x+= ", ";
                }
            }
            if(i < seq.length-1) {
                x+= "] -> ";
            } else {
                x += "]";
            }
        }
        System.out.println("GraphWorkplan.getSequencia = " + x);
        return seq;
    }
    public void init(){
        this.line = new GraphLine();
        int size = this.armazenador.getNumberOfSetups();
        // Any setup count other than one, zero included, gets a GraphAnd with one parallel line
        // per setup, each holding a GraphSetup numbered from 0; a single setup goes straight onto
        // the main line as GraphSetup 1, with the start data of setup 0.
        if(size != 1) {
            GraphAnd andTmp = new GraphAnd();
            for (int i=0; i < size; i++) {
                GraphLine lineTmp = new GraphLine();
                GraphSetup setupTmp = new GraphSetup(i, this.armazenador.getIniciosSetupN(i));
                lineTmp.add(setupTmp);
                andTmp.addLine(lineTmp);
            }
            this.line.add(andTmp);
        } else {
            this.line.add(new GraphSetup(1, this.armazenador.getIniciosSetupN(0)));
        }
    }
    /**
     * Sizes are read from the laid-out line: an internal width of 300 gives a width of 300 + 2 *
     * 100 = 500. It ends by highlighting the whole line.
     */
    public void organize(){
        this.line.organize();
        this.height = this.line.getHeight();
        this.internalWidth = this.line.getWidth();
        this.width = this.internalWidth + 2 * this.boxWidth;
        this.setHighlight(true);
    }
    public void setHeight(int h) {
        // Only a strictly greater height is accepted, so an equal value is logged as not allowed;
        // the line is resized too, so it stays as tall as this element.
        if (h > this.height) {
            this.line.setHeight(h);
            this.height = h;
        } else {
            System.out.println("GraphWorkplan.setHeight: Altura nao permitida!");
        }
    }
    /**
     * Define a flag highlight para a linha interna.
     */
    public void setHighlight(boolean x){
        this.line.setHighlight(x);
    }
    /**
     * Returns whether the new internal width was accepted, so that setWidth knows whether to
     * update width.
     */
    private boolean setInternalWidth(int iw) {
        if (iw > this.internalWidth) {
            this.line.setWidth(iw);
            this.internalWidth = iw;
            return true;
        } else {
            System.out.println("GraphWorkplan.setInternalWidth: Comprimento desejado nao permitido! Novo comprimento deve ser maior que o atual (Atual: " + this.internalWidth + " Novo: " + iw +")" );
        }
        return false;
    }
    public void setLine(GraphLine line) {
        // Only the reference is replaced; height and widths keep their old values until organize
        // reads them from the new line.
        this.line = line;
    }
    public void setOrigin(int x, int y) {
        this.x = x;
        this.y = y;
        // The main line starts one box width to the right, leaving room for the start box;
        // findPoint measures its test area from this origin.
        this.line.setOrigin(this.x + this.boxWidth, this.y);
    }
    /**
     * Define quais partes sera exibida do grafico do plano de trabalho.
     * @param sequencia Sequencia para exibicao
     */
    public void setPossibility(int[][] sequencia) {
        this.line.setPossibility(sequencia);
    }
    public void setWidth(int w) {
        // The two box areas are taken off first: a w of 600 asks for an internal width of 400,
        // which is accepted only if it exceeds the current one, and a refusal is logged by both
        // methods.
        int internalWidthTmp = w - 2 * this.boxWidth;
        if (this.setInternalWidth(internalWidthTmp)) {
            this.width = w;
        } else {
            System.out.println("GraphWorkplan.setWidth: Comprimento desejado nao permitido!");
        }
    }
}
