package com.teltanix.driver.marketplaceSeriesDetails;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.teltanix.driver.base.CommonMvvmActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.BaseViewModel;

/**
 * Base for SeriesDetailsActivity. Members are injected from the Hilt component once a context
 * exists.
 */
public abstract class Hilt_SeriesDetailsActivity<VM extends BaseViewModel> extends CommonMvvmActivity<VM> implements tg.b_2 {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_SeriesDetailsActivity() {
        // The listener is added during construction so it is present before the activity's context
        // becomes available.
        registerContextListener();

    }

    // Injection runs once a context is available to the activity.
    private void registerContextListener() {
        addOnContextAvailableListener(new a.b_2() {
            @Override
            public void a(Context context) {
                inject();

            }
        });

    }

    public final ActivityComponentManager componentManager() {

        // Double-checked locking. The volatile field and the second check under the lock ensure
        // one manager.
        if (componentManager == null) {

            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();

                }
            }
        }

        return componentManager;

    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);

    }

    /**
     * The flag ensures only the first call injects, even if this is invoked again.
     */
    protected void inject() {
        if (!injected) {

            injected = true;

            ((SeriesDetailsActivityComponent) o()).injectSeriesDetailsActivity((SeriesDetailsActivity) tg.d_2.a(this));

        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return rg.a_2.a(this, (super.getDefaultViewModelProviderFactory()));

    }

    /**
     * The component comes from a lazily created manager and is reused afterwards.
     */
    @Override
    public final Object o() {
        return (componentManager().generatedComponent());

    }
}
