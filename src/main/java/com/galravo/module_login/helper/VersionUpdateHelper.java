/*
 * Asks LoginServiceImpl on a pool thread for the newest app version for a platform code, then
 * compares it with the installed version from StAppUtil. onResult first checks that the server's
 * version name has three dot-separated parts and that the download link and file md5 are both
 * non-empty. If either check fails, the listener gets onFailure with code 9005 and a fixed
 * message. Otherwise hasUpdate chooses between noUpdate and haveUpdate, and haveUpdate receives
 * the link and md5.
 */
package com.galravo.module_login.helper;

import android.content.Context;
import android.text.TextUtils;

import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_login.impl.LoginServiceImpl;
import com.galravo.module_login.listener.IVersionUpdateListener;
import com.galravo.module_login.result.VersionUpdateResult;

public final class VersionUpdateHelper extends BaseHelper {
    private IVersionUpdateListener mVersionUpdateListener;

    /**
     * Compares the three parts as integers from left to right, and the first part that differs
     * decides. For example, local "1.2.9" against "1.10.0" gives true because 2 < 10, equal
     * "1.2.3" gives false, and local "2.0.0" against "1.9.9" gives false.
     */
    private boolean hasUpdate(String localVersion, String netVersion) {
        String[] localVersions = localVersion.split("\\.");
        String[] netVersions = netVersion.split("\\.");

        // Any part count other than three counts as an update. onResult already ensures the server
        // side has three parts, so only the local version can trigger this; "1.2." also splits
        // into two parts, because trailing empty strings are dropped.
        if (3 != localVersions.length || 3 != netVersions.length) {
            return true;
        }

        for (int i = 0; i < 3; i++) {
            // A part that is not an integer, such as "3-beta", makes parseInt throw
            // NumberFormatException, which this method does not catch.
            int currentLocalVersionNo = Integer.parseInt(localVersions[i]);
            int currentNetVersionNo = Integer.parseInt(netVersions[i]);

            if (currentLocalVersionNo != currentNetVersionNo) {
                return currentLocalVersionNo < currentNetVersionNo;
            }
        }

        return false;
    }

    public VersionUpdateHelper addListener(IVersionUpdateListener versionUpdateListener) {
        super.setListener(versionUpdateListener);
        mVersionUpdateListener = versionUpdateListener;

        return this;
    }

    @Override
    protected void onResult(RootResult rootResult) {
        if (null != mVersionUpdateListener) {
            VersionUpdateResult result = (VersionUpdateResult) rootResult;

            // A missing or badly shaped version name is rejected before hasUpdate could split a
            // null.
            if (null == result.getVersionName() ||
                    3 != result.getVersionName().split("\\.").length) {
                mVersionUpdateListener.onFailure(9005L, "\u670d\u52a1\u5668\u8fde\u63a5\u5f02\u5e38");
            } else if (TextUtils.isEmpty(result.getApkDownloadLink())
                    || TextUtils.isEmpty(result.getApkFileMd5())) {
                mVersionUpdateListener.onFailure(9005L, "\u670d\u52a1\u5668\u8fde\u63a5\u5f02\u5e38");
            } else {
                // The installed version is read again on every result.
                boolean isUpdate = hasUpdate(StAppUtil.getVersion(context), result.getVersionName());

                if (!isUpdate) {
                    mVersionUpdateListener.noUpdate();
                } else {
                    mVersionUpdateListener.haveUpdate(result.getApkDownloadLink(),
                            result.getApkFileMd5()
                    );
                }
            }
        }
    }

    public void checkUpdate(final String platformCode) {
        // With no network, the check ends here without a message or callback.
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();

            StThreadPoolUtil.getInstance().execute(() -> {
                VersionUpdateResult result = new LoginServiceImpl(context).checkUpdate(platformCode);

                if (null == result) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }

    private VersionUpdateHelper(Context context) {
        super(context);
    }

    public static VersionUpdateHelper config(Context context) {
        return new VersionUpdateHelper(context);
    }
}
