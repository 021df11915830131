/*
 * Mutable record of one GPS point, passed to the native filter and returned by GpsData. One
 * factory fills it from an AMapLocation with a distance supplied by the caller, the other from a
 * stored GpsSample. getLatLng turns it back into an AMap LatLng for the map.
 */
package com.dravafen.app.service;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.dravafen.baby.model.GpsSample;

public class GpsOriginal 
{
        public double longtitude;             // 经度值
        public double latitude;               // 纬度值
        public double speed;                  // 瞬时速度
        public double distance;               // 相邻点直接距离
        /**
         * Neither factory sets D or testint, so they keep the default 0 unless other code writes
         * them.
         */
        public double D;
        public long timestamp;
        
        public int testint;
        
        @Override
		public String toString() {
			// D and testint are left out of the text.
			return "GpsOriginal [longtitude=" + longtitude + ", latitude="
					+ latitude + ", speed=" + speed + ", distance=" + distance
					+ ", timestamp=" + timestamp + "]";
		}

		/**
         * [将AMapLocation对象转为GpsOriginal对象]
         */
        public static GpsOriginal getGpsOriginal(AMapLocation aMapLocation, double distance) {
        	GpsOriginal gpsOriginal = new GpsOriginal();
        	gpsOriginal.longtitude = aMapLocation.getLongitude();
        	gpsOriginal.latitude = aMapLocation.getLatitude();
        	gpsOriginal.speed = aMapLocation.getSpeed();
        	// Whole seconds: getTime() milliseconds are divided by 1000 and truncated, so 1500 ms
        	// becomes 1. BaseGpsService multiplies by 1000 when formatting.
        	gpsOriginal.timestamp = aMapLocation.getTime() / 1000;
        	gpsOriginal.distance = distance;
        	return gpsOriginal;
        }

		/**
		 * [将GpsSample对象转为GpsOriginal对象]
		 */
        public static GpsOriginal getGpsOriginal(GpsSample gpsSample) {
        	GpsOriginal gpsOriginal = new GpsOriginal();
        	gpsOriginal.longtitude = gpsSample.getLatLng().longitude;
        	gpsOriginal.latitude = gpsSample.getLatLng().latitude;
        	gpsOriginal.speed = gpsSample.getmSpeed();
        	gpsOriginal.timestamp = gpsSample.getLongTime();
        	gpsOriginal.distance = gpsSample.getDistance();
        	return gpsOriginal;
        }

        /**
         * [将GpsOriginal对象转为LatLng对象]
         */
        public LatLng getLatLng() {
            // LatLng takes latitude first, the reverse of the field order above.
            return new LatLng(latitude, longtitude);
        }

}
