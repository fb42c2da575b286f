/*
 * Callback contract for Api: success with its endpoint, or an error message.
 */
package br.com.valrolio.lix.domain.source.remote.api;

public interface ApiCallback {
    void responseListener(String response, String endpoint);
    void erroListener(String erro);
}
