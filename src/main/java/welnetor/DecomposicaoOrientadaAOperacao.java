/*
 * Turns the machining volumes of each fixture setup, as produced by the geometry decomposition,
 * into candidate Workingsteps and then into every complete process plan. The constructor runs the
 * pipeline once. determinarWorkingsteps asks gerarPossibilidadesDeRemocao for the removal
 * alternatives of each volume. criarInfosDOO then multiplies those alternatives into sequences per
 * setup, and then into one InfoDecomposicaoOrientadaAOperacao per cross-setup combination. Each
 * Workingstep gets a cycle, a tool (from the shared DeterminadorDeFerramenta, else a built-in
 * default), fixed cutting technology and planes from setarPlanos; corrigePlanos then shifts those
 * planes in each finished plan.
 */
package welnetor;

import features.Feature;
import features.GrooveComplexo;
import features.IDStraight;
import features.ODStraight;
import features.Rosca;

import infoUsinagem.Ferramenta;
import infoUsinagem.FerramentaUtilizada;
import infoUsinagem.TecnologiaDeUsinagem;

import java.util.Vector;

import pontos.Ponto2D;

import util.CopiadorDeWorkingsteps;
import util.GeradorDeAngulo;
import util.MyMath;

import webCAPPCombd.DeterminadorDeFerramenta;
import webCAPPCombd.DeterminadorDeTecUsinagem;

/* Essa classe determina as Operacoes de Usinagem a partir
 * das FeatureDeUsinagem geradas.
 * A entrada esperada e o resultado de um DecomposicaoOrientadaAGeometria
 * ou seja, uma estrutura que pode ser analisada como as FeatureDeUsinagem
 * geradas para cada fixacao (setup) da peca.
 * O resultado sao os Workingsteps que sao gerados em cada uma das
 * FeatureDeUsinagem. Um Workingstep representa uma opcao para geracao
 * da FeatureDeUsinagem.
 */
public class DecomposicaoOrientadaAOperacao {
	//entradas:
	public InfoDecomposicaoOrientadaAGeometria infoDOG;
	// fim das entradas

	//secao de definicoes e variaveis internas
	public Vector workingsteps;
	// cada item de workingsteps eh um setup com as possibilidades
	// de remocao de cada volume
	public Vector infosDOO;
	public InfoFeature infoFeature;
	/**
	 * Tool catalogue that gerarPossibilidadesDeRemocao queries for roughing, finishing and
	 * threading tools. It is built when the object is created, so every query in one decomposition
	 * goes through this same instance.
	 */
	public DeterminadorDeFerramenta determinadorDeFerramenta
	= new DeterminadorDeFerramenta("http://ferramentas.example");
	public DeterminadorDeTecUsinagem determinadorDeTecUsinagem
	= new DeterminadorDeTecUsinagem("http://ferramentas.example");
	/**
	 * Put by reference into every plan that criarInfosDOO creates. The constructor sets it before
	 * that method runs; otherwise each plan would receive null.
	 */
	public Maquina maquinaUtilizada;
	
	/**
	 * Runs the whole decomposition eagerly, so the result is ready through getInfos as soon as
	 * construction returns. The order of the steps matters: criarInfosDOO reads infoDOG and
	 * maquinaUtilizada (through corrigePlanos and the plan fields), and it consumes the nested
	 * Vector that determinarWorkingsteps returns.
	 */
	public DecomposicaoOrientadaAOperacao(InfoFeature info, InfoDecomposicaoOrientadaAGeometria infoDOG) {
		// Start and end timestamps in milliseconds go to standard output, so their difference
		// gives the wall time of the decomposition.
		System.out.println("Tempo início: " + System.currentTimeMillis());
		this.infoDOG = infoDOG;
		this.infoFeature = info;
		this.maquinaUtilizada = getMaquinaUtilizada();
		workingsteps = determinarWorkingsteps(this.infoDOG);
		infosDOO = criarInfosDOO(workingsteps);
		System.out.println("Tempo fim: " + System.currentTimeMillis());
	}


	/**
	 * Mirrors the z of the approach and safety planes of every Workingstep in the plan and shifts
	 * them by the blank length minus 2, so z becomes (L1 - 2) - z. With L1 = 100, a safety plane
	 * at z = -10 becomes 108 and an approach plane at z = -5 becomes 103. It edits the
	 * Workingsteps in place and is not idempotent: a second call on the same plan brings the
	 * values back to where they started.
	 */
	public void corrigePlanos(InfoDecomposicaoOrientadaAOperacao infoDOOEntrada) {
		//metodo que inverte os planos de seguranca e de aproximacao
		//das operacoes em uma infoDOO, em todas as fixacoes
		Vector workingsteps = infoDOOEntrada.getSetupN();
		// Each entry of setupN is the Workingstep sequence of one setup, walked in setup order.
		int sizeI = workingsteps.size();
		//Determina a quantidade de fixacoes necessarias para a realizacao do projeto
		for(int i = 0; i < sizeI; i++) {
			Vector wsDoSetupI = (Vector) workingsteps.elementAt(i);
			int sizeJ = wsDoSetupI.size();
			//Determina a quantidade de Workingsteps em uma fixacao
			if(i == 0) {
				//altera os planos de cada Workingstep
				for(int j = 0; j< sizeJ; j++) {
					Workingstep tmp = (Workingstep) wsDoSetupI.elementAt(j);						
					tmp.operacaoDeUsinagem.planoDeAproximacao.z	*= -1;
					tmp.operacaoDeUsinagem.planoDeAproximacao.z += (infoDOG.blankUtilizado.L1 - 2);
					tmp.operacaoDeUsinagem.planoDeSeguranca.z 	*= -1;
					tmp.operacaoDeUsinagem.planoDeSeguranca.z 	+= (infoDOG.blankUtilizado.L1 - 2);
				}
			} else {
				//altera os planos de cada Workingstep
				for(int j = 0; j< sizeJ; j++) {
					Workingstep tmp = (Workingstep) wsDoSetupI.elementAt(j);						
					tmp.operacaoDeUsinagem.planoDeAproximacao.z	*= -1;
					tmp.operacaoDeUsinagem.planoDeAproximacao.z += (infoDOG.blankUtilizado.L1 - 2);
					tmp.operacaoDeUsinagem.planoDeSeguranca.z 	*= -1;
					tmp.operacaoDeUsinagem.planoDeSeguranca.z 	+= (infoDOG.blankUtilizado.L1 - 2);
				}
			}
		}
	}


