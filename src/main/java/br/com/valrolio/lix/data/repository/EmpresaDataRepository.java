/*
 * Builds the fixed catalogue of companies and their cities in memory; nothing is read from the
 * database or the network. Each city pairs a display name with an API base address made from the
 * host string resource plus a per-city path. The selected company and city are stored elsewhere
 * only as positions in these lists, so callers resolve them by index.
 */
package br.com.valrolio.lix.data.repository;

import android.content.Context;

import br.com.valrolio.lix.R;
import br.com.valrolio.lix.domain.model.Cidade;
import br.com.valrolio.lix.domain.model.Empresa;
import br.com.valrolio.lix.util.AppSharedPreferences;

import java.util.ArrayList;

public class EmpresaDataRepository {

    /**
     * Builds a new list on every call. The order of the add calls defines the indices saved in
     * preferences, so reordering or inserting entries silently changes which company or city an
     * existing saved selection points to. For example, company index 2 with city index 0 resolves
     * to the third company's only city.
     */
    public ArrayList<Empresa> getEmpresas(Context context) {
        // Every city URL is this value with a path appended, such as "lix_piloto/api/" added to
        // the host.
        String URL_BASE = context.getString(R.string.host);
        ArrayList<Empresa> empresas = new ArrayList<>();

        Empresa conservita = new Empresa();
        conservita.setNome("Empresa Alfa");
        ArrayList<Cidade> cidadesConservita = new ArrayList<>();
        cidadesConservita.add(new Cidade("Andradina", URL_BASE + "lix_alfa_andradina/api/"));
        cidadesConservita.add(new Cidade("Camanducaia", URL_BASE + "lix_alfa_camanducaia/api/"));
        cidadesConservita.add(new Cidade("Diamantina", URL_BASE + "lix_alfa_diamantina/api/"));
        cidadesConservita.add(new Cidade("Jales", URL_BASE + "lix_alfa_jales/api/"));
        cidadesConservita.add(new Cidade("São Manuel", URL_BASE + "lix_alfa_sao_manuel/api/"));
        cidadesConservita.add(new Cidade("Santa Cruz do Rio Pardo", URL_BASE + "lix_alfa_santa_cruz_rio_pardo/api/"));
        conservita.setCidades(cidadesConservita);
        empresas.add(conservita);

        Empresa graphvs = new Empresa();
        graphvs.setNome("Empresa Beta");
        ArrayList<Cidade> cidadesGraphvs = new ArrayList<>();
        cidadesGraphvs.add(new Cidade("Local", URL_BASE + "lix/api/"));
        cidadesGraphvs.add(new Cidade("Piloto", URL_BASE + "lix_piloto/api/"));
        cidadesGraphvs.add(new Cidade("Dev", URL_BASE + "lix_piloto_desenv/api/"));
        graphvs.setCidades(cidadesGraphvs);
        empresas.add(graphvs);

        Empresa forcaAmbiental = new Empresa();
        forcaAmbiental.setNome("Empresa Gama");
        ArrayList<Cidade> cidadesForcaAmbiental = new ArrayList<>();
        cidadesForcaAmbiental.add(new Cidade("Petropolis", URL_BASE + "lix_gama_petropolis/api/"));
        forcaAmbiental.setCidades(cidadesForcaAmbiental);
        empresas.add(forcaAmbiental);

        return empresas;
    }

    /**
     * Rebuilds the whole catalogue and picks the entry at the stored company index; an
     * out-of-range index throws.
     */
    public Empresa getEmpresaSelecionada(Context context) {
        return getEmpresas(context).get(AppSharedPreferences.getEmpresa(context));
    }
}
