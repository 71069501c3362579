package grafo;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JPanel;

import visual.WebCAPPFrame;

import welnetor.ArmazenadorDeWorkingstep2;

/**
 * Panel that draws the graph built from the workingstep store and reports the clicked workingstep
 * to the parent frame.
 */
public class GraphAndOr extends JPanel
{
	/**
	 * Armazenador de onde são obtidas as possibilidades e as sequências.
	 */	
	public ArmazenadorDeWorkingstep2 armazenador;
	
	/**
	 * Representa o nó raiz do GraphAndOr.
	 * Esta raiz é do tipo Workplan.
	 **/
	public GraphWorkplan gWorkplan;
	
	/**
	 * Indica se as origens do grafo já foram definidas.
	 **/
	private boolean organized = false;
	
	private WebCAPPFrame parent;
	
	/**
	 * Vetor de objetos <code>GraphLine</code>
	 * que representam as possibilidades contidas neste nó.
	 **/
	public Vector possibilidades;
	
	public GraphAndOr(WebCAPPFrame parent)
	{
		// The store must be taken from the frame before init2(), which builds the graph from it.
		this.parent = parent;
		armazenador = parent.armazenadorDeWorkingstep;
		adicionaOuvidores();
		init2();
	}
	
	/**
	 * Leaves parent, store and graph null, and painting or clicking needs all of them set.
	 */
	public GraphAndOr()
	{
		
	}
	
	public void adicionaOuvidores()
	{
		this.addMouseListener(new MouseListener()
		{
			public void mouseClicked(MouseEvent e)
			{
				if(e.getButton() == MouseEvent.BUTTON1)
	            {
	                // Only left clicks are handled; -1 means no workingstep was hit.
	                int indice = gWorkplan.findPoint(e.getX(), e.getY(), true);
	                if(indice != -1)
	                {
						parent.andOr_changeWorkingstepInfo(indice);
					}
				}
			}
			public void mouseEntered(MouseEvent e){}
			public void mouseExited(MouseEvent e){}
			public void mousePressed(MouseEvent e){}
			public void mouseReleased(MouseEvent e){}
		});
	}
	
	public void generateTree()
	{
		
	}
	
	public void gerarWorkplan()
	{
		gWorkplan = new GraphWorkplan(possibilidades);
	}
	
	/**
	 * Obtém uma combinação de sequências.
	 * A combinação selecionada é arbitrária.
	 */	
	public int [][] getSequencia()
	{
		return gWorkplan.getSequencia();
	}
	
	/**
	 * normalizar() fills possibilidades, which gerarWorkplan() then reads.
	 */
	public void init()
	{
		normalizar();
		gerarWorkplan();
	}
	
	public void init2()
	{
		gWorkplan = new GraphWorkplan(armazenador);
	}	
	
	/**
	 * Each possibility holds one row of workingstep numbers per setup, with setups numbered from
	 * 1. For example, {{3,5},{7}} becomes setup 1 with workingsteps 3 and 5, then setup 2 with
	 * workingstep 7. The list is rebuilt from scratch on each call.
	 */
	public void normalizar()
	{
		possibilidades = new Vector();
		Vector tmp = armazenador.getPossibilities();
		for(int i = 0; i < tmp.size(); i++)
		{
			int [][] sequenciaTmp = (int [][]) tmp.elementAt(i);
			Vector lineTmp = new GraphLine();
			for(int j = 0; j < sequenciaTmp.length; j++)
			{
				int [] setupN = sequenciaTmp[j];
				GraphSetup sTmp = new GraphSetup(j+1);
				GraphLine setupLine = new GraphLine();
				for(int k = 0; k < setupN.length; k++)
				{
					setupLine.add(new GraphWorkingstep(setupN[k]));
				}
				sTmp.addPossibility(setupLine);
				lineTmp.add(sTmp);
			}
			possibilidades.add(lineTmp);
		}
	}
	
	/**
	 * Desenha o nó Workplan com as linhas que representam as possibilidades.
	 */
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		this.setLayout(new FlowLayout());
		// The origin offset is added on both sides as a margin, so a graph 500 wide at origin x 20
		// gives a preferred width of 540.
		Dimension tam = new Dimension(gWorkplan.getWidth() + (2 * gWorkplan.getOriginX()),
		gWorkplan.getHeight() + (2 * gWorkplan.getOriginY()));
		this.setPreferredSize(tam);
		// Nothing is drawn until setarOrigens() has placed the graph.
		if(organized)
		{
			gWorkplan.draw(g);
		}
		this.revalidate();
		parent.repaintAndOrGraphPanel();
	}
	
	/**
	 * Muda o caminho do grafo
	 */
	public void setPossibility(int index)
	{
		int [][] sequencia = armazenador.getSequencia(index);
		gWorkplan.setPossibility(sequencia);
	}
	
	/**
	 * Define a origem do grafo e o marca como organizado.
	 */
	public void setarOrigens(int x, int y)
	{
		gWorkplan.setOrigin(x,y);
		organized = true;
	}
}
