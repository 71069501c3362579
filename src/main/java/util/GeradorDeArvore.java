/*
 * Builds Swing tree models (DefaultMutableTreeNode hierarchies wrapped in JTree) that display
 * decomposition data for a turned part: blank dimensions, machining features per setup, concentric
 * and C-axis features, workingsteps per setup, and setup fixation indices. The JTree builders at
 * the top walk nested Vectors and hand each element to a node builder. Node builders recurse
 * downward, for example decomposition info, then setup Vector, then machining feature, then origin
 * point and feature list. All methods are static and share no state; each call creates fresh
 * nodes. Most single-item builders return null for null input, and DefaultMutableTreeNode.add
 * throws IllegalArgumentException on a null child, so callers must pass non-null sub-objects
 * wherever a result is added.
 */
package util;

import features.Blank;
import features.Feature;

import featureseixoc.featureEixoC;

import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import pontos.Ponto2D;

import welnetor.FeatureDeUsinagem;
import welnetor.InfoDecomposicaoOrientadaAGeometria;
import welnetor.InfoDecomposicaoOrientadaAOperacao;
import welnetor.InfoDecomposicaoOrientadaASetup;
import welnetor.Maquina;
import welnetor.Workingstep;

/**
 * Holds only static builders, so it is used without creating an instance.
 */
public class GeradorDeArvore{
	/**
	 * Returns null when blank is null. Otherwise it returns a labelled node whose three leaves are
	 * L1, D1 and D2, in that order, each value joined to its label by string concatenation.
	 */
	public static DefaultMutableTreeNode generateBlankTreeNode(Blank blank){
		DefaultMutableTreeNode root = null;
		if (blank != null){
			root = new DefaultMutableTreeNode("Blank Utilizado");
			root.add(new DefaultMutableTreeNode("L1: " + blank.L1));
			root.add(new DefaultMutableTreeNode("D1: " + blank.D1));
			root.add(new DefaultMutableTreeNode("D2: " + blank.D2));
		}
		return root;
	}
	
