/*
 * Builds a shared catalogue of workingsteps from operation decompositions and records each
 * operation's plan as a per-setup array of indices into it. The constructor first flattens three
 * levels of nested Vectors into a single list of InfoDecomposicaoOrientadaAOperacao. armazenar2
 * then gives each distinct workingstep of a setup a positive index and stores every plan as an
 * int[][]. apontarFilhos2 and apontarInicios2 must run after that, since they resolve indices
 * through setupN to link each workingstep to its successors and collect the distinct plan starts.
 * The unsuffixed variants treat each stored sequence as a flat int[].
 */
package welnetor;

import java.util.Vector;

import util.Comparador;
import util.MyMath;

public class ArmazenadorDeWorkingstep {

    /**
     * setupN holds one Vector of WorkingstepData per setup position; possibilidades holds one
     * index sequence per operation; inicios holds the distinct first workingsteps.
     */
    public Vector infosDOO,setupN,inicios,possibilidades;
    /**
     * Starts at 0, so the first index handed out is 1; 0 is then free to mean "not found" or
     * "empty slot" elsewhere.
     */
    public int ultimoIndice;
    
    public ArmazenadorDeWorkingstep(Vector infosDOO) {
        ultimoIndice = 0;
        
        // Flattens the three levels of nesting in order, so operation i of the flat list produces
        // sequence i in possibilidades.
        this.infosDOO = new Vector();
        for(int i=0;i<infosDOO.size();i++) {
            Vector tmp = (Vector)infosDOO.elementAt(i);
            for(int j=0;j<tmp.size();j++) {
                Vector tmp2 = (Vector)tmp.elementAt(j);
                for(int k=0;k<tmp2.size();k++)  this.infosDOO.add(tmp2.elementAt(k));
            }
        }
        
        // Must run before the printing and linking calls, which read setupN and possibilidades.
        armazenar2();
        
        imprimirIndicesPorSetup();
        imprimirSequencias2();
        apontarFilhos2();
        imprimirFilhos();
        apontarInicios2();
        imprimirInicios();
    }
    
    public void adicionarSequencia(int[] sequencia) {
        if(possibilidades==null) possibilidades = new Vector();
        possibilidades.add(sequencia);
    }
    
    public void adicionarSequencia2(int[][] sequencia) {
        if(possibilidades==null) possibilidades = new Vector();
        possibilidades.add(sequencia);
    }
    
    /**
     * Looks for an equal workingstep only within the given setup, so the same workingstep
     * appearing in two setups gets two different indices. Example: a new ws gets 1, the same ws
     * again returns 1, and a different one gets 2.
     */
    public int adicionarWorkingstepData(Workingstep tmp, Vector wsdSetup) {
        int indice = 0;
        for(int i=0;i<wsdSetup.size();i++) {
            WorkingstepData wsdTmp = (WorkingstepData)wsdSetup.elementAt(i);
            if(Comparador.compararWorkingstep(tmp,wsdTmp.ws)) {
                indice = wsdTmp.getIndice();
                break;
            }
        }
        // Relies on real indices being at least 1, so 0 after the loop means no match.
        if(indice == 0) {
            ultimoIndice++;
            indice = ultimoIndice;
            wsdSetup.add(new WorkingstepData(tmp, indice));
        }
        return indice;
    }
    
    /**
     * Links each element of a flat sequence to the next one; the last element gets no child.
     */
    public void apontarFilhos() {
        for(int i=0;i<possibilidades.size();i++) {
            int[] sequenciaTmp = (int[])possibilidades.elementAt(i);
            for(int j=0;j<sequenciaTmp.length-1;j++) {
                WorkingstepData tmp = getWorkingstepData(sequenciaTmp[j]);
                tmp.addFilho(getWorkingstepData(sequenciaTmp[j+1]));
            }
        }
    }
    
    /**
     * Chains setups together as well: the last workingstep of setup j points to the first of setup
     * j+1. Example: [[1,2],[3]] gives 1→2, 2→3 and nothing for 3.
     */
    public void apontarFilhos2() {
        for(int i=0;i<possibilidades.size();i++) {
            int[][] sequenciaTmp = (int[][])possibilidades.elementAt(i);
            for(int j=0;j<sequenciaTmp.length;j++) {
                int[] setupTmp = sequenciaTmp[j];
                for(int k=0;k<setupTmp.length;k++) {
                    WorkingstepData tmp = getWorkingstepData(setupTmp[k]);
                    if(k==setupTmp.length-1 && j<sequenciaTmp.length-1) tmp.addFilho(getWorkingstepData(sequenciaTmp[j+1][0]));
                    else if (k==setupTmp.length-1 && j==sequenciaTmp.length-1);
                    else                                                tmp.addFilho(getWorkingstepData(setupTmp[k+1]));
                }
            }
        }
    }
    
