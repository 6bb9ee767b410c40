// Stand-in for the Huawei AppGallery install-referrer library (not served), which the served Branch SDK names:
// the callback of a referrer connection. See InstallReferrerClient.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
