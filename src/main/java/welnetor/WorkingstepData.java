/*
 * Node of a workingstep graph: holds a workingstep, its index and child nodes. The child list is
 * created on the first addFilho, and a child whose indice is already present is skipped.
 */
package welnetor;

import java.util.Vector;

public class WorkingstepData {
	public Workingstep ws;
	public int indice;
	public Vector filhos;
	public WorkingstepData(Workingstep ws,int indice){
		this.ws=ws;
		this.indice=indice;
	}
	public void addFilho(WorkingstepData wsd){
		if(filhos==null) filhos=new Vector();
		if(!verificarFilho(wsd)) filhos.add(wsd);
	}
	public int getIndice(){
		return this.indice;
	}
	/**
	 * Compares by indice only and needs filhos to be non-null, which addFilho ensures; calling it
	 * first on a new node throws NullPointerException.
	 */
	public boolean verificarFilho(WorkingstepData wsd){
		WorkingstepData tmp;
		boolean existe=false;
		for(int i=0;i<filhos.size();i++){
			tmp=(WorkingstepData)filhos.elementAt(i);
			if(tmp.indice==wsd.indice){
				existe=true;
				break;
			}
		}
		return existe;
	}
}
