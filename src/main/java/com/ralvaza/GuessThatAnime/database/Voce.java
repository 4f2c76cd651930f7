/*
 * Carries one entry as a plain holder with public fields, filled by one of four constructors that
 * each set a different subset. Fields a constructor skips keep Java defaults: 0 for ints and null
 * for strings.
 */
package com.ralvaza.GuessThatAnime.database;

public class Voce {

    public int id, padre;
    public String chiave;
    public String tipo;
    public int idWiki;
    public String voce;
    public int preferito;

    public String immagine_testo;
    public String descrizione;

    public int immagine;

    /**
     * Sets only id, voce, preferito and idWiki. padre, chiave, tipo, immagine_testo, descrizione
     * and immagine stay at their defaults.
     */
    public Voce(int id, String voce, int preferito, int idWiki) {
        this.id = id;
        this.voce = voce;
        this.preferito    = preferito;
        this.idWiki     = idWiki;
    }

    public Voce(int id, int padre, String chiave, String tipo, int idWiki) {
        this.id             = id;
        this.padre          = padre;
        this.chiave         = chiave;
        this.tipo           = tipo;
        this.idWiki         = idWiki;
    }

    /**
     * Matches the next constructor except that it takes no int immagine, so that field stays 0.
     */
    public Voce(int id, String voce, String immagine_testo, String descrizione, int preferito, int padre) {
        this.id             = id;
        this.voce           = voce;
        this.immagine_testo = immagine_testo;
        this.descrizione    = descrizione;
        this.preferito    = preferito;
        this.padre = padre;
    }

    public Voce(int id, String voce, String immagine_testo, String descrizione, int immagine, int preferito, int padre) {
        this.id             = id;
        this.voce           = voce;
        this.immagine_testo = immagine_testo;
        this.descrizione    = descrizione;
        this.immagine       = immagine;
        this.preferito      = preferito;
        this.padre          = padre;

    }

}
