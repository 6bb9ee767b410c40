/*
 * Base activity that wires Dagger Hilt injection into SafetyCheckContainerActivity. The
 * constructor registers a context-available listener, so inject runs once the activity has a
 * context. It injects through the component from a lazily built ActivityComponentManager, cast to
 * SafetyCheckContainerInjector. The same manager backs generatedComponent and the default
 * ViewModel factory.
 */
package com.teltanix.driver.dailyCheck.container;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ErrorHandlingViewModel;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.teltanix.driver.base.CommonMvvmActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SafetyCheckContainerActivity<VM extends ErrorHandlingViewModel> extends CommonMvvmActivity<VM> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that repeated context callbacks inject the activity only once; it is never
   * reset.
   */
  private boolean injected = false;

  Hilt_SafetyCheckContainerActivity() {
    registerInjectionListener();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: after the manager is set, the volatile read skips the lock, and the
    // second check inside the lock stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to change the behavior of
   * {@link #generatedComponent()}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so a re-entrant call to inject returns at once instead of
      // injecting twice.
      injected = true;
      ((SafetyCheckContainerInjector) generatedComponent()).injectSafetyCheckContainerActivity((SafetyCheckContainerActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory with Hilt's activity factory, so view models requested without
    // an explicit factory are created through this activity's component.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
