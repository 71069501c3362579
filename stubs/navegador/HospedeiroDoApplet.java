// Stand-in for the browser that hosts the applet: it does the host's part and no more.
package navegador;

import javax.swing.JFrame;

import visual.WebCAPPApplet;

public class HospedeiroDoApplet
{
	public static void main(String[] args)
	{
		WebCAPPApplet applet = new WebCAPPApplet();
		applet.init();
		applet.start();
		JFrame janela = new JFrame("WebCAPP");
		janela.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		janela.getContentPane().add(applet);
		janela.setSize(200, 100);
		janela.setVisible(true);
	}
}
