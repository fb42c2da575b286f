/*
 * Tests the sector screen: the sync menu action, the server message for a driver without a route,
 * and the access log written when the screen opens. Setup goes through AppHost, whose helpers
 * prepare the device, log in with given credentials and open the sector screen.
 * LocationUpdatesService.mLocation is static and shared by every test, so the @After method resets
 * it after each one.
 */
package br.com.valrolio.lix.ui.setor;

import android.app.Dialog;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import br.com.valrolio.lix.AppHost;
import br.com.valrolio.lix.R;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.*;
import br.com.valrolio.lix.domain.source.local.service.LocationUpdatesService;
import br.com.valrolio.lix.util.AppSharedPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetorActivityTest {

    @After
    public void limpar() {
        // registraLogAcessoAoAbrir sets this static location; clearing it keeps later tests from
        // seeing that fix.
        LocationUpdatesService.mLocation = null;
    }

    @Test
    public void sincronizaRotaETripulantesEListaOsCircuitos() throws Exception {
        SetorActivity tela = AppHost.abrirSetor();
        DaoSession s = MyApplication.getDaoSession();
        // Renaming a stored crew member lets the sync check prove the crew is replaced: afterwards
        // four rows exist and none is named antigo.
        Tripulante antigo = s.getTripulanteDao().loadAll().get(0);
        antigo.setNome("antigo");
        s.getTripulanteDao().update(antigo);

        // Calls the menu handler directly with a fake item; it shows a dialog that must be up at
        // once and gone once syncing ends.
        tela.onOptionsItemSelected(new RoboMenuItem(R.id.action_sinc));
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        // The condition is passed as a lambda so it can be re-evaluated while the sync finishes.
        AppHost.esperar(() -> !dialogo.isShowing() && s.getTripulanteDao().count() == 4
                && s.getTripulanteDao().queryBuilder().where(TripulanteDao.Properties.Nome.eq("antigo")).count() == 0);

        assertEquals("1 2 11 8", s.getSetorDao().count() + " " + s.getCircuitoDao().count() + " "
                + s.getPercursoDao().count() + " " + s.getSequencialDao().count());
        // Clearing the session's cached entities makes the following reads return the stored rows,
        // not objects left in memory by the sync.
        s.clear();
        Setor setor = s.getSetorDao().loadAll().get(0);
        assertEquals("S10 7", setor.getExterno_id() + " " + setor.getRota_id());
        Circuito c = s.getCircuitoDao().queryBuilder().where(CircuitoDao.Properties.Externo_id.eq("C101")).unique();
        assertEquals(setor.getId() + " 1 -20.896 -51.381 -20.895 -51.38", c.getSetorId() + " " + c.getViagem() + " "
                + c.getLatinicial() + " " + c.getLoninicial() + " " + c.getLatfinal() + " " + c.getLonfinal());
        // Ordered by id, the first percurso of C101 starts at the garage vertex, whose point
        // matches the Garagem marker on the circuit map.
        Percurso p = s.getPercursoDao().queryBuilder().where(PercursoDao.Properties.CircuitoId.eq(c.getId()))
                .orderAsc(PercursoDao.Properties.Id).list().get(0);
        assertEquals("GAR V100 Rua Mato Grosso [] 604 -20.9006 -51.3841 -20.896 -51.381 false false",
                p.getVerticeOrigem() + " " + p.getVerticeDestino() + " " + p.getLogradouro() + " [" + p.getServico()
                        + "] " + p.getDistancia() + " " + p.getLatp1() + " " + p.getLonp1() + " " + p.getLatp2() + " "
                        + p.getLonp2() + " " + p.getPercorrido1() + " " + p.getPercorrido2());
        // Sequencial 1005 is point 5, whose position matches the ESPECIAL star marker on the
        // circuit map.
        Sequencial q = s.getSequencialDao().queryBuilder().where(SequencialDao.Properties.Sequencial_id.eq(1005)).unique();
        assertEquals(c.getId() + " 5 -20.8953 -51.3801 ESPECIAL false false", q.getCircuitoId() + " " + q.getNumero()
                + " " + q.getLatordem() + " " + q.getLonordem() + " " + q.getServico() + " " + q.getPercorrido()
                + " " + q.getColetaInformada());
        Tripulante t = s.getTripulanteDao().queryBuilder().where(TripulanteDao.Properties.Externo_id.eq(2)).unique();
        assertEquals("Coletor Carlos Souza", t.getFuncao() + " " + t.getNome());

        RecyclerView lista = tela.findViewById(R.id.my_recycler_view);
        assertEquals(2, lista.getChildCount());
        // Percurso counts 6 + 5 = 11 and segment counts 5 + 3 = 8 match the totals synced above.
        assertEquals("Circuito: C101 Percursos: 6 Segmentos: 5 3.30 km", linha(lista, 0));
        assertEquals("Circuito: C102 Percursos: 5 Segmentos: 3 3.64 km", linha(lista, 1));
    }

    @Test
    public void motoristaSemRotaVeMensagemDoServidor() throws Exception {
        AppHost.prepararAparelho();
        AppHost.entrar("maria", "abcd");
        // The 500 ms idle lets delayed work start before waiting for the toast; no setor row may
        // be stored.
        Robolectric.buildActivity(SetorActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppHost.esperar(() -> "Nenhuma rota planejada para o motorista.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, MyApplication.getDaoSession().getSetorDao().count());
    }

    @Test
    public void registraLogAcessoAoAbrir() throws Exception {
        AppHost.prepararAparelho();
        AppHost.entrar("joao", "1234");
        AppSharedPreferences.setCenterMap(AppHost.app(), true);
        Location local = new Location("gps");
        local.setLatitude(-20.9);
        local.setLongitude(-51.38);
        // The screen takes the log's coordinates from this static location.
        LocationUpdatesService.mLocation = local;

        ActivityController<SetorActivity> setor = Robolectric.buildActivity(SetorActivity.class).setup();
        // A configuration change may recreate the activity; the count of 1 checks that no second
        // log row is written.
        Configuration deitado = new Configuration(setor.get().getResources().getConfiguration());
        deitado.orientation = Configuration.ORIENTATION_LANDSCAPE;
        setor.configurationChange(deitado);

        MyApplication.getDaoSession().clear();
        assertEquals(1, MyApplication.getDaoSession().getLogAcessoDao().count());
        LogAcesso a = MyApplication.getDaoSession().getLogAcessoDao().loadAll().get(0);
        assertEquals("1 joao " + Build.MANUFACTURER + " " + Build.MODEL + " 1.3.1 true true false false -20.9 -51.38",
                a.getMotorista_id() + " " + a.getLogin() + " " + a.getAparelho() + " " + a.getVersao() + " "
                        + a.getCentralizar() + " " + a.getSeguirRota() + " " + a.getVisao3d() + " " + a.getNoturno()
                        + " " + a.getLatitude() + " " + a.getLongitude());
        // Only the date format is checked, since the value depends on the clock.
        assertTrue(a.getData(), a.getData().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    /**
     * Joins the four texts of row i with single spaces; trim drops the leading space the loop
     * adds.
     */
    private static String linha(RecyclerView lista, int i) {
        ViewGroup v = (ViewGroup) lista.getChildAt(i);
        String r = "";
        for (int id : new int[]{R.id.ponto_coleta, R.id.ordem, R.id.segmentos, R.id.km_previsto})
            r += " " + ((TextView) v.findViewById(id)).getText();
        return r.trim();
    }
}
