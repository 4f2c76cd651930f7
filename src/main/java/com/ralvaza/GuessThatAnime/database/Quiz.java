/*
 * Holds one quiz entry as a mutable record: an id, Italian and English names plus a display name,
 * an image string, a level id, two int flags, and a hint level with three hint strings. The
 * constructor converts all three names to uppercase with spaces turned into hyphens. Every setter
 * stores its argument unchanged, so names set later skip that conversion.
 */
package com.ralvaza.GuessThatAnime.database;

public class Quiz {

    private int idQuiz;
    private String nome, nome_it, nome_en, immagine;
    private int idLivello, risposto, bloccato;
    /**
     * These are package-private, unlike the fields above, so classes in the same package can read
     * and write the hint level and hint texts without the accessors.
     */
    int livelloSuggerimento;
    String suggerimento1, suggerimento2, suggerimento3;

    public int getLivelloSuggerimento() {
        return livelloSuggerimento;
    }

    public void setLivelloSuggerimento(int livelloSuggerimento) {
        this.livelloSuggerimento = livelloSuggerimento;
    }

    public String getSuggerimento1() {
        return suggerimento1;
    }

    public void setSuggerimento1(String suggerimento1) {
        this.suggerimento1 = suggerimento1;
    }

    public String getSuggerimento2() {
        return suggerimento2;
    }

    public void setSuggerimento2(String suggerimento2) {
        this.suggerimento2 = suggerimento2;
    }

    public String getSuggerimento3() {
        return suggerimento3;
    }

    public void setSuggerimento3(String suggerimento3) {
        this.suggerimento3 = suggerimento3;
    }

    /**
     * A null nome_it or nome_en throws a NullPointerException from toUpperCase. The image and hint
     * strings are stored as given, null included.
     */
    public Quiz(int idQuiz, String nome_it, String nome_en, String immagine, int idLivello, int risposto, int bloccato, int livelloSuggerimento, String suggerimento1, String suggerimento2, String suggerimento3) {
        this.idQuiz = idQuiz;
        // The display name comes from nome_it, not from its own argument. For example, "one piece"
        // becomes "ONE-PIECE". Only literal spaces are replaced, not tabs or other whitespace.
        this.nome = nome_it.toUpperCase().replace(" ", "-").toUpperCase();
        this.nome_it = nome_it.toUpperCase().replace(" ", "-").toUpperCase();
        this.nome_en = nome_en.toUpperCase().replace(" ", "-").toUpperCase();
        this.immagine = immagine;
        this.idLivello = idLivello;
        this.risposto   = risposto;
        this.bloccato   = bloccato;
        this.livelloSuggerimento = livelloSuggerimento;
        this.suggerimento1 = suggerimento1;
        this.suggerimento2 = suggerimento2;
        this.suggerimento3 = suggerimento3;
    }

    public String getNome_it() {
        return nome_it;
    }

    /**
     * Stores the value as is, without the uppercase and hyphen conversion the constructor applies,
     * and leaves nome unchanged.
     */
    public void setNome_it(String nome_it) {
        this.nome_it = nome_it;
    }

    public String getNome_en() {
        return nome_en;
    }

    public void setNome_en(String nome_en) {
        this.nome_en = nome_en;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getImmagine() {
        return immagine;
    }

    public void setImmagine(String immagine) {
        this.immagine = immagine;
    }

    public int getIdLivello() {
        return idLivello;
    }

    public void setIdLivello(int idLivello) {
        this.idLivello = idLivello;
    }

    public int getRisposto() {
        return risposto;
    }

    public void setRisposto(int risposto) {
        this.risposto = risposto;
    }

    public int getBloccato() {
        return bloccato;
    }

    public void setBloccato(int bloccato) {
        this.bloccato = bloccato;
    }

    public int getIdQuiz() {
        return idQuiz;
    }

    public void setIdQuiz(int idQuiz) {
        this.idQuiz = idQuiz;
    }

}
