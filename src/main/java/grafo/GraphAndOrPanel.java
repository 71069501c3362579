/*
 * Builds the fixed grid layout of Swing components for the And/Or graph screen: a scrollable
 * drawing area, a tree, two buttons and a tabbed pane of information panels. The constructor calls
 * initComponents once; it creates every component first, then places each into a GridBagLayout
 * cell. The protected fields keep the references so subclasses can fill or wire the components
 * later, since no listeners or data are attached here.
 */
package grafo;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;

public class GraphAndOrPanel extends JPanel
{
	public GraphAndOrPanel()
	{
		initComponents();
	}

	/**
	 * Creation comes before placement because the placing steps use the fields. Calling this a
	 * second time would replace the fields with new components and add a second set to the panel,
	 * leaving the old ones in place.
	 */
	protected void initComponents()
	{
		drawScrollPane = new JScrollPane();
		drawPanel = new JPanel();
		treeScrollPane = new JScrollPane();
		workplanTree = new JTree();
		defaultButton = new JButton();
		ncButton = new JButton();
		infoTabbedPane = new JTabbedPane();
		infoWorkingstep = new JPanel();
		setupLabel = new JLabel();
		tipoLabel = new JLabel();
		infoFeatureDeUsinagem = new JPanel();
		infoOperacaoDeUsinagem = new JPanel();
		infoNCProgram = new JPanel();

		//======== this ========
		setLayout(new GridBagLayout());
		((GridBagLayout)getLayout()).columnWidths = new int[] {300, 300, 250, 0};
		((GridBagLayout)getLayout()).rowHeights = new int[] {300, 0, 0, 0};
		((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
		((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

		//======== drawPanel ========
		{
			drawPanel.setLayout(new FlowLayout());
		}

		//======== drawScrollPane ========
		{
			drawScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			drawScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		}
		// Spans grid columns 0 and 1 of row 0, so the drawing area is at least 300 + 300 pixels
		// wide and 300 high from the fixed column widths and row height. All real columns and rows
		// have weight 0, so the cells do not grow with the window; extra space goes to the
		// trailing column and row, whose weight is 1.0E-4.
		add(drawScrollPane, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		//======== treeScrollPane ========
		{
			treeScrollPane.setViewportView(workplanTree);
		}
		// Column 2 with a grid height of 3 lets the tree run beside all three rows, at least 250
		// pixels wide.
		add(treeScrollPane, new GridBagConstraints(2, 0, 1, 3, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- defaultButton ----
		defaultButton.setText("Default");
		// Row 1 holds the two buttons, one under each column of the drawing area. Its row height
		// of 0 lets it take the buttons' preferred height, and the bottom and right insets of 5
		// leave gaps to the neighbouring cells.
		add(defaultButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- ncButton ----
		ncButton.setText("Generate NC Program");
		add(ncButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		//======== infoTabbedPane ========
		{

			//======== infoWorkingstep ========
			{
				// Each info panel gets the same GridBagLayout: two real columns and three real
				// rows, plus a weighted trailing column and row. Of the four panels, only this one
				// receives components, the two labels in column 0.
				infoWorkingstep.setLayout(new GridBagLayout());
				((GridBagLayout)infoWorkingstep.getLayout()).columnWidths = new int[] {0, 0, 0};
				((GridBagLayout)infoWorkingstep.getLayout()).rowHeights = new int[] {0, 0, 0, 0};
				((GridBagLayout)infoWorkingstep.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
				((GridBagLayout)infoWorkingstep.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

				//---- setupLabel ----
				setupLabel.setText("Setup:");
				infoWorkingstep.add(setupLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 5, 5), 0, 0));

				//---- tipoLabel ----
				tipoLabel.setText("Tipo:");
				infoWorkingstep.add(tipoLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 5, 5), 0, 0));
			}
			// Tabs keep the order in which they are added, so this panel is tab index 0 and the
			// code block panel is index 3.
			infoTabbedPane.addTab("Workinstep", infoWorkingstep);

			//======== infoFeatureDeUsinagem ========
			{
				infoFeatureDeUsinagem.setLayout(new GridBagLayout());
				((GridBagLayout)infoFeatureDeUsinagem.getLayout()).columnWidths = new int[] {0, 0, 0};
				((GridBagLayout)infoFeatureDeUsinagem.getLayout()).rowHeights = new int[] {0, 0, 0, 0};
				((GridBagLayout)infoFeatureDeUsinagem.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
				((GridBagLayout)infoFeatureDeUsinagem.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
			}
			infoTabbedPane.addTab("Feature De Usinagem", infoFeatureDeUsinagem);

			//======== infoOperacaoDeUsinagem ========
			{
				infoOperacaoDeUsinagem.setLayout(new GridBagLayout());
				((GridBagLayout)infoOperacaoDeUsinagem.getLayout()).columnWidths = new int[] {0, 0, 0};
				((GridBagLayout)infoOperacaoDeUsinagem.getLayout()).rowHeights = new int[] {0, 0, 0, 0};
				((GridBagLayout)infoOperacaoDeUsinagem.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
				((GridBagLayout)infoOperacaoDeUsinagem.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
			}
			infoTabbedPane.addTab("Operacao de Usinagem", infoOperacaoDeUsinagem);

			//======== infoNCProgram ========
			{
				infoNCProgram.setLayout(new GridBagLayout());
				((GridBagLayout)infoNCProgram.getLayout()).columnWidths = new int[] {0, 0, 0};
				((GridBagLayout)infoNCProgram.getLayout()).rowHeights = new int[] {0, 0, 0, 0};
				((GridBagLayout)infoNCProgram.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
				((GridBagLayout)infoNCProgram.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
			}
			infoTabbedPane.addTab("Bloco Codigo G", infoNCProgram);

		}
		// Placed in row 2 under the buttons, spanning both left columns like the drawing area. Its
		// right inset of 5 matches the gap the drawing area leaves before the tree column.
		add(infoTabbedPane, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 5), 0, 0));
	}

	protected JScrollPane drawScrollPane;
	protected JPanel drawPanel;
	protected JScrollPane treeScrollPane;
	protected JTree workplanTree;
	protected JButton defaultButton;
	protected JButton ncButton;
	protected JTabbedPane infoTabbedPane;
	protected JPanel infoWorkingstep;
	protected JLabel setupLabel;
	protected JLabel tipoLabel;
	protected JPanel infoFeatureDeUsinagem;
	protected JPanel infoOperacaoDeUsinagem;
	protected JPanel infoNCProgram;
}
