/*
 * Builds the InfoFeature, then runs the setup, geometry and operation decompositions in turn. This
 * gives three nested levels: infosDOS has one entry per setup, infosDOG has one vector per setup,
 * and infosDOO has one vector per setup holding one vector per geometry result of operation infos.
 * infosDOO goes to both workingstep stores, the three selected indices reset to 0, and
 * CodigoTornoDidatico is built from the very first operation info.
 */
package welnetor;

import java.util.Vector;

import util.MyMath;

public class WebCAPP {
	public Vector _featureOriginal;
	public InfoFeature infoFeature;
	public DecomposicaoOrientadaASetup decomposicaoOrientadaASetup;
	public Vector infosDOS;
		public DecomposicaoOrientadaAGeometria decomposicaoOrientadaAGeometria;
		public Vector infosDOG;
		// infoDOG eh um vetor onde cada posicao possui um vetor de infos de DOG
			public DecomposicaoOrientadaAOperacao decomposicaoOrientadaAOperacao;
			public Vector infosDOO;
				public ArmazenadorDeWorkingstep armazenadorDeWorkingstep;
				public ArmazenadorDeWorkingstep2 armazenadorDeWorkingstep2;
				public int infoDOSUtilizada, infoDOGUtilizada, infoDOOUtilizada;

	public WebCAPP(Vector _featureOriginal, Vector _featureEixoCOriginal) {
		this.infoFeature=new InfoFeature(_featureOriginal, _featureEixoCOriginal);
		// Alerts when C-axis features were given but InfoFeature ended with no C-axis vector.
		if(_featureEixoCOriginal!=null && infoFeature._featureEixoC==null) MyMath.alert("WebCAPP - Vetor de feature eixo C foi perdido!");
		init();
	}

	public void init() {
		decomposicaoOrientadaASetup=new DecomposicaoOrientadaASetup(infoFeature);
		infosDOS=decomposicaoOrientadaASetup.getInfos();

		infosDOG=new Vector();
		int size=infosDOS.size();
		for(int i=0;i<size;i++) {
			InfoDecomposicaoOrientadaASetup infoDOSTmp=(InfoDecomposicaoOrientadaASetup)infosDOS.elementAt(i);
			Vector infosDOGTmp;
			Vector tmp=new Vector();
			DecomposicaoOrientadaAGeometria dogTmp=new DecomposicaoOrientadaAGeometria(infoFeature,infoDOSTmp);
			infosDOGTmp=dogTmp.getInfos();
			// Copies the elements into a fresh vector, so infosDOG does not hold the vector that
			// getInfos returned.
			for(int j=0;j<infosDOGTmp.size();j++) tmp.add(infosDOGTmp.elementAt(j));
			infosDOG.add(tmp);
		}
		infosDOO=new Vector();
		for(int i=0;i<infosDOG.size();i++) {
			Vector tmp=(Vector)infosDOG.elementAt(i);
			Vector principal=new Vector();
			for(int j=0;j<tmp.size();j++) {
				// One vector per geometry result, holding that result's operation infos in
				// getInfos order.
				Vector secundario=new Vector();
				InfoDecomposicaoOrientadaAGeometria infoDOGTmp=(InfoDecomposicaoOrientadaAGeometria)tmp.elementAt(j);
				DecomposicaoOrientadaAOperacao dooTmp=new DecomposicaoOrientadaAOperacao(infoFeature,infoDOGTmp);
				for(int k=0;k<dooTmp.getInfos().size();k++){
					secundario.add(dooTmp.getInfos().elementAt(k));
				}
				principal.add(secundario);
			}
			infosDOO.add(principal);
		}
		armazenadorDeWorkingstep=new ArmazenadorDeWorkingstep(infosDOO);
		armazenadorDeWorkingstep2=new ArmazenadorDeWorkingstep2(infosDOO);
		infoDOSUtilizada=0;
		infoDOGUtilizada=0;
		infoDOOUtilizada=0;
		// firstElement throws NoSuchElementException when any level is empty, so init needs at
		// least one setup, one geometry result and one operation info.
		InfoDecomposicaoOrientadaAOperacao dooTmp=(InfoDecomposicaoOrientadaAOperacao)((Vector)((Vector)infosDOO.firstElement()).firstElement()).firstElement();
		// Built only for its constructor's effects; the object is not kept.
		new CodigoTornoDidatico(dooTmp);
	}
}
