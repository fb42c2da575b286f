/*
 * Seeds circuit 1 with ten consecutive segments and puts one segment of circuit 2 among them. It
 * then checks three ways the repository picks at most six segments of circuit 1: the nearest
 * unvisited ones from a location, the lowest-order ones not fully covered, and those from a given
 * segment onwards.
 */
package br.com.valrolio.lix.data.repository;

import android.location.Location;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.Percurso;
import br.com.valrolio.lix.domain.model.PercursoDao;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PercursoDataRepositoryTest {

    private final PercursoDataRepository repositorio = new PercursoDataRepository();
    private final PercursoDao dao = MyApplication.getDaoSession().getPercursoDao();

    // Circuit 1: ten segments V0..V9 going east, 0.0005° each, V0 and V1 visited, V2's start only; a segment of circuit 2 among them.
    @Before
    public void inserir() {
        // Rows are inserted in vertex order, so their ids grow with i, and the circuit 2 row gets
        // an id between V5 and V6.
        for (int i = 0; i < 10; i++) {
            dao.insert(new Percurso(null, 1L, "V" + i, -20.896, -20.896, lon(i), lon(i + 1), "V" + (i + 1),
                    "", "COLETA", 52, i < 3, i < 2));
            if (i == 5) dao.insert(new Percurso(null, 2L, "X", 0, 0, 0, 0, "", "", "", 0, false, false));
        }
    }

    /**
     * Each vertex is 0.0005° further east, about 52 m at this latitude; for example, vertex 2
     * gives -51.379.
     */
    private static double lon(int vertice) {
        return -51.38 + vertice * 0.0005;
    }

    /**
     * Keeps the order the repository returned, so each assertion checks both which segments came
     * back and their sequence.
     */
    private static String origens(List<Percurso> percursos) {
        return percursos.stream().map(Percurso::getVerticeOrigem).collect(Collectors.joining(","));
    }

    private String maisProximosDe(int vertice) {
        Location local = new Location("gps");
        local.setLatitude(-20.896);
        local.setLongitude(lon(vertice));
        // Candidates come from getPercursos(1L), so the circuit 2 row is never offered.
        return origens(repositorio.getPercursosNaoVisitadosMaisProximoAoLocation(local, repositorio.getPercursos(1L)));
    }

    @Test
    public void maisProximoNaoVisitadoEOsSeguintesAteSeis() {
        // From vertex 1, V2 is skipped because its start is marked, so the list starts at V3 and
        // is cut at six. From vertex 5 only V5 to V9 remain, which gives five.
        assertEquals("V3,V4,V5,V6,V7,V8", maisProximosDe(1));
        assertEquals("V5,V6,V7,V8,V9", maisProximosDe(5));
    }

    @Test
    public void naoPercorridosDeMenorOrdemAteSeis() {
        // Here V2 is included, since only its start is marked, and the list is again cut at six.
        assertEquals("V2,V3,V4,V5,V6,V7", origens(repositorio.getPercursosNaoPercorridosDeMenorOrdem(repositorio.getPercursos(1L))));
    }

    @Test
    public void seisSeguintesAoUltimoPercorridoNoCircuito() {
        // The given segment itself heads the result, and the circuit 2 row, though its id falls
        // between V5 and V6, is left out.
        long ultimo = dao.queryBuilder().where(PercursoDao.Properties.VerticeOrigem.eq("V3")).unique().getId();
        assertEquals("V3,V4,V5,V6,V7,V8", origens(repositorio.getPercursosComRotaAlternativaComBaseNoUltimoPercorrido(1L, ultimo)));
    }
}
