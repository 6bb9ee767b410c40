/*
 * Hooks a sign-up activity into dependency injection. The constructor registers a listener, and
 * when the activity's context becomes available the listener injects the activity once. The
 * injection goes through a component taken from a lazily built ActivityComponentManager. View
 * models get their default factory from DefaultViewModelFactories, which falls back to the base
 * activity's factory.
 */
package com.teltanix.driver.signUp.experienceAdd;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AddExperienceActivity<VM extends ErrorHandlingViewModel> extends BaseMvvmActivity<VM>
    implements GeneratedComponentManagerHolder  {
  Hilt_AddExperienceActivity() {
    super();
    // The listener is registered in the constructor, so it is in place before the
    // context-available event it waits for.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_AddExperienceActivity.this.inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Double-checked locking: the volatile field makes the unlocked read see a fully built manager,
   * and the lock keeps concurrent first calls to one build.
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

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so repeated context callbacks do nothing.
      injected = true;
      ((AddExperienceActivityInjector) this.generatedComponent()).injectAddExperienceActivity(((AddExperienceActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  private boolean injected = false;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
