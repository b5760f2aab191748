// Stands in for AMap's 3D map SDK (maps): the box around a set of coordinates.
package com.amap.api.maps.model;

public final class LatLngBounds {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
