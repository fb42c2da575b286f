/*
 * Holds a sector's id, external id, route id and its circuits. The circuit list starts empty, so
 * getCircuitos returns a list, not null, until setCircuitos replaces it.
 */
package br.com.valrolio.lix.domain.source.local.response;

import java.util.ArrayList;
import java.util.List;

public class SetorResponse {

    private Long id;
    private String externo_id;
    private Long rota_id;
    private List<CircuitoResponse> circuitos = new ArrayList<>();

    public String getExterno_id() {
        return externo_id;
    }

    public void setExterno_id(String externo_id) {
        this.externo_id = externo_id;
    }

    public Long getRota_id() {
        return rota_id;
    }

    public void setRota_id(Long rota_id) {
        this.rota_id = rota_id;
    }

    public List<CircuitoResponse> getCircuitos() {
        return circuitos;
    }

    public void setCircuitos(List<CircuitoResponse> circuitos) {
        this.circuitos = circuitos;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * A second accessor pair over the same externo_id field, so a value set through either pair is
     * read back by both.
     */
    public String getId_externo() {
        return externo_id;
    }

    public void setId_externo(String id_externo) {
        this.externo_id = id_externo;
    }
}
