/*
 * Queries the device's PackageManager for the package named by BuildConfig.app_id, reporting
 * whether it is installed and its version name, and compares two version strings through Version.
 * A null from getInstalledWhatsAppVersion can go straight into isUpdateAvailable, which turns it
 * into -1.
 */
package com.app.updater.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.app.updater.BuildConfig;
import com.app.updater.models.Version;

public class UtilsWhatsApp {

    public static Boolean isWhatsAppInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // The returned info is ignored; only whether NameNotFoundException is thrown decides
            // the result.
            pm.getPackageInfo(BuildConfig.app_id, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getInstalledWhatsAppVersion(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(BuildConfig.app_id, 0);
            // versionName may itself be null, which isUpdateAvailable also maps to -1.
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Compares the installed version against the given one; -1 when either is missing or unparsable.
    public static Integer isUpdateAvailable(String installedVersion, String updateVersion) {
        try {
            if ((installedVersion == null) || (updateVersion == null))
                return -1;

            Version installedWaVersion = new Version(installedVersion);
            Version latestWaVersion = new Version(updateVersion);

            return installedWaVersion.compareTo(latestWaVersion);
        }catch (Exception e) {
            // Any exception, including a Version parse failure, collapses to the same -1.
            return -1;
        }
    }
}
