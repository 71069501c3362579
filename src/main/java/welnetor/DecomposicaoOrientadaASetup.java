/*
 * Classifies a turned part by its length-to-diameter ratio, then picks setup candidates from its
 * feature list: straight outside or inside diameters that qualify for fixation, and external and
 * internal delimiting surfaces found by EncontrandoSuperficiesDelimitadoras2. The constructor runs
 * every step in a fixed order and stores each result in a public field that later steps read:
 * fixation candidates first, then external and internal surfaces, then getInfos, which combines
 * them into a single InfoDecomposicaoOrientadaASetup. Internal features are mirrored about their
 * largest diameter so the same surface finder serves both sides, and their indices are shifted
 * back to the part's global numbering afterwards.
 */
package welnetor;

import features.Feature;
import features.IDStraight;
import features.ODStraight;

import featureseixoc.featureEixoC;

import java.util.Arrays;
import java.util.Vector;

import util.EspelhoDeFeatures;
import util.MyMath;

public class DecomposicaoOrientadaASetup
{
	/**
	 * Shares the numbering of PECA_CURTA and PECA_INTERMEDIARIA as the third part class returned
	 * by funcaoEstabilidade.
	 */
	public static final int EIXO=3;
	//comprimento total da peca
	private double LPeca;
	
	public static final int PECA_CURTA = 1;
	public static final int PECA_INTERMEDIARIA = 2;
	
	//Armazenam as candidatas
	public InfoFeatureDeFixacao featuresDeFixacao[];
	public InfoSuperficieDelimitadora superficieDelimitadoraExterna[]=null;
	/**
	 * Stays null when infoFeature.temInterior is false; getInfos and imprime test both surface
	 * arrays for null before indexing.
	 */
	public InfoSuperficieDelimitadora superficieDelimitadoraInterna[]=null;

    public InfoDecomposicaoOrientadaASetup infoDOS;
    
    /**
     * Built lazily by getInfos; null means not built yet, so the constructor's call always builds
     * it.
     */
    public Vector infosDOS=null;
    
    public InfoFeature infoFeature;

    //Tipo de peca
	private String tipoDePeca;

	public DecomposicaoOrientadaASetup(InfoFeature infoFeature)
	{
	    super();
	    this.infoFeature = infoFeature;

	    System.out.println("===>Iniciando Decomposicao Orientada A Setup<===");
	    // Also stores the summed length in the LPeca field as a side effect.
	    double RelacaoLD = relacaoLpecaDpeca(this.infoFeature._feature);
	    //RELACAO POR ESBELTEZ

	    switch(funcaoEstabilidade(RelacaoLD))
	    {
	        case PECA_CURTA:
	            tipoDePeca =  "Peca Curta";
	            break;
	        case PECA_INTERMEDIARIA:
	            tipoDePeca = "Peca intermediaria";
	            break;
	        case EIXO:
	            tipoDePeca = "Eixo";
	            break;
	    }

	    System.out.println("Tipo de peca: "+tipoDePeca);

	    // The order matters: getInfos and imprime read featuresDeFixacao.length with no null test,
	    // so this array must be assigned before them.
	    featuresDeFixacao = getPossiveisFeaturesDeFixacao();
	    superficieDelimitadoraExterna = getPossiveisSuperficiesDelimitadorasExternas();
	    superficieDelimitadoraInterna = getPossiveisSuperficiesDelimitadorasInternas();
	    infosDOS = getInfos();
	    imprime();
	    System.out.println("===>Finalizando Decomposicao Orientada A Operacao<===");

	}
	//Analisa a relacao L/D para saber o tipo de peca
	private int funcaoEstabilidade(double RelacaoLD)
	{
	    // Example: L=120 and D=25 give 4.8, an axle; exactly 4.0 or exactly 2.0 falls through to
	    // intermediate. A NaN ratio fails both tests and counts as intermediate, while Infinity
	    // counts as an axle.
	    if(RelacaoLD > 4.0)
	        return EIXO;
	    if(RelacaoLD < 2.0)
	        return PECA_CURTA;

	    return PECA_INTERMEDIARIA;

	}
	public InfoFeatureDeFixacao getFeatureDeFixacaoUtilizada(InfoFeatureDeFixacao featuresDeFixacao[])
	{
	    // Takes the last candidate in the sorted order; an empty array throws
	    // ArrayIndexOutOfBoundsException.
	    return featuresDeFixacao[featuresDeFixacao.length-1];
	}

