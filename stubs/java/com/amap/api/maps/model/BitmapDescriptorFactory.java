// Stands in for AMap's 3D map SDK (maps): icons made from a drawable or a bitmap.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptorFactory {
    /** Set by MapView, as the real SDK takes its context from the map. */
    public static Context context;

    /** Null when the resource is no bitmap (an XML or vector drawable) or cannot be read. */
    public static BitmapDescriptor fromResource(int resId) {
        return fromBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
