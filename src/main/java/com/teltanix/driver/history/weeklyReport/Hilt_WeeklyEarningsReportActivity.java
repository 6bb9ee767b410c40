/*
 * Hilt base for WeeklyEarningsReportActivity that injects the subclass as soon as the activity has
 * a context. The constructor registers a context-available listener, and that listener calls
 * inject(). inject() gets the component from a lazily built ActivityComponentManager, casts it to
 * WeeklyEarningsReportActivity_GeneratedInjector and injects the subclass instance. The default
 * ViewModel factory is wrapped so view models come from the same component.
 */
package com.teltanix.driver.history.weeklyReport;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import us.cylevik.common.mvvm.BaseMvvmActivity;

public abstract class Hilt_WeeklyEarningsReportActivity<VM extends ErrorHandlingViewModel> extends BaseMvvmActivity<VM> implements GeneratedComponentManagerHolder {
  /**
   * Built on first use by componentManager(); volatile so a thread reading it outside the lock
   * sees a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() run once, even if the listener fires again.
   */
  private boolean injected = false;

  Hilt_WeeklyEarningsReportActivity() {
    registerInjectionListener();
  }

  /**
   * Double-checked locking: the second null test inside the lock stops two threads from each
   * building a manager.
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
      ((WeeklyEarningsReportActivity_GeneratedInjector) generatedComponent()).inject(((WeeklyEarningsReportActivity) UnsafeCasts.unsafeCast(this)));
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

  /**
   * Wraps the superclass factory, so Hilt-aware view models resolve from this activity's
   * component.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
