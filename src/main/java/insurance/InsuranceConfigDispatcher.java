/*
 * Static notification points for a config-data listener covering start, loaded map, error and
 * image stages. Every method body is empty, so calls leave the listener untouched.
 */
package insurance;

import android.graphics.Bitmap;

import com.galravo.insurance.listener.OnConfigDataListener;

import java.util.Map;

/**
 * 保险配置监听通知中间层
 */
public final class InsuranceConfigDispatcher {
    public static void notifyConfigStart(OnConfigDataListener listener) {}
    public static void notifyConfigLoaded(OnConfigDataListener listener, Map map) {}
    public static void notifyConfigError(OnConfigDataListener listener) {}
    public static void notifyConfigImage(OnConfigDataListener listener, Bitmap bitmap) {}
}
