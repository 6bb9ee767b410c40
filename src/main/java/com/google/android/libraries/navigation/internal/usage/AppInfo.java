/*
 * Gives the app's package name, signature and installer package, each made by a lambda wrapped
 * with ch_2.a and read through a(). The signature and installer lambdas call getPackageName(), so
 * they read the name through that holder rather than from the Context.
 */
package com.google.android.libraries.navigation.internal.usage;

import android.content.Context;

import com.google.android.libraries.navigation.internal.aau.ch_2;
import com.google.android.libraries.navigation.internal.aau.ci_2;
import com.google.android.libraries.navigation.internal.jx.h_2;

/**
 * App information.
 */
public final class AppInfo {
    private final ci_2<String> packageName;
    private final ci_2<String> appSignature;
    private final ci_2<String> installerPackage;

    public AppInfo(Context context) {
        // The lambdas capture context, so the Context stays referenced for as long as this object
        // does.
        this.packageName = ch_2.a(() -> context.getPackageName());
        this.appSignature = ch_2.a(() -> h_2.a.a(context, getPackageName()));
        this.installerPackage = ch_2.a(() -> h_2.a(context.getPackageManager(), getPackageName()));
    }

    public final String getInstallerPackage() {
        return this.installerPackage.a();
    }

    public final String getPackageName() {
        return this.packageName.a();
    }

    public final String getAppSignature() {
        return this.appSignature.a();
    }
}
