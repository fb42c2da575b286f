/*
 * Holds one record as a mutable bean: the driver and route ids, `data` kept as text, a position as
 * two doubles, an int quantity, the `sequencial_id`, two external ids as Strings, a note and three
 * boolean flags. There is a full constructor and an empty one, and every field has a getter and a
 * setter that check nothing, so nulls and any numbers pass through as given. LogService reads
 * these rows back through their DAO. LogServiceTest expects a row to stay in its table after
 * upload with `transmitido` turned true.
 */
package br.com.valrolio.lix.domain.model;

public class ColetaSequencial {

    /**
     * A boxed Long so it can be null; the tests insert with null here.
     */
    private Long idInterno;
    private Long motorista_id;
    /**
     * Plain text, not a date type; nothing in this class parses or checks its format.
     */
    private String data;
    /**
     * A primitive, so the empty constructor leaves latitude and longitude at 0.0, which reads the
     * same as a real point at 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * Defaults to 0 when left unset, with no range check.
     */
    private int quantidade;
    private Long sequencial_id;
    private String circuito_externo_id;
    private String setor_externo_id;
    private Long rota_id;
    private String observacao;
    private boolean puxada;
    private boolean inacessivel;
    /**
     * LogServiceTest expects the server to receive this as false and the local row to change to
     * true once the upload is accepted.
     */
    private boolean transmitido;

    /**
     * The fourteen arguments follow the field order. Callers pass them by position, so swapping
     * two of the same type compiles without warning, for example two of the three booleans or two
     * of the String ids.
     */
    public ColetaSequencial(Long idInterno, Long motorista_id, String data, double latitude, double longitude, int quantidade, Long sequencial_id, String circuito_externo_id, String setor_externo_id, Long rota_id, String observacao, boolean puxada, boolean inacessivel, boolean transmitido) {
        this.idInterno = idInterno;
        this.motorista_id = motorista_id;
        this.data = data;
        this.latitude = latitude;
        this.longitude = longitude;
        this.quantidade = quantidade;
        this.sequencial_id = sequencial_id;
        this.circuito_externo_id = circuito_externo_id;
        this.setor_externo_id = setor_externo_id;
        this.rota_id = rota_id;
        this.observacao = observacao;
        this.puxada = puxada;
        this.inacessivel = inacessivel;
        this.transmitido = transmitido;
    }

    /**
     * Leaves object fields null and primitives at 0 or false until the setters fill them.
     */
    public ColetaSequencial() {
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

    public int getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(int quantidade) {
        this.quantidade = quantidade;
    }

    public Long getSequencial_id() {
        return sequencial_id;
    }

    public void setSequencial_id(Long sequencial_id) {
        this.sequencial_id = sequencial_id;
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

    public Long getRota_id() {
        return rota_id;
    }

    public void setRota_id(Long rota_id) {
        this.rota_id = rota_id;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * The boolean getters use the get prefix, not is.
     */
    public boolean getPuxada() {
        return puxada;
    }

    public void setPuxada(boolean puxada) {
        this.puxada = puxada;
    }

    public boolean getInacessivel() {
        return inacessivel;
    }

    public void setInacessivel(boolean inacessivel) {
        this.inacessivel = inacessivel;
    }

    public boolean getTransmitido() {
        return transmitido;
    }

    public void setTransmitido(boolean transmitido) {
        this.transmitido = transmitido;
    }
}
