package welnetor;

import java.util.Vector;

import util.Comparador;

/**
 * This class stores the workingsteps that came from the DOO graph without repetitions;
 * It links each workingstep to its possible children inside the same setup;
 * It marks the possible starts of each setup;
 * It saves all possible sequences in a Vector;
 * It checks if a sequence already exists.
 */
public class ArmazenadorDeWorkingstep2 {
	private Vector infosDOO; //informations of each operation (received from dooGraph)
	private Vector iniciosSetupN; //possible starts of each setup (the wsds without parents)
	private Vector WSDsetupN; //vector of workingsteps divided in setups
	private Vector possiveisSequencias; //vector of possible sequences
	/**
	 * Indices start at 1, so 0 is free to mean "not yet stored".
	 */
	private int ultimoIndice; //last number given to a wsd

	/**
	 * Constructor. <br>
	 * Flattens the received operations into a single Vector and builds the structures.
	 */
	public ArmazenadorDeWorkingstep2(Vector infosDOO) {
		ultimoIndice = 0;
		this.infosDOO = new Vector();
		for(int i=0;i<infosDOO.size();i++){
			Vector infosDOOPorDOG = (Vector)infosDOO.elementAt(i);
			for(int j=0;j<infosDOOPorDOG.size();j++){
				Vector operations = (Vector)infosDOOPorDOG.elementAt(j);
				for(int k=0;k<operations.size();k++){
					this.infosDOO.add(operations.elementAt(k));
				}
			}
		}
		// The order is required: armazenar fills WSDsetupN and possiveisSequencias, which both
		// later steps read.
		armazenar();
		apontarFilhos();
		apontarInicios();
	}

	/**
	 * Adds the sequence to the vector of possible sequences.
	 * @param sequencia sequence.
	 */
	private void adicionarSequencia(int[][] sequencia) {
		if(possiveisSequencias==null) possiveisSequencias = new Vector();
		possiveisSequencias.add(sequencia);
	}

	/**
	 * This method will add a workingstep if it not exists yet. <br>
	 * @param tmp workingstep
	 * @param wsdSetup setup
	 * @return index of the existing or added element
	 */
	private int adicionarWorkingstepData(Workingstep tmp, Vector wsdSetup) {
		// Duplicates are matched only inside this setup, but the counter is shared. So an index is
		// unique across all setups, and the same workingstep in two setups gets two indices.
		int indice = 0;
		// checking workingsteps repeted
		for(int i=0;i<wsdSetup.size();i++) {
			WorkingstepData wsdTmp = (WorkingstepData)wsdSetup.elementAt(i);
			if(Comparador.compararWorkingstep(tmp,wsdTmp.ws)){
				indice = wsdTmp.getIndice();
				break;
			}
		}
		if(indice == 0) {
			ultimoIndice++;
			indice = ultimoIndice;
			wsdSetup.add(new WorkingstepData(tmp, indice));
		}
		return indice;
	}

	/**
	 * This method will make every workingstep point to its possible children (next workingstep in the same setup)
	 */
	private void apontarFilhos() {
		// every sequence that exists
		for(int i=0;i<possiveisSequencias.size();i++) {
			int[][] sequenciaTmp = (int[][])possiveisSequencias.elementAt(i);
			for(int j=0;j<sequenciaTmp.length;j++){
				int[] setupTmp = sequenciaTmp[j];
				for(int k=0;k<setupTmp.length;k++){
					WorkingstepData tmp = getWorkingstepData(setupTmp[k]);
					// the last workingstep of each setup has no children here
					if(k!=setupTmp.length-1) {
						tmp.addFilho(getWorkingstepData(setupTmp[k+1]));
					}
				}
			}
		}
	}

	/**
	 * This method marks the possible starts of each setup (the first workingstep of the setup in every sequence)
	 */
	private void apontarInicios(){
		if(iniciosSetupN==null)iniciosSetupN = new Vector();
		for(int i=0;i<possiveisSequencias.size();i++){
			int [][] sequencia = (int[][])possiveisSequencias.elementAt(i);
			for(int j=0;j<sequencia.length;j++){
				// Grows one Vector per setup position. Sequences with more setups extend it, so it
				// ends up as long as the longest sequence.
				if(iniciosSetupN.size()<j+1) iniciosSetupN.add(new Vector());
				Vector iniciosTmp = (Vector)iniciosSetupN.elementAt(j);
				// Each setup of each sequence must be non-empty, since its first entry is read.
				int inicio = sequencia[j][0];
				boolean achou = false;
				for(int k=0;k<iniciosTmp.size();k++){
					WorkingstepData wsdTmp = (WorkingstepData)iniciosTmp.elementAt(k);
					if(wsdTmp.indice==inicio){
						achou = true;
						break;
					}
				}
				if(!achou) iniciosTmp.add(getWorkingstepData(inicio));
			}
		}
	}

