/*
 * Supplies Dagger Hilt injection and view model factory wiring for ConfirmDocumentsInfoActivity,
 * on top of BaseMvvmActivity. The constructor registers a context-available listener that calls
 * injectIfNeeded. That method takes the component from componentManager(), casts it to
 * ConfirmDocumentsInfoInjector and injects the activity. The manager is created lazily and then
 * reused by every later generatedComponent() call.
 */
package com.teltanix.driver.signUp.documents.manualDocumentEntry.confirmDocumentsInfo;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ConfirmDocumentsInfoActivity<VM extends ErrorHandlingViewModel> extends BaseMvvmActivity<VM> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager() sees a fully built manager
   * without taking the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the inject call, so a repeated context callback or a re-entrant call does nothing.
   */
  private boolean injected = false;

  /**
   * Registering in the constructor puts the listener in place before the activity's context can
   * become available.
   */
  Hilt_ConfirmDocumentsInfoActivity() {
    super();
    setupInjection();
  }

  /**
   * Lazily creates the component manager, at most once across threads.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Wraps the default view model factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Injects this activity through the generated component only once.
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((ConfirmDocumentsInfoInjector) generatedComponent()).injectConfirmDocumentsInfoActivity((ConfirmDocumentsInfoActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void setupInjection() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  /**
   * The first call creates the manager, and the cast in injectIfNeeded needs this object to
   * implement ConfirmDocumentsInfoInjector.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
