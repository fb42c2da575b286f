/*
 * Mutable holder for one record: an internal Long id, motorista_id and rota_id references, a data
 * string, a position, integer pesoInicial, pesoFinal and quantidade values, two external id
 * strings and a transmitido flag. Accessors read and write the fields directly with no validation
 * and no derived values.
 */
package br.com.valrolio.lix.domain.model;

public class ColetaAterro {

    /**
     * Boxed so a record can exist without an id; the three Long ids are the only nullable numeric
     * fields.
     */
    private Long idInterno;
    private Long motorista_id;
    private Long rota_id;
    private String data;
    private double latitude;
    private double longitude;
    /**
     * Primitive ints, so they can't be null and default to 0; pesoFinal is stored as given, with
     * no check against pesoInicial.
     */
    private int pesoInicial;
    private int pesoFinal;
    private int quantidade;
    private String circuito_externo_id;
    private String setor_externo_id;
    /**
     * Defaults to false with the no-arg constructor; its accessor uses the getX form,
     * getTransmitido, rather than isX.
     */
    private boolean transmitido;

    /**
     * Argument order follows the field order, so positional callers must pass the two weights
     * before quantidade and circuito_externo_id before setor_externo_id.
     */
    public ColetaAterro(Long idInterno, Long motorista_id, Long rota_id, String data, double latitude, double longitude, int pesoInicial, int pesoFinal, int quantidade, String circuito_externo_id, String setor_externo_id, boolean transmitido) {
        this.idInterno = idInterno;
        this.motorista_id = motorista_id;
        this.rota_id = rota_id;
        this.data = data;
        this.latitude = latitude;
        this.longitude = longitude;
        this.pesoInicial = pesoInicial;
        this.pesoFinal = pesoFinal;
        this.quantidade = quantidade;
        this.circuito_externo_id = circuito_externo_id;
        this.setor_externo_id = setor_externo_id;
        this.transmitido = transmitido;
    }

    /**
     * Leaves every object field null, the numbers at zero and transmitido false.
     */
    public ColetaAterro() {
    }

    public Long getIdInterno() {
        return idInterno;
    }

    public void setIdInterno(Long idInterno) {
        this.idInterno = idInterno;
    }

    public Long getMotorista_id() {
        return motorista_id;
    }

    public void setMotorista_id(Long motorista_id) {
        this.motorista_id = motorista_id;
    }

    public Long getRota_id() {
        return rota_id;
    }

    public void setRota_id(Long rota_id) {
        this.rota_id = rota_id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getPesoInicial() {
        return pesoInicial;
    }

    public void setPesoInicial(int pesoInicial) {
        this.pesoInicial = pesoInicial;
    }

    public int getPesoFinal() {
        return pesoFinal;
    }

    public void setPesoFinal(int pesoFinal) {
        this.pesoFinal = pesoFinal;
    }

    public int getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(int quantidade) {
        this.quantidade = quantidade;
    }

    public String getCircuito_externo_id() {
        return circuito_externo_id;
    }

    public void setCircuito_externo_id(String circuito_externo_id) {
        this.circuito_externo_id = circuito_externo_id;
    }

    public String getSetor_externo_id() {
        return setor_externo_id;
    }

    public void setSetor_externo_id(String setor_externo_id) {
        this.setor_externo_id = setor_externo_id;
    }

    public boolean getTransmitido() {
        return transmitido;
    }

    public void setTransmitido(boolean transmitido) {
        this.transmitido = transmitido;
    }
}
