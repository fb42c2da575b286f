package br.com.valrolio.lix.domain.source.remote.sinc;

import android.app.Application;
import android.util.Log;

import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.ColetaSequencial;
import br.com.valrolio.lix.domain.model.ColetaSequencialDao;
import br.com.valrolio.lix.domain.model.DaoSession;
import br.com.valrolio.lix.domain.source.remote.api.Api;
import br.com.valrolio.lix.domain.source.remote.api.ApiCallback;
import br.com.valrolio.lix.domain.source.remote.api.Endpoint;
import br.com.valrolio.lix.util.AppSharedPreferences;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * Sends untransmitted ColetaSequencial rows to the server one by one. Each is flagged Transmitido
 * after the server accepts it.
 */
public class CheckLogColetaSequencial implements ApiCallback {

    private static final String TAG = "CheckLogColSeq";

    private Api api;
    /**
     * Static, so one chain per class runs at a time. Any exit from the chain must set it back to
     * false.
     */
    private static boolean sicronizing = false;
    private Application application;
    private List<ColetaSequencial> logs;
    private ColetaSequencialDao coletaSequencialDao;

    private String jsonLog;

    public CheckLogColetaSequencial(Application app) {

        // A second instance created while a chain is running stays idle.
        if (!sicronizing) {
            sicronizing = true;
            this.application = app;

            DaoSession daoSession = MyApplication.getDaoSession();
            coletaSequencialDao = daoSession.getColetaSequencialDao();

            api = new Api(this);

            checkLogs();
        }
    }

    private synchronized void checkLogs() {

        // Re-queried after each success rather than walking the old list. Only rows still flagged
        // false are included.
        logs = coletaSequencialDao.queryBuilder().where(ColetaSequencialDao.Properties.Transmitido.eq(false)).build().list();
        Log.i(TAG, "checkLogs: " + logs.size());

        if (logs.size() > 0) {
            Gson gson = new Gson();
            jsonLog = gson.toJson(logs.get(0));
            sendLogAPI(Endpoint.COLETA_SEQUENCIAL(application), jsonLog);
        } else {
            sicronizing = false;
        }
    }

    private void sendLogAPI(String url, String logJsonObject) {
        // No connection ends the chain and leaves all rows pending.
        if (AppSharedPreferences.isConected(application)) {
            Log.i(TAG, "sendLogAPI: " + logJsonObject);
            JSONObject jsonObject = new JSONObject();
            String token = AppSharedPreferences.getToken(application);
            try {
                // If parsing fails, the empty object created above is sent.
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
        Log.i(TAG, "responseListener: " + response);
        ColetaSequencial coletaSequencial = logs.get(0);
        coletaSequencial.setTransmitido(true);
        // Must be stored before checkLogs. Otherwise the re-query selects this row again and it is
        // posted twice.
        coletaSequencialDao.update(coletaSequencial);
        logs.remove(0);
        checkLogs();
    }

    @Override
    public void erroListener(String erro) {
        if (erro != null) Log.e(TAG, "onErrorResponse: " + erro);
        Log.e(TAG, "erroListener: LOG: " + jsonLog);
        // The row is not flagged, so it is sent again on the next run.
        sicronizing = false;
    }
}
