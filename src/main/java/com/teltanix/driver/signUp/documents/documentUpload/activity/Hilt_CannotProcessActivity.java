/*
 * Base activity that adds Hilt field injection and a Hilt-aware ViewModel factory on top of the
 * MVVM activity for the cannot-process screen. Construction registers a context-available listener
 * that calls inject(). inject() takes the activity component from the lazily created manager and
 * passes this activity to CannotProcessInjector, doing so only on its first call.
 */
package com.teltanix.driver.signUp.documents.documentUpload.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CannotProcessActivity<VM extends ErrorHandlingViewModel>
    extends BaseMvvmActivity<VM>
    implements GeneratedComponentManagerHolder {
  /**
   * Created on first use by componentManager(). The volatile modifier makes the published
   * reference and its contents visible to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Makes repeated inject() calls do nothing after the first call.
   */
  private boolean injected = false;

  Hilt_CannotProcessActivity() {
    addInjectionListener();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the lock is entered only while the manager is still null, and the
    // re-check inside it prevents a second instance.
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CannotProcessInjector) generatedComponent()).injectCannotProcessActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  private void addInjectionListener(){
    // Listening for the context means injection happens once the activity has a context, and
    // before the subclass can rely on injected fields.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory becomes the fallback inside Hilt's activity factory, which serves
    // ViewModels requested without an explicit factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
