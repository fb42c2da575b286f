/*
 * Tracks progress along the current circuit: about every two seconds the loop reloads the
 * circuit's segments and collection points when the stored circuit id changes. It reads the
 * location that LocationUpdatesService publishes and marks segment endpoints and collection points
 * inside the configured radius as visited. Preference flags pick which segments are checked, and
 * changes are saved and redrawn on the main thread. onDestroy clears SERVICE_ON to end the loop.
 */
package br.com.valrolio.lix.domain.source.local.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.data.repository.PercursoDataRepository;
import br.com.valrolio.lix.data.repository.SequencialDataRepository;
import br.com.valrolio.lix.domain.model.Percurso;
import br.com.valrolio.lix.domain.model.PercursoDao;
import br.com.valrolio.lix.domain.model.Proximidade;
import br.com.valrolio.lix.domain.model.Sequencial;
import br.com.valrolio.lix.ui.circuito.coletas.CircuitoCardFragment;
import br.com.valrolio.lix.ui.circuito.mapa.MapFragment;
import br.com.valrolio.lix.util.AppSharedPreferences;
import br.com.valrolio.lix.util.Utils;

import java.util.ArrayList;

public class MonitorRotaService extends IntentService {

  public static final String TAG = "MonitorRotaService";
  /**
   * When true, each scanning cycle replaces the shared location with the first point of the next
   * loaded segment.
   */
  public static boolean DEBUG = false;
  private final SequencialDataRepository sequencialDataRepository = new SequencialDataRepository();
  private final PercursoDataRepository percursoDataRepository = new PercursoDataRepository();
  private boolean SERVICE_ON = Boolean.TRUE;
  private Long circuit_id;
  private ArrayList<Percurso> percursos;
  private ArrayList<Sequencial> sequenciais;

  /**
   * In debug mode this points to the same list object as percursos at load time, so it stays on
   * that list after percursos is reassigned; one element is removed per scanning cycle.
   */
  private ArrayList<Percurso> percursosMocados;

  public MonitorRotaService() {
    super(TAG);
  }

  @Override
  protected void onHandleIntent(Intent intent) {

    boolean dadosCarregados = false;

    while (SERVICE_ON) {
      try {
        Log.i(TAG, "Aguardando 2000ms");

        Long circuitoAtual = AppSharedPreferences.getCurrentCircuitId(getApplicationContext());
        // On the first pass, !dadosCarregados short-circuits, so circuit_id is compared only once
        // it has been set; a changed circuit id forces a reload.
        if (!dadosCarregados || !circuit_id.equals(circuitoAtual)) {
          circuit_id = circuitoAtual;
          dadosCarregados = false;
          // For ids of zero or below nothing is loaded and dadosCarregados stays false, so
          // scanning is skipped until a positive id is stored.
          if (circuit_id > 0) {

            percursos = (ArrayList<Percurso>) MyApplication.getDaoSession().getPercursoDao().queryBuilder()
                .where(PercursoDao.Properties.CircuitoId.eq(circuit_id)).build().list();

            sequenciais = sequencialDataRepository.getSequenciais(circuit_id);

            if (DEBUG) {
              this.percursosMocados = percursos;
            }

            Log.i(TAG, "onHandleIntent: DADOS CARREGADOS");
            dadosCarregados = true;
          }
        }

        if (dadosCarregados) {

          Location location = LocationUpdatesService.mLocation;

          if (AppSharedPreferences.getStartScanning(this)) {
            if (location != null) {

              // In debug mode this overwrites the shared location, but verificaPOIs still gets the
              // value read above, so the mock point is checked on the next cycle.
              atualizaLocationMocado(intent, location);

              Log.i(TAG, "Verificando Rota");
              verificaPOIs(location);
              Log.i(TAG, "Rota Verificada.");

              if (DEBUG) {
                // Dropping the head moves the mock forward one segment per cycle; once the list is
                // empty, the shared location is no longer overwritten.
                if (percursosMocados.size() > 0) {
                  percursosMocados.remove(0);
                }
              }

            }
          }
        }

        Thread.sleep(2000);

      } catch (Exception e) {
        e.printStackTrace();
        Thread.currentThread().interrupt();
      }
    }
  }

