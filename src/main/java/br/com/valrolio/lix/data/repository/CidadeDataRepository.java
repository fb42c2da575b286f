/*
 * Resolves the city the user picked in two steps: the stored company index selects an entry from
 * the built-in company list, then the stored city index selects from that company's cities.
 */
package br.com.valrolio.lix.data.repository;

import android.content.Context;

import br.com.valrolio.lix.domain.model.Cidade;
import br.com.valrolio.lix.domain.model.Empresa;
import br.com.valrolio.lix.util.AppSharedPreferences;

public class CidadeDataRepository {

    public Cidade getCidadeSelecionada(Context context) {
        // Both stored values are list positions, so an index outside either list throws
        // IndexOutOfBoundsException.
        Empresa empresa = new EmpresaDataRepository().getEmpresas(context).get(AppSharedPreferences.getEmpresa(context));
        return empresa.getCidades().get(AppSharedPreferences.getCidade(context));
    }

}
