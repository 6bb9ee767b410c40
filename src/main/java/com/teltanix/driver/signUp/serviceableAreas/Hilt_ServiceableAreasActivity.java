/*
 * Hooks the serviceable-areas activity into Hilt. The constructor registers a context-available
 * listener. When that listener fires, injectOnce takes the lazily built ActivityComponentManager's
 * component, casts it to ServiceableAreasActivityInjector, and injects the concrete activity.
 * Default view models also go through Hilt's factory.
 */
package com.teltanix.driver.signUp.serviceableAreas;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_ServiceableAreasActivity<VM extends ErrorHandlingViewModel>
    extends BaseMvvmActivity<VM> implements GeneratedComponentManagerHolder {

  /**
   * Volatile so the double-checked locking in componentManager() publishes a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ServiceableAreasActivity() {
    super();
    // This must be registered in the constructor so that it is in place before the activity's
    // context becomes available.
    addContextListener();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectOnce() {
    if (!injected) {
      // The flag is set before the injector call and never cleared, so injection happens at most
      // once per instance.
      injected = true;
      ((ServiceableAreasActivityInjector) generatedComponent()).injectServiceableAreasActivity((ServiceableAreasActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            // Runs when the activity's context becomes available, early in onCreate.
            injectOnce();
          }
        });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited factory stays as the fallback inside Hilt's factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