	/**
	 * Expands the nested alternatives into complete plans in two stages. The input holds, per
	 * setup, a list of volumes; each volume is a list of possibilities, and each possibility is a
	 * list of Workingsteps. First each setup's volumes are multiplied into sequences; then one
	 * sequence per setup is picked for each plan. Every plan is passed through corrigePlanos and
	 * printed before the list is returned.
	 */
	public Vector criarInfosDOO(Vector workingsteps) {
		//cada setup devera ser usinado de todas as formas que
		//podem ser usinadas. Assim, a quantidade total de infosDOO
		//que podem ser geradas eh o produto da quantidade de
		//opcoes de usinagem das fixacoes
		Vector saida = new Vector();
		// Ends with one entry per input setup, each entry being the list of complete Workingstep
		// sequences for that setup.
		Vector setups = new Vector();
		for(int i = 0; i < workingsteps.size(); i++) {
			//i = setup, que deve ser dividido em varias sequencias
			Vector setupITmp = (Vector) workingsteps.elementAt(i);
			Vector setupI = new Vector();
			for(int j = 0; j < setupITmp.size(); j++) {
				//j = volume independente dentro do setup i
				Vector volumeJTmp = (Vector) setupITmp.elementAt(j);
				Vector wsTmp = new Vector();
				
				// The first volume seeds one sequence per possibility, and each later volume
				// multiplies them. If volume A has 2 possibilities and volume B has 3, the first
				// pass gives 2 sequences and the second gives 2 x 3 = 6, each made of A's steps
				// followed by B's. A setup with no volumes stays empty, which later makes the plan
				// count zero.
				if(setupI.size() == 0) {
					//preenche as sequencias
					for(int k = 0; k < volumeJTmp.size(); k++) {
						Vector possibilidadeKTmp = (Vector) volumeJTmp.elementAt(k);
						Vector wsTmp2 = new Vector();
						for(int m = 0; m < possibilidadeKTmp.size(); m++) {
							// The seeds are built from what copiarWorkingstep returns, not from
							// the Workingstep objects of the input.
							wsTmp2.add(CopiadorDeWorkingsteps.copiarWorkingstep((Workingstep) possibilidadeKTmp.elementAt(m)));
						}
						setupI.add(wsTmp2);
					}
				} else {
					//combina cada sequencia com cada possibilidade do volume
					Vector novoSetupI = new Vector();
					// The outer loop runs over the existing sequences and the inner loop over the
					// new volume's possibilities, so in the output the last volume varies fastest.
					for(int k = 0; k < setupI.size(); k++) {
						Vector sequenciaK = (Vector) setupI.elementAt(k);
						for(int m = 0; m < volumeJTmp.size(); m++) {
							Vector possibilidadeMTmp = (Vector) volumeJTmp.elementAt(m);
							wsTmp = new Vector();
							//adiciona sequenciaK
							for(int n = 0; n < sequenciaK.size(); n++) {
								wsTmp.add(CopiadorDeWorkingsteps.copiarWorkingstep((Workingstep)sequenciaK.elementAt(n)));
							}
							//adiciona possibilidade m
							for(int n = 0; n < possibilidadeMTmp.size(); n++) {
								wsTmp.add(CopiadorDeWorkingsteps.copiarWorkingstep((Workingstep) possibilidadeMTmp.elementAt(n)));
							}
							novoSetupI.add(wsTmp);
						}
					}
					// The old sequences are replaced; each survives only as the prefix of the
					// combined ones.
					setupI = novoSetupI;
				}
			}
			setups.add(setupI);
		}
		//nesse ponto cada setup possui sequencias de Workingsteps
		
		int quantidadeInfoDOO = 1;
		for(int i = 0; i < setups.size(); i++) {
			Vector novoSetupITmp = (Vector) setups.elementAt(i);
			quantidadeInfoDOO *= novoSetupITmp.size();
		}
		
		// posicao is a mixed-radix counter holding, for each setup, the index of the sequence
		// chosen for the current plan. Java already starts an int array at zeros, so the loop
		// below only makes that explicit.
		int posicao[] = new int[setups.size()];
		for(int i = 0; i < posicao.length; i++) {
			posicao[i] = 0;
		}
		for(int i = 0; i < quantidadeInfoDOO; i++) {
			InfoDecomposicaoOrientadaAOperacao infoDOOTmp = new InfoDecomposicaoOrientadaAOperacao();
			// Blank, machine and the invertido flag are shared by reference among all plans; only
			// setupN is built per plan.
			infoDOOTmp.blankUtilizado = this.infoDOG.blankUtilizado;
			infoDOOTmp.maquinaUtilizada = this.maquinaUtilizada;
			infoDOOTmp.invertido = this.infoDOG.invertido;
			infoDOOTmp.setupN = new Vector();
			for(int j = 0; j < setups.size(); j++) {
				Vector setupJTmp = (Vector) setups.elementAt(j);
				// Picks the sequence that posicao selects for setup j and adds the result of
				// copiarWorkingstep for each of its Workingsteps. The stored objects are not added
				// themselves, because every plan that picks this sequence reads them.
				Vector setupTmp = (Vector) setupJTmp.elementAt(posicao[j]);
				Vector setup = new Vector();
				for(int m = 0; m < setupTmp.size(); m++) {
					setup.add(CopiadorDeWorkingsteps.copiarWorkingstep((Workingstep)setupTmp.elementAt(m)));
				}
				infoDOOTmp.setupN.add(setup);
				// The counter advances only after the last setup is filled, so the plan just built
				// keeps the indices it was made from. The last setup's index steps first and
				// overflow carries leftward: with sizes [2,3] the order is [0,0], [0,1], [0,2],
				// [1,0], [1,1], [1,2]. The loop stops at num 0, so after the final plan posicao[0]
				// equals its size, but no further plan is built.
				if(j == setups.size() - 1) {
					//avanca o contador de combinacoes
					posicao[j]++;
					int num = j;
					while(num > 0) {
						if(posicao[num] == ((Vector)setups.elementAt(num)).size()) {
							posicao[num] = 0;
							posicao[num - 1]++;
							num--;
						} else {
							break;
						}
					}
				}
			}
			saida.add(infoDOOTmp);
		}
		
		// Each plan is corrected exactly once, since corrigePlanos is not idempotent. The printed
		// planes are therefore the corrected ones, and plans are numbered from 1.
		for(int i = 0; i < saida.size(); i++) {
			InfoDecomposicaoOrientadaAOperacao infoDOOTmp = (InfoDecomposicaoOrientadaAOperacao) saida.elementAt(i);
			corrigePlanos(infoDOOTmp);
			imprimeInfoDOO(i, infoDOOTmp);
		}
		return saida;
	}
	
