/*
 * A fixed set of six service kinds. Each one's getValor text equals its constant name, for example
 * FEIRA gives "FEIRA".
 */
package br.com.valrolio.lix.domain.model;

public enum Servico {
    COLETA("COLETA"),
    COLETA_MANUAL("COLETA_MANUAL"),
    ESPECIAL("ESPECIAL"),
    FEIRA("FEIRA"),
    COLETA_CONTEINER("COLETA_CONTEINER"),
    PUXADA("PUXADA");

    private String valor;

    Servico(String valor) {
        this.valor = valor;
    }

    public String getValor() {
        return valor;
    }
}
