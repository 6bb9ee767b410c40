/*
 * Hilt base for LoginFlowActivity that injects the subclass once the activity's context becomes
 * available. The constructor registers a context-available listener, which calls inject().
 * inject() takes the component from a lazily built ActivityComponentManager, casts it to
 * LoginFlowActivity_GeneratedInjector and calls injectLoginFlowActivity. The default ViewModel
 * factory is routed through the same component.
 */
package com.teltanix.driver.loginFlow.login.view;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import us.cylevik.common.mvvm.BaseMvvmActivity;

public abstract class Hilt_LoginFlowActivity<VM extends ErrorHandlingViewModel> extends BaseMvvmActivity<VM> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the lock-free read in componentManager() sees a complete manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures the injector method is called once per instance.
   */
  private boolean injected = false;

  Hilt_LoginFlowActivity() {
    registerInjectionListener();
  }

  /**
   * Double-checked locking keeps this to one manager even under concurrent first calls.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  // Injects this activity once, through the generated component.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LoginFlowActivity_GeneratedInjector) generatedComponent()).injectLoginFlowActivity(((LoginFlowActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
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

  /**
   * Wraps the superclass factory so view models come from this activity's component.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
