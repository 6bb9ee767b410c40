/*
 * Connects UpdateEmailActivity to Hilt's activity component. A listener registered in the
 * constructor waits for the activity's context, then lazily builds the component manager and
 * injects the activity through UpdateEmailActivityInjector a single time. The default view model
 * factory is replaced by one obtained from Hilt's activity helper.
 */
package com.teltanix.driver.profile.account.email;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import us.cylevik.common.mvvm.BaseMvvmActivity;

public abstract class Hilt_UpdateEmailActivity<VM extends ErrorHandlingViewModel> extends BaseMvvmActivity<VM>
    implements GeneratedComponentManagerHolder {

  /**
   * Paired with componentLock so that double-checked creation in componentManager() yields one
   * manager even under concurrent first calls.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Flipped before injection, so later calls to inject return without injecting again.
   */
  private boolean injected = false;

  Hilt_UpdateEmailActivity() {
    // Runs in the constructor so the listener exists before the activity's context is first
    // available.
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
      // The cast below requires this object to be an UpdateEmailActivity.
      injected = true;
      ((UpdateEmailActivityInjector) generatedComponent()).injectUpdateEmailActivity((UpdateEmailActivity) UnsafeCasts.unsafeCast(this));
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