	/**
	 * Lists one setup's machining features, numbered from 1, so element 0 becomes "Feature de
	 * Usinagem 1". Every element must be a FeatureDeUsinagem or the cast throws
	 * ClassCastException. A null Vector returns null, and an empty one returns a root with no
	 * children.
	 */
	public static DefaultMutableTreeNode generateFeatureDeUsinagemTreeNode(Vector tmp,String texto){
		DefaultMutableTreeNode root = null;
		if (tmp != null){
			root = new DefaultMutableTreeNode(texto);
			for (int i = 0; i < tmp.size();i++){
				root.add(generateFeatureDeUsinagemTreeNode((FeatureDeUsinagem)tmp.elementAt(i),"Feature de Usinagem " + (i+1)));				
			}
			return root;
		}else{
			return root;
		}
	}
	/**
	 * Builds one feature node with three children in fixed order: a type label, the origin, then
	 * either the C-axis list or the concentric list. An unknown tipo still gets a node labelled
	 * with the raw number; for example, tipo 99 gives "Tipo: Nao definido (99)".
	 */
	public static DefaultMutableTreeNode generateFeatureDeUsinagemTreeNode(FeatureDeUsinagem tmp,String texto){
		DefaultMutableTreeNode root = null;
		if (tmp != null){
			root = new DefaultMutableTreeNode(texto);
			switch (tmp.tipo){				
				case FeatureDeUsinagem.FACE:
					root.add(new DefaultMutableTreeNode("Tipo: Face"));
					break;
				case FeatureDeUsinagem.BLOCO_EXTERNO:
					root.add(new DefaultMutableTreeNode("Tipo: Bloco Externo"));
					break;
				case FeatureDeUsinagem.BLOCO_INTERNO:
					root.add(new DefaultMutableTreeNode("Tipo: Bloco Interno"));
					break;
				case FeatureDeUsinagem.GROOVE_EXTERNO:
					root.add(new DefaultMutableTreeNode("Tipo: Groove Externo"));
					break;
				case FeatureDeUsinagem.GROOVE_INTERNO:
					root.add(new DefaultMutableTreeNode("Tipo: Groove Interno"));
					break;
				case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO:
					root.add(new DefaultMutableTreeNode("Tipo: Groove Complexo Externo"));
					break;
				case FeatureDeUsinagem.GROOVECOMPLEXO_INTERNO:
					root.add(new DefaultMutableTreeNode("Tipo: Groove Complexo Interno"));
					break;
				case FeatureDeUsinagem.ROSCA_EXTERNA:
					root.add(new DefaultMutableTreeNode("Tipo: Rosca Externa"));
					break;
				case FeatureDeUsinagem.ROSCA_INTERNA:
					root.add(new DefaultMutableTreeNode("Tipo: Rosca Interna"));
					break;
				case FeatureDeUsinagem.RECARTILHADO:
					root.add(new DefaultMutableTreeNode("Tipo: Recartilhado"));
					break;
				case FeatureDeUsinagem.SPLINE_EXTERNA:
					root.add(new DefaultMutableTreeNode("Tipo: Spline Externa"));
					break;
				case FeatureDeUsinagem.SPLINE_INTERNA:
					root.add(new DefaultMutableTreeNode("Tipo: Spline Interna"));
					break;
				case FeatureDeUsinagem.FURO:
					root.add(new DefaultMutableTreeNode("Tipo: Furo"));
					break;
				case FeatureDeUsinagem.FURO_ACIONADO:
					root.add(new DefaultMutableTreeNode("Tipo: Furo Acionado"));
					break;
				case FeatureDeUsinagem.PADRAO_DE_FURO:
					root.add(new DefaultMutableTreeNode("Tipo: Padrao de Furo"));
					break;
				case FeatureDeUsinagem.RASGO_DE_CHAVETA:
					root.add(new DefaultMutableTreeNode("Tipo: Rasgo de Chaveta"));
					break;
				default:
					root.add(new DefaultMutableTreeNode("Tipo: Nao definido (" + tmp.tipo + ")"));
					break;
			}
			// origem must be non-null here, and _featuresDaFU must be non-null below. Both helpers
			// return null for null input, and add would then throw IllegalArgumentException.
			root.add(generatePonto2DTreeNode(tmp.origem,"Origem"));
			// rasgo de chaveta (21) e padrao de furos (20) usam features do eixo C
			if (tmp.tipo == FeatureDeUsinagem.RASGO_DE_CHAVETA || tmp.tipo == FeatureDeUsinagem.PADRAO_DE_FURO)
				root.add(generateFeatureEixoCTreeNode(tmp._featuresDaFU));
			else
				root.add(generateFeatureTreeNode(tmp._featuresDaFU));
		}
		return root;
	}
	
	/**
	 * Returns null for a null Vector. Otherwise it places one child per featureEixoC under
	 * "Features Eixo C", in list order.
	 */
	public static DefaultMutableTreeNode generateFeatureEixoCTreeNode(Vector _featureEixoC){
		DefaultMutableTreeNode root = null;
		if (_featureEixoC != null){
			root = new DefaultMutableTreeNode("Features Eixo C");
			for (int i = 0; i < _featureEixoC.size();i++){
				root.add(generateFeatureEixoCTreeNode((featureEixoC)_featureEixoC.elementAt(i)));				
			}
			return root;
		}else{
			return root;
		}
	}
	
