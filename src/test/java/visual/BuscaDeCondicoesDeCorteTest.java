package visual;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import infoUsinagem.TecnologiaDeUsinagem;
import webcad_01_0_1.DadosDoProjeto;
import webcad_01_0_1.GravadorDePeca;
import welnetor.AGap;
import welnetor.ArmazenadorDeWorkingstep2;
import welnetor.WebCAPP;
import welnetor.Workingstep;
import welnetor.WorkingstepData;

class BuscaDeCondicoesDeCorteTest
{
	@Test
	void condicoesDeCorteMudamComODiametroEComAVidaDaFerramenta() throws Exception
	{
		DadosDoProjeto dados = GravadorDePeca.ler("stubs/webcad_01_0_1/eixo_exemplo.txt");
		ArmazenadorDeWorkingstep2 armazenador = new WebCAPP(dados.armazenadorDeFeatures.getThis(), null).armazenadorDeWorkingstep2;
		WorkingstepData externo = null;
		Workingstep interno = null;
		for(int i = 1; armazenador.getWorkingstepData(i) != null; i++)
		{
			WorkingstepData wsd = armazenador.getWorkingstepData(i);
			if(externo == null && wsd.ws.operacaoDeUsinagem.tipo == 2 && wsd.ws.operacaoDeUsinagem.ferramentasCicloOpcionais != null) externo = wsd;
			if(interno == null && wsd.ws.operacaoDeUsinagem.tipo == 3) interno = wsd.ws;
		}

		// aba AND/OR, "Iniciar busca": bloco externo (D 30 a 52) e rebaixo do furo (D 20 a 24), 1a ferramenta de cada lista
		new AGap(externo.ws, dados, 0, 0).start();
		new AGap(interno, dados, 0, 0).buscaNaSandvik(); // so as condicoes: GeradorDeArea2 nao tem perfil interno
		TecnologiaDeUsinagem ext = externo.ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[0][0];
		TecnologiaDeUsinagem inte = interno.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[0][0];
		assertFalse(externo.ws.operacaoDeUsinagem.tecnologiasAG.isEmpty());
		assertEquals(30, ext.tempoVida);
		assertTrue(inte.getRpm_max() > ext.getRpm_max());

		// aba de otimizacao, "Obtain Machining Conditions" com a 2a ferramenta: vidas de 15 a 60 min
		OtimizacaoPanel painel = new OtimizacaoPanel();
		final WorkingstepData wsd = externo;
		SwingUtilities.invokeAndWait(() -> {
			painel.initComponents();
			painel.otimizacao_atualiza(wsd, dados);
			painel.Otim_FerramentasComboBox1.setSelectedIndex(1);
			painel.Otim_FerramentasComboBox2.setSelectedIndex(1);
			painel.Otim_FerramentasBotaoBusca.doClick();
		});
		// a busca roda em segundo plano; as de desbaste estao completas quando as de acabamento aparecem
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
			while(wsd.ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[1].length <= 1) Thread.sleep(50);
		});
		TecnologiaDeUsinagem[] tec = externo.ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[1];
		TecnologiaDeUsinagem vida60 = tec[tec.length - 1];
		for(int i = tec.length - 1; tec[i].tempoVida == 60; i--) vida60 = tec[i];
		assertEquals(15, tec[0].tempoVida);
		assertEquals(tec[0].getAp(), vida60.getAp());
		assertTrue(tec[0].getVc_min() > vida60.getVc_min());
	}
}
