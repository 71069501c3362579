package visual;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JButton;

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
    
    MouseEvent evt;
    public void mousePressed(MouseEvent e)
    {
        adaptee.timerPositionAndZoom =new Timer();
        evt = e;
        // repeat the pressed button's click while the mouse is held down
        adaptee.timerPositionAndZoom.scheduleAtFixedRate(new TimerTask()
        {
            public void run() 
            {
                JButton source = (JButton) evt.getSource();
                source.doClick();
            }
        }, 10L, 10L);
    }
    public void mouseReleased(MouseEvent e)
    {
        adaptee.timerPositionAndZoom.cancel();
    }

}
