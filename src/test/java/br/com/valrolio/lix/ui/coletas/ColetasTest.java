/*
 * Covers the forms reached from the circuit screen of C101: the per-point collection form, the
 * landfill weighing form and the vehicle-data form. Each test opens a marker's info window or
 * clicks a list row, takes the intent the circuit screen started, builds that activity with abrir,
 * fills fields through digitar and confirms. Results are then read straight from the DaoSession
 * tables; dao.clear() runs before a Sequencial is re-read so the assertion sees the stored row
 * rather than an entity already held in the session.
 */
package br.com.valrolio.lix.ui.coletas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.valrolio.lix.AppHost;
import br.com.valrolio.lix.R;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.ColetaAterro;
import br.com.valrolio.lix.domain.model.ColetaDadosVeiculo;
import br.com.valrolio.lix.domain.model.ColetaSequencial;
import br.com.valrolio.lix.domain.model.DaoSession;
import br.com.valrolio.lix.domain.model.Sequencial;
import br.com.valrolio.lix.domain.model.SequencialDao;
import br.com.valrolio.lix.ui.circuito.CircuitActivity;
import br.com.valrolio.lix.ui.circuito.coletas.CircuitoCardFragment;

import static android.os.Looper.getMainLooper;
import static br.com.valrolio.lix.AppHost.abrirSetor;
import static br.com.valrolio.lix.AppHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ColetasTest {

    private CircuitActivity circuito;
    private GoogleMap mapa;
    private DaoSession dao;

    @Before
    public void abrir() throws Exception {
        abrirSetor();
        dao = MyApplication.getDaoSession();
        circuito = AppHost.abrirCircuito("C101");
        mapa = AppHost.mapa(circuito);
    }

    /**
     * Clicks the info window of every marker with this title and returns the next started intent,
     * which is null when no click started an activity.
     */
    private Intent tocar(String titulo) {
        for (Marker m : mapa.getMarkers()) if (titulo.equals(m.getTitle())) mapa.clickInfoWindow(m);
        return shadowOf(circuito).getNextStartedActivity();
    }

    /**
     * Resolves the class by name from the intent's component, so one helper builds whichever form
     * the click chose; setup() takes it to the resumed state.
     */
    private static Activity abrir(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    private static void digitar(Activity tela, int id, String valor) {
        ((EditText) tela.findViewById(id)).setText(valor);
    }

    @Test
    public void informarColetaPelaListaOuPeloMapa() throws Exception {
        RecyclerView lista = circuito.findViewById(R.id.my_recycler_view);
        // Row 2 of the list is ordem 3, the same point as marker "Ponto de coleta: 3".
        lista.getChildAt(2).performClick();
        Intent pelaLista = shadowOf(circuito).getNextStartedActivity();
        Intent peloMapa = tocar("Ponto de coleta: 3");
        assertEquals(peloMapa.getComponent(), pelaLista.getComponent());
        // The defaults differ, -1 and -2, so an extra missing from both intents fails instead of
        // matching.
        for (String extra : new String[]{"CIRCUITO_ID", "SEQUENCIAL_ID", "PERCURSO_ID"})
            assertEquals(peloMapa.getLongExtra(extra, -1), pelaLista.getLongExtra(extra, -2));

        Activity tela = abrir(pelaLista);
        assertTrue(tela instanceof ColetaSequencialActivity);
        assertEquals("Rua Bahia 3 56 m", texto(tela, R.id.nome_trecho) + " " + texto(tela, R.id.ordem)
                + " " + texto(tela, R.id.tamanho_trecho));
        // Feeds a GPS fix through the shadow LocationManager; the saved row must carry these exact
        // coordinates.
        Location local = new Location(LocationManager.GPS_PROVIDER);
        local.setLatitude(-20.8961);
        local.setLongitude(-51.3802);
        local.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(local);
        shadowOf(getMainLooper()).idle();
        digitar(tela, R.id.coleta_estimada, "120");
        digitar(tela, R.id.observacao_editText, "Calçada");
        // One click turns puxada on, stored as true, while inacessivel stays false.
        tela.findViewById(R.id.puxada_switch).performClick();
        tela.findViewById(R.id.confirm_visit_button).performClick();
        assertTrue(tela.isFinishing());

        ColetaSequencial c = dao.getColetaSequencialDao().loadAll().get(0);
        // 1003 is point 3's sequencial id; C101, S10, 7 and 1 are the circuit, sector, route and
        // driver values copied from the stored data.
        assertEquals("120 Calçada true false 1003 C101 S10 7 1 -20.8961 -51.3802", c.getQuantidade() + " "
                + c.getObservacao() + " " + c.getPuxada() + " " + c.getInacessivel() + " " + c.getSequencial_id() + " "
                + c.getCircuito_externo_id() + " " + c.getSetor_externo_id() + " " + c.getRota_id() + " "
                + c.getMotorista_id() + " " + c.getLatitude() + " " + c.getLongitude());
        // After confirming, the row's icon becomes the orange_trash drawable and the informed
        // counter rises to 1.
        assertEquals(R.drawable.orange_trash, shadowOf(lista.getChildAt(2).findViewById(R.id.icon_button)
                .getBackground()).getCreatedFromResId());
        assertEquals("Inform.: 1", texto(circuito, R.id.quantidade_informada));
        // Clearing the session forces ponto to reload the Sequencial, so it sees the
        // coletaInformada flag the form wrote.
        dao.clear();
        assertTrue(ponto(1003L).getColetaInformada());
    }

    @Test
    public void pontoDeOutroServicoNaNumeracaoOuPontoSemPercurso() throws Exception {
        // With point 1002 given the ESPECIAL service, list row 2 and marker "Ponto de coleta: 4"
        // must still lead to the same PERCURSO_ID.
        Sequencial especial = ponto(1002L);
        especial.setServico("ESPECIAL");
        dao.getSequencialDao().update(especial);
        // The circuit is reopened so the screen rebuilds from the updated service.
        circuito = AppHost.abrirCircuito("C101");
        mapa = AppHost.mapa(circuito);
        RecyclerView lista = circuito.findViewById(R.id.my_recycler_view);
        lista.getChildAt(2).performClick();
        long pelaLista = shadowOf(circuito).getNextStartedActivity().getLongExtra("PERCURSO_ID", -1);
        assertEquals(pelaLista, tocar("Ponto de coleta: 4").getLongExtra("PERCURSO_ID", -2));

        // Deletes that percurso and the one whose id is one lower, then refreshes the static list,
        // which must end with three rows.
        dao.getPercursoDao().deleteByKey(pelaLista);
        dao.getPercursoDao().deleteByKey(pelaLista - 1);
        CircuitoCardFragment.updateReciclerView();
        assertEquals(3, lista.getChildCount());
    }

    /**
     * Finds a point by external sequencial id; unique() expects at most one match.
     */
    private Sequencial ponto(long id) {
        return dao.getSequencialDao().queryBuilder().where(SequencialDao.Properties.Sequencial_id.eq(id)).unique();
    }

    @Test
    public void coletaSemNadaPreenchidoNaoFicaInformada() throws Exception {
        // Pressing done on the empty quantity field still saves and closes, storing quantity 0
        // while the point stays not informed.
        Activity tela = abrir(tocar("Ponto de coleta: 1"));
        ((EditText) tela.findViewById(R.id.coleta_estimada)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(tela.isFinishing());
        assertEquals(0, dao.getColetaSequencialDao().loadAll().get(0).getQuantidade());
        dao.clear();
        assertFalse(ponto(1001L).getColetaInformada());
    }

    @Test
    public void pesagemNoAterro() throws Exception {
        // The landfill marker passes its title as the ORIGEM extra.
        Intent intent = tocar("Aterro");
        assertEquals("Aterro", intent.getStringExtra("ORIGEM"));
        Activity tela = abrir(intent);
        assertTrue(tela instanceof ColetaAterroActivity);
        digitar(tela, R.id.peso_incial, "9000");
        digitar(tela, R.id.peso_final, "3000");
        // The total is derived before confirming as initial minus final weight: 9000 - 3000 =
        // 6000.
        assertEquals("6000", texto(tela, R.id.total_coletado));
        digitar(tela, R.id.odometro, "45210");
        digitar(tela, R.id.combustivel, "80");
        digitar(tela, R.id.horimetro, "1200");
        tela.findViewById(R.id.confirm_visit_button).performClick();
        assertTrue(tela.isFinishing());

        ColetaAterro a = dao.getColetaAterroDao().loadAll().get(0);
        assertEquals("9000 3000 6000 C101 S10 7 1", a.getPesoInicial() + " " + a.getPesoFinal() + " "
                + a.getQuantidade() + " " + a.getCircuito_externo_id() + " " + a.getSetor_externo_id() + " "
                + a.getRota_id() + " " + a.getMotorista_id());
        // Confirming the landfill form also writes a vehicle-data row with origin ATERRO.
        assertEquals("ATERRO 45210 80 1200 C101", veiculo(dao.getColetaDadosVeiculoDao().loadAll().get(0)));
    }

    private static String veiculo(ColetaDadosVeiculo v) {
        return v.getOrigem() + " " + v.getOdometro() + " " + v.getCombustivel() + " " + v.getHorimetro() + " "
                + v.getCircuito_externo_id();
    }

    @Test
    public void dadosDoVeiculoNasBandeiras() throws Exception {
        // Clearing queued intents makes the null check prove the ESPECIAL marker opens no form.
        shadowOf(circuito).clearNextStartedActivities();
        assertNull(tocar("ESPECIAL"));
        String[] bandeiras = {"Garagem", "Início Coleta", "Fim Coleta"};
        for (int i = 0; i < 3; i++) {
            Intent intent = tocar(bandeiras[i]);
            assertEquals(bandeiras[i], intent.getStringExtra("ORIGEM"));
            Activity tela = abrir(intent);
            assertTrue(tela instanceof ColetaDadosVeiculoActivity);
            digitar(tela, R.id.odometro, "100" + i);
            digitar(tela, R.id.combustivel, "5" + i);
            digitar(tela, R.id.horimetro, "7" + i);
            tela.findViewById(R.id.confirm_visit_button).performClick();
            assertTrue(tela.isFinishing());
        }
        StringBuilder gravados = new StringBuilder();
        for (ColetaDadosVeiculo v : dao.getColetaDadosVeiculoDao().loadAll()) gravados.append(veiculo(v)).append(';');
        // Each flag title is stored upper-cased and without accents as origin, e.g. "Início
        // Coleta" becomes INICIO COLETA; the loop index in the typed digits tells the rows apart.
        assertEquals("GARAGEM 1000 50 70 C101;INICIO COLETA 1001 51 71 C101;FIM COLETA 1002 52 72 C101;",
                gravados.toString());
    }

    @Test
    public void camposObrigatoriosDoAterroEDoVeiculo() throws Exception {
        // For each form one field at a time is left empty: only that field may show the required
        // error, the screen must stay open, and neither table may get a row.
        int[] campos = {R.id.odometro, R.id.combustivel, R.id.horimetro};
        for (Intent intent : new Intent[]{tocar("Aterro"), tocar("Garagem")}) {
            for (int vazio : campos) {
                // A fresh activity per case keeps errors from the previous attempt out of the
                // check.
                Activity tela = abrir(intent);
                for (int campo : campos) digitar(tela, campo, campo == vazio ? "" : "10");
                tela.findViewById(R.id.confirm_visit_button).performClick();
                for (int campo : campos) {
                    CharSequence erro = ((EditText) tela.findViewById(campo)).getError();
                    assertEquals(campo == vazio ? "Campo obrigatório" : null, erro == null ? null : erro.toString());
                }
                assertFalse(tela.isFinishing());
            }
        }
        assertEquals(0, dao.getColetaDadosVeiculoDao().count());
        assertEquals(0, dao.getColetaAterroDao().count());
    }
}
