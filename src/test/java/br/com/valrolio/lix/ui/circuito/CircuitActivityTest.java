/*
 * Drives the app under Robolectric from the sector list into the circuit screen and checks what
 * that screen shows for circuit C101. A click on a list row must start CircuitActivity with the
 * circuit's database id as the CIRCUITO_ID extra and store that id as the current circuit. The
 * captured intent then builds the activity, and the test compares the map's markers, icons and
 * polylines with the stored Percurso rows, then the counters, toolbar subtitle and collection
 * list. The helpers id, pos and texto turn lookups, coordinates and view text into strings so
 * whole lists can be compared in one assertion.
 */
package br.com.valrolio.lix.ui.circuito;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.valrolio.lix.AppHost;
import br.com.valrolio.lix.R;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.CircuitoDao;
import br.com.valrolio.lix.domain.model.Percurso;
import br.com.valrolio.lix.domain.model.PercursoDao;
import br.com.valrolio.lix.ui.setor.SetorActivity;
import br.com.valrolio.lix.util.AppSharedPreferences;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircuitActivityTest {

    @Test
    public void tocarCircuitoAbreMapaEListaDeColetas() throws Exception {
        SetorActivity setor = AppHost.abrirSetor();
        RecyclerView circuitos = setor.findViewById(R.id.my_recycler_view);
        // The second row is clicked first only to prove rows lead to different circuits;
        // getNextStartedActivity consumes that intent, so the next call returns the one from the
        // C101 click.
        circuitos.getChildAt(1).performClick();
        assertEquals(id("C102"), shadowOf(setor).getNextStartedActivity().getLongExtra("CIRCUITO_ID", 0));
        circuitos.getChildAt(0).performClick();
        Intent intent = shadowOf(setor).getNextStartedActivity();
        long c101 = id("C101");
        assertEquals(CircuitActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(c101, intent.getLongExtra("CIRCUITO_ID", 0));
        // Selecting a circuit also persists it as the current circuit, which later screens read
        // back through AppSharedPreferences.
        assertEquals(c101, (long) AppSharedPreferences.getCurrentCircuitId(AppHost.app()));

        CircuitActivity tela = Robolectric.buildActivity(CircuitActivity.class, intent).setup().get();
        // Draining the main looper lets posted map setup add its markers and polylines before they
        // are read.
        shadowOf(getMainLooper()).idle();
        GoogleMap mapa = AppHost.mapa(tela);

        List<String> marcas = new ArrayList<>();
        List<Integer> icones = new ArrayList<>();
        for (Marker m : mapa.getMarkers()) {
            // Only the first nine markers get their coordinates appended; every later marker is
            // compared by title alone against the Percurso ids added below, e.g. the first entry
            // reads "Garagem -20.9006,-51.3841".
            marcas.add(m.getTitle() + (marcas.size() < 9 ? " " + pos(m.getPosition()) : ""));
            icones.add(m.getIcon().getResourceId());
        }
        List<String> esperadas = new ArrayList<>(Arrays.asList("Garagem -20.9006,-51.3841",
                "Início Coleta -20.896,-51.381", "Fim Coleta -20.895,-51.38", "Aterro -20.895,-51.38",
                "ESPECIAL -20.8953,-51.3801", "Ponto de coleta: 1 -20.896,-51.381",
                "Ponto de coleta: 2 -20.896,-51.3805", "Ponto de coleta: 3 -20.896,-51.38",
                "Ponto de coleta: 4 -20.8955,-51.38"));
        List<Integer> cores = new ArrayList<>();
        // Each Percurso of C101 adds one expected marker titled with its id and one expected
        // polyline colour, blue for an empty service and red otherwise, so the map must add them
        // in the order this query returns.
        for (Percurso p : MyApplication.getDaoSession().getPercursoDao().queryBuilder()
                .where(PercursoDao.Properties.CircuitoId.eq(c101)).list()) {
            esperadas.add("" + p.getId());
            cores.add(p.getServico().isEmpty() ? Color.BLUE : Color.RED);
        }
        assertEquals(esperadas, marcas);
        // Only the first five markers have fixed icons: four flags, then the star of the ESPECIAL
        // point.
        assertEquals(Arrays.asList(R.drawable.flag1, R.drawable.flag2, R.drawable.flag3, R.drawable.flag4,
                R.drawable.icons8_star_30), icones.subList(0, 5));
        List<Integer> coresLinhas = new ArrayList<>();
        for (Polyline l : mapa.getPolylines()) coresLinhas.add(l.getColor());
        assertEquals(cores, coresLinhas);
        // The second polyline starts at collection point 1 and then reaches point 2, matching
        // those markers' positions.
        List<LatLng> linha = mapa.getPolylines().get(1).getPoints();
        assertEquals("-20.896,-51.381 -20.896,-51.3805", pos(linha.get(0)) + " " + pos(linha.get(1)));

        View raiz = tela.getWindow().getDecorView();
        // With nothing collected, all four points are pending and progress reads 0%; the subtitle
        // carries the circuit's external code.
        assertEquals("Coletas: 0% Pendentes: 4 Inform.: 0 Coletados: 0 C101", texto(raiz, R.id.percente_coleta)
                + " " + texto(raiz, R.id.quantidade_pendente) + " " + texto(raiz, R.id.quantidade_informada)
                + " " + texto(raiz, R.id.quantidade_concluida) + " " + ((Toolbar) tela.findViewById(R.id.toolbar)).getSubtitle());

        // The circuit screen reuses the my_recycler_view id for its collection list, so this finds
        // a different list from the sector screen's.
        RecyclerView coletas = tela.findViewById(R.id.my_recycler_view);
        List<String> linhas = new ArrayList<>();
        for (int i = 0; i < coletas.getChildCount(); i++)
            linhas.add(texto(coletas.getChildAt(i), R.id.ordem) + " " + texto(coletas.getChildAt(i), R.id.logradouro));
        assertEquals(Arrays.asList("Ordem: 1 Rua Paes Leme", "Ordem: 2 Rua Paes Leme", "Ordem: 3 Rua Bahia",
                "Ordem: 4 Rua Bahia"), linhas);
    }

    /**
     * Maps an external circuit code to its local key; greenDAO's unique() throws if several rows
     * match and returns null if none, which makes getId throw.
     */
    private static long id(String externo) {
        return MyApplication.getDaoSession().getCircuitoDao().queryBuilder()
                .where(CircuitoDao.Properties.Externo_id.eq(externo)).unique().getId();
    }

    /**
     * Uses Java's default double formatting, so trailing zeros vanish: -20.8960 prints as -20.896,
     * as the expected strings assume.
     */
    private static String pos(LatLng p) {
        return p.latitude + "," + p.longitude;
    }

    /**
     * Concatenating with an empty string turns a null text into "null" instead of throwing.
     */
    private static String texto(View v, int id) {
        return "" + ((TextView) v.findViewById(id)).getText();
    }
}
