/*
 * Fixed set of vehicle-data collection origins, each with a display title and a code. The static
 * map, filled once at class load, lets getEnumPorTitulo turn a title back into its constant.
 */
package br.com.valrolio.lix.domain.model;

import java.util.HashMap;
import java.util.Map;

public enum OrigemColetaDadosVeiculo {
    INICIO_COLETA("Início Coleta", "INICIO COLETA"),
    FIM_COLETA("Fim Coleta", "FIM COLETA"),
    ATERRO("Aterro", "ATERRO"),
    GARAGEM("Garagem", "GARAGEM");

    private String titulo;
    private String codigo;

    private static final Map<String, OrigemColetaDadosVeiculo> enumTipo = new HashMap<>();

    static {
        for (OrigemColetaDadosVeiculo d : values()) {
            enumTipo.put(d.getTitulo(), d);
        }
    }

    OrigemColetaDadosVeiculo(String titulo, String codigo) {
        this.titulo = titulo;
        this.codigo = codigo;
    }

    /**
     * Matches the exact title only: "Início Coleta" finds INICIO_COLETA, but the code "INICIO
     * COLETA" or any other unknown string returns null.
     */
    public static OrigemColetaDadosVeiculo getEnumPorTitulo(String abbreviation) {
        return enumTipo.get(abbreviation);
    }

    public String getCodigo() {
        return codigo;
    }

    public String getTitulo() {
        return titulo;
    }
}