  // In debug mode, replaces the shared location with the first point of the next mocked segment
  private void atualizaLocationMocado(Intent intent, Location location) {
    if (DEBUG && percursosMocados.size() > 0) {

      Percurso percursoAtual = percursosMocados.get(0);

      Location locationAtual = new Location("mock");
      locationAtual.setLatitude(percursoAtual.getLatp1());
      locationAtual.setLongitude(percursoAtual.getLonp1());

      LocationUpdatesService.mLocation = locationAtual;

      Intent broadcast = new Intent("com.google.android.gms.location.sample.locationupdatesforegroundservice.broadcast");
      broadcast.putExtra("com.google.android.gms.location.sample.locationupdatesforegroundservice.location", locationAtual);
      LocalBroadcastManager.getInstance(getApplicationContext()).
          sendBroadcast(broadcast);
    }
  }

  /**
   * Picks which segments to check from two flags. Lost gives the unvisited segments nearest the
   * location, turns seguirRota off and stores the first result as the last visited segment.
   * Following gives the unvisited segments of lowest order. Otherwise an alternative route is
   * built from the last visited id. Segments are saved and the map redrawn only when a check
   * reports a change.
   */
  private void verificaPOIs(Location location) {

    boolean estouPerdido = AppSharedPreferences.getEstouPerdido(getApplicationContext());
    boolean seguirRota = AppSharedPreferences.getSeguirRota(getApplicationContext());

    // Estou perdido !
    if (estouPerdido) {
      Log.i(TAG, "verificaPOIs: ESTOU PERDIDO CIRCUITO " + circuit_id);
      ArrayList<Percurso> todosPercursos = percursoDataRepository.getPercursos(circuit_id);
      percursos = percursoDataRepository
          .getPercursosNaoVisitadosMaisProximoAoLocation(location, todosPercursos);

      atualizaViewMapa(percursos);

      AppSharedPreferences.setSeguirRota(getApplicationContext(), false);
      if (!percursos.isEmpty()) AppSharedPreferences.setUltimoPercursoVisitado(getApplicationContext(), percursos.get(0)
          .getId());

    } else {

      Long idUltimoPercurso = AppSharedPreferences.getUltimoPercursoVisitado(getApplicationContext());

      // Tentarei seguir uma rota
      if (seguirRota) {
        ArrayList<Percurso> todosPercursos = percursoDataRepository.getPercursos(circuit_id);
        percursos = percursoDataRepository.getPercursosNaoPercorridosDeMenorOrdem(todosPercursos);

      } else {
        // Não tentarei seguir uma rota
        percursos = percursoDataRepository
            .getPercursosComRotaAlternativaComBaseNoUltimoPercorrido(circuit_id, idUltimoPercurso);
      }
    }

    // Percursos que não passei
    boolean deveAtualizarATela1 = verificaTodosPontosDeColetaProximosNaoPercorridos(location, percursos, sequenciais);
    // Both checks run before the test, so segment endpoints are still marked when collection
    // points already changed.
    boolean deveAtualizarATela2 = verificaTrechosPecorridos(location, percursos);

    if (deveAtualizarATela1 || deveAtualizarATela2) {
      percursoDataRepository.update(percursos);
      atualizaViewMapa(percursos);
    }
  }

  /**
   * Reaching point 1 marks percorrido1 and clears the lost flag. Reaching point 2 marks
   * percorrido2 and clears that flag only when point 1 is already marked. Once both are set, the
   * segment becomes the last visited. Only a new point 2 makes it return true. Example:
   * percorrido1 false, percorrido2 true, location near point 1: percorrido1 turns true and the
   * segment becomes last visited, but the result stays false.
   */
  private boolean verificaTrechosPecorridos(Location location, ArrayList<Percurso> percursos) {
    boolean deveAtualizarATela = false;

    Log.i(TAG, "verificaTrechosPecorridos: " + percursos.size());

    for (Percurso percurso : percursos) {
      if (!percurso.getPercorrido1()) {
        boolean isClose = estaProximoDeAcordoComRaio(percurso, location, 1);
        if (isClose) {
          percurso.setPercorrido1(true);
          AppSharedPreferences.setEstouPerdido(getApplicationContext(), false);
          if (percurso.getPercorrido2()) {
            AppSharedPreferences.setUltimoPercursoVisitado(getApplicationContext(), percurso.getId());
          }
        }
      }

      if (!percurso.getPercorrido2()) {
        boolean isClose = estaProximoDeAcordoComRaio(percurso, location, 2);
        if (isClose) {
          Log.i(TAG, " ATUALIZAR TELA P2");
          deveAtualizarATela = true;

          percurso.setPercorrido2(true);
          if (percurso.getPercorrido1()) {
            AppSharedPreferences.setEstouPerdido(getApplicationContext(), false);
            AppSharedPreferences.setUltimoPercursoVisitado(getApplicationContext(), percurso.getId());
          }
        }
      }
    }

    return deveAtualizarATela;
  }

