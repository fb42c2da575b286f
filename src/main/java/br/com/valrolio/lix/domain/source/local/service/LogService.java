/*
 * Runs a background loop that, every five seconds, checks the stored connectivity flag and, when
 * it is set, creates one instance of each of six log and crew sync checkers with the application.
 * One intent keeps the worker thread in this loop until onDestroy clears SERVICE_ON.
 */
package br.com.valrolio.lix.domain.source.local.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import br.com.valrolio.lix.domain.source.remote.sinc.CheckLogAcesso;
import br.com.valrolio.lix.domain.source.remote.sinc.CheckLogColetaAterro;
import br.com.valrolio.lix.domain.source.remote.sinc.CheckLogColetaDadosVeiculo;
import br.com.valrolio.lix.domain.source.remote.sinc.CheckLogColetaSequencial;
import br.com.valrolio.lix.domain.source.remote.sinc.CheckLogRastreamento;
import br.com.valrolio.lix.domain.source.remote.sinc.CheckTripulacao;
import br.com.valrolio.lix.util.AppSharedPreferences;

public class LogService extends IntentService {

  public static final String TAG = "LogService";

  private boolean SERVICE_ON = Boolean.TRUE;

  public LogService() {
    super(TAG);
  }

  @Override
  protected void onHandleIntent(Intent intent) {

    while (SERVICE_ON) {
      try {
        Log.i(TAG, "Aguardando 5000ms");
        Thread.sleep(5000);

        if (AppSharedPreferences.isConected(this)) {
          Log.i(TAG, "Service check logs");
          // The instances are not kept, so any effect comes from building them, and nothing is
          // built while the flag reports no connection.
          new CheckLogRastreamento(getApplication());
          new CheckLogColetaAterro(getApplication());
          new CheckLogColetaSequencial(getApplication());
          new CheckLogAcesso(getApplication());
          new CheckLogColetaDadosVeiculo(getApplication());
          new CheckTripulacao(getApplication());
        }
      } catch (InterruptedException e) {
        // Sets the interrupt status again and lets the loop go on; only SERVICE_ON ends it.
        Thread.currentThread().interrupt();
      }
    }

  }

  @Override
  public void onDestroy() {
    SERVICE_ON = false;
  }

}
