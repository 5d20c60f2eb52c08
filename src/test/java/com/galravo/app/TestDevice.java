package com.galravo.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.provider.Settings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.RuntimeEnvironment;

/** What a phone has and Robolectric's host leaves out: a device id, storage, and the permissions the user grants. */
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
        return app;
    }
}
