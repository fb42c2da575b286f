/*
 * Six proximity choices whose spinner value matches declaration order 0 to 5. Each label is the
 * metros value followed by "m", so M50 has label "50m" and metros 50.
 */
package br.com.valrolio.lix.domain.model;

public enum Proximidade {
    M10(0, "10m", 10),
    M20(1, "20m",20),
    M30(2, "30m",30),
    M50(3, "50m",50),
    M100(4, "100m",100),
    M500(5, "500m",500);

    private int metros;
    private int spinner;
    private String descicao;

    Proximidade(int spinner, String descricao, int metros){
        this.metros = metros;
        this.spinner = spinner;
        this.descicao = descricao;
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

}
