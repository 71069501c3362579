package util;

/**
 * Gera todas as combinacoes de r elementos entre 0 e n-1, cada uma em ordem
 * crescente, em ordem lexicografica. Nenhuma quando r > n.
 */
public class GeradorDeCombinacao
{
	private int n;
	private int[] atual;
	private boolean temMais;

	public GeradorDeCombinacao(int n, int r)
	{
		this.n = n;
		atual = new int[r];
		for(int i=0; i<r; i++)
			atual[i] = i;
		temMais = r <= n;
	}

	public boolean hasMore()
	{
		return temMais;
	}

	public int[] getNext()
	{
		// The combination is copied before advancing, so the first call returns 0..r-1.
		int[] saida = atual.clone();
		int r = atual.length;
		int i = r - 1;
		// Slot i can reach at most n-r+i; with n=5, r=3, {1,3,4} becomes {2,3,4}.
		while(i >= 0 && atual[i] == n - r + i)
			i--;
		if(i < 0)
			temMais = false;
		else
		{
			atual[i]++;
			for(int j=i+1; j<r; j++)
				atual[j] = atual[j-1] + 1;
		}
		return saida;
	}
}
