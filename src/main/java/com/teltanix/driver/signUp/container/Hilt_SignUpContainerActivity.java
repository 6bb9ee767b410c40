/*
 * Base activity that wires Hilt field injection and a Hilt-aware default ViewModel factory into
 * the sign-up container screen. The constructor registers a context-available listener, so
 * inject() runs as soon as the activity receives its context. inject() then passes this activity
 * to SignUpContainerInjector, reached through the lazily built component manager that
 * generatedComponent() also uses.
 */
package com.teltanix.driver.signUp.container;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SignUpContainerActivity<VM extends ErrorHandlingViewModel>
    extends BaseMvvmActivity<VM>
    implements GeneratedComponentManagerHolder {
  /**
   * Built at most once by componentManager(). It is volatile so that a thread seeing it non-null
   * also sees the fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_SignUpContainerActivity() {
    addInjectionListener();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The outer test skips the lock once the manager is set, and the inner
    // test keeps two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a second context callback returns without
      // injecting again.
      injected = true;
      ((SignUpContainerInjector) generatedComponent()).injectSignUpContainerActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  private void addInjectionListener(){
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to Hilt, and Hilt returns the factory used when ViewModels
    // are requested without an explicit one.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
