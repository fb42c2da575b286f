/*
 * Records a ColetaAterro for a circuit. The screen takes vehicle readings plus an initial and a
 * final weight, and it recomputes the collected total whenever either weight changes. On confirm
 * it writes two unsent rows: a vehicle-data record and then a ColetaAterro record. The circuit is
 * loaded from the id in the launching intent, and the sector is loaded through that circuit. A
 * local broadcast receiver runs only while the screen is resumed and keeps the latest location, so
 * the ColetaAterro record can carry coordinates.
 */
package br.com.valrolio.lix.ui.coletas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.valrolio.lix.R;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.Circuito;
import br.com.valrolio.lix.domain.model.CircuitoDao;
import br.com.valrolio.lix.domain.model.ColetaAterro;
import br.com.valrolio.lix.domain.model.ColetaAterroDao;
import br.com.valrolio.lix.domain.model.ColetaDadosVeiculo;
import br.com.valrolio.lix.domain.model.ColetaDadosVeiculoDao;
import br.com.valrolio.lix.domain.model.DaoSession;
import br.com.valrolio.lix.domain.model.OrigemColetaDadosVeiculo;
import br.com.valrolio.lix.domain.model.Setor;
import br.com.valrolio.lix.domain.model.SetorDao;
import br.com.valrolio.lix.ui.circuito.coletas.CircuitoCardFragment;
import br.com.valrolio.lix.util.AppSharedPreferences;
import br.com.valrolio.lix.util.Constants;
import br.com.valrolio.lix.util.Utils;