	/**
	 * This method will save all workingsteps (in vector) and sequences (in matrix) into the vector possiveisSequencias.
	 */
	private void armazenar() {
		// every operation
		for(int i=0;i<infosDOO.size();i++) {
			InfoDecomposicaoOrientadaAOperacao infoDOOTmp = (InfoDecomposicaoOrientadaAOperacao)infosDOO.elementAt(i);
			int[][] sequencia = new int[infoDOOTmp.setupN.size()][];
			for(int j=0;j<infoDOOTmp.setupN.size();j++) {
				Vector wsSetup = (Vector)infoDOOTmp.setupN.elementAt(j);
				// Called with j counting up from 0, which satisfies the one-step growth rule of
				// getSetupN.
				Vector wsdSetup = getSetupN(j);
				int[] setup = new int[wsSetup.size()];
				for(int k=0;k<wsSetup.size();k++){
					Workingstep tmp = (Workingstep)wsSetup.elementAt(k);
					setup[k]= adicionarWorkingstepData(tmp,wsdSetup);
				}
				sequencia[j] = setup;
			}
			adicionarSequencia(sequencia);
		}
	}

	/**
	 * Method to get the vector that stores the initial points of the graph
	 * @param i index of the setup
	 * @return Vector with the wsds without parents
	 */
	public Vector getIniciosSetupN(int i) {
		return (Vector)iniciosSetupN.elementAt(i);
	}

	/**
	 * This method returns the number of possible plans founded
	 * @return int numbers of possibilities
	 */
	public int getNumberOfPossibilities(){
		return possiveisSequencias.size();
	}

	/**
	 * This method returns the number of setups
	 * @return int number of setups
	 */
	public int getNumberOfSetups(){
		// Counts setup positions recorded during apontarInicios, which is the setup count of the
		// longest sequence.
		return iniciosSetupN.size();
	}

	/**
	 * Method to get the workingsteps divided in setups
	 * @return Vector with the wsds of each setup
	 */
	public Vector getPossibilities() {
		// Returns the internal per-setup Vectors of WorkingstepData themselves, not the sequences,
		// so changes made by the caller affect this object.
		return WSDsetupN;
	}

	/**
	 * This method returns the vector requested
	 * @param index number of te sequence
	 * @return the sequence founded
	 */
	public int[][] getSequencia(int index){
		return (int[][])possiveisSequencias.elementAt(index);
	}

	/**
	 * This method returns the vector of the requested setup, creating it if needed
	 * @param i index of the setup
	 * @return the vector of this setup
	 */
	private Vector getSetupN(int i) {
		if(WSDsetupN==null) WSDsetupN = new Vector();
		// Adds only one Vector per call, so i may be at most the current size.
		if(WSDsetupN.size()<i+1) WSDsetupN.add(new Vector());
		return ((Vector)WSDsetupN.elementAt(i));
	}

	/**
	 * This method get the requested wsd with the index sent
	 * @param indice number of wsd
	 * @return the requested wsd OR null
	 */
	public WorkingstepData getWorkingstepData(int indice) {
		// every elements of these vectors
		for(int i=0;i<WSDsetupN.size();i++) {
			Vector setupTmp = (Vector)WSDsetupN.elementAt(i);
			for(int j=0;j<setupTmp.size();j++) {
				WorkingstepData wsdTmp = (WorkingstepData)setupTmp.elementAt(j);
				if(wsdTmp.getIndice()==indice) return wsdTmp;
			}
		}
		// Callers such as getWorkingsteps dereference the result without checking for null.
		System.out.println("ArmazenadorDeWorkingstep: getworkingstepData nao encontrou!");
		return null;
	}

	/**
	 * Returns the workingsteps of the requested sequence, divided in setups
	 * @param posicao number of the sequence
	 * @return Vector with a Vector of workingsteps for each setup
	 */
	public Vector getWorkingsteps(int posicao) {
		int[][] sequencia = (int[][])possiveisSequencias.elementAt(posicao);
		Vector set = new Vector();
		for(int i=0;i<sequencia.length;i++) {
			int[] tmp = sequencia[i];
			Vector setup = new Vector();
			for(int j=0;j<tmp.length;j++) {
				WorkingstepData wsdTmp = getWorkingstepData(tmp[j]);
				setup.add(wsdTmp.ws);
			}
			set.add(setup);
		}
		return set;
	}

	/**
	 * This method checks whether the given sequence is already stored
	 * @param sequencia sequence wanted
	 * @return the position of the sequence, or -1 if it is not stored
	 */
	public int verificarSequencia(int[][] sequencia){
		for(int i=0;i<possiveisSequencias.size();i++){
			int[][] tmp = (int[][])possiveisSequencias.elementAt(i);
			if(Comparador.compararDuploArray(sequencia,tmp)) return i;
		}
		return -1;
	}
}
