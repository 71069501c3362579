/*
 * Holds one row of graph elements (AND, OR, setup and workingstep nodes) placed left to right, and
 * passes drawing, layout, highlighting, hit-testing and sequence extraction on to each element by
 * switching on its type code and casting it. Layout expects organize to run first: children size
 * themselves, then the row takes the tallest child height and the summed child width. setOrigin
 * then places the children side by side from the row's x, y, each one shifted by the widths before
 * it. The activated flag, set through initialHighlight, gates findPoint, and getSequencia flattens
 * the row into vectors of workingstep indices.
 */
package grafo;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A raw Vector whose elements must all be GraphElement instances, because every traversal casts
 * each element without checking. Adding anything else makes the next traversal throw
 * ClassCastException.
 */
public class GraphLine extends Vector {

    /**
     * x and y are the row origin stored by setOrigin. width and height are filled by organize,
     * setHeight and setWidth, so zero means the row has not been laid out yet, which the getters
     * report on the console.
     */
    public int x = 0,
               y = 0,
               width,
               height;

    /**
     * Written only by initialHighlight. While it is false, findPoint searches nothing and returns
     * -1.
     */
    public boolean activated;

    public GraphLine() {
        super();

        width = 0;
        height = 0;
        // Starts inactive, so clicks are ignored until initialHighlight(true) runs.
        activated = false;
    }

    /**
     * Draws the children in list order, then restores the caller's color so whatever the children
     * set does not leak out.
     */
    public void draw(Graphics g){

        Color oldColor = g.getColor();

        for(int i = 0; i < this.size(); i++){

            GraphElement tmp = (GraphElement)this.elementAt(i);

            switch(tmp.getType()){

                case GraphElement.AND:
                    GraphAnd aTmp = (GraphAnd)tmp;
                    aTmp.draw(g);
                    break;
                case GraphElement.OR:
                    GraphOr oTmp = (GraphOr)tmp;
                    oTmp.draw(g);
                    break;
                case GraphElement.SETUP:
                    GraphSetup sTmp = (GraphSetup)tmp;
                    sTmp.draw(g);
                    break;
                case GraphElement.WORKINGSTEP:
                    GraphWorkingstep wTmp = (GraphWorkingstep)tmp;
                    wTmp.draw(g);
                    break;
                default:
                    // An unknown type is skipped with a console message, and the remaining
                    // children are still drawn.
                    System.out.println("GraphLine.draw: Elemento estranho!!!");
                    break;
            }
        }

        g.setColor(oldColor);
    }

    /**
     * Hit-tests on x only. The first child whose open interval (originX, originX + width) contains
     * x handles the point. A composite child searches further using y and highlight, while a
     * workingstep returns its own index and ignores both. Example: children at 10 with width 30
     * and at 40 with width 20. For x = 40, the first test 40 < 40 fails and the second test 40 >
     * 40 fails, so the result is -1.
     */
    public int findPoint(int x, int y, boolean highlight){

        boolean find = false;
        int  inicioX = 0,
             fimX = 0,
             indice = -1;


        if(activated){

            for(int i = 0; i < size(); i++){

                GraphElement tmp = (GraphElement)this.elementAt(i);

                switch(tmp.getType()){

                    case GraphElement.AND:
                        GraphAnd aTmp = (GraphAnd)tmp;
                        inicioX = aTmp.getOriginX();
                        fimX = inicioX + aTmp.getWidth();

                        if((x > inicioX) && (x < fimX)){
                            indice = aTmp.findPoint(x, y, highlight);
                            find = true;
                        }
                        break;
                    case GraphElement.OR:
                        GraphOr oTmp = (GraphOr)tmp;
                        inicioX = oTmp.getOriginX();
                        fimX = inicioX + oTmp.getWidth();

                        if((x > inicioX) && (x < fimX)){
                            indice = oTmp.findPoint(x, y, highlight);
                            find = true;
                        }
                        break;
                    case GraphElement.SETUP:
                        GraphSetup sTmp = (GraphSetup)tmp;
                        inicioX = sTmp.getOriginX();
                        fimX = inicioX + sTmp.getWidth();

                        if((x > inicioX) && (x < fimX)){
                            indice = sTmp.findPoint(x, y, highlight);
                            find = true;
                        }
                        break;
                    case GraphElement.WORKINGSTEP:
                        GraphWorkingstep wTmp = (GraphWorkingstep)tmp;
                        inicioX = wTmp.getOriginX();
                        fimX = inicioX + wTmp.getWidth();

                        if((x > inicioX) && (x < fimX)){
                            indice = wTmp.getIndex();
                            find = true;
                        }
                        break;
                }

                // Returns at the first horizontal match even when the nested search gave -1, so
                // later children are never tried.
                if(find){
                    return indice;
                }

            }
        }else{
            // An inactive row only prints this message and returns the initial -1.
            System.out.println("Linha nao esta ativada ->portanto nao pode ser alterada.");
        }

        return indice;
    }

