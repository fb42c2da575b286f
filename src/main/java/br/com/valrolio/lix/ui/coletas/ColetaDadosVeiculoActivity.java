/*
 * Records vehicle readings for a circuit. Odometer, fuel and hour meter are required and an
 * observation is optional. Confirming inserts one unsent ColetaDadosVeiculo and returns to the
 * previous screen. The circuit comes from the id in the launching intent, and the sector is loaded
 * through that circuit. Both are loaded once in onCreate and copied into the record, and the
 * origin named in the intent decides the code and title shown and the code stored.
 */
package br.com.valrolio.lix.ui.coletas;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.valrolio.lix.R;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.Circuito;
import br.com.valrolio.lix.domain.model.CircuitoDao;
import br.com.valrolio.lix.domain.model.ColetaDadosVeiculo;
import br.com.valrolio.lix.domain.model.ColetaDadosVeiculoDao;
import br.com.valrolio.lix.domain.model.DaoSession;
import br.com.valrolio.lix.domain.model.OrigemColetaDadosVeiculo;
import br.com.valrolio.lix.domain.model.Setor;
import br.com.valrolio.lix.domain.model.SetorDao;
import br.com.valrolio.lix.util.AppSharedPreferences;
import br.com.valrolio.lix.util.Constants;
import br.com.valrolio.lix.util.Utils;

public class ColetaDadosVeiculoActivity extends AppCompatActivity implements View.OnClickListener {
    private Circuito circuito;
    private Setor setor;
    private EditText odometroEditText;
    private EditText combustivelEditText;
    private EditText horimetroEditText;
    private EditText observacaoEditText;
    /**
     * Resolved from the ORIGEM extra. getCodigo fills the nome_trecho view and is stored on the
     * record, and getTitulo fills the ponto view.
     */
    OrigemColetaDadosVeiculo origemColeta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coleta_dados_veiculo);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Coleta Dados Veículo");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        odometroEditText = findViewById(R.id.odometro);
        combustivelEditText = findViewById(R.id.combustivel);
        horimetroEditText = findViewById(R.id.horimetro);
        observacaoEditText = findViewById(R.id.observacao_editText);
        TextView pontoColetaTextView = findViewById(R.id.ponto);
        TextView nomeTrechoTextView = findViewById(R.id.nome_trecho);

        Button confirmButton = findViewById(R.id.confirm_visit_button);
        confirmButton.setOnClickListener(this);

        // With no extras, the circuit id stays null and the origin stays "Desconhecido". When
        // extras are present, getLong yields 0 if the circuit key is missing.
        Bundle extras = getIntent().getExtras();
        Long circuito_id = null;
        String origem = "Desconhecido";

        if(extras !=null) {
            circuito_id = extras.getLong(Constants.CIRCUITO_ID);
            origem = extras.getString(Constants.ORIGEM);
        }

        origemColeta = OrigemColetaDadosVeiculo.getEnumPorTitulo(origem);
        nomeTrechoTextView.setText(origemColeta.getCodigo());
        pontoColetaTextView.setText(origemColeta.getTitulo());

        DaoSession daoSession = MyApplication.getDaoSession();
        // The sector lookup dereferences the loaded circuit, so the incoming id must match a
        // stored circuit.
        this.circuito = daoSession.getCircuitoDao().queryBuilder().where(CircuitoDao.Properties.Id.eq(circuito_id)).unique();
        this.setor = daoSession.getSetorDao().queryBuilder().where(SetorDao.Properties.Id.eq(circuito.getSetorId())).unique();
    }

    @Override
    public void  onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves as back and reports the item as handled. Other items go to
        // the superclass.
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
        // Leaves the screen only after a successful save. If validation fails, the screen stays
        // open with error marks on the empty fields.
        boolean sucesso = getColetaDadosVeiculo();

        if(sucesso){
            onBackPressed();
        }
    }

    /**
     * Returns whether validation passed, and inserts only then. Odometer and fuel are parsed to
     * integers, so text that is not a plain integer makes parseInt throw. The hour meter is kept
     * as the typed string.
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
     * Runs all three checks without stopping early, so each empty required field shows its error
     * at once.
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
}
