// Stands in for AMap's location SDK: fixes come from Android's LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

/**
 * GPS, network and fused providers: the newest last-known fix first, then each update; with no
 * fix, one error.
 */
public class AMapLocationClient {
    private static final List<String> PROVIDERS = Arrays.asList(
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER);

    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationListener updates = this::deliver;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        Location last = null;
        AMapLocation error = new AMapLocation(6, "定位失败，暂无可用的位置");
        try {
            for (String provider : manager.getProviders(true)) {
                if (!PROVIDERS.contains(provider)) continue;
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (last == null || fix.getTime() > last.getTime())) last = fix;
                manager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            last = null;
            error = new AMapLocation(12, "缺少定位权限");
        }
        final Location fix = last;
        final AMapLocation noFix = error;
        handler.post(() -> {
            if (fix != null) deliver(fix);
            else report(noFix);
        });
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(updates);
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        if (!started) return;
        if (option.isOnceLocation()) stopLocation();
        report(new AMapLocation(fix, option.isNeedAddress()));
    }

    private void report(AMapLocation location) {
        if (listener != null) listener.onLocationChanged(location);
    }
}