    /**
     * Returns the stored height, which stays zero until organize or setHeight has grown it; zero
     * is reported but still returned.
     */
    public int getHeight(){
        if(height == 0)
            System.out.println("GraphLine.getHeight: Altura nula");
        return height;
    }

    /**
     * Tallest child height, with 0 for an empty row. Unknown types print themselves and count as
     * 0, so they never raise the maximum.
     */
    private int getMaximumHeight(){

        int h = 0,
            size = this.size(),
            hTmp;

        for(int i = 0; i < size; i++){
            GraphElement tmp = (GraphElement)this.elementAt(i);
            hTmp = 0;

            switch(tmp.getType()){

                case GraphElement.AND:
                    GraphAnd aTmp = (GraphAnd)tmp;
                    hTmp = aTmp.getHeight();
                    break;
                case GraphElement.OR:
                    GraphOr oTmp = (GraphOr)tmp;
                    hTmp = oTmp.getHeight();
                    break;
                case GraphElement.SETUP:
                    GraphSetup sTmp = (GraphSetup)tmp;
                    hTmp = sTmp.getHeight();
                    break;
                case GraphElement.WORKINGSTEP:
                    GraphWorkingstep wTmp = (GraphWorkingstep)tmp;
                    hTmp = wTmp.getHeight();
                    break;

                default:
                    System.out.println(tmp);
                    System.out.println("GraphLine.getMaximumHeight: Linha possui elemento estranho!!!");
                    break;
            }
            if(hTmp > h)
                h = hTmp;
        }
        return h;
    }

    /**
     * Builds a tree node labelled "Linha" with four geometry leaves, then one subtree per child in
     * row order. Children of unknown type are left out silently.
     */
    public DefaultMutableTreeNode getNode(){

        DefaultMutableTreeNode node = new DefaultMutableTreeNode("Linha");

        node.add(new DefaultMutableTreeNode("X: " + x));
        node.add(new DefaultMutableTreeNode("Y: " + y));
        node.add(new DefaultMutableTreeNode("Width: " + width));
        node.add(new DefaultMutableTreeNode("Height: " + height));

        for(int i = 0; i < this.size(); i++){

            GraphElement tmp = (GraphElement)this.elementAt(i);

            switch(tmp.getType()){

                case GraphElement.AND:
                    GraphAnd aTmp = (GraphAnd)tmp;
                    node.add(aTmp.getNode());
                    break;
                case GraphElement.OR:
                    GraphOr oTmp = (GraphOr)tmp;
                    node.add(oTmp.getNode());
                    break;
                case GraphElement.SETUP:
                    GraphSetup sTmp = (GraphSetup)tmp;
                    node.add(sTmp.getNode());
                    break;
                case GraphElement.WORKINGSTEP:
                    GraphWorkingstep wTmp = (GraphWorkingstep)tmp;
                    node.add(wTmp.getNode());
                    break;
            }
        }

        return node;
    }

    /**
     * Counts direct workingsteps as 1 each, and adds each composite's
     * getMaximumNumberOfWorkingsteps. Example: workingstep, AND with maximum 3, workingstep gives
     * 1 + 3 + 1 = 5. setWidth uses this as its loop guard.
     */
    public int getNumberOfWorkingsteps(){

        int n = 0,
            size = this.size();

        for(int i = 0; i < size; i++){
            GraphElement tmp = (GraphElement)this.elementAt(i);

            switch(tmp.getType()){

                case GraphElement.AND:
                    GraphAnd aTmp = (GraphAnd)tmp;
                    n += aTmp.getMaximumNumberOfWorkingsteps();
                    break;
                case GraphElement.OR:
                    GraphOr oTmp = (GraphOr)tmp;
                    n += oTmp.getMaximumNumberOfWorkingsteps();
                    break;
                case GraphElement.SETUP:
                    GraphSetup sTmp = (GraphSetup)tmp;
                    n += sTmp.getMaximumNumberOfWorkingsteps();
                    break;
                case GraphElement.WORKINGSTEP:
                    n++;
                    break;
                default:
                    System.out.println(tmp);
                    System.out.println("GraphLine.getNumberOfWorkingsteps");
                    break;
            }
        }

        return n;
    }

