/*
 * Hosts the sector screen. On creation it starts the log and route-monitor services, records an
 * access-log row, puts a SetorCardFragment in the container and, half a second later, runs a sync.
 * A sync shows a progress dialog and sends two GET requests: the planned route for the stored
 * driver id, and the crew list. Both replies come back through responseListener, which picks a
 * loader by matching the reply URL against each endpoint. Each loader is an AsyncTask that empties
 * its tables and rewrites them from the JSON. The location service is bound between onStart and
 * onStop.
 */
package br.com.valrolio.lix.ui.setor;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import br.com.valrolio.lix.R;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.mapper.SetorMapper;
import br.com.valrolio.lix.domain.mapper.TripulanteMapper;
import br.com.valrolio.lix.domain.model.Circuito;
import br.com.valrolio.lix.domain.model.CircuitoDao;
import br.com.valrolio.lix.domain.model.LogAcesso;
import br.com.valrolio.lix.domain.model.LogAcessoDao;
import br.com.valrolio.lix.domain.model.Percurso;
import br.com.valrolio.lix.domain.model.PercursoDao;
import br.com.valrolio.lix.domain.model.Sequencial;
import br.com.valrolio.lix.domain.model.SequencialDao;
import br.com.valrolio.lix.domain.model.Setor;
import br.com.valrolio.lix.domain.model.SetorDao;
import br.com.valrolio.lix.domain.model.Tripulante;
import br.com.valrolio.lix.domain.model.TripulanteDao;
import br.com.valrolio.lix.domain.source.local.response.SetorResponse;
import br.com.valrolio.lix.domain.source.local.response.TripulanteResponse;
import br.com.valrolio.lix.domain.source.local.service.LocationUpdatesService;
import br.com.valrolio.lix.domain.source.local.service.LogService;
import br.com.valrolio.lix.domain.source.local.service.MonitorRotaService;
import br.com.valrolio.lix.domain.source.remote.api.Api;
import br.com.valrolio.lix.domain.source.remote.api.ApiCallback;
import br.com.valrolio.lix.domain.source.remote.api.Endpoint;
import br.com.valrolio.lix.domain.source.remote.response.ResponseApi;
import br.com.valrolio.lix.ui.configuracao.SettingsActivity;
import br.com.valrolio.lix.util.AppSharedPreferences;
import br.com.valrolio.lix.util.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Implements ApiCallback so that each Api built with this activity reports back to
 * responseListener or erroListener.
 */
public class SetorActivity extends AppCompatActivity implements ApiCallback {

    private static final String TAG = SetorActivity.class.getSimpleName();
    /**
     * One progress dialog shared by both loaders and the error handler; init creates it, so init
     * must run before any sync shows or updates it.
     */
    private ProgressDialog dialog;
    /**
     * Set by mServiceConnection; mBound guards the unbind in onStop, and mService stays null until
     * the connection callback has arrived.
     */
    private boolean mBound = false;
    private LocationUpdatesService mService = null;


    // Inicia os serviços, agenda a sincronização e carrega o fragmento de setor
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the delayed sync below, because initSinc calls show on the dialog
        // created in init.
        init();

        Intent intent = new Intent(this, LogService.class);
        startService(intent);


        Intent intentMonitorRota = new Intent(this, MonitorRotaService.class);
        startService(intentMonitorRota);

