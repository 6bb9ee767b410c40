/*
 * Ties MeltaFenActivity to the dependency graph through ContactRidersActivityInjector. The
 * constructor's listener triggers injectActivity, which gets the component through
 * generatedComponent and getComponentManager(). getComponentManager() creates one
 * ActivityComponentManager per instance under componentManagerLock. The injected flag turns later
 * calls into no-ops.
 */
package com.teltanix.driver.rideFlow.contactRiders;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ErrorHandlingViewModel;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.teltanix.driver.base.CommonMvvmActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for MeltaFenActivity: injects it once its context is available and wraps the default
 * view-model factory.
 */
public abstract class Hilt_MeltaFenActivity<VM extends ErrorHandlingViewModel>
        extends CommonMvvmActivity<VM>
        implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  /**
   * A private lock used only while creating componentManager, so outside code that locks on the
   * activity cannot block it.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so subclasses must be in this package.
   */
  Hilt_MeltaFenActivity() {
    registerInjectionListener();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  protected void injectActivity() {
    if (!injected) {
      // Set before the injector call so that a repeat callback cannot inject twice.
      injected = true;
      ((ContactRidersActivityInjector) generatedComponent()).injectContactRidersActivity((MeltaFenActivity) UnsafeCasts.unsafeCast(this));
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
    // Hands the superclass factory to Hilt's activity factory, which returns the factory this
    // activity uses for its view models.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
