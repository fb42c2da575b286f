/*
 * Plain mutable data holder with two ids, a circuit id, a latordem/lonordem position, a numero,
 * two flags and a servico string. The full constructor sets every field, while the no-argument
 * constructor leaves the object references null, the numbers 0 and the flags false.
 */
package br.com.valrolio.lix.domain.model;

public class Sequencial {

    private Long id;
    private Long sequencial_id;
    private Long circuitoId;
    private double latordem;
    private double lonordem;
    private int numero;
    private boolean percorrido;
    private boolean coletaInformada;
    private String servico;

    /**
     * Arguments follow field order; latordem and lonordem are both double, so swapping them still
     * compiles.
     */
    public Sequencial(Long id, Long sequencial_id, Long circuitoId, double latordem, double lonordem, int numero, boolean percorrido, boolean coletaInformada, String servico) {
        this.id = id;
        this.sequencial_id = sequencial_id;
        this.circuitoId = circuitoId;
        this.latordem = latordem;
        this.lonordem = lonordem;
        this.numero = numero;
        this.percorrido = percorrido;
        this.coletaInformada = coletaInformada;
        this.servico = servico;
    }

    /**
     * Needed by SequencialComServico, whose constructors call this one implicitly.
     */
    public Sequencial() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSequencial_id() {
        return sequencial_id;
    }

    public void setSequencial_id(Long sequencial_id) {
        this.sequencial_id = sequencial_id;
    }

    public Long getCircuitoId() {
        return circuitoId;
    }

    public void setCircuitoId(Long circuitoId) {
        this.circuitoId = circuitoId;
    }

    public double getLatordem() {
        return latordem;
    }

    public void setLatordem(double latordem) {
        this.latordem = latordem;
    }

    public double getLonordem() {
        return lonordem;
    }

    public void setLonordem(double lonordem) {
        this.lonordem = lonordem;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public boolean getPercorrido() {
        return percorrido;
    }

    public void setPercorrido(boolean percorrido) {
        this.percorrido = percorrido;
    }

    public boolean getColetaInformada() {
        return coletaInformada;
    }

    public void setColetaInformada(boolean coletaInformada) {
        this.coletaInformada = coletaInformada;
    }

    /**
     * SequencialComServico overrides this accessor and setServico with its own field, so on such
     * an object these calls never touch the servico field declared here.
     */
    public String getServico() {
        return servico;
    }

    public void setServico(String servico) {
        this.servico = servico;
    }
}
