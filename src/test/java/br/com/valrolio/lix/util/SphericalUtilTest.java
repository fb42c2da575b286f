/*
 * Checks SphericalUtil's heading and interpolation on points whose answers can be worked out by
 * hand.
 */
package br.com.valrolio.lix.util;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SphericalUtilTest {

    private static final LatLng ORIGEM = new LatLng(0, 0), NORTE = new LatLng(1, 0), LESTE = new LatLng(0, 1);

    @Test
    public void rumoEmGrausDoNorte() {
        assertEquals(0, SphericalUtil.computeHeading(ORIGEM, NORTE), 1e-9);
        assertEquals(90, SphericalUtil.computeHeading(ORIGEM, LESTE), 1e-9);
        // Due south from the north point gives -180, not 180, and due west gives -90.
        assertEquals(-180, SphericalUtil.computeHeading(NORTE, ORIGEM), 1e-9);
        assertEquals(-90, SphericalUtil.computeHeading(LESTE, ORIGEM), 1e-9);
    }

    @Test
    public void pontoNaFracaoDoTrecho() {
        LatLng a = new LatLng(-20.896, -51.381), b = new LatLng(-20.896, -51.3805);
        LatLng meio = SphericalUtil.interpolate(a, b, 0.5);
        assertEquals(-20.896, meio.latitude, 1e-6);
        assertEquals(-51.38075, meio.longitude, 1e-7);
        LatLng p = SphericalUtil.interpolate(a, b, 0.35);
        // Longitude is linear in the fraction: -51.381 + 0.35 × 0.0005 = -51.380825. Latitude is
        // only bounded, because the great-circle path may leave the parallel.
        assertEquals(-51.380825, p.longitude, 1e-7);
        assertTrue(p.latitude < -20.8959 && p.latitude > -20.8961);
    }
}
