/*
 * Shows a collection circuit on a Google map and lets the crew open the data-entry screen for a
 * point by tapping its marker's info window. newInstance stores the circuit id in a static field.
 * onCreateView then loads the circuit, its sequenciais and its segments from the repositories and
 * starts the asynchronous map setup. When the map is ready, it is cleared and redrawn with route
 * flags, numbered collection markers, and direction arrows and lines for the next segments, and
 * the counters are refreshed. Views, the map, the circuit and the marker list live in static
 * fields, so the static drawing methods work only after onCreateView and onMapReady have filled
 * them. Between onResume and onPause a local broadcast receiver moves the camera to the latest
 * location.
 */
package br.com.valrolio.lix.ui.circuito.mapa;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import br.com.valrolio.lix.R;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.data.repository.CircuitoDataRepository;
import br.com.valrolio.lix.data.repository.PercursoDataRepository;
import br.com.valrolio.lix.data.repository.SequencialDataRepository;
import br.com.valrolio.lix.domain.model.Circuito;
import br.com.valrolio.lix.domain.model.OrigemColetaDadosVeiculo;
import br.com.valrolio.lix.domain.model.Percurso;
import br.com.valrolio.lix.domain.model.PercursoDao;
import br.com.valrolio.lix.domain.model.Sequencial;
import br.com.valrolio.lix.domain.model.Servico;
import br.com.valrolio.lix.domain.source.local.service.LocationUpdatesService;
import br.com.valrolio.lix.domain.source.local.service.MonitorRotaService;
import br.com.valrolio.lix.ui.coletas.ColetaAterroActivity;
import br.com.valrolio.lix.ui.coletas.ColetaDadosVeiculoActivity;
import br.com.valrolio.lix.ui.coletas.ColetaSequencialActivity;
import br.com.valrolio.lix.ui.tripulacao.TripulacaoActivity;
import br.com.valrolio.lix.util.AppSharedPreferences;
import br.com.valrolio.lix.util.Constants;
import br.com.valrolio.lix.util.SphericalUtil;
import br.com.valrolio.lix.util.Utils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

/**
 * Views and the map are kept in static fields so the static drawing methods can reach them; the
 * lint warning about that is suppressed here.
 */
@SuppressLint("StaticFieldLeak")
public class MapFragment extends Fragment implements View.OnClickListener {

    private final String TAG = "MapFragment";

    /**
     * Reassigned from the repository on every onCreateView; all static drawing and filtering
     * methods read the circuit from here.
     */
    public static Circuito circuito;

    /**
     * Filled by initViews and written by atualizaContadores, so the counters only work after a
     * view has been created.
     */
    private static TextView quantidadePendenteTextView;
    private static TextView quantidadeInformadaTextView;
    private static TextView quantidadeAtendidaTextView;
    private static TextView percenteColetaTextView;
    private static TextView tempoEstimadoColetaTextView;

    private static Button iniciarRotaButton;
    private static Button perdidoButton;
    private static ToggleButton toogleCentralizar;

    /**
     * Null until the first onMapReady; apart from insereColetasNoMapa and updateTypeMap, the
     * static methods dereference it without a null check.
     */
    private static GoogleMap googleMap;
    private static Marker debugMarker;
    private MapView mMapView;

    /**
     * Written only by newInstance and read by onCreateView, so newInstance must run before the
     * fragment's view is created.
     */
    private static Long circuito_id;

    /**
     * Set once by atualizaHoraPrimeiraColeta and cleared to empty whenever the route button
     * returns to its not-started state.
     */
    private static String horaPrimeiraColeta = "";
    /**
     * Stamped when a route starts; atualizaContadores measures elapsed time from it.
     */
    private static String horaInicioRota = "";

    /**
     * Indexed by marker number minus one in goColeta, so its order must match the numbers shown on
     * the markers.
     */
    private static ArrayList<Sequencial> sequenciais = new ArrayList<>();
    /**
     * Looked up by the index a sequencial has in getSequenciaisDeColeta, so both lists must list
     * their entries in the same order.
     */
    private static ArrayList<Percurso> percursosComColeta = new ArrayList<>();
    /**
     * Every marker this class adds with a collection, flag or arrow role goes here, so
     * removeTodosMarkers can take them off the map.
     */
    private static ArrayList<Marker> markersLst = new ArrayList<>();

