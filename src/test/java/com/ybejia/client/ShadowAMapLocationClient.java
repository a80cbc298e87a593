package com.ybejia.client;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;

/**
 * The device's position for tests: the AMap client reports a fix built from city/lat/lon on the main
 * looper when started, or error 12 when the app has no location permission by then. Enabled per test class with @Config(shadows=..., instrumentedPackages="com.amap.api.location").
 */
@Implements(className = "com.amap.api.location.AMapLocationClient", isInAndroidSdk = false)
public class ShadowAMapLocationClient {
    static String city;
    static double lat;
    static double lon;
    private AMapLocationListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        fix.setCity(city);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        new Handler(Looper.getMainLooper()).post(() -> {
            // as AMap does: no location permission, no fix (error 12)
            if (ContextCompat.checkSelfPermission(RuntimeEnvironment.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            }
            listener.onLocationChanged(fix);
        });
    }

    @Implementation
    protected void onDestroy() {
    }
}
