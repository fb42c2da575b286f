/*
 * Holds a name and a list of Cidade entries; getCidades returns the stored list itself, so changes
 * made through it alter this object, and the list is null until set.
 */
package br.com.valrolio.lix.domain.model;

import java.util.ArrayList;

public class Empresa {

    private String nome;
    private ArrayList<Cidade> cidades;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public ArrayList<Cidade> getCidades() {
        return cidades;
    }

    public void setCidades(ArrayList<Cidade> cidades) {
        this.cidades = cidades;
    }

    // Shown by the settings spinner
    @Override
    public String toString() {
        return nome;
    }
}
