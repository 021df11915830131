/*
 * Keeps one shared record of the current workout. Each GPS fix passed to addLatLngs is run through
 * the GpsCorrect filter, and an accepted fix extends the track and the GPS distance. addStep adds
 * walk, treadmill and run steps, calories and durations to totals held in BaseGpsData.
 * reviewDistance joins the two sources: steps counted after the last accepted fix wait in
 * tmpbasewalk and tmpbaserun, so getShowRealDistance can add a step-based estimate for the stretch
 * GPS has not yet covered, and each accepted fix zeroes those counts. clearGps saves the last
 * known position, resets every total and calls the filter's unit method, while initGps calls its
 * init. The private helpers under the debug marker read and write GPS sample files on external
 * storage.
 */
package com.dravafen.baby.model;

import android.os.Environment;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.android.volley.VolleyLog;
import com.dravafen.app.service.GpsCorrect;
import com.dravafen.app.service.GpsOriginal;
import com.dravafen.baby.DravaFenFile;
import com.dravafen.baby.storage.DravaFenPreferences;
import com.dravafen.baby.tag.GpsTag;
import com.dravafen.baby.util.AppUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class GpsData extends BaseGpsData {
    /**
     * Event bus tag that addStep posts under after every batch of steps, history replays included.
     */
    public static final String Tag_Rundataupdate = "RUNDATAUPDATE";

    /**
     * Signal level that getGpsStatus derives from the accuracy of the location last set through
     * setmCurAMapLocation.
     */
    public enum GpsSignal {
        no, strong, weak
    }

    /**
     * Corrected points in the order the filter accepted them; getLatLngs hands out this same list,
     * not a copy.
     */
    private List<LatLng> mLatLngs = new ArrayList<LatLng>();
    /**
     * Output of GpsCorrect.paramter_filter, reused on every call; its distance is added to
     * mGpsDistance for each accepted fix.
     */
    private GpsOriginal mDest = new GpsOriginal();
    private float mBearing = 0;

    /**
     * Stamp of the previous addStep call; reviewDistance reads it before addStep overwrites it.
     */
    private long mLastStepTime;
    /**
     * Time of the last accepted fix. Zero means no fix has been accepted since the last clear, and
     * reviewDistance treats it that way.
     */
    private long mLastGpsTime;
    private AMapLocation mCurAMapLocation;
    private final GpsCorrect mGpsCorrect = new GpsCorrect();
    private int result;
    private GpsOriginal mSrc;
    /**
     * Walk and run step totals copied by reviewDistance while no fix has been accepted yet;
     * getShowRealDistance converts them to distance.
     */
    private long baserun;
    private long basewalk;
    /**
     * Steps counted after the last accepted fix, which GPS distance does not yet cover; zeroed
     * whenever a fix is accepted.
     */
    private long tmpbasewalk;
    private long tmpbaserun;

    /**
     * Created eagerly when the class loads, and the constructor is private, so getInstance returns
     * this one object everywhere.
     */
    private static GpsData gpsData = new GpsData();

    private GpsData() {
    }

    public static GpsData getInstance() {
        return gpsData;
    }

    public GpsOriginal getmDest() {
        return mDest;
    }

    public float getmBearing() {
        return mBearing;
    }

    /**
     * Converts walk steps (mode 3) and run steps (mode 4) to distance with AppUtil.calDistance,
     * each as the copied base plus the steps since the last fix, then adds the filtered GPS
     * distance. The step sums are cast to int before the call.
     */
    public int getShowRealDistance(int height, boolean ismale) {
        int walkdistanc = AppUtil.calDistance(3, height,
                (int) (basewalk + tmpbasewalk), ismale);
        int runddistance = AppUtil.calDistance(4, height,
                (int) (baserun + tmpbaserun), ismale);
        return (int) (walkdistanc + runddistance + mGpsDistance);
    }

    /**
     * A location with accuracy 8 gives strong, while 12 or more gives weak; no location set gives
     * no.
     */
    public GpsSignal getGpsStatus() {
        if (mCurAMapLocation == null) {
            return GpsSignal.no;
        } else if ((mCurAMapLocation.getAccuracy()) < 12) {
            return GpsSignal.strong;
        }
        return GpsSignal.weak;
    }

    /**
     * Returns the position that clearGps saved, or null when none has been stored.
     */
    public LatLng readLastLatlang() {
        Object object = DravaFenPreferences.restoreObject(LatLng.class);
        if (object != null) {
            return (LatLng) object;
        }
        return null;
    }

    public void setmCurAMapLocation(AMapLocation mCurAMapLocation) {
        this.mCurAMapLocation = mCurAMapLocation;
    }

    /**
     * Always records the bearing, even when the fix is dropped. Returns true only when a corrected
     * point was appended, so callers know when to redraw.
     */
    public boolean addLatLngs(AMapLocation aMapLocation, float distance) {
        boolean needUpate = false;

        this.mBearing = aMapLocation.getBearing();
        // A fix is sent to the filter when no fix has been accepted yet, the track is empty, or
        // the expected movement is not below distance. Expected movement is whole 100 ms units
        // since the last accepted fix times speed. Example: 2050 ms gives 20, and 20 × 1.5 gives
        // 30. With distance 40 the fix is skipped; with distance 25 it is filtered.
        if (!(mLastGpsTime != 0 && mLatLngs.size() > 0 && ((aMapLocation
                .getTime() - mLastGpsTime) / 100) * aMapLocation.getSpeed() < distance)) {
            mSrc = GpsOriginal.getGpsOriginal(aMapLocation, distance);
            // A result of 0 accepts the point, -2 resets the filter and retries once, and any
            // other value drops the point.
            result = mGpsCorrect.paramter_filter(mSrc, mDest);
            // The timestamp is copied whatever the filter returned.
            mDest.timestamp = mSrc.timestamp;

            if (result == 0) {
                // The first point of a track takes the caller's distance instead of the filter's.
                if (mLatLngs.size() == 0) {
                    mDest.distance = distance;
                }
                mLatLngs.add(mDest.getLatLng());
                mGpsDistance += mDest.distance;
                needUpate = true;
                // Only accepted fixes move mLastGpsTime, so the skip test and reviewDistance
                // measure from the last accepted point.
                mLastGpsTime = aMapLocation.getTime();
                // The steps since the previous fix are now covered by GPS distance, so they are
                // dropped to avoid counting that stretch twice.
                tmpbasewalk = 0;
                tmpbaserun = 0;

            } else if (result == -2) {
                // reset the correction filter and try this point again
                mGpsCorrect.init();
                // A second failure drops the point without another reset.
                result = mGpsCorrect.paramter_filter(mSrc, mDest);
                mDest.timestamp = mSrc.timestamp;

                if (result == 0) {
                    if (mLatLngs.size() == 0) {
                        mDest.distance = distance;
                    }
                    mLatLngs.add(mDest.getLatLng());
                    mGpsDistance += mDest.distance;
                    needUpate = true;
                    mLastGpsTime = aMapLocation.getTime();
                    tmpbasewalk = 0;
                    tmpbaserun = 0;

                }
            }
        }
        return needUpate;
    }

    /**
     * type selects the counters: 0 is walk, 1 treadmill, 2 forward run and 3 backward run.
     * Treadmill steps leave mSpeed and the distance split untouched. Any other type only updates
     * the step stamp and posts the events.
     */
    public void addStep(long stamp, int steps, int type, float time,
                        float speed, float calories, boolean isHistory) {
        if (type == 0) {
            walk_calories += calories;
            walk_duration += time;
            walk += steps;
            mSpeed = speed;
            // Runs after the walk total has been incremented but before mLastStepTime is updated,
            // so reviewDistance sees this batch in walk and the previous batch's stamp.
            reviewDistance(time, steps, 0);
        } else if (type == 1) {
            tread += steps;
            tread_calories += calories;
            tread_duration += time;
        } else if (type == 2 || type == 3) {// 2为前跑，3为后跑
            if (type == 2) {
                fore_run += steps;
            } else {
                back_run += steps;
            }
            run_calories += calories;
            run_duration += time;
            mSpeed = speed;
            reviewDistance(time, 0, steps);
        }
        mLastStepTime = stamp;
        // History replays skip the GPS indicator event but still post the run data update.
        if (!isHistory) {
            EventBus.getDefault().post(GpsTag.GpsRunStatus.show, "GpsIndicator");
        }
        EventBus.getDefault().post("updaterundata", Tag_Rundataupdate);
    }


    public void initGps() {
        VolleyLog.e("initGps");
        mGpsCorrect.init();
    }

    /**
     * The current position is saved before mCurAMapLocation is cleared, so readLastLatlang can
     * return it later.
     */
    public void clearGps() {

        if (mCurAMapLocation != null) {
            LatLng latLng = new LatLng(mCurAMapLocation.getLatitude(), mCurAMapLocation.getLongitude());
            DravaFenPreferences.saveObject(latLng);
        }

        mBearing = 0;
        mCurAMapLocation = null;
        mLatLngs.clear();
        mGpsDistance = 0;
        mLastGpsTime = 0;
        mLastStepTime = 0;
        basewalk = 0;
        baserun = 0;
        tmpbasewalk = 0;
        tmpbaserun = 0;
        walk = 0;
        tread = 0;
        back_run = 0;
        fore_run = 0;
        walk_duration = 0;
        walk_calories = 0;
        tread_calories = 0;
        tread_duration = 0;
        run_calories = 0;
        run_duration = 0;
        mSpeed = 0;
        fore_run = 0;
        back_run = 0;
        VolleyLog.e("uninitGps");
        // The filter is shut down last, after every counter is zeroed.
        mGpsCorrect.unit();
    }

    public List<LatLng> getLatLngs() {
        return mLatLngs;
    }

    public boolean hasGpsLocation() {
        return mLatLngs != null && mLatLngs.size() > 0;
    }

    /**
     * Returns true unless both user names are non-null and equal; mCurUser comes from BaseGpsData.
     */
    public boolean isShouldClear(String oldCurUser) {
        if (oldCurUser == null || mCurUser == null
                || !oldCurUser.equals(mCurUser)) {
            return true;
        }
        return false;
    }
    
    /**
     * Reads the test file again on every call and returns an empty list when the file does not
     * exist.
     */
    public List<LatLng> getTemplateLatLng(){
    	List<LatLng> latLngs = readNormalGpsDataFromFile();
    	return latLngs;
    }

    /**
     * There are three cases. With no accepted fix yet, the full walk and run totals become the
     * base. When the previous batch came at or after the last fix, this batch is added whole.
     * Otherwise the batch straddles the fix and only its share after the fix is kept, and that
     * share replaces the pending count. tmpdiff is compared directly with duration, so both must
     * use the same unit.
     */
    private void reviewDistance(float duration, int tmpwalk, int tmprun) {
        if (mLastGpsTime == 0) {
            tmpbasewalk = 0;
            tmpbaserun = 0;
            basewalk = walk;
            baserun = fore_run + back_run;
        } else {
            if (mLastStepTime >= mLastGpsTime) {
                tmpbasewalk += tmpwalk;
                tmpbaserun += tmprun;
            } else {
                long tmpdiff = mLastGpsTime - mLastStepTime;
                if (tmpdiff < duration) {
                    // Example: duration 10, tmpdiff 4 and 20 walk steps keep 20 × (10 − 4) / 10 =
                    // 12 steps.
                    tmpbasewalk = (long) (tmpwalk * (duration - tmpdiff) / duration);
                    tmpbaserun = (long) (tmprun * (duration - tmpdiff) / duration);
                } else {
                    tmpbasewalk = 0;
                    tmpbaserun = 0;
                }
            }
        }
    }
    
    //Debug Fuction
    
    private List<LatLng> readNormalGpsDataFromFile(){
		List<LatLng> latLngs = new ArrayList<LatLng>();
		// Each line of Sensoro/gps.txt on external storage gives a longitude in field 1 and a
		// latitude in field 2, read by parseNormalGps.
		File sDravaFenTestFile = new File(Environment.getExternalStorageDirectory(), "Sensoro/gps.txt");
		if (sDravaFenTestFile.exists()) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(sDravaFenTestFile));
				String line = reader.readLine();
				
				while (line != null) {
					GpsSample gpsSample = new GpsSample();
					gpsSample.parseNormalGps(line);
					// A line with fewer than three fields leaves the sample's LatLng unset, and
					// that null is still added to the list.
					latLngs.add(gpsSample.getLatLng());
					line = reader.readLine();
				}
			} catch (IOException e) {
				// An IOException stops reading, but the points read so far are still returned.
				e.printStackTrace();
			}finally{
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
    	
		return latLngs;
    }
    
    /**
     * Writes the sample to original.txt, replaces its point with the corrected one when the filter
     * returns 0, then writes it to correct.txt. toString uses tmptime, which only
     * parseOriginalNormalGps sets.
     */
    private void reviewSample(GpsSample gpsSample){
    	DravaFenFile.senseutestdata(gpsSample.toString(), "original.txt");
        mSrc = GpsOriginal.getGpsOriginal(gpsSample);
        if(mGpsCorrect.paramter_filter(mSrc, mDest) == 0){
        	gpsSample.setLatLng(mDest.getLatLng());
        }
        
        DravaFenFile.senseutestdata(gpsSample.toString(), "correct.txt");
    }
    
	private List<LatLng> readGpsDataFromFile(){
		List<LatLng> latLngs = new ArrayList<LatLng>();
		File sDravaFenTestFile = new File(Environment.getExternalStorageDirectory(), "Sensoro/gps.txt");
		List<GpsSample> gpsSamples = new ArrayList<GpsSample>();
		if (sDravaFenTestFile.exists()) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(sDravaFenTestFile));
				String line = reader.readLine();
				while (line != null) {
					GpsSample gpsSample = new GpsSample();
					gpsSample.parseGps(line);
					// Only samples that the filter does not reject are kept, in both the sample
					// list and the point list.
					if(!filter(gpsSample, gpsSample, line)){
						gpsSamples.add(gpsSample);
						latLngs.add(gpsSample.getLatLng());
					}
					line = reader.readLine();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
    	
		return latLngs;
	}
    
	/**
	 * Returns true to reject a sample: an "lbs" provider (any case), a speed below 0.001, or a
	 * sample that isErrorpoint flags.
	 */
	private boolean filter(GpsSample oldgpsSample, GpsSample curgpsSample, String line){
		boolean filter = false;
		if(curgpsSample.getProvider().equalsIgnoreCase("lbs")){
			filter = true;
		}
		else if(curgpsSample.getmSpeed() < 0.001){
			filter = true;
		}else if(curgpsSample.isErrorpoint()){
			filter = true;
		}

		return filter;
	}
}
