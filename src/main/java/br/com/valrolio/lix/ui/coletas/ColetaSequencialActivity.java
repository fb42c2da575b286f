/*
 * Records a collection at one Sequencial of a circuit, showing the Percurso logradouro, the
 * Sequencial number and the Percurso distance. On confirm it inserts an unsent ColetaSequencial,
 * and it marks the Sequencial as informed when anything was entered. Circuit, Sequencial and
 * Percurso come from ids in the launching intent, and the sector is loaded through the circuit.
 * After saving, the map markers are cleared and re-added and the circuit card list is refreshed
 * before the screen closes. A local broadcast receiver is active only while the screen is resumed
 * and supplies the latest location for the record.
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
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import br.com.valrolio.lix.R;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.Circuito;
import br.com.valrolio.lix.domain.model.CircuitoDao;
import br.com.valrolio.lix.domain.model.ColetaSequencial;
import br.com.valrolio.lix.domain.model.ColetaSequencialDao;
import br.com.valrolio.lix.domain.model.DaoSession;
import br.com.valrolio.lix.domain.model.Percurso;
import br.com.valrolio.lix.domain.model.PercursoDao;
import br.com.valrolio.lix.domain.model.Sequencial;
import br.com.valrolio.lix.domain.model.SequencialDao;
import br.com.valrolio.lix.domain.model.Setor;
import br.com.valrolio.lix.domain.model.SetorDao;
import br.com.valrolio.lix.ui.circuito.coletas.CircuitoCardFragment;
import br.com.valrolio.lix.ui.circuito.mapa.MapFragment;
import br.com.valrolio.lix.util.AppSharedPreferences;
import br.com.valrolio.lix.util.Constants;
import br.com.valrolio.lix.util.Utils;

public class ColetaSequencialActivity extends AppCompatActivity implements View.OnClickListener {
    private Circuito circuito;
    /**
     * The stop being recorded. getColeta may set its coletaInformada flag and always writes it
     * back.
     */
    private Sequencial sequencial;
    private Setor setor;
    private EditText coletaEstimadaEditText;
    private EditText observacao;
    private Switch puxada;
    private Switch inacessivel;
    /**
     * Last fix from MyReceiver. It stays null until the first broadcast arrives, and until then
     * the record has no coordinates.
     */
    private Location location;
    private MyReceiver myReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coleta_sequencial);
        Toolbar toolbar = findViewById(R.id.toolbar);

        TextView trechoTextView = findViewById(R.id.nome_trecho);
        TextView ordemColetaTextView = findViewById(R.id.ordem);
        TextView distanciaTextView = findViewById(R.id.tamanho_trecho);
        coletaEstimadaEditText = findViewById(R.id.coleta_estimada);
        observacao = findViewById(R.id.observacao_editText);
        puxada = findViewById(R.id.puxada_switch);
        inacessivel = findViewById(R.id.inacessivel_switch);

        Button confirmButton = findViewById(R.id.confirm_visit_button);
        toolbar.setTitle("Coleta");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        confirmButton.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        // getLong yields 0 for a missing key. Without any extras, all three ids stay null.
        Long circuito_id = null, sequencial_id = null, percurso_id = null;

        if(extras !=null) {
            circuito_id = extras.getLong(Constants.CIRCUITO_ID);
            sequencial_id = extras.getLong(Constants.SEQUENCIAL_ID);
            percurso_id = extras.getLong(Constants.PERCURSO_ID);
        }

        DaoSession daoSession = MyApplication.getDaoSession();
        this.circuito = daoSession.getCircuitoDao().queryBuilder().where(CircuitoDao.Properties.Id.eq(circuito_id)).unique();
        this.sequencial = daoSession.getSequencialDao().queryBuilder().where(SequencialDao.Properties.Id.eq(sequencial_id)).unique();
        Percurso percurso = daoSession.getPercursoDao().queryBuilder().where(PercursoDao.Properties.Id.eq(percurso_id)).unique();
        // This query and the display code below dereference circuit, sequencial and percurso, so
        // every incoming id must name a stored row.
        this.setor = daoSession.getSetorDao().queryBuilder().where(SetorDao.Properties.Id.eq(circuito.getSetorId())).unique();

        String logradouro = percurso.getLogradouro();
        // An empty logradouro gets a placeholder text instead of a blank label.
        if(logradouro.isEmpty()){
            trechoTextView.setText("(Logradouro não informado)");
        }else{
            trechoTextView.setText(logradouro);
        }

        // The number is converted to a string before setText. The distance gets an " m" suffix, so
        // 120 is shown as "120 m".
        ordemColetaTextView.setText(sequencial.getNumero()+"");
        distanciaTextView.setText(percurso.getDistancia()+" m");
        myReceiver = new MyReceiver();

        // The keyboard Done action on the estimate field confirms the whole form, the same as the
        // button. Passing null works because onClick never reads its view argument.
        coletaEstimadaEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onClick(null);
                    handled = true;
                }
                return handled;
            }
        });

    }

    @Override
    public void  onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // The save runs first, so the map markers and the card list are rebuilt after the new rows
        // are written. All markers are removed before the collections are inserted again.
        getColeta();
        MapFragment.removeTodosMarkers();
        MapFragment.insereColetasNoMapa(this);
        CircuitoCardFragment.updateReciclerView();
        onBackPressed();
    }

    /**
     * An empty estimate stores quantity 0, and text that is not a plain integer makes parseInt
     * throw. The Sequencial is flagged only when coletaInformada is true, and the flag is never
     * cleared here, so a later empty submission keeps an earlier true. The ColetaSequencial is
     * inserted and the Sequencial updated through the same session.
     */
    public void getColeta(){
        ColetaSequencial coletaSequencial = new ColetaSequencial();
        coletaSequencial.setCircuito_externo_id(circuito.getExterno_id());
        coletaSequencial.setSetor_externo_id(setor.getExterno_id());
        coletaSequencial.setRota_id(setor.getRota_id());
        coletaSequencial.setSequencial_id(sequencial.getSequencial_id());
        String coletaEstimada = coletaEstimadaEditText.getText().toString();

        coletaSequencial.setQuantidade(0);

        if(!coletaEstimada.isEmpty()){
            coletaSequencial.setQuantidade(Integer.parseInt(coletaEstimada));
        }

        if(coletaInformada()){
            sequencial.setColetaInformada(true);
        }

        coletaSequencial.setObservacao(observacao.getText().toString());
        coletaSequencial.setInacessivel(inacessivel.isChecked());
        coletaSequencial.setPuxada(puxada.isChecked());
        coletaSequencial.setData(Utils.getDataHoraEvento());
        coletaSequencial.setMotorista_id(AppSharedPreferences.getIdMotorista(this));
        coletaSequencial.setTransmitido(false);

        if(location != null) {
            coletaSequencial.setLatitude(location.getLatitude());
            coletaSequencial.setLongitude(location.getLongitude());
        }

        DaoSession daoSession = MyApplication.getDaoSession();
        ColetaSequencialDao coletaSequencialDao = daoSession.getColetaSequencialDao();
        SequencialDao sequencialDao = daoSession.getSequencialDao();
        coletaSequencialDao.insert(coletaSequencial);
        sequencialDao.update(sequencial);
    }

    /**
     * True if any of the four inputs carries a value: estimate text, observation text, or either
     * switch turned on. For an empty form with both switches off it returns false, yet getColeta
     * still saves a record with quantity 0.
     */
    private boolean coletaInformada(){
        return !coletaEstimadaEditText.getText().toString().isEmpty() ||
                !observacao.getText().toString().isEmpty() ||
                puxada.isChecked() ||
                inacessivel.isChecked();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so locations are received only while this screen
        // is resumed.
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
            // Each broadcast replaces the stored fix, so only the latest location is used.
            location = intent.getParcelableExtra("com.google.android.gms.location.sample.locationupdatesforegroundservice.location");
        }
    }
}
