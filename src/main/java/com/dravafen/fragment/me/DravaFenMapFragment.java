/*
 * Shows one recorded activity on an AMap map, with its route and its summary figures, using the
 * record held by the shared CommonReq. The listener registered in onAttach receives the results of
 * pullLocations, which initDesc starts, or the retry label starts, while a progress dialog is
 * shown. notifyPullLocationSucc then draws start and end markers and a polyline and fits the
 * camera, and notifyPullLocationFailure shows the retry label. Sharing disables the share icon and
 * asks the map for a screenshot, and the bitmap is passed to the host activity. Each MapView
 * lifecycle call is forwarded from the matching fragment callback.
 */
package com.dravafen.fragment.me;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.common.util.FontUtils;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.activity.DravaFenShareActivity;
import com.dravafen.baby.communication.LocationPackage;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProfileForAdult;
import com.dravafen.baby.model.DravaFenData;
import com.dravafen.baby.server.CommonReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.baby.util.SpannableResources;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.fragment.CommonTitleFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DravaFenMapFragment extends CommonTitleFragment implements CommonReq.LocationPullLister,
        AMap.OnMapScreenShotListener {
    private MapView mapView;
    private AMap aMap;
    /**
     * One shared request object supplies the record, its location points and the listener
     * registration, so every read here sees whatever CommonReq currently holds.
     */
    private CommonReq mCommonReq = RequestManager.getInstance().getmCommonReq();
    private TextView mTv_retry;
    private ImageView mImagvShare;

    @Override
    protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, null);
        mapView = (MapView) view.findViewById(R.id.map);
        mTv_retry = (TextView) view.findViewById(R.id.tv_retry);
        // Hidden at first; it is shown only when the pull fails or returns no points.
        mTv_retry.setVisibility(View.GONE);
        mTv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoundProcessDialog();
                // Reads the same record's JSON again so the retry asks for the same "from"/"to"
                // window that initDesc used.
                DravaFenData mDravaFenData = mCommonReq.getmDravaFenData();
                String mJson = mDravaFenData.getmJson();
                try {
                    JSONObject jsonObject = new JSONObject(mJson);
                    String from = jsonObject.getString("from");
                    String to = jsonObject.getString("to");
                    mCommonReq.pullLocations(from, to);
                } catch (JSONException e) {
                    // Without this the dialog would stay up, because no pull was started and no
                    // listener callback will close it.
                    cancelRoundProcessDialog();
                    e.printStackTrace();
                }
            }
        });
        // AMap needs MapView.onCreate before getMap and before any other use of the view.
        mapView.onCreate(savedInstanceState); // 此方法必须重写
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        // Both built-in controls are turned off, so the camera is moved only by the bounds fit
        // after points arrive and by user gestures.
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        initDesc(view);
        return view;
    }

    @Override
    protected View getMainTitle(LayoutInflater inflater) {
        View maintitle = inflater.inflate(R.layout.fragment_setting_help_title_layout, null);
        TextView tv_title = (TextView) maintitle.findViewById(R.id.dravafen_friend);
        tv_title.setText(getResources().getString(R.string.map_title));
        ImageView arrow_left = (ImageView) maintitle.findViewById(R.id.arrow_left);
        arrow_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DravaFenCommonTabActivity) getActivity()).onBackPressed();
            }
        });
        // The share icon is made visible only here; its click goes through onClickShare.
        mImagvShare = (ImageView) maintitle.findViewById(R.id.imgv_share);
        mImagvShare.setVisibility(View.VISIBLE);
        mImagvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickShare();
            }
        });
        return maintitle;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume, pause, save and destroy are passed on to MapView in step with the fragment, as
        // AMap's MapView requires.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Registering at attach means the listener is in place before the view is built and
        // initDesc starts the first pull.
        mCommonReq.addmLocationPullLister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Takes no argument, so it clears the registration held by CommonReq and callbacks stop
        // after the fragment leaves its activity.
        mCommonReq.removemLocationPullLister();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * The host activity must be a DravaFenShareActivity, or the casts below throw. The bitmap is
     * handed over first, then the capture is asked for with a 50 dp offset scaled by screen
     * density.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap, int status) {
    	// The one-argument callback keeps and shares the shot.
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        ((DravaFenShareActivity) ((DravaFenShareActivity) getActivity())).setmMapBitmap(bitmap);
        ((DravaFenShareActivity) ((DravaFenShareActivity) getActivity())).takeMapScreenShot(0, (int) (50 * ScreenConfig.ScreenDesity));
        // Re-enables the icon that onClickShare disabled, so only one screenshot request starts
        // from the button at a time.
        mImagvShare.setEnabled(true);
    }

    @Override
    public void notifyPullLocationSucc() {
        cancelRoundProcessDialog();
        List<LocationPackage> locationPackages = mCommonReq.getmLocationPackages();
        // A null or empty list falls through to the retry label instead of an empty map.
        if (locationPackages != null && locationPackages.size() >= 1) {
            mTv_retry.setVisibility(View.GONE);
            PolylineOptions polylineOptions = new PolylineOptions();
            MarkerOptions markerOptions = new MarkerOptions();
            // The first point always gets the start marker; with exactly one point no end marker
            // is added and the bounds and polyline hold that single point.
            markerOptions.position(locationPackages.get(0).getLatLng());
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start));
            aMap.addMarker(markerOptions);
            if (locationPackages.size() > 1) {
                MarkerOptions markerOptions1 = new MarkerOptions();
                markerOptions1.position(locationPackages.get(locationPackages.size() - 1).getLatLng());
                markerOptions1.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end));
                markerOptions1.title("Hello");
                aMap.addMarker(markerOptions1);
            }
            // Each point goes into both the polyline and the bounds, so the camera frames the
            // whole route.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LocationPackage locationPackage : locationPackages) {
                LatLng latLng = locationPackage.getLatLng();
                polylineOptions.add(latLng);
                builder.include(latLng);
            }
            // Fits the camera to the route's bounds with 10 px of padding before the line is
            // drawn.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),
                    10));
            Polyline polyline = aMap.addPolyline(polylineOptions);
            polyline.setColor(getResources().getColor(R.color.sense_white12));
            // Width is scaled by screen density, e.g. 4 at density 3.0 gives a 12 px line.
            polyline.setWidth(4 * ScreenConfig.ScreenDesity);
        } else {
            mTv_retry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyPullLocationFailure(String msg) {
        // The dialog opened before the pull is closed on failure as well, and the retry label lets
        // the user start it again.
        cancelRoundProcessDialog();
        mTv_retry.setVisibility(View.VISIBLE);
        ToastUtil.showCenter(R.string.check_network);
    }

    private void initDesc(View view) {
        Account account = RequestManager.getInstance().getmAccountReq().getAccount();
        Resources resources = getResources();
        int digitColor = resources.getColor(R.color.sense_sport);
        int digitSize = resources.getDimensionPixelSize(R.dimen.font_title1);
        // Despite the name, this holds a dimension in pixels read from a font-size resource.
        int digitSpaceColor = resources.getDimensionPixelSize(R.dimen.font_largest);
        int descColor = resources.getColor(R.color.sense_white2);
        TextView tv_time_range = (TextView) view.findViewById(R.id.tv_time_range);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_time_desc = (TextView) view.findViewById(R.id.tv_time_desc);
        TextView tv_calories = (TextView) view.findViewById(R.id.tv_calories);
        TextView tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        TextView tv_distance_desc = (TextView) view.findViewById(R.id.tv_distance_desc);
        TextView tv_velocity = (TextView) view.findViewById(R.id.tv_velocity);
        TextView tv_pace = (TextView) view.findViewById(R.id.tv_pace);
        TextView tv_steps = (TextView) view.findViewById(R.id.tv_steps);
        Typeface typeface = FontUtils.getDigitFont(getActivity().getAssets());
        tv_steps.setTypeface(typeface);
        tv_time_range.setTypeface(typeface);
        DravaFenData mDravaFenData = mCommonReq.getmDravaFenData();
        // Nothing is filled in unless a record exists and it has location data; otherwise the text
        // views keep their layout values.
        if (mDravaFenData != null && mDravaFenData.isHas_location()) {
            tv_time_desc.setText(mDravaFenData.getDesc_status() + resources.getString(R.string.map_time));
            tv_distance_desc.setText(mDravaFenData.getDesc_status() + resources.getString(R.string.map_distance));
            try {
                String mJson = mDravaFenData.getmJson();
                JSONObject jsonObject = new JSONObject(mJson);

                String from = jsonObject.getString("from");
                String to = jsonObject.getString("to");
                // The pull starts before the rest of the JSON is read, so a later JSONException
                // leaves the request and the dialog running while the remaining text views are
                // left unset.
                mCommonReq.pullLocations(from, to);
                showRoundProcessDialog();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");

                // Keeps only hours and minutes, e.g. a value ending in "08:30:15" becomes "08:30";
                // if parsing fails the raw string is shown unchanged.
                if (from != null) {
                    try {
                        Date date = sdf.parse(from);
                        from = sdf1.format(date);

                    } catch (ParseException e) {

                    }
                }
                if (to != null) {
                    try {
                        Date date = sdf.parse(to);
                        to = sdf1.format(date);
                    } catch (ParseException e) {
                    }
                }
                StringBuffer stringBuffer = new StringBuffer(from);
                stringBuffer.append(" \u9225\ufffd ").append(to);
                tv_time_range.setText(stringBuffer.toString());
                int step;
                // Prefers the "steps" key and falls back to "step"; if neither is present getInt
                // throws and the catch below skips every field after this point.
                if (jsonObject.has("steps")) {
                    step = jsonObject.getInt("steps");
                } else {
                    step = jsonObject.getInt("step");
                }
                int duration = jsonObject.getInt("duration");
                double calorie1 = jsonObject.getDouble("calorie");
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // Durations under a minute show seconds, e.g. 45 uses the seconds form, while 125
                // uses the form that drops seconds.
                if (duration < 60) {
                    SpannableResources.getSpecialTimeDigitSeconds(ssb, duration, digitColor, digitSize, false);
                } else {
                    SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, duration, digitColor, digitSize, false);
                }

                tv_time.setText(ssb);

                tv_calories.setText(SpannableResources.getAccurateCalorie(calorie1, digitColor, digitSize, false));
                ProfileForAdult profileForAdult = account.getmProfileForAdult();
                // Distance is derived from step count, height, sex and the record's status type
                // rather than read from the JSON.
                int distance = AppUtil.calDistance(mDravaFenData.getStatus_type(), profileForAdult.getHeight(), step, profileForAdult.isMale());
                // Values under 1000, e.g. 850, go through getAltitude and larger ones, e.g. 1500,
                // through getDistance.
                if (distance < 1000) {
                    tv_distance.setText(SpannableResources.getAltitude(distance, digitColor, digitSize, false));
                } else {
                    tv_distance.setText(SpannableResources.getDistance(distance, digitColor, digitSize, false));
                }
                // Pace and velocity are both formatted from this one speed value.
                float mSpeed = AppUtil.calSpeed(21, profileForAdult.getHeight(), step, duration, profileForAdult.isMale());
                tv_pace.setText(SpannableResources.getAccurateSpace(mSpeed, descColor, digitSpaceColor, false));
                tv_velocity.setText(SpannableResources.getAccurateSpeed(mSpeed, descColor, digitSpaceColor, false));
                tv_steps.setText(String.valueOf(step));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Disabling first stops repeat taps until onMapScreenShot(Bitmap) re-enables the icon.
     */
    private void onClickShare() {
        mImagvShare.setEnabled(false);
        aMap.getMapScreenShot(this);
    }
}
