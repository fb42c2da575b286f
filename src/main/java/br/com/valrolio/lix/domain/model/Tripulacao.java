/*
 * Records a tripulacao row that joins a circuito_id, setor_id, motorista_id and tripulante_id
 * under its own id, along with a date kept as text. Every field is an object type, so any of them
 * may be null, and TripulacaoDao stores null as SQL NULL.
 */
package br.com.valrolio.lix.domain.model;

public class Tripulacao {

    private Long id;
    private Long circuito_id;
    private Long setor_id;
    private Long motorista_id;
    private Long tripulante_id;
    private String data;

    /**
     * The parameter order matches the column order TripulacaoDao reads in. Five parameters are
     * Long, so swapping two of them still compiles but fills the wrong fields.
     */
    public Tripulacao(Long id, Long circuito_id, Long setor_id, Long motorista_id, Long tripulante_id, String data) {
        this.id = id;
        this.circuito_id = circuito_id;
        this.setor_id = setor_id;
        this.motorista_id = motorista_id;
        this.tripulante_id = tripulante_id;
        this.data = data;
    }

    /**
     * Leaves every field null until the setters or TripulacaoDao's in-place readEntity fill them.
     */
    public Tripulacao() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCircuito_id() {
        return circuito_id;
    }

    public void setCircuito_id(Long circuito_id) {
        this.circuito_id = circuito_id;
    }

    public Long getSetor_id() {
        return setor_id;
    }

    public void setSetor_id(Long setor_id) {
        this.setor_id = setor_id;
    }

    public Long getMotorista_id() {
        return motorista_id;
    }

    public void setMotorista_id(Long motorista_id) {
        this.motorista_id = motorista_id;
    }

    public Long getTripulante_id() {
        return tripulante_id;
    }

    public void setTripulante_id(Long tripulante_id) {
        this.tripulante_id = tripulante_id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
