// Stands in for AMap's 3D map SDK (maps): a camera change, given to AMap.moveCamera.
package com.amap.api.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
