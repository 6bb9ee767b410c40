/*
 * Base activity that gives the contact document support screen Hilt field injection and a
 * Hilt-aware ViewModel factory. Construction registers a listener, so injection happens once the
 * activity has a context. inject() reaches the activity component through componentManager() and
 * passes this activity to ContactDocumentSupportInjector. Because of the injected flag, only the
 * first call does any work.
 */
package com.teltanix.driver.signUp.documents.contact;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ContactDocumentSupportActivity<VM extends ErrorHandlingViewModel>
    extends BaseMvvmActivity<VM>
    implements GeneratedComponentManagerHolder {
  /**
   * Created lazily and shared by generatedComponent() and inject(). The volatile modifier makes a
   * published manager visible across threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_ContactDocumentSupportActivity() {
    addInjectionListener();
  }

  public final ActivityComponentManager componentManager() {
    // The unlocked check is the fast path once the manager exists. The locked re-check stops a
    // second manager from being created when two threads race.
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
      ((ContactDocumentSupportInjector) generatedComponent()).injectContactDocumentSupportActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  private void addInjectionListener(){
    // Injection is tied to the context-available callback, so injected fields are filled once the
    // activity has its context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is routed through Hilt, so ViewModels obtained without an explicit
    // factory can receive injected dependencies.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
