/*
 * Mutable record that ColetaDadosVeiculoDao maps to the COLETA_DADOS_VEICULO table, one field per
 * column in the same order. It holds a Long id used as the table key, motorista_id and rota_id
 * references, a data string, integer odometro and combustivel readings, horimetro, observacao and
 * origem strings, two external id strings and a transmitido flag.
 */
package br.com.valrolio.lix.domain.model;

public class ColetaDadosVeiculo {

    /**
     * Stored in the _id primary key column; while null, an insert lets SQLite pick the row id and
     * the DAO writes it back here through setId.
     */
    private Long id;
    private Long motorista_id;
    private Long rota_id;
    private String data;
    /**
     * Primitive because their columns are NOT NULL; an unset value is written as 0.
     */
    private int odometro;
    private int combustivel;
    /**
     * Kept as a string, unlike odometro, so the DAO binds it as TEXT and leaves the column NULL
     * when absent.
     */
    private String horimetro;
    private String observacao;
    private String origem;
    private String circuito_externo_id;
    private String setor_externo_id;
    /**
     * Persisted as INTEGER 0 or 1 and read back as true for any non-zero value.
     */
    private boolean transmitido;

    /**
     * Parameter order matches the DAO's column order, which lets readEntity build an instance from
     * cursor offsets 0 to 11 in sequence.
     */
    public ColetaDadosVeiculo(Long id, Long motorista_id, Long rota_id, String data, int odometro, int combustivel, String horimetro, String observacao, String origem, String circuito_externo_id, String setor_externo_id, boolean transmitido) {
        this.id = id;
        this.motorista_id = motorista_id;
        this.rota_id = rota_id;
        this.data = data;
        this.odometro = odometro;
        this.combustivel = combustivel;
        this.horimetro = horimetro;
        this.observacao = observacao;
        this.origem = origem;
        this.circuito_externo_id = circuito_externo_id;
        this.setor_externo_id = setor_externo_id;
        this.transmitido = transmitido;
    }

    public ColetaDadosVeiculo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getOdometro() {
        return odometro;
    }

    public void setOdometro(int odometro) {
        this.odometro = odometro;
    }

    public int getCombustivel() {
        return combustivel;
    }

    public void setCombustivel(int combustivel) {
        this.combustivel = combustivel;
    }

    public String getHorimetro() {
        return horimetro;
    }

    public void setHorimetro(String horimetro) {
        this.horimetro = horimetro;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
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
