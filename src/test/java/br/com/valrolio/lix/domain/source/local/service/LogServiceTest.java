/*
 * Exercises LogService's upload loop against the server run by AppHost. Before each test it resets
 * each sync class's static `sicronizing` field by reflection and logs in so a token is stored.
 * After each test it destroys the service and interrupts its worker thread. One test seeds one
 * pending row per table. It expects the tracking, access-log and crew rows deleted after upload,
 * the collection rows kept with `transmitido` set, and the server to hold every field. The other
 * keeps rows pending while offline or refused, then expects them sent on a later pass.
 */
package br.com.valrolio.lix.domain.source.local.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import br.com.valrolio.lix.AppHost;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.*;
import br.com.valrolio.lix.domain.source.remote.sinc.*;
import br.com.valrolio.lix.util.AppSharedPreferences;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogServiceTest {

    private ServiceController<LogService> servico;
    private DaoSession s;

    @Before
    public void preparar() throws Exception {
        // setBoolean(null, …) only works on static fields. Each test therefore starts with these
        // flags false, whatever an earlier test left in them.
        for (Class<?> c : new Class<?>[]{CheckLogRastreamento.class, CheckLogColetaAterro.class, CheckLogAcesso.class,
                CheckLogColetaSequencial.class, CheckLogColetaDadosVeiculo.class, CheckTripulacao.class}) {
            Field f = c.getDeclaredField("sicronizing");
            f.setAccessible(true);
            f.setBoolean(null, false);
        }
        s = MyApplication.getDaoSession();
        AppHost.prepararAparelho();
        // The login supplies the token that the uploads send; the second test saves it to put it
        // back later.
        AppHost.entrar("joao", "1234");
    }

    @After
    public void parar() {
        if (servico != null) servico.destroy();
        // the loop sleeps 5 s before it sees the end; wake it so it does not run into the next test
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().equals("IntentService[LogService]")) t.interrupt();
    }

    @Test
    public void enviaCadaRegistroPendenteComOToken() throws Exception {
        // One timestamp for every row, so each server payload can be matched by it.
        String d = "2024-05-06 07:08:01";
        s.getRastreamentoDao().insert(new Rastreamento(null, 1L, d, -20.9, -51.38));
        s.getRastreamentoDao().insert(new Rastreamento(null, 1L, d, -20.8, -51.37));
        s.getColetaAterroDao().insert(new ColetaAterro(null, 1L, 7L, d, -20.91, -51.39, 1200, 700, 500, "C101", "S10", false));
        s.getColetaSequencialDao().insert(new ColetaSequencial(null, 1L, d, -20.896, -51.3805, 3, 1002L, "C101", "S10", 7L,
                "obs", true, false, false));
        s.getLogAcessoDao().insert(new LogAcesso(null, 1L, null, "joao", d, "aparelho", "mac", "1.3.1", true, false, false,
                true, -20.7, -51.36));
        s.getColetaDadosVeiculoDao().insert(new ColetaDadosVeiculo(null, 1L, 7L, d, 12345, 40, "321", "nota", "ATERRO",
                "C101", "S10", false));
        s.getTripulacaoDao().insert(new Tripulacao(null, 101L, 10L, 1L, 2L, d));
        s.clear(); // records left from an earlier run of the app: read back through the DAOs

        // create() then startCommand(0, 1) runs onCreate and onStartCommand with start id 1. The
        // uploads finish off the test thread, so the result is polled.
        servico = Robolectric.buildService(LogService.class).create().startCommand(0, 1);
        // The wait ends only when the three deleted tables are empty and each collection table has
        // exactly one row flagged `transmitido`.
        AppHost.esperar(() -> s.getRastreamentoDao().count() + s.getLogAcessoDao().count() + s.getTripulacaoDao().count() == 0
                && s.getColetaAterroDao().queryBuilder().where(ColetaAterroDao.Properties.Transmitido.eq(true)).count() == 1
                && s.getColetaSequencialDao().queryBuilder().where(ColetaSequencialDao.Properties.Transmitido.eq(true)).count() == 1
                && s.getColetaDadosVeiculoDao().queryBuilder().where(ColetaDadosVeiculoDao.Properties.Transmitido.eq(true)).count() == 1);

        // Three rows remain: the collection rows are kept after upload, one per table.
        assertEquals(3, s.getColetaAterroDao().count() + s.getColetaSequencialDao().count() + s.getColetaDadosVeiculoDao().count());
        // Ending the match at the closing brace also pins the last field, so any extra field after
        // longitude makes it fail.
        assertThat(recebidos("rastreamento"), containsString("motorista_id=1, data=" + d + ", latitude=-20.9, longitude=-51.38}"));
        assertThat(recebidos("rastreamento"), containsString("motorista_id=1, data=" + d + ", latitude=-20.8, longitude=-51.37}"));
        assertThat(recebidos("coletaaterro"), containsString("motorista_id=1, rota_id=7, data=" + d + ", latitude=-20.91, "
                + "longitude=-51.39, pesoInicial=1200, pesoFinal=700, quantidade=500, circuito_externo_id=C101, "
                + "setor_externo_id=S10, transmitido=false}"));
        // The payload carries transmitido=false, the value before sending. Only the local row is
        // flipped to true, as the wait above requires.
        assertThat(recebidos("coletasequencial"), containsString("motorista_id=1, data=" + d + ", latitude=-20.896, "
                + "longitude=-51.3805, quantidade=3, sequencial_id=1002, circuito_externo_id=C101, setor_externo_id=S10, "
                + "rota_id=7, observacao=obs, puxada=true, inacessivel=false, transmitido=false}"));
        assertThat(recebidos("logacesso"), containsString("motorista_id=1, login=joao, data=" + d + ", aparelho=aparelho, "
                + "mac=mac, versao=1.3.1, centralizar=true, visao3d=false, seguirRota=false, noturno=true, latitude=-20.7, "
                + "longitude=-51.36}"));
        assertThat(recebidos("coletadadosveiculo"), containsString("motorista_id=1, rota_id=7, data=" + d + ", odometro=12345, "
                + "combustivel=40, horimetro=321, observacao=nota, origem=ATERRO, circuito_externo_id=C101, "
                + "setor_externo_id=S10, transmitido=false}"));
        // The constructor's 101L, 10L, 1L and 2L are expected to arrive as `circuito_id`,
        // `setor_id`, `motorista_id` and `tripulante_id`, in that order.
        assertThat(recebidos("tripulacao"), containsString("circuito_id=101, setor_id=10, motorista_id=1, tripulante_id=2, "
                + "data=" + d + "}"));
    }

    @Test
    public void semConexaoOuRecusadoFicaEVaiNaPassadaSeguinte() throws Exception {
        // This timestamp differs from the other test's. The static server in AppHost can still
        // hold that test's payloads, and a shared value would match them.
        String d = "2024-05-06 07:08:02";
        s.getRastreamentoDao().insert(new Rastreamento(null, 1L, d, -20.9, -51.38));
        s.getColetaSequencialDao().insert(new ColetaSequencial(null, 1L, d, -20.896, -51.3805, 3, 1002L, "C101", "S10", 7L,
                "obs", false, false, false));
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline phase.
        NetworkInfo rede = cm.getActiveNetworkInfo();
        // A null active network means no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        String token = AppSharedPreferences.getToken(AppHost.app());

        servico = Robolectric.buildService(LogService.class).create().startCommand(0, 1);
        // Waits for exactly two LogService log lines that start with Aguardando, then checks that
        // nothing went out.
        AppHost.esperar(() -> ShadowLog.getLogsForTag("LogService").stream().filter(l -> l.msg.startsWith("Aguardando")).count() == 2);
        pendentes(d);

        shadowOf(cm).setActiveNetworkInfo(rede);
        // The server refuses this token, so both sync classes are expected to log Não autorizado.
        // while the rows stay pending.
        AppSharedPreferences.setToken(AppHost.app(), "Bearer invalido");
        AppHost.esperar(() -> recusado("CheckLogRastreamento") && recusado("CheckLogColSeq"));
        pendentes(d);

        // The saved token is put back without restarting the service; the running loop is expected
        // to send both rows on a later pass.
        AppSharedPreferences.setToken(AppHost.app(), token);
        AppHost.esperar(() -> s.getRastreamentoDao().count() == 0
                && s.getColetaSequencialDao().queryBuilder().where(ColetaSequencialDao.Properties.Transmitido.eq(true)).count() == 1);
        assertThat(recebidos("rastreamento"), containsString(d));
        assertThat(recebidos("coletasequencial"), containsString(d));
    }

    /**
     * Clears the session cache so the counts and flags come from the database. It then requires
     * the tracking row still present, the sequencial row not flagged, and neither server list
     * containing d.
     */
    private void pendentes(String d) throws Exception {
        s.clear();
        assertEquals(1, s.getRastreamentoDao().count());
        assertEquals(false, s.getColetaSequencialDao().loadAll().get(0).getTransmitido());
        assertThat(recebidos("rastreamento") + recebidos("coletasequencial"), not(containsString(d)));
    }

    /**
     * ShadowLog keeps earlier lines, so a single refusal logged under the tag is enough.
     */
    private static boolean recusado(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains("Não autorizado."));
    }

    /**
     * AppHost.servidor() starts the server again if it was stopped, then renders what it collected
     * for that type as text.
     */
    private static String recebidos(String tipo) throws Exception {
        return AppHost.servidor().recebidos(tipo).toString();
    }
}
