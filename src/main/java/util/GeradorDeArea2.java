/*
 * Computes the same pair of areas as GeradorDeArea through smaller steps. getArea takes the
 * finished profile from GeradorDePontos.getPontosPerfilFU and the bounding line from
 * getDelimitacaoMaxima. It then builds the offset profile with getPerfilSobreMaterial, which adds
 * its own end points and clamps them to the line, and integrates all three polylines with
 * getAreaSobPontos. Diameters and length come from the first, last and all features of the unit.
 */
package util;

import features.Feature;

import java.util.Vector;

import pontos.Ponto2D;

import welnetor.FeatureDeUsinagem;

public class GeradorDeArea2
{	
	/**
	 * The order here is deltaZ then deltaX, the reverse of GeradorDeArea.getArea; a null profile
	 * returns {0, 0}.
	 */
	public static double[] getArea(FeatureDeUsinagem fuEntrada, double deltaZ, double deltaX)
	{
		double[] saida={0D,0D};
	
		Vector perfilOriginal=GeradorDePontos.getPontosPerfilFU(fuEntrada);
		if(perfilOriginal==null) return saida;
		Ponto2D[] pontosUltimaLinha=getDelimitacaoMaxima(fuEntrada);
	
		Vector perfilSobreMaterial=getPerfilSobreMaterial(fuEntrada.tipo,perfilOriginal,pontosUltimaLinha,deltaZ,deltaX);
	
		Vector linhaMaxima=new Vector();
		linhaMaxima.add(pontosUltimaLinha[0]);
		linhaMaxima.add(pontosUltimaLinha[1]);
		double area1=getAreaSobPontos(linhaMaxima,"LM");
		double area2=getAreaSobPontos(perfilOriginal,"ORIGINAL");
		double area3=getAreaSobPontos(perfilSobreMaterial,"SOBRE");		
		
		// Only FACE, BLOCO_EXTERNO, GROOVECOMPLEXO_EXTERNO and SPLINE_EXTERNA set results; any
		// other type returns zeros.
		switch(fuEntrada.tipo)
		{
			case FeatureDeUsinagem.FACE:
			saida[0]=area1-area3;
			saida[1]=area3;
			break;
			case FeatureDeUsinagem.BLOCO_EXTERNO:
			saida[0]=area1-area3;
			saida[1]=area3-area2;
			break;			
			case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO:
			saida[0]=area1-area3;
			saida[1]=area3-area2;
			break;			
			case FeatureDeUsinagem.SPLINE_EXTERNA:
			saida[0]=area1-area3;
			saida[1]=area3-area2;
			break;			
		}
		
		return saida;
	}	

	/**
	 * Same trapezoid sum as GeradorDeArea.getAreaSobPontos without printing; texto is not used,
	 * and fewer than two points give 0.
	 */
	public static double getAreaSobPontos(Vector entrada, String texto)
	{
		double saida=0;
		for(int i=0;i<entrada.size()-1;i++)
		{
			Ponto2D p1=(Ponto2D)entrada.elementAt(i);
			Ponto2D p2=(Ponto2D)entrada.elementAt(i+1);
			saida+=((p1.x+p2.x)/2)*(p2.z-p1.z);
		}
		return saida;
	}
	
	

	public static double getD1FU(FeatureDeUsinagem fuEntrada)
	{
		Vector features1=fuEntrada._featuresDaFU;
		double saida=0;
		Feature fTmp=(Feature)features1.firstElement();
		saida=fTmp.D1;
		return saida;
	}
	
	public static double getD2FU(FeatureDeUsinagem fuEntrada)
	{
		Vector features1=fuEntrada._featuresDaFU;
		double saida=0;
		Feature fTmp=(Feature)features1.lastElement();
		saida=fTmp.D2;
		return saida;
	}
	
	/**
	 * Works like GeradorDeArea.getPontosRetaMaxima, but FACE runs from origem.z-L1 up to origem.z,
	 * and there is no GROOVECOMPLEXO_INTERNO case, so that type returns two nulls.
	 */
	public static Ponto2D[] getDelimitacaoMaxima(FeatureDeUsinagem fuEntrada)
	{
		Ponto2D[] saida={new Ponto2D(),new Ponto2D()};
		Ponto2D p1=null;
		Ponto2D p2=null;
		
		/* Obtenção de alguns dados básicos
		 *
		 */
		double D1=getD1FU(fuEntrada);
		double D2=getD2FU(fuEntrada);
		double L1=getL1FU(fuEntrada);
		
		switch(fuEntrada.tipo)	
		{
			case FeatureDeUsinagem.FACE:
			p1=new Ponto2D(D2/2,fuEntrada.origem.z-L1);
			p2=new Ponto2D(D2/2,fuEntrada.origem.z);
			break;
			case FeatureDeUsinagem.BLOCO_EXTERNO:
			p1=new Ponto2D(D2/2,fuEntrada.origem.z);
			p2=new Ponto2D(D2/2,fuEntrada.origem.z+L1);
			break;
			case FeatureDeUsinagem.BLOCO_INTERNO:
			p1=new Ponto2D(D2/2,fuEntrada.origem.z);
			p2=new Ponto2D(D2/2,fuEntrada.origem.z-L1);
			break;
			case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO:
			p1=new Ponto2D(D1/2,fuEntrada.origem.z);
			p2=new Ponto2D(D2/2,fuEntrada.origem.z+L1);
			break;
			case FeatureDeUsinagem.SPLINE_EXTERNA:
			p1=new Ponto2D(D2,fuEntrada.origem.z);
			p2=new Ponto2D(D2,fuEntrada.origem.z+L1);
		}
		saida[0]=p1;
		saida[1]=p2;
		return saida;
	}

