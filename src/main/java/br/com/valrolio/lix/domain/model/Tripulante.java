/*
 * Holds one tripulante row: its id, an externo_id, a funcao and a nome. Here externo_id is a Long,
 * which TripulanteDao stores in an INTEGER column.
 */
package br.com.valrolio.lix.domain.model;

public class Tripulante {

    private Long id;
    private Long externo_id;
    private String funcao;
    private String nome;

    /**
     * Arguments follow TripulanteDao's column order, so the two Long and the two String parameters
     * must not be swapped.
     */
    public Tripulante(Long id, Long externo_id, String funcao, String nome) {
        this.id = id;
        this.externo_id = externo_id;
        this.funcao = funcao;
        this.nome = nome;
    }

    public Tripulante() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getExterno_id() {
        return externo_id;
    }

    public void setExterno_id(Long externo_id) {
        this.externo_id = externo_id;
    }

    public String getFuncao() {
        return funcao;
    }

    public void setFuncao(String funcao) {
        this.funcao = funcao;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}
