/*
 * Immutable pair of a display name and a webservice string, both fixed by the constructor;
 * toString yields the name alone.
 */
package br.com.valrolio.lix.domain.model;

public class Cidade {

    private String nome;
    private String webservice;

    public Cidade(String nome, String webservice) {
        this.nome = nome;
        this.webservice = webservice;
    }

    public String getNome() {
        return nome;
    }

    public String getWebservice() {
        return webservice;
    }

    // Shown by the settings spinner
    @Override
    public String toString() {
        return nome;
    }
}
