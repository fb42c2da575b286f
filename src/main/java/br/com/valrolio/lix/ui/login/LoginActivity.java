/*
 * Signs a driver in and then starts location tracking. The activity binds to
 * LocationUpdatesService between onStart and onStop and keeps the bound instance in mService,
 * which the paths that start and stop tracking call into. A login click is allowed only with GPS
 * on; it validates the fields and posts the credentials. The Api object reports back through
 * responseListener or erroListener. A successful authentication stores the driver id and bearer
 * token and requests the driver's record, whose tracking settings are saved before the permission
 * check and the move to SetorActivity.
 */
package br.com.valrolio.lix.ui.login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.valrolio.lix.R;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.data.repository.CidadeDataRepository;
import br.com.valrolio.lix.data.repository.EmpresaDataRepository;
import br.com.valrolio.lix.domain.model.Autenticacao;
import br.com.valrolio.lix.domain.model.Cidade;
import br.com.valrolio.lix.domain.model.Empresa;
import br.com.valrolio.lix.domain.source.local.service.LocationUpdatesService;
import br.com.valrolio.lix.domain.source.remote.api.Api;
import br.com.valrolio.lix.domain.source.remote.api.ApiCallback;
import br.com.valrolio.lix.domain.source.remote.api.Endpoint;
import br.com.valrolio.lix.domain.source.remote.response.LoginResponse;
import br.com.valrolio.lix.domain.source.remote.response.MotoristaResponse;
import br.com.valrolio.lix.domain.source.remote.response.ResponseApi;
import br.com.valrolio.lix.ui.configuracao.SettingsActivity;
import br.com.valrolio.lix.ui.setor.SetorActivity;
import br.com.valrolio.lix.util.AppSharedPreferences;
import br.com.valrolio.lix.util.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity
        implements View.OnClickListener, ApiCallback {

    private static final String TAG = LoginActivity.class.getSimpleName();
    private ProgressDialog sincDialog;
    private TextView empresaCidadeTextView;

    /**
     * Set only by the service connection. It is null until the bind completes and again after a
     * disconnect, while the methods that start or stop location updates call it directly.
     */
    private LocationUpdatesService mService = null;
    private boolean mBound = false;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The IBinder is cast to the service's LocalBinder to reach the service instance
            // itself.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Resets the scanning flag on every launch. startLocationsUpdate sets it to true only once
        // the permission is held.
        AppSharedPreferences.setStartScanning(this, false);
        // Stores the server host from the string resources in preferences before any request is
        // built.
        AppSharedPreferences.setEndpoint(this, getString(R.string.host));
        // The return value is ignored here; at startup only the toast matters. The login click
        // calls it again and blocks login while GPS is off.
        checkGpsIsEnable();
        // Asks for the permission up front only when location updates are flagged as requested.
        if (Utils.requestingLocationUpdates(this) && permissionsMissing()) {
            requestPermissions();
        }
        init();
    }

    /**
     * Checks only the GPS provider. When it is off, shows a toast asking for GPS in high accuracy
     * mode and returns false.
     */
    private boolean checkGpsIsEnable() {
        LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
        assert service != null;
        boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!enabled) {
            Toast.makeText(this, "Por favor, ligue o GPS e ative o modo de alta precisão.", Toast.LENGTH_SHORT).show();
        }
        return enabled;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private CheckBox rememberCheckBox;
    private EditText senhaTextView, loginTextView;

    private void init() {
        Button loginbutton = findViewById(R.id.login_button);
        rememberCheckBox = findViewById(R.id.remember);
        senhaTextView = findViewById(R.id.password);
        loginTextView = findViewById(R.id.username);
        empresaCidadeTextView = findViewById(R.id.empresa_cidade);
        TextView settingsTextView = findViewById(R.id.settings_login);
        loginbutton.setOnClickListener(this);
        settingsTextView.setOnClickListener(this);
        sincDialog = new ProgressDialog(this);

        // Fields are prefilled only when "remember" was checked at the last login. login() clears
        // and rewrites that flag on every attempt.
        if (AppSharedPreferences.getRememberLogin(this)) {
            rememberCheckBox.setChecked(true);
            loginTextView.setText(AppSharedPreferences.getLogin(this));
            senhaTextView.setText(AppSharedPreferences.getSenha(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Stops tracking after the superclass has handled back. It needs mService to be bound.
        super.onBackPressed();
        stopLocationUpdate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE creates the service if needed. The connection callback sets mService,
        // not this call.
        bindService(new Intent(this, LocationUpdatesService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void stopLocationUpdate() {
        mService.removeLocationUpdates();
    }

    /**
     * Without the fine location permission, this asks for it and stops. onRequestPermissionsResult
     * then handles the grant and starts updates and SetorActivity itself.
     */
    private void startLocationsUpdate() {
        if (permissionsMissing()) {
            requestPermissions();
        } else {
            AppSharedPreferences.setStartScanning(this, true);
            mService.requestLocationUpdates();
            startActivity(new Intent(this, SetorActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looks up the selected company and city on every resume, so a change saved in
        // SettingsActivity shows on return.
        Empresa empresa = new EmpresaDataRepository().getEmpresaSelecionada(this);
        Cidade cidade = new CidadeDataRepository().getCidadeSelecionada(this);
        String empresaCidade = empresa.getNome() + " - " + cidade.getNome();
        empresaCidadeTextView.setText(empresaCidade);
    }

    @Override
    protected void onStop() {
        // mBound is true only after onServiceConnected, so the unbind happens only once the
        // connection has been delivered.
        if (mBound) {
            unbindService(mServiceConnection);
            mBound = false;
        }
        super.onStop();
    }

    // Returns true when the fine location permission is still missing
    private boolean permissionsMissing() {
        return ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        // Android returns true here after an earlier denial without "don't ask again". In that
        // case a snackbar explains the need first, and the request is made from its OK action.
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
            Snackbar.make(
                    findViewById(R.id.activity_login),
                    R.string.permission_rationale,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request code 34 is the one matched in onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(LoginActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    34);
                        }
                    })
                    .show();
        } else {
            Log.i(TAG, "Requesting permission");
            ActivityCompat.requestPermissions(LoginActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    34);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        if (requestCode == 34) {
            // An empty result array means the request was interrupted. Nothing is started, and the
            // user must log in again.
            if (grantResults.length <= 0) {
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only the first result is checked, since only ACCESS_FINE_LOCATION was requested.
                mService.requestLocationUpdates();
                startActivity(new Intent(this, SetorActivity.class));
            } else {
                // On denial the snackbar offers the app's system details page, where the
                // permission can be granted by hand.
                Snackbar.make(
                        findViewById(R.id.activity_login),
                        R.string.permission_denied_explanation,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        getPackageName(), null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the settings link and the login button are registered with this listener.
        switch (v.getId()) {
            case R.id.settings_login:
                goSettings();
                break;
            case R.id.login_button:
                // Login proceeds only with GPS on; otherwise checkGpsIsEnable has already shown
                // its toast.
                if (checkGpsIsEnable()) {
                    login();
                }
                break;
            default:
                break;
        }
    }

    private void goSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.putExtra("tela", getClass().getName());
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void login() {
        String login = loginTextView.getText().toString().trim();
        String senha = senhaTextView.getText().toString().trim();
        // The remember flag is cleared first and set again only when the box is checked, so
        // unchecking it stops future prefills. Credentials are stored before the fields are
        // validated.
        AppSharedPreferences.setRememberLogin(this, false);
        if (rememberCheckBox.isChecked()) {
            AppSharedPreferences.setRememberLogin(this, true);
            AppSharedPreferences.setLogin(this, login);
            AppSharedPreferences.setSenha(this, senha);
        }
        // The progress dialog is shown only when both fields are non-empty. One of the API
        // callbacks dismisses it later.
        if (checkFilds(login, senha)) {
            showSincDialog();
            loginAPI(login, senha);
        }
    }

    /**
     * Serializes an Autenticacao with id 0 through Gson, converts it to a JSONObject for the Api
     * and posts it with a null token. If the conversion throws, the empty JSONObject created first
     * is sent instead. The answer arrives in responseListener or erroListener.
     */
    private void loginAPI(String login, String senha) {
        Autenticacao autenticacao = new Autenticacao();
        autenticacao.setId(0);
        autenticacao.setUsername(login);
        autenticacao.setPassword(senha);
        Api api = new Api(this);
        Gson gson = new Gson();
        String jsonString = gson.toJson(autenticacao);
        JSONObject js = new JSONObject();
        try {
            js = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.post(Endpoint.AUTENTICACAO(getApplication()), null, js);
    }

    /**
     * Appends the driver id to the MOTORISTA base (for id 42, that base followed by "42") and
     * sends the bearer token from the login with the request.
     */
    private void getDadosMotoristaApi(Long idMotorista, String token) {
        Api api = new Api(this);
        api.get(Endpoint.MOTORISTA(getApplicationContext()) + idMotorista, token);
    }

    /**
     * Checks the login before the password, so with both empty only the login message shows.
     * Returns true only when both trimmed values are non-empty.
     */
    private boolean checkFilds(String login, String senha) {
        boolean retVal = false;
        if (login.isEmpty()) toastLoginPasseword(true);
        else if (senha.isEmpty()) toastLoginPasseword(false);
        else retVal = true;
        return retVal;
    }

    private void toastLoginPasseword(boolean login) {
        // true selects the login message, false the password message.
        String msg = "Senha não pode estar vazia.";
        if (login) msg = "Login não pode estar vazio.";
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void showSincDialog() {
        sincDialog.setMessage("Efetuando login...");
        sincDialog.setIndeterminate(false);
        // Cancelable, so the user can dismiss the dialog while the request is still running.
        sincDialog.setCanceledOnTouchOutside(true);
        sincDialog.setCancelable(true);
        sincDialog.show();
    }

    @Override
    public void responseListener(String response, String endpoint) {
        Log.i(TAG, "responseListener: " + endpoint);
        if (endpoint.contains(Endpoint.AUTENTICACAO(this))) {
            verificaLogin(response);
        }
        if (endpoint.contains(Endpoint.MOTORISTA(this))) {
            atualizaDadosDeRastreamentoDoMotoristaLogado(response);
        }
    }

    private void verificaLogin(String response) {
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(response);
        Gson gson = new Gson();
        LoginResponse responseApi = gson.fromJson(jsonElement, LoginResponse.class);
        // A missing motoristaId is treated as a refused login.
        if (responseApi.getMotoristaId() != null) {
            // The token is stored with the "Bearer " prefix so later requests can pass it as is.
            String token = "Bearer " + responseApi.getToken();
            AppSharedPreferences.setIdMotorista(this, responseApi.getMotoristaId());
            AppSharedPreferences.setToken(this, token);
            AppSharedPreferences.setLogin(this, responseApi.getLogin());
            getDadosMotoristaApi(responseApi.getMotoristaId(), token);
        } else {
            Toast.makeText(this, "Não autorizado.", Toast.LENGTH_SHORT).show();
            sincDialog.dismiss();
        }
        // These deletes and resets run after both success and refusal. Each parsed login response
        // clears the locally stored routes, circuits, sectors and sequences, and sets the current
        // circuit and last visited route back to 0.
        MyApplication.getDaoSession().getPercursoDao().deleteAll();
        MyApplication.getDaoSession().getCircuitoDao().deleteAll();
        MyApplication.getDaoSession().getSetorDao().deleteAll();
        MyApplication.getDaoSession().getSequencialDao().deleteAll();
        AppSharedPreferences.setCurrentCircuitId(this, 0L);
        AppSharedPreferences.setUltimoPercursoVisitado(getApplicationContext(), 0L);
    }

    private void atualizaDadosDeRastreamentoDoMotoristaLogado(String response) {
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(response);
        Gson gson = new Gson();
        MotoristaResponse responseApi = gson.fromJson(jsonElement, MotoristaResponse.class);
        // Precision and proximity arrive as ints that SettingsActivity reads as spinner positions.
        AppSharedPreferences.setSeguirRota(this, responseApi.isSeguirRota());
        AppSharedPreferences.setPrecisao(this, responseApi.getPrecisao());
        AppSharedPreferences.setProximidade(this, responseApi.getProximidade());
        Log.i("API", responseApi.toString());
        sincDialog.dismiss();
        // The dialog is dismissed before startLocationsUpdate, which may ask for the permission or
        // open SetorActivity.
        startLocationsUpdate();
    }

    @Override
    public void erroListener(String error) {
        // Parses the error body as a ResponseApi. Status "500" gets a fixed retry message, and any
        // other status shows the server's own message.
        try {
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(error);
            Gson gson = new Gson();
            ResponseApi responseApi = gson.fromJson(jsonElement, ResponseApi.class);
            if(responseApi.getStatusCode().equals("500")){
                Toast.makeText(this, "Erro ao tentar se conectar ao servidor. Tente novamente.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, responseApi.getMessage(), Toast.LENGTH_SHORT).show();
            }
            Log.e(TAG, "erroListener: " + error, null);
        } catch (Exception e) {
            Toast.makeText(this, "Erro ao tentar se conectar ao servidor.", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "erroListener: " + error, null);
        } finally {
            // Runs in every case, so each failed request closes the progress dialog.
            sincDialog.dismiss();
        }
    }
}