    /**
     * Returns the stored x even when it is zero. Zero means setOrigin has not run or placed the
     * row at 0; both cases print the same message.
     */
    public int getOriginX(){
        if(x == 0)
            System.out.println("GraphLine.getOriginX: X nulo!!!");
        return x;
    }

    public int getOriginY(){
        if(y == 0)
            System.out.println("GraphLine.getOriginY: Y nulo!!!");
        return y;
    }

    /**
     * Returns a vector of vectors of workingstep indices. Normally it holds one vector that
     * concatenates the whole row in order: workingsteps add an Integer index, and OR and setup
     * children add their own sequence elements. Example: [workingstep 2, OR giving [5, 6],
     * workingstep 7] yields [[2, 5, 6, 7]]. A row made of a single AND returns that AND's sequence
     * vector directly, so its sub-vectors stay separate.
     */
    public Vector getSequencia(){
        Vector saida = new Vector();

        if(!hasOnlyOneAnd()){
            Vector linha = new Vector();

            for(int i = 0; i < this.size(); i++){
                GraphElement tmp = (GraphElement)this.elementAt(i);
                Vector vTmp;

                switch(tmp.getType()){

                    case GraphElement.AND:
                        GraphAnd aTmp = (GraphAnd)tmp;
                        vTmp = aTmp.getSequence();
                        // In a mixed row every sub-vector of the AND is merged into the same line,
                        // so the AND's separate sequences are not kept apart here.
                        for(int j = 0; j < vTmp.size(); j++){
                            Vector vTmp2 = (Vector)vTmp.elementAt(j);
                            for(int k = 0; k < vTmp2.size(); k++)
                                linha.add(vTmp2.elementAt(k));
                        }
                        break;
                    case GraphElement.OR:
                        GraphOr oTmp = (GraphOr)tmp;
                        vTmp = oTmp.getSequencia();
                        for(int j = 0; j < vTmp.size(); j++)
                            linha.add(vTmp.elementAt(j));
                        break;
                    case GraphElement.SETUP:
                        GraphSetup sTmp = (GraphSetup)tmp;
                        vTmp = sTmp.getSequencia();
                        for(int j = 0; j < vTmp.size(); j++)
                            linha.add(vTmp.elementAt(j));
                        break;
                    case GraphElement.WORKINGSTEP:
                        GraphWorkingstep wTmp = (GraphWorkingstep)tmp;
                        linha.add(new Integer(wTmp.getIndex()));
                        break;
                    default:
                        System.out.println("GraphLine.getSequencia = Elemento estranho!!!");
                        break;
                }
            }
            saida.add(linha);

        //Existe somente um And na linha
        }else{
            // hasOnlyOneAnd returned true only for exactly one element of type AND, so this cast
            // cannot fail.
            GraphAnd aTmp = (GraphAnd)this.firstElement();
            saida = aTmp.getSequence();
        }

        return saida;
    }

    /**
     * Sum of child widths, used by organize. Unknown types print themselves and add 0.
     */
    private int getTotalWidth(){
        int w = 0;

        for(int i = 0, size = this.size(); i < size; i++){
            GraphElement tmp = (GraphElement)this.elementAt(i);

            switch(tmp.getType()){

                case GraphElement.AND:
                    GraphAnd aTmp = (GraphAnd)tmp;
                    w += aTmp.getWidth();
                    break;
                case GraphElement.OR:
                    GraphOr oTmp = (GraphOr)tmp;
                    w += oTmp.getWidth();
                    break;
                case GraphElement.SETUP:
                    GraphSetup sTmp = (GraphSetup)tmp;
                    w += sTmp.getWidth();
                    break;
                case GraphElement.WORKINGSTEP:
                    GraphWorkingstep wTmp = (GraphWorkingstep)tmp;
                    w += wTmp.getWidth();
                    break;

                default:
                    System.out.println(tmp);
                    System.out.println("GraphLine.getTotalWidth: Elemento estranho!!!");
                    break;
            }
        }
        return w;
    }

