/*
 * Produces a device UUID that stays the same across launches. It is computed once, kept in a
 * static field, and stored in a private preferences file under the key "seektruth". The
 * constructor fills the field with double-checked locking and tries these sources in order: the
 * stored value, a name-based UUID from the Android ID, one from the telephony device id when
 * READ_PHONE_STATE is granted, and finally a random UUID. getDeviceId creates an instance only to
 * run that logic, then returns the UUID's text form.
 */
package com.galravo.base.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class StUuidFactory {
    /**
     * volatile makes the value written inside the lock visible to threads that pass the first,
     * unlocked null check.
     */
    protected static volatile UUID deviceUuid;

    public StUuidFactory(@NonNull final Context context) {
        if (StUuidFactory.deviceUuid == null) {
            synchronized (StUuidFactory.class) {
                if (StUuidFactory.deviceUuid == null) {
                    final SharedPreferences prefs = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);

                    // With nothing stored yet this is null, and a new value is computed and saved.
                    final String id = prefs.getString("seektruth", null);

                    if (id != null) {
                        // Use the ids previously computed and stored in the prefs file
                        StUuidFactory.deviceUuid = UUID.fromString(id);

                    } else {

                        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                        // Use the Android ID unless it's broken, in which case fallback on deviceId,
                        // unless it's not available, then fallback on a random number which we store
                        // to a prefs file
                        String descId = "9774d56d682e549c";
                        // An Android ID that is null or equal to descId is treated as unusable.
                        if (androidId != null && !descId.equals(androidId) ) {
                            // nameUUIDFromBytes is deterministic, so the same Android ID always
                            // maps to the same UUID.
                            StUuidFactory.deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
                        } else {

                            String deviceId =null;
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
                                final TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                                try {
                                    deviceId = telephonyManager.getDeviceId();
                                } catch (SecurityException ignored) {
                                }
                            }
                            // The random UUID is only stable because it is written to prefs just
                            // below.
                            StUuidFactory.deviceUuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes(StandardCharsets.UTF_8)) : UUID.randomUUID();
                        }

                        // Write the value out to the prefs file so it persists
                        prefs.edit().putString("seektruth", StUuidFactory.deviceUuid.toString()).apply();
                    }
                }
            }
        }
    }

    public static String getDeviceId(Context context){
        StUuidFactory uuidFactory = new StUuidFactory(context);
        return uuidFactory.getDeviceUuid().toString();
    }

    public UUID getDeviceUuid() {
        return deviceUuid;
    }
}
