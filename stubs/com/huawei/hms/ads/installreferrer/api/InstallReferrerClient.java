// Stand-in for the Huawei AppGallery install-referrer library (not served), which the served Branch SDK calls at
// every session start. The referrer comes from the AppGallery app; without it on the device the connection reports
// FEATURE_NOT_SUPPORTED, and with it SERVICE_UNAVAILABLE (this stand-in can't bind to the store's service).
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstallReferrerClient {
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;
    public static final int FEATURE_NOT_SUPPORTED = 2;
    public static final int DEVELOPER_ERROR = 3;

    private static final String APP_GALLERY_PACKAGE = "com.huawei.appmarket";

    private final Context context;

    private InstallReferrerClient(Context context) {
        this.context = context;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(InstallReferrerStateListener listener) {
        boolean storeInstalled;
        try {
            context.getPackageManager().getPackageInfo(APP_GALLERY_PACKAGE, 0);
            storeInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            storeInstalled = false;
        }
        listener.onInstallReferrerSetupFinished(storeInstalled ? SERVICE_UNAVAILABLE : FEATURE_NOT_SUPPORTED);
    }

    public ReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("Not connected to the AppGallery referrer service");
    }

    public void endConnection() {
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient(context);
        }
    }
}
