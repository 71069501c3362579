/*
 * Checks that saving a part as XML into a folder that does not exist fails with
 * FileNotFoundException.
 */
package welnetor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileNotFoundException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XMLcomunicatorTest
{
	@Test
	void gravarNumaPastaQueNaoExisteAcusaOErro(@TempDir Path pasta)
	{
		// The temporary folder exists, but its subfolder nao_existe is never created, so the
		// target file has no parent folder.
		String local = pasta.resolve("nao_existe").resolve("peca.xml").toString();
		assertThrows(FileNotFoundException.class, () -> new XMLcomunicator().Java2XML("peca", local));
	}
}
