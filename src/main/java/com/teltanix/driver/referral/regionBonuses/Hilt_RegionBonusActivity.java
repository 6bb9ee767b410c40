/*
 * Injects a RegionBonusActivity from the dependency graph and supplies the view-model factory it
 * uses. The constructor registers a listener, so injection waits until the activity's context is
 * available. injectActivity then reaches the graph through generatedComponent, which goes through
 * the lazily built component manager. The injected flag limits injection to once per instance.
 */
package com.teltanix.driver.referral.regionBonuses;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ErrorHandlingViewModel;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import us.cylevik.common.mvvm.BaseMvvmActivity;

public abstract class Hilt_RegionBonusActivity<VM extends ErrorHandlingViewModel>
        extends BaseMvvmActivity<VM>
        implements GeneratedComponentManagerHolder {
  /**
   * Created on the first call to componentManager(). It is volatile so that a thread reading it as
   * non-null also sees the finished manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_RegionBonusActivity() {
    registerInjectionListener();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so that two threads racing past the first check build only
        // one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Returns a new component manager to inject this activity. */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The component must implement RegionBonusActivityInjector and this object must be a
   * RegionBonusActivity, otherwise the casts below throw ClassCastException.
   */
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((RegionBonusActivityInjector) generatedComponent()).injectRegionBonusActivity((RegionBonusActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