    private static final PercursoDataRepository percursoDataRepository = new PercursoDataRepository();
    private static final SequencialDataRepository sequencialDataRepository = new SequencialDataRepository();
    private static final CircuitoDataRepository circuitoDataRepository = new CircuitoDataRepository();
    /**
     * Used both to build marker titles and to parse the number back out in goColeta; the two must
     * stay in step.
     */
    private static final String textoPontoColeta = "Ponto de coleta: ";
    private MyReceiver myReceiver;
    /**
     * Kept in a field so the negative button's listener can dismiss the dialog it belongs to.
     */
    AlertDialog alerta = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_map, container, false);

        initViews(rootView);

        // If the asset cannot be loaded, createFromAsset throws a RuntimeException; it is caught
        // and the default typeface stays.
        Typeface font = Typeface.DEFAULT;
        try {
            font = Typeface.createFromAsset(requireContext().getAssets(), "digital.ttf");
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        tempoEstimadoColetaTextView.setTypeface(font);

        iniciarRotaButton.setOnClickListener(this);
        perdidoButton.setOnClickListener(this);

        toogleCentralizar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                AppSharedPreferences.setCenterMap(requireContext(), isChecked);
            }
        });

        // The scanning flag is reset on every view creation, so the value read back is false and
        // the button always starts as "start route".
        AppSharedPreferences.setStartScanning(requireContext(), false);
        boolean statusScan = AppSharedPreferences.getStartScanning(requireContext());
        updateBotaoRota(statusScan);
        // MapView needs the fragment lifecycle forwarded to it; it is resumed right away so it can
        // render before the fragment's own onResume.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();

        // Data is loaded synchronously on the main thread using the static circuit id; circuito
        // must come back non-null for the subtitle below.
        percursosComColeta = percursoDataRepository.getPercursosComColeta(circuito_id);
        sequenciais = sequencialDataRepository.getSequenciais(circuito_id);
        circuito = circuitoDataRepository.getCircuito(circuito_id);

        try {
            // Maps must be initialised before bitmap descriptors are created; if this or initMap
            // throws, the error is printed and the map stays empty.
            MapsInitializer.initialize(requireContext());
            initMap();

        } catch (Exception e) {
            e.printStackTrace();
        }

        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(circuito.getExterno_id());

        // Only created here; registration happens in onResume so updates arrive only while the
        // fragment is visible.
        myReceiver = new MapFragment.MyReceiver();

        return rootView;
    }

    /**
     * Given true, shows the red "stop" label; given false, shows the start label and clears
     * horaPrimeiraColeta so the next route records its first collection anew.
     */
    private void updateBotaoRota(boolean statusScan) {

        if (statusScan) {
            iniciarRotaButton.setText(R.string.parar_rota_em_andamento);
            iniciarRotaButton.setBackgroundResource(R.color.dark_red);
        } else {
            iniciarRotaButton.setText(R.string.iniciar_rota);
            iniciarRotaButton.setBackgroundResource(R.color.colorAccent);
            horaPrimeiraColeta = "";
        }
    }

    @SuppressLint("SetTextI18n")
    private void atualizaStatusDoBotaoEstouPerdido() {
        boolean perdido = AppSharedPreferences.getEstouPerdido(requireContext());
        if (perdido) {
            perdidoButton.setBackgroundResource(R.color.laranja);
            perdidoButton.setText("PERDIDO: ON");
        } else {
            perdidoButton.setBackgroundResource(R.color.cardview_dark_background);
            perdidoButton.setText("PERDIDO: OFF");
        }
    }

    private void initViews(View rootView) {
        mMapView = rootView.findViewById(R.id.map);

        percenteColetaTextView = rootView.findViewById(R.id.percente_coleta);
        quantidadeAtendidaTextView = rootView.findViewById(R.id.quantidade_concluida);
        quantidadePendenteTextView = rootView.findViewById(R.id.quantidade_pendente);
        quantidadeInformadaTextView = rootView.findViewById(R.id.quantidade_informada);

        tempoEstimadoColetaTextView = rootView.findViewById(R.id.velocimetroTextView);

        iniciarRotaButton = rootView.findViewById(R.id.iniciar_rota_button);
        perdidoButton = rootView.findViewById(R.id.perdido_button);
        toogleCentralizar = rootView.findViewById(R.id.toggle_centralizar);
    }

    /**
     * The id is kept in a static field rather than in the fragment's arguments, so every instance
     * uses whichever id was passed in the latest call.
     */
    public static Fragment newInstance(Long id_circuit) {
        Log.e("CIRCUITO_ID", "" + id_circuit);
        circuito_id = id_circuit;
        return new MapFragment();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.perdido_button:
                // Flips the stored preference and then redraws the button from the new value.
                boolean perdido = AppSharedPreferences.getEstouPerdido(requireContext());
                AppSharedPreferences.setEstouPerdido(requireContext(), !perdido);
                atualizaStatusDoBotaoEstouPerdido();
                break;
            case R.id.iniciar_rota_button:
                // The new state is the inverse of the stored flag; only the start transition asks
                // about the crew and stamps the start time.
                boolean statusScan = AppSharedPreferences.getStartScanning(requireContext());
                statusScan = !statusScan;

                if (statusScan) {
                    // The dialog does not block, so the start time and flag are saved before the
                    // user answers it.
                    alertaTripulacao();
                    horaInicioRota = Utils.getDataHoraEvento();
                }

                updateBotaoRota(statusScan);
                AppSharedPreferences.setStartScanning(requireContext(), statusScan);
                break;

            default:
                break;
        }
    }

    /**
     * Asks whether to add crew; "Sim" opens the crew screen for this circuit and "Não" only closes
     * the dialog.
     */
    private void alertaTripulacao() {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        //define o titulo
        builder.setTitle("Atenção");
        //define a mensagem
        builder.setMessage("Deseja adicionar tripulação?");
        //define um botão como positivo
        builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                goTripulacao();
            }
        });
        //define um botão como negativo.
        builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                alerta.dismiss();
            }
        });
        //cria o AlertDialog
        alerta = builder.create();
        //Exibe
        alerta.show();
    }

    private void goTripulacao() {
        // Passes the circuit id and the circuit's sector id, so circuito must already be loaded.
        Intent intent = new Intent(requireContext(), TripulacaoActivity.class);
        intent.putExtra(Constants.CIRCUITO_ID, circuito_id);
        intent.putExtra(Constants.SETOR_ID, circuito.getSetorId());
        startActivity(intent);
    }

    private void initMap() {
        // The callback runs later on the main thread once the map exists; everything that draws on
        // the map starts from here.
        mMapView.getMapAsync(
                new OnMapReadyCallback() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onMapReady(GoogleMap mMap) {
                        googleMap = mMap;
                        googleMap.setMyLocationEnabled(true);

                        // Unless fine or coarse location permission is granted, nothing is drawn
                        // and no info-window listener is set.
                        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                            // Tapping a marker's info window routes by the marker title through
                            // goColeta.
                            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                                @Override
                                public void onInfoWindowClick(Marker marker) {
                                    goColeta(marker);
                                }
                            });

                            centerMapIn(circuito);

                            // Loads every segment of the circuit straight from the DAO session,
                            // not through the repository.
                            ArrayList<Percurso> percursos = (ArrayList<Percurso>) MyApplication.getDaoSession().getPercursoDao().queryBuilder().where(
                                    PercursoDao.Properties.CircuitoId.eq(circuito.getId())
                            ).build().list();

                            // The repository narrows the list to the segments not yet traversed
                            // that have the lowest order; only these get arrows and lines.
                            ArrayList<Percurso> percursosIniciais = percursoDataRepository.getPercursosNaoPercorridosDeMenorOrdem(percursos);

                            // Clearing first keeps a second onMapReady from drawing duplicate
                            // markers and lines.
                            limparMapa();

                            insereColetasNoMapa(requireContext());
                            insereProximosPercursoOnMap(percursosIniciais);

                            updateTypeMap();

                            // The debug marker sits at the end point of the first initial segment,
                            // so the list must not be empty when DEBUG is on.
                            if (MonitorRotaService.DEBUG) {
                                debugMarker = googleMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(percursosIniciais.get(0).getLatp2(), percursosIniciais.get(0).getLonp2()))
                                        .snippet("DEBUG.")
                                        .title("DEBUG"));
                            }
                        }
                    }
                });
    }

    /**
     * Picks the night or day style from the preference; setMapStyle returns false when the JSON
     * does not parse, and a missing resource is caught. On the first onResume the map may still be
     * null, and this call then only logs.
     */
    private void updateTypeMap() {
        Log.i(TAG, "updateTypeMap: VERIFICANDO SE MAPA NOTURNO ATIVO");
        if (googleMap != null) {
            boolean noturno = AppSharedPreferences.getNoturno(getContext());
            try {
                boolean success;
                if (noturno) {
                    success = googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.style_map_noturno_json));
                } else {
                    success = googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.style_map_diurno_json));
                }

                if (!success) {
                    Log.e(TAG, "Style parsing failed.");
                }
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Can't find style. Error: ", e);
            }
        } else {
            Log.i(TAG, "GOOGLE MAPS NULL: VERIFICANDO SE MAPA NOTURNO ATIVO");
        }
    }


    /**
     * Routes by title. The landfill title opens the landfill screen. A title with the collection
     * prefix is parsed back to its number: "Ponto de coleta: 5" gives 5, which selects sequenciais
     * index 4. The segment is then the one in percursosComColeta at that sequencial's index among
     * the collection sequenciais. Any other title that maps to a vehicle-data origin opens the
     * vehicle data screen.
     */
    private void goColeta(Marker marker) {
        if (marker.getTitle().equals(OrigemColetaDadosVeiculo.ATERRO.getTitulo())) {
            Intent intent = new Intent(getContext(), ColetaAterroActivity.class);
            intent.putExtra(Constants.CIRCUITO_ID, circuito_id);
            intent.putExtra(Constants.ORIGEM, marker.getTitle());
            startActivity(intent);

            requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (marker.getTitle().contains(textoPontoColeta)) {
            // Relies on the number in the title, which comes from getNumero, matching the 1-based
            // position in sequenciais.
            int position = Integer.parseInt(marker.getTitle().replace(textoPontoColeta, "").trim());
            Sequencial sequencial = sequenciais.get(position - 1);
            Percurso percurso = percursosComColeta.get(getSequenciaisDeColeta().indexOf(sequencial));

            Intent intent = new Intent(getContext(), ColetaSequencialActivity.class);
            intent.putExtra(Constants.CIRCUITO_ID, circuito_id);
            intent.putExtra(Constants.SEQUENCIAL_ID, sequencial.getId());
            intent.putExtra(Constants.PERCURSO_ID, percurso.getId());
            startActivity(intent);

        } else if (OrigemColetaDadosVeiculo.getEnumPorTitulo(marker.getTitle()) != null) {
            Intent intent = new Intent(getContext(), ColetaDadosVeiculoActivity.class);
            intent.putExtra(Constants.CIRCUITO_ID, circuito_id);
            intent.putExtra(Constants.ORIGEM, marker.getTitle());
            startActivity(intent);
        }
        // Runs after whichever branch was taken, and also when no branch matched.
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Adds a default marker at the sequencial's coordinates, titled with the prefix and its
     * number; callers change the icon and sometimes the title afterwards.
     */
    private static Marker addClienteInMap(Sequencial sequencial, GoogleMap googleMap) {
        return googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(sequencial.getLatordem(), sequencial.getLonordem()))
                .snippet("Toque para informar o peso.")
                .title(textoPontoColeta + sequencial.getNumero()));
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "onResume: ...");

        mMapView.onResume();
        updateTypeMap();
        // Registered here and unregistered in onPause, so broadcasts reach the receiver only while
        // the fragment is resumed.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(myReceiver, new IntentFilter("com.google.android.gms.location.sample.locationupdatesforegroundservice.broadcast"));
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(myReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    /**
     * Keeps zoom 18 and uses the device bearing so the map turns with the direction of travel; the
     * 3D view adds a 45° tilt. Debug markers made here are not added to markersLst, so only
     * googleMap.clear removes them.
     */
    private void updateDisplayMap(Location location, boolean visao3d) {
        LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());

        Log.i(TAG, "updateDisplayMap: new location");

        if (MonitorRotaService.DEBUG) {
            debugMarker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(location.getLatitude(), location.getLongitude()))
                    .snippet("DEBUG.")
                    .title("DEBUG"));
        }

        CameraPosition cameraPosition;

        if (visao3d) {
            cameraPosition = new CameraPosition.Builder()
                    .target(currentLocation)
                    .zoom(18.f)
                    .tilt(45.f)
                    .bearing(location.getBearing())
                    .build();
        } else {
            cameraPosition = new CameraPosition.Builder()
                    .target(currentLocation)
                    .zoom(18.f)
                    .bearing(location.getBearing())
                    .build();
        }
        googleMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Moves the camera to the circuit's starting coordinates at zoom 17; googleMap must already be
     * set.
     */
    public static void centerMapIn(Circuito circuito) {
        LatLng latLng = new LatLng(circuito.getLatinicial(), circuito.getLoninicial());
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(17.f)
                .build();
        googleMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Same camera move as centerMapIn but at zoom 19, for a closer view of one collection point.
     */
    public static void centerMapInColeta(LatLng latLng) {
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(19.f)
                .build();
        googleMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Tracked markers are removed first; clear then drops every remaining overlay, including
     * polylines and debug markers.
     */
    public static void limparMapa() {
        removeTodosMarkers();
        googleMap.clear();
    }

    public static void removeTodosMarkers() {
        if (markersLst != null && markersLst.size() > 0) {
            for (Marker marker : markersLst) {
                marker.remove();
            }
        }
        // A fresh list replaces the old one, so markers removed above are no longer referenced
        // here.
        markersLst = new ArrayList<>();
    }

    /**
     * Draws the flags, special-service markers and numbered collection markers, then refreshes the
     * counters. Nothing is drawn or counted when the map is null or the circuit has no plain
     * collection sequenciais.
     */
    public static void insereColetasNoMapa(Context context) {

        if (googleMap != null) {
            ArrayList<Sequencial> sequenciais = getSequenciaisDeColeta();
            ArrayList<Sequencial> sequenciaisEspeciais = getSequenciaisEspeciaisDaRota();
            ArrayList<Percurso> percursos = (ArrayList<Percurso>) circuito.getPercursos();

            if (sequenciais.size() > 0) {

                insereNoMapaMarkersEspeciaisDaRota(percursos, sequenciaisEspeciais);

                int atentidos = 0;
                int informados = 0;
                int coletasManuais = 0;

                for (Sequencial sequencial : sequenciais) {

                    // Manual collections are counted so they can be taken out of the total used
                    // for progress.
                    if (sequencial.getServico() != null && sequencial.getServico().equals(Servico.COLETA_MANUAL.getValor())) {
                        coletasManuais++;
                    }

                    Marker marker = addClienteInMap(sequencial, googleMap);

                    // Icon colour shows status: red for pending, orange for informed, green for
                    // traversed. Later checks override earlier ones, so an informed and traversed
                    // point ends green but still adds to both counts. The number drawn is the
                    // point's position in the collection list plus one.
                    if (sequencial.getServico() == null || sequencial.getServico().equals(Servico.COLETA.getValor())) {
                        if (!sequencial.getColetaInformada() && !sequencial.getPercorrido()) {
                            try {
                                marker.setIcon(BitmapDescriptorFactory
                                        .fromBitmap(Utils.writeTextOnDrawable(context, R.drawable.trash_red, ""
                                                + (sequenciais.indexOf(sequencial) + 1))));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (sequencial.getColetaInformada()) {
                            try {
                                marker.setIcon(BitmapDescriptorFactory
                                        .fromBitmap(Utils.writeTextOnDrawable(context, R.drawable.trash_orange, ""
                                                + (sequenciais.indexOf(sequencial) + 1))));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            informados++;
                        }

                        if (sequencial.getPercorrido()) {
                            try {
                                marker.setIcon(BitmapDescriptorFactory
                                        .fromBitmap(Utils.writeTextOnDrawable(context, R.drawable.trash_green, ""
                                                + (sequenciais.indexOf(sequencial) + 1))));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            atentidos++;
                        }
                    }

                    // For sequenciais with a service value, a traversed one gets a green icon for
                    // its service type, and every type except manual collection adds to the served
                    // count.
                    if(sequencial.getServico() != null){
                        if (sequencial.getPercorrido()) {
                            if (sequencial.getServico().equals(Servico.COLETA_MANUAL.getValor())) {
                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icons8_run_32_green));
                            }
                            if (sequencial.getServico().equals(Servico.ESPECIAL.getValor())) {
                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icons8_star_30_green));
                                atentidos++;
                            }
                            if (sequencial.getServico().equals(Servico.FEIRA.getValor())) {
                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icons8_shopping_cart_32_green));
                                atentidos++;
                            }

                            if (sequencial.getServico().equals(Servico.COLETA_CONTEINER.getValor())) {
                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icons8_basket_32_green));
                                atentidos++;
                            }
                        }
                    }

                    markersLst.add(marker);
                }

                // Example: 20 collection points with none manual gives a total of 20 for the
                // progress figures.
                int totalReal = sequenciais.size() - coletasManuais;
                atualizaContadores(totalReal, atentidos, informados);
            }
        }
    }

    /**
     * Pending is total minus served, and the percentage uses integer division: 7 served of 9 gives
     * 700 / 9 = 77%. A total of zero would throw ArithmeticException, so callers must pass a
     * positive total.
     */
    private static void atualizaContadores(int totalReal, int atentidos, int informados) {
        int pendentes = totalReal - atentidos;
        int percent = atentidos * 100 / totalReal;
        String info = "Inform.: " + informados;
        String pend = "Pendentes: " + pendentes;
        String col = "Coletados: " + atentidos;
        String percentCol = "Coletas: " + percent + "%";

        quantidadeInformadaTextView.setText(info);
        quantidadePendenteTextView.setText(pend);
        quantidadeAtendidaTextView.setText(col);
        percenteColetaTextView.setText(percentCol);

        // The estimate needs an average time per served point, so it is only computed once at
        // least one point has been served; otherwise the previous text stays.
        if (atentidos > 0) {
            //Atualiza valor de velocímetro.
            String horaAtual = Utils.getDataHoraEvento();
            String duracaoTotal = Utils.get_duration(horaInicioRota, horaAtual);
            String tempoMedioDeAtendimento = Utils.calcularMedia(duracaoTotal, atentidos);
            String tempoEstimado = Utils.calcularTempoEstimado(tempoMedioDeAtendimento, pendentes);

            tempoEstimadoColetaTextView.setText(tempoEstimado);
        }
    }

    /**
     * Keeps only sequenciais whose service equals the plain collection value, in circuit order.
     * Marker numbers and the segment lookup in goColeta depend on this order, and every sequencial
     * must have a non-null service.
     */
    private static ArrayList<Sequencial> getSequenciaisDeColeta() {
        ArrayList<Sequencial> sequenciaisDeColeta = new ArrayList<>();
        for (Sequencial sequencial : circuito.getSequenciais()) {
            if (sequencial.getServico().equals(Servico.COLETA.getValor())) {
                sequenciaisDeColeta.add(sequencial);
            }
        }
        return sequenciaisDeColeta;
    }

    /**
     * Returns the complement of getSequenciaisDeColeta: every sequencial whose service is not
     * plain collection, again in circuit order.
     */
    private static ArrayList<Sequencial> getSequenciaisEspeciaisDaRota() {
        ArrayList<Sequencial> sequenciaisEspeciais = new ArrayList<>();
        for (Sequencial sequencial : circuito.getSequenciais()) {
            if (!sequencial.getServico().equals(Servico.COLETA.getValor())) {
                sequenciaisEspeciais.add(sequencial);
            }
        }
        return sequenciaisEspeciais;
    }

    /**
     * Places four flags: the garage at the start of the first segment, the circuit's start and end
     * coordinates, and the landfill at the start of the last segment, so percursos must not be
     * empty. Special points then get icons by service type and are retitled with the service
     * value, which removes the collection prefix that goColeta parses.
     */
    private static void insereNoMapaMarkersEspeciaisDaRota(ArrayList<Percurso> percursos, ArrayList<Sequencial> sequenciaisEspeciais) {

        Marker garagem = googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(percursos.get(0).getLatp1(), percursos.get(0).getLonp1()))
                .title(OrigemColetaDadosVeiculo.GARAGEM.getTitulo()));
        garagem.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.flag1));

        Marker start = googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(circuito.getLatinicial(), circuito.getLoninicial()))
                .title(OrigemColetaDadosVeiculo.INICIO_COLETA.getTitulo()));
        start.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.flag2));

        Marker finish = googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(circuito.getLatfinal(), circuito.getLonfinal()))
                .title(OrigemColetaDadosVeiculo.FIM_COLETA.getTitulo()));
        finish.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.flag3));

        Marker aterro = googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(percursos.get(percursos.size() - 1).getLatp1(), percursos.get(percursos.size() - 1).getLonp1()))
                .snippet("Toque para informar o peso.")
                .title(OrigemColetaDadosVeiculo.ATERRO.getTitulo()));
        aterro.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.flag4));

        markersLst.add(garagem);
        markersLst.add(start);
        markersLst.add(finish);
        markersLst.add(aterro);

        for (Sequencial sequencial : sequenciaisEspeciais) {
            Marker marker = addClienteInMap(sequencial, googleMap);
            if (sequencial.getServico().equals(Servico.ESPECIAL.getValor())) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icons8_star_30));
                marker.setTitle(Servico.ESPECIAL.getValor());
            }
            if (sequencial.getServico().equals(Servico.PUXADA.getValor())) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.fist_32));
                marker.setTitle(Servico.PUXADA.getValor());
            }
            if (sequencial.getServico().equals(Servico.COLETA_MANUAL.getValor())) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.man_run_32));
                marker.setTitle(Servico.COLETA_MANUAL.getValor());
            }
            if (sequencial.getServico().equals(Servico.FEIRA.getValor())) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.shopping_cart_32));
                marker.setTitle(Servico.FEIRA.getValor());
            }
            if (sequencial.getServico().equals(Servico.COLETA_CONTEINER.getValor())) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icons8_basket_30_3));
                marker.setTitle(Servico.COLETA_CONTEINER.getValor());
            }

            markersLst.add(marker);
        }
    }

    /**
     * Only the first call after a reset stores its value; later calls are ignored until
     * updateBotaoRota clears the field again.
     */
    public static void atualizaHoraPrimeiraColeta(String dataHora) {
        if (horaPrimeiraColeta.isEmpty()) {
            horaPrimeiraColeta = dataHora;
        }
    }

    /**
     * For each segment, a flat arrow is placed 35% of the way from the start point toward the end
     * point and rotated to the segment's heading, and an 8-pixel line is drawn between the two
     * points.
     */
    public static void insereProximosPercursoOnMap(ArrayList<Percurso> proximosPercursos) {
        for (Percurso percurso : proximosPercursos) {
            // A segment counts as traversed only when both of its endpoints are marked traversed.
            Boolean percorrido = percurso.getPercorrido1() && percurso.getPercorrido2();

            LatLng pontoInicial = new LatLng(percurso.getLatp1(), percurso.getLonp1());
            LatLng pontoFinal = new LatLng(percurso.getLatp2(), percurso.getLonp2());

            LatLng meio = SphericalUtil.interpolate(pontoInicial, pontoFinal, 0.35);
            double angulo = SphericalUtil.computeHeading(pontoInicial, pontoFinal);

            Marker setaDirecaoMarker = googleMap.addMarker(new MarkerOptions().position(meio));
            setaDirecaoMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icons8_navigation_24));
            // Being flat, the arrow turns with the map, so its rotation stays aligned with the
            // segment when the camera bearing changes.
            setaDirecaoMarker.setFlat(true);
            // The title holds the segment id, so goColeta finds no collection prefix in it.
            setaDirecaoMarker.setTitle("" + percurso.getId());
            setaDirecaoMarker.setRotation((float) angulo);

            markersLst.add(setaDirecaoMarker);

            googleMap.addPolyline(new PolylineOptions().add(pontoInicial, pontoFinal).width(8).color(getColor(percurso, percorrido)));
        }
    }

    /**
     * Yellow for traversed segments; otherwise red for plain collection segments and blue for all
     * others.
     */
    private static int getColor(Percurso percurso, Boolean percorrido) {
        return percorrido ? Color.YELLOW : (percurso.getServico().equals(Servico.COLETA.getValor()) ? Color.RED : Color.BLUE);
    }

    /**
     * Ignores the intent's contents and reads the location the service keeps in a static field;
     * nothing happens until that location exists.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Location location = LocationUpdatesService.mLocation;
            if (location != null) {

                boolean centralizarMapa = AppSharedPreferences.getCenterMap(getContext());

                // The camera follows the vehicle only while the centre preference, set by the
                // toggle, is on.
                if (centralizarMapa) {
                    boolean visao3d = AppSharedPreferences.get3DVision(getContext());
                    updateDisplayMap(location, visao3d);
                }

                // Refreshed on every location broadcast, even when the camera is not moved.
                atualizaStatusDoBotaoEstouPerdido();
            }
        }
    }
}
