/*
 * Plays a local video next to a map of the GPS track stored in the file, and moves a car marker
 * along the route in step with playback. onCreate gets the track as JSON from ICatchGpsInfo and
 * parses it with Gson. selectMap then converts the points and picks AMap when the first fix lies
 * where AMap data is available, and Google Maps otherwise. On AMap, a MovingPointOverlay glides
 * the marker over the remaining points for the remaining video time, and play and seek restart it.
 * On Google Maps, a background thread checks playback every 833 ms and animates the marker to the
 * matching point. A self-reposting Handler message keeps the seek bar and diff current, and both
 * paths read gpsBeanList_cp to show speed and coordinates.
 */
package com.callario.actioncam.selnelor.dv.localimage;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.callario.actioncam.remote_live.DisplayUtil;
import com.callario.actioncam.widget.VideoView;
import com.callario.gps.GPSInfoBean;
import com.callario.gps.ICatchGpsInfo;
import com.callario.xtugo.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TrackActivity extends AppCompatActivity {

    private static final String TAG = "TrackActivity";
    private MapView gaodeMapView;
    private com.google.android.gms.maps.MapView googleMapView;
    private Marker gaodeMarker;
    private com.google.android.gms.maps.model.Marker googleMarker;
    private AMap gaodeAMap;
    private GoogleMap _googleMap;
    private MovingPointOverlay movingPointOverlay;
    /**
     * Set only when the JSON carries the expected message and at least one fix. onPause clears it,
     * after which the full-screen button finishes the activity instead of rotating.
     */
    private boolean isGpsInfoExist = false;
    private LinearLayout track_content_sll;
    private TextView speed_text;
    private TextView longtitude_text;
    private TextView latitude_text;
    private SeekBar video_seek;
    private VideoView mapVideoView;
    private GPSInfoBean gpsInfoBean = null;
    private ConstraintLayout gps_info_constraint;
    private ConstraintLayout sr_cl;
    /**
     * First fix as read from the file, taken before selectMap rewrites the coordinates, so the
     * AMap-or-Google choice tests the raw position.
     */
    private LatLng firstLat;
    /**
     * Milliseconds left in the video (metadata duration minus current position), refreshed by each
     * seek message. A value strictly between 0 and 500 is treated as the end of playback.
     */
    private int diff = 0;
    private LinearLayout bottom_button;
    private ImageView video_start;
    private ImageView video_full_screen;
    private LinearLayout top_button;
    private ImageView track_back_image;
    private TextView track_video_name;
    /**
     * Volatile so the loop in GoogleMapMarkerThread sees the false written by onDestroy on the
     * main thread.
     */
    private volatile boolean keepGoogleMarkerMoving = true;
    /**
     * Converted track points in file order. It stays null if selectMap returns early, which makes
     * updatePoints and drawGaodeLine do nothing.
     */
    private List<LatLng> gaodePoints;
    /**
     * Filled in the getMapAsync callback in list order, so index i matches gpsBeanList_cp index i.
     */
    private List<com.google.android.gms.maps.model.LatLng> googlePoints = new ArrayList<>();
    /**
     * Video length in milliseconds from the file metadata; also the seek bar maximum, so progress
     * is in milliseconds.
     */
    private int duration = 0;
    private List<GPSInfoBean.GpsBean> gpsBeanList_cp;
    /**
     * Suffix of gpsBeanList_cp that starts at the same offset as the points last handed to the
     * overlay, so overlay index i is read from here.
     */
    private List<GPSInfoBean.GpsBean> subGpsBeanList;
    /**
     * Decides which map view receives lifecycle calls; stays false until selectMap picks AMap.
     */
    private boolean isGaodeMap = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout follows the requested orientation, which the full-screen button and the
        // no-GPS branch below change.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_track);
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_track_land);
        }
        initView();
        String LocalVideoPath = getIntent().getStringExtra("LocalVideoPath");
        // Shows the text after the last slash, e.g. "/a/b/clip.mp4" becomes "clip.mp4".
        track_video_name.setText(LocalVideoPath.substring(LocalVideoPath.lastIndexOf("/") + 1));
        track_back_image.setOnClickListener(v -> finish());
        mapVideoView.setVideoPath(LocalVideoPath);
        mapVideoView.setOnClickListener(v -> {
            // A tap after playback has reached exactly the end rewinds and restores the full GPS
            // list, so the next AMap run covers the whole track.
            if (mapVideoView.getDuration() == mapVideoView.getCurrentPosition()) {
                video_seek.setProgress(0);
                mapVideoView.seekTo(0);
                subGpsBeanList = gpsBeanList_cp;
            }
            // Showing the bars drops any pending hide message and schedules a new one 3 s later,
            // which seekHandler handles by hiding them again.
            if (bottom_button.getVisibility() != View.VISIBLE) {
                top_button.setVisibility(View.VISIBLE);
                bottom_button.setVisibility(View.VISIBLE);
                seekHandler.removeMessages(MESSAGE_WHAT_CONTROL_BAR);
                Message msg = Message.obtain();
                msg.what = MESSAGE_WHAT_CONTROL_BAR;
                seekHandler.sendMessageDelayed(msg, 3000);
            } else {
                top_button.setVisibility(View.GONE);
                bottom_button.setVisibility(View.GONE);
            }
        });
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mapVideoView.start();
        }
        // Must run before setMax because it fills duration.
        getMp4Duration(LocalVideoPath);
        video_seek.setMax(duration);
        video_seek.setVisibility(View.VISIBLE);
        // Starts the seek loop: the handler reposts a new message each time it handles one.
        updateSeekBar(mapVideoView.getCurrentPosition());
        video_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mapVideoView.seekTo(seekBar.getProgress());
                if (!mapVideoView.isPlaying()) {
                    mapVideoView.start();
                    video_start.setImageDrawable(getResources().getDrawable(R.drawable.ic_track_pause));
                }
                // The Google thread reads the position on every tick, but the AMap overlay follows
                // a fixed point list, so the list must be rebuilt from the new position.
                if (isGaodeMap){
                    initGaodeMarker(updatePoints(),updateDuration());
                }
            }
        });
        try {
            // A null result is logged and still passed on; Gson returns null for a null string, so
            // the check below leaves isGpsInfoExist false.
            String gpsInfoFromJni = ICatchGpsInfo.getICatchGpsInfo(LocalVideoPath);
            Log.d(TAG, "getGpsInfoFromJni: " + gpsInfoFromJni);
            if (gpsInfoFromJni == null) {
                Log.e(TAG, "onCreate: gps is null");
            }
            gpsInfoBean = new Gson().fromJson(gpsInfoFromJni, GPSInfoBean.class);
            // Any parse exception is caught below and only logged, which also leaves the flag
            // false.
            if (gpsInfoBean != null && TextUtils.equals(gpsInfoBean.getMessage(), "Get GPS Info")) {
                int nowSec = gpsInfoBean.getGps().size();
                if (nowSec > 0) {
                    isGpsInfoExist = true;
                    sr_cl.setVisibility(View.VISIBLE);
                    for (int i = 0; i < nowSec; i++) {
                        Log.d(TAG, String.format("index:%s, info:%s", i, gpsInfoBean.getGps().get(i).toString()));
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.getMessage());
        }
        if (isGpsInfoExist) {
            firstLat = new LatLng(Double.parseDouble(gpsInfoBean.getGps().get(0).getLatitude()), Double.parseDouble(gpsInfoBean.getGps().get(0).getLongitude()));
        }
        video_start.setOnClickListener(v -> {
            if (mapVideoView.isPlaying()) {
                mapVideoView.pause();
                if (isGaodeMap){
                    // Stops the overlay so the marker does not run ahead of the paused video.
                    movingPointOverlay.stopMove();
                }
                video_start.setImageDrawable(getResources().getDrawable(R.drawable.ic_track_start));
            } else {
                mapVideoView.start();
                video_start.setImageDrawable(getResources().getDrawable(R.drawable.ic_track_pause));
                if (isGaodeMap){
                    // Near the end, the marker goes back to the first fix, already converted by
                    // selectMap. updatePoints then also returns the whole track, because diff is
                    // below 500.
                    if (diff > 0 && diff < 500) {
                        firstLat = new LatLng(Double.parseDouble(gpsInfoBean.getGps().get(0).getLatitude()), Double.parseDouble(gpsInfoBean.getGps().get(0).getLongitude()));
                        movingPointOverlay.setPosition(firstLat);
                    }
                    initGaodeMarker(updatePoints(),updateDuration());
                }
            }
        });
        // With a track, the map area is shown and a map engine is chosen. Without one, the screen
        // is forced to landscape, the GPS panel is hidden and only the video plays.
        if (isGpsInfoExist) {
            if (track_content_sll != null) {
                track_content_sll.setVisibility(View.VISIBLE);
                selectMap(gpsInfoBean, savedInstanceState);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (gps_info_constraint != null) {
                gps_info_constraint.setVisibility(View.GONE);
            }
            if (!mapVideoView.isPlaying()) {
                mapVideoView.start();
            }
        }

        video_full_screen.setOnClickListener(v -> {
            // When a track exists, the button toggles portrait and landscape; otherwise it closes
            // the screen.
            if (isGpsInfoExist) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else {
                finish();
            }
        });
    }

    private void initView() {
        mapVideoView = findViewById(R.id.mapVideoView);
        video_seek = findViewById(R.id.video_seek);
        gps_info_constraint = findViewById(R.id.gps_info_constraint);
        gaodeMapView = findViewById(R.id.gaodeMapView);
        track_content_sll = findViewById(R.id.track_content_sll);
        speed_text = findViewById(R.id.speed_text);
        longtitude_text = findViewById(R.id.longtitude_text);
        latitude_text = findViewById(R.id.latitude_text);
        bottom_button = findViewById(R.id.bottom_button);
        video_start = findViewById(R.id.video_start);
        video_full_screen = findViewById(cn.renvofen.qscase.R.id.video_full_screen);
        top_button = findViewById(R.id.top_button);
        track_back_image = findViewById(R.id.track_back_image);
        track_video_name = findViewById(R.id.track_video_name);
        googleMapView = findViewById(R.id.googleMapView);
        sr_cl = findViewById(R.id.sr);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the engine chosen through isGaodeMap gets forwarded calls. The AMap view gets
        // onCreate, onResume, onPause and onDestroy, while exceptions from the Google view are
        // logged.
        if (googleMapView != null && !isGaodeMap) {
            try {
                googleMapView.onStart();
            } catch (Exception e) {
                Log.e(TAG, "onStart: " + e.getMessage());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gaodeMapView != null && isGaodeMap) {
            gaodeMapView.onResume();
        }
        if (googleMapView != null && !isGaodeMap) {
            try {
                googleMapView.onResume();
            } catch (Exception e) {
                Log.e(TAG, "onResume: " + e.getMessage());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (googleMapView != null && !isGaodeMap) {
            try {
                googleMapView.onStop();
            } catch (Exception e) {
                Log.e(TAG, "onStop: " + e.getMessage());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing this makes later full-screen taps call finish instead of rotating.
        isGpsInfoExist = false;
        if (gaodeMapView != null && isGaodeMap) {
            gaodeMapView.onPause();
        }
        if (googleMapView != null && !isGaodeMap) {
            try {
                googleMapView.onPause();
            } catch (Exception e) {
                Log.e(TAG, "onPause: " + e.getMessage());
            }
        }
        if (video_start != null) {
            // Resets the button to the play icon.
            video_start.setImageDrawable(getResources().getDrawable(R.drawable.ic_track_start));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the marker thread's loop, and removing all messages stops both the seek loop and
        // any pending bar hide.
        keepGoogleMarkerMoving = false;
        seekHandler.removeCallbacksAndMessages(null);
        if (gaodeMapView != null && isGaodeMap) {
            gaodeMapView.onDestroy();
        }
        if (googleMapView != null && !isGaodeMap) {
            try {
                googleMapView.onDestroy();
            } catch (Exception e) {
                Log.e(TAG, "onDestroy: " + e.getMessage());
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @Nullable PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both views get the bundle whatever isGaodeMap says; each is null-checked.
        if (gaodeMapView != null) {
            gaodeMapView.onSaveInstanceState(outState);
        }
        if (googleMapView != null) {
            try {
                googleMapView.onSaveInstanceState(outState);
            } catch (Exception e) {
                Log.e(TAG, "onSaveInstanceState: " + e.getMessage());
            }
        }
    }

    /**
     * onCreate with the saved state runs before getMap. The car marker is anchored at its centre
     * and wrapped in a MovingPointOverlay that moves it along a point list.
     */
    private void initGaodeMapView(Bundle savedInstanceState) {
        gaodeMapView = findViewById(R.id.gaodeMapView);
        gaodeMapView.onCreate(savedInstanceState);
        gaodeMapView.setVisibility(View.VISIBLE);
        if (gaodeMapView != null && gaodeAMap == null) {
            gaodeAMap = gaodeMapView.getMap();
        }
        gaodeMarker = gaodeAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car)).anchor(0.5f,
                0.5f));

        movingPointOverlay = new MovingPointOverlay(gaodeAMap, gaodeMarker);
        movingPointOverlay.setMoveListener(event -> {
            // Guards against an empty track before indexing.
            if (subGpsBeanList.size() == 0) {
                return;
            }
            // The overlay's current index is looked up in subGpsBeanList, which updatePoints trims
            // from the same offset as the points.
            GPSInfoBean.GpsBean gpsBean = subGpsBeanList.get(movingPointOverlay.getIndex());
            runOnUiThread(() -> {
                // Speed is multiplied by 1.852 and shown with two decimals, e.g. 10 gives "18.52";
                // coordinates get three decimals.
                String speed = String.format("%.02f", gpsBean.getSpeed() * 1.852);
                String latitude1 = String.format("%.03f", Double.parseDouble(gpsBean.getLatitude()));
                String longitude1 = String.format("%.03f", Double.parseDouble(gpsBean.getLongitude()));
                speed_text.setText(getString(R.string.track_speed) + ":" + speed);
                longtitude_text.setText(getString(R.string.track_longitude) + ":" + longitude1);
                latitude_text.setText(getString(R.string.track_latitude) + ":" + latitude1);
            });
        });
        configMap();
    }

    /**
     * Remaining playback time in milliseconds, used as the overlay run time. With a 60000 length
     * and position 20000 it returns 40000. At position 59700 the remainder of 300 is under 500, so
     * it returns 60000 for a full replay.
     */
    private int updateDuration() {
        if (mapVideoView.getCurrentPosition() > mapVideoView.getDuration()){
            return 0;
        }
        int offset = mapVideoView.getDuration() - mapVideoView.getCurrentPosition();
        if (offset < 500){
            Log.d(TAG, "test-updateDuration: "+offset);
            offset = mapVideoView.getDuration();
        }
        return offset;
    }

    /**
     * Picks the AMap points still to travel: null without a track, empty past the end, the whole
     * track near the start or end, otherwise the suffix matching the playback fraction. It sets
     * subGpsBeanList to the matching suffix.
     */
    private List<LatLng> updatePoints() {
        if (gaodePoints == null){
            return null;
        }
        ArrayList<LatLng> result = new ArrayList<>();
        // An empty list makes initGaodeMarker return without moving the marker.
        if (mapVideoView.getCurrentPosition() > duration){
            return result;
        }
        // Any diff below 500, including 0 before the first seek message runs, restarts from the
        // first point.
        if (diff < 500){
            subGpsBeanList = gpsBeanList_cp.subList(0,gpsBeanList_cp.size());
            return gaodePoints.subList(0,gaodePoints.size());
        }
        // E.g. position 30000 of 60000 with 120 points gives round(0.5 × 120) = 60, so both lists
        // start at index 60.
        int offset = Math.round((float)mapVideoView.getCurrentPosition() / mapVideoView.getDuration() * gaodePoints.size());
        subGpsBeanList = gpsBeanList_cp.subList(offset, gpsBeanList_cp.size());
        return gaodePoints.subList(offset, gaodePoints.size());
    }

    private void configMap() {

        if (gaodeMapView != null && gaodeAMap != null) {
            gaodeAMap.getUiSettings().setZoomControlsEnabled(false);   // 缩放按钮不可见
        }
    }

    private void selectMap(GPSInfoBean gpsInfoBean, Bundle savedInstanceState) {
        //初始化
        CoordinateConverter converter = new CoordinateConverter(this);
        // Tells the converter that the source coordinates are plain GPS fixes.
        converter.from(CoordinateConverter.CoordType.GPS);
        List<LatLng> points = new ArrayList<>();
        List<GPSInfoBean.GpsBean> gps = gpsInfoBean.getGps();
        gpsBeanList_cp = gps;
        subGpsBeanList = gps;
        LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
        for (int i = 0; i < gps.size(); i++) {
            // If the first fix has no EW value, nothing is stored or drawn, and isGaodeMap stays
            // false.
            if (gpsInfoBean.getGps().get(0).getEW() == null) {
                return;
            }
            LatLng nowLatLng = new LatLng(Double.parseDouble(gps.get(i).getLatitude()), Double.parseDouble(gps.get(i).getLongitude()));
            // 源数据转换成高德地图数据
            boolean available = CoordinateConverter.isAMapDataAvailable(nowLatLng.latitude, nowLatLng.longitude);
            if (available){
                // 是高德地图数据，重新封装latlng
                converter.coord(nowLatLng);
                nowLatLng = converter.convert();
            }

            points.add(nowLatLng);
            boundBuilder.include(nowLatLng);
            GPSInfoBean.GpsBean gpsBean = gps.get(i);
            // The converted values are written back into the beans, so the speed and coordinate
            // labels and the Google path read them.
            gpsBean.setLatitude(String.valueOf(nowLatLng.latitude));
            gpsBean.setLongitude(String.valueOf(nowLatLng.longitude));
            gps.set(i,gpsBean);
        }
        gaodePoints = points;
        if (gpsInfoBean.getGps().size() > 0) {
            // Playback starts once a map engine is about to be set up.
            mapVideoView.start();
            // The engine choice rests on the raw first fix; outside the AMap data area the Google
            // map is used.
            if (CoordinateConverter.isAMapDataAvailable(firstLat.latitude, firstLat.longitude)) {
                isGaodeMap = true;
                initGaodeMapView(savedInstanceState);
                // Fits the whole track with 50 px of padding on each side.
                gaodeAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), 50));//第二个参数为四周留空宽度
                drawGaodeLine();
                // The first run covers the full track over the full video length.
                initGaodeMarker(gaodePoints, duration);
            } else {
                isGaodeMap = false;
                initGoogleMapView(gpsInfoBean.getGps(), savedInstanceState);
            }
        }
    }

    private void initGoogleMapView(List<GPSInfoBean.GpsBean> gpsInfoBeans, Bundle saveInstanceState) {
        try {
            googleMapView.onCreate(saveInstanceState);
            googleMapView.setVisibility(View.VISIBLE);
            // The callback builds the polyline, the bounds and googlePoints in one pass, so the
            // marker is created only once the points exist.
            googleMapView.getMapAsync(googleMap -> {
                _googleMap = googleMap;
                PolylineOptions polyline = new PolylineOptions();
                com.google.android.gms.maps.model.LatLngBounds.Builder boundBuilder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
                for (GPSInfoBean.GpsBean gpsInfo : gpsInfoBeans) {
                    com.google.android.gms.maps.model.LatLng nowLatLng = new com.google.android.gms.maps.model.LatLng(Double.parseDouble(gpsInfo.getLatitude()), Double.parseDouble(gpsInfo.getLongitude()));
                    polyline.add(nowLatLng);
                    boundBuilder.include(nowLatLng);
                    googlePoints.add(nowLatLng);
                }
                drawGoogleLine(polyline);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int width = dm.widthPixels;
                int height = dm.heightPixels;
                // Padding is 12% of the screen width, e.g. 1080 px gives 129 px.
                _googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(
                        boundBuilder.build(),
                        width,
                        height,
                        (int) (width * 0.12)
                ));
                initGoogleMarker();
            });
        } catch (Exception e) {
            Log.e(TAG, "initGoogleMapView: " + e.getMessage());
        }
    }

    /**
     * Maps the playback fraction to a googlePoints index. E.g. 30000 of 60000 with 100 points
     * gives round(50) = 50, capped at the last index (99); an exact end returns 0.
     */
    private int updateGooglePoints() {
        if (mapVideoView != null) {
            if (mapVideoView.getCurrentPosition() == mapVideoView.getDuration()) {
                return 0;
            }
            return Math.min(Math.round((float) mapVideoView.getCurrentPosition() / mapVideoView.getDuration() * googlePoints.size()), googlePoints.size() - 1);
        }
        return 0;
    }

    private void initGoogleMarker() {
        googleMarker = _googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                .position(googlePoints.get(0)));
        // The car icon is scaled to 18 × 34 dp, set flat so it turns with the map, and centred on
        // the point.
        Bitmap srcbBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.icon_car)).getBitmap();
        Bitmap carImage = Bitmap.createScaledBitmap(srcbBitmap, DisplayUtil.dip2px(this, 18),
                DisplayUtil.dip2px(this, 34), false);
        googleMarker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(carImage));
        googleMarker.setFlat(true);
        googleMarker.setAnchor(0.5f, 0.5f);
        googleMarker.hideInfoWindow();
        // The thread starts only after googleMarker exists, because its loop uses it.
        GoogleMapMarkerThread googleMapMarkerThread = new GoogleMapMarkerThread();
        googleMapMarkerThread.start();
    }

    // 根据点获取图标转的角度
    private float getRotation(double startLat, double startLong, double endLat, double endLong) {

        // Identical points have no direction, so the result is 0.
        if (startLat == endLat && startLong == endLong) {
            return 0f;
        }
        double latDifference = Math.abs(startLat - endLat);
        double lngDifference = Math.abs(startLong - endLong);
        float rotation = 0;
        // Angle from north in degrees. E.g. a move of 1 in both latitude and longitude gives
        // asin(1/√2) = 45, and 90 − 45 = 45.
        rotation = Math.round((float) (Math.asin(lngDifference
                / Math.sqrt(latDifference * latDifference + lngDifference
                * lngDifference))
                / Math.PI * 180));

        // Puts the angle in the right quadrant. E.g. latitude falling while longitude rises gives
        // 180 − 45 = 135, and then 90 − 135 = −45.
        if (startLat > endLat && startLong < endLong) {
            rotation = 180 - rotation;
        } else if (startLat > endLat && startLong > endLong) {
            rotation = 180 + rotation;
        } else if (startLat < endLat && startLong > endLong) {
            rotation = 360 - rotation;
        }

        rotation = 90 - rotation;
        return rotation;
    }

    public void animateMarker(final com.google.android.gms.maps.model.Marker marker, final com.google.android.gms.maps.model.LatLng toPosition,
                              final boolean hideMarker) {
        // Frames run on the caller's looper; the marker thread calls this through runOnUiThread,
        // so they run on the main thread.
        final Handler handler = new Handler(Looper.myLooper());
        final long start = SystemClock.uptimeMillis();
        Projection proj = _googleMap.getProjection();
        // Starts from the marker's position passed through the screen projection and back.
        com.google.android.gms.maps.model.LatLng startLatLng = proj.fromScreenLocation(proj.toScreenLocation(marker.getPosition()));
        // Matches the thread's 833 ms sleep, so each glide ends about when the next one begins.
        final long duration = 833;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Linear fraction of the elapsed time: about 416 ms gives t ≈ 0.5, which puts the
                // marker halfway.
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new com.google.android.gms.maps.model.LatLng(lat, lng));
                // Reposts every 16 ms until t reaches 1, then sets the final visibility.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                } else {
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }

    /**
     * Background loop that drives the Google marker from the video position; UI work is posted to
     * the main thread.
     */
    private class GoogleMapMarkerThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (keepGoogleMarkerMoving) {
                int offset = updateGooglePoints();
                // At the last index there is no point ahead, so nothing is animated.
                if (offset == googlePoints.size() - 1) {
                    continue;
                }
                com.google.android.gms.maps.model.LatLng data = googlePoints.get(offset);
                runOnUiThread(() -> {
                    TrackActivity.this.animateMarker(googleMarker, data, false);
                    // Turns the icon toward the next point when one exists.
                    if (offset < googlePoints.size() - 1) {
                        googleMarker.setRotation(getRotation(data.longitude, data.latitude, googlePoints.get(offset + 1).longitude, googlePoints.get(offset + 1).latitude));
                    }
                    // The same index works here because googlePoints was built in gps-list order.
                    GPSInfoBean.GpsBean gpsBean = gpsBeanList_cp.get(offset);
                    String speed = String.format("%.02f", (gpsBean.getSpeed() * 1.852));
                    String latitude1 = String.format("%.03f", (Double.parseDouble(gpsBean.getLatitude())));
                    String longitude1 = String.format("%.03f", (Double.parseDouble(gpsBean.getLongitude())));
                    speed_text.setText(getString(R.string.track_speed) + ":" + speed);
                    longtitude_text.setText(getString(R.string.track_longitude) + ":" + longitude1);
                    latitude_text.setText(getString(R.string.track_latitude) + ":" + latitude1);
                });
                try {
                    // Sets the polling period, which equals the animation length in animateMarker.
                    sleep(833);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void drawGoogleLine(PolylineOptions polylineOptions) {
        // 18 px wide, fully opaque, near-black line.
        _googleMap.addPolyline(polylineOptions
                .width(18)
                .color(Color.argb(255, 1, 1, 1)));
    }

    /**
     * Restarts the AMap marker along the given points for the given number of milliseconds; a null
     * or empty list leaves it as is.
     */
    private void initGaodeMarker(List<LatLng> points, int duration){
        if (points == null || points.size() == 0){
            return;
        }
        LatLng curPosition = points.get(0);
        //根据已经走的轨迹点，计算位置和索引等信息，并修改到movingPointOverlay的路径点集合中
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, curPosition);
        // When points is a subList view of gaodePoints, this write goes through to the backing
        // list.
        points.set(pair.first, curPosition);
        List<LatLng> subList = points.subList(pair.first, points.size());
        movingPointOverlay.setPoints(subList);
        // Milliseconds divided by 1000, e.g. 40000 becomes 40; integer division drops the
        // remainder.
        movingPointOverlay.setTotalDuration(duration / 1000);
        movingPointOverlay.startSmoothMove();
    }

    private void drawGaodeLine(){
        if (gaodePoints == null){
            return;
        }
        // Same width and colour as the Google line, drawn with a custom texture.
        gaodeAMap.addPolyline(new com.amap.api.maps.model.PolylineOptions().addAll(gaodePoints).width(18).color(Color.argb(255, 1, 1, 1)).setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture)));
    }

    /**
     * Reads the duration metadata in milliseconds as a string, releases the retriever, then parses
     * the string into duration.
     */
    private void getMp4Duration(String LocalVideoPath) {
        MediaMetadataRetriever media=new MediaMetadataRetriever();
        media.setDataSource(LocalVideoPath);
        String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            media.release();
        } catch (Exception e) {
            Log.e(TAG, "getMp4Duration: " + e.getMessage());
        }
        this.duration = Integer.parseInt(duration);
    }

    /**
     * Queues a seek message carrying the current position in arg1.
     */
    private void updateSeekBar(int current) {
        Message msg = Message.obtain();
        msg.what = MESSAGE_WHAT_SEEK_CHANGE;
        msg.arg1 = current;
        seekHandler.sendMessage(msg);
    }

    /**
     * Formats whole seconds, e.g. 3725 gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05".
     */
    private String seekBarTimeFormat(int duration) {
        int hour = duration / 3600;
        int min = (duration - hour * 3600) / 60;
        int sec = duration - 3600 * hour - 60 * min;
        return String.format("%02d:%02d:%02d", hour, min, sec);
    }

    private static final int MESSAGE_WHAT_SEEK_CHANGE = 615;
    private static final int MESSAGE_WHAT_CONTROL_BAR = 620;

    /**
     * Bound to the looper of the constructing thread, the main thread for an activity, so the
     * handler may touch views.
     */
    private Handler seekHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_WHAT_SEEK_CHANGE:
                    video_seek.setProgress(msg.arg1);
                    // Recomputes the remaining time that updatePoints and the play button read.
                    diff = duration - mapVideoView.getCurrentPosition();
                    if (diff > 0 && diff < 500) {
                        // Shows the play icon once playback is within 500 ms of the end.
                        video_start.setImageDrawable(getResources().getDrawable(R.drawable.ic_track_start));
                    }
                    if (mapVideoView != null) {
                        // Reposts at once, so the loop runs continuously until onDestroy removes
                        // its messages.
                        updateSeekBar(mapVideoView.getCurrentPosition());
                    }
                    break;
                case MESSAGE_WHAT_CONTROL_BAR:
                    // Runs 3 s after the bars are shown, unless another tap rescheduled it.
                    top_button.setVisibility(View.GONE);
                    bottom_button.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Re-applies immersive full screen each time the window regains focus.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); // hide status bar

        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs the new orientation.
        Log.d(TAG, "onConfigurationChanged: " + newConfig.orientation);
    }

}
