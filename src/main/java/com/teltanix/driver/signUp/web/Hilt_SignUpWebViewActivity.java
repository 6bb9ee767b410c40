/*
 * Adds Hilt field injection to the sign-up web view activity built on BaseMvvmActivity. The
 * constructor registers a context-available listener, and when the activity's context becomes
 * available the listener injects the concrete SignUpWebViewActivity once, using the component from
 * a lazily created ActivityComponentManager. ViewModels are created through Hilt's activity
 * factory wrapped around the base factory.
 */
package com.teltanix.driver.signUp.web;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ErrorHandlingViewModel;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import us.cylevik.common.mvvm.BaseMvvmActivity;

public abstract class Hilt_SignUpWebViewActivity<VM extends ErrorHandlingViewModel> extends BaseMvvmActivity<VM> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked creation in componentManager() is published safely across
   * threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before injecting, so a repeat listener call leaves the fields alone.
   */
  private boolean injected = false;

  Hilt_SignUpWebViewActivity() {
    super();
    // Registered in the constructor so the listener exists before any context is delivered.
    addContextListener();
  }

  /**
   * Outer null test skips the lock after creation; the inner test keeps racing threads from
   * building two managers.
   */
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

  protected void injectIfNecessary() {
    if (injected == false) {
      injected = true;
      ((SignUpWebViewInjector) generatedComponent()).injectSignUpWebViewActivity((SignUpWebViewActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNecessary();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    // injectIfNecessary casts this component to SignUpWebViewInjector.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory with Hilt's activity factory for this activity's ViewModels.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
}
