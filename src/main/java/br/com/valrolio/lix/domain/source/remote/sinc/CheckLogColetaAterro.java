package br.com.valrolio.lix.domain.source.remote.sinc;

import android.app.Application;
import android.util.Log;

import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.ColetaAterro;
import br.com.valrolio.lix.domain.model.ColetaAterroDao;
import br.com.valrolio.lix.domain.model.DaoSession;
import br.com.valrolio.lix.domain.source.remote.api.Api;
import br.com.valrolio.lix.domain.source.remote.api.ApiCallback;
import br.com.valrolio.lix.domain.source.remote.api.Endpoint;
import br.com.valrolio.lix.util.AppSharedPreferences;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * Posts untransmitted ColetaAterro rows one at a time. Rows are kept after sending and only
 * flagged Transmitido.
 */
public class CheckLogColetaAterro implements ApiCallback{

    private static final String TAG = "CheckLogColetaAterro";

    private Api api;
    private Application application;

    /**
     * Static, so concurrent instances cannot start a second chain. It is cleared when the queue is
     * empty, when offline, or on error.
     */
    private static boolean sicronizing = false;

    private List<ColetaAterro> logs;

    private ColetaAterroDao coletaAterroDao;

    private String jsonLog;

    public CheckLogColetaAterro(Application app) {
        if(!sicronizing) {
            sicronizing = true;
            this.application = app;
            DaoSession daoSession = MyApplication.getDaoSession();
            coletaAterroDao = daoSession.getColetaAterroDao();
            api = new Api(this);
            checkLogs();
        }
    }

    private synchronized void checkLogs() {
        // Re-run after each success. Only rows with Transmitido false are picked, so a flagged row
        // is never sent twice.
        logs = coletaAterroDao.queryBuilder().where(ColetaAterroDao.Properties.Transmitido.eq(false)).build().list();
        Log.i(TAG, "checkLogs: "+logs.size());
        if(logs.size() > 0) {
            Gson gson = new Gson();
            jsonLog = gson.toJson(logs.get(0));
            sendLogAPI(Endpoint.COLETA_ATERRO(application), jsonLog);
        } else {
            sicronizing = false;
        }
    }

    private void sendLogAPI(String url, String logJsonObject) {
        // Without a connection the chain stops and the rows wait for the next instance.
        if(AppSharedPreferences.isConected(application)) {
            Log.i(TAG, "sendLogAPI: " + logJsonObject);
            JSONObject jsonObject = new JSONObject();
            String token = AppSharedPreferences.getToken(application);
            try {
                // On a parse failure an empty JSON object is posted.
                jsonObject = new JSONObject(logJsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            api.post(url, token, jsonObject);
        } else {
            sicronizing = false;
        }
    }

    @Override
    public void responseListener(String response, String endpoint) {
        Log.i(TAG, "responseListener: "+response);
        ColetaAterro coletaAterro = logs.get(0);
        coletaAterro.setTransmitido(true);
        // The flag must be persisted before checkLogs runs. Otherwise the re-query returns this
        // same row.
        coletaAterroDao.update(coletaAterro);
        logs.remove(0);
        checkLogs();
    }

    @Override
    public void erroListener(String erro) {
        if(erro != null) Log.e(TAG, "onErrorResponse: "+ erro);
        Log.e(TAG, "erroListener: LOG: " + jsonLog);
        // The unsent row keeps Transmitido false, so a later run retries it.
        sicronizing = false;
    }
}
