/*
 * Base activity that layers Hilt field injection over the document-upload activity for the
 * driver's licence screen, whose ViewModel extends DocumentUploadBaseViewModel. The constructor
 * hooks inject() to the context-available callback. inject() takes the activity component from
 * componentManager() and passes this activity to UploadDriversLicenseInjector, and only its first
 * call has any effect. The default ViewModel factory is routed through Hilt.
 */
package com.teltanix.driver.signUp.documents.documentUpload.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.teltanix.driver.signUp.documents.documentUpload.BaseDocumentUploadActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import signup.documents.viewmodel.DocumentUploadBaseViewModel;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_UploadDriversLicenseActivity<VM extends DocumentUploadBaseViewModel>
    extends BaseDocumentUploadActivity<VM>
    implements GeneratedComponentManagerHolder {
  /**
   * Lazily created and shared by generatedComponent() and inject(). The volatile modifier makes
   * publication safe across threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Once set, inject() returns immediately, so members are injected only once.
   */
  private boolean injected = false;

  Hilt_UploadDriversLicenseActivity() {
    addInjectionListener();
  }

  public final ActivityComponentManager componentManager() {
    // The fast path skips locking once the manager exists. The locked re-check ensures only one
    // manager is ever assigned.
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
      ((UploadDriversLicenseInjector) generatedComponent()).injectUploadDriversLicenseActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  private void addInjectionListener(){
    // inject() runs from the context-available callback, tying injection to the moment the
    // activity first has a context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory in Hilt's activity factory, so upload ViewModels requested
    // without an explicit factory can be injected.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
