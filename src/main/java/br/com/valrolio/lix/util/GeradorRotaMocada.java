package br.com.valrolio.lix.util;

import android.location.Location;

import java.util.ArrayList;

public class GeradorRotaMocada {

    /**
     * Gera 2 pontos a partir dos dois primeiros Location da lista <code>locaisTeste</code>:
     * o primeiro ponto e o ponto médio entre os dois.
     * @param locaisTeste - lista com 2 ou mais pontos Location.
     * @return ArrayList vazio se a lista tiver menos de 2 pontos.
     */
    public ArrayList<Location> generateEquidistantPoints(ArrayList<Location> locaisTeste){
        ArrayList<Location> equidistantsPoints = new ArrayList<>();
        if(locaisTeste.size() < 2){
            return equidistantsPoints;
        }
        Location located_0 = locaisTeste.get(0);
        Location located_1 = locaisTeste.get(1);

        double lat0 = located_0.getLatitude();
        double long0 = located_0.getLongitude();
        double lat1 = located_1.getLatitude();
        double long1 = located_1.getLongitude();

        // Half the difference; for latitudes 0 and 10 this is 5, giving points 0 and 5.
        double lat_diff = (lat1 - lat0) / 2;
        double long_diff = (long1 - long0) / 2;

        double lat_x, long_x;
        // i=0 yields the first location itself and i=1 the midpoint; the second input point is
        // never produced.
        for(int i = 0; i < 2; i++){
            // Straight-line interpolation in degrees, not along the Earth's surface.
            lat_x = lat0 + i * lat_diff;
            long_x = long0 + i * long_diff;

            Location lc = new Location("mock");
            lc.setLatitude(lat_x);
            lc.setLongitude(long_x);

            equidistantsPoints.add(lc);
        }

        return equidistantsPoints;
    }

}