    /**
     * Returns the stored width; zero is reported but still returned.
     */
    public int getWidth(){
        if(width == 0)
            System.out.println("GraphLine.getWidth: Comprimento nulo");
        return width;
    }

    /**
     * True only when every element is an AND and there is exactly one element. A non-AND element
     * returns false at once with no message. An empty row or a row of several ANDs prints the
     * message below and returns false.
     */
    public boolean hasOnlyOneAnd(){

        for(int i = 0; i < size(); i++){
            GraphElement tmp = (GraphElement)this.elementAt(i);
            if(tmp.getType() != GraphElement.AND)
                return false;
        }

        if(size() == 1)
            return true;

        System.out.println("GraphLine.hasOnlyOneAnd: Mais de um And na linha. Nao deveria acontecer!");
        return false;
    }

    /**
     * Checks direct children only; setups nested inside composites are not found.
     */
    private boolean hasSetup(){

        for(int i = 0; i < this.size(); i++){

            GraphElement tmp = (GraphElement)this.elementAt(i);
            if(tmp.getType() == GraphElement.SETUP)
                return true;
        }

        return false;
    }

    /**
     * Stores the flag and pushes it to every child: composites recurse through initialHighlight,
     * and workingsteps take it through setHighlight. Calling this with true is what makes
     * findPoint search.
     */
    public void initialHighlight(boolean x){
        activated = x;
        for(int i = 0; i < this.size(); i++){

            GraphElement tmp = (GraphElement)this.elementAt(i);

            switch(tmp.getType()){

                case GraphElement.AND:
                    GraphAnd aTmp = (GraphAnd)tmp;
                    aTmp.initialHighlight(x);
                    break;
                case GraphElement.OR:
                    GraphOr oTmp = (GraphOr)tmp;
                    oTmp.initialHighlight(x);
                    break;
                case GraphElement.SETUP:
                    GraphSetup sTmp = (GraphSetup)tmp;
                    sTmp.initialHighlight(x);
                    break;
                case GraphElement.WORKINGSTEP:
                    GraphWorkingstep wTmp = (GraphWorkingstep)tmp;
                    wTmp.setHighlight(x);
                    break;
                default:
                    System.out.println("GraphLine.initialHighlight: Elemento estranho!!!");
                    break;
            }
        }
    }

    /**
     * Children organize themselves first so their sizes are current before the row measures them.
     * Workingsteps and unknown types have nothing to organize.
     */
    public void organize(){

        int size = this.size();
        System.out.println("GraphLine.organize: Numero de elementos " + size);

        for(int i = 0; i < size; i++){
            GraphElement tmp = (GraphElement)this.elementAt(i);

            switch(tmp.getType()){

                case GraphElement.AND:
                    GraphAnd aTmp = (GraphAnd)tmp;
                    aTmp.organize();
                    break;
                case GraphElement.OR:
                    GraphOr oTmp = (GraphOr)tmp;
                    oTmp.organize();
                    break;
                case GraphElement.SETUP:
                    GraphSetup sTmp = (GraphSetup)tmp;
                    sTmp.organize();
                    break;
            }
        }

        // setHeight only grows, so if the children became shorter the row keeps its old height.
        // When it does grow, it pushes the new height down so every child is equally tall.
        setHeight(getMaximumHeight());
        // Width is assigned directly instead of through setWidth, so no extra width is spread
        // across the children here.
        width = getTotalWidth();
        System.out.println("GraphLine.organize: Height=" + height + " Width=" + width);
    }

    /**
     * Height can only increase. For h > height, h is pushed to every child and then stored. An
     * equal h does nothing. A smaller h is refused with a message. Example: with height 40,
     * setHeight(30) prints "(30 < 40)" and the height stays 40.
     */
    public void setHeight(int h){

        if(h > height){
            for(int i = 0; i < size(); i++){

                GraphElement tmp = (GraphElement)this.elementAt(i);
                switch(tmp.getType()){

                    case GraphElement.AND:
                        GraphAnd aTmp = (GraphAnd)tmp;
                        aTmp.setHeight(h);
                        break;
                    case GraphElement.OR:
                        GraphOr oTmp = (GraphOr)tmp;
                        oTmp.setHeight(h);
                        break;
                    case GraphElement.SETUP:
                        GraphSetup sTmp = (GraphSetup)tmp;
                        sTmp.setHeight(h);
                        break;
                    case GraphElement.WORKINGSTEP:
                        GraphWorkingstep wTmp = (GraphWorkingstep)tmp;
                        wTmp.setHeight(h);
                        break;

                    default:
                        System.out.println("GraphLine.setHeight: Elemento estranho na linha!!!");
                        break;
                }
            }
            height = h;
        }else{
            // An equal height is accepted silently; only a true decrease is reported.
            if(h != height)
            System.out.println("GraphLine.setHeight: Altura nao permitida!!! (" + h + " < " + height + ")");
        }
    }

