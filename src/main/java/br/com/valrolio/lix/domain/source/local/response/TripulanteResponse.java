/*
 * Read-only record of an external id, a role label and a name; with no setters, only reflection
 * fills it.
 */
package br.com.valrolio.lix.domain.source.local.response;

public class TripulanteResponse {

    private Long externo_id;
    private String funcao;
    private String nome;

    public Long getExterno_id() {
        return externo_id;
    }

    public String getFuncao() {
        return funcao;
    }

    public String getNome() {
        return nome;
    }
}
