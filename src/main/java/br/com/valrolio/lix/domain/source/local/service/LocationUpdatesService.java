/*
 * Bound service that turns GPS fixes into app data. A client binds, casts the binder to
 * LocalBinder and calls requestLocationUpdates, which registers the service with the
 * LocationManager obtained in onCreate. Each fix then goes three ways: into the static mLocation,
 * out as a local broadcast, and into the repository as a Rastreamento. removeLocationUpdates
 * undoes the registration and the preference flag and ends the started state.
 */
package br.com.valrolio.lix.domain.source.local.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import br.com.valrolio.lix.data.repository.RastreamentoDataRepository;
import br.com.valrolio.lix.domain.model.Precisao;
import br.com.valrolio.lix.domain.model.Rastreamento;
import br.com.valrolio.lix.util.AppSharedPreferences;
import br.com.valrolio.lix.util.Utils;

public class LocationUpdatesService extends Service implements LocationListener {

    private static final String TAG = "LocationUpdatesService";
    /**
     * Action of the local broadcast sent for every fix; the Location travels in EXTRA_LOCATION.
     */
    public static final String ACTION_BROADCAST = "com.google.android.gms.location.sample.locationupdatesforegroundservice.broadcast";
    public static final String EXTRA_LOCATION = "com.google.android.gms.location.sample.locationupdatesforegroundservice.location";

    /**
     * Latest fix, readable without binding; null until the first onLocationChanged in the process.
     */
    public static Location mLocation;

    private final IBinder mBinder = new LocalBinder();
    private final RastreamentoDataRepository rastreamentoDataRepository = new RastreamentoDataRepository();
    private LocationManager mLocationManager;

    /**
     * Casting the binder to this class works only for clients in the same process.
     */
    public class LocalBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both update methods use this manager, so they must run after onCreate.
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    // Inicia o rastreamento com a precisão do motorista; o serviço continua ativo sem as telas ligadas a ele
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates() {
        Log.i(TAG, "Requesting location updates");
        // The flag goes to the default preferences through Utils, not to the lix file.
        Utils.setRequestingLocationUpdates(this, true);
        startService(new Intent(getApplicationContext(), LocationUpdatesService.class));
        // The stored precisao is used as an ordinal: the default 0 picks the first constant, and
        // an out-of-range value throws ArrayIndexOutOfBoundsException.
        Precisao precisao = Precisao.values()[AppSharedPreferences.getPrecisao(this)];
        // GPS provider only; intervalo and metros are LocationManager's minimum time in
        // milliseconds and minimum distance in meters, and callbacks run on the main thread.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, precisao.getIntervalo(),
                precisao.getMetros(), this, Looper.getMainLooper());
    }

    public void removeLocationUpdates() {
        Log.i(TAG, "Removing location updates");
        mLocationManager.removeUpdates(this);
        Utils.setRequestingLocationUpdates(this, false);
        // Ends only the started state; bound clients keep the service alive until they unbind.
        stopSelf();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Set before the broadcast, so receivers already find this fix in mLocation.
        mLocation = location;

        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(EXTRA_LOCATION, location);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        // Every fix is persisted, with motorista id 0 if none is stored and the local time as
        // text.
        Rastreamento rastreamento = new Rastreamento();
        rastreamento.setMotorista_id(AppSharedPreferences.getIdMotorista(this));
        rastreamento.setData(Utils.getDataHoraEvento());
        rastreamento.setLatitude(location.getLatitude());
        rastreamento.setLongitude(location.getLongitude());
        rastreamentoDataRepository.insert(rastreamento);
    }

    /**
     * Provider status and enable/disable changes are ignored; fixes simply stop arriving.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
