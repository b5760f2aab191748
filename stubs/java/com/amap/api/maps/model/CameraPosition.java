// Stands in for AMap's 3D map SDK (maps): where the map camera looks.
package com.amap.api.maps.model;

public final class CameraPosition {
    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
    }
}
