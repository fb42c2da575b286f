/*
 * Builds full request URLs by appending fixed resource paths to a base URL stored in shared
 * preferences. AUTENTICACAO is the only method that writes that base, copying the selected city's
 * webservice address into it. The other builders therefore return paths on whichever base was
 * stored last, and they give correct URLs only after the base has been set.
 */
package br.com.valrolio.lix.domain.source.remote.api;

import android.content.Context;

import br.com.valrolio.lix.data.repository.CidadeDataRepository;
import br.com.valrolio.lix.domain.model.Cidade;
import br.com.valrolio.lix.util.AppSharedPreferences;

public class Endpoint {

    /**
     * Relative paths are joined to the base by plain concatenation with no separator. Any slash
     * between base and path must therefore already be at the end of the stored base.
     */
    private static final String AUTENTICACAO = "autenticacao";
    private static final String MOTORISTA = "motorista/";
    private static final String RASTREAMENTO = "rastreamento/";
    private static final String COLETA_SEQUENCIAL = "coletasequencial";
    private static final String COLETA_ATERRO = "coletaaterro";
    private static final String COLETA_DADOS_VEICULO = "coletadadosveiculo";
    private static final String ROTA_PLANEJADA = "rotaplanejada/motorista/";
    private static final String TRIPULANTES = "tripulante";
    private static final String TRIPULACAO = "tripulacao";
    private static final String LOG_ACESSO = "logacesso/";


    public static String AUTENTICACAO(Context context) {

        // Reads the city chosen in local storage; its webservice address becomes the base for this
        // call and for every later endpoint call.
        Cidade cidadeSelecionada = new CidadeDataRepository().getCidadeSelecionada(context);

        AppSharedPreferences.setEndpoint(context, cidadeSelecionada.getWebservice());

        // The base is read back from preferences rather than taken from the city directly, so this
        // result is built the same way as the other builders' results.
        return AppSharedPreferences.getEndpoint(context)+AUTENTICACAO;
    }

    public static String MOTORISTA(Context context) {
        return AppSharedPreferences.getEndpoint(context)+MOTORISTA;
    }

    public static String RASTREAMENTO(Context context) {
        return AppSharedPreferences.getEndpoint(context)+RASTREAMENTO;
    }

    public static String COLETA_SEQUENCIAL(Context context) {
        return AppSharedPreferences.getEndpoint(context)+COLETA_SEQUENCIAL;
    }

    public static String COLETA_ATERRO(Context context) {
        return AppSharedPreferences.getEndpoint(context)+COLETA_ATERRO;
    }

    public static String COLETA_DADOS_VEICULO(Context context) {
        return AppSharedPreferences.getEndpoint(context)+COLETA_DADOS_VEICULO;
    }

    public static String ROTA_PLANEJADA(Context context) {
        return AppSharedPreferences.getEndpoint(context)+ROTA_PLANEJADA;
    }

    public static String TRIPULANTES(Context context) {
        return AppSharedPreferences.getEndpoint(context)+TRIPULANTES;
    }

    public static String TRIPULACAO(Context context) {
        return AppSharedPreferences.getEndpoint(context)+TRIPULACAO;
    }

    public static String LOG_ACESSO(Context context) {
        return AppSharedPreferences.getEndpoint(context)+LOG_ACESSO;
    }
}
