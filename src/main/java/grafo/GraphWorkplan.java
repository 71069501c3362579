/*
 * Builds and draws a workplan diagram: a start box, a GraphLine of setups, and an end box. The
 * line is built in one of two ways. From an ArmazenadorDeWorkingstep2 it gets one GraphSetup or a
 * GraphAnd with one branch per setup. From a Vector of setup possibilities, the first entry fixes
 * the shape and later entries add their first possibility line to the matching setups. Each
 * constructor then calls organize, which copies the line's size into height and internalWidth.
 * Positions come from setOrigin, and selection, highlighting and sequence queries are passed
 * through to the line.
 */
package grafo;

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
import welnetor.Workingstep;

public class GraphWorkplan extends GraphElement {
    /**
     * Source of the setup count and setup starts for init(); stays null when the object is built
     * from a Vector of possibilities.
     */
    public ArmazenadorDeWorkingstep2 armazenador;
    /**
     * Width of the setup line after organize; the start and end boxes sit outside it, in a margin
     * of width on each side.
     */
    private int internalWidth;
    // Lista de setups
    public GraphLine line;
    /**
     * Filled only by gerarArray.
     */
    public GraphLine[] possibilidades;
    /**
     * Size of the start and end boxes, each centred on its icon position.
     */
    private int rectHeight = 50;
    private int rectWidth = 80;
    /**
     * Built once by getJTree and then reused.
     */
    public JTree workplanTree;

    public GraphWorkplan(ArmazenadorDeWorkingstep2 armazenador)
    {
        super();
        type = GraphElement.WORKPLAN;
        // Horizontal margin on each side of the line that holds a start or end box; getWidth
        // counts it twice.
        width = 100;
        this.armazenador = armazenador;
        // init reads armazenador, so it is assigned first; organize then needs the line that init
        // creates.
        this.init();
        this.organize();
    }
    public GraphWorkplan(Vector possibilities) {
        super();
        type = GraphElement.WORKPLAN;
        width = 100;
        // If possibilities is empty, juntarSetups never creates line, and organize then
        // dereferences null.
        this.init(possibilities);
        this.organize();
    }

