/*
 * Sends HTTP requests through the application-wide Volley queue and reports every outcome to a
 * single ApiCallback. post sends a JSON body and get expects a plain-text reply. Both set the same
 * optional Authorization header and timeout policy before queueing the request. Successful replies
 * reach the callback as a string together with the endpoint that produced them, so one callback
 * can serve several URLs. Failures reach it as a message taken from the server's error body when
 * there is one.
 */
package br.com.valrolio.lix.domain.source.remote.api;

import android.util.Log;

import br.com.valrolio.lix.aplication.MyApplication;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Api {

    public static final String TAG = "API";

    /**
     * Per-attempt socket timeout in milliseconds, used with Volley's default retry count and
     * backoff multiplier.
     */
    private final int MY_SOCKET_TIMEOUT_MS = 10000;
    /**
     * Receives every success and error for requests made by this instance; it is supplied once, at
     * construction.
     */
    private ApiCallback apiCallback;

    public Api(ApiCallback apiCallback) {
        this.apiCallback = apiCallback;
    }

    public void post(final String endpoint, final String token, JSONObject jsonObject) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, endpoint, jsonObject,
                responseListener(endpoint), errorListener(endpoint)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The token is sent as the header value exactly as given; with a null token the
                // request carries no Authorization header.
                if (token != null) params.put("Authorization", token);
                return params;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Log.d("POST api/" + endpoint, jsonObject.toString());
        // Queueing returns at once, and the listeners below run later, so results reach the caller
        // only through apiCallback.
        MyApplication.getQueue().add(request);
    }

    public void get(final String endpoint, final String token) {
        StringRequest request = new StringRequest(Request.Method.GET, endpoint,
                responseMessage(endpoint), errorListener(endpoint)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                if (token != null) params.put("Authorization", token);
                return params;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Log.d("GET api/" + endpoint, "");
        MyApplication.getQueue().add(request);
    }

    /**
     * Listener for get, which passes the raw body text to the callback unchanged, tagged with the
     * endpoint.
     */
    private Response.Listener<String> responseMessage(final String endpoint) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("RESPONSE api/" + endpoint, response);
                apiCallback.responseListener(response, endpoint);
            }
        };
    }

    /**
     * Listener for post, which turns the parsed JSON reply back into a string so both request
     * kinds share the callback's string signature.
     */
    private Response.Listener<JSONObject> responseListener(final String endpoint) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("RESPONSE api/" + endpoint, response.toString());
                apiCallback.responseListener(response.toString(), endpoint);
            }
        };
    }

    private Response.ErrorListener errorListener(final String endpoint) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Fallback text for failures that carry no HTTP body, such as a timeout or no
                // connection.
                String mensagem = "Erro RESPONSE api:" + endpoint;
                try {
                    // When the server answered with an error status, its body bytes are decoded as
                    // UTF-8 and replace the fallback, so the callback sees the server's own
                    // message.
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        mensagem = new String(error.networkResponse.data, "UTF-8");
                        Log.i("RESPONSE api:" + endpoint, mensagem);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    apiCallback.erroListener(mensagem);
                    Log.e(TAG, "onErrorResponse: ", e);
                    return;
                } finally {
                    // The finally block hands the resulting message to the callback whether or not
                    // decoding succeeded.
                    apiCallback.erroListener(mensagem);
                }
            }
        };
    }
}