  /**
   * Marks each unvisited collection point inside the radius and saves it at once. It passes the
   * current event time to MapFragment and posts a full redraw for each point. It returns true if
   * any point was marked.
   */
  private boolean verificaTodosPontosDeColetaProximosNaoPercorridos(Location location, ArrayList<Percurso> percursos, ArrayList<Sequencial> sequenciais) {

    Log.i(TAG, "verificaTodosPontosDeColetaProximosNaoPercorridos: " + sequenciais.size());

    boolean devaAtualizarATela = false;

    for (Sequencial sequencial : sequenciais) {

      if (!sequencial.getPercorrido()) {

        boolean estaProximo = estaProximoDeAcordoComRaio(sequencial, location);

        if (estaProximo) {

          devaAtualizarATela = true;

          Log.i(TAG, " ATUALIZAR TELA COL");

          MapFragment.atualizaHoraPrimeiraColeta(Utils.getDataHoraEvento());

          sequencial.setPercorrido(true);

          sequencialDataRepository.update(sequencial);

          Log.i(TAG, "Atualizando sequencial: " + sequencial.getNumero());

          atualizaViewMapa(percursos);

        }
      }
    }

    return devaAtualizarATela;
  }

  /**
   * Fragment views must be changed on the main thread, so the work is posted to the main looper;
   * the map is cleared first, then the card list is refreshed and collections and next segments
   * are drawn again.
   */
  private void atualizaViewMapa(final ArrayList<Percurso> proximosPercursos) {
    Handler mainHandler = new Handler(getApplication().getMainLooper());
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        Log.i(TAG, "run: FULL UPDATE DISPLAY");
        MapFragment.limparMapa();
        CircuitoCardFragment.updateReciclerView();
        MapFragment.insereColetasNoMapa(getApplicationContext());
        MapFragment.insereProximosPercursoOnMap(proximosPercursos);
        Log.i(TAG, "FINISH: FULL UPDATE");
      }
    });
  }

  /**
   * Distance is cut to whole meters and must be strictly below the meters of the Proximidade
   * constant at the stored index. For example, if that constant gave 15, then 14.9 m becomes 14
   * and counts as close, but 15.2 m does not. An index outside the enum throws and ends this pass.
   */
  private boolean estaProximoDeAcordoComRaio(Percurso percurso, Location locationB, int ponto) {
    boolean proximo = true;

    Location locationA = new Location("alert");

    if (ponto == 1) {
      locationA.setLatitude(percurso.getLatp1());
      locationA.setLongitude(percurso.getLonp1());
    } else {
      locationA.setLatitude(percurso.getLatp2());
      locationA.setLongitude(percurso.getLonp2());
    }

    int distance = ((int) locationA.distanceTo(locationB));

    int proximidadeApi = AppSharedPreferences.getProximidade(getApplicationContext());
    Proximidade proximidade = Proximidade.values()[proximidadeApi];

    if (distance < proximidade.getMetros()) {
      proximo = true;
    } else {
      proximo = false;
    }

    return proximo;

  }

  /**
   * Same radius rule as the segment overload, measured from the point's latordem and lonordem.
   */
  private boolean estaProximoDeAcordoComRaio(Sequencial sequencial, Location locationB) {

    Location locationA = new Location("alert");

    locationA.setLatitude(sequencial.getLatordem());
    locationA.setLongitude(sequencial.getLonordem());

    int distance = ((int) locationA.distanceTo(locationB));

    int proximidadeApi = AppSharedPreferences.getProximidade(getApplicationContext());
    Proximidade proximidade = Proximidade.values()[proximidadeApi];

    return distance < proximidade.getMetros();

  }

  /**
   * Clearing the flag lets the running loop finish its current pass, including the sleep, and then
   * exit.
   */
  @Override
  public void onDestroy() {
    SERVICE_ON = false;
  }

}
