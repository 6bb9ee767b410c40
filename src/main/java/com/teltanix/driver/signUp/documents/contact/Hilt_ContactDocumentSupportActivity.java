package com.teltanix.driver.signUp.documents.contact;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import contextaware.ContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import injection.ContextUnwrapper;
import injection.GeneratedComponentHolder;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import app.viewmodel.ErrorHandlingViewModel;

import viewmodelfactory.ViewModelFactories;

/**
 * Base for ContactDocumentSupportActivity: creates its component manager lazily and injects
 * members when a context first becomes available.
 */
public abstract class Hilt_ContactDocumentSupportActivity<VM extends ErrorHandlingViewModel>
    extends BaseMvvmActivity<VM>
    implements GeneratedComponentHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Adding the listener here, in the constructor, means injection cannot miss the first context
   * delivery.
   */
  Hilt_ContactDocumentSupportActivity() {
    addInjectionListener();
  }

  /**
   * Double-checked locking. The volatile field makes a manager built on one thread visible to
   * others, and the recheck prevents a second one.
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Later calls do nothing. Because the flag is set before injecting, an exception leaves the flag
   * set and no retry happens.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ContactDocumentSupportInjector) generatedComponent()).inject(ContextUnwrapper.cast(this));
    }
  }

  private void addInjectionListener(){
    addOnContextAvailableListener(new ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
