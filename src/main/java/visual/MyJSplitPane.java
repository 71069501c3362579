/*
 * Split pane with a thin, borderless 4-pixel divider, one-touch expand arrows and continuous
 * layout. Every property change is printed to standard output by a listener added in the
 * constructor. main shows an empty instance in a frame.
 */
package visual;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import util.MyMath;

public class MyJSplitPane extends JSplitPane {

	public MyJSplitPane() {
		super();
		
		this.setDividerSize(4);
		// getSplitPaneUI strips the border of the current UI's divider and returns that same UI.
		// The cast assumes a BasicSplitPaneUI-based look and feel and throws ClassCastException
		// otherwise.
		this.setUI(getSplitPaneUI(this));
		
		this.setOneTouchExpandable(true);
		this.setContinuousLayout(true);
		
		this.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				System.out.println("**** "+evt.getPropertyName());
				System.out.println("novo "+evt.getNewValue());
				System.out.println("velho "+evt.getOldValue());
				System.out.println(evt.getPropagationId());
				
			}
		});
	}
	
	public BasicSplitPaneUI getSplitPaneUI(MyJSplitPane splitPane) { 
		// Get the current BasicSplitPaneUI. 
		BasicSplitPaneUI splitPaneUI = (BasicSplitPaneUI) splitPane.getUI(); 

		// Get the BasicSplitPaneDivider from the UI. 
		BasicSplitPaneDivider divider = splitPaneUI.getDivider(); 

		// Remove the divider border. 
		divider.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0)); 

		// Return the BasicSplitPaneUI instance. 
		return splitPaneUI; 
	}
	
	
	public static void main(String[] args) {
		JFrame x = new JFrame("teste");
		MyJSplitPane split = new MyJSplitPane();
		x.getContentPane().add(split);
		x.setVisible(true);
		for(int i=0;i<-1;i++){
			MyMath.alert("Eita");
		}
	}
}
