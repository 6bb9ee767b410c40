/*
 * Hilt base for HelpCenterActivity, built on CommonMvvmActivity, that injects the subclass once a
 * context becomes available. The constructor registers the listener, and the listener triggers
 * inject(). inject() obtains the component through a lazily created ActivityComponentManager,
 * casts it to HelpCenterActivity_GeneratedInjector and injects. The default ViewModel factory is
 * routed through the same component.
 */
package com.teltanix.driver.home.helpCenter;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.teltanix.driver.base.CommonMvvmActivity;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_HelpCenterActivity<VM extends ErrorHandlingViewModel> extends CommonMvvmActivity<VM> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked read in componentManager() never sees a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to a single run per instance.
   */
  private boolean injected = false;

  Hilt_HelpCenterActivity() {
    registerInjectionListener();
  }

  /**
   * Lazy creation with double-checked locking, so at most one manager is ever stored.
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
      ((HelpCenterActivity_GeneratedInjector) generatedComponent()).inject(((HelpCenterActivity) UnsafeCasts.unsafeCast(this)));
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
   * Wraps the superclass factory so view models resolve through this activity's component.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