public class ColetaAterroActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Resolved once in onCreate. Every saved record copies the external ids of the circuit and
     * sector and the route id of the sector.
     */
    private Circuito circuito;
    private Setor setor;
    private EditText odometroEditText;
    private EditText combustivelEditText;
    private EditText horimetroEditText;
    private EditText pesoInicialEditText;
    private EditText pesoFinalEditText;
    private EditText totalColetadoEditText;
    private EditText observacaoEditText;
    /**
     * Last fix delivered by MyReceiver. It stays null until the first broadcast arrives, and until
     * then records are saved without latitude and longitude.
     */
    private Location location;
    private MyReceiver myReceiver;
    /**
     * Resolved from the ORIGEM extra. Its title is shown on screen and its code is stored on the
     * vehicle record.
     */
    private OrigemColetaDadosVeiculo origemColeta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coleta_aterro);
        Toolbar toolbar = findViewById(R.id.toolbar);

        pesoInicialEditText = findViewById(R.id.peso_incial);
        pesoFinalEditText = findViewById(R.id.peso_final);
        totalColetadoEditText = findViewById(R.id.total_coletado);
        odometroEditText = findViewById(R.id.odometro);
        combustivelEditText = findViewById(R.id.combustivel);
        horimetroEditText = findViewById(R.id.horimetro);
        observacaoEditText = findViewById(R.id.observacao_editText);
        TextView pontoColetaTextView = findViewById(R.id.ponto);

        // Both weight fields recompute the total after every edit, so the total field always
        // matches the current pair of weights.
        pesoInicialEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                atualizaTotalColetado();
            }
        });

        pesoFinalEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                atualizaTotalColetado();
            }
        });

        Button confirmButton = findViewById(R.id.confirm_visit_button);
        toolbar.setTitle("Coleta");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        confirmButton.setOnClickListener(this);

        // Without extras, the circuit id stays null and the origin keeps "Desconhecido".
        // Bundle.getLong returns 0 when the key is absent.
        Bundle extras = getIntent().getExtras();
        Long circuito_id = null;
        String origem = "Desconhecido";

        if(extras !=null) {
            circuito_id = extras.getLong(Constants.CIRCUITO_ID);
            origem = extras.getString(Constants.ORIGEM);
        }

        origemColeta = OrigemColetaDadosVeiculo.getEnumPorTitulo(origem);
        pontoColetaTextView.setText(origemColeta.getTitulo());

        DaoSession daoSession = MyApplication.getDaoSession();
        // unique() returns the single match or null. The sector query on the next line
        // dereferences the circuit, so the incoming id must name a stored circuit.
        this.circuito = daoSession.getCircuitoDao().queryBuilder().where(CircuitoDao.Properties.Id.eq(circuito_id)).unique();
        this.setor = daoSession.getSetorDao().queryBuilder().where(SetorDao.Properties.Id.eq(circuito.getSetorId())).unique();
        // Created here but registered only in onResume, so it receives locations only while the
        // screen is in the foreground.
        myReceiver = new MyReceiver();
    }

    /**
     * Writing into totalColetadoEditText does not retrigger a recompute, because the watchers are
     * attached only to the two weight fields.
     */
    private void atualizaTotalColetado(){
        String total = Integer.toString(totalColetado());
        totalColetadoEditText.setText(total);
    }

    /**
     * Empty text counts as 0, so a total can be shown while only one weight is typed. Text that is
     * not a plain integer makes parseInt throw.
     */
    private int getPesoInicial(){
        String pesoInicial = pesoInicialEditText.getText().toString();
        return pesoInicial.isEmpty() ? 0 : Integer.parseInt(pesoInicial);
    }

    private int getPesoFinal(){
        String pesoFinal = pesoFinalEditText.getText().toString();
        return pesoFinal.isEmpty() ? 0 : Integer.parseInt(pesoFinal);
    }

    /**
     * Returns the absolute difference, so the order of the two weighings does not matter. For
     * example, inicial 12000 and final 4500 give abs(4500 - 12000) = 7500, and swapping them also
     * gives 7500. With only 12000 typed, the other weight counts as 0 and the total is 12000.
     */
    private int totalColetado(){
        int pesoInicial = getPesoInicial();
        int pesoFinal = getPesoFinal();

        int valor = pesoFinal - pesoInicial;
        return Math.abs(valor);
    }

    @Override
    public void  onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow is handled as a back press and reported as handled. Any other item
        // goes to the superclass.
        boolean identificado=true;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default: identificado=super.onOptionsItemSelected(item);
        }

        return identificado;
    }

    @Override
    public void onClick(View v) {
        // Vehicle readings are validated and saved first. If a required field is empty, nothing is
        // written, the errors stay on the fields and the screen stays open.
        boolean sucesso = getColetaDadosVeiculo();

        if(sucesso){
            // The ColetaAterro row is inserted before leaving, and after that the circuit card
            // list is asked to refresh.
            getColetaAterro();
            onBackPressed();
            CircuitoCardFragment.updateReciclerView();
        }
    }

    /**
     * Builds and inserts a ColetaAterro from the current fields, saved with transmitido false.
     * Weights and quantity are recomputed from the text, so they match the value
     * atualizaTotalColetado last displayed.
     */
    public void getColetaAterro(){
        ColetaAterro coletaAterro = new ColetaAterro();
        coletaAterro.setCircuito_externo_id(circuito.getExterno_id());
        coletaAterro.setSetor_externo_id(setor.getExterno_id());
        coletaAterro.setRota_id(setor.getRota_id());
        coletaAterro.setPesoInicial(getPesoInicial());
        coletaAterro.setPesoFinal(getPesoFinal());
        coletaAterro.setQuantidade(totalColetado());
        coletaAterro.setData(Utils.getDataHoraEvento());
        coletaAterro.setMotorista_id(AppSharedPreferences.getIdMotorista(this));
        coletaAterro.setTransmitido(false);

        if(location != null) {
            coletaAterro.setLatitude(location.getLatitude());
            coletaAterro.setLongitude(location.getLongitude());
        }

        DaoSession daoSession = MyApplication.getDaoSession();
        ColetaAterroDao coletaAterroDao = daoSession.getColetaAterroDao();
        coletaAterroDao.insert(coletaAterro);
    }

    /**
     * Returns whether the three required fields were filled, and inserts a ColetaDadosVeiculo only
     * in that case. Odometer and fuel are parsed as integers, the hour meter is stored as the
     * typed text, and the observation is optional.
     */
    public boolean getColetaDadosVeiculo(){
        boolean camposPreenchidos = camposPreenchidos();

        if(camposPreenchidos) {
            ColetaDadosVeiculo coletaDadosVeiculo = new ColetaDadosVeiculo();

            coletaDadosVeiculo.setCircuito_externo_id(circuito.getExterno_id());
            coletaDadosVeiculo.setSetor_externo_id(setor.getExterno_id());
            coletaDadosVeiculo.setRota_id(setor.getRota_id());
            coletaDadosVeiculo.setData(Utils.getDataHoraEvento());
            coletaDadosVeiculo.setOdometro(Integer.parseInt(odometroEditText.getText().toString()));
            coletaDadosVeiculo.setCombustivel(Integer.parseInt(combustivelEditText.getText().toString()));
            coletaDadosVeiculo.setHorimetro(horimetroEditText.getText().toString());
            coletaDadosVeiculo.setObservacao(observacaoEditText.getText().toString());
            coletaDadosVeiculo.setOrigem(origemColeta.getCodigo());
            coletaDadosVeiculo.setMotorista_id(AppSharedPreferences.getIdMotorista(this));
            coletaDadosVeiculo.setTransmitido(false);
            DaoSession daoSession = MyApplication.getDaoSession();
            ColetaDadosVeiculoDao coletaDadosVeiculoDao = daoSession.getColetaDadosVeiculoDao();
            coletaDadosVeiculoDao.insert(coletaDadosVeiculo);
        }

        return camposPreenchidos;
    }

    /**
     * Checks every field instead of stopping at the first empty one, so all missing fields get
     * their error mark in one pass.
     */
    private Boolean camposPreenchidos(){
        boolean validacao = true;

        if (odometroEditText.getText().toString().isEmpty()) {
            odometroEditText.setError("Campo obrigatório");
            validacao = false;
        }

        if (combustivelEditText.getText().toString().isEmpty()) {
            combustivelEditText.setError("Campo obrigatório");
            validacao = false;
        }

        if (horimetroEditText.getText().toString().isEmpty()) {
            horimetroEditText.setError("Campo obrigatório");
            validacao = false;
        }

        return validacao;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause, so location updates reach this screen only while
        // it is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver,
                new IntentFilter("com.google.android.gms.location.sample.locationupdatesforegroundservice.broadcast"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Overwrites the previous fix, so only the most recent location is kept.
            location = intent.getParcelableExtra("com.google.android.gms.location.sample.locationupdatesforegroundservice.location");
        }
    }
}
