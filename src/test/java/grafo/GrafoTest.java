package grafo;

import static grafo.Linhas.*;
import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import webcad_01_0_1.DadosDoProjeto;
import webcad_01_0_1.GravadorDePeca;
import welnetor.ArmazenadorDeWorkingstep2;
import welnetor.WebCAPP;

/** O grafo E/OU do pacote grafo: montagem pelo armazenador, largura das linhas, possibilidades do OU e juncao das linhas de um setup. */
class GrafoTest
{
	@Test
	void grafoDeUmaPecaComSetupDeUmSoWorkingstep() throws Exception
	{
		// pino: o 2o setup so faceia, o seu workingstep nao tem filhos
		DadosDoProjeto dados = GravadorDePeca.ler("src/test/resources/pino_escalonado.txt");
		ArmazenadorDeWorkingstep2 armazenador = new WebCAPP(dados.armazenadorDeFeatures.getThis(), null).armazenadorDeWorkingstep2;
		GraphWorkplan workplan = new GraphWorkplan(armazenador);
		workplan.setPossibility(armazenador.getSequencia(1));
		assertArrayEquals(armazenador.getSequencia(1), workplan.getSequencia());
	}

	@Test
	void alargarLinhaVaziaOuSemWorkingsteps()
	{
		GraphLine vazia = new GraphLine();
		GraphOr ou = new GraphOr();
		ou.addLine(new GraphLine());
		GraphLine comOuVazio = new GraphLine();
		comOuVazio.add(ou);
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
			vazia.setWidth(100);
			comOuVazio.setWidth(100);
		});
		assertEquals(100, vazia.getWidth());
		assertEquals(100, comOuVazio.getWidth());
	}

	@Test
	void ouAcrescentaSoPossibilidadesNovas()
	{
		GraphOr ou = new GraphOr();
		ou.addLine(linha(1, 2, 3));
		assertTrue(ou.verificarExistencia(linha(1, 2, 3)));
		ou.addPossibility(linha(1, 2, 3));
		ou.addPossibility(linha(1, 3, 2));
		assertEquals(2, ou.getNumberOfLines());
		assertEquals("1 3 2", texto((GraphLine) ou.lines.lastElement()));
	}

	@Test
	void juntarLinhasGuardaOQueVemAntesEDepoisDosComuns()
	{
		Vector entrada = new Vector();
		entrada.add(linha(1, 2, 3, 4, 5));
		entrada.add(linha(6, 2, 3, 4, 7));
		assertEquals("(1|6) 2 3 4 (5|7)", texto(new GraphSetup(1).organizeLines(entrada)));
	}
}
