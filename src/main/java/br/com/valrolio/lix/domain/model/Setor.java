/*
 * Holds one SETOR row: an id, an externo_id kept as text, and a rota_id. Its Circuito list is read
 * on first request from the DaoSession that MyApplication provides, matching CircuitoDao's SetorId
 * to this id.
 */
package br.com.valrolio.lix.domain.model;

import br.com.valrolio.lix.aplication.MyApplication;

import java.util.List;

public class Setor {

    private Long id;
    private String externo_id;
    private Long rota_id;
    private List<Circuito> circuitos;

    public Setor(Long id, String externo_id, Long rota_id) {
        this.id = id;
        this.externo_id = externo_id;
        this.rota_id = rota_id;
    }

    public Setor() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    // Not set: read from the database by the setor's id, then kept
    public List<Circuito> getCircuitos() {
        // Both conditions must hold: a setor with a null id returns null and never queries. An
        // empty result is an empty list, not null, so it is kept and not queried again.
        if (circuitos == null && id != null) {
            circuitos = MyApplication.getDaoSession().getCircuitoDao().queryBuilder()
                    .where(CircuitoDao.Properties.SetorId.eq(id)).list();
        }
        return circuitos;
    }

    /**
     * Replaces the kept list, so a later getCircuitos returns this value. Passing null makes the
     * next call query again.
     */
    public void setCircuitos(List<Circuito> circuitos) {
        this.circuitos = circuitos;
    }
}
