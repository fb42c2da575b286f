/*
 * Runs under Robolectric so that android.location.Location works on the JVM, and pins down
 * generateEquidistantPoints: for this three-point input it returns the first point and then one
 * midpoint, and for a single point it returns an empty list.
 */
package br.com.valrolio.lix.util;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GeradorRotaMocadaTest {

    private static Location local(double lat, double lon) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        return l;
    }

    @Test
    public void primeiroPontoEOMeioDosDoisPrimeiros() {
        ArrayList<Location> pontos = new GeradorRotaMocada().generateEquidistantPoints(new ArrayList<>(Arrays.asList(
                local(-20.896, -51.381), local(-20.895, -51.38), local(-20.9, -51.3))));
        assertEquals(2, pontos.size());
        assertEquals(-20.896, pontos.get(0).getLatitude(), 1e-9);
        assertEquals(-51.381, pontos.get(0).getLongitude(), 1e-9);
        // Midpoint of the first two inputs: (-20.896 + -20.895) / 2 = -20.8955 and (-51.381 +
        // -51.38) / 2 = -51.3805.
        assertEquals(-20.8955, pontos.get(1).getLatitude(), 1e-9);
        assertEquals(-51.3805, pontos.get(1).getLongitude(), 1e-9);
        assertTrue(new GeradorRotaMocada().generateEquidistantPoints(new ArrayList<>(Arrays.asList(local(-20.896, -51.381)))).isEmpty());
    }
}
