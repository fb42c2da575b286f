/*
 * Drives MonitorRotaService by writing locations straight into LocationUpdatesService.mLocation
 * while circuit C101 is open. It reads the outcome from SQL on PERCURSO and SEQUENCIAL, from the
 * saved preferences and from the list icons. It covers following the route within the driver's
 * proximity, lost mode, where 12 m from a vertex marks nothing but 8 m does, and lost mode with
 * every segment start already set, followed by a switch to C102.
 */
package br.com.valrolio.lix.domain.source.local.service;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import br.com.valrolio.lix.AppHost;
import br.com.valrolio.lix.R;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.ui.circuito.CircuitActivity;
import br.com.valrolio.lix.util.AppSharedPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonitorRotaServiceTest {

    private final Context app = AppHost.app();
    private ServiceController<MonitorRotaService> monitor;
    private CircuitActivity tela;
    private long circuito;

    /**
     * Destroys the monitor and clears the static location so neither leaks into the next test.
     */
    @After
    public void parar() {
        if (monitor != null) monitor.destroy();
        LocationUpdatesService.mLocation = null;
    }

    // Circuit C101 open on the screen, route started, the monitor running at the given location.
    private void iniciar(double lat, double lon) {
        tela = AppHost.abrirCircuito("C101");
        circuito = AppSharedPreferences.getCurrentCircuitId(app);
        AppSharedPreferences.setStartScanning(app, true);
        // The location is set before the monitor starts, so it never reads a null location in
        // these tests.
        mover(lat, lon);
        monitor = Robolectric.buildService(MonitorRotaService.class, new Intent()).create().startCommand(0, 1);
    }

    /**
     * Replaces the static location directly, without going through the GPS; the monitor reads it
     * on its next pass.
     */
    private void mover(double lat, double lon) {
        Location local = new Location("gps");
        local.setLatitude(lat);
        local.setLongitude(lon);
        LocationUpdatesService.mLocation = local;
    }

    private String texto(String sql) {
        return DatabaseUtils.stringForQuery((SQLiteDatabase) MyApplication.getDaoSession().getDatabase().getRawDatabase(), sql, null);
    }

    private String percorridos() {
        // Yields text such as 01,11,10,00,00,00 1,1,0,0,0. There is one pair per segment, its
        // start flag then its end flag, and after the space one flag per sequential point, both
        // limited to the current circuit.
        return texto("select group_concat(PERCORRIDO1||PERCORRIDO2) from PERCURSO where CIRCUITO_ID=" + circuito)
                + " " + texto("select group_concat(PERCORRIDO) from SEQUENCIAL where CIRCUITO_ID=" + circuito);
    }

    private long percurso(String origem) {
        // stringForQuery throws when no segment of the current circuit has that origin.
        return Long.parseLong(texto("select _id from PERCURSO where CIRCUITO_ID=" + circuito + " and VERTICE_ORIGEM='" + origem + "'"));
    }

    /**
     * Reads the drawable resource that the icon of the list row at that position was created from;
     * the position counts from 0.
     */
    private int icone(int linha) {
        ViewGroup lista = tela.findViewById(R.id.my_recycler_view);
        return shadowOf(lista.getChildAt(linha).findViewById(R.id.icon_button).getBackground()).getCreatedFromResId();
    }

    @Test
    public void seguindoARotaMarcaPontosETrechosNoRaio() throws Exception {
        AppHost.abrirSetor();
        iniciar(-20.896, -51.38075); // middle of V100-V101, 26 m from both ends; the driver's proximity is 30 m
        // Waits until one of the first three segment pairs is no longer 00.
        AppHost.esperar(() -> !percorridos().startsWith("00,00,00"));
        // The list icons update on the main looper, so it is drained before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Expected marks are the first segment's end, both ends of the second and the third's
        // start, plus the first two points. The second row's icon turns green while the third
        // stays red.
        assertEquals("01,11,10,00,00,00 1,1,0,0,0", percorridos());
        assertEquals(percurso("V100"), (long) AppSharedPreferences.getUltimoPercursoVisitado(app));
        assertEquals(R.drawable.green_trash, icone(1));
        assertEquals(R.drawable.red_trash, icone(2));
    }

    @Test
    public void perdidoSegueOTrechoMaisProximoERaioDe10m() throws Exception {
        AppHost.abrirSetor();
        // With proximity 0, the marks seen below can only come from the lost mode's own radius.
        AppSharedPreferences.setProximidade(app, 0);
        AppSharedPreferences.setEstouPerdido(app, true);
        iniciar(-20.89589, -51.38); // 12 m north of V102
        // Snapping to the nearest segment shows up as the seguirRota preference turning false.
        AppHost.esperar(() -> !AppSharedPreferences.getSeguirRota(app));
        assertEquals(percurso("V102"), (long) AppSharedPreferences.getUltimoPercursoVisitado(app));
        // The pause lets the monitor run more passes, so the checks below show that 12 m stays
        // outside the radius and lost mode stays on.
        Thread.sleep(300);
        assertEquals("00,00,00,00,00,00 0,0,0,0,0", percorridos());
        assertTrue(AppSharedPreferences.getEstouPerdido(app));

        mover(-20.89593, -51.38); // 8 m
        AppHost.esperar(() -> !percorridos().startsWith("00,00,00,00"));
        // At 8 m, the start of the segment beginning at V102 and the third point get marked, and
        // lost mode ends.
        assertEquals("00,00,00,10,00,00 0,0,1,0,0", percorridos());
        assertFalse(AppSharedPreferences.getEstouPerdido(app));
    }

    @Test
    public void perdidoComTudoPercorridoEDepoisOutroCircuito() throws Exception {
        AppHost.abrirSetor();
        AppSharedPreferences.setEstouPerdido(app, true);
        // Sets every segment's start flag with raw SQL, then clears the session cache so the DAOs
        // do not return stale entities.
        MyApplication.getDaoSession().getDatabase().execSQL("update PERCURSO set PERCORRIDO1=1");
        MyApplication.getDaoSession().clear();
        iniciar(-20.896, -51.3805); // on the second point of C101
        // Even with every start flag set, the second point of C101 is still expected to be marked.
        AppHost.esperar(() -> percorridos().endsWith(" 0,1,0,0,0"));

        // The same monitor keeps running, and the test expects it to follow the newly saved
        // current circuit and mark the first of C102's three points.
        tela = AppHost.abrirCircuito("C102");
        circuito = AppSharedPreferences.getCurrentCircuitId(app);
        AppSharedPreferences.setStartScanning(app, true);
        mover(-20.895, -51.379); // on the first point of C102
        AppHost.esperar(() -> percorridos().endsWith(" 1,0,0"));
    }
}
