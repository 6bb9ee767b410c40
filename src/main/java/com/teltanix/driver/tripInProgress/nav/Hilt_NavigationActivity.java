/*
 * Base activity layer that connects NavigationActivity to its dependency-injection component. The
 * constructor registers a context-available listener. The first time the activity gets a context,
 * inject() casts the component to NavigationActivityInjector and hands it this activity, and the
 * injected flag stops later calls from injecting again. The component comes from an
 * ActivityComponentManager created lazily under double-checked locking, and the default ViewModel
 * factory is wrapped so ViewModels can come from the same graph.
 */
package com.teltanix.driver.tripInProgress.nav;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import app.viewmodel.ErrorHandlingViewModel;

public abstract class Hilt_NavigationActivity<VM extends ErrorHandlingViewModel> extends BaseMvvmActivity<VM> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked first null check in getComponentManager sees a fully built manager
   * that another thread published under the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_NavigationActivity() {
    this.setupContextListener();
  }

  public final ActivityComponentManager getComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!this.injected) {
      this.injected = true;

      ((NavigationActivityInjector) generatedComponent()).inject(
          (NavigationActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  // Injects the activity as soon as a context is available.
  private void setupContextListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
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
