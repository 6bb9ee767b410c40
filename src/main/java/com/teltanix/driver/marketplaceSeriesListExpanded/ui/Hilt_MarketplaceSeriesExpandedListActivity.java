/*
 * Wires dependency injection into the marketplace series list activity. The constructor registers
 * a context-available listener that calls inject() once the activity has a context. inject() gets
 * the Dagger component from a component manager that is created lazily, casts it to the activity's
 * injector interface and injects this instance. The default view model factory is wrapped so that
 * view models can also receive injected dependencies.
 */
package com.teltanix.driver.marketplaceSeriesListExpanded.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.teltanix.driver.base.CommonMvvmActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import mvvm.BaseViewModel;

public abstract class Hilt_MarketplaceSeriesExpandedListActivity<VM extends BaseViewModel> extends CommonMvvmActivity<VM> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unsynchronized null check in getComponentManager sees a fully built
   * manager written by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards against a second injection if the context-available callback fires again.
   */
  private boolean injected = false;

  Hilt_MarketplaceSeriesExpandedListActivity() {
    super();
    addInjectionListener();
  }

  private void addInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: only the first caller builds the manager under componentLock, and
    // later calls return the cached instance without locking.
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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MarketplaceSeriesExpandedListActivity_GeneratedInjector) generatedComponent()).injectActivity(UnsafeCasts.<MarketplaceSeriesExpandedListActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory rather than replacing it, so view models without injected
    // dependencies are still created the usual way.
    return DefaultViewModelFactories
        .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
