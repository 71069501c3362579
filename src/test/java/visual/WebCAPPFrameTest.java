package visual;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class WebCAPPFrameTest
{
	@Test
	void abreAJanelaComAsAbasDesabilitadasAteAbrirUmProjeto() throws Exception
	{
		final WebCAPPFrame[] frame = new WebCAPPFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new WebCAPPFrame();
			frame[0].setVisible(true);
		});
		try
		{
			assertEquals(3, frame[0].tabbedPane.getTabCount());
			assertFalse(frame[0].tabbedPane.isEnabled());
			assertTrue(SwingUtilities.isDescendingFrom(frame[0].nc_textArea, frame[0].tabbedPane.getComponentAt(2)));
			assertTrue(frame[0].toolBar_openButton.isEnabled());
			assertFalse(frame[0].toolBar_pdfButton.isEnabled());
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());
		}
	}
}
