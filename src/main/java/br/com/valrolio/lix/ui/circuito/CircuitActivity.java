/*
 * Sets up a toolbar titled Circuito with an up arrow, then reads one circuit id from the launching
 * intent. It hands that same id to both the map fragment and the list fragment.
 */
package br.com.valrolio.lix.ui.circuito;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import br.com.valrolio.lix.R;
import br.com.valrolio.lix.ui.circuito.coletas.CircuitoCardFragment;
import br.com.valrolio.lix.ui.circuito.mapa.MapFragment;
import br.com.valrolio.lix.util.Constants;

public class CircuitActivity extends AppCompatActivity {

    // Mostra o mapa e a lista de pontos de coleta do circuito na mesma tela
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circuit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Circuito");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra yields 0L, and that value still reaches both fragments.
        Long circuitoId = getIntent().getLongExtra(Constants.CIRCUITO_ID, 0L);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.map_container, MapFragment.newInstance(circuitoId));
        ft.replace(R.id.list_container, CircuitoCardFragment.newInstance(circuitoId));
        // Both replaces are in one transaction, so the two fragments appear together when it
        // commits.
        ft.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and behaves like the back button;
        // any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
