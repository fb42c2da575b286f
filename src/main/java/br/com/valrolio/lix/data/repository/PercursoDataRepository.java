/*
 * Reads and updates route segments (Percurso) of a circuit through the shared greenDAO session.
 * Several methods narrow a list to a window of at most six segments. One keeps the first rows from
 * a given id on, one keeps the unfinished segments, and one starts at the unvisited segment
 * nearest a GPS location. The service filters and the batch update work straight on the stored
 * rows.
 */
package br.com.valrolio.lix.data.repository;

import android.location.Location;
import android.util.Log;

import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.DaoSession;
import br.com.valrolio.lix.domain.model.Percurso;
import br.com.valrolio.lix.domain.model.PercursoDao;
import br.com.valrolio.lix.domain.model.Servico;

import java.util.ArrayList;

import org.greenrobot.greendao.query.QueryBuilder;

public class PercursoDataRepository {

    public ArrayList<Percurso> getPercursos(Long circuitoId) {
        return (ArrayList<Percurso>)
                MyApplication
                        .getDaoSession()
                        .getPercursoDao()
                        .queryBuilder()
                        .where(PercursoDao.Properties.CircuitoId.eq(circuitoId))
                        .build()
                        .list();
    }

    /**
     * No ORDER BY is set, so "first" means the order the database returns rows in. With more than
     * six rows, the first six are copied into a new list. With six or fewer, the query's own list
     * is returned.
     */
    public ArrayList<Percurso> getPercursosComRotaAlternativaComBaseNoUltimoPercorrido(Long circuitoId, Long idUltimoPercurso) {
        PercursoDao percursoDao = MyApplication.getDaoSession().getPercursoDao();
        QueryBuilder<Percurso> qb = percursoDao.queryBuilder();
        qb.where(PercursoDao.Properties.CircuitoId.eq(circuitoId)).
                where(PercursoDao.Properties.Id.ge(idUltimoPercurso));

        ArrayList<Percurso> percursos = (ArrayList<Percurso>) qb.list();

        ArrayList<Percurso> proximosPercursos = new ArrayList<>();

        if (percursos.size() > 6) {
            proximosPercursos.add(percursos.get(0));
            proximosPercursos.add(percursos.get(1));
            proximosPercursos.add(percursos.get(2));
            proximosPercursos.add(percursos.get(3));
            proximosPercursos.add(percursos.get(4));
            proximosPercursos.add(percursos.get(5));
        } else
            proximosPercursos = percursos;

        return proximosPercursos;
    }

    /**
     * Walks the list in order and keeps at most six segments that are not marked as travelled in
     * both directions. A segment with only one flag set still counts as unfinished.
     */
    public ArrayList<Percurso> getPercursosNaoPercorridosDeMenorOrdem(ArrayList<Percurso> percursos) {
        ArrayList<Percurso> proximosPercursos = new ArrayList<>();

        for (Percurso percurso : percursos) {
            if (!(percurso.getPercorrido1() && percurso.getPercorrido2()) && proximosPercursos.size() < 6) {
                proximosPercursos.add(percurso);
            }
        }

        if (!proximosPercursos.isEmpty())
            Log.i("PercursoDataRepository", "Total de percusos:" + proximosPercursos.size()
                    + " -  ultimo id:" + proximosPercursos.get(proximosPercursos.size() - 1).getId());

        return proximosPercursos;
    }

    /**
     * Only segments whose first flag is false compete. A strict less-than keeps the earlier one on
     * a distance tie, and the large start value excludes distances at or above it.
     */
    public ArrayList<Percurso> getPercursosNaoVisitadosMaisProximoAoLocation
            (Location location, ArrayList<Percurso> percursos) {

        ArrayList<Percurso> proximosPercursos = new ArrayList<>();
        Percurso percursoComMenorDistancia = null;
        int distanciaAtual;
        int distancia = 999999999;
        for (Percurso percurso : percursos) {
            if (!percurso.getPercorrido1()) {
                distanciaAtual = getDistancia(percurso, location);
                if (distancia > distanciaAtual) {
                    distancia = distanciaAtual;
                    percursoComMenorDistancia = percurso;
                }
            }
        }

        // When no segment qualifies, the search leaves null, indexOf gives -1, and the helper then
        // adds nothing, so the result is empty.
        int index = percursos.indexOf(percursoComMenorDistancia);

        adicionaProximosItensALista(percursos, proximosPercursos, index);

        return proximosPercursos;
    }

    /**
     * Copies up to six consecutive items starting at index, including already travelled ones. For
     * example, with 10 items and index 7, only items 7, 8 and 9 are added.
     */
    private void adicionaProximosItensALista(ArrayList<Percurso> percursos, ArrayList<Percurso> proximosPercursos, int index) {
        Percurso p;
        int contador = 0;
        int posicao = index;
        while (contador < 6) {
            if (posicao >= 0 && posicao < percursos.size()) {
                p = percursos.get(posicao);
                proximosPercursos.add(p);
                posicao++;
                contador++;
            } else {
                // no more items to take from the list
                break;
            }
        }
    }

    /**
     * Measures from the segment's first point to the location in metres, and the cast drops any
     * fraction.
     */
    private int getDistancia(Percurso p, Location location) {
        Location locationA = new Location("alert");
        locationA.setLatitude(p.getLatp1());
        locationA.setLongitude(p.getLonp1());
        return (int) locationA.distanceTo(location);
    }

    /**
     * Keeps only the circuit's segments whose service column equals the collection service value.
     */
    public ArrayList<Percurso> getPercursosComColeta(Long circuitoId) {
        PercursoDao percursoDao = MyApplication.getDaoSession().getPercursoDao();
        QueryBuilder<Percurso> qb = percursoDao.queryBuilder();
        qb.where(PercursoDao.Properties.CircuitoId.eq(circuitoId)).
                where(PercursoDao.Properties.Servico.eq(Servico.COLETA.getValor()));

        return (ArrayList<Percurso>) qb.list();
    }

    /**
     * Matches only an empty-string service. Rows with a null service are not returned, because SQL
     * equality with null is never true.
     */
    public ArrayList<Percurso> getPercursosSemColeta(Long circuitoId) {
        PercursoDao percursoDao = MyApplication.getDaoSession().getPercursoDao();
        QueryBuilder<Percurso> qb = percursoDao.queryBuilder();
        qb.where(PercursoDao.Properties.CircuitoId.eq(circuitoId)).
                where(PercursoDao.Properties.Servico.eq(""));

        return (ArrayList<Percurso>) qb.list();
    }

    /**
     * Writes all segments in one transaction, so a failure does not leave the batch half-written.
     */
    public void update(ArrayList<Percurso> percursos) {
        DaoSession daoSession = MyApplication.getDaoSession();

        PercursoDao percursoDao = daoSession.getPercursoDao();

        percursoDao.updateInTx(percursos);
    }
}
