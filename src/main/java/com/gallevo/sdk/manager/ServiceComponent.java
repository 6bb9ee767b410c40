/*
 * Component contract: a context-based support check, create and destroy hooks, and a trip-timeout
 * callback.
 */
package com.gallevo.sdk.manager;

import android.content.Context;

public interface ServiceComponent {

    boolean isSupported(Context context);

    void onTripTimeout(long now);

    void onCreate(Context context);

    void onDestroy(Context context);

}
