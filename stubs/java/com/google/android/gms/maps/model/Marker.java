/*
 * The position is fixed at creation; unlike the Maps API Marker, there is no setPosition.
 */
package com.google.android.gms.maps.model;

import java.util.List;

// Stand-in for Google Maps' Marker: kept in its map's list of markers until removed (flat is not drawn).
public final class Marker {

    private final List<Marker> markers;
    private final LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private float rotation;

    public Marker(List<Marker> markers, MarkerOptions options) {
        this.markers = markers;
        position = options.position;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setFlat(boolean flat) {
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void remove() {
        markers.remove(this);
    }
}
