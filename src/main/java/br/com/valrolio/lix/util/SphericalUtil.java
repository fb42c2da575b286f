/*
 * Great-circle helpers on LatLng with no shared state: interpolate works on 3D unit vectors, and
 * computeHeading applies the initial-bearing formula to radians.
 */
package br.com.valrolio.lix.util;

import com.google.android.gms.maps.model.LatLng;

import static java.lang.Math.*;

public class SphericalUtil {

    // Ponto na fração 'fraction' do grande círculo entre 'from' e 'to' (slerp).
    public static LatLng interpolate(LatLng from, LatLng to, double fraction) {
        double lat1 = toRadians(from.latitude), lng1 = toRadians(from.longitude);
        double lat2 = toRadians(to.latitude), lng2 = toRadians(to.longitude);
        double x1 = cos(lat1) * cos(lng1), y1 = cos(lat1) * sin(lng1), z1 = sin(lat1);
        double x2 = cos(lat2) * cos(lng2), y2 = cos(lat2) * sin(lng2), z2 = sin(lat2);
        // The angle is atan2(|cross product|, dot product), which stays accurate for nearly equal
        // points, where acos of the dot alone loses precision.
        double angulo = atan2(sqrt(pow(y1 * z2 - z1 * y2, 2) + pow(z1 * x2 - x1 * z2, 2) + pow(x1 * y2 - y1 * x2, 2)),
                x1 * x2 + y1 * y2 + z1 * z2);
        // Below 1e-9 rad the weights would divide by a near-zero sin(angulo), so degrees are
        // blended linearly; identical points give that point for any fraction.
        if (angulo < 1E-9) {
            return new LatLng(from.latitude + fraction * (to.latitude - from.latitude),
                    from.longitude + fraction * (to.longitude - from.longitude));
        }
        // Fraction 0 gives a=1 and b=0, so from; fraction 1 gives to; at a 90° angle, 0.5 gives
        // a=b≈0.707.
        double a = sin((1 - fraction) * angulo) / sin(angulo);
        double b = sin(fraction * angulo) / sin(angulo);
        double x = a * x1 + b * x2, y = a * y1 + b * y2, z = a * z1 + b * z2;
        // The blended vector need not be unit length, since atan2 uses only ratios.
        return new LatLng(toDegrees(atan2(z, sqrt(x * x + y * y))), toDegrees(atan2(y, x)));
    }

    // Rumo inicial de 'from' para 'to', em graus a partir do norte no sentido horário, em [-180, 180).
    public static double computeHeading(LatLng from, LatLng to) {
        double lat1 = toRadians(from.latitude), lat2 = toRadians(to.latitude);
        double dLng = toRadians(to.longitude - from.longitude);
        double heading = toDegrees(atan2(sin(dLng) * cos(lat2),
                cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)));
        // Java's % keeps the sign of the dividend, hence the +360 before the second %. atan2's 180
        // maps to -180: (360%360+360)%360-180 = -180.
        return ((heading + 180) % 360 + 360) % 360 - 180;
    }
}
