// Stand-in for Iterable's IterableApi (the Iterable SDK is not served). Marketing push only: it keeps
// the configuration and the identified email and sends nothing.
package com.iterable.iterableapi;

import android.content.Context;

public final class IterableApi {
    private static final IterableApi sharedInstance = new IterableApi();

    private IterableConfig config;
    private String email;

    private IterableApi() {
    }

    public static void initialize(Context context, String apiKey, IterableConfig config) {
        sharedInstance.config = config;
    }

    public static IterableApi getInstance() {
        return sharedInstance;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
