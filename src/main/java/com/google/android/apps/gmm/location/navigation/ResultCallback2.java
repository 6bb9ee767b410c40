package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.abn.bm_2;

/**
 * Callback that receives a result.
 */
public interface ResultCallback2 {
    /**
     * Called with the result; nothing is returned to the caller.
     */
    void onResult(bm_2 result);
}
