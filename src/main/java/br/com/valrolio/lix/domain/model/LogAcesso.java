/*
 * Mutable record holding a Long id, motorista_id and gestor_id references, login, data, aparelho,
 * mac and versao strings, four boolean flags named centralizar, visao3d, seguirRota and noturno,
 * and a position. Every accessor reads or writes its field directly with no validation.
 */
package br.com.valrolio.lix.domain.model;

public class LogAcesso {

    /**
     * The three ids are boxed and may be null; the no-arg constructor leaves them null.
     */
    private Long id;
    private Long motorista_id;
    private Long gestor_id;
    private String login;
    private String data;
    private String aparelho;
    private String mac;
    private String versao;
    /**
     * Primitive flags default to false; each accessor uses the getX form, e.g. getVisao3d.
     */
    private boolean centralizar;
    private boolean visao3d;
    private boolean seguirRota;
    private boolean noturno;
    /**
     * Defaults to 0.0 when no position was set, which cannot be told apart from a real coordinate
     * of zero.
     */
    private double latitude;
    private double longitude;

    /**
     * Takes all fourteen values in field order; the four booleans come after versao and before the
     * coordinates, so mixing up their positions still compiles.
     */
    public LogAcesso(Long id, Long motorista_id, Long gestor_id, String login, String data, String aparelho, String mac, String versao, boolean centralizar, boolean visao3d, boolean seguirRota, boolean noturno, double latitude, double longitude) {
        this.id = id;
        this.motorista_id = motorista_id;
        this.gestor_id = gestor_id;
        this.login = login;
        this.data = data;
        this.aparelho = aparelho;
        this.mac = mac;
        this.versao = versao;
        this.centralizar = centralizar;
        this.visao3d = visao3d;
        this.seguirRota = seguirRota;
        this.noturno = noturno;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Leaves strings and ids null, flags false and coordinates 0.0 for the setters to fill.
     */
    public LogAcesso() {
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

    public Long getGestor_id() {
        return gestor_id;
    }

    public void setGestor_id(Long gestor_id) {
        this.gestor_id = gestor_id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getAparelho() {
        return aparelho;
    }

    public void setAparelho(String aparelho) {
        this.aparelho = aparelho;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getVersao() {
        return versao;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }

    public boolean getCentralizar() {
        return centralizar;
    }

    public void setCentralizar(boolean centralizar) {
        this.centralizar = centralizar;
    }

    public boolean getVisao3d() {
        return visao3d;
    }

    public void setVisao3d(boolean visao3d) {
        this.visao3d = visao3d;
    }

    public boolean getSeguirRota() {
        return seguirRota;
    }

    public void setSeguirRota(boolean seguirRota) {
        this.seguirRota = seguirRota;
    }

    public boolean getNoturno() {
        return noturno;
    }

    public void setNoturno(boolean noturno) {
        this.noturno = noturno;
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
