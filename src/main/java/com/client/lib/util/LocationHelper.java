/*
 * Runs one AMap location fix per call and reports it through Kotlin function callbacks. Each call
 * creates its own client and a main-thread timer, and whichever comes first, the listener or the
 * 30-second timer, destroys the client.
 */
package com.client.lib.util;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.client.lib.application.BaseApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 高德单次定位
 */
public final class LocationHelper {
    public static final LocationHelper instance = new LocationHelper();
    // 高德定位默认的网络超时
    private static final long TIMEOUT_MILLIS = 30000;

    private LocationHelper() {
    }

    /**
     * 定位一次：成功回调onLocated；定位失败或超时没有结果回调onFail
     */
    public final void locate(final Function1<? super AMapLocation, Unit> onLocated, final Function0<Unit> onFail) {
        // Main-looper handler, so the timeout runs on the main thread whatever thread calls
        // locate.
        final Handler handler = new Handler(Looper.getMainLooper());
        final AMapLocationClient client = new AMapLocationClient(BaseApplication.getAppContext());
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                client.onDestroy();
                onFail.invoke();
            }
        };
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Cancels the pending timeout so that onFail is not also called after a result.
                handler.removeCallbacks(timeout);
                client.onDestroy();
                // A fix with a non-success error code is reported as a failure and not passed on.
                if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    onLocated.invoke(location);
                } else {
                    onFail.invoke();
                }
            }
        });
        client.startLocation();
        // The timer starts right after startLocation; with no listener call within 30000 ms, the
        // timeout path fires.
        handler.postDelayed(timeout, TIMEOUT_MILLIS);
    }
}