    /**
     * Stores the origin, then places each child at a running x with the same y, advancing by that
     * child's getWidth. Widths must already be set by organize or setWidth. Example: x = 10 with
     * child widths 20 and 30 puts the children at 10 and 30.
     */
    public void setOrigin(int x, int y){
        this.x = x;
        this.y = y;
        int xTmp = x,
            yTmp = y;

        for(int i = 0; i < size(); i++){
            GraphElement tmp = (GraphElement)this.elementAt(i);

            switch(tmp.getType()){

                case GraphElement.SETUP:
                    GraphSetup sTmp = (GraphSetup)tmp;
                    sTmp.setOrigin(xTmp, yTmp);
                    xTmp += sTmp.getWidth();
                    break;

                case GraphElement.WORKINGSTEP:
                    GraphWorkingstep wTmp = (GraphWorkingstep)tmp;
                    wTmp.setOrigin(xTmp, yTmp);
                    xTmp += wTmp.getWidth();
                    break;

                case GraphElement.AND:
                    GraphAnd aTmp = (GraphAnd)tmp;
                    aTmp.setOrigin(xTmp, yTmp);
                    xTmp += aTmp.getWidth();
                    break;

                case GraphElement.OR:
                    GraphOr oTmp = (GraphOr)tmp;
                    oTmp.setOrigin(xTmp, yTmp);
                    xTmp += oTmp.getWidth();
                    break;

                default:
                    System.out.println("GraphLine.setOrigin: Elemento estranho");
                    break;
            }
        }

    }

    /**
     * Forwards the same array unchanged to every child; this row itself does not read it.
     */
    public void setPossibility(int[][] sequencia){

        for(int i = 0; i < this.size(); i++){
            GraphElement tmp = (GraphElement)this.elementAt(i);

            switch(tmp.getType()){

                case GraphElement.AND:
                    GraphAnd aTmp = (GraphAnd)tmp;
                    aTmp.setPossibility(sequencia);
                    break;
                case GraphElement.OR:
                    GraphOr oTmp = (GraphOr)tmp;
                    oTmp.setPossibility(sequencia);
                    break;
                case GraphElement.SETUP:
                    GraphSetup sTmp = (GraphSetup)tmp;
                    sTmp.setPossibility(sequencia);
                    break;
                case GraphElement.WORKINGSTEP:
                    GraphWorkingstep wTmp = (GraphWorkingstep)tmp;
                    wTmp.setPossibility(sequencia);
                    break;

                default:
                    System.out.println("GraphLine.setPossibility: Elemento estranho!!!");
                    break;
            }
        }
    }