    /**
     * Collects each sequence's first index once, then adds the matching WorkingstepData in
     * first-seen order.
     */
    public void apontarInicios() {
        if(inicios==null) inicios = new Vector();
        // The array has one slot per sequence, so it can never overflow; unused slots stay 0.
        int[] indices = new int[possibilidades.size()];
        for(int i=0;i<indices.length;i++) indices[i] = 0;
        int quantidade = 0;
        for(int i=0;i<possibilidades.size();i++) {
            int indice = ((int[])possibilidades.elementAt(i))[0];
            boolean achou = false;
            for(int j=0;j<indices.length;j++) {
                if(indice==indices[j]) {
                    achou = true;
                    break;
                }
                else if (indices[j]==0) break;
            }
            if(!achou) indices[quantidade++] = indice;
        }
        for(int i=0;i<indices.length;i++) if(indices[i]!=0)inicios.add(this.getWorkingstepData(indices[i]));
    }
    
    public void apontarInicios2() {
        if(inicios==null) inicios = new Vector();
        int[] indices = new int[possibilidades.size()];
        for(int i=0;i<indices.length;i++) indices[i] = 0;
        int quantidade = 0;
        for(int i=0;i<possibilidades.size();i++) {
            // Takes the first workingstep of the first setup; an empty first setup would throw
            // ArrayIndexOutOfBoundsException.
            int indice = ((int[][])possibilidades.elementAt(i))[0][0];
            boolean achou = false;
            for(int j=0;j<indices.length;j++) {
                if(indice==indices[j]) {
                    achou = true;
                    break;
                }
                else if (indices[j]==0) break;
            }
            if(!achou) indices[quantidade++] = indice;
        }
        for(int i=0;i<indices.length;i++) if(indices[i]!=0)inicios.add(this.getWorkingstepData(indices[i]));
    }
    
    /**
     * Builds flat sequences: it sums the setup sizes to size the array, then writes the indices of
     * all setups one after another.
     */
    public void armazenar() {
        for (int i = 0; i < infosDOO.size(); i++) {
            InfoDecomposicaoOrientadaAOperacao infoDOOTmp = (InfoDecomposicaoOrientadaAOperacao)infosDOO.elementAt(i);
            int tamanho = 0;
            for (int j = 0; j < infoDOOTmp.setupN.size(); j++) tamanho+=((Vector)infoDOOTmp.setupN.elementAt(j)).size();
            int[] sequencia = new int[tamanho];
            int pos = 0;
            for (int j = 0; j < infoDOOTmp.setupN.size(); j++) {
                Vector wsdSetup = getSetupN(j);
                Vector wsSetup = (Vector)infoDOOTmp.setupN.elementAt(j);
                for (int k = 0; k < wsSetup.size(); k++) {
                    Workingstep tmp = (Workingstep)wsSetup.elementAt(k);
                    sequencia[pos]= adicionarWorkingstepData(tmp,wsdSetup);
                    pos++;
                }
            }
            adicionarSequencia(sequencia);
        }
    }
    
    /**
     * Setup j of every operation is deduplicated against the same shared setupN(j) list, so equal
     * steps in the same setup position share an index across operations.
     */
    public void armazenar2() {
        for(int i=0;i<infosDOO.size();i++) {
            InfoDecomposicaoOrientadaAOperacao infoDOOTmp = (InfoDecomposicaoOrientadaAOperacao)infosDOO.elementAt(i);
            int[][] sequencia = new int[infoDOOTmp.setupN.size()][];
            for(int j=0;j<infoDOOTmp.setupN.size();j++) {
                Vector wsSetup = (Vector)infoDOOTmp.setupN.elementAt(j);
                Vector wsdSetup = getSetupN(j);
                int[] setup = new int[wsSetup.size()];
                for(int k=0;k<wsSetup.size();k++) {
                    Workingstep tmp = (Workingstep)wsSetup.elementAt(k);
                    setup[k] = adicionarWorkingstepData(tmp,wsdSetup);
                }
                sequencia[j] = setup;
            }
            adicionarSequencia2(sequencia);
        }
    }
    
    public int[][] getSequencia(int index) {
        return (int[][])possibilidades.elementAt(index);
    }
    
    public Vector getSetupN(int i) {
        if(setupN==null) setupN = new Vector();
        // Adds at most one Vector per call, so callers must ask for setups in increasing order
        // from 0, as the loops in armazenar and armazenar2 do; skipping ahead would make elementAt
        // throw.
        if(setupN.size()<i+1) setupN.add(new Vector());
        return ((Vector)setupN.elementAt(i));
    }
    
