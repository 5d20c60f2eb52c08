/*
 * On start, the application records its singleton instance and sets up logging from the debuggable
 * flag. It resolves the server URL and hands it to ServerUrlConfig and to StHttp, together with
 * the saved token and phone number. It then initialises the database and restores the saved theme
 * colour. Lifecycle callbacks forward each activity's create, start, resume, stop, save and
 * destroy events to StActivityManager. getGlobalConfig builds the insurer's configuration lazily
 * from a string resource and relies on onCreate having set instance.
 */
package com.galravo.module_launcher.app;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galreza.http.StHttp;
import com.galravo.app.R;
import com.galravo.base.CommonApplication;
import com.galravo.base.db.DBHelper;
import com.galravo.base.log.CLog;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StActivityManager;
import com.galravo.constants.GlobalConfig;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_login.ui.LoginActivity;

/**
 * 应用入口。
 * <p>
 * 保险公司：资源 R.string.launch_insurer(values/strings_launch.xml)写保险公司名，取值为STConstants中
 * CUSTOMER_INPUT_INFORMATION_TYPE_后面的名字(ERGOLIFE、AVIVACOFCO、OLDMUTUAL、MINSHENGLIFE、HRHBBX、MANULIFE、
 * SINOSIG、LIANLIFE、HUALIFE、BEIJINGLIFE、SUNLIFE)，默认AVIVACOFCO；getGlobalConfig返回ConfigJsonModel中对应的配置。
 * <p>
 * 服务地址：启动时读取系统属性 galravo.server.url(如 http://127.0.0.1:8080/cl/，以"/"结尾)，
 * 未设置时使用BaseServiceImpl.getBaseUrl()；Retrofit(StHttp)和HttpURLConnection(BaseServiceImpl)两条通道都使用它。
 */
public class MainApplication extends CommonApplication {

    /**
     * Read with System.getProperty, so it takes effect only if it is set in the process before
     * onCreate runs.
     */
    public static final String SERVER_URL_PROPERTY = "galravo.server.url";

    /**
     * Preference key for the saved theme colour; the current main colour is used when nothing has
     * been saved.
     */
    private static final String SP_MAIN_THEME_COLOR = "sp_main_theme_color";

    private static final String HTTP_CACHE_NAME = "st_http_cache";

    /**
     * Set right after super.onCreate; getInstance returns null before that.
     */
    private static MainApplication instance;

    private static GlobalConfig globalConfig;

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * 整个运行期间返回同一个配置对象
     */
    public static synchronized GlobalConfig getGlobalConfig() {
        // Built on the first call. The method is synchronized, so two threads calling it first at
        // the same time cannot build two configs.
        if (globalConfig == null) {
            // Needs instance, so a call made before onCreate sets it throws a
            // NullPointerException.
            globalConfig = createGlobalConfig(instance.getString(R.string.launch_insurer));
        }
        return globalConfig;
    }

    private static GlobalConfig createGlobalConfig(String insurer) {
        ConfigJsonModel model = new ConfigJsonModel();
        // The match is exact and case-sensitive. Any value not listed, including a misspelt
        // resource, falls through to the AVIVACOFCO config.
        switch (insurer) {
            case "ERGOLIFE":
                return model.getERGOLIFEGlobalConfig();
            case "OLDMUTUAL":
                return model.getOLDMUTUALGlobalConfig();
            case "MINSHENGLIFE":
                return model.getMINSHENGLIFEGlobalConfig();
            case "HRHBBX":
                return model.getHRHBBXGlobalConfig();
            case "MANULIFE":
                return model.getMANULIFEGlobalConfig();
            case "SINOSIG":
                return model.getSinoSigGlobalConfig();
            case "LIANLIFE":
                return model.getLianLifeGlobalConfig();
            case "HUALIFE":
                return model.getHuaLifeGlobalConfig();
            case "BEIJINGLIFE":
                return model.getBeijingLifeGlobalConfig();
            case "SUNLIFE":
                return model.getSunLifeGlobalConfig();
            case "AVIVACOFCO":
            default:
                return model.getAVIVACOFCOGlobalConfig();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // FLAG_DEBUGGABLE is set for debuggable builds, and the same flag goes to logging and to
        // the database setup below.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        CLog.init(debuggable);

        // Falls back to the built-in base URL when the property is not set.
        String serverUrl = System.getProperty(SERVER_URL_PROPERTY, BaseServiceImpl.getBaseUrl());
        ServerUrlConfig.apply(serverUrl);
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(this);
        // The token and phone number saved from an earlier login are restored, so requests carry
        // them from the very first call.
        StHttp.getInstance().init(this)
                .setBaseUrl(serverUrl)
                .setCacheName(HTTP_CACHE_NAME)
                .setToken(sp.getToken())
                .setPhoneNum(sp.getUsr());

        DBHelper.getInstance().init(debuggable);

        // 主题色由ConfigDataHelper在加载全局配置后保存
        setMainColor(sp.getInt(SP_MAIN_THEME_COLOR, getMainColor()));

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                StActivityManager.getInstance().add(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                StActivityManager.getInstance().onStarted();
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                StActivityManager.getInstance().setTopActivity(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                StActivityManager.getInstance().onStopped();
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                StActivityManager.getInstance().saveInstance(activity, outState);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                StActivityManager manager = StActivityManager.getInstance();
                manager.remove(activity);
                // The top activity is cleared only if it is the one being destroyed; a newer top
                // activity set by another resume is kept.
                if (manager.getTopActivity() == activity) {
                    manager.setTopActivity(null);
                }
            }
        });
    }

    /**
     * 回到登录页并关闭其他页面
     */
    @Override
    public void backToLogin(Activity activity) {
        // Login is started before the other activities are finished, so an activity is still
        // running while they close.
        LoginActivity.startActivity(activity);
        StActivityManager.getInstance().finishAllActivity();
    }
}
