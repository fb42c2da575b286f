/*
 * Read-only holder for one segment of a circuit: origin and destination vertex labels, a text
 * label, two coordinate points paired by suffix (latp1 with lonp1, latp2 with lonp2), one flag per
 * suffix, an integer distance and a service label. It has no setters or constructor, so only
 * reflection can fill the private fields. That ties their names to whatever mapping fills them.
 */
package br.com.valrolio.lix.domain.source.local.response;

public class PercursoResponse {

    private Long circuitoId;
    private String verticeOrigem;
    private String verticeDestino;
    private String logradouro;
    private double latp1;
    private double latp2;
    private double lonp1;
    private double lonp2;
    private boolean percorrido1;
    private boolean percorrido2;
    private int distancia;
    private String servico;

    public Long getCircuitoId() {
        return circuitoId;
    }

    public String getVerticeOrigem() {
        return verticeOrigem;
    }

    public String getVerticeDestino() {
        return verticeDestino;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public double getLatp1() {
        return latp1;
    }

    public double getLatp2() {
        return latp2;
    }

    public double getLonp1() {
        return lonp1;
    }

    public double getLonp2() {
        return lonp2;
    }

    public boolean getPercorrido1() {
        return percorrido1;
    }

    public boolean getPercorrido2() {
        return percorrido2;
    }

    public int getDistancia() {
        return distancia;
    }

    public String getServico() {
        return servico;
    }
}
