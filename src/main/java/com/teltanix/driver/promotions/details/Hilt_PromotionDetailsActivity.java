/*
 * Sets up dependency injection for PromotionDetailsActivity. The constructor registers a
 * context-available listener, so the activity's first context callback calls inject(). inject()
 * casts this to PromotionDetailsActivity and passes it to the PromotionDetailsInjector obtained
 * from the activity component. That component comes from a component manager built lazily, once
 * per instance, and generatedComponent() and inject() share it. The default view-model factory is
 * wrapped so that view models are built from the same dependency graph.
 */
package com.teltanix.driver.promotions.details;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.teltanix.driver.base.CommonMvvmActivity;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PromotionDetailsActivity<VM extends ErrorHandlingViewModel> extends CommonMvvmActivity<VM> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a thread that skips the lock on the fast path sees a manager that was fully built
   * inside the lock.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_PromotionDetailsActivity() {
    setupInjection();
  }

  /**
   * This method returns the ComponentManager.
   * */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    // The flag is set before the injector call, so if injection throws, later calls return without
    // trying again.
    if (!injected) {
      injected = true;
      ((PromotionDetailsInjector) generatedComponent()).inject((PromotionDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void setupInjection() {
          // The listener fires as the activity's context becomes available early in onCreate, so
          // injected fields are set before the subclass's onCreate code runs.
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
