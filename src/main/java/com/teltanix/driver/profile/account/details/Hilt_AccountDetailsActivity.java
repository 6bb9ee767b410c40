/*
 * Connects AccountDetailsActivity to Hilt's activity component. The constructor registers a
 * context-available listener. Once the activity gets its context, it builds the component manager
 * on demand and injects itself through AccountDetailsActivityInjector, only once per instance.
 * View models requested without an explicit factory are built through Hilt's activity factory.
 */
package com.teltanix.driver.profile.account.details;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.teltanix.driver.base.CommonMvvmActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AccountDetailsActivity<VM extends ErrorHandlingViewModel> extends CommonMvvmActivity<VM>
    implements GeneratedComponentManagerHolder {

  /**
   * Being volatile and guarded by componentLock, this field lets concurrent first calls to
   * componentManager() still create a single manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the injector runs, so a second call to inject does nothing.
   */
  private boolean injected = false;

  Hilt_AccountDetailsActivity() {
    // Registering here, before any lifecycle callback, puts the listener in place before the
    // context becomes available.
    registerContextListener();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The cast below requires this object to be an AccountDetailsActivity.
      injected = true;
      ((AccountDetailsActivityInjector) generatedComponent()).injectAccountDetailsActivity((AccountDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  // Injection runs as soon as the activity has a context.
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
