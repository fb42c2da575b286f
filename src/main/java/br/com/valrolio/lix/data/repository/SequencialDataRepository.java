/*
 * Loads the sequencing rows that belong to a circuit and writes single rows back through the
 * shared greenDAO session.
 */
package br.com.valrolio.lix.data.repository;

import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.DaoSession;
import br.com.valrolio.lix.domain.model.Sequencial;
import br.com.valrolio.lix.domain.model.SequencialDao;

import java.util.ArrayList;

public class SequencialDataRepository {

    public ArrayList<Sequencial> getSequenciais(Long circuitoId) {
        return (ArrayList<Sequencial>)
                MyApplication.getDaoSession().getSequencialDao()
                .queryBuilder()
                .where(SequencialDao.Properties.CircuitoId.eq(circuitoId))
                .build()
                .list();
    }

    /**
     * Updates an existing row by its key. The entity must already have been stored, since no
     * insert happens here.
     */
    public void update(Sequencial sequencial) {
        DaoSession daoSession = MyApplication.getDaoSession();

        SequencialDao sequencialDao = daoSession.getSequencialDao();

        sequencialDao.update(sequencial);
    }
}
