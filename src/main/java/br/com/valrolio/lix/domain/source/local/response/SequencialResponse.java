/*
 * Read-only record of one numbered point of a circuit: its id, the circuit id, one
 * latitude/longitude pair, an order number, a boolean flag and a service label. With no setters,
 * only reflection fills the fields.
 */
package br.com.valrolio.lix.domain.source.local.response;

public class SequencialResponse {

    private Long id;
    private Long circuitoId;
    private double latordem;
    private double lonordem;
    private int numero;
    private boolean percorrido;
    private String servico;

    public Long getId() {
        return id;
    }

    public Long getCircuitoId() {
        return circuitoId;
    }

    public double getLatordem() {
        return latordem;
    }

    public double getLonordem() {
        return lonordem;
    }

    public int getNumero() {
        return numero;
    }

    public boolean getPercorrido() {
        return percorrido;
    }

    public String getServico() {
        return servico;
    }
}
