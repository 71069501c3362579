// Stand-in for WebCAD's "save" (WebCAD is not available): writes the serialized DadosDoProjeto
// file that the planner's Open button (visual.WebCAPPFrame.openAction) reads.
package webcad_01_0_1;

import features.Feature;
import featureseixoc.featureEixoC;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Le uma descricao de peca em texto e grava o DadosDoProjeto serializado.
 * Uma linha por objeto: o nome da classe (DadosDoProjeto, uma feature de
 * features ou de featureseixoc) e pares campo=valor; campo.sub=valor preenche
 * um objeto interno (rosca.inicio=5). A Ordem das features e a ordem das
 * linhas. Linhas vazias e comecadas por # sao ignoradas.
 * Uso: java webcad_01_0_1.GravadorDePeca peca.txt peca.wcd
 */
public class GravadorDePeca {
	private static final Pattern PAR = Pattern.compile("([\\w.]+)=(.*?)\\s*(?=\\s[\\w.]+=|$)");

	public static void main(String[] args) throws Exception {
		DadosDoProjeto dados = ler(args[0]);
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(args[1]));
		out.writeObject(dados);
		out.close();
	}

	public static DadosDoProjeto ler(String arquivo) throws Exception {
		DadosDoProjeto dados = null;
		int ordem = 0;
		for (String linha : Files.readAllLines(Paths.get(arquivo))) {
			linha = linha.trim();
			if (linha.isEmpty() || linha.startsWith("#")) continue;
			String nome = linha.split("\\s+")[0];
			Object objeto = classe(nome).getConstructor().newInstance();
			Matcher par = PAR.matcher(linha.substring(nome.length()));
			while (par.find()) atribui(objeto, par.group(1), par.group(2));
			if (objeto instanceof DadosDoProjeto) dados = (DadosDoProjeto) objeto;
			else if (objeto instanceof Feature) {
				((Feature) objeto).Ordem = ++ordem;
				dados.armazenadorDeFeatures.getThis().add(objeto);
			} else dados.armazenadorEixoC.armazenaEixoC.add((featureEixoC) objeto);
		}
		return dados;
	}

	private static Class<?> classe(String nome) throws ClassNotFoundException {
		for (String pacote : new String[] {"webcad_01_0_1.", "features.", "featureseixoc."})
			try {
				return Class.forName(pacote + nome);
			} catch (ClassNotFoundException e) {
			}
		throw new ClassNotFoundException(nome);
	}

	private static void atribui(Object objeto, String campo, String valor) throws Exception {
		int ponto = campo.indexOf('.');
		if (ponto > 0) {
			Field f = objeto.getClass().getField(campo.substring(0, ponto));
			if (f.get(objeto) == null) f.set(objeto, f.getType().getConstructor().newInstance());
			atribui(f.get(objeto), campo.substring(ponto + 1), valor);
			return;
		}
		Field f = objeto.getClass().getField(campo);
		Class<?> t = f.getType();
		if (t == double.class) f.setDouble(objeto, Double.parseDouble(valor));
		else if (t == float.class) f.setFloat(objeto, Float.parseFloat(valor));
		else if (t == int.class) f.setInt(objeto, Integer.parseInt(valor));
		else if (t == boolean.class) f.setBoolean(objeto, Boolean.parseBoolean(valor));
		else f.set(objeto, valor);
	}
}
