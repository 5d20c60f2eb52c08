/*
 * Stateless device queries covering density conversion, storage capacity, memory, telephony ID,
 * audio output state and notification settings. Storage sizes come from StatFs block counts times
 * block size, divided by 1000 twice to give decimal megabytes. Memory figures are in kB and are
 * read either from /proc/meminfo or from ActivityManager. Each call takes a fresh reading, so
 * results are snapshots. Several calls need a Context, and getDeviceId depends on a runtime
 * permission.
 */
package com.galravo.base.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.galravo.base.log.CLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StDeviceInfoUtil {
    /**
     * Only static helpers are offered, so instances are never created.
     */
    private StDeviceInfoUtil() {
    }


    /**
     * 根据手机的分辨率从 dp 的单位 成 px(像素)
     */
    public static int dip2px(@Nullable Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /*
     * 判断是否存在sdcard
     */
    private static boolean isExternalStorageAvailable() {
        // Only the fully mounted state counts; a read-only mount reports a different state and
        // gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * 获取sd卡总容量大小
     */
    public static long getSdCardTotalSize() {
        // For example, 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes, which becomes 4096
        // after dividing by 1000 twice.
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // 获得Sdcard上每个block的size(字节)
        long blockSize = sf.getBlockSizeLong();
        // 获取存储上block的总数量
        long allBlocks = sf.getBlockCountLong();
        // 计算标准大小使用：1000，当然使用1024也可以
        long sdTotalSize = (allBlocks * blockSize / 1000 / 1000);
        return sdTotalSize;
    }

    /**
     * 获取sd卡可用存储空间大小
     */
    public static long getSdCardAvailableSize() {
        // Available blocks exclude those reserved from ordinary apps, so this can be smaller than
        // the free block count.
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // 获得Sdcard上每个block的size(字节)
        long blockSize = sf.getBlockSizeLong();
        // 获取去存储上可用的block数量
        long availableBlocks = sf.getAvailableBlocksLong();
        //计算标准大小使用：1000，当然使用1024也可以
        long sdAvailSize = (availableBlocks * blockSize / 1000 / 1000);
        return sdAvailSize;
    }


    /**
     * 获取ROM总容量大小
     */
    public static long getRomTotalSize() {
        // Measures the internal data partition rather than external storage.
        StatFs sf = new StatFs(Environment.getDataDirectory().getPath());
        // 获得ROM上每个block的size(字节)
        long blockSize = sf.getBlockSizeLong();
        // 获取ROM上block的总数量
        long allBlocks = sf.getBlockCountLong();
        // 计算标准大小使用：1000，当然使用1024也可以
        long romTotalSize = (allBlocks * blockSize / 1000 / 1000);
        return romTotalSize;
    }

    /**
     * 获取ROM可用存储空间大小
     */
    public static long getRomAvailableSize() {
        StatFs sf = new StatFs(Environment.getDataDirectory().getPath());
        // 获得ROM上每个block的size(字节)
        long blockSize = sf.getBlockSizeLong();
        // 获取ROM上可用的block数量
        long availableBlocks = sf.getAvailableBlocksLong();
        // 计算标准大小使用：1000，当然使用1024也可以
        long romAvailableSize = (availableBlocks * blockSize / 1000 / 1000);
        return romAvailableSize;
    }


    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px with the same rounding. For example, 28px at density 2.75 is about
        // 10.18, plus 0.5, which becomes 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取系统总内存,单位kB
     *
     * @param context :上下文
     * @return 系统总内存
     */
    public static long getTotalMemory(Context context) {
        FileReader localFileReader = null;
        BufferedReader localBufferedReader = null;
        long i = 0;
        try {
            localFileReader = new FileReader("/proc/meminfo");
            localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            // Only the first line is read, which in /proc/meminfo normally reads like "MemTotal: N
            // kB".
            String str = localBufferedReader.readLine();
            String[] arrayOfString = str.split("\\s+");
            int arrayLength = arrayOfString.length;
            for (int j = 0; j < arrayLength; j++) {
                CLog.i(str, arrayOfString[j] + "\t");
            }
            // Splitting on whitespace gives the label, the number and the unit, so index 1 is the
            // total in kB.
            i = Integer.valueOf(arrayOfString[1]);
            return i;
        } catch (IOException e) {

        } finally {
            // Both readers are closed independently so a failure on one still lets the other
            // close.
            if (localFileReader != null) {
                try {
                    localFileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only after an IOException, so 0 means the file could not be read.
        return 0;
    }


    public static long getAvailMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memInfo);
        CLog.e("getAvailMemory totalMem:" + memInfo.totalMem / 1024 + ",availMem :" + memInfo.availMem / 1024);
        // availMem is in bytes; dividing by 1024 returns kB to match getTotalMemory.
        return memInfo.availMem / 1024;
    }


    public static String getDeviceId(Context context) {

        String deviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

            // The ID is only queried when READ_PHONE_STATE is granted; otherwise the empty string
            // is returned.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                deviceId = telephonyManager.getDeviceId();
            }
        } catch (SecurityException e) {
            deviceId = "";
        } catch (NullPointerException e) {
            // A NullPointerException inside the try yields "UNKNOWN", which is distinct from the
            // empty string used for missing permission.
            deviceId = "UNKNOWN";
        }

        return deviceId;

    }


    public static boolean checkIsMute(Context context) {

        AudioManager mgr = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        //获取当前的媒体音量
        int volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Only the media stream is checked, so ringer or alarm volume does not affect the result.
        return volume == 0;

    }

    public static boolean isNotificationsEnabled(Context context) {
        NotificationManagerCompat compat = NotificationManagerCompat.from(context);
        boolean isOpened = compat.areNotificationsEnabled();
        return isOpened;
    }

    public static void openNotificationSettings(Context context) {
        Intent localIntent = new Intent();
        // API 26 and later take the package through the framework extra; older releases use the
        // app_package and app_uid extras instead.
        if (Build.VERSION.SDK_INT >= 26) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        }

        if (Build.VERSION.SDK_INT < 26) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", context.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        // NEW_TASK is required because the context may not be an Activity.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);


    }

    /**
     * true：有线或蓝牙耳机 false：无耳机
     */
    public static boolean checkIsWired(Context context) {

        boolean isWired = false;

        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            // The loop stops at the first headset or Bluetooth output, so a connected Bluetooth
            // A2DP speaker also counts as true.
            AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);

            for (AudioDeviceInfo deviceInfo : audioDevices) {
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {

                    isWired = true;
                    break;
                }
            }


        } else {


            // Devices before API 23 lack getDevices, so the older AudioManager state checks are
            // used.
            if (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn()) {
                isWired = true;
            }
        }


        return isWired;
    }


    /**
     * 获取内存信息
     */
    public static MemorySize getMemorySize() {
        final String meminfoPath = "/proc/meminfo";
        // Captures the label and the first number of each line. For example, "MemFree:   123456
        // kB" yields MemFree and 123456.
        Pattern pattern = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)");

        MemorySize memorySize = new MemorySize();
        long memAvailable = 0l;
        RandomAccessFile accessFile;

        try {
            accessFile = new RandomAccessFile(meminfoPath, "r");

            String line;

            while ((line = accessFile.readLine()) != null) {

                Matcher m = pattern.matcher(line);
                if (m.find()) {
                    String key = m.group(1);
                    String value = m.group(2);
                    if (key != null && value != null) {

                        // Keys are compared whole, so labels such as SwapCached do not match
                        // Cached.
                        if (key.equalsIgnoreCase("MemTotal")) {
                            memorySize.total = Long.parseLong(value);
                        } else if (key.equalsIgnoreCase("MemFree")
                                || key.equalsIgnoreCase("Buffers")
                                || key.equalsIgnoreCase("Cached")
                                || key.equalsIgnoreCase("Slab")) {

                            // free accumulates MemFree, Buffers, Cached and Slab as an estimate of
                            // reclaimable memory.
                            memorySize.free += Long.parseLong(value);
                        } else if (key.equalsIgnoreCase("MemAvailable")) {

                            memAvailable = Long.parseLong(value);

                        }
                    }

                }

            }


            // The larger figure wins. If MemAvailable is missing it stays 0 and the summed
            // estimate is used; for example, 3,000,000 against 2,500,000 gives 3,000,000.
            memorySize.free = Math.max(memAvailable, memorySize.free);


            accessFile.close();

            return memorySize;

        } catch (IOException e) {

            CLog.e("getMemorySize error:" + e.getMessage());
        }


        // On a read error the object is still returned, holding zeros or whatever values were
        // parsed before the failure.
        return memorySize;
    }


    /**
     * return value: kB
     */
    public static class MemorySize {
        /**
         * Total memory in kB, taken from the MemTotal line.
         */
        public long total = 0;

        /**
         * Free memory in kB, the larger of MemAvailable and the summed estimate.
         */
        public long free = 0;

    }

}