	/**
	 * Has no null check, so a null tmp throws NullPointerException when tipo is read. Codes 1 to 8
	 * map to fixed labels. Any other code calls MyMath.alert and still builds a "Nao definido"
	 * node, so a non-null input never yields null.
	 */
	public static DefaultMutableTreeNode generateFeatureEixoCTreeNode(featureEixoC tmp){
		DefaultMutableTreeNode root = null;
		switch (tmp.tipo){
			case 1:
				root = new DefaultMutableTreeNode("Cylindrical Shape");
				break;
			case 2:
				root = new DefaultMutableTreeNode("Hole Pattern");
				break;
			case 3:
				root = new DefaultMutableTreeNode("Step");
				break;
			case 4:
				root = new DefaultMutableTreeNode("Flattened Shape");
				break;
			case 5:
				root = new DefaultMutableTreeNode("Flattened Bottom");
				break;
			case 6:
				root = new DefaultMutableTreeNode("Reamed");
				break;
			case 7:
				root = new DefaultMutableTreeNode("KeyWay");
				break;
			case 8:
				root = new DefaultMutableTreeNode("Threads");
				break;
			default:
				root = new DefaultMutableTreeNode("Nao definido");
				MyMath.alert("GeradorDeArvore.generateFeatureEixoCTreeNode:\nTipo nao definido " + tmp.tipo);
				break;
		}
		// Added after the switch, so every C-axis node, including an undefined one, has exactly
		// one child showing the raw indiceMae value.
		root.add(new DefaultMutableTreeNode("Feature Mae: " + tmp.indiceMae));
		return root;
	}
	
	/**
	 * Same shape as the C-axis list builder, but labelled "Features Concentricas". Each element
	 * must be a Feature.
	 */
	public static DefaultMutableTreeNode generateFeatureTreeNode(Vector _feature){
		DefaultMutableTreeNode root = null;
		if (_feature != null){
			root = new DefaultMutableTreeNode("Features Concentricas");
			for (int i = 0; i < _feature.size();i++){
				root.add(generateFeatureTreeNode((Feature)_feature.elementAt(i)));				
			}
			return root;
		}else{
			return root;
		}
	}
	/**
	 * Codes 0 to 33 each give a childless leaf. For any other Tipo, the default branch leaves root
	 * null after the alert, and the list builder's add would then throw. Callers must therefore
	 * pass only codes in that range.
	 */
	public static DefaultMutableTreeNode generateFeatureTreeNode(Feature tmp){
		DefaultMutableTreeNode root = null;
		switch(tmp.Tipo){
			case 0:
				root = new DefaultMutableTreeNode("Feature Nula");
				break;
			case 1:
				root = new DefaultMutableTreeNode("OD Straight");
				break;
			case 2:
				root = new DefaultMutableTreeNode("OD Tapered");
				break;
			case 3:
				root = new DefaultMutableTreeNode("OD Concave");
				break;
			case 4:
				root = new DefaultMutableTreeNode("OD Convex");
				break;
			case 5:
				root = new DefaultMutableTreeNode("OD Contoured");
				break;
			case 6:
				root = new DefaultMutableTreeNode("Face Straight");
				break;
			case 7:
				root = new DefaultMutableTreeNode("Face Tapered");
				break;
			case 8:
				root = new DefaultMutableTreeNode("Face Concave");
				break;
			case 9:
				root = new DefaultMutableTreeNode("Face Convex");
				break;
			case 10:
				root = new DefaultMutableTreeNode("Face Contoured");
				break;
			case 11:
				root = new DefaultMutableTreeNode("ID Straight");
				break;
			case 12:
				root = new DefaultMutableTreeNode("ID Tapered"); 
				break;
			case 13:
				root = new DefaultMutableTreeNode("ID Concave");
				break;
			case 14:
				root = new DefaultMutableTreeNode("ID Convex");
				break;
			case 15:
				root = new DefaultMutableTreeNode("ID Contoured");
				break;
			case 16:
				root = new DefaultMutableTreeNode("Groove Square");
				break;
			case 17:
				root = new DefaultMutableTreeNode("Groove Taper");
				break;
			case 18:
				root = new DefaultMutableTreeNode("Groove Relief");
				break;
			case 19:
				root = new DefaultMutableTreeNode("Groove Radial");
				break;
			case 20:
				root = new DefaultMutableTreeNode("Groove Helical");
				break;
			case 21:
				root = new DefaultMutableTreeNode("Groove I Square");
				break;
			case 22:
				root = new DefaultMutableTreeNode("Groove I Taper");
				break;
			case 23:
				root = new DefaultMutableTreeNode("Groove I Relief");
				break;
			case 24:
				root = new DefaultMutableTreeNode("Groove I Radial");
				break;
			case 25:
				root = new DefaultMutableTreeNode("Groove I Helical");
				break;
			case 26:
				root = new DefaultMutableTreeNode("Furo Padrao");
				break;
			case 27:
				root = new DefaultMutableTreeNode("Furo Bell");
				break;
			case 28:
				root = new DefaultMutableTreeNode("Groove Face Square");
				break;
			case 29:
				root = new DefaultMutableTreeNode("Groove Face Tapered");
				break;
			case 30:
				root = new DefaultMutableTreeNode("Groove Face Radial");
				break;
			case 31:
				root = new DefaultMutableTreeNode("Groove Complexo");
				break;
			case 32:
				root = new DefaultMutableTreeNode("OD Spline Virtual");
				break;
			case 33:
				root = new DefaultMutableTreeNode("ID Spline Virtual");
				break;				
			default:
				MyMath.alert("GeradorDeArvore.generateFeatureTreeNode:\nNao foi encontrada a feature do tipo" + tmp.Tipo);
				break;
		}
		return root;
	}
	
