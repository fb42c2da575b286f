/*
 * Read-only record of a motoristaId, a token and a login string; with no setters, only reflection
 * fills it.
 */
package br.com.valrolio.lix.domain.source.remote.response;

public class LoginResponse {

    private Long motoristaId;
    private String token;
    private String login;

    public Long getMotoristaId() {
        return motoristaId;
    }

    public String getToken() {
        return token;
    }

    public String getLogin() {
        return login;
    }
}
