/*
 * Wires DorvaNexActivity into Hilt: getComponentManager builds an ActivityComponentManager on
 * first use, generatedComponent delegates to it, and inject casts that component to
 * RiderNotesActivityComponent to fill the activity's fields. The listener added in the constructor
 * is what triggers inject, so no subclass call is needed. getDefaultViewModelProviderFactory wraps
 * the inherited factory so ViewModels obtained from this activity go through Hilt's activity
 * factory.
 */
package com.teltanix.driver.rideFlow.dorvaNex;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ErrorHandlingViewModel;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.teltanix.driver.base.CommonMvvmActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for DorvaNexActivity: builds its component lazily and injects it once, when its context
 * first becomes available.
 */
public abstract class Hilt_DorvaNexActivity<VM extends ErrorHandlingViewModel> extends CommonMvvmActivity<VM> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked first check in getComponentManager sees a manager only after it is
   * fully built.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_DorvaNexActivity() {
    super();

    registerContextListener();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      // Re-checked under the lock so two racing threads create only one manager.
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

  protected void inject() {
    if (!injected) {
      // Set before the call, so a second context callback, or a retry after a failing inject, does
      // nothing.
      injected = true;
      ((RiderNotesActivityComponent) generatedComponent()).inject(
          (DorvaNexActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
