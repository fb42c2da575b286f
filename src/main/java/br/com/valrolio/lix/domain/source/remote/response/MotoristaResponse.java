/*
 * Read-only record of the seguirRota flag and the precisao and proximidade integers; toString
 * prints all three.
 */
package br.com.valrolio.lix.domain.source.remote.response;

public class MotoristaResponse {

    private boolean seguirRota;
    /**
     * A precisao that reaches AppSharedPreferences must be a valid Precisao ordinal, because
     * LocationUpdatesService indexes Precisao.values() with it.
     */
    private int precisao;
    private int proximidade;

    public boolean isSeguirRota() {
        return seguirRota;
    }

    public int getPrecisao() {
        return precisao;
    }

    public int getProximidade() {
        return proximidade;
    }

    @Override
    public String toString() {
        return "MotoristaResponse{seguirRota=" + seguirRota + ", precisao=" + precisao
                + ", proximidade=" + proximidade + "}";
    }
}
