/*
 * Holds one recorded position: a row id, a motorista_id, a date kept as text, and a
 * latitude/longitude pair. RastreamentoDao builds it through the full constructor when reading
 * rows and reads it back through the getters when binding.
 */
package br.com.valrolio.lix.domain.model;

public class Rastreamento {

    private Long id;
    private Long motorista_id;
    private String data;
    /**
     * The coordinates are primitive doubles, so they always have a value. An object whose
     * coordinates were never set holds 0.0, which the NOT NULL REAL columns accept.
     */
    private double latitude;
    private double longitude;

    public Rastreamento(Long id, Long motorista_id, String data, double latitude, double longitude) {
        this.id = id;
        this.motorista_id = motorista_id;
        this.data = data;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Rastreamento() {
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
