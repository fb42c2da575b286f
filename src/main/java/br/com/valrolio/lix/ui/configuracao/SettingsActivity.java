/*
 * Shows and saves the app's map and tracking settings. onCreate loads the company list before init
 * builds the views, because init indexes into that list. Switch states and spinner positions are
 * read from AppSharedPreferences. The precision and proximity spinners write their position back
 * on every selection, even though the user cannot change them. The company listener is attached
 * only in onPostResume and swaps the city list when the user picks another company. The confirm
 * button writes the switches and the company and city positions to preferences, records a
 * LogAcesso row built from those saved values, and closes the screen.
 */
package br.com.valrolio.lix.ui.configuracao;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;

import br.com.valrolio.lix.R;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.data.repository.EmpresaDataRepository;
import br.com.valrolio.lix.domain.model.Cidade;
import br.com.valrolio.lix.domain.model.Empresa;
import br.com.valrolio.lix.domain.model.LogAcesso;
import br.com.valrolio.lix.domain.model.LogAcessoDao;
import br.com.valrolio.lix.domain.model.Precisao;
import br.com.valrolio.lix.domain.model.Proximidade;
import br.com.valrolio.lix.domain.source.local.service.LocationUpdatesService;
import br.com.valrolio.lix.util.AppSharedPreferences;
import br.com.valrolio.lix.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    private Switch vision3d;
    private Switch centerMap;
    private Switch noturno;
    private Switch seguirRota;
    private Spinner precisaoSpinner;
    private Spinner proximidadeSpinner;
    private Spinner empresaSpinner;
    private Spinner cidadeSpinner;
    /**
     * Loaded once in onCreate. The company spinner position is an index into this list, and each
     * company supplies the city list.
     */
    private ArrayList<Empresa> empresas;
    private ArrayAdapter<Cidade> cidadeAdapter;
    /**
     * Positions restored from preferences. empresaSelecionada is updated when the user changes
     * company, but onClick saves the spinners' current positions instead.
     */
    private int empresaSelecionada, cidadeSelecionada;
    /**
     * True until the company listener's first callback, which is skipped so the restored city list
     * and selection are kept.
     */
    private boolean automatico = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EmpresaDataRepository empresaDataRepository = new EmpresaDataRepository();
        // Must run before init, which calls empresas.get(empresaSelecionada). An empty list would
        // make that call throw.
        empresas = empresaDataRepository.getEmpresas(this);
        setContentView(R.layout.activity_settings);
        init();
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Configurações");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The order of the add calls defines what the stored int means. A saved precision of 0
        // selects ALTISSIMA and 3 selects BAIXA; a proximity of 0 is M10 and 5 is M500.
        List<String> precisoes = new ArrayList<>();
        List<String> proximidades = new ArrayList<>();
        precisoes.add(Precisao.ALTISSIMA.getDescicao());
        precisoes.add(Precisao.ALTA.getDescicao());
        precisoes.add(Precisao.MEDIA.getDescicao());
        precisoes.add(Precisao.BAIXA.getDescicao());
        proximidades.add(Proximidade.M10.getDescicao());
        proximidades.add(Proximidade.M20.getDescicao());
        proximidades.add(Proximidade.M30.getDescicao());
        proximidades.add(Proximidade.M50.getDescicao());
        proximidades.add(Proximidade.M100.getDescicao());
        proximidades.add(Proximidade.M500.getDescicao());

        Button confirmSettingsButton = findViewById(R.id.confirm_settings_button);
        vision3d = findViewById(R.id.vision_3d);
        centerMap = findViewById(R.id.center_map);
        noturno = findViewById(R.id.noturno);
        seguirRota = findViewById(R.id.seguir_rota);
        vision3d.setChecked(AppSharedPreferences.get3DVision(this));
        centerMap.setChecked(AppSharedPreferences.getCenterMap(this));
        noturno.setChecked(AppSharedPreferences.getNoturno(this));
        seguirRota.setChecked(AppSharedPreferences.getSeguirRota(this));
        confirmSettingsButton.setOnClickListener(this);

        precisaoSpinner = findViewById(R.id.precisao_spinner);
        ArrayAdapter<String> precisaoAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, precisoes);
        precisaoAdapter.setDropDownViewResource(R.layout.item_spinner);
        precisaoSpinner.setAdapter(precisaoAdapter);
        // Disabled so the user cannot change it here. Its value comes from preferences, which
        // LoginActivity fills from the driver's record after login.
        precisaoSpinner.setEnabled(false);

        proximidadeSpinner = findViewById(R.id.proximidade_spinner);
        ArrayAdapter<String> proximidadeAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, proximidades);
        proximidadeAdapter.setDropDownViewResource(R.layout.item_spinner);
        proximidadeSpinner.setAdapter(proximidadeAdapter);
        proximidadeSpinner.setEnabled(false);

        // Each listener persists the position on every callback. That includes the callback caused
        // by updateSpinners, which just writes the same value back.
        precisaoSpinner.setOnItemSelectedListener(onPrecisaoSelect());
        proximidadeSpinner.setOnItemSelectedListener(onProximidadeSelect());

        empresaSelecionada = AppSharedPreferences.getEmpresa(this);
        cidadeSelecionada = AppSharedPreferences.getCidade(this);

        empresaSpinner = findViewById(R.id.empresa_spinner);
        ArrayAdapter<Empresa> empresaAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, empresas);
        empresaAdapter.setDropDownViewResource(R.layout.item_spinner);
        empresaSpinner.setAdapter(empresaAdapter);
        // The stored index is used directly, so it must be a valid position in empresas.
        empresaSpinner.setSelection(empresaSelecionada);

        cidadeSpinner = findViewById(R.id.cidade_spinner);
        // The city adapter holds only the restored company's cities, so cidadeSelecionada is an
        // index into that company's list.
        cidadeAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, empresas.get(empresaSelecionada).getCidades());
        cidadeAdapter.setDropDownViewResource(R.layout.item_spinner);
        cidadeSpinner.setAdapter(cidadeAdapter);
        cidadeSpinner.setSelection(cidadeSelecionada);

        updateSpinners();
    }

    /**
     * Restores precision and proximity positions after both adapters exist. It runs at the end of
     * init, so the listeners registered above receive the restored selections.
     */
    private void updateSpinners() {
        int precisao = AppSharedPreferences.getPrecisao(this);
        int proximidade = AppSharedPreferences.getProximidade(this);
        precisaoSpinner.setSelection(precisao);
        proximidadeSpinner.setSelection(proximidade);
    }

    @NonNull
    private AdapterView.OnItemSelectedListener onPrecisaoSelect() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int posicao, long id) {
                AppSharedPreferences.setPrecisao(getApplicationContext(), posicao);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    @NonNull
    private AdapterView.OnItemSelectedListener onEmpresaSelect() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int posicao, long id) {
                // The first callback comes from the initial selection, not from the user
                if (!automatico) {
                    Empresa empresa = empresas.get(posicao);
                    cidadeAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.item_spinner, empresa.getCidades());
                    cidadeAdapter.setDropDownViewResource(R.layout.item_spinner);
                    cidadeSpinner.setAdapter(cidadeAdapter);
                    empresaSelecionada = posicao;
                }
                // Cleared after every callback, so only the first one is skipped. Later resumes do
                // not set it back to true.
                automatico = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    @NonNull
    private AdapterView.OnItemSelectedListener onProximidadeSelect() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int posicao, long id) {
                AppSharedPreferences.setProximidade(getApplicationContext(), posicao);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        empresaSpinner.setOnItemSelectedListener(onEmpresaSelect());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    @Override
    public void onClick(View v) {
        AppSharedPreferences.set3DVision(this, vision3d.isChecked());
        AppSharedPreferences.setCenterMap(this, centerMap.isChecked());
        AppSharedPreferences.setNoturno(this, noturno.isChecked());
        AppSharedPreferences.setSeguirRota(this, seguirRota.isChecked());
        // Positions are saved, not ids. init reads them back as indexes, so they only stay valid
        // while getEmpresas and getCidades return the same order.
        AppSharedPreferences.setEmpresa(getApplicationContext(), empresaSpinner.getSelectedItemPosition());
        AppSharedPreferences.setCidade(getApplicationContext(), cidadeSpinner.getSelectedItemPosition());
        getNewLogAcesso();
        onBackPressed();
    }

    /**
     * Builds one LogAcesso row describing the current driver, the device, the app version and the
     * saved display settings, then inserts it through the application's DAO session.
     */
    public void getNewLogAcesso() {
        LogAcesso logAcesso = new LogAcesso();
        logAcesso.setMotorista_id(AppSharedPreferences.getIdMotorista(this));
        String login = AppSharedPreferences.getLogin(this);
        // An empty stored login is recorded as "Não Logado".
        if (login.isEmpty())
            login = "Não Logado";
        logAcesso.setLogin(login);
        logAcesso.setAparelho(AppSharedPreferences.getDeviceName());
        logAcesso.setMac(AppSharedPreferences.getMacAddr());
        logAcesso.setData(Utils.getDataHoraEvento());
        logAcesso.setVersao(getString(R.string.versao));

        // Latitude and longitude are set only when the location service has already stored a
        // location in its static field; otherwise they are not set on the row.
        if (LocationUpdatesService.mLocation != null) {
            logAcesso.setLatitude(LocationUpdatesService.mLocation.getLatitude());
            logAcesso.setLongitude(LocationUpdatesService.mLocation.getLongitude());
        }

        logAcesso.setCentralizar(AppSharedPreferences.getCenterMap(this));
        logAcesso.setSeguirRota(AppSharedPreferences.getSeguirRota(this));
        logAcesso.setVisao3d(AppSharedPreferences.get3DVision(this));
        logAcesso.setNoturno(AppSharedPreferences.getNoturno(this));
        LogAcessoDao logAcessoDao = MyApplication.getDaoSession().getLogAcessoDao();
        logAcessoDao.insert(logAcesso);
    }
}