    /**
     * Linear scan over all setups; indices are unique across setups, so the first match is the
     * only one. An unknown index raises an alert and returns null.
     */
    public WorkingstepData getWorkingstepData(int indice) {
        for(int i=0;i<setupN.size();i++) {
            Vector setupTmp = (Vector)setupN.elementAt(i);
            for(int j=0;j<setupTmp.size();j++) {
                WorkingstepData wsdTmp = (WorkingstepData)setupTmp.elementAt(j);
                if(wsdTmp.getIndice()==indice) return wsdTmp;
            }
        }
        MyMath.alert("ArmazenadorDeWorkingstep:\ngetworkingstepData nao encontrou!");
        return null;
    }
    
    /**
     * Turns sequence posicao back into a Vector of per-setup Vectors holding the original
     * Workingstep objects.
     */
    public Vector getWorkingsteps(int posicao) {
        int[][] sequencia = (int[][])possibilidades.elementAt(posicao);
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
     * Prints each WorkingstepData as "index -> child, child", or a message when filhos was never
     * created.
     */
    public void imprimirFilhos() {
        
        System.out.println("Mostrando os filhos:");
        for(int i=0;i<setupN.size();i++) {
            Vector setupTmp = (Vector)setupN.elementAt(i);
            System.out.println("\tSetup numero: "+(i+1));
            for(int j=0;j<setupTmp.size();j++) {
                WorkingstepData wsdTmp = (WorkingstepData)setupTmp.elementAt(j);
                System.out.print("\t\t"+wsdTmp.indice+" -> ");
                if(wsdTmp.filhos!=null) {
                    for(int k=0;k<wsdTmp.filhos.size();k++) {
                        WorkingstepData wsdTmp2 = (WorkingstepData)wsdTmp.filhos.elementAt(k);
                        System.out.print(""+wsdTmp2.indice);
                        if(k < wsdTmp.filhos.size()-1) System.out.print(", ");
                    }
                }
                else System.out.print("Nao possui filhos");
                System.out.println("");
            }
        }
    }
    
    public void imprimirIndicesPorSetup() {
        for(int i=0;i<setupN.size();i++) {
            Vector tmp = (Vector)setupN.elementAt(i);
            System.out.print("Vetor do setup: "+(i+1)+" => ");
            for(int j=0;j<tmp.size();j++) {
                WorkingstepData tmp2 = (WorkingstepData)tmp.elementAt(j);
                System.out.print(tmp2.indice);
                if(j < tmp.size()-1) System.out.print(", ");
            }
            System.out.println("");
        }
    }
    
    public void imprimirInicios() {
        System.out.println("Mostrando os possiveis workingsteps de inicio:");
        for(int i=0;i<inicios.size();i++) {
            WorkingstepData wsdTmp = (WorkingstepData)inicios.elementAt(i);
            System.out.println("\t"+wsdTmp.indice);
        }
    }
    
    public void imprimirSequencias() {
        for(int i=0;i<possibilidades.size();i++) {
            int[] sequencia = (int[])possibilidades.elementAt(i);
            String seq = "[";
            for(int m=0;m<sequencia.length;m++) {
                seq+=sequencia[m];
                if(m<sequencia.length-1) seq+=", ";
                else seq+="]";
            }
            System.out.println("Sequencia nº: "+(i+1)+" = "+seq);
        }
    }
    
    /**
     * Formats a sequence like [[1,2],[3]] as "[1, 2] -> [3]".
     */
    public void imprimirSequencias2() {
        for(int i=0;i<possibilidades.size();i++) {
            int[][] sequenciaTmp = (int[][])possibilidades.elementAt(i);
            String seq = "";
            for(int j=0;j<sequenciaTmp.length;j++){
                int[] setupTmp = sequenciaTmp[j];
                seq+="[";                
                for(int k=0;k<setupTmp.length;k++) {
                    seq+=setupTmp[k];
                    if(k<setupTmp.length-1) seq+=", ";
                }
                seq+="]";
                if(j<sequenciaTmp.length-1) seq+=" -> ";
            }
            System.out.println("Sequencia nº "+(i+1)+" = "+seq);
        }
    }
    
    /**
     * Returns the position of the first stored sequence that Comparador.compararDuploArray reports
     * as equal, or -1.
     */
    public int verificarSequencia(int[][] sequencia) {
        for(int i=0;i<possibilidades.size();i++) {
            int[][] tmp = (int[][])possibilidades.elementAt(i);
            if(Comparador.compararDuploArray(sequencia,tmp)) return i;
        }
        return -1;
    }
}