	/**
	 * Splits a complex external groove volume according to the entry and exit angles; any other
	 * volume type is returned unchanged as the only element of the result. For a complex groove it
	 * walks, in order, the profile segments of the first GrooveComplexo in the volume. It sorts
	 * each segment by whether its diameter rises, falls or stays the same.
	 */
	public Vector determinarDivisaoDeVolumes(
			double anguloEntrada,
			double anguloSaida,
			FeatureDeUsinagem fuEntrada) {
		Vector saida = new Vector();
		boolean exterior = true;
		switch(fuEntrada.tipo) {
		case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO:
			Vector perfil = ((GrooveComplexo) fuEntrada._featuresDaFU.firstElement()).features;
			boolean novoVolume = false;
			double anguloTmp = 0;
			Ponto2D p1 = null, p2 = null; 
			GrooveComplexo gcTmp = null;
			Vector perfilRemovido = new Vector();
			// zAtual is advanced by each segment's length before the segment is examined, so it
			// holds the segment's end and zAtual - L1 its start. With origem.z = 0 and lengths 5
			// and 3, the second segment starts at 5 and ends at 8.
			double zAtual = fuEntrada.origem.z;
			for(int i = 0; i < perfil.size(); i++) {
				Feature tmp = (Feature) perfil.elementAt(i);
				zAtual += tmp.L1;
				if(novoVolume && (gcTmp != null)) {
					Feature[] divisao = new Feature[2];
					p2 = null;
					if(p2 != null) {
						gcTmp.features.add(divisao[0]);
						FeatureDeUsinagem fuTmp = new FeatureDeUsinagem();
						fuTmp._featuresDaFU = new Vector();
						fuTmp._featuresDaFU.add(gcTmp);
						fuTmp.setOrigem(p1);
						fuTmp.tipo = FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO;
						saida.add(fuTmp);
						Feature f = new Feature();
						f.D1 = p1.x;
						f.D2 = p2.x;
						f.L1 = p2.z - p1.z;
						perfilRemovido.add(f);
						perfilRemovido.add(divisao[1]);
						novoVolume = false;
						gcTmp = null;
					} else {
						gcTmp.features.add(tmp);
					}
				} else if(exterior) {
					// A rising diameter counts as a 90 degree wall and opens a new volume only
					// when that exceeds anguloSaida. A falling diameter counts as 0 degrees,
					// compared against anguloEntrada. A segment of constant diameter always goes
					// to perfilRemovido.
					if(tmp.D2 > tmp.D1) {
						anguloTmp = 90;
						if(anguloTmp > anguloSaida) {
							//novo volume
							novoVolume = true;
							// p1 marks where the new volume starts: the segment's starting
							// diameter D1 at its starting z.
							p1 = new Ponto2D(tmp.D1, zAtual - tmp.L1);
							gcTmp = new GrooveComplexo();
							gcTmp.features = new Vector();
							Feature[] divisao = new Feature[2]; 
							anguloTmp = 180 - anguloSaida;
							boolean cruzou = false;
							for(int j = 0; j < perfilRemovido.size(); j++) {
								Feature tmp2 = (Feature) perfilRemovido.elementAt(j);
								p2 = null;
								if(p2 != null) {
									gcTmp.features.add(divisao[1]);
									for(int k = (j + 1); k < perfilRemovido.size(); k++) {
										gcTmp.features.add(perfilRemovido.elementAt(k));
									}
									gcTmp.features.add(tmp);
									while(perfilRemovido.size() > j) {
										perfilRemovido.removeElementAt(perfilRemovido.size()-1);
									}
									perfilRemovido.add(divisao[0]);
									cruzou = true;
									break;
								}
							}
							if(cruzou) {
								//cria FeatureDeUsinagem com o perfil construido
								novoVolume = false;
								FeatureDeUsinagem fuTmp = new FeatureDeUsinagem();
								fuTmp._featuresDaFU = new Vector();
								fuTmp._featuresDaFU.add(gcTmp);
								fuTmp.setOrigem(p1);
								fuTmp.tipo = FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO;
								saida.add(fuTmp);
								gcTmp = null;
							} else {
								//volume nao determinado
								novoVolume = false;
								gcTmp = null;
								MyMath.alert("DecomposicaoOrientadaAOperacao.determinarDivisaoDeVolumes:\n" +
										"Volume para angulo de saida nao determinado!");
							}
						} else {
							perfilRemovido.add(tmp);
						}
					} else if(tmp.D1 > tmp.D2) {
						anguloTmp = 0;
						if(anguloTmp > anguloEntrada) {
							novoVolume = true;
							p1 = new Ponto2D(tmp.D1, zAtual - tmp.L1);
							gcTmp = new GrooveComplexo();
							gcTmp.features = new Vector();
							gcTmp.features.add(tmp);
							
						} else {
							perfilRemovido.add(tmp);
						}
					} else {
						perfilRemovido.add(tmp);
					}
				}
			}
			
			break;
		// Any other type passes through untouched, so a caller can send every volume here.
		default:
			saida.add(fuEntrada);
			break;
		}
		return saida;
		
	}
	

	/**
	 * Builds the nested input for criarInfosDOO: one entry per setup of infoDOG, each holding the
	 * possibility lists of its volumes in the same order. A volume for which
	 * gerarPossibilidadesDeRemocao returns nothing (for example GROOVE_EXTERNO) triggers an alert
	 * and is left out, so it takes part in no plan. As a result, criarInfosDOO never multiplies by
	 * an empty volume.
	 */
	public Vector determinarWorkingsteps(
			InfoDecomposicaoOrientadaAGeometria infoDOG
	) {
		Vector saida = new Vector();
		Vector fuSetups = infoDOG.getFuDoSetupN();
		
		//percorre todo o Vector de setups gerado no DOG
		for(int i = 0; i < fuSetups.size(); i++) {
			Vector setupNTmp = new Vector();
			Vector setupNFU = (Vector) fuSetups.elementAt(i);
			//percore todos os volumes de um setup
			for(int j = 0; j < setupNFU.size(); j++) {
				FeatureDeUsinagem fuTmp = (FeatureDeUsinagem) setupNFU.elementAt(j);
				Vector wsTmp = gerarPossibilidadesDeRemocao(fuTmp);
				if(wsTmp.size() == 0) {
					//erro
					MyMath.alert("Nao foram geradas possibilidades de remocao\n" +
							"para o volume da " + fuTmp.getStringTipo());
				} else {
					//adiciona ao setup
					setupNTmp.add(wsTmp);
				}
			}
			// The setup is added even if every one of its volumes was dropped; such an empty setup
			// makes criarInfosDOO produce no plan at all.
			saida.add(setupNTmp);
    	}
		return saida;
	}

