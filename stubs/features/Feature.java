// Stand-in for WebCAD's features.Feature (WebCAD is not available): only the members the planner uses.
package features;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Feature de torneamento; new Feature() e a feature nula (Tipo 0), um trecho linear de D1 a D2 em L1.
 * Cada subclasse poe o seu Tipo no construtor. Os flags que util.Comparador le como Classe.campo
 * (Externa, TemRecartilhado, TemRosca) sao static nessas subclasses.
 */
public class Feature implements Serializable, Comparable<Feature> {
	public int Tipo, Ordem;
	public double D1, D2, L1;

	/** Copia profunda, da mesma classe, sem referencia ao original. */
	public Object copy() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(this);
			out.close();
			return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public int compareTo(Feature outra) {
		return Integer.compare(Ordem, outra.Ordem);
	}
}
