/*
 * Checks the crew selection screen for the second stored circuit: confirming saves one Tripulacao
 * row per ticked crew member, and going back asks first and saves nothing. The @Before method
 * builds the activity directly with the circuit and sector ids as extras, and marcar ticks
 * switches by name, then returns that member's database id for the expected rows.
 */
package br.com.valrolio.lix.ui.tripulacao;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.valrolio.lix.R;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.Circuito;
import br.com.valrolio.lix.domain.model.DaoSession;
import br.com.valrolio.lix.domain.model.Tripulacao;
import br.com.valrolio.lix.domain.model.TripulanteDao;
import br.com.valrolio.lix.util.Constants;

import static android.os.Looper.getMainLooper;
import static br.com.valrolio.lix.AppHost.abrirSetor;
import static br.com.valrolio.lix.AppHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TripulacaoActivityTest {

    private DaoSession dao;
    private Circuito circuito;
    private TripulacaoActivity tela;

    @Before
    public void abrir() throws Exception {
        abrirSetor();
        dao = MyApplication.getDaoSession();
        circuito = dao.getCircuitoDao().loadAll().get(1);
        tela = Robolectric.buildActivity(TripulacaoActivity.class, new Intent(app(), TripulacaoActivity.class)
                .putExtra(Constants.CIRCUITO_ID, circuito.getId())
                .putExtra(Constants.SETOR_ID, circuito.getSetorId())).setup().get();
    }

    /**
     * Clicks every switch whose label contains the name, then looks up the Tripulante with that
     * exact name; unique() expects one match.
     */
    private Long marcar(String nome) {
        ViewGroup lista = tela.findViewById(R.id.rootContainer);
        for (int i = 0; i < lista.getChildCount(); i++) {
            Switch chave = (Switch) lista.getChildAt(i);
            if (chave.getText().toString().contains(nome)) chave.performClick();
        }
        return dao.getTripulanteDao().queryBuilder().where(TripulanteDao.Properties.Nome.eq(nome)).unique().getId();
    }

    @Test
    public void confirmarGravaOsTripulantesMarcados() {
        assertEquals(4, ((ViewGroup) tela.findViewById(R.id.rootContainer)).getChildCount());
        // Each expected row is circuit id, sector id, driver 1 and the member's id, in the order
        // the members were ticked.
        String esperado = circuito.getId() + " " + circuito.getSetorId() + " 1 ";
        String gravar = esperado + marcar("Carlos Souza") + ";" + esperado + marcar("Pedro Alves") + ";";
        tela.findViewById(R.id.confirm_button).performClick();
        assertTrue(tela.isFinishing());
        StringBuilder gravados = new StringBuilder();
        for (Tripulacao t : dao.getTripulacaoDao().loadAll())
            gravados.append(t.getCircuito_id() + " " + t.getSetor_id() + " " + t.getMotorista_id() + " "
                    + t.getTripulante_id() + ";");
        assertEquals(gravar, gravados.toString());
    }

    @Test
    public void voltarPerguntaENaoGrava() {
        marcar("Carlos Souza");
        // Back press only shows a confirmation; the activity finishes after the positive button,
        // and no row is written.
        tela.onBackPressed();
        assertFalse(tela.isFinishing());
        AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Deseja sair sem salvar?", shadowOf(alerta).getMessage().toString());
        alerta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(tela.isFinishing());
        assertEquals(0, dao.getTripulacaoDao().count());
    }
}