	/**
	 * Sums L1 over every feature; 0 when the list is empty.
	 */
	public static double getL1FU(FeatureDeUsinagem fuEntrada)
	{
		Vector features1=fuEntrada._featuresDaFU;
		double saida=0;
		for(int i=0;i<features1.size();i++)
		{
			Feature fTmp=(Feature)features1.elementAt(i);
			saida+=fTmp.L1;
		}
		return saida;
	}
	
	/**
	 * Returns a new profile whose ends are shifted only in x and whose inner points are shifted in
	 * x by local*deltaX and in z by sentido*deltaZ. The points are then clamped to the bounding
	 * line's z range and x side.
	 */
	public static Vector getPerfilSobreMaterial(int tipoFU, Vector perfilOriginal, Ponto2D[] pontosUltimaLinha, double deltaZ, double deltaX)
	{
		Vector saida=new Vector();
		int sentido=0;
		int local=0;
		if(tipoFU==FeatureDeUsinagem.BLOCO_EXTERNO||
		   tipoFU==FeatureDeUsinagem.FACE||
		   tipoFU==FeatureDeUsinagem.GROOVE_EXTERNO||
		   tipoFU==FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO||
		   tipoFU==FeatureDeUsinagem.SPLINE_EXTERNA)
		{
			local=1;
		}
		else
		{
			local=-1;
		}		
		
		Vector perfilIntermediario=CopiadorDePontos.copiarVetorDePonto2D(perfilOriginal);
		for(int i=0;i<perfilIntermediario.size();i++)
		{
			Ponto2D pTmp=(Ponto2D)perfilIntermediario.elementAt(i);
			
			/* Ponto inicial deslocado apenas em X
			 *
			 */
			if(i==0)
			{
				Ponto2D inicio=CopiadorDePontos.copiarPonto(pTmp);
				inicio.x+=local*deltaX;
				saida.add(inicio);
			}
			
			if(i!=perfilIntermediario.size()-1)
			{
				Ponto2D pTmp2=(Ponto2D)perfilIntermediario.elementAt(i+1);
				// Same rule as GeradorDeArea: -1 when x rises to the next point, +1 when it falls,
				// unchanged when equal, starting from 0.
				if(pTmp2.x>pTmp.x)
				{
					sentido=-1;
				}
				else if(pTmp2.x<pTmp.x)
				{
					sentido=1;
				}
			
				Ponto2D pTmp3=CopiadorDePontos.copiarPonto(pTmp);
				pTmp3.z+=sentido*deltaZ;
				pTmp3.x+=local*deltaX;
				saida.add(pTmp3);
			}
			
			/* Ponto final deslocado apenas em X
			 *
			 */
			if(i==perfilIntermediario.size()-1)
			{
				Ponto2D fim=CopiadorDePontos.copiarPonto(pTmp);
				fim.x+=local*deltaX;
				saida.add(fim);
			}			
		}

		/* Limitação dos pontos pela linha máxima
		 *
		 */
		double zMinimo=pontosUltimaLinha[0].z;
	    double zMaximo=pontosUltimaLinha[1].z;
		for(int i=0;i<saida.size();i++)
		{
			Ponto2D pTmp=(Ponto2D)saida.elementAt(i);
			if(pTmp.z<zMinimo)
			{
				pTmp.z=zMinimo;
			}
			else if(pTmp.z>zMaximo)
			{
				pTmp.z=zMaximo;
			}
		}		
		
		// Equal end z skips the slope, which avoids division by zero; otherwise x is held at or
		// below the line when local=1 and at or above it when local=-1.
		if(pontosUltimaLinha[0].z!=pontosUltimaLinha[1].z)
		{
			double a=(pontosUltimaLinha[1].x-pontosUltimaLinha[0].x)/(pontosUltimaLinha[1].z-pontosUltimaLinha[0].z);
			for(int i=0;i<saida.size();i++)
			{
				Ponto2D pTmp=(Ponto2D)saida.elementAt(i);
				double X=a*(pTmp.z-pontosUltimaLinha[0].z)+pontosUltimaLinha[0].x;
				if(local==1)
				{
					if(pTmp.x>X)
					{
						pTmp.x=X;
					}
				}
				else if(local==-1)
				{
					if(pTmp.x<X)
					{
						pTmp.x=X;						
					}
				}
			}
			return saida;
		}
		else
		{
			return saida;
		}
	}
}
