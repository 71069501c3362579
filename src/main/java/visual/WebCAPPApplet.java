/*
 * Applet holding one start button. The first click creates the WebCAPPFrame, and every click shows
 * that same frame.
 */
package visual;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;

public class WebCAPPApplet extends JApplet

{

  private WebCAPPFrame frame;

  private JButton startButton = new JButton("Iniciar");

  public WebCAPPApplet()

  {

    frame = null;

    try
    {

      jbInit();

    }

    catch (Exception ex)
    {

      ex.printStackTrace();

    }

  }

  private void jbInit() throws Exception

  {

    getContentPane().add(startButton);

    startButton.addActionListener(new ActionListener()

    {

      public void actionPerformed(ActionEvent e)

      {

        // The frame is created lazily, so later clicks reuse it and whatever state it holds.
        if (frame == null)
        {

          frame = new WebCAPPFrame();

        }

        frame.setVisible(true);

      }

    });

  }

}
