/*
 * Keeps weather information current while the fragment is started. onAttach creates a WeatherReq
 * and takes its weather info object. onStart posts an immediate pull message, and the handler then
 * reposts itself every 10 minutes until onStop removes it. Each pull asks the AMap location
 * service for live weather, stores the result in the weather info and requests PM data for its
 * city; a failure in either step moves the next pull one full interval away.
 */
package com.dravafen.fragment.shoe;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocalWeatherForecast;
import com.amap.api.location.AMapLocalWeatherListener;
import com.amap.api.location.AMapLocalWeatherLive;
import com.amap.api.location.LocationManagerProxy;
import com.dravafen.baby.server.HealthKitReq;
import com.dravafen.baby.server.WeatherReq;

import java.io.UnsupportedEncodingException;

import org.simple.eventbus.Subscriber;

public class DravaFenShoeWeatherBaseMyFragment extends DravaFenShoeBaseMyFragment {

    //时间间隔发送
    private static final int MSG_PULL_WEATHER = 1;
    /**
     * 10 * 60 * 1000 = 600000 ms, ten minutes between pulls.
     */
    private static final int INTERVAL_WEATHER = 10 * 60 * 1000;
    private Handler mWeatherHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PULL_WEATHER:
                    // Removing before reposting leaves at most one pull pending. Because the next
                    // pull is queued before this one starts, a failing pull does not end the
                    // cycle.
                    removeMessages(MSG_PULL_WEATHER);
                    sendEmptyMessageDelayed(MSG_PULL_WEATHER, INTERVAL_WEATHER);
                    startPullWeather();
                    break;
                default:
                    break;
            }
        }
    };
    private LocationManagerProxy mLocationManagerProxy;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Created here, before onStart triggers the first pull, because startPullWeather writes
        // into mWeatherInfo and pullPm calls mWeatherReq.
        mWeatherReq = new WeatherReq();
        mWeatherInfo = mWeatherReq.getmWeatherInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        mWeatherHandle.sendEmptyMessage(MSG_PULL_WEATHER);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping the pending pull stops the cycle, so the hasMessages checks in the failure
        // paths then skip rescheduling as well.
        mWeatherHandle.removeMessages(MSG_PULL_WEATHER);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Empty here; a subclass that shows a list overrides it.
     */
    @Override
    protected void refreshListData() {

    }

    @SuppressWarnings("unused")
    @Subscriber(tag = "WEATHERPMTAG")
    private void listenWeather(HealthKitReq.ServerStatus serverStatus) {
        // A failed PM pull waits one interval before pulling again, and only while the cycle is
        // running.
        if (HealthKitReq.ServerStatus.Ok != serverStatus) {
            if (mWeatherHandle.hasMessages(MSG_PULL_WEATHER)) {
                mWeatherHandle.removeMessages(MSG_PULL_WEATHER);
                mWeatherHandle.sendEmptyMessageDelayed(MSG_PULL_WEATHER, INTERVAL_WEATHER);
            }
        }

    }
    //从高德获取实时天气信息
    private void startPullWeather() {
        mLocationManagerProxy = LocationManagerProxy.getInstance(getActivity());
        mLocationManagerProxy.requestWeatherUpdates(1, new AMapLocalWeatherListener() {
            @Override
            public void onWeatherLiveSearched(AMapLocalWeatherLive aMapLocalWeatherLive) {
                // A null result or a nonzero error code waits one interval before pulling again,
                // and only while the cycle is running.
                if (aMapLocalWeatherLive == null || aMapLocalWeatherLive.getAMapException().getErrorCode() != 0) {
                    if (mWeatherHandle.hasMessages(MSG_PULL_WEATHER)) {
                        mWeatherHandle.removeMessages(MSG_PULL_WEATHER);
                        mWeatherHandle.sendEmptyMessageDelayed(MSG_PULL_WEATHER, INTERVAL_WEATHER);
                    }
                    return;
                }
                // A good result is written into the shared weather info first, and the city is
                // then read back from it for the PM request.
                mWeatherInfo.setWeatherLive(aMapLocalWeatherLive);
                pullPm(mWeatherInfo.getCity());
            }

            @Override
            public void onWeatherForecaseSearched(AMapLocalWeatherForecast aMapLocalWeatherForecast) {

            }
        });
    }

    /**
     * Drops the last character of the city name before the PM request; for example, a 3-character
     * name is sent as its first 2 characters. An encoding failure is only printed, and the cycle
     * continues at its next interval.
     */
    private void pullPm(String city) {
        String trimmedCity = city.substring(0, city.length() - 1);
        try {
            mWeatherReq.pullWeatherPM(trimmedCity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
