/*
 * Holds one geometry decomposition result: the blank used, the fuDoSetupN vector (created empty)
 * and an inverted flag.
 */
package welnetor;

import features.Blank;

import java.util.Vector;

public class InfoDecomposicaoOrientadaAGeometria {
	public Blank blankUtilizado;
	public Vector fuDoSetupN;
	public boolean invertido=false;
	public InfoDecomposicaoOrientadaAGeometria(){
		fuDoSetupN=new Vector();
	}
	public Vector getFuDoSetupN(){
		return fuDoSetupN;
	}
	/**
	 * Replaces the vector by reference; later changes to v show up here.
	 */
	public void setFuDoSetupN(Vector v){
		fuDoSetupN=v;
	}
}
