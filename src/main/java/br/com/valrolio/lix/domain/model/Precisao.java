/*
 * Four accuracy levels, each with a spinner position, a label, a metros value and an intervalo
 * value. spinner matches declaration order 0 to 3, and both metros and intervalo increase from
 * ALTISSIMA to BAIXA.
 */
package br.com.valrolio.lix.domain.model;

public enum Precisao {
    ALTISSIMA(0, "Altíssima", 5, 1000L),
    ALTA(1, "Alta", 10, 3000L),
    MEDIA(2,"Média", 20, 6000L),
    BAIXA(3,"Baixa", 40, 8000L);

    private int metros;
    private int spinner;
    private String descicao;
    private Long intervalo;

    Precisao(int spinner, String descricao, int metros, Long intervalo){
        this.metros = metros;
        this.spinner = spinner;
        this.descicao = descricao;
        this.intervalo = intervalo;
    }

    public int getMetros() {
        return metros;
    }

    public int getSpinner() {
        return spinner;
    }

    public String getDescicao() {
        return descicao;
    }

    public Long getIntervalo() {
        return intervalo;
    }

}
