package visual;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import webcad_01_0_1.DadosDoProjeto;
import webcad_01_0_1.GravadorDePeca;

/** Peca cuja DOG tem 2 alternativas: a 2a tira o setup que so faceia. */
class AlternativaDeGeometriaTest
{
	@Test
	void escolherADogAlternativaMostraASuaDooESeuPrograma() throws Exception
	{
		DadosDoProjeto dados = GravadorDePeca.ler("src/test/resources/pino_escalonado.txt");
		SwingUtilities.invokeAndWait(() -> {
			WebCAPPFrame frame = new WebCAPPFrame() {
				public DadosDoProjeto openAction() { return dados; }
			};
			frame.toolBar_openButton.doClick();
			// o grafo E/OU e montado mesmo com um setup de um so workingstep
			assertNotNull(frame.andOr_graph);

			frame.project_actionsPanel_DOGButton.doClick();
			frame.project_DOG_possibilitiesComboBox.setSelectedIndex(1);
			frame.project_DOG_setButton.doClick();
			frame.project_actionsPanel_DOOButton.doClick();
			assertEquals("1: 2: 1", frame.project_DOO_possibilitiesComboBox.getSelectedItem());

			// o programa NC e o da DOO escolhida, que tem um so setup
			frame.project_actionsPanel_ncButton.doClick();
			assertEquals(1, frame.getInfoDOOEscolhida().getSetupN().size());
			assertFalse(frame.nc_textArea.getText().contains("SETUP2"));
			frame.project_actionsPanel_defaultButton.doClick();
			frame.project_actionsPanel_ncButton.doClick();
			assertTrue(frame.nc_textArea.getText().contains("SETUP2"));
			frame.dispose();
		});
	}
}
