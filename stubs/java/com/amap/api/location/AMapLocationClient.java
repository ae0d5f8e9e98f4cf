// Stand-in for the map vendor's location SDK (its served builds don't fit): the device's position
// comes from Android's LocationManager (GPS provider) at the option's interval, on the main thread.
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands device fixes from Android's location service to every registered listener, each as a
 * success fix; switching the provider off sends listeners nothing, whereas the vendor's client
 * reports a failed fix with a nonzero error code.
 */
public class AMapLocationClient {
    private final LocationManager manager;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            AMapLocation fix = new AMapLocation(location);
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(fix);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        if (!started) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0,
                    deviceListener, Looper.getMainLooper());
            started = true;
        }
    }

    public void stopLocation() {
        manager.removeUpdates(deviceListener);
        started = false;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }
}
