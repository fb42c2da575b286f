/*
 * Inserts one tracking record and returns the row id greenDAO assigns.
 */
package br.com.valrolio.lix.data.repository;

import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.Rastreamento;

public class RastreamentoDataRepository {

    public Long insert(Rastreamento rastreamento) {
        return MyApplication.getDaoSession().getRastreamentoDao().insert(rastreamento);
    }
}
