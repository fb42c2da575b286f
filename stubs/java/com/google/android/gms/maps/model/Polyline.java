package com.google.android.gms.maps.model;

import java.util.List;

// Stand-in for Google Maps' Polyline: a line held by its map.
public final class Polyline {

    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public int getColor() {
        return options.getColor();
    }
}
