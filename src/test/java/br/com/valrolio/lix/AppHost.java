package br.com.valrolio.lix;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.function.BooleanSupplier;

import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.CircuitoDao;
import br.com.valrolio.lix.domain.source.local.service.LocationUpdatesService;
import br.com.valrolio.lix.ui.circuito.CircuitActivity;
import br.com.valrolio.lix.ui.login.LoginActivity;
import br.com.valrolio.lix.ui.setor.SetorActivity;
import br.com.valrolio.lix.util.AppSharedPreferences;
import br.com.valrolio.lix.util.Constants;
import lixserver.LixServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What Android and the company's network do for the app in the tests: the server, the bound service, the looper. */
public final class AppHost {

    /**
     * Static, so every test in the same JVM shares one server and everything it has received.
     */
    private static LixServer servidor;

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The server stand-in, on the address that the string resource host names. */
    public static synchronized LixServer servidor() throws Exception {
        // Started lazily, once. The port comes from the host resource so the app's requests reach
        // it; Uri.getPort gives -1 when that string has no explicit port.
        if (servidor == null) {
            int porta = Uri.parse(app().getString(R.string.host)).getPort();
            servidor = LixServer.start(porta, "stubs/server/dados.json");
        }
        return servidor;
    }

    /** Stops the server stand-in (the network unreachable); the next servidor() starts it again. */
    public static synchronized void pararServidor() {
        if (servidor != null) servidor.stop();
        servidor = null;
    }

    /** A device with GPS on, the location permission granted, and the location service created for a bind. */
    public static LocationUpdatesService prepararAparelho() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The service is created here, not by the app.
        LocationUpdatesService servico = Robolectric.buildService(LocationUpdatesService.class).create().get();
        // Registers its binder so a bindService from the app to this component gets this instance.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), LocationUpdatesService.class), servico.onBind(null));
        return servico;
    }

    /** Runs the main looper until the condition holds (Volley's and AsyncTask's answers arrive there). */
    public static void esperar(BooleanSupplier condicao) throws InterruptedException {
        // Up to 15 s. Failing the test is the only way out other than the condition holding.
        long limite = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < limite) {
            // Posted callbacks run only when the main looper is idled, so the condition is checked
            // after each idle.
            shadowOf(Looper.getMainLooper()).idle();
            if (condicao.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("a condição esperada não ocorreu");
    }

    /** Types login and password on the login screen and taps the button; waits for the next screen or a toast. */
    public static LoginActivity entrar(String login, String senha) throws Exception {
        // The server must be up before the button is tapped, since login talks to it.
        servidor();
        LoginActivity tela = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) tela.findViewById(R.id.username)).setText(login);
        ((EditText) tela.findViewById(R.id.password)).setText(senha);
        tela.findViewById(R.id.login_button).performClick();
        // Success starts the next activity and failure shows a toast; either one ends the wait.
        esperar(() -> shadowOf(tela).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return tela;
    }

    /** Logs in as the driver of dados.json and opens the sector screen, which syncs the route and crew. */
    public static SetorActivity abrirSetor() throws Exception {
        prepararAparelho();
        entrar("joao", "1234");
        SetorActivity tela = Robolectric.buildActivity(SetorActivity.class).setup().get();
        // Lets delayed posts run, such as showing the sync dialog, before waiting for it to close
        // and the crew table to fill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        esperar(() -> !ShadowDialog.getLatestDialog().isShowing()
                && MyApplication.getDaoSession().getTripulanteDao().count() > 0);
        return tela;
    }

    /** Opens the circuit screen of a synced circuit, as a tap in the sector list does. */
    public static CircuitActivity abrirCircuito(String externoId) {
        // Precondition: the sector sync has stored exactly one circuit with this external id.
        Long id = MyApplication.getDaoSession().getCircuitoDao().queryBuilder()
                .where(CircuitoDao.Properties.Externo_id.eq(externoId)).unique().getId();
        // Stored as current because MonitorRotaServiceTest reads the circuit back from the
        // preferences.
        AppSharedPreferences.setCurrentCircuitId(app(), id);
        CircuitActivity tela = Robolectric.buildActivity(CircuitActivity.class,
                new Intent(app(), CircuitActivity.class).putExtra(Constants.CIRCUITO_ID, id)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return tela;
    }

    /** The map that the screen's MapView hands out. */
    public static GoogleMap mapa(Activity tela) {
        // One-slot array so the lambda can assign. The callback arrives only on the idle below,
        // and null is returned if it never does.
        GoogleMap[] mapa = new GoogleMap[1];
        ((MapView) tela.findViewById(R.id.map)).getMapAsync(m -> mapa[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return mapa[0];
    }
}
