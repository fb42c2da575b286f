/*
 * Checks the app's start-up state under Robolectric: the application class, the database file
 * name, the request queue and the launcher activity. It then builds the login screen twice. The
 * first build uses default preferences. The second comes after saving a company choice and
 * remembered credentials, showing that the screen takes its header and fields from those
 * preferences when it is created.
 */
package br.com.valrolio.lix.aplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.valrolio.lix.AppHost;
import br.com.valrolio.lix.R;
import br.com.valrolio.lix.ui.login.LoginActivity;
import br.com.valrolio.lix.util.AppSharedPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void iniciarAppAbreBancoFilaELogin() {
        AppHost.prepararAparelho();
        Context app = AppHost.app();
        assertTrue(app instanceof MyApplication);
        // The raw database behind the DAO session is a framework SQLiteDatabase, and its file must
        // be named lix-db.
        SQLiteDatabase db = (SQLiteDatabase) MyApplication.getDaoSession().getDatabase().getRawDatabase();
        assertTrue(db.getPath().endsWith("/lix-db"));
        assertNotNull(MyApplication.getQueue());
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity, so this checks which
        // screen the manifest starts.
        Intent inicio = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), inicio.getComponent().getClassName());

        Activity tela = Robolectric.buildActivity(LoginActivity.class, inicio).setup().get();
        // With nothing saved, the header shows the first company's text, the login field is empty
        // and remember is unchecked.
        assertEquals("Empresa Alfa - Andradina", texto(tela, R.id.empresa_cidade));
        assertEquals("", texto(tela, R.id.username));
        assertFalse(((CheckBox) tela.findViewById(R.id.remember)).isChecked());

        // The saved values can only show on a screen created afterwards, so a new login activity
        // is built. Company 2 is expected to change the header.
        AppSharedPreferences.setEmpresa(app, 2);
        AppSharedPreferences.setRememberLogin(app, true);
        AppSharedPreferences.setLogin(app, "joao");
        AppSharedPreferences.setSenha(app, "1234");
        tela = Robolectric.buildActivity(LoginActivity.class, inicio).setup().get();
        assertEquals("Empresa Gama - Petropolis", texto(tela, R.id.empresa_cidade));
        // Joining the two fields with a space checks both restored values in one assertion.
        assertEquals("joao 1234", texto(tela, R.id.username) + " " + texto(tela, R.id.password));
        assertTrue(((CheckBox) tela.findViewById(R.id.remember)).isChecked());
    }

    private static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }
}
