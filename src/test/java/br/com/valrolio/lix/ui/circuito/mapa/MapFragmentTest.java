/*
 * Exercises the map fragment's route, lost and centre buttons on circuit C101 and the estimated
 * time it displays. Before each test the sector screen and then the circuit screen are opened, and
 * the current Circuito is loaded so ids sent to the crew screen can be compared. The tocar helper
 * clicks a button, drains the main looper and returns the button's new label, so each step checks
 * both the label and the preference the click toggled.
 */
package br.com.valrolio.lix.ui.circuito.mapa;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import br.com.valrolio.lix.AppHost;
import br.com.valrolio.lix.R;
import br.com.valrolio.lix.data.repository.CircuitoDataRepository;
import br.com.valrolio.lix.data.repository.SequencialDataRepository;
import br.com.valrolio.lix.domain.model.Circuito;
import br.com.valrolio.lix.domain.model.Sequencial;
import br.com.valrolio.lix.ui.circuito.CircuitActivity;
import br.com.valrolio.lix.ui.tripulacao.TripulacaoActivity;
import br.com.valrolio.lix.util.AppSharedPreferences;
import br.com.valrolio.lix.util.Constants;

import static android.os.Looper.getMainLooper;
import static br.com.valrolio.lix.AppHost.abrirSetor;
import static br.com.valrolio.lix.AppHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    /**
     * Circuit screen for C101, rebuilt before every test.
     */
    private CircuitActivity circuito;
    private Circuito c101;

    @Before
    public void abrir() throws Exception {
        abrirSetor();
        circuito = AppHost.abrirCircuito("C101");
        // Reads back the id that opening the circuit stored as current, so c101 is the same row
        // the screen shows.
        c101 = new CircuitoDataRepository().getCircuito(AppSharedPreferences.getCurrentCircuitId(app()));
    }

    private String tocar(int botao) {
        TextView view = circuito.findViewById(botao);
        view.performClick();
        // Idling lets posted work such as dialogs and label updates run before the label is read.
        shadowOf(getMainLooper()).idle();
        return view.getText().toString();
    }

    @Test
    public void botoesDoMapa() {
        // Starting the route turns scanning on and asks about the crew; accepting must open
        // TripulacaoActivity with both the circuit id and its sector id.
        assertEquals("PARAR ROTA", tocar(R.id.iniciar_rota_button));
        assertTrue(AppSharedPreferences.getStartScanning(app()));
        AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Deseja adicionar tripulação?", shadowOf(alerta).getMessage().toString());
        alerta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(circuito).getNextStartedActivity();
        assertEquals(TripulacaoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(c101.getId() + " " + c101.getSetorId(), intent.getLongExtra(Constants.CIRCUITO_ID, 0) + " "
                + intent.getLongExtra(Constants.SETOR_ID, 0));
        // A second click stops the route, restores the label and clears the scanning flag.
        assertEquals("INICIAR ROTA", tocar(R.id.iniciar_rota_button));
        assertEquals(false, AppSharedPreferences.getStartScanning(app()));

        assertEquals("PERDIDO: ON", tocar(R.id.perdido_button));
        assertEquals(true, AppSharedPreferences.getEstouPerdido(app()));
        assertEquals("PERDIDO: OFF", tocar(R.id.perdido_button));
        assertEquals(false, AppSharedPreferences.getEstouPerdido(app()));

        // The centre toggle's label is not checked, only the preference it flips.
        tocar(R.id.toggle_centralizar);
        assertEquals(true, AppSharedPreferences.getCenterMap(app()));
        tocar(R.id.toggle_centralizar);
        assertEquals(false, AppSharedPreferences.getCenterMap(app()));
    }

    @Test
    public void tempoEstimadoNoMostrador() throws Exception {
        tocar(R.id.iniciar_rota_button);
        // horaInicioRota is static, so set takes null as the target; it receives a yyyy-MM-dd
        // HH:mm:ss string thirty minutes in the past.
        Field inicio = MapFragment.class.getDeclaredField("horaInicioRota");
        inicio.setAccessible(true);
        inicio.set(null, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - 30 * 60000)));
        // Marking the first sequencial as travelled gives one collected point out of four.
        SequencialDataRepository repositorio = new SequencialDataRepository();
        Sequencial primeiro = repositorio.getSequenciais(c101.getId()).get(0);
        primeiro.setPercorrido(true);
        repositorio.update(primeiro);

        // Rebuilds the map's collection state from the database, after which the velocimetro text
        // view must hold the projected time.
        MapFragment.insereColetasNoMapa(app());
        // 30 min for 1 collected point, 3 pending: 01:30:00 (a few seconds more if the clock ticked)
        String tempo = ((TextView) circuito.findViewById(R.id.velocimetroTextView)).getText().toString();
        // Passing the text as the message prints the actual value when the pattern fails.
        assertTrue(tempo, tempo.matches("01:30:0\\d"));
    }
}