	/**
	 * Returns the alternative ways to remove one volume, chosen by its type. Each alternative is a
	 * Vector holding one Workingstep whose operation gets a CNC cycle, a cycle tool, in some cases
	 * a finishing tool, fixed technology, and planes from setarPlanos. BLOCO_EXTERNO,
	 * BLOCO_INTERNO and GROOVECOMPLEXO_EXTERNO get two alternatives that differ in cycle; the
	 * other handled types get one.
	 */
	public Vector gerarPossibilidadesDeRemocao(FeatureDeUsinagem fuEntrada) {
		Vector possibilidades = new Vector();
		// Only the first entry of each angle array is passed to the tool queries.
		double[] cutIn = GeradorDeAngulo.getAngulosEntradaFU(fuEntrada);
		double[] cutOut = GeradorDeAngulo.getAngulosSaidaFU(fuEntrada);
		// These flags and tool variables are shared by both alternatives of a case and are not
		// reset between them. A tool found for the first alternative therefore stays selected for
		// the second when the second query throws or returns no FerramentaUtilizada.
		boolean encontrouFerramentaCiclo = false;
		boolean encontrouFerramentaAcabamento = false;
		Ferramenta ferramentasCiclo[] = null;
		Ferramenta ferramentasAcabamento[] = null;
		FerramentaUtilizada ferramentaCiclo = null;
		FerramentaUtilizada ferramentaAcabamento = null;
		Vector tmp;
		Workingstep wsTmp;
		OperacaoDeUsinagem opTmp;
		switch(fuEntrada.tipo) {
		case FeatureDeUsinagem.FACE:
			//#############################################################
			//############### ##################### #######################
			//############### possibilidade 1: faceamento ####################
			//############### ##################### #######################
			//#############################################################
			tmp = new Vector();
			wsTmp = new Workingstep(fuEntrada, Workingstep.TORNEAMENTO);
			opTmp = new OperacaoDeUsinagem(OperacaoDeUsinagem.FACEAMENTO);
			opTmp.setCiclo(InfoCiclo.G75);
			opTmp.setFerramentaUtilizadaCicloFixo(getFerramentaUtilizada(opTmp.tipo));
			opTmp.tecnologiaDeUsinagem = getTecnologiaDeUsinagem(opTmp);
			wsTmp.setOperacaoDeUsinagem(opTmp);
			setarPlanos(wsTmp);
			tmp.add(wsTmp);
			possibilidades.add(tmp);
			break;
		case FeatureDeUsinagem.BLOCO_EXTERNO:
			//#############################################################
			//############### ##################### #######################
			//############### possibilidade 1: Torneamento externo ########
			//############### ##################### #######################
			//#############################################################
			tmp = new Vector();
			wsTmp = new Workingstep(fuEntrada, Workingstep.TORNEAMENTO);
			opTmp = new OperacaoDeUsinagem(OperacaoDeUsinagem.TORNEAMENTO_EXTERNO);
			opTmp.setCiclo(InfoCiclo.G71_1);
			// The chosen tool is the first element of the returned array that is a
			// FerramentaUtilizada, and the whole array is kept as the optional tools. If the query
			// throws, the exception is printed and the default from getFerramentaUtilizada is used
			// instead.
			try {
				ferramentasCiclo = determinadorDeFerramenta.determinaFerramentaDesbaste(
						cutIn[0],
						cutOut[0],
						-3267.0);
				opTmp.ferramentasCicloOpcionais = ferramentasCiclo;
				for(int i = 0; i < ferramentasCiclo.length; i++ ) {
					if(ferramentasCiclo[i] instanceof FerramentaUtilizada) {
						ferramentaCiclo = (FerramentaUtilizada) ferramentasCiclo[i];
						encontrouFerramentaCiclo = true;
						break;
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			if(!encontrouFerramentaCiclo) {
				//coloca DEFAULT 
				ferramentaCiclo = getFerramentaUtilizada(opTmp.tipo);
			}
			opTmp.setFerramentaUtilizadaCicloFixo(ferramentaCiclo);
			//seta acabamento
			try {
				ferramentasAcabamento = determinadorDeFerramenta.determinaFerramentaAcabamento(
						cutIn[0],
						cutOut[0],
						-3267.0);
				opTmp.ferramentasAcabamentoOpcionais = ferramentasAcabamento;
				for(int i = 0; i < ferramentasAcabamento.length; i++) {
					if(ferramentasAcabamento[i] instanceof FerramentaUtilizada) {
						ferramentaAcabamento = (FerramentaUtilizada) ferramentasAcabamento[i];
						encontrouFerramentaAcabamento = true;
						break;
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			if(!encontrouFerramentaAcabamento) {
				//DEFAULT
				ferramentaAcabamento = getFerramentaUtilizada(opTmp.tipo);
			}
			opTmp.setFerramentaUtilizadaAcabamento(ferramentaAcabamento);
			opTmp.tecnologiaDeUsinagem = getTecnologiaDeUsinagem(opTmp);
			// Technology arrays are sized from the optional tool arrays, one row per tool with a
			// single empty slot each. When a query returned no array, the field is left unset.
			if(ferramentasCiclo != null) opTmp.tecnologiasDeUsinagemCiclo = new TecnologiaDeUsinagem[ferramentasCiclo.length][1];
			if(ferramentasAcabamento != null) opTmp.tecnologiasDeUsinagemAcabamento = new TecnologiaDeUsinagem[ferramentasAcabamento.length][1];
			wsTmp.setOperacaoDeUsinagem(opTmp);
			//seta planos
			setarPlanos(wsTmp);
			//adiciona no vetor
			tmp.add(wsTmp);
			possibilidades.add(tmp);
			//#############################################################
			//############### ##################### #######################
			//############### possibilidade 2: Torneamento externo #######
			//############### ##################### #######################
			//#############################################################
			tmp = new Vector();
			wsTmp = new Workingstep(fuEntrada, Workingstep.TORNEAMENTO);
			opTmp = new OperacaoDeUsinagem(OperacaoDeUsinagem.TORNEAMENTO_EXTERNO);

			// Same as the first alternative except that the cycle is G72 instead of G71_1; the
			// tool queries are repeated with the same arguments.
			opTmp.setCiclo(InfoCiclo.G72);
			try {
				ferramentasCiclo = determinadorDeFerramenta.determinaFerramentaDesbaste(
						cutIn[0],
						cutOut[0],
						-3267.0);
				opTmp.ferramentasCicloOpcionais = ferramentasCiclo;
				for(int i = 0; i < ferramentasCiclo.length; i++) {
					if(ferramentasCiclo[i] instanceof FerramentaUtilizada) {
						ferramentaCiclo = (FerramentaUtilizada) ferramentasCiclo[i];
						encontrouFerramentaCiclo = true;
						break;
					}
				}
			}  catch(Exception e) {
				e.printStackTrace();
			}
			if(!encontrouFerramentaCiclo) {
				//determina pela DEFAULT
				ferramentaCiclo = getFerramentaUtilizada(opTmp.tipo);
			}
			opTmp.setFerramentaUtilizadaCicloFixo(ferramentaCiclo);
			try {
				ferramentasAcabamento = determinadorDeFerramenta.determinaFerramentaAcabamento(
						cutIn[0],
						cutOut[0],
						-3267.0
				);
				opTmp.ferramentasAcabamentoOpcionais = ferramentasAcabamento;
				for(int i = 0; i < ferramentasAcabamento.length; i++) {
					if(ferramentasAcabamento[i] instanceof FerramentaUtilizada) {
						ferramentaAcabamento = (FerramentaUtilizada) ferramentasAcabamento[i];
						encontrouFerramentaAcabamento = true;
						break;
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			if(!encontrouFerramentaAcabamento) {
				//Determina por DEFAULT
				ferramentaAcabamento = getFerramentaUtilizada(opTmp.tipo);
			}
			opTmp.setFerramentaUtilizadaAcabamento(ferramentaAcabamento);
			opTmp.tecnologiaDeUsinagem = getTecnologiaDeUsinagem(opTmp);
			if(ferramentasCiclo != null) opTmp.tecnologiasDeUsinagemCiclo = new TecnologiaDeUsinagem[ferramentasCiclo.length][1];
			if(ferramentasAcabamento != null) opTmp.tecnologiasDeUsinagemAcabamento = new TecnologiaDeUsinagem[ferramentasAcabamento.length][1];
			wsTmp.setOperacaoDeUsinagem(opTmp);
			//seta planos
			setarPlanos(wsTmp);
			//adiciona no vetor
			tmp.add(wsTmp);
			possibilidades.add(tmp);
			break;
		case FeatureDeUsinagem.BLOCO_INTERNO:
			//#############################################################
			//############### ##################### #######################
			//############### possibilidade 1: Torneamento interno ########
			//############### ##################### #######################
			//#############################################################
			tmp = new Vector();
			wsTmp = new Workingstep(fuEntrada, Workingstep.TORNEAMENTO);
			opTmp = new OperacaoDeUsinagem(OperacaoDeUsinagem.TORNEAMENTO_INTERNO);
			opTmp.setCiclo(InfoCiclo.G71_1);
			try {
				// Internal turning passes the D1 of the volume's first feature where the external
				// case passes a fixed value, so that first element must be a Feature.
				ferramentasCiclo = determinadorDeFerramenta.determinaFerramentaDesbaste(
						cutIn[0],
						cutOut[0],
						((Feature)fuEntrada._featuresDaFU.firstElement()).D1);
				opTmp.ferramentasCicloOpcionais = ferramentasCiclo;
				for(int i = 0; i < ferramentasCiclo.length; i++ ) {
					if(ferramentasCiclo[i] instanceof FerramentaUtilizada) {
						ferramentaCiclo = (FerramentaUtilizada) ferramentasCiclo[i];
						encontrouFerramentaCiclo = true;
						break;
					}
				}
			}  catch(Exception e) {
				e.printStackTrace();
			}
			if(!encontrouFerramentaCiclo) {
				//determina por DEFAULT
				ferramentaCiclo = getFerramentaUtilizada(opTmp.tipo);
			}
			//seta acabamento
			try {
				ferramentasAcabamento = determinadorDeFerramenta.determinaFerramentaAcabamento(
						cutIn[0],
						cutOut[0],
						((Feature)fuEntrada._featuresDaFU.firstElement()).D1
						);
				opTmp.ferramentasAcabamentoOpcionais = ferramentasAcabamento;
				for(int i = 0; i < ferramentasAcabamento.length; i++) {
					if(ferramentasAcabamento[i] instanceof FerramentaUtilizada) {
						ferramentaAcabamento = (FerramentaUtilizada) ferramentasAcabamento[i];
						encontrouFerramentaAcabamento = true;
						break;
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			if(!encontrouFerramentaAcabamento) {
				//DEFAULT
				ferramentaAcabamento = getFerramentaUtilizada(opTmp.tipo);
			}
			// Both tools are attached only after both queries have finished, which gives the same
			// result as the external case's order.
			opTmp.setFerramentaUtilizadaCicloFixo(ferramentaCiclo);
			opTmp.setFerramentaUtilizadaAcabamento(ferramentaAcabamento);
			opTmp.tecnologiaDeUsinagem = getTecnologiaDeUsinagem(opTmp);
			if(ferramentasCiclo != null) opTmp.tecnologiasDeUsinagemCiclo = new TecnologiaDeUsinagem[ferramentasCiclo.length][1];
			if(ferramentasAcabamento != null) opTmp.tecnologiasDeUsinagemAcabamento = new TecnologiaDeUsinagem[ferramentasAcabamento.length][1];
			wsTmp.setOperacaoDeUsinagem(opTmp);
			//seta planos
			setarPlanos(wsTmp);
			//adiciona no vetor
			tmp.add(wsTmp);
			possibilidades.add(tmp);
			//#############################################################
			//############### ##################### #######################
			//############### possibilidade 2: Torneamento interno #######
			//############### ##################### #######################
			//#############################################################
			tmp = new Vector();
			wsTmp = new Workingstep(fuEntrada, Workingstep.TORNEAMENTO);
			opTmp = new OperacaoDeUsinagem(OperacaoDeUsinagem.TORNEAMENTO_INTERNO);
			opTmp.setCiclo(InfoCiclo.G72);
			// Both queries share one try here. If the roughing query throws, the finishing query
			// is skipped and ferramentasAcabamento still holds the array from the first
			// alternative, which is then reused; the null check in the loop below covers the case
			// where that array was never set either. The finishing query also receives the fixed
			// value as its second argument instead of cutOut[0].
			try {
				ferramentasCiclo = determinadorDeFerramenta.determinaFerramentaDesbaste(					
						cutIn[0],
						cutOut[0],
						((Feature)fuEntrada._featuresDaFU.firstElement()).D1);
				ferramentasAcabamento = determinadorDeFerramenta.determinaFerramentaAcabamento(
						cutIn[0],
						-3267.0,
						((Feature)fuEntrada._featuresDaFU.firstElement()).D1);
				opTmp.ferramentasCicloOpcionais = ferramentasCiclo;
				for(int i = 0; i < ferramentasCiclo.length; i++ ) {
					if(ferramentasCiclo[i] instanceof FerramentaUtilizada) {
						ferramentaCiclo = (FerramentaUtilizada) ferramentasCiclo[i];
						encontrouFerramentaCiclo = true;
						break;
					}
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			if(!encontrouFerramentaCiclo) {
				//determina por DEFAULT
				ferramentaCiclo = getFerramentaUtilizada(opTmp.tipo);
			}
			opTmp.setFerramentaUtilizadaCicloFixo(ferramentaCiclo);
			opTmp.ferramentasAcabamentoOpcionais = ferramentasAcabamento;
			for(int i = 0; ferramentasAcabamento != null && i < ferramentasAcabamento.length; i++) {
				if(ferramentasAcabamento[i] instanceof FerramentaUtilizada) {
					ferramentaAcabamento = (FerramentaUtilizada) ferramentasAcabamento[i];
					encontrouFerramentaAcabamento = true;
					break;
				}
			}
			if(!encontrouFerramentaAcabamento) {
				//DEFAULT
				ferramentaAcabamento = getFerramentaUtilizada(opTmp.tipo);
			}
			opTmp.setFerramentaUtilizadaAcabamento(ferramentaAcabamento);
			opTmp.tecnologiaDeUsinagem = getTecnologiaDeUsinagem(opTmp);
			if(ferramentasCiclo != null) opTmp.tecnologiasDeUsinagemCiclo = new TecnologiaDeUsinagem[ferramentasCiclo.length][1];
			if(ferramentasAcabamento != null) opTmp.tecnologiasDeUsinagemAcabamento = new TecnologiaDeUsinagem[ferramentasAcabamento.length][1];
			wsTmp.setOperacaoDeUsinagem(opTmp);
			//seta planos
			setarPlanos(wsTmp);
			//adiciona no vetor
			tmp.add(wsTmp);
			possibilidades.add(tmp);
			break;
		case FeatureDeUsinagem.GROOVE_EXTERNO:
		case FeatureDeUsinagem.GROOVE_INTERNO:
		case FeatureDeUsinagem.GROOVECOMPLEXO_INTERNO:
		case FeatureDeUsinagem.RECARTILHADO:
		case FeatureDeUsinagem.SPLINE_INTERNA:
			//nenhuma possibilidade gerada
			break;
		// Complex external grooves do not query the catalogue. Both alternatives use the default
		// tool for TORNEAMENTO_EXTERNO and differ only in cycle, G72 or G71_2.
		case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO:
			//#############################################################
			//############### ##################### #######################
			//############### possibilidade 1: groove complexo ############
			//############### ##################### #######################
			//#############################################################
			tmp = new Vector();
			wsTmp = new Workingstep(fuEntrada, Workingstep.TORNEAMENTO);
			opTmp = new OperacaoDeUsinagem(OperacaoDeUsinagem.TORNEAMENTO_EXTERNO);
			opTmp.setCiclo(InfoCiclo.G72);
			opTmp.setFerramentaUtilizadaCicloFixo(getFerramentaUtilizada(opTmp.tipo));
			opTmp.tecnologiaDeUsinagem = getTecnologiaDeUsinagem(opTmp);
			wsTmp.setOperacaoDeUsinagem(opTmp);
			//seta planos
			setarPlanos(wsTmp);
			//adiciona no vetor
			tmp.add(wsTmp);
			possibilidades.add(tmp);
			//#############################################################
			//############### ##################### #######################
			//############### possibilidade 2: groove complexo ############
			//############### ##################### #######################
			//#############################################################
			tmp = new Vector();
			wsTmp = new Workingstep(fuEntrada, Workingstep.TORNEAMENTO);
			opTmp = new OperacaoDeUsinagem(OperacaoDeUsinagem.TORNEAMENTO_EXTERNO);
			opTmp.setCiclo(InfoCiclo.G71_2);
			opTmp.setFerramentaUtilizadaCicloFixo(getFerramentaUtilizada(opTmp.tipo));
			opTmp.tecnologiaDeUsinagem = getTecnologiaDeUsinagem(opTmp);
			wsTmp.setOperacaoDeUsinagem(opTmp);
			//seta planos
			setarPlanos(wsTmp);
			//adiciona no vetor
			tmp.add(wsTmp);
			possibilidades.add(tmp);
			break;
		case FeatureDeUsinagem.ROSCA_EXTERNA:
			//#############################################################
			//############### ##################### #######################
			//#################### possibilidade 1: rosca externa ##########
			//############### ##################### #######################
			//#############################################################
			tmp = new Vector();
			wsTmp = new Workingstep(fuEntrada, Workingstep.TORNEAMENTO);
			opTmp = new OperacaoDeUsinagem(OperacaoDeUsinagem.ROSCAMENTO_EXTERNO);
			opTmp.setCiclo(InfoCiclo.G76);
			// The thread tool query takes a fixed string and two numbers. The default is applied
			// inside the try, and the null check after the catch covers a query that threw before
			// any tool was chosen.
			try {
				ferramentasCiclo = determinadorDeFerramenta.determinaFerramentaRosqueamento(
						"VM0",
						-3267.0,
						-3267.0);
				opTmp.ferramentasCicloOpcionais = ferramentasCiclo;
				for(int i = 0; i < ferramentasCiclo.length; i++ ) {
					if(ferramentasCiclo[i] instanceof FerramentaUtilizada) {
						ferramentaCiclo = (FerramentaUtilizada) ferramentasCiclo[i];
						encontrouFerramentaCiclo = true;
						break;
					}
				}
				if(!encontrouFerramentaCiclo) {
					//DEFAULT
					ferramentaCiclo = getFerramentaUtilizada(opTmp.tipo);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			opTmp.setFerramentaUtilizadaCicloFixo(ferramentaCiclo != null ? ferramentaCiclo : getFerramentaUtilizada(opTmp.tipo));
			opTmp.tecnologiaDeUsinagem = getTecnologiaDeUsinagem(opTmp);
			if(ferramentasCiclo != null) opTmp.tecnologiasDeUsinagemCiclo = new TecnologiaDeUsinagem[ferramentasCiclo.length][1];
			wsTmp.setOperacaoDeUsinagem(opTmp);
			//seta planos
			setarPlanos(wsTmp);
			//adiciona no vetor
			tmp.add(wsTmp);
			possibilidades.add(tmp);
			break;
		case FeatureDeUsinagem.ROSCA_INTERNA:
			//#############################################################
			//############### ##################### #######################
			//#################### possibilidade 1: rosca interna ##########
			//############### ##################### #######################
			//#############################################################
			tmp = new Vector();
			wsTmp = new Workingstep(fuEntrada, Workingstep.TORNEAMENTO);
			opTmp = new OperacaoDeUsinagem(OperacaoDeUsinagem.ROSCAMENTO_INTERNO);
			opTmp.setCiclo(InfoCiclo.G76);
			try {
				// For internal threads the last argument is the D1 of the first feature, cast to
				// IDStraight. A first feature of another class raises a ClassCastException, which
				// the catch handles, and the default tool is then used.
				ferramentasCiclo = determinadorDeFerramenta.determinaFerramentaRosqueamento(
						"VM0",
						-3267.0,
						((IDStraight)fuEntrada._featuresDaFU.firstElement()).D1);
				opTmp.ferramentasCicloOpcionais = ferramentasCiclo;
				for(int i = 0; i < ferramentasCiclo.length; i++ ) {
					if(ferramentasCiclo[i] instanceof FerramentaUtilizada) {
						ferramentaCiclo = (FerramentaUtilizada) ferramentasCiclo[i];
						encontrouFerramentaCiclo = true;
						break;
					}
				}
				if(!encontrouFerramentaCiclo) {
					//DEFAULT
					ferramentaCiclo = getFerramentaUtilizada(opTmp.tipo);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			opTmp.setFerramentaUtilizadaCicloFixo(ferramentaCiclo != null ? ferramentaCiclo : getFerramentaUtilizada(opTmp.tipo));
			opTmp.tecnologiaDeUsinagem = getTecnologiaDeUsinagem(opTmp);
			if(ferramentasCiclo != null) opTmp.tecnologiasDeUsinagemCiclo = new TecnologiaDeUsinagem[ferramentasCiclo.length][1];
			wsTmp.setOperacaoDeUsinagem(opTmp);
			//seta planos
			setarPlanos(wsTmp);
			//adiciona no vetor
			tmp.add(wsTmp);
			possibilidades.add(tmp);
			break;
		case FeatureDeUsinagem.SPLINE_EXTERNA:
			//#############################################################
			//############### ##################### #######################
			//###################### possibilidade 1: spline externa #######
			//############### ##################### #######################
			//#############################################################
			tmp = new Vector();
			wsTmp = new Workingstep(fuEntrada, Workingstep.TORNEAMENTO);
			opTmp = new OperacaoDeUsinagem(OperacaoDeUsinagem.SPLINE_EXTERNA);
			opTmp.setCiclo(InfoCiclo.G71_2);
			opTmp.setFerramentaUtilizadaCicloFixo(getFerramentaUtilizada(opTmp.tipo));
			opTmp.tecnologiaDeUsinagem = getTecnologiaDeUsinagem(opTmp);
			wsTmp.setOperacaoDeUsinagem(opTmp);
			//seta planos
			setarPlanos(wsTmp);
			//adiciona no vetor
			tmp.add(wsTmp);
			possibilidades.add(tmp);
			break;
		case FeatureDeUsinagem.FURO:
			//#############################################################
			//############### ##################### #######################
			//############### possibilidade 1: furo ########################
			//############### ##################### #######################
			//#############################################################
			tmp = new Vector();
			wsTmp = new Workingstep(fuEntrada, Workingstep.TORNEAMENTO);
			opTmp = new OperacaoDeUsinagem(OperacaoDeUsinagem.FURO);
			opTmp.setCiclo(InfoCiclo.G74);
			opTmp.setFerramentaUtilizadaCicloFixo(getFerramentaUtilizada(opTmp.tipo));
			opTmp.tecnologiaDeUsinagem = getTecnologiaDeUsinagem(opTmp);
			wsTmp.setOperacaoDeUsinagem(opTmp);
			//seta planos
			setarPlanos(wsTmp);
			//adiciona no vetor
			tmp.add(wsTmp);
			possibilidades.add(tmp);
			break;
		// Driven holes get cycle G83 and their default tool. PADRAO_DE_FURO below reuses the same
		// operation type with a USINAGEM Workingstep instead of TORNEAMENTO.
		case FeatureDeUsinagem.FURO_ACIONADO:
			tmp = new Vector();
			wsTmp = new Workingstep(fuEntrada, Workingstep.TORNEAMENTO);
			opTmp = new OperacaoDeUsinagem(OperacaoDeUsinagem.FURO_ACIONADO);
			opTmp.setCiclo(InfoCiclo.G83);
			opTmp.setFerramentaUtilizadaCicloFixo(getFerramentaUtilizada(opTmp.tipo));
			opTmp.tecnologiaDeUsinagem = getTecnologiaDeUsinagem(opTmp);
			wsTmp.setOperacaoDeUsinagem(opTmp);
			//seta planos
			setarPlanos(wsTmp);
			//adiciona no vetor
			tmp.add(wsTmp);
			possibilidades.add(tmp);
			break;
		case FeatureDeUsinagem.PADRAO_DE_FURO:
			//#############################################################
			//############### ##################### #######################
			//############### possibilidade 1: padrao de furo ##############
			//############### ##################### #######################
			//#############################################################
			tmp = new Vector();
			wsTmp = new Workingstep(fuEntrada, Workingstep.USINAGEM);
			opTmp = new OperacaoDeUsinagem(OperacaoDeUsinagem.FURO_ACIONADO);
			opTmp.setCiclo(InfoCiclo.G83);
			opTmp.setFerramentaUtilizadaCicloFixo(getFerramentaUtilizada(opTmp.tipo));
			opTmp.tecnologiaDeUsinagem = getTecnologiaDeUsinagem(opTmp);
			wsTmp.setOperacaoDeUsinagem(opTmp);
			//seta planos
			setarPlanos(wsTmp);
			//adiciona no vetor
			tmp.add(wsTmp);
			possibilidades.add(tmp);
			break;
		case FeatureDeUsinagem.RASGO_DE_CHAVETA:
			//#############################################################
			//############### ##################### #######################
			//############### possibilidade 1: rasgo de chaveta ############
			//############### ##################### #######################
			//#############################################################
			tmp = new Vector();
			wsTmp = new Workingstep(fuEntrada, Workingstep.USINAGEM);
			opTmp = new OperacaoDeUsinagem(OperacaoDeUsinagem.RASGO_DE_CHAVETA);
			opTmp.setCiclo(InfoCiclo.MANUAL);
			opTmp.setFerramentaUtilizadaCicloFixo(getFerramentaUtilizada(opTmp.tipo));
			opTmp.tecnologiaDeUsinagem = getTecnologiaDeUsinagem(opTmp);
			wsTmp.setOperacaoDeUsinagem(opTmp);
			//seta planos
			setarPlanos(wsTmp);
			//adiciona no vetor
			tmp.add(wsTmp);
			possibilidades.add(tmp);
			break;
		// An unknown type raises an alert and returns an empty list, which determinarWorkingsteps
		// then reports again and drops.
		default:
			MyMath.alert("DecomposicaoOrientadaAOperacao - Tipo da FeatureDeUsinagem nao definido!");
			break;
		}
		return possibilidades;
	}


	/**
	 * Returns the same entry-angle array that gerarPossibilidadesDeRemocao obtains directly from
	 * GeradorDeAngulo.
	 */
	public double[] getAngulosEntrada(FeatureDeUsinagem fuEntrada) {
		return GeradorDeAngulo.getAngulosEntradaFU(fuEntrada);
	}
	
	/**
	 * Returns the same exit-angle array that gerarPossibilidadesDeRemocao obtains directly from
	 * GeradorDeAngulo.
	 */
	public double[] getAngulosSaida(FeatureDeUsinagem fuEntrada) {
		return GeradorDeAngulo.getAngulosSaidaFU(fuEntrada);
	}

	/**
	 * Supplies the default tool for an operation type, used whenever the catalogue gives no answer
	 * or is not consulted. Each call builds a new FerramentaUtilizada with a null first argument,
	 * two equal numbers and a description. A type with no case raises an alert and receives the
	 * same tool as FACEAMENTO and TORNEAMENTO_EXTERNO.
	 */
	public FerramentaUtilizada getFerramentaUtilizada(int tipo) {
		FerramentaUtilizada tmp;
		switch(tipo) {
		case OperacaoDeUsinagem.FACEAMENTO:
			tmp = new FerramentaUtilizada(null, 7, 7, "DESBASTE GERAL EXTERNO");
			break;
		case OperacaoDeUsinagem.TORNEAMENTO_EXTERNO:
			tmp = new FerramentaUtilizada(null, 7, 7, "DESBASTE GERAL EXTERNO");
			break;
		case OperacaoDeUsinagem.TORNEAMENTO_INTERNO:
			tmp = new FerramentaUtilizada (null, 9, 9, "DESBASTE GERAL INTERNO");
			break;
		case OperacaoDeUsinagem.SANGRAMENTO_EXTERNO:
			tmp = new FerramentaUtilizada(null, 3, 3, "SANGRAMENTO EXTERNO");
			break;
		case OperacaoDeUsinagem.SANGRAMENTO_INTERNO:
			tmp = new FerramentaUtilizada(null, 9, 9, "SANGRAMENTO INTERNO");
			break;
		case OperacaoDeUsinagem.ROSCAMENTO_EXTERNO:
			tmp = new FerramentaUtilizada(null, 10, 10, "ROSCAMENTO EXTERNO");
			break;
		case OperacaoDeUsinagem.ROSCAMENTO_INTERNO:
			tmp = new FerramentaUtilizada(null, 6, 6, "ROSCAMENTO INTERNO");
			break;
		case OperacaoDeUsinagem.FURO:
			tmp = new FerramentaUtilizada(null, 4, 4, "FURACAO");
			break;
		case OperacaoDeUsinagem.RASGO_DE_CHAVETA:
			tmp = new FerramentaUtilizada(null, 10, 10, "FRESAMENTO EXTERNO");
			break;
		case OperacaoDeUsinagem.SPLINE_EXTERNA:
			tmp = new FerramentaUtilizada(null, 11, 11, "SPLINE EXTERNA");
			break;
		case OperacaoDeUsinagem.FURO_ACIONADO:
			tmp = new FerramentaUtilizada(null, 2, 2, "FURACAO ACIONADA");
			break;
		default:
			MyMath.alert("Tentou encontrar uma ferramenta para\n" +
					"um tipo de operacao de usinagem\n" +
					"que ainda naum e tratado");
			tmp = new FerramentaUtilizada(null, 7, 7, "DESBASTE GERAL EXTERNO");
			break;
		}
		return tmp;
	}

	/**
	 * Returns the plans built by the constructor. The same Vector is handed out on every call, so
	 * changes made by one caller are seen by the next.
	 */
	public Vector getInfos() {
		return infosDOO;
	}

	/**
	 * Each call creates a new default Maquina; the constructor calls it once and keeps the result
	 * in maquinaUtilizada.
	 */
	public Maquina getMaquinaUtilizada() {
		return new Maquina();
	}

	/**
	 * The argument is not read. Every operation gets its own new TecnologiaDeUsinagem built from
	 * the same constants, so editing one operation's technology does not affect another's.
	 */
	private TecnologiaDeUsinagem getTecnologiaDeUsinagem(OperacaoDeUsinagem opEntrada) {
		//valores fixos, independentes da operacao
		return new TecnologiaDeUsinagem(
				2,
				0.2,
				300,
				300,
				500,
				1000,
				10,
				3,
				1,
				1,
				0
		);
	}

	/**
	 * Prints one plan to standard output: its number from 1, then, per setup, each Workingstep's
	 * cycle tool, feature type, operation type, cycle and plane coordinates. Only the printing of
	 * the cycle tool is wrapped in a try, which writes "erro" to standard error on failure.
	 */
	public void imprimeInfoDOO(int pos, InfoDecomposicaoOrientadaAOperacao infoDOOEntrada) {
		System.out.println("########### InfoDOO nº " + (pos+1));
		Vector workingsteps = infoDOOEntrada.getSetupN();
		int sizeI = workingsteps.size();
		for(int i = 0; i < sizeI; i++) {
			Vector wsDoSetupI = (Vector) workingsteps.elementAt(i);
			System.out.println("	Setup " + (i+1));
			//Determina a quantidade de Workingsteps em uma fixacao
			for(int j = 0; j< wsDoSetupI.size(); j++) {
				Workingstep tmp = (Workingstep) wsDoSetupI.elementAt(j);
				try {
					System.out.println("			 Ferramenta ciclo: " + tmp.operacaoDeUsinagem.ferramentaCiclo);	
				} catch(Exception e) {
					System.err.println("erro");
				}
				System.out.println("		" + (j+1) + " - " + tmp.featureDeUsinagem.getStringTipo()+ " (" + tmp.operacaoDeUsinagem.getStringTipo() + " - " + tmp.operacaoDeUsinagem.ciclo.getStringTipo() + ")");
				System.out.println(
						"			PA.z = " + tmp.operacaoDeUsinagem.planoDeAproximacao.z + " PA.x = " + tmp.operacaoDeUsinagem.planoDeAproximacao.x + "\n" +
						"			PS.z = " + tmp.operacaoDeUsinagem.planoDeSeguranca.z + " PS.x = " + tmp.operacaoDeUsinagem.planoDeSeguranca.x);
			}
		}

		return;
	}

	/**
	 * Gives the Workingstep's operation fresh safety and approach planes derived from its volume,
	 * with offsets of 10 and 5. In every handled case, safety sits 10 below the reference z. In x,
	 * safety moves 10 up for external types, 10 down for internal types, and stays unchanged for
	 * FURO and FURO_ACIONADO. For BLOCO_EXTERNO with origem.z = 20 and last-feature D2 = 50,
	 * safety becomes z 10, x 60 and approach becomes z 15, x 50. It must run after
	 * setOperacaoDeUsinagem, since it writes into WS.operacaoDeUsinagem.
	 */
	public void setarPlanos(Workingstep WS) {
		double deltaAproximacao = 5, deltaSeguranca = 10;
		Ponto2D planoTmp = new Ponto2D(0,0), planoDeSeguranca = new Ponto2D (0,0), planoDeAproximacao = new Ponto2D (0,0);
		FeatureDeUsinagem fu = WS.featureDeUsinagem;
		String tipo;
		Feature tmp;
		switch (fu.tipo) {
		case FeatureDeUsinagem.FACE:
			tipo = new String("Faceamento");
			// Face takes the last feature's L1 as reference z and approaches at that same z, 5 out
			// in x; block cases instead approach 5 back in z at the reference diameter.
			tmp = (Feature)fu._featuresDaFU.lastElement();
			planoTmp.z = tmp.L1;
			planoTmp.x = tmp.D2;
			
			planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
			planoDeSeguranca.x = planoTmp.x + deltaSeguranca;
			
			planoDeAproximacao.z = planoTmp.z;
			planoDeAproximacao.x = planoTmp.x + deltaAproximacao;
			
			break;
		case FeatureDeUsinagem.BLOCO_EXTERNO:
			tipo = new String("Torneamento Externo");
			tmp = (Feature)fu._featuresDaFU.lastElement();
			planoTmp.z = fu.origem.z;
			planoTmp.x = tmp.D2;
			
			planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
			planoDeSeguranca.x = planoTmp.x + deltaSeguranca;
			
			planoDeAproximacao.z = planoTmp.z - deltaAproximacao;
			planoDeAproximacao.x = planoTmp.x;
			
			break;
		case FeatureDeUsinagem.BLOCO_INTERNO:
			tipo = new String("Torneamento Interno");
			tmp = (Feature)fu._featuresDaFU.lastElement();
			planoTmp.z = fu.origem.z;
			planoTmp.x = tmp.D2;

			planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
			planoDeSeguranca.x = planoTmp.x - deltaSeguranca;

			planoDeAproximacao.z = planoTmp.z - deltaAproximacao;
			planoDeAproximacao.x = planoTmp.x;	
			
			break;
		case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO:
			tipo = new String("Groove Complexo Externo");			
			
			planoTmp.z = fu.origem.z;
			planoTmp.x = fu.origem.x;
			
			planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
			planoDeSeguranca.x = planoTmp.x + deltaSeguranca;

			planoDeAproximacao.z = planoTmp.z;
			planoDeAproximacao.x = planoTmp.x + deltaAproximacao;
			
			break;
		case FeatureDeUsinagem.GROOVECOMPLEXO_INTERNO:
			tipo = new String("Groove Complexo Interno");
			
			planoTmp.z = fu.origem.z;
			planoTmp.x = fu.origem.x;
			
			planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
			planoDeSeguranca.x = planoTmp.x - deltaSeguranca;

			planoDeAproximacao.z = planoTmp.z;
			planoDeAproximacao.x = planoTmp.x - deltaAproximacao;
			break;
		case FeatureDeUsinagem.ROSCA_EXTERNA:
			tipo = new String("Rosca Externa");
			
			tmp = (Feature)fu._featuresDaFU.firstElement();
			// Thread reference z is the volume origin plus the thread's start offset. The first
			// feature must be an ODStraight here and an IDStraight in the internal case, or the
			// cast throws.
			Rosca rosca =((ODStraight)tmp).rosca;
			planoTmp.z = fu.origem.z + rosca.inicio;
			planoTmp.x = fu.origem.x;

			planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
			planoDeSeguranca.x = planoTmp.x + deltaSeguranca;

			planoDeAproximacao.z = planoTmp.z;
			planoDeAproximacao.x = planoTmp.x + deltaAproximacao;
			
			break;
		case FeatureDeUsinagem.ROSCA_INTERNA:
			tipo = new String("Rosca Interna");
			
			tmp = (Feature)fu._featuresDaFU.firstElement();
			Rosca rosca2 = ((IDStraight)tmp).rosca;
			planoTmp.z = fu.origem.z + rosca2.inicio;
			planoTmp.x = fu.origem.x;
			
			planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
			planoDeSeguranca.x = planoTmp.x - deltaSeguranca;

			planoDeAproximacao.z = planoTmp.z;
			planoDeAproximacao.x = planoTmp.x - deltaAproximacao;
			
			break;
		case FeatureDeUsinagem.SPLINE_EXTERNA:
			tipo = new String ("Spline Externa");			
			
			tmp = (Feature)fu._featuresDaFU.lastElement();
			planoTmp.z = fu.origem.z;
			planoTmp.x = tmp.D2;
			
			planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
			planoDeSeguranca.x = planoTmp.x + deltaSeguranca;

			planoDeAproximacao.z = planoTmp.z - deltaAproximacao;
			planoDeAproximacao.x = planoTmp.x;
			break;
		case FeatureDeUsinagem.SPLINE_INTERNA:
			tipo = new String ("Spline Interna");
			
			tmp = (Feature)fu._featuresDaFU.lastElement();
			planoTmp.z = fu.origem.z;
			planoTmp.x = tmp.D2;
			
			planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
			planoDeSeguranca.x = planoTmp.x - deltaSeguranca;

			planoDeAproximacao.z = planoTmp.z - deltaAproximacao;
			planoDeAproximacao.x = planoTmp.x;
			
			break;
		case FeatureDeUsinagem.FURO_ACIONADO:
		case FeatureDeUsinagem.FURO:
			tipo = new String("Furo");
			
			// Holes use the fixed reference (0, 0) instead of the volume origin, so safety lands
			// at z -10 and approach at z -5, both at x 0.
			planoTmp.z = 0;
			planoTmp.x = 0;
			
			planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
			planoDeSeguranca.x = planoTmp.x;

			planoDeAproximacao.z = planoTmp.z - deltaAproximacao;
			planoDeAproximacao.x = planoTmp.x;
			break;
		case FeatureDeUsinagem.PADRAO_DE_FURO:
			tipo = new String("Padrao de Furo");
			
			planoTmp.z = fu.origem.z;
			planoTmp.x = fu.origem.x;
			
			planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
			planoDeSeguranca.x = planoTmp.x + deltaSeguranca;

			planoDeAproximacao.z = planoTmp.z - deltaAproximacao;
			planoDeAproximacao.x = planoTmp.x;
			break;
		case FeatureDeUsinagem.RASGO_DE_CHAVETA:
			tipo = new String("Rasgo de Chaveta");
			
			planoTmp.z = fu.origem.z;
			planoTmp.x = fu.origem.x;
			
			planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
			planoDeSeguranca.x = planoTmp.x + deltaSeguranca;

			planoDeAproximacao.z = planoTmp.z - deltaAproximacao;
			planoDeAproximacao.x = planoTmp.x;
			break;
		default:
			// With no case matched, both planes keep their initial (0, 0) and are still assigned
			// below.
			MyMath.alert("Tentando encontrar planos em\n" +
					"um Feature de Usinagem que\n" +
					"ainda nao e tratada.\n" +
					"(setarPlanos)");
			tipo = new String ("Else");
			break;
		}
		
			
		// New Ponto2D objects are assigned, so planes set earlier on the operation are replaced,
		// not edited.
		WS.operacaoDeUsinagem.planoDeSeguranca = planoDeSeguranca;
		
		WS.operacaoDeUsinagem.planoDeAproximacao = planoDeAproximacao;
		
	}


}
