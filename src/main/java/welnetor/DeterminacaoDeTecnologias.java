/*
 * Queues workingsteps and, when a search is started, fills in cutting conditions for each optional
 * tool of their machining operations through DeterminadorDeTecUsinagem. adicionaParaBusca enqueues
 * a step at most once using the operation's marcadorDeBusca flag, and iniciaBuscas drains the
 * queue in FIFO order, guarded by procurando against starting a second run.
 */
package welnetor;

import features.Feature;

import java.util.Vector;

import webCAPPCombd.DeterminadorDeTecUsinagem;

public class DeterminacaoDeTecnologias
{
    /**
     * FIFO queue of Workingstep objects waiting to be processed.
     */
    Vector fila;
    boolean procurando;	//true no momento em que esta procurando
    String rugosidade;
    
    int material;
    
	public DeterminacaoDeTecnologias(int material, String rugosidade)
	{
	    this.material = material;
	    this.rugosidade = rugosidade;
	    System.err.println(rugosidade);
	    fila = new Vector();
	    procurando = false;
	}
	
	public void adicionaParaBusca(Workingstep ws)
	{
	    //Se ainda nao foi marcado para busca
		if(!ws.operacaoDeUsinagem.marcadorDeBusca)
		{
			// This class never clears marcadorDeBusca, so a step that has been queued once is not
			// queued again here.
			fila.addElement(ws);
			ws.operacaoDeUsinagem.marcadorDeBusca = true;
	    }//if
	}//adicionaParaBusca

	//Metodo dedicado a fazer a busca
	public void determinaTecnologias()
	{
	    while(!fila.isEmpty())
		{
			// The head is read but removed only after both loops, so estaNaFila still reports it
			// as queued while its conditions are computed.
			Workingstep ws = (Workingstep )fila.firstElement();
			for (int i = 0; (ws.operacaoDeUsinagem.ferramentasCicloOpcionais != null) && (i < ws.operacaoDeUsinagem.ferramentasCicloOpcionais.length); i++)
			{
			    // The result for tool i goes to the same index, so tecnologiasDeUsinagemCiclo must
			    // be at least as long as ferramentasCicloOpcionais; D1, D2 and L1 come from the
			    // first feature of the machining feature, and the material code is passed as text.
			    ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[i]= new DeterminadorDeTecUsinagem("http://bd-server.example").calculaCondicaoDeUsinagem_TorneamentoDesbaste(4,material+"", ws.operacaoDeUsinagem.ferramentasCicloOpcionais[i], ((Feature)ws.featureDeUsinagem._featuresDaFU.firstElement()).D1,
			                                                                                                ((Feature)ws.featureDeUsinagem._featuresDaFU.firstElement()).D2,
			                                                                                                ((Feature)ws.featureDeUsinagem._featuresDaFU.firstElement()).L1,
																											50000, 30,7.5);
			}
			for (int i = 0; (ws.operacaoDeUsinagem.ferramentasAcabamentoOpcionais != null) && (i < ws.operacaoDeUsinagem.ferramentasAcabamentoOpcionais.length); i++)
			{
			    // Same pattern for the finishing tools, filling tecnologiasDeUsinagemAcabamento
			    // through the finishing calculation.
			    ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[i]= new DeterminadorDeTecUsinagem("http://bd-server.example").calculaCondicaoDeUsinagem_TorneamentoAcabamento(1,material+"" ,ws.operacaoDeUsinagem.ferramentasAcabamentoOpcionais[i], ((Feature)ws.featureDeUsinagem._featuresDaFU.firstElement()).D1,
			                                                                                                ((Feature)ws.featureDeUsinagem._featuresDaFU.firstElement()).D2,
			                                                                                                ((Feature)ws.featureDeUsinagem._featuresDaFU.firstElement()).L1,
			                                                                                                50000,30, 1000);
			}
			
			fila.removeElementAt(0);
		}//while
		// Reset so that a later iniciaBuscas call can run again for steps queued after this drain.
		procurando = false;
		System.out.println("Terminou a busca");
	}

	public boolean estaNaFila(Workingstep ws)
	{
	    return fila.contains(ws);
	}
	public void iniciaBuscas()
	{
	    //Nao esta procurando
	    if(!procurando)
	    {
	        // Set before draining, so a call to iniciaBuscas made during determinaTecnologias
	        // skips the run instead of starting a second one.
	        procurando = true;
	        determinaTecnologias();
	    }
	}

}
