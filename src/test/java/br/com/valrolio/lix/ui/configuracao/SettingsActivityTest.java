/*
 * Checks that the settings screen, reached from the login screen, shows stored preferences and
 * saves changes both to preferences and to the access log. Preferences are set before the login
 * activity is built, the settings intent is captured from the login click, and after confirming
 * the login screen is paused and resumed so it redraws the chosen company and city.
 */
package br.com.valrolio.lix.ui.configuracao;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import br.com.valrolio.lix.AppHost;
import br.com.valrolio.lix.R;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.LogAcesso;
import br.com.valrolio.lix.ui.login.LoginActivity;
import br.com.valrolio.lix.util.AppSharedPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void configuracoesMostradasESalvas() {
        AppHost.prepararAparelho();
        Context app = AppHost.app();
        AppSharedPreferences.set3DVision(app, true);
        AppSharedPreferences.setSeguirRota(app, true);
        AppSharedPreferences.setPrecisao(app, 2);
        AppSharedPreferences.setProximidade(app, 4);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.settings_login).performClick();
        Intent intent = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity tela = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        String chaves = "";
        // Each switch is read and then clicked once, so every stored boolean must come back
        // inverted after saving.
        for (int id : new int[]{R.id.vision_3d, R.id.center_map, R.id.noturno, R.id.seguir_rota}) {
            Switch chave = tela.findViewById(id);
            chaves += chave.isChecked() + " ";
            chave.performClick();
        }
        assertEquals("true false false true ", chaves);
        // The spinners' selected positions equal the stored precision and proximity values, 2 and
        // 4.
        assertEquals(2, ((Spinner) tela.findViewById(R.id.precisao_spinner)).getSelectedItemPosition());
        assertEquals(4, ((Spinner) tela.findViewById(R.id.proximidade_spinner)).getSelectedItemPosition());

        Spinner cidade = tela.findViewById(R.id.cidade_spinner);
        // Picking the second company narrows the city list from six entries to three; idling lets
        // the selection listener run first.
        assertEquals(6, cidade.getCount());
        ((Spinner) tela.findViewById(R.id.empresa_spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, cidade.getCount());
        cidade.setSelection(2);
        tela.findViewById(R.id.confirm_settings_button).performClick();

        // Confirming adds exactly one LogAcesso row, holding the new switch values.
        assertEquals(1, MyApplication.getDaoSession().getLogAcessoDao().count());
        LogAcesso log = MyApplication.getDaoSession().getLogAcessoDao().loadAll().get(0);
        assertEquals("false true true false", log.getVisao3d() + " " + log.getCentralizar() + " "
                + log.getNoturno() + " " + log.getSeguirRota());
        assertEquals("false true true false", AppSharedPreferences.get3DVision(app) + " "
                + AppSharedPreferences.getCenterMap(app) + " " + AppSharedPreferences.getNoturno(app) + " "
                + AppSharedPreferences.getSeguirRota(app));
        assertTrue(tela.isFinishing());
        // Pausing and resuming the login screen makes it show the new company and city as one
        // label.
        login.pause().resume();
        assertEquals("Empresa Beta - Dev", ((TextView) login.get().findViewById(R.id.empresa_cidade)).getText().toString());
    }
}
