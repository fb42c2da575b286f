/*
 * Finds the sector a circuit belongs to by matching the circuit's sector id against sector primary
 * keys.
 */
package br.com.valrolio.lix.data.repository;

import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.Circuito;
import br.com.valrolio.lix.domain.model.Setor;
import br.com.valrolio.lix.domain.model.SetorDao;

public class SetorDataRepository {

    /**
     * Returns null when no sector matches, and a null circuit throws before any query runs.
     */
    public Setor getSetor(Circuito circuito) {
        return MyApplication
                .getDaoSession()
                .getSetorDao()
                .queryBuilder()
                .where(SetorDao.Properties.Id.eq(circuito.getSetorId())).unique();
    }
}
