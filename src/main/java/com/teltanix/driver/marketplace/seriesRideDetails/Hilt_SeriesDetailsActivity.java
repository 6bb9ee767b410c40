/*
 * Adds Hilt field injection to the series ride details activity on top of CommonMvvmActivity. A
 * listener registered in the constructor runs inject() when the context becomes available.
 * inject() takes the activity component from a lazily built ActivityComponentManager and passes
 * this activity to SeriesDetailsInjector. The default view model factory is also wrapped.
 */
package com.teltanix.driver.marketplace.seriesRideDetails;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.teltanix.driver.base.CommonMvvmActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SeriesDetailsActivity<VM extends ErrorHandlingViewModel> extends CommonMvvmActivity<VM> implements GeneratedComponentManagerHolder {

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private constructor, so subclasses live in this package; inject() casts this to
   * SeriesDetailsActivity.
   */
  Hilt_SeriesDetailsActivity() {
    super();
    _internalHiltOnCreate();
  }

  private void _internalHiltOnCreate() {
    // Runs during onCreate, before a subclass's code that follows its super.onCreate call, so
    // injected fields are ready there.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The double check under the lock, together with the volatile field, means at most one
        // manager is ever created per activity.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager(
    ) {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Flag is set first, so inject() injects at most once per instance.
      injected = true;
      ((SeriesDetailsInjector) generatedComponent()).injectActivity((SeriesDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory as the fallback for view models Hilt does not handle.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
