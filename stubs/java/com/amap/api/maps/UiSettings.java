// Stands in for AMap's 3D map SDK (maps): the map's control settings.
package com.amap.api.maps;

public class UiSettings {
    /** Nothing is rendered, so the controls change nothing. */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
