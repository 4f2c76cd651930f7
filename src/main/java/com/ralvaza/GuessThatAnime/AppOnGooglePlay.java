/*
 * Holds the data for one listed app: a name, a link, an icon string, a version code and an order
 * number, each with a plain getter and setter.
 */
package com.ralvaza.GuessThatAnime;

public class AppOnGooglePlay { 
	    
		private String nome;
		private String link;
		private String icona; 
		private int versionCode;
		private int orderNumber;
		
	    /**
	     * Stores each argument exactly as given, with no null, empty or range checks, so callers
	     * must supply valid values themselves.
	     */
	    public AppOnGooglePlay(String nome, String link, String icona,int versionCode,int orderNumber)
		{
			this.nome = nome;
			this.link = link;
			this.icona = icona;
			this.versionCode = versionCode;
			this.orderNumber = orderNumber;
		}

		public int getVersionCode()
		{
			return versionCode;
		}

		public void setVersionCode(int versionCode)
		{
			this.versionCode = versionCode;
		}
		
		public int getOrderNumber()
		{
			return orderNumber;
		}

		public void setOrderNumber(int orderNumber)
		{
			this.orderNumber = orderNumber;
		}

		public String getNome()
		{
			return nome;
		}

		public void setNome(String nome)
		{
			this.nome = nome;
		}

		public String getLink()
		{
			return link;
		}

		public void setLink(String link)
		{
			this.link = link;
		}

		public String getIcona()
		{
			return icona;
		}

		public void setIcona(String icona)
		{
			this.icona = icona;
		}
		
		
}
