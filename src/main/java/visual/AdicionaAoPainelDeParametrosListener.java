/*
 * Listener that, each time it fires, adds the panel it was built with to the frame's
 * Otim_ParametrosPanel, prints a console message and repaints the frame.
 */
package visual;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

  class AdicionaAoPainelDeParametrosListener
    implements ActionListener
  {
    private final WebCAPPFrame_visual frame;
    private final JPanel panel;

    AdicionaAoPainelDeParametrosListener(WebCAPPFrame_visual frame, JPanel panel)
    {
      this.frame = frame;
      this.panel = panel;
    }
    
    public void actionPerformed(ActionEvent e)
    {
      this.frame.Otim_ParametrosPanel.add(this.panel);
      System.out.println("Adicionou!");
      this.frame.repaint();
    }
  }