    /**
     * Grows the row by handing the extra width dif to the children in turns. On each visit a
     * composite takes up to its maximum workingstep count and a workingstep takes 1, and the turns
     * wrap back to the first child. Example: width 10, w = 15, children [workingstep, AND with
     * maximum 3]: workingstep +1 (dif 4), AND +3 (dif 1), wrap, workingstep +1 (dif 0).
     */
    public void setWidth(int w){

        if(w > width){
            int dif = w - width,
                max,
                i = -1,
                fim;

            // The loop also ends when the row holds no workingsteps; w is then still stored but no
            // child grows.
            while(dif > 0 && getNumberOfWorkingsteps() > 0){
                ++i;
                GraphElement tmp = (GraphElement)this.elementAt(i);

                switch(tmp.getType()){

                    case GraphElement.AND:
                        GraphAnd aTmp = (GraphAnd)tmp;
                        max = aTmp.getMaximumNumberOfWorkingsteps();
                        if(max >= dif){
                            aTmp.setWidth(aTmp.getWidth() + dif);
                            dif = 0;
                        }else{
                            aTmp.setWidth(aTmp.getWidth() + max);
                            dif = dif - max;
                        }
                        break;
                    case GraphElement.OR:
                        GraphOr oTmp = (GraphOr)tmp;
                        max = oTmp.getMaximumNumberOfWorkingsteps();
                        if(max >= dif){
                            oTmp.setWidth(oTmp.getWidth() + dif);
                            dif = 0;
                        }else{
                            oTmp.setWidth(oTmp.getWidth() + max);
                            dif = dif - max;
                        }
                        break;
                    case GraphElement.SETUP:
                        GraphSetup sTmp = (GraphSetup)tmp;
                        max = sTmp.getMaximumNumberOfWorkingsteps();
                        if(max >= dif){
                            sTmp.setWidth(sTmp.getWidth() + dif);
                            dif = 0;
                        }else{
                            sTmp.setWidth(sTmp.getWidth() + max);
                            dif = dif - max;
                        }
                        break;
                    case GraphElement.WORKINGSTEP:
                        GraphWorkingstep wTmp = (GraphWorkingstep)tmp;
                        wTmp.setWidth(wTmp.getWidth() + 1);
                        dif--;
                        break;

                    default:
                        System.out.println("GraphLine.setWidth: Elemento estranho na linha");
                        break;

                }
                // Resetting i to -1 makes the next ++i start again at the first child.
                fim = size() - 1;
                if(i == fim)
                    i = -1;
            }
            // Records the requested width rather than recomputing it from the children.
            width = w;
        }else{
            // An equal width returns quietly; only a smaller width prints the message.
            if(w == width)
                return;
            System.out.println("GraphLine.setWidth: Comprimento nao permitdo!!!");
        }
    }

    /**
     * True only when every child is fully highlighted: composites recurse, and workingsteps are
     * checked with isHighLighted. It stops at the first failure. An empty row, or one holding only
     * unknown types, returns true.
     */
    public boolean verifyHighlight(){

        boolean end = false;
        for(int i = 0; i < this.size(); i++){
            GraphElement tmp = (GraphElement)this.elementAt(i);

            switch(tmp.getType()){

                case GraphElement.AND:
                    GraphAnd aTmp = (GraphAnd)tmp;
                    if( ! aTmp.verifyHighlight())
                        end = true;
                    break;
                case GraphElement.OR:
                    GraphOr oTmp = (GraphOr)tmp;
                    if( ! oTmp.verifyHighlight())
                        end = true;
                    break;
                case GraphElement.SETUP:
                    GraphSetup sTmp = (GraphSetup)tmp;
                    if( ! sTmp.verifyHighlight())
                        end = true;
                    break;
                case GraphElement.WORKINGSTEP:
                    GraphWorkingstep wTmp = (GraphWorkingstep)tmp;
                    if( ! wTmp.isHighLighted())
                        end = true;
                    break;
                default:
                    System.out.println("GraphLine.verifyHighlight: Elemento estranho!!!");
                    break;
            }
            if(end)
                return false;
        }

        return true;
    }

    /**
     * The opposite check: true only when no workingstep is highlighted and every composite reports
     * itself empty. It stops at the first failure, and an empty row returns true.
     */
    public boolean verifyIfIsEmpty(){
        
        boolean end = false;
        for(int i = 0; i < this.size(); i++){
            GraphElement tmp = (GraphElement)this.elementAt(i);

            switch(tmp.getType()){

                case GraphElement.AND:
                    GraphAnd aTmp = (GraphAnd)tmp;
                    if( ! aTmp.verifyIfIsEmpty())
                        end = true;
                    break;
                case GraphElement.OR:
                    GraphOr oTmp = (GraphOr)tmp;
                    if( ! oTmp.verifyIfIsEmpty())
                        end = true;
                    break;
                case GraphElement.SETUP:
                    GraphSetup sTmp = (GraphSetup)tmp;
                    if( ! sTmp.verifyIfIsEmpty())
                        end = true;
                    break;
                case GraphElement.WORKINGSTEP:
                    GraphWorkingstep wTmp = (GraphWorkingstep)tmp;
                    if(wTmp.isHighLighted())
                        end = true;
                    break;
                default:
                    System.out.println("GraphLine.verifyIfIsEmpty: Elemento estranho!!!");
                    break;
            }
            if(end)
                return false;
        }

        return true;
    }
}
