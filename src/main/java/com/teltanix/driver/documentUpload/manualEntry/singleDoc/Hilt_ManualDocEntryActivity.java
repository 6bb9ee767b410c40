/*
 * Base activity over BaseMvvmActivity that wires Dagger Hilt injection into
 * ManualDocEntryActivity. The constructor registers a context-available listener, so inject runs
 * once the activity has a context. It injects through the component from a lazily built
 * ActivityComponentManager, cast to ManualDocEntryInjector. The same manager backs
 * generatedComponent and the default ViewModel factory.
 */
package com.teltanix.driver.documentUpload.manualEntry.singleDoc;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ErrorHandlingViewModel;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import us.cylevik.common.mvvm.BaseMvvmActivity;

public abstract class Hilt_ManualDocEntryActivity<VM extends ErrorHandlingViewModel> extends BaseMvvmActivity<VM> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that repeated context callbacks inject the activity only once; it is never
   * reset.
   */
  private boolean injected = false;

  Hilt_ManualDocEntryActivity() {
    registerInjectionListener();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: after the manager is set, the volatile read skips the lock, and the
    // second check inside the lock stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to change the behavior of
   * {@link #generatedComponent()}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so a re-entrant call to inject returns at once instead of
      // injecting twice.
      injected = true;
      ((ManualDocEntryInjector) generatedComponent()).injectManualDocEntryActivity((ManualDocEntryActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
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
    // Wraps the superclass factory with Hilt's activity factory, so view models requested without
    // an explicit factory come from this component.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