	public InfoSuperficieDelimitadora getInfoSDExternaUtilizada(InfoSuperficieDelimitadora superficieDelimitadoraExterna[])
	{
	    if(this.superficieDelimitadoraExterna!=null)
	        return this.superficieDelimitadoraExterna[this.superficieDelimitadoraExterna.length-1];
	    return null;
	}

	public InfoSuperficieDelimitadora getInfoSDInternaUtilizada(InfoSuperficieDelimitadora superficieDelimitadoraInterna[])
	{
	    if(this.superficieDelimitadoraInterna!=null)
			return this.superficieDelimitadoraInterna[this.superficieDelimitadoraInterna.length-1];
	    return null;
	}

	public Vector getInfos()
	{
	    // Once built, later calls return the same Vector without recomputing anything.
	    if(infosDOS==null)
	    {
	        infosDOS = new Vector();
	        imprime();
	        {
		        InfoDecomposicaoOrientadaASetup infoTmp
		            = new InfoDecomposicaoOrientadaASetup();

		        // The first candidate after sorting is used; with no candidates an empty
		        // InfoFeatureDeFixacao is set instead, so the entry is never left without one.
		        infoTmp.setFeatureDeFixacao(featuresDeFixacao.length>0 ? featuresDeFixacao[0] : new InfoFeatureDeFixacao());
		        if(superficieDelimitadoraExterna!=null)
		        {
		            int ld = superficieDelimitadoraExterna.length -1;
		            int indiceSD = superficieDelimitadoraExterna[ld].indiceDaFeature;
		            //Se a ultima candidata tem uma feature de eixo C, usa a anterior (se houver)
		            if(infoFeature._featureEixoC!=null && ld>0)
		            {
					    for( int i=0; i < infoFeature._featureEixoC.size(); i++ )
					    {
					        featureEixoC tmp = (featureEixoC)infoFeature._featureEixoC.elementAt(i);
					        if(tmp.indiceMae==indiceSD)
					        {
					            ld--;
					            // The break keeps ld from dropping more than once, even if several
					            // C-axis features share the same parent.
					            break;
					        }
					    }
		            }
		            infoTmp.setSuperficieDelimitadoraExterna(
		                    superficieDelimitadoraExterna[ld]);
		        }
		        if(superficieDelimitadoraInterna!=null)
		            infoTmp.setSuperficieDelimitadoraInterna(
		                    superficieDelimitadoraInterna[superficieDelimitadoraInterna.length-1]);

		        infosDOS.add(infoTmp);
	        }
	    }
	    return infosDOS;
	}