	/**
	 * Adds the blank node first, then "Features De Usinagem" with one child per setup. fuDoSetupN
	 * holds one Vector of FeatureDeUsinagem per setup, and both it and blankUtilizado must be
	 * non-null. Setup labels have no space, so the first is "Setup1", whereas the operation tree
	 * uses "Setup 1".
	 */
	public static DefaultMutableTreeNode generateInfoDOGTreeNode(InfoDecomposicaoOrientadaAGeometria infoDOG,String texto){
		DefaultMutableTreeNode root = null;
		if (infoDOG != null){
			root = new DefaultMutableTreeNode(texto);
			root.add(generateBlankTreeNode(infoDOG.blankUtilizado));
			DefaultMutableTreeNode nodeTmp = new DefaultMutableTreeNode("Features De Usinagem");
			for (int i = 0; i < infoDOG.fuDoSetupN.size();i++){
				nodeTmp.add(generateFeatureDeUsinagemTreeNode((Vector)infoDOG.fuDoSetupN.elementAt(i),"Setup" + (i+1)));
			}
			root.add(nodeTmp);
		}
		return root;
	}
	
	
	/**
	 * Children are ordered blank, machine, then one workingstep node per setup from getSetupN().
	 * Each setup element must be a Vector of Workingstep. blankUtilizado and maquinaUtilizada must
	 * be non-null, because their builders return null otherwise.
	 */
	public static DefaultMutableTreeNode generateInfoDOOTreeNode(InfoDecomposicaoOrientadaAOperacao infoDOO,String texto){
		DefaultMutableTreeNode root = null;
		if( infoDOO != null) {
			root = new DefaultMutableTreeNode(texto);
			root.add(generateBlankTreeNode(infoDOO.blankUtilizado));
			root.add(generateMaquinaTreeNode(infoDOO.maquinaUtilizada));
			for (int i = 0; i < infoDOO.getSetupN().size();i++){
				Vector setupN = (Vector)infoDOO.getSetupN().elementAt(i);
				root.add(generateWorkingstepTreeNode(setupN,"Setup " + (i+1)));				
			}
		}
		return root;
	}
	
