package com.galravo.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.module_login.impl.LoginServiceImpl;
import com.galravo.module_login.result.LoginResult;
import com.galreza.http.StHttp;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.RuntimeEnvironment;

/**
 * What a phone has and Robolectric's host leaves out: a device id, storage, a back and a front
 * camera, the permissions the user grants, GPS on with a position fixed a moment ago, a charged battery, the overlay right,
 * the sound up, and media files that open (600 ms long).
 */
public final class TestDevice {
    private TestDevice() {}

    public static Application prepare() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c0e7b3d4e61");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // a 64 GB phone with 20 GB free (4 KB blocks)
        for (String path : new String[] {Environment.getDataDirectory().getPath(), Environment.getExternalStorageDirectory().getPath()}) {
            ShadowStatFs.registerStats(path, 16_000_000, 5_000_000, 5_000_000);
        }
        for (int facing : new int[] {Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo camera = new Camera.CameraInfo();
            camera.facing = facing;
            ShadowCamera.addCameraInfo(facing, camera);
            // each records 720p H.264/AAC video
            for (int quality : new int[] {CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH, CamcorderProfile.QUALITY_720P}) {
                ShadowCamcorderProfile.addProfile(facing, quality, ShadowCamcorderProfile.createProfile(0, quality,
                        MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 4_000_000, 30, 1280, 720,
                        MediaRecorder.AudioEncoder.AAC, 96_000, 44_100, 1));
            }
        }
        // GPS on, with a fix in Shanghai's Huangpu district a moment ago
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80));
        ShadowSettings.setCanDrawOverlays(true);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        return app;
    }

    /** Lays the window out on the phone's 1080x1920 screen, then lets what the app posted run. */
    public static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** After laying the window out, the order list's row whose name (tvName) is this one, or null while the list lacks it. */
    public static View listRow(Activity list, String name) {
        layOut(list);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView tv = rows.getChildAt(i).findViewById(R.id.tvName);
            if (tv != null && name.contentEquals(tv.getText())) return rows.getChildAt(i);
        }
        return null;
    }

    /** The user logged in as the login screen leaves it: token, user and salesman in the preferences, the token in StHttp. */
    public static LoginResult logIn(Application app, String user, String password) {
        LoginResult login = new LoginServiceImpl(app).login(user, password, "");
        if (login.getCode() != 0) throw new AssertionError("login " + user + ": " + login.getCode());
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(app);
        sp.setToken(login.getToken());
        sp.setUsr(user);
        sp.setSalesman(login.getSalesmanInfo().toString());
        StHttp.getInstance().setToken(login.getToken());
        return login;
    }
}
