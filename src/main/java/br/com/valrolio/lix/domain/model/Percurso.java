/*
 * Mutable record holding a Long id, the circuitoId it refers to, verticeOrigem and verticeDestino
 * strings, two coordinate pairs, logradouro and servico strings, an int distancia and two flags,
 * percorrido1 and percorrido2. Circuito.getPercursos obtains its list of these by passing its own
 * id to PercursoDataRepository.
 */
package br.com.valrolio.lix.domain.model;

public class Percurso {

    private Long id;
    /**
     * Both ids are boxed and may be null; nothing here checks that circuitoId matches an existing
     * Circuito.
     */
    private Long circuitoId;
    private String verticeOrigem;
    /**
     * Declared as both latitudes then both longitudes rather than as pairs; the suffixes 1 and 2
     * tie latp1 to lonp1 and latp2 to lonp2.
     */
    private double latp1;
    private double latp2;
    private double lonp1;
    private double lonp2;
    private String verticeDestino;
    private String logradouro;
    private String servico;
    /**
     * Plain int with no unit conversion; defaults to 0.
     */
    private int distancia;
    /**
     * Two independent flags, default false, each changed only through its own setter.
     */
    private boolean percorrido1;
    private boolean percorrido2;

    /**
     * Argument order is latp1, latp2, lonp1, lonp2, not latitude/longitude pairs; passing (lat1,
     * lon1, lat2, lon2) compiles but silently swaps coordinates.
     */
    public Percurso(Long id, Long circuitoId, String verticeOrigem, double latp1, double latp2, double lonp1, double lonp2, String verticeDestino, String logradouro, String servico, int distancia, boolean percorrido1, boolean percorrido2) {
        this.id = id;
        this.circuitoId = circuitoId;
        this.verticeOrigem = verticeOrigem;
        this.latp1 = latp1;
        this.latp2 = latp2;
        this.lonp1 = lonp1;
        this.lonp2 = lonp2;
        this.verticeDestino = verticeDestino;
        this.logradouro = logradouro;
        this.servico = servico;
        this.distancia = distancia;
        this.percorrido1 = percorrido1;
        this.percorrido2 = percorrido2;
    }

    public Percurso() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCircuitoId() {
        return circuitoId;
    }

    public void setCircuitoId(Long circuitoId) {
        this.circuitoId = circuitoId;
    }

    public String getVerticeOrigem() {
        return verticeOrigem;
    }

    public void setVerticeOrigem(String verticeOrigem) {
        this.verticeOrigem = verticeOrigem;
    }

    public double getLatp1() {
        return latp1;
    }

    public void setLatp1(double latp1) {
        this.latp1 = latp1;
    }

    public double getLatp2() {
        return latp2;
    }

    public void setLatp2(double latp2) {
        this.latp2 = latp2;
    }

    public double getLonp1() {
        return lonp1;
    }

    public void setLonp1(double lonp1) {
        this.lonp1 = lonp1;
    }

    public double getLonp2() {
        return lonp2;
    }

    public void setLonp2(double lonp2) {
        this.lonp2 = lonp2;
    }

    public String getVerticeDestino() {
        return verticeDestino;
    }

    public void setVerticeDestino(String verticeDestino) {
        this.verticeDestino = verticeDestino;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public String getServico() {
        return servico;
    }

    public void setServico(String servico) {
        this.servico = servico;
    }

    public int getDistancia() {
        return distancia;
    }

    public void setDistancia(int distancia) {
        this.distancia = distancia;
    }

    public boolean getPercorrido1() {
        return percorrido1;
    }

    public void setPercorrido1(boolean percorrido1) {
        this.percorrido1 = percorrido1;
    }

    public boolean getPercorrido2() {
        return percorrido2;
    }

    public void setPercorrido2(boolean percorrido2) {
        this.percorrido2 = percorrido2;
    }
}
