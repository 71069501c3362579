/*
 * Takes the original features and the optional C-axis features, stores a normalized list and an
 * inverted copy of it, and rewrites each C-axis feature's 1-based indiceMae to point at its parent
 * in the normalized list. It also builds a C-axis vector with mirrored indices for the inverted
 * order. Finally it finds the first internal-type feature, so callers can split the normalized
 * list into external and internal parts. The two-argument constructor runs setFeatureOriginal and
 * then prints everything. The no-argument one leaves every vector null, so setFeatureOriginal must
 * run before the getters.
 */
package welnetor;

import features.Feature;

import featureseixoc.featureEixoC;

import java.util.Vector;

import util.Comparador;
import util.CopiadorDeFeatures;
import util.InversorDeFeatures;
import util.MyMath;
import util.NormalizadorDeFeatures;

public class InfoFeature {
	public Vector
		_feature,
		_featureEixoCOriginal,
		_featureEixoC,
		_featureEixoCInvertido,
		_featureInvertido,
		_featureOriginal;

	/**
	 * Position in _feature of the first feature with an internal Tipo; read only when temInterior
	 * is true.
	 */
	public int indiceFeaturesInternas;
	public boolean temInterior;
	public InfoFeature(Vector _featureOriginal, Vector _featureEixoCOriginal) {
		temInterior=false;
		this.setFeatureOriginal(_featureOriginal, _featureEixoCOriginal);
		this.imprime();
	}
	public InfoFeature() {
		temInterior=false;
	}

/**
 * For each copied C-axis feature, looks up its parent in the original list by the 1-based
 * indiceMae. It then searches the normalized list for a feature Comparador judges equal and stores
 * that position plus one, e.g. a parent found at normalized index 0 gives indiceMae 1. Returns
 * null as soon as one parent is missing, and also when the C-axis vector is empty.
 */
public Vector corrigeFeatureMaeEixoC(Vector _featureEixoCOriginal, Vector _featureOriginal, Vector _feature) {

	featureEixoC tmp;
	Feature maeOriginal;
	Feature maeNormalizada;
	Vector _featureEixoC=null;
	Vector copiaEixoC = CopiadorDeFeatures.getFeaturesEixoCCopiado(_featureEixoCOriginal);
	for(int i=0;i<copiaEixoC.size();i++) {
		tmp=(featureEixoC)copiaEixoC.elementAt(i);
		boolean encontrou=false;
		// indiceMae is 1-based, hence the minus one; a value of 0 or past the end throws.
		maeOriginal=(Feature)_featureOriginal.elementAt(tmp.indiceMae-1);
		//mae original é a feature cujo identificador é igual a indiceMae do eixoCAntigo
		int j;
		for(j=0;j<_feature.size();j++) {
			maeNormalizada=(Feature)_feature.elementAt(j);
			if(Comparador.compararFeature(maeOriginal, maeNormalizada)) {
				encontrou=true;
				break;
			}
		}
		if(!encontrou) {
			MyMath.alert("InfoFeature.corrigeFeatureMaeEixoC - Nao encontrou feature Mae!");
			return _featureEixoC=null;
		}
		else {
			if(_featureEixoC==null) _featureEixoC=new Vector();
			//seta indiceMae = j+1, pois é o indice da feature normalizada tmp
			//isto é, da feature do EixoC correspondente à feature mae
			tmp.indiceMae=j+1;
			_featureEixoC.add(tmp);
		}
	}
	return _featureEixoC;
}
	/**
	 * Returns features before the first internal one, or all of _feature when none is internal;
	 * e.g. internal features starting at index 4 give elements 0 to 3.
	 */
	public Vector getFeaturesExternas(){
		Vector externas=new Vector();
		int fim;
		if(temInterior){
			fim=indiceFeaturesInternas;
		}
		else fim=_feature.size();
		for(int i=0;i<fim;i++){
			externas.add(_feature.elementAt(i));
		}
		return externas;
	}
	/**
	 * Returns null, not an empty vector, when there are no internal features.
	 */
	public Vector getFeaturesInternas(){
		if(temInterior){
			Vector internas=new Vector();
			for(int i=indiceFeaturesInternas;i<_feature.size();i++){
				internas.add(_feature.elementAt(i));
			}
			return internas;
		}
		return null;
	}
	public void imprime(){
		System.out.println("#####################################################");
		System.out.println("INFO FEATURE");
		System.out.println("===>Features Originais<===");
		MyMath.imprimeVetorDeFeatures(_featureOriginal,"");
		System.out.println("===>Features Originais<===");
		System.out.println("===>Features Normalizadas<===");
		MyMath.imprimeVetorDeFeatures(_feature,"");
		System.out.println("===>Features Normalizadas<===");
		System.out.println("===>Features Normalizadas Invertidas<===");
		MyMath.imprimeVetorDeFeatures(_featureInvertido,"");
		System.out.println("===>Features Normalizadas Invertidas<===");
		System.out.println("Tem Interior: "+temInterior);
		if(temInterior){
			System.out.println("Indice Primeira Feature Interna: "+indiceFeaturesInternas);
		}
		System.out.println("#####################################################");
	}
	public void setFeatureOriginal(Vector _featureOriginal, Vector _featureEixoCOriginal) {
		this._featureOriginal=_featureOriginal;
		this._feature=NormalizadorDeFeatures.getFeaturesNormalizadas(this._featureOriginal);
		// Normalization runs first, so the inverted list is derived from the normalized order, not
		// the original one.
		this._featureInvertido=InversorDeFeatures.getFeaturesInvertido(_feature);
		//CORRIGIR vetor de features eixoC,uma vez que as features o apontam para indices
		//do _featureOriginal. Como no _featureNormalizado a ordem pode ser diferente já que o
		//normalizador pode inverter a ordem, o indiceMae tem de ser corrigido	
		this._featureEixoCOriginal=_featureEixoCOriginal;
		if(this._featureEixoCOriginal!=null){

			this._featureEixoC=corrigeFeatureMaeEixoC(_featureEixoCOriginal,_featureOriginal,_feature);

			// On failure falls back to the unremapped vector, whose indices still refer to
			// _featureOriginal rather than _feature.
			if(_featureEixoC==null){
				this._featureEixoC=this._featureEixoCOriginal;
				MyMath.alert("InfoFeature.setfeatureOriginal - Erro com as features maes!!!!!");
			}
			this._featureEixoCInvertido=CopiadorDeFeatures.getFeaturesEixoCCopiado(_featureEixoC);
			//corrigir indice das features dos ponto dentro do vetor de featureEixoC
			for(int i=0;i<this._featureEixoCInvertido.size();i++){

				featureEixoC eixoCTmp=(featureEixoC)_featureEixoCInvertido.elementAt(i);
				// Mirrors the 1-based index for the inverted order: with 6 normalized features,
				// indiceMae 2 becomes 6 - 2 + 1 = 5.
				eixoCTmp.indiceMae=_feature.size() - eixoCTmp.indiceMae+1;
			}
		}
		setIndiceFeaturesInternas(_feature);
	}
	/**
	 * Stops at the first match, so everything after that index counts as internal in
	 * getFeaturesInternas. If nothing matches, temInterior and indiceFeaturesInternas keep their
	 * earlier values.
	 */
	public void setIndiceFeaturesInternas(Vector _feature){
		int size=_feature.size();
		int i;
		Feature fTmp;
		for(i=0;i<size;i++){
			fTmp=(Feature)_feature.elementAt(i);
			// tipos de feature interna
			if( fTmp.Tipo==11 ||
				fTmp.Tipo==12 ||
				fTmp.Tipo==14 ||
				fTmp.Tipo==13 ||
				fTmp.Tipo==15){
				temInterior=true;
				indiceFeaturesInternas=i;
				System.out.println("Indice Features Internas = "+i);
				break;
			}
		}
	}
}