    /**
     * One setup goes straight on a new line and two go into separate branches of a GraphAnd; any
     * other count prints a message and leaves the new line empty. On a merge, each existing setup
     * gains only the first possibility line of the incoming setup at the same index, so setupArray
     * must match the current count.
     */
    private void addSetups(GraphSetup[] setupArray) {
        if (this.line == null) {
            this.line = new GraphLine();
            // Setup simples
            if (setupArray.length == 1)
                this.line.add(setupArray[0]);
            // Setup duplo
            else if (setupArray.length == 2) {
                GraphAnd aTmp = new GraphAnd();
                // Ramo esquerdo
                GraphLine line1 = new GraphLine();
                line1.add(setupArray[0]);
                aTmp.addLine(line1);
                // Ramo direito
                GraphLine line2 = new GraphLine();
                line2.add(setupArray[1]);
                aTmp.addLine(line2);
                this.line.add(aTmp);
            } else
                System.out.println(
                        "GraphWorkplan.addSetups:\n"
                                + "Numero de setups nao permitido!!!");
        } else {
            // Setup simples
            if (this.getNumberOfSetups() == 1) {
                // The setup objects built from the first possibility are kept; later GraphSetup
                // objects only hand over their first line.
                GraphSetup sTmp = (GraphSetup) this.line.firstElement();
                sTmp.addPossibility((GraphLine) setupArray[0].possibilities.firstElement());
            }
            // Setup duplo (and)
            else {
                // Branch order follows setupArray order, so index 0 merges into the left branch
                // and index 1 into the right.
                GraphAnd aTmp = (GraphAnd) this.line.firstElement();
                // Ramo esquerdo
                GraphSetup s1 = (GraphSetup) ((GraphLine) aTmp.lines.elementAt(0)).firstElement();
                s1.addPossibility((GraphLine) setupArray[0].possibilities.firstElement());
                // Ramo direito
                GraphSetup s2 = (GraphSetup) ((GraphLine) aTmp.lines.elementAt(1)).firstElement();
                s2.addPossibility((GraphLine) setupArray[1].possibilities.firstElement());
            }
        }
    }
    /**
     * Each connector is drawn before its box, so the white fill hides the part of the connector
     * that falls inside the box.
     */
    public void draw(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        Color oldColor = g2d.getColor();
        // Posicao do icone inicio
        int iCenterX = this.getOriginX() + this.width / 2;
        int iCenterY = this.getOriginY() + this.height / 2;
        // Posicao do icone final
        int fCenterX = iCenterX + this.internalWidth + this.width;
        int fCenterY = iCenterY;
        // Stroke, font and rendering hints set here stay on g after the call; only the paint
        // colour is restored at the end.
        g2d.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        // Fundo branco
        g2d.setBackground(Color.WHITE);
        // Aa no texto
        g2d.setRenderingHint(
                RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Reta de ligacao com Workplan Inicio
        g2d.setPaint(Color.BLACK);
        g2d.drawLine(
                iCenterX,
                iCenterY,
                iCenterX + (width / 2),
                iCenterY);

        g2d.setPaint(Color.WHITE);
        g2d.fill(new Rectangle2D.Double(
                iCenterX - (this.rectWidth / 2),
                iCenterY - (this.rectHeight / 2),
                this.rectWidth,
                this.rectHeight));
        g2d.setPaint(Color.BLACK);
        g2d.draw(new Rectangle2D.Double(
                iCenterX - (this.rectWidth / 2),
                iCenterY - (this.rectHeight / 2),
                this.rectWidth,
                this.rectHeight));

        // Desenha
        g2d.setPaint(Color.BLACK);
        Font f1 = new Font("Arial", Font.BOLD, 16);
        g2d.setFont(f1);
        // Fixed offsets from the centre place the two label lines inside the 80 by 50 box.
        g2d.drawString("Workplan", iCenterX - 36, iCenterY - 3);
        g2d.drawString("Inicio", iCenterX - 20, iCenterY + 13);

        // Desenha Linha
        this.line.draw(g2d);
        // ################
        // ### FINAL ######
        // ################
        // Reta de ligacao com Workplan Fim
        g2d.setPaint(Color.BLACK);
        g2d.drawLine(
                fCenterX - (width / 2),
                fCenterY,
                fCenterX,
                fCenterY);

        g2d.setPaint(Color.WHITE);
        g2d.fill(new Rectangle2D.Double(
                fCenterX - (this.rectWidth / 2),
                fCenterY - (this.rectHeight / 2),
                this.rectWidth,
                this.rectHeight));
        g2d.setPaint(Color.BLACK);
        g2d.draw(new Rectangle2D.Double(
                fCenterX - (this.rectWidth / 2),
                fCenterY - (this.rectHeight / 2),
                this.rectWidth,
                this.rectHeight));

        // Desenha
        g2d.setPaint(Color.BLACK);
        Font f2 = new Font("Arial", Font.BOLD, 16);
        g2d.setFont(f2);
        g2d.setPaint(Color.BLACK);
        g2d.drawString("Workplan", fCenterX - 36, fCenterY - 3);
        g2d.drawString("Fim", fCenterX - 12, fCenterY + 13);

        g2d.setPaint(oldColor);

    }
    /**
     * Hit-tests only the line's area, from its origin across internalWidth and down by height. The
     * comparisons are strict, so border points miss and return -1, as do points on the start and
     * end boxes. Otherwise it returns whatever index the line reports.
     */
    public int findPoint(int x, int y, boolean highlight) {
        int inicioX = this.line.getOriginX();
        int inicioY = this.line.getOriginY();
        int fimX = inicioX + this.internalWidth;
        int fimY = inicioY + this.getHeight();
        int indice = -1;
        if (x > inicioX && x < fimX)
            if (y > inicioY && y < fimY) {
                indice = this.line.findPoint(x, y, highlight);
            }
        // Ponto selecionado nao e' o ponto que representa o Workplan.
        // Ponto selecionado e' apenas um highlight
        return indice;
    }

    /**
     * Copies the elements of pos into possibilidades in order; each must be a GraphLine or the
     * cast throws ClassCastException.
     */
    public void gerarArray(Vector pos)
    {
        possibilidades = new GraphLine[pos.size()];
        int size = pos.size();
        for (int i = 0; i < size; i++) {
                possibilidades[i] = (GraphLine)pos.elementAt(i);
        }

    }

    /**
     * Returns height even when it is zero; the message only warns that organize has not set a
     * height.
     */
    public int getHeight() {
        if (this.height == 0) {
            System.out.println("GraphWorkplan.getHeight\n" + "Altura nula!!!");
        }
        return this.height;
    }
    /**
     * The tree is a snapshot from the first call: later changes from setOrigin or organize do not
     * show, since the cached tree is returned.
     */
    public JTree getJTree() {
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
    /**
     * Reads the shape from the line's first element. A SETUP gives 1 and an AND gives 2 whatever
     * its branch count; anything else, or a null line, prints a message and gives 0.
     */
    private int getNumberOfSetups() {
        if (this.line != null) {
            GraphElement tmp = (GraphElement) this.line.firstElement();
            if (tmp.type == GraphElement.SETUP) {
                return 1;
            } else if (tmp.type == GraphElement.AND) {
                return 2;
            } else {
                System.out.println("GraphWorkplan.getNumberOfSetups\n" + "Elemento estranho na linha!!!");
            }
        } else {
            System.out.println("GraphWorkplan.getNumberOfSetups\n" + "Linha nao foi inicializada ainda!!!");
        }
        return 0;
    }
    /**
     * Converts the line's sequence, a Vector of Vectors of Integer, into a ragged int array and
     * logs it. For [[1, 2], [3]] the result is {{1, 2}, {3}} and the log reads [1, 2] -> [3].
     */
    public int[][] getSequencia() {
        Vector tmp = line.getSequencia();
        int[][] seq = new int[tmp.size()][];
        for (int i = 0; i < tmp.size(); i++) {
            Vector tmp2 = (Vector) tmp.elementAt(i);
            int[] set = new int[tmp2.size()];
            for (int j = 0; j < tmp2.size(); j++)
                set[j] = ((Integer) tmp2.elementAt(j)).intValue();
            seq[i] = set;
        }

        String x = "";
        for (int i = 0; i < seq.length; i++) {
            x = x + "[";
            int[] set = seq[i];
            for (int j = 0; j < set.length; j++) {
                x = x + set[j];
                if (j < (set.length - 1))
                    x = x + ", ";
            }
            if (i < (seq.length - 1))
                x = x + "] -> ";
            else
                x = x + "]";
        }
        System.out.println("GraphWorkplan.getSequencia = " + x);
        return seq;
    }
    /**
     * With internalWidth 300 and width 100 this gives 500, which equals fCenterX + width / 2 in
     * draw when x is 0.
     */
    public int getWidth() {
        if (this.internalWidth == 0) {
            System.out.println(
                    "GraphWorkplan.getTotalWidth\n" +
                            "Comprimento interno nulo!!!");
        }
        return this.internalWidth + (this.width * 2);
    }
    /**
     * True once line exists, even if addSetups left it empty.
     */
    private boolean hasSetups() {
        if (this.line == null) {
            return false;
        } else
            return true;
    }
    public void init (Vector possibilidades) {
            this.juntarSetups(possibilidades);
        System.out.println("FINALIZOU INIT DO WORKPLAN");
    }
    /**
     * Replaces line with a new one built from armazenador. Any count other than 1 goes into a
     * GraphAnd with one branch per setup, numbered from 0: for 3 setups the branches hold setups
     * 0, 1 and 2, and for 0 the GraphAnd is empty. A single setup is numbered 1 but takes the
     * starts of setup 0.
     */
    public void init() {
        this.line = new GraphLine();
        int size = this.armazenador.getNumberOfSetups();
        // Caso multiplos Setups
        if (size != 1) {
            GraphAnd andTmp = new GraphAnd();
            for (int i = 0; i < size; i++) {
                GraphLine lineTmp = new GraphLine();
                GraphSetup setupTmp = new GraphSetup(i, armazenador.getIniciosSetupN(i));
                lineTmp.add(setupTmp);
                andTmp.addLine(lineTmp);
            }
            this.line.add(andTmp);
        }
        // Caso simples(1 Setup)
        else
            this.line.add(new GraphSetup(1, armazenador.getIniciosSetupN(0)));
    }
    public void initialHighlight() {
        this.line.initialHighlight(true);
    }
    /**
     * Each possibility is a Vector of GraphSetup, merged in order. The first fixes the shape;
     * later ones merge only if their setup count equals getNumberOfSetups and are otherwise
     * skipped with a message. organizeSetups runs once after all merges.
     */
    public void juntarSetups(Vector possibilidades) {

        // Aqui deve ser testados todos os casos de transicao
        // Por enquanto sera testado apenas o caso linear
        for (int i = 0; i < possibilidades.size(); i++)
            {
                Vector possibilidadeI = (Vector) possibilidades.elementAt(i);
                GraphSetup[] setupArray = new GraphSetup[possibilidadeI.size()];
                for (int j = 0; j < setupArray.length; j++)
                    setupArray[j] = (GraphSetup) possibilidadeI.elementAt(j);
                // A forma como os setups se juntarao dependera' do seu numero
                if (this.hasSetups()) {
                    // Confirmar compatibilidade com os setups atuais
                    if (this.getNumberOfSetups() == setupArray.length)
                        this.addSetups(setupArray);
                    else {
                        System.out.println(
                                "GraphWorkplan.juntarSetups:" + "\n"
                                        + "Numero de setups da linha diferente do numero de setups do workplan!");
                    }
                } else
                    this.addSetups(setupArray);
            }
            this.organizeSetups();
        }

        /*
     * Operacao que recebe uma entrada que e' um Array de Workplans
     * Portanto se entende que por Workplan aqui nesta funcao esta-se
     * olhando para um nivel abstrato em que existe somente o Inicio, o Fim
     * com os setups. Os steps nao sao levados em conta.
     *
     * A funcao procura as possibilidades de transicao comum a todos os Workplans de entrada
     */
    public void juntarWorkplans(GraphLine[] entrada) {

        // Inicializa a posicao base de cada linha
        int[] posBase = new int[entrada.length];
        for (int i = 0; i < entrada.length; i++)
            posBase[i] = 0;
        // Needs at least one line in entrada. For each position i of the first line, every other
        // line is searched for the same Workingstep object, compared by reference, and the
        // positions found go into pos, with pos[0] = i. Elements that are not Workingstep make the
        // cast throw.
        GraphLine base = entrada[0]; // Line que sera estudada
        Vector iguais = new Vector();
        int pos[];

        // For lines [A, B] and [B, A], i = 0 finds A at 1, giving {0, 1}, and i = 1 finds B at 0,
        // giving {1, 0}. The search for an i stops at the first line that lacks its element.
        for (int i = 0; i < base.size(); i++) {
                pos = new int[entrada.length]; // Array dinamico
                for (int j = 0; j < entrada.length; j++)
                    pos[j] = 0;
                pos[0] = i;
                int equals = 0;
                for (int j = 1; j < entrada.length; j++) {
                    GraphLine comp = entrada[j]; // Linha comparada
                    boolean ok = false;
                    for (int k = posBase[j]; k < comp.size(); k++) {
                        if ((Workingstep) base.elementAt(i) == (Workingstep) comp.elementAt(k)) {
                            pos[j] = k;
                            ok = true;
                            equals++;
                            break;
                        }
                    }
                    if (ok) {
                        // equals counts the lines matched for this i, so reaching entrada.length -
                        // 1 means every line after the first matched.
                        if (equals == entrada.length - 1) {
                            iguais.add(pos);
                        }
                    } else
                        break;
                }
            }
            if (iguais.size() == 0) {
            }

        }
    /**
     * Must run after line is built: it sizes the line, copies its height and width here and turns
     * on the initial highlight. draw and getWidth depend on the copied values.
     */
    public void organize() {
        this.line.organize();
        this.height = this.line.height;
        this.internalWidth = this.line.width;
        this.initialHighlight();
    }
    /**
     * Asks each setup to organize its merged possibilities; any count other than 1 is treated as a
     * two-branch GraphAnd.
     */
    private void organizeSetups() {
        if (this.line != null) {
            // Setup simples
            if (this.getNumberOfSetups() == 1) {
                GraphSetup sTmp = (GraphSetup) this.line.firstElement();
                sTmp.organizePossibilities();
            }
            // Setup duplo (and)
            else {
                GraphAnd aTmp = (GraphAnd) this.line.firstElement();
                // Ramo esquerdo
                GraphSetup s1 = (GraphSetup) ((GraphLine) aTmp.lines.elementAt(0)).firstElement();
                s1.organizePossibilities();
                // Ramo direito
                GraphSetup s2 = (GraphSetup) ((GraphLine) aTmp.lines.elementAt(1)).firstElement();
                s2.organizePossibilities();
            }
        } else
            System.out.println("GraphWorkingstep.organizeSetups:\n" + "Linha vazia!!!");
    }
    /**
     * The line starts width to the right of the origin, leaving room for the start box, and keeps
     * the same top y.
     */
    public void setOrigin(int x, int y) {
        this.x = x;
        this.y = y;
        this.line.setOrigin(this.x + this.width, this.y);
    }
    /**
     * sequencia has the shape returned by getSequencia and goes unchanged to the line.
     */
    public void setPossibility(int[][] sequencia) {
        this.line.setPossibility(sequencia);
    }
    public boolean verifyHighlight() {
        return this.line.verifyHighlight();
    }
}
