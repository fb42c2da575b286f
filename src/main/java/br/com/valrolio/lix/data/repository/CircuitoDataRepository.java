/*
 * Reads a single circuit row from the shared greenDAO session by primary key.
 */
package br.com.valrolio.lix.data.repository;

import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.Circuito;
import br.com.valrolio.lix.domain.model.CircuitoDao;

public class CircuitoDataRepository {

    /**
     * Returns null when no row has this id. greenDAO's unique() throws if the query matches more
     * than one row.
     */
    public Circuito getCircuito(Long circuitoId) {
        return MyApplication
                .getDaoSession()
                .getCircuitoDao()
                .queryBuilder()
                .where(CircuitoDao.Properties.Id.eq(circuitoId))
                .build()
                .unique();
    }
}
