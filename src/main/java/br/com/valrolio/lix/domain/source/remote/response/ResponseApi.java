/*
 * Read-only pair of a status code, held as a String, and a message, filled only by reflection.
 */
package br.com.valrolio.lix.domain.source.remote.response;

public class ResponseApi {

    private String statusCode;
    private String message;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
