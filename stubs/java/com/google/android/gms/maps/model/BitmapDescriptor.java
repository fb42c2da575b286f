package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

// Stand-in for Google Maps' BitmapDescriptor: the bitmap or drawable resource of a marker's icon.
public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }
}
