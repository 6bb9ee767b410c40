/*
 * Ties the sign-up-for-alerts activity into Hilt. A listener registered in the constructor
 * triggers injectOnce once the context is available. injectOnce gets the component from a lazily
 * created ActivityComponentManager, casts it to SignUpForAlertsActivityInjector, and injects the
 * concrete activity. The default view model factory is wrapped by Hilt.
 */
package com.teltanix.driver.signUp.signUpForAlerts;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.viewmodel.ErrorHandlingViewModel;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SignUpForAlertsActivity<VM extends ErrorHandlingViewModel>
    extends BaseMvvmActivity<VM> implements GeneratedComponentManagerHolder {

  /**
   * Volatile, which makes the unlocked first read in componentManager() see a complete object.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SignUpForAlertsActivity() {
    super();
    addContextListener();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The check is repeated under the lock, so only one manager is ever stored for the
          // instance.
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
      // Marked before injecting and never reset, so a second call is a no-op.
      injected = true;
      ((SignUpForAlertsActivityInjector) generatedComponent()).injectSignUpForAlertsActivity((SignUpForAlertsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            // Fires early in onCreate, once the context exists.
            injectOnce();
          }
        });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory keeps the inherited factory as its fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
