package br.com.valrolio.lix.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import br.com.valrolio.lix.AppHost;
import br.com.valrolio.lix.R;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.Circuito;
import br.com.valrolio.lix.domain.model.DaoSession;
import br.com.valrolio.lix.domain.model.Percurso;
import br.com.valrolio.lix.domain.model.Sequencial;
import br.com.valrolio.lix.domain.model.Setor;
import br.com.valrolio.lix.ui.setor.SetorActivity;
import br.com.valrolio.lix.util.AppSharedPreferences;
import br.com.valrolio.lix.util.Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests login success, missing location permission, blank fields, refusals and an unreachable
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Context app = AppHost.app();

    @Test
    public void motoristaEntraSalvaDadosEAbreSetor() throws Exception {
        AppHost.prepararAparelho();
        DaoSession s = MyApplication.getDaoSession();
        // Stale rows in all four tables must be wiped by a successful login.
        s.getSetorDao().insert(new Setor(null, "S1", 1L));
        s.getCircuitoDao().insert(new Circuito(null, "C1", 1L, 1, 0, 0, 0, 0));
        s.getPercursoDao().insert(new Percurso());
        s.getSequencialDao().insert(new Sequencial());

        LoginActivity tela = AppHost.entrar("joao", "1234");
        assertEquals(SetorActivity.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1L, (long) AppSharedPreferences.getIdMotorista(app));
        // The token is "Bearer " followed by 36 hex digits and dashes.
        assertTrue(AppSharedPreferences.getToken(app).matches("Bearer [-0-9a-f]{36}"));
        assertEquals("joao", AppSharedPreferences.getLogin(app));
        assertEquals(0, s.getSetorDao().count() + s.getCircuitoDao().count() + s.getPercursoDao().count()
                + s.getSequencialDao().count());
        // Login stores these defaults: follow route on, precision 1, proximity 2.
        assertTrue(AppSharedPreferences.getSeguirRota(app));
        assertEquals(1, AppSharedPreferences.getPrecisao(app));
        assertEquals(2, AppSharedPreferences.getProximidade(app));
        assertTrue(Utils.requestingLocationUpdates(app));
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location updates are registered on the GPS provider.
        assertFalse(shadowOf(gps).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void semPermissaoDeLocalizacaoPedePermissao() throws Exception {
        AppHost.prepararAparelho();
        // Fine location is denied before login, so the permission must be requested.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost.servidor();
        LoginActivity tela = clicar("joao", "1234");
        // The login reply is asynchronous, so the test waits for the permission request.
        AppHost.esperar(() -> shadowOf(tela).getLastRequestedPermission() != null);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(tela).getLastRequestedPermission().requestedPermissions);
        // The only started intent is the permission request. The sector screen never opens.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(tela).getNextStartedActivity().getAction());
        assertNull(shadowOf(tela).getNextStartedActivity());
        assertFalse(Utils.requestingLocationUpdates(app));
        // Request code 34 is answered with a denial.
        tela.onRequestPermissionsResult(34, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        ViewGroup conteudo = tela.findViewById(android.R.id.content);
        ((ViewGroup) conteudo.getChildAt(conteudo.getChildCount() - 1)).getChildAt(1).performClick();
        assertEquals("package:br.com.valrolio.lix", shadowOf(tela).getNextStartedActivity().getDataString());
    }

    @Test
    public void loginOuSenhaVaziosAvisamSemChamarServidor() {
        AppHost.prepararAparelho();
        List<Request<?>> pedidos = new ArrayList<>();
        // Records every request the queue sees. It must stay empty.
        MyApplication.getQueue().addRequestEventListener((pedido, evento) -> pedidos.add(pedido));
        clicar("", "1234");
        assertEquals("Login não pode estar vazio.", ShadowToast.getTextOfLatestToast());
        // A password made only of spaces counts as empty.
        clicar("joao", " ");
        assertEquals("Senha não pode estar vazia.", ShadowToast.getTextOfLatestToast());
        assertTrue(pedidos.isEmpty());
    }

    @Test
    public void recusaOuServidorForaDoArAvisam() throws Exception {
        AppHost.prepararAparelho();
        AppHost.servidor();
        // A wrong password and an unauthorized user get different messages.
        assertEquals("Usuário ou senha inválidos.", aviso("joao", "errada"));
        assertEquals("Não autorizado.", aviso("admin", "admin"));
        // The progress dialog is closed after a refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Nothing is stored: the id stays 0 and token and login stay empty, so the concatenation
        // is just "0".
        assertEquals("0", AppSharedPreferences.getIdMotorista(app) + AppSharedPreferences.getToken(app)
                + AppSharedPreferences.getLogin(app));
        // With the server stopped, the connection error message is shown.
        AppHost.pararServidor();
        assertEquals("Erro ao tentar se conectar ao servidor.", aviso("joao", "1234"));
    }

    /**
     * The toast is reset so the wait cannot be met by an earlier toast. No screen may open.
     */
    private static String aviso(String login, String senha) throws Exception {
        ShadowToast.reset();
        LoginActivity tela = clicar(login, senha);
        AppHost.esperar(() -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(tela).getNextStartedActivity());
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Each call uses a new login screen.
     */
    private static LoginActivity clicar(String login, String senha) {
        LoginActivity tela = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) tela.findViewById(R.id.username)).setText(login);
        ((EditText) tela.findViewById(R.id.password)).setText(senha);
        tela.findViewById(R.id.login_button).performClick();
        return tela;
    }
}