	/**
	 * infoFeatureDeFixacao is dereferenced without a check, so it must be present. The two
	 * delimiting surfaces are optional and each is listed only when non-null, so "Superficies
	 * Delimitadoras" can end up with no children.
	 */
	public static DefaultMutableTreeNode generateInfoDOSTreeNode(InfoDecomposicaoOrientadaASetup infoDOS,String texto){
		DefaultMutableTreeNode root = null;
		if (infoDOS != null){
			root = new DefaultMutableTreeNode(texto);
			DefaultMutableTreeNode infoFeatureDeFixacao = new DefaultMutableTreeNode("Feature de Fixacao");
			infoFeatureDeFixacao.add(new DefaultMutableTreeNode("Indice da Feature: " + infoDOS.infoFeatureDeFixacao.indiceDaFeature));
			root.add(infoFeatureDeFixacao);
			DefaultMutableTreeNode supDelimitadora = new DefaultMutableTreeNode("Superficies Delimitadoras");
			if (infoDOS.infoSuperficieDelimitadoraExterna != null){
				supDelimitadora.add(new DefaultMutableTreeNode("Indice externo: " + infoDOS.infoSuperficieDelimitadoraExterna.indiceDaFeature));
			}
			if (infoDOS.infoSuperficieDelimitadoraInterna != null){
				supDelimitadora.add(new DefaultMutableTreeNode("Indice interno: " +  infoDOS.infoSuperficieDelimitadoraInterna.indiceDaFeature));
			}
			root.add(supDelimitadora);
		}
		return root;
	}

	/**
	 * Always returns a JTree. If both Vectors are null, the tree holds only the title root.
	 * Concentric features are added before C-axis features.
	 */
	public static JTree generateInfoFeatureJTree(Vector _feature,Vector _featureEixoC,String title){
		JTree saida = null;
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(title);
		if (_feature != null){
			root.add(generateFeatureTreeNode(_feature));
		}
		if (_featureEixoC != null){
			root.add(generateFeatureEixoCTreeNode(_featureEixoC));
		}
		saida = new JTree(root);
		return saida;
	}
	
	/**
	 * _infosDOG is two levels deep: an outer Vector of Vectors of
	 * InfoDecomposicaoOrientadaAGeometria. All inner items are flattened under a single root, and
	 * the numbering restarts for each outer group, so labels can repeat; two groups of two give
	 * Possibilidade 1, 2, 1, 2. Null input triggers the alert and returns null.
	 */
	public static JTree generateInfosDOGJTree(Vector _infosDOG){
		JTree saida = null;
		if (_infosDOG != null){
			DefaultMutableTreeNode root = new DefaultMutableTreeNode("Geometric Oriented Decomposition");
			for (int i = 0; i < _infosDOG.size();i++){
				Vector tmp = (Vector)_infosDOG.elementAt(i);
				for (int j = 0; j < tmp.size();j++){
					InfoDecomposicaoOrientadaAGeometria infoDOGTmp = (InfoDecomposicaoOrientadaAGeometria)tmp.elementAt(j);
					root.add(GeradorDeArvore.generateInfoDOGTreeNode(infoDOGTmp,"Possibilidade " + (j+1)));
				}
			}
			saida = new JTree(root);
		}else{
			MyMath.alert("GeradorDeArvore.generateInfosDOGJTree:\nVetor nulo!");
		}
		return saida;
	}
	
	/**
	 * Walks three nesting levels and flattens every InfoDecomposicaoOrientadaAOperacao under one
	 * root. The label uses only k, so numbering restarts in every innermost Vector. For example,
	 * two innermost Vectors of three items each produce 1, 2, 3, 1, 2, 3.
	 */
	public static JTree generateInfosDOOJTree(Vector _infosDOO){
		JTree saida = null;
		if (_infosDOO != null){
			DefaultMutableTreeNode root = new DefaultMutableTreeNode("Operation Oriented Decomposition");
			for (int i = 0; i < _infosDOO.size();i++){
				Vector tmp = (Vector)_infosDOO.elementAt(i);
				for (int j = 0; j < tmp.size();j++){
					Vector tmp2 = (Vector)tmp.elementAt(j);
					for (int k = 0; k < tmp2.size();k++){
						InfoDecomposicaoOrientadaAOperacao infoDOOTmp = (InfoDecomposicaoOrientadaAOperacao)tmp2.elementAt(k);
						root.add(GeradorDeArvore.generateInfoDOOTreeNode(infoDOOTmp,"Possibilidade " + (k+1)));	
					}
				}
			}
			saida = new JTree(root);
		}else{
			MyMath.alert("GeradorDeArvore.generateInfosDOOJTree\nInfoDOO == null");
		}
		return saida;
	}
	