	//Retorna as features de fixacao ordenadas por prioridade
	public InfoFeatureDeFixacao[] getPossiveisFeaturesDeFixacao()
	{
	    int size = this.infoFeature._feature.size();
	    // Sized for the case where every feature qualifies; j counts how many actually did.
	    InfoFeatureDeFixacao tmpFeaturesDeFixacao[] = new InfoFeatureDeFixacao[size];
	    int j = 0;
	    System.out.print("Candidatas a features de fixacao:");
	    for (int i = 0; i < size; i++)
	    {
	        Feature tmp = (Feature) this.infoFeature._feature.elementAt(i);

	        switch (tmp.Tipo)
	        {
	            //ODStraight
	            case 1:
	            {
	                ODStraight tmp2 = (ODStraight) tmp;
	                // Only outside diameters at least 5.0 long, with neither thread nor knurling,
	                // qualify.
	                if( tmp2.L1 >= 5.0
	                        && !tmp2.TemRosca && !tmp2.TemRecartilhado)
	               	{
	                    InfoFeatureDeFixacao infoFeatureTmp = new InfoFeatureDeFixacao();
		                infoFeatureTmp.indiceDaFeature = tmp.Ordem;
		                infoFeatureTmp.feature = tmp;
		                // Priority is set to the feature's Ordem; the later sort depends on
		                // InfoFeatureDeFixacao's compareTo.
		                infoFeatureTmp.prioridade = tmp.Ordem;
		                tmpFeaturesDeFixacao[j] = infoFeatureTmp;
		                j++;
	                }
	                break;
	            }

	            //IDStraight
	            case 11:
	            {
	                IDStraight tmp3 = (IDStraight) tmp;
	                // Inside diameters additionally need both D1 and D2 non-zero.
	                if(tmp3.L1 >= 5.0
	                        && tmp3.D1 != 0
	                        && tmp3.D2 != 0
	                        && !tmp3.TemRosca)
	                {
	                    InfoFeatureDeFixacao infoFeature2 = new InfoFeatureDeFixacao();
	                	infoFeature2.indiceDaFeature = tmp.Ordem;
	                	infoFeature2.feature = tmp;
	                	infoFeature2.prioridade = tmp.Ordem;
	                    tmpFeaturesDeFixacao[j] = infoFeature2;
	                	j++;
	                }
	                break;
	            }
	        }

	    }
	    //Passa para uma forma definitiva
	    featuresDeFixacao  = new InfoFeatureDeFixacao[j];

	    for (int i = 0; i < j; i++)
	    {
	        featuresDeFixacao[i] = tmpFeaturesDeFixacao[i];
	    }
	    // Arrays.sort on objects requires InfoFeatureDeFixacao to be Comparable; its ordering
	    // decides which candidate getInfos and getFeatureDeFixacaoUtilizada pick.
	    Arrays.sort(featuresDeFixacao);
	    System.out.println("(Candidatas Reordenadas)");
	    for (int i = 0; i < j; i++)
	        System.out.print("\tf"+featuresDeFixacao[i].indiceDaFeature);

	    System.out.println();
	    System.out.println("Total de candidatas a features de fixacao = "+j);
	    System.out.println("***********************************************");
	    return featuresDeFixacao;
	}

	public InfoSuperficieDelimitadora[] getPossiveisSuperficiesDelimitadorasExternas()
	{
	    InfoSuperficieDelimitadora superficieDelimitadoraExternaTmp[] = null;

	    Vector externo = infoFeature.getFeaturesExternas();
	    System.out.println("===>Vetor Externo<===");
	    MyMath.imprimeVetorDeFeatures(externo,"");
	    System.out.println("===>Vetor Externo<===");
	    System.out.println("===>Candidatas a Linha Delimitadora EXTERNA<===");
	    superficieDelimitadoraExternaTmp
	    	= new EncontrandoSuperficiesDelimitadoras2(externo).superficieDelimitadora;
	    System.out.println("===>Candidatas a Linha Delimitadora EXTERNA<===");

	    return superficieDelimitadoraExternaTmp;
	}

