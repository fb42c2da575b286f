/*
 * Grants the device setup through AppHost, then asks the package manager which activity handles
 * the launcher intent. It starts that activity with the same intent and prints the application
 * class, the screen name and the login form's contents. Nothing is asserted, so the run fails only
 * if a lookup or a cast throws.
 */
package br.com.valrolio.lix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Starts the app in its host here (README: mvn -q test -Dtest=IniciarApp): Robolectric creates
 * MyApplication from the manifest; the launcher activity is found through its MAIN/LAUNCHER intent.
 * Prints what the login screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarApp {

    @Test
    public void iniciar() throws Exception {
        // Location permissions, GPS and the bindable location service are in place before any
        // screen starts, so a bind made while the screen starts can be served.
        AppHost.prepararAparelho();

        // setPackage limits the query to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> atividades = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // Only the first match is used. An empty list throws IndexOutOfBoundsException, and a
        // class that is not an Activity fails asSubclass.
        Class<? extends Activity> classe = Class.forName(atividades.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so its fields are filled
        // before they are read.
        Activity tela = Robolectric.buildActivity(classe, launcher).setup().get();

        System.out.println("Aplicação: " + tela.getApplication().getClass().getName());
        System.out.println("Tela: " + classe.getSimpleName());
        System.out.println("Empresa/cidade: " + texto(tela, R.id.empresa_cidade));
        System.out.println("Login: " + texto(tela, R.id.username));
        // Each character of the password is replaced by an asterisk, so its value is never
        // printed; an empty field prints nothing.
        System.out.println("Senha: " + texto(tela, R.id.password).replaceAll(".", "*"));
        System.out.println("Lembrar: " + ((CheckBox) tela.findViewById(R.id.remember)).isChecked());
        System.out.println("Botão: " + texto(tela, R.id.login_button));
        System.out.println("Configurações: " + texto(tela, R.id.settings_login));
    }

    /**
     * A missing id gives a NullPointerException, and a view that is not a TextView gives a
     * ClassCastException.
     */
    private static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }
}