        // The sync is posted to run 500 ms later, so the access log and the fragment transaction
        // below are done first, within this same call.
        sincPosDalay();
        getNewLogAcesso();
        goSetorMotorista();

    }
    // Monta a tela com a toolbar e cria o diálogo de progresso
    private void init() {
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar was just given the toolbar, so the action bar exists here; the home
        // arrow it enables is handled in onOptionsItemSelected through android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Code to initialze dialog
        dialog = new ProgressDialog(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // Trata o menu com base na escolha do usuario
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ret stays true for the three handled items; any other id returns whatever the superclass
        // decides.
        boolean ret = true;
        switch (item.getItemId()) {
            case R.id.action_settings:
                goSettings();
                break;
            case R.id.action_sinc:
                initSinc();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }
    // Inicia a sincronização de rota planejada e tripulantes
    private void initSinc() {
        // Both requests go out one after the other without waiting; their replies can arrive in
        // either order, and responseListener handles each one on its own.
        showSincDialog();
        getRotaPlanejadaApi();
        getTripulantesApi();
    }

    private void getRotaPlanejadaApi() {
        Api api = new Api(this);
        Long idMotorista = AppSharedPreferences.getIdMotorista(this);
        String token = AppSharedPreferences.getToken(this);
        // The driver id is appended directly to the endpoint text, e.g. id 42 gives that text
        // followed by 42; responseListener later matches the reply because the URL still contains
        // the endpoint text.
        api.get(Endpoint.ROTA_PLANEJADA(getApplicationContext()) + idMotorista, token);
    }

    private void getTripulantesApi() {
        Api api = new Api(this);
        String token = AppSharedPreferences.getToken(this);
        api.get(Endpoint.TRIPULANTES(getApplicationContext()), token);
    }

    private void showSincDialog() {
        //code for display dialog
        dialog.setMessage("Sincronizando...");
        dialog.setIndeterminate(false);
        // The user can cancel the dialog, but that does not cancel the requests or loaders; they
        // still run and later call setMessage or dismiss on it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }
    // Cria o menu com as opções sincronizar e configurações
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_fragment_menu, menu);
        return true;
    }

    // Ao destruir a activity, para os serviços
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent(this, LogService.class);
        stopService(intent);

        Intent intentMonitorRota = new Intent(this, MonitorRotaService.class);
        stopService(intentMonitorRota);
    }
    // Abre as configurações com animação na transição
    private void goSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        // The "tela" extra passes this activity's full class name to SettingsActivity.
        intent.putExtra("tela", this.getClass().getName());
        startActivity(intent);
        overridePendingTransition(
                R.anim.fade_in,
                R.anim.fade_out
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
        //Faz o bind para o servico de localização
        bindService(new Intent(this, LocationUpdatesService.class), mServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the superclass handles back; if the service has not connected yet, mService
        // is null and updates are left running.
        stopLocationUpdate();
    }

    private void stopLocationUpdate() {
        if (mService != null) {
            mService.removeLocationUpdates();
        }
    }
    // Trata as respostas da api conforme o endpoint requisitado
    @Override
    public void responseListener(String response, String url) {
        // The two checks are independent substring tests on the request URL, and each matching
        // reply starts a fresh AsyncTask with the raw body.
        if (url.contains(Endpoint.ROTA_PLANEJADA(this)))
            new LoadRotaPlanejada(response).execute();
        if (url.contains(Endpoint.TRIPULANTES(this)))
            new LoadTripulantes(response).execute();
    }
    // Trata os possiveis erros da API
    @Override
    public void erroListener(String errorMessage) {
        // Expects a JSON error body that maps to ResponseApi; with non-JSON text, or with no
        // object to read a message from, the catch shows a generic toast instead.
        try {
            JsonParser parser = new JsonParser();
            JsonElement mJson = parser.parse(errorMessage);
            Gson gson = new Gson();
            ResponseApi responseApi = gson.fromJson(mJson, ResponseApi.class);

            Toast.makeText(this, responseApi.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e(TAG, "erroListener: " + errorMessage, null);
        } catch (Exception ex) {
            Toast.makeText(this, "Erro ao sincronizar.", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "erroListener: " + errorMessage, null);
        } finally {
            // finally dismisses the dialog on every path, so a failed request never leaves it
            // showing.
            dialog.dismiss();
        }
    }

    // Inicia a sincronização com um delay
    private void sincPosDalay() {
        // The Handler is created in onCreate on the main thread, so initSinc runs on the UI
        // thread, where the dialog can be shown.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initSinc();
            }
        }, 500);
    }

    @Override
    protected void onStop() {
        // mBound is true only after onServiceConnected, so unbinding is skipped if the connection
        // never completed; it is reset here because Android does not call onServiceDisconnected on
        // unbindService.
        if (mBound) {
            unbindService(mServiceConnection);
            mBound = false;
        }
        super.onStop();
    }

    // Faz a transição para o fragmento de setor motorista
    private void goSetorMotorista() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes any fragment already in fragment_container, so after the activity is
        // recreated the restored fragment gives way to a new one.
        ft.replace(R.id.fragment_container, SetorCardFragment.newInstance());
        ft.commit();
    }


    // Gera um novo log de acesso com as informações do motorista
    public void getNewLogAcesso() {
        // Builds one row from stored preferences, device details and the current time; the insert
        // below runs synchronously on the calling thread, which is the main thread when called
        // from onCreate.
        LogAcesso logAcesso = new LogAcesso();
        logAcesso.setMotorista_id(AppSharedPreferences.getIdMotorista(this));
        logAcesso.setLogin(AppSharedPreferences.getLogin(this));
        logAcesso.setAparelho(AppSharedPreferences.getDeviceName());
        logAcesso.setMac(AppSharedPreferences.getMacAddr());
        logAcesso.setData(Utils.getDataHoraEvento());
        logAcesso.setVersao(this.getString(R.string.versao));

        // A localização pode ainda não estar disponível
        if (LocationUpdatesService.mLocation != null) {
            logAcesso.setLatitude(LocationUpdatesService.mLocation.getLatitude());
            logAcesso.setLongitude(LocationUpdatesService.mLocation.getLongitude());
        }

        // The four map display settings are stored as they are at this moment.
        logAcesso.setCentralizar(AppSharedPreferences.getCenterMap(this));
        logAcesso.setSeguirRota(AppSharedPreferences.getSeguirRota(this));
        logAcesso.setVisao3d(AppSharedPreferences.get3DVision(this));
        logAcesso.setNoturno(AppSharedPreferences.getNoturno(this));

        LogAcessoDao logAcessoDao = MyApplication.getDaoSession().getLogAcessoDao();
        // insert always adds a new row, so each onCreate logs another access.
        logAcessoDao.insert(logAcesso);
    }
    //Define o ServiceConnection


    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            mBound = false;
        }
    };

    /**
     * Carrega todos os trechos, circuitos e segmentos baseado no Setor
     */
    private class LoadRotaPlanejada extends AsyncTask<String, Void, Void> {

        /**
         * Raw JSON body passed in by responseListener; doInBackground reads it from here.
         */
        String response;

        public LoadRotaPlanejada(String response) {
            this.response = response;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work, so it can safely change the shared
            // dialog's text.
            dialog.setMessage("Carregando Circuitos...");
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Buscando as tabelas e seus daos
            SetorDao setorDao = MyApplication.getDaoSession().getSetorDao();
            CircuitoDao circuitoDao = MyApplication.getDaoSession().getCircuitoDao();
            SequencialDao sequencialDao = MyApplication.getDaoSession().getSequencialDao();
            PercursoDao percursoDao = MyApplication.getDaoSession().getPercursoDao();

            // Deletar os registros de bancos existente
            setorDao.deleteAll();
            // All four tables are cleared before parsing, so the result replaces the old data
            // rather than merging with it; if parsing below throws, the tables are left empty.
            circuitoDao.deleteAll();
            sequencialDao.deleteAll();
            percursoDao.deleteAll();

            // Zerar campos de seleção do sharepreferences
            AppSharedPreferences.setCurrentCircuitId(getApplication(), 0L);

            JsonParser parser = new JsonParser();
            JsonElement mJson = parser.parse(response);
            Gson gson = new Gson();
            // Convert direto para o Setor no model de response
            SetorResponse setorResponse = gson.fromJson(mJson, SetorResponse.class);

            // Converter para o Setor e salvar no banco
            Setor setor = SetorMapper.responseToModel(setorResponse);
            // The sector must be saved first so that setor.getId() holds its stored key before the
            // circuits are linked to it.
            setorDao.save(setor);
            for (Circuito circuito : setor.getCircuitos()) {
                circuito.setSetorId(setor.getId());
                // Each circuit is saved before its children are assigned circuito.getId(), so the
                // id exists when it is copied into them.
                circuitoDao.save(circuito);
                for (Percurso percurso : circuito.getPercursos()) {
                    percurso.setCircuitoId(circuito.getId());
                }
                for (Sequencial sequencial : circuito.getSequenciais()) {
                    sequencial.setCircuitoId(circuito.getId());
                }
                // Each circuit's percursos and sequenciais are written as two lists, each in its
                // own transaction.
                percursoDao.saveInTx(circuito.getPercursos());
                sequencialDao.saveInTx(circuito.getSequenciais());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Log.i(TAG, "doInBackground: Circuitos carregados");
            // Of the two loaders, only this one dismisses the dialog on success;
            // updateReciclerView needs SetorCardFragment's static RecyclerView to have been set by
            // onCreateView.
            dialog.dismiss();
            SetorCardFragment.updateReciclerView();
        }
    }

    /**
     * Carrega todos os tripulantes do setor do motorista
     */
    private class LoadTripulantes extends AsyncTask<String, Void, Void> {
        String response;

        public LoadTripulantes(String response) {
            this.response = response;
        }

        @Override
        protected void onPreExecute() {
            // Changes the text only; this loader never dismisses the dialog.
            dialog.setMessage("Carregando Tripulantes...");
        }

        @Override
        protected Void doInBackground(String... strings) {
            TripulanteDao tripulanteDao = MyApplication.getDaoSession().getTripulanteDao();
            // The crew table is emptied first, so the reply replaces the previous list.
            tripulanteDao.deleteAll();

            ArrayList<TripulanteResponse> tripulantesResponses = new ArrayList<>();

            JsonParser parser = new JsonParser();
            // The body must be a top-level JSON array or the cast fails; an empty array inserts
            // nothing and leaves the table empty.
            JsonArray mJsonArray = (JsonArray) parser.parse(response);
            Gson gson = new Gson();
            // Convert direto para o Model
            for (int i = 0; i < mJsonArray.size(); i++) {
                // Obter cada Objeto
                JsonElement mJsonObj = mJsonArray.get(i);
                tripulantesResponses.add(gson.fromJson(mJsonObj, TripulanteResponse.class));
            }

            ArrayList<Tripulante> tripulantes = TripulanteMapper.responseToModel(tripulantesResponses);

            // All crew members are inserted in a single transaction.
            tripulanteDao.insertInTx(tripulantes);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Log.i(TAG, "doInBackground: Tripulantes carregados");
        }
    }
}