	public InfoSuperficieDelimitadora[] getPossiveisSuperficiesDelimitadorasInternas()
	{
	    Vector interno = null;
	    InfoSuperficieDelimitadora superficieDelimitadoraInternaTmp[] = null;

	    if(infoFeature.temInterior)
	    {
	        interno = infoFeature.getFeaturesInternas();
	        System.out.println("===>Vetor Interno<===");
	        MyMath.imprimeVetorDeFeatures(interno,"");
	        System.out.println("===>Vetor Interno<===");
	        //Procuram a maior feature interna e espelham
	        double maxDiametroInterno = EspelhoDeFeatures.encontrarMaiorDiametroInterno(interno);

	        // Mirrored about the largest internal diameter before being handed to the same finder
	        // used for the external vector.
	        interno = EspelhoDeFeatures.espelharVerticalmenteVetor(interno, maxDiametroInterno);
	        //Renumera as features internas a partir de 1
	        int size = interno.size();
	        for (int i = 0; i < size; i++)
	        {
	        	Feature tmp = (Feature )interno.elementAt(i);
		    	// Numbering from 1 makes the indiceDaFeature values returned by the finder
		    	// relative to the internal vector.
		    	tmp.Ordem = i+1;
	        }

	        System.out.println("===>Candidatas a Linha Delimitadora INTERNA<===");
			superficieDelimitadoraInternaTmp = new EncontrandoSuperficiesDelimitadoras2(
                    interno).superficieDelimitadora;
	        System.out.println("===>Candidatas a Linha Delimitadora INTERNA<===");

	        // Mirrored again about the same diameter once the candidates are found, before the
	        // indices are shifted.
	        interno = EspelhoDeFeatures.espelharVerticalmenteVetor(interno, maxDiametroInterno);

	        for (int i = 0; i < size; i++)
	        {
	        	Feature tmp = (Feature )interno.elementAt(i);
		    	// Adds infoFeature.indiceFeaturesInternas to return to global numbering; for
		    	// example, offset 7 turns local feature 2 into 9.
		    	tmp.Ordem = infoFeature.indiceFeaturesInternas+tmp.Ordem;
	        }

	        size = superficieDelimitadoraInternaTmp.length;
	        for (int i = 0; i < size; i++)
	        {
	            // The same offset is applied to the candidates so their indices match the shifted
	            // features.
	            superficieDelimitadoraInternaTmp[i].indiceDaFeature
	                = superficieDelimitadoraInternaTmp[i].indiceDaFeature+infoFeature.indiceFeaturesInternas;
		    }

	        System.out.println("===>Candidatas a Linha Delimitadora INTERNA - FINAL<===");
			for (int i = 0; i < size; i++)
			{
			    System.out.print("LD["
			        +superficieDelimitadoraInternaTmp[i].indiceDaFeature
			        +"], prioridade="
			        +superficieDelimitadoraInternaTmp[i].prioridade
			        +"\t");
			}
	        System.out.println("===>Candidatas a Linha Delimitadora INTERNA - FINAL<===");
	    }

	    // Null when the part has no interior.
	    return superficieDelimitadoraInternaTmp;
	}

	public void imprime()
	{
        System.out.println("\n##############################################");
	    System.out.println("DECOMPOSICAO ORIENTADA A SETUP:\n");
	    System.out.println("\tFeatures de Fixacao possiveis:");
	    // Reads featuresDeFixacao.length without a null test, so it must run after
	    // getPossiveisFeaturesDeFixacao.
	    int size = featuresDeFixacao.length;
	    for (int i = 0;i<size;i++)
	    {
	        System.out.println("\t\tFeauture numero: "+featuresDeFixacao[i].indiceDaFeature);
	    }
	    System.out.println("\n\tSuperficies Delimitadoras Externas");
	    if(superficieDelimitadoraExterna!=null)
	    {
		    size = superficieDelimitadoraExterna.length;
		    System.out.println("\t\tSuperficies Delimitadoras Externas Possiveis:");
		    for (int i = 0;i<size;i++)
		    {
		        System.out.println("\t\t\tFeature numero: "+superficieDelimitadoraExterna[i].indiceDaFeature);
		    }
	    }
	    else
	    {
	        System.out.println("\t\tNao foram encontradas Superficies Delimitadoras Externas");
	    }

	    System.out.println("\n\tSuperficies Delimitadoras Internas");
	    if(superficieDelimitadoraInterna!=null)
	    {
		    size = superficieDelimitadoraInterna.length;
		    System.out.println("\t\tSuperficies Delimitadoras Internas Possiveis:");
		    for (int i = 0;i<size;i++)
		    {
		        System.out.println("\t\t\tFeature numero: "+superficieDelimitadoraInterna[i].indiceDaFeature);
		    }
	    }
	    else
	    {
	        System.out.println("\t\tNao foram encontradas Superficies Delimitadoras Interna");
	    }

        System.out.println("\n##############################################");
	}

	private double relacaoLpecaDpeca(Vector _feature)
	{
	    int size = _feature.size();
	    double DPeca = 0;
	    double LPeca = 0;
	    for(int i=0;i<size;i++)
	    {
	        Feature tmp = (Feature ) _feature.elementAt(i);
	        // D is the largest D2 and L the sum of every L1; for example, lengths 30, 50 and 40
	        // with a largest D2 of 25 give 120/25 = 4.8. If no D2 is positive, DPeca stays 0 and
	        // the double division yields Infinity, or NaN when the length is also 0.
	        if( DPeca < tmp.D2 ) DPeca = tmp.D2;
	        LPeca += tmp.L1;
	    }
	    // The local variable shadows the field, so this.LPeca is needed to store it.
	    this.LPeca = LPeca;
	    return LPeca/DPeca;
	}
}
