/*
 * Connects the reauthorize container activity to Hilt. The constructor registers a listener, and
 * when the activity's context becomes available it calls injectOnce. injectOnce casts the
 * component of a lazily created ActivityComponentManager to ReauthorizeContainerActivityInjector
 * and injects the concrete activity once. Default view models are created through Hilt's factory.
 */
package com.teltanix.driver.signUp.tokenRefresh.container;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_ReauthorizeContainerActivity<VM extends ErrorHandlingViewModel>
    extends BaseMvvmActivity<VM> implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that the double-checked locking in componentManager() hands out a fully built
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ReauthorizeContainerActivity() {
    super();
    addContextListener();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The second null check under the lock keeps a racing thread from replacing the stored
          // manager.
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
      // Set first and never cleared, so the injector runs at most once per instance.
      injected = true;
      ((ReauthorizeContainerActivityInjector) generatedComponent()).injectReauthorizeContainerActivity((ReauthorizeContainerActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            // Invoked when the context becomes available, early in onCreate.
            injectOnce();
          }
        });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited factory is kept as the fallback inside Hilt's factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
