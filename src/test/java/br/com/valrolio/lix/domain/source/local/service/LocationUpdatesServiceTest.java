/*
 * Checks where a simulated GPS location goes. After the sector screen opens, the GPS request must
 * have the expected interval and distance. A location then pushed through the shadow
 * LocationManager must land in three places: the static `mLocation`, the circuit screen's map
 * camera when centering is on, and a tracking row for the logged-in driver.
 */
package br.com.valrolio.lix.domain.source.local.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import br.com.valrolio.lix.AppHost;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.Rastreamento;
import br.com.valrolio.lix.util.AppSharedPreferences;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationUpdatesServiceTest {

    /**
     * Runs before and after each test because `mLocation` is static and would otherwise carry a
     * location from one test into the next.
     */
    @Before
    @After
    public void limpar() {
        LocationUpdatesService.mLocation = null;
    }

    @Test
    public void fixDoGpsGuardadoDifundidoERegistrado() throws Exception {
        AppHost.abrirSetor();
        ShadowLocationManager gps = shadowOf((LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE));
        // The first GPS request must ask for updates every 3000 ms and at least 10 m apart.
        LocationRequest pedido = gps.getLocationRequests(LocationManager.GPS_PROVIDER).get(0);
        assertEquals(3000, pedido.getIntervalMillis());
        assertEquals(10f, pedido.getMinUpdateDistanceMeters(), 0);

        // Centering is switched on so that the new location is expected to move the map camera.
        AppSharedPreferences.setCenterMap(AppHost.app(), true);
        GoogleMap mapa = AppHost.mapa(AppHost.abrirCircuito("C101"));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-20.8961);
        fix.setLongitude(-51.3812);
        fix.setTime(System.currentTimeMillis());
        gps.simulateLocation(fix);
        // The update is delivered on the main looper, which is drained before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-20.8961, LocationUpdatesService.mLocation.getLatitude(), 0);
        assertEquals(-51.3812, mapa.getCameraPosition().target.longitude, 0);
        // Clearing the session cache makes loadAll read the row from the database, not a cached
        // entity.
        MyApplication.getDaoSession().clear();
        Rastreamento r = MyApplication.getDaoSession().getRastreamentoDao().loadAll().get(0);
        // Driver 1 is the one logged in by abrirSetor.
        assertEquals(1L, (long) r.getMotorista_id());
        assertEquals(-20.8961, r.getLatitude(), 0);
        assertEquals(-51.3812, r.getLongitude(), 0);
    }
}
