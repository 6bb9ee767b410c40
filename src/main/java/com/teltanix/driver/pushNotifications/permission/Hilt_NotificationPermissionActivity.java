/*
 * Injects dependencies into NotificationPermissionActivity once its context becomes available. The
 * constructor registers a context-available listener, so the activity's first context callback
 * runs inject(). inject() casts the activity component to NotificationPermissionInjector and hands
 * it this activity. This class implements GeneratedComponentManager itself and exposes its lazily
 * created ActivityComponentManager through getComponentManager(). The default view-model factory
 * is swapped for one backed by the same component.
 */
package com.teltanix.driver.pushNotifications.permission;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import us.cylevik.common.mvvm.BaseMvvmActivity;

public abstract class Hilt_NotificationPermissionActivity<VM extends ErrorHandlingViewModel> extends BaseMvvmActivity<VM> implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so the double-checked creation in getComponentManager() never publishes a half-built
   * manager to another thread.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Prevents a repeated context callback from running field injection twice.
   */
  private boolean injected = false;

  Hilt_NotificationPermissionActivity() {
    setupInjection();
  }

  /**
   * This method returns the ComponentManager.
   * */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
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
    if (!injected) {
      // Marked before injecting, so if the injector throws, later calls return without another
      // attempt.
      injected = true;
      ((NotificationPermissionInjector) generatedComponent()).inject((NotificationPermissionActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void setupInjection() {
          // Fires as the context becomes available during onCreate, so injected fields are ready
          // before the subclass's onCreate code runs.
          addOnContextAvailableListener(new OnContextAvailableListener() {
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