	/**
	 * Walks a single level, so each "Possibilidade" number is unique and matches the element's
	 * position plus one. A null Vector returns null after the alert.
	 */
	public static JTree generateInfosDOSJTree(Vector _infosDOS){
		JTree saida = null;
		if(_infosDOS != null){
			DefaultMutableTreeNode root = new DefaultMutableTreeNode("Setup Oriented Decomposition");
			for(int k = 0; k < _infosDOS.size();k++){
				InfoDecomposicaoOrientadaASetup infoDOS = (InfoDecomposicaoOrientadaASetup) _infosDOS.elementAt(k);
				root.add(GeradorDeArvore.generateInfoDOSTreeNode(infoDOS,"Possibilidade " + (k+1)));
			}
			saida = new JTree(root);
		}else{
			MyMath.alert("ProjectPanel.generateTree\nInfoDOS == null");
		}
		return saida;
	}
	
	/**
	 * Returns null for a null machine. Otherwise it shows the tool change point as a single leaf,
	 * using the string form of whatever getPontoDeTrocaDeFerramenta returns.
	 */
	public static DefaultMutableTreeNode generateMaquinaTreeNode(Maquina tmp){
		DefaultMutableTreeNode root = null;
		if (tmp != null){
			root = new DefaultMutableTreeNode("Maquina Utilizada");
			root.add(new DefaultMutableTreeNode("Ponto de Troca de Ferramenta:" + tmp.getPontoDeTrocaDeFerramenta()));
		}
		return root;
	}
	
	/**
	 * Lists Z before X. The caller supplies the label, for example "Origem" for a feature's
	 * origin.
	 */
	public static DefaultMutableTreeNode generatePonto2DTreeNode(Ponto2D ponto,String texto){		
		DefaultMutableTreeNode root = null;
		if (ponto != null){
			root = new DefaultMutableTreeNode(texto);
			root.add(new DefaultMutableTreeNode("Z:" + ponto.z));
			root.add(new DefaultMutableTreeNode("X:" + ponto.x));
		}
		return root;
	}
	
	/**
	 * Numbers workingsteps from 1 under the given setup label. Each element must be a Workingstep,
	 * and a null Vector returns null.
	 */
	public static DefaultMutableTreeNode generateWorkingstepTreeNode(Vector tmp,String texto){		
		DefaultMutableTreeNode root = null;
		if (tmp != null){
			root = new DefaultMutableTreeNode(texto);
			for (int i = 0; i < tmp.size();i++){
				Workingstep wsTmp = (Workingstep)tmp.elementAt(i);
				root.add(generateWorkingstepTreeNode(wsTmp,"Workingstep " + (i+1)));
			}
		}
		return root;
	}

	/**
	 * operacaoDeUsinagem and its ciclo must both be non-null, since both are dereferenced. The
	 * node gets two leaves: the operation type text first, then the cycle type text, each taken
	 * from getStringTipo.
	 */
	public static DefaultMutableTreeNode generateWorkingstepTreeNode(Workingstep tmp,String texto){		
		DefaultMutableTreeNode root = null;
		if (tmp != null){
			root = new DefaultMutableTreeNode(texto);
			root.add(new DefaultMutableTreeNode(tmp.operacaoDeUsinagem.getStringTipo()));
			root.add(new DefaultMutableTreeNode(tmp.operacaoDeUsinagem.ciclo.getStringTipo()));
		}
		return root;
	}
}
