/*
 * Uploads locally stored Tripulacao records to the remote TRIPULACAO endpoint, one record per
 * request, and deletes each record after the API answers it. The constructor starts a chain only
 * when the static flag is clear. checkLogs sends the first stored record, and responseListener
 * deletes that record and calls checkLogs again. The chain repeats until the table is empty, the
 * device is offline or an error arrives, and each of these clears the flag.
 */
package br.com.valrolio.lix.domain.source.remote.sinc;

import android.app.Application;
import android.util.Log;

import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.DaoSession;
import br.com.valrolio.lix.domain.model.Tripulacao;
import br.com.valrolio.lix.domain.model.TripulacaoDao;
import br.com.valrolio.lix.domain.source.remote.api.Api;
import br.com.valrolio.lix.domain.source.remote.api.ApiCallback;
import br.com.valrolio.lix.domain.source.remote.api.Endpoint;
import br.com.valrolio.lix.util.AppSharedPreferences;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class CheckTripulacao implements ApiCallback {
    private static final String TAG = "CheckTripulacao";
    /**
     * Shared by all instances: while it is true, a new instance does nothing, so only one upload
     * chain runs at a time.
     */
    private static boolean sicronizing = false;
    private Application application;
    private Api api;
    private TripulacaoDao logDao;
    private List<Tripulacao> logs;
    private String jsonLog;

    public CheckTripulacao(Application application) {

        // When a chain is already running, this instance keeps all its fields null and never
        // touches the database or the API.
        if (!sicronizing) {
            sicronizing = true;
            this.application = application;
            DaoSession daoSession = MyApplication.getDaoSession();
            this.logDao = daoSession.getTripulacaoDao();
            this.api = new Api(this);
            checkLogs();
        }

    }

    private synchronized void checkLogs() {
        // Re-reads the whole table on each round, so records stored during a chain are also sent
        // before it ends.
        logs = logDao.queryBuilder()
                .list();
        Log.i(TAG, "checkLogs: "+logs.size());
        if(logs.size() > 0){
            Gson gson = new Gson();
            jsonLog = gson.toJson(logs.get(0));
            sendLogAPI(Endpoint.TRIPULACAO(application), jsonLog);
        } else{
            sicronizing = false;
        }
    }

    /**
     * When offline, the flag is cleared and the records stay stored, so a later instance starts
     * over from the first one.
     */
    private void sendLogAPI(String endpoint, String jsonObject) {
        if(AppSharedPreferences.isConected(application)){
            Log.i(TAG, "sendLogAPI: "+jsonObject);
            JSONObject js = new JSONObject();
            String token = AppSharedPreferences.getToken(application);
            try {
                // If the text does not parse, the empty object built above is what gets posted.
                js = new JSONObject(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //você envia o objeto para a api, a api envia a resposta para você nos metodos responseListener e erroListener
            api.post(endpoint, token, js);
        } else {
            sicronizing = false;
        }
    }

    @Override
    public void responseListener(String response, String endpoint) {
        //Aqui vem as respostas da api que enviou o jsonObject pro endpoint.
        Log.i(TAG, "responseListener: "+response);

        // Any response that reaches this callback counts as success: only the record just sent,
        // index 0, is deleted before the next round.
        logDao.delete(logs.get(0));
        logs.remove(0);
        checkLogs();
    }

    @Override
    public void erroListener(String error) {
        //caso ocorra um erro de api ou de conexão virá nessa variavel
        if(error != null)
            Log.e(TAG, "onErrorResponse: "+error);
        Log.e(TAG, "erroListener: LOG: "+jsonLog);
        // The failed record stays in the database and the flag is cleared, so the next instance
        // resends it first.
        sicronizing = false;
    }

}
