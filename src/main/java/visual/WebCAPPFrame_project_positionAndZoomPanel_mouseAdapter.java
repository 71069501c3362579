/*
 * Mouse listener for press-and-hold buttons. A press builds a new Timer, stores it in the frame's
 * timerPositionAndZoom field and starts it. The matching release stops that same timer.
 */
package visual;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.Timer;

class WebCAPPFrame_project_positionAndZoomPanel_mouseAdapter implements MouseListener
{
    private WebCAPPFrame adaptee;
    WebCAPPFrame_project_positionAndZoomPanel_mouseAdapter(WebCAPPFrame adaptee)
    {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e)
    {
        
    }

    public void mouseEntered(MouseEvent e)
    {
        
    }

    public void mouseExited(MouseEvent e)
    {
        
    }
    
    /**
     * Holds the most recent press, which the timer reads on each tick. It is set after the Timer
     * is built, but no tick can run before start, so the value is in place in time.
     */
    MouseEvent evt;
    public void mousePressed(MouseEvent e)
    {
        adaptee.timerPositionAndZoom =new Timer(10, new ActionListener()
        {
            public void actionPerformed(ActionEvent ae) 
            {
                // The pressed component must be a JButton, or this cast throws ClassCastException
                // on every tick.
                JButton source = (JButton) evt.getSource();
                source.doClick();
            }
        });
        evt = e;
        // repeat the pressed button's click while the mouse is held down, on the event thread (ticks still queued are coalesced)
        adaptee.timerPositionAndZoom.start();
    }
    public void mouseReleased(MouseEvent e)
    {
        adaptee.timerPositionAndZoom.stop();
    }

}
