package com.gallevo.sdk.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.gallevo.sdk.data.PhoneScreenTap;
import com.gallevo.sdk.detection.DataStore;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

/**
 * Notices touches anywhere on the screen through an empty overlay window and stores each as a
 * phone screen tap, with the screen rotation in degrees. Needs the draw-over-apps permission.
 */
public class PhoneScreenTapManager implements View.OnTouchListener {
    private final Context context;
    private final WindowManager windowManager;
    private View overlay;

    public PhoneScreenTapManager(Context context) {
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void start() {
        if (overlay != null) {
            return;
        }
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        View view = new View(context);
        view.setOnTouchListener(this);
        try {
            windowManager.addView(view, params);
            overlay = view;
        } catch (RuntimeException e) {
            GallevoLogger.logDebugWithException("PhoneScreenTapManager", "start", e,
                    "Unable to add the tap overlay");
        }
    }

    public void stop() {
        if (overlay != null) {
            windowManager.removeView(overlay);
            overlay = null;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
            DataStore dataStore = DataStore.getInstance();
            if (dataStore != null) {
                int angle = windowManager.getDefaultDisplay().getRotation() * 90;
                dataStore.savePhoneScreenTap(new PhoneScreenTap(ClockUtil.currentTimeMillis(), angle, false));
            }
        }
        return false;
    }
}
