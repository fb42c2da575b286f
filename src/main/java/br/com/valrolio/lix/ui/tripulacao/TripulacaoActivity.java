/*
 * Lets the user pick crew members from every stored Tripulante and saves one Tripulacao record per
 * pick. onCreate loads all members into switches labelled by getNomeSwitch and reads the circuit
 * and sector ids from the launching intent. Each switch toggle parses the id back out of its label
 * and adds or removes that member in tripulantesSelecionados. The confirm button writes the
 * selection with one shared timestamp and closes the screen, while Back asks for confirmation
 * before leaving without saving.
 */
package br.com.valrolio.lix.ui.tripulacao;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import br.com.valrolio.lix.R;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.Tripulacao;
import br.com.valrolio.lix.domain.model.TripulacaoDao;
import br.com.valrolio.lix.domain.model.Tripulante;
import br.com.valrolio.lix.util.AppSharedPreferences;
import br.com.valrolio.lix.util.Constants;
import br.com.valrolio.lix.util.Utils;

import java.util.ArrayList;

public class TripulacaoActivity extends AppCompatActivity implements View.OnClickListener {

    ArrayList<Tripulante> tripulantes = new ArrayList<>();
    /**
     * Members whose switch is on; filled only by the switch listeners and read by onClick.
     */
    ArrayList<Tripulante> tripulantesSelecionados = new ArrayList<>();
    /**
     * Both ids stay null when the activity is started without extras.
     */
    Long circuito_id = null;
    Long setor_id = null;

    /**
     * Kept as a field so the negative button's listener can dismiss the dialog built in
     * alertaTripulacao.
     */
    AlertDialog alerta = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tripulacao);

        Button activityButton = findViewById(R.id.confirm_button);
        activityButton.setOnClickListener(this);

        // Must be assigned before any switch fires, because getTripulanteSelecionado searches this
        // field rather than the list passed to initView.
        tripulantes = (ArrayList<Tripulante>) MyApplication.getDaoSession().getTripulanteDao().loadAll();
        initView(tripulantes);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // Bundle.getLong yields 0 when the key is absent, so a missing id becomes 0 here, not
            // null.
            circuito_id = extras.getLong(Constants.CIRCUITO_ID);
            setor_id = extras.getLong(Constants.SETOR_ID);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; the dialog's Sim button calls the superclass
        // method to leave.
        alertaTripulacao();
    }

    private void initView(ArrayList<Tripulante> tripulantes) {
        LinearLayout linearLayout = findViewById(R.id.rootContainer);
        LinearLayout.LayoutParams txtLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        for(Tripulante tripulante : tripulantes){
            Switch tripSwitch = new Switch(this);
            tripSwitch.setLayoutParams(txtLayoutParam);
            tripSwitch.setText(getNomeSwitch(tripulante));
            tripSwitch.setTypeface(Typeface.MONOSPACE);
            linearLayout.addView(tripSwitch);
            tripSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The label starts with the id followed by two spaces (see getNomeSwitch), so
                    // the first piece of the split is the id, e.g. "7  Ana ..." gives "7".
                    String id = compoundButton.getText().toString().split("  ")[0];
                    Tripulante tripulanteSelecionado = getTripulanteSelecionado(id);
                    if(isChecked){
                        tripulantesSelecionados.add(tripulanteSelecionado);
                    }else{
                        tripulantesSelecionados.remove(tripulanteSelecionado);
                    }
                }
            });

        }
    }

    /**
     * Compares ids as strings; with no match it returns a new empty Tripulante, and if several
     * match, the last one wins.
     */
    private Tripulante getTripulanteSelecionado(String id) {
        Tripulante tripulanteSelecionado = new Tripulante();
        for(Tripulante tripulante : this.tripulantes)
            if(tripulante.getId().toString().compareTo(id) == 0)
                tripulanteSelecionado = tripulante;
        return tripulanteSelecionado;
    }

    @Override
    public void onClick(View v) {
        TripulacaoDao tripulacaoDao = MyApplication.getDaoSession().getTripulacaoDao();
        String dataHora = Utils.getDataHoraEvento();
        // Every row gets the one timestamp taken above; with nothing selected no row is written.
        for(Tripulante tripulante : tripulantesSelecionados) {
            Tripulacao tripulacao = new Tripulacao();
            tripulacao.setCircuito_id(circuito_id);
            tripulacao.setData(dataHora);
            tripulacao.setMotorista_id(AppSharedPreferences.getIdMotorista(this));
            tripulacao.setSetor_id(setor_id);
            tripulacao.setTripulante_id(tripulante.getId());
            tripulacaoDao.insert(tripulacao);
        }
        // Calls the superclass directly to skip the confirm dialog, since the selection is already
        // saved.
        super.onBackPressed();
    }

    private void alertaTripulacao() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TripulacaoActivity.this);
        builder.setMessage("Deseja sair sem salvar?");
        builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TripulacaoActivity.super.onBackPressed();
            }
        });
        builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alerta.dismiss();
            }
        });
        alerta = builder.create();
        alerta.show();
    }

    /**
     * Fits the name to a fixed 20-character column for the monospace switches: a 25-character name
     * is cut to 19 characters and padded with one space, and a 5-character name gets 15 spaces.
     */
    private String formatName(String name) {
        if(name.length() > 20){
            name = name.substring(0, 19);
        }
        while (name.length() < 20) {
            name += " ";
        }
        return name;
    }

    private String getNomeSwitch(Tripulante tripulante) {
        // The layout is id, two spaces, padded name, then the function after a bar; the switch
        // listener relies on the first two-space gap.
        return tripulante.getId() + "  " + formatName(tripulante.getNome()) + "  |  " + tripulante.getFuncao();
    }
}
