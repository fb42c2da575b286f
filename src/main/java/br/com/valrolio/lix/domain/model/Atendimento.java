/*
 * Plain mutable holder for one record: three Long identifiers, operacao and opcao strings, a data
 * string and a latitude/longitude pair, each reached through its own getter and setter with no
 * checks or conversion.
 */
package br.com.valrolio.lix.domain.model;

public class Atendimento {

    /**
     * Boxed Long so the identifiers can be null, unlike the primitive coordinates further down.
     */
    private Long idInterno;
    private Long idMotorista;
    private Long idCliente;
    private String operacao;
    private String opcao;
    private String data;
    private double latitude;
    private double longitude;

    /**
     * Copies every argument straight into its field; nothing is validated, so null ids and any
     * coordinate value pass through unchanged.
     */
    public Atendimento(Long idInterno, Long idMotorista, Long idCliente, String operacao, String opcao, String data, double latitude, double longitude) {
        this.idInterno = idInterno;
        this.idMotorista = idMotorista;
        this.idCliente = idCliente;
        this.operacao = operacao;
        this.opcao = opcao;
        this.data = data;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Leaves the ids and strings null and both coordinates at 0.0 until the setters fill them.
     */
    public Atendimento() {
    }

    public Long getIdInterno() {
        return idInterno;
    }

    public void setIdInterno(Long idInterno) {
        this.idInterno = idInterno;
    }

    public Long getIdMotorista() {
        return idMotorista;
    }

    public void setIdMotorista(Long idMotorista) {
        this.idMotorista = idMotorista;
    }

    public Long getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(Long idCliente) {
        this.idCliente = idCliente;
    }

    public String getOperacao() {
        return operacao;
    }

    public void setOperacao(String operacao) {
        this.operacao = operacao;
    }

    public String getOpcao() {
        return opcao;
    }

    public void setOpcao(String opcao) {
        this.opcao = opcao;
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
}
