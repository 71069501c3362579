/*
 * Splits a turning profile feature into two parts at axial distance z from its start.
 * dividirFeature2Z dispatches on Tipo to a splitter for each type. The generic and OD splitters
 * return a first part of length z and a second part of length L1 - z. Straight parts keep both
 * diameters, tapered and generic parts interpolate the diameter at z, and concave or convex parts
 * take the diameter from a sampled profile point.
 */
package util;

import features.Feature;
import features.IDConcave;
import features.IDConvex;
import features.IDStraight;
import features.IDTapered;
import features.ODConcave;
import features.ODConvex;
import features.ODStraight;
import features.ODTapered;

import java.util.Vector;

import pontos.Ponto2D;

public class DivisorDeFeature 
{
	public static Feature[] dividirFeature2Z(Feature entrada, double z)
	{
		switch(entrada.Tipo)
		{
			case 0:
					// A generic feature with L1 of zero or less breaks out of the switch without
					// an alert and gets null, which also keeps the slope in dividirNula2Z from
					// dividing by zero.
					if(entrada.L1 > 0.0) return dividirNula2Z(entrada, z); break;
			case 1: return dividirODStraight2Z((ODStraight)entrada, z);
			case 2: return dividirODTapered2Z((ODTapered)entrada, z);
			case 3: return dividirODConcave2Z((ODConcave)entrada, z);
			case 4: return dividirODConvex2Z((ODConvex)entrada, z);
			case 11: return dividirIDStraight2Z((IDStraight)entrada, z);
	        case 12: return dividirIDTapered2Z((IDTapered)entrada, z);
	        case 13: return dividirIDConcave2Z((IDConcave)entrada, z);
	        case 14: return dividirIDConvex2Z((IDConvex)entrada, z);
			
			default: MyMath.alert("DivisorDeFeatures.dividirFeature2Z - Tipo invalido!");
		}
		
		return null;
	}
	
	public static Feature[] dividirNula2Z(Feature entrada, double z)
	{
		// The diameter changes linearly along the length. Example: D1 = 20, D2 = 30, L1 = 10 and z
		// = 4 give a = 1, so f1 runs from 20 to 24 over 4 and f2 runs from 24 to 30 over 6.
		double a = (entrada.D2 - entrada.D1) / entrada.L1;
		
		Feature f1 = new Feature();
		f1.D1 = entrada.D1;
		f1.D2 = entrada.D1 + a*(z);
		f1.L1 = z;
		
		Feature f2 = new Feature();
		f2.D1 = f1.D2;
		// f2 ends at D1 + a*L1, which equals D2 up to floating-point rounding.
		f2.D2 = entrada.D1 + a*(entrada.L1);
		f2.L1 = entrada.L1 - z;
		
		Feature[] saida = {f1, f2};
		
		return saida;
	}
	
	public static ODStraight[] dividirODStraight2Z(ODStraight entrada, double z)
	{		
		ODStraight f1 = new ODStraight();
		f1.D1 = entrada.D1;
		f1.D2 = entrada.D2;
		f1.L1 = z;
		
		ODStraight f2 = new ODStraight();
		f2.D1 = entrada.D1;
		f2.D2 = entrada.D2;
		f2.L1 = entrada.L1 - z;
		
		ODStraight[] saida = {f1, f2};
		
		return saida;
	}
	
	public static ODTapered[] dividirODTapered2Z(ODTapered entrada, double z)
	{
		// Same linear interpolation as in dividirNula2Z, producing ODTapered parts.
		double a = (entrada.D2 - entrada.D1) / entrada.L1;
		
		ODTapered f1 = new ODTapered();
		f1.D1 = entrada.D1;
		f1.D2 = entrada.D1 + a*(z);
		f1.L1 = z;
		
		ODTapered f2 = new ODTapered();
		f2.D1 = f1.D2;
		f2.D2 = entrada.D1 + a*(entrada.L1);
		f2.L1 = entrada.L1 - z;
		
		ODTapered[] saida = {f1, f2};
		
		return saida;
	}	

	public static Feature[] dividirODConcave2Z(ODConcave entrada, double z)
	{
		// Procurar o ponto na distancia z procurada
		Vector pontos1 = GeradorDePontos.getPontosPerfilODConcave(entrada, 0.0);
		Ponto2D pTmp = null;
		Ponto2D pDivisao = null;
		// Takes the first sampled profile point whose z reaches the split distance, so the split
		// diameter is that point's x and may lie slightly past z. If no point reaches z, pDivisao
		// stays null and reading its x throws NullPointerException.
		for(int i=0; i<pontos1.size(); i++)
		{
			pTmp = (Ponto2D) pontos1.elementAt(i);
			if(pTmp.z >= z)
			{
				pDivisao = pTmp;
				break;
			}
		}
		
		ODConcave f1 = new ODConcave();
		f1.D1 = entrada.D1;
		f1.D2 = pDivisao.x;
		f1.L1 = z;
		// Both halves keep the original radius R.
		f1.R = entrada.R;
		
		ODConcave f2 = new ODConcave();
		f2.D1 = pDivisao.x;
		f2.D2 = entrada.D2;
		f2.L1 = entrada.L1 - z;
		f2.R = entrada.R;
		
		ODConcave[] saida = {f1, f2};
		
		return saida;
	}
	
	public static ODConvex[] dividirODConvex2Z(ODConvex entrada, double z)
	{
		// Procurar o ponto na distancia z procurada
		Vector pontos1 = GeradorDePontos.getPontosPerfilODConvex(entrada, 0.0);
		Ponto2D pTmp = null;
		Ponto2D pDivisao = null;
		// Same search as in dividirODConcave2Z, with the same null outcome when no point reaches
		// z.
		for(int i=0; i<pontos1.size(); i++)
		{
			pTmp = (Ponto2D) pontos1.elementAt(i);
			if(pTmp.z >= z)
			{
				pDivisao = pTmp;
				break;
			}
		}
		
		ODConvex f1 = new ODConvex();
		f1.D1 = entrada.D1;
		f1.D2 = pDivisao.x;
		f1.L1 = z;
		f1.R = entrada.R;
		
		ODConvex f2 = new ODConvex();
		f2.D1 = pDivisao.x;
		f2.D2 = entrada.D2;
		f2.L1 = entrada.L1 - z;
		f2.R = entrada.R;
		
		ODConvex[] saida = {f1, f2};
		
		return saida;
	}
	
	public static Feature[] dividirIDStraight2Z(IDStraight entrada, double z)
	{
		return new Feature[2];
	}
	public static Feature[] dividirIDTapered2Z(IDTapered entrada, double z)
	{
		return new Feature[2];
	}
	public static Feature[] dividirIDConcave2Z(IDConcave entrada, double z)
	{
		return new Feature[2];
	}
	
	public static Feature[] dividirIDConvex2Z(IDConvex entrada, double z)
	{
		return new Feature[2];
	}
}
