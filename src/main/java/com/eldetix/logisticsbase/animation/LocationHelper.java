package com.eldetix.logisticsbase.animation;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valsavan.base.app.App;

/**
 * One AMap location fix with its address: init(callback), then requestLoc(). The callback gets
 * the fix, or null when there is none (no permission, no signal, ...). The client is released
 * after that one fix, so request again with a new helper.
 */
public class LocationHelper {

    public interface LocationCallback {
        void onLocation(AMapLocation location);
    }

    private AMapLocationClient client;

    public void init(final LocationCallback callback) {
        client = new AMapLocationClient(App.context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                client.onDestroy();
                boolean fixed = location != null && location.getErrorCode() == 0;
                callback.onLocation(fixed ? location : null);
            }
        });
    }

    public void requestLoc() {
        client.startLocation();
    }
}
