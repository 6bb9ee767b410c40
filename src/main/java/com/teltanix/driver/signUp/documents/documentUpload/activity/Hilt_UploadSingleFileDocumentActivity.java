/*
 * Base activity that adds Hilt field injection to the document-upload activity for single-file
 * document screens, whose ViewModel extends DocumentUploadBaseViewModel. The constructor registers
 * a context-available listener that calls inject(). inject() reaches the activity component
 * through componentManager() and passes this activity to UploadSingleFileDocumentInjector, and
 * only the first call injects. The default ViewModel factory is wrapped by Hilt.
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

public abstract class Hilt_UploadSingleFileDocumentActivity<VM extends DocumentUploadBaseViewModel>
    extends BaseDocumentUploadActivity<VM>
    implements GeneratedComponentManagerHolder {
  /**
   * Created on demand and shared by generatedComponent() and inject(). The volatile modifier makes
   * the assignment visible to every thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Once true, further inject() calls return without touching the component.
   */
  private boolean injected = false;

  Hilt_UploadSingleFileDocumentActivity() {
    addInjectionListener();
  }

  public final ActivityComponentManager componentManager() {
    // The unlocked check avoids synchronisation after creation. The locked re-check keeps two
    // racing threads from each building a manager.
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
      ((UploadSingleFileDocumentInjector) generatedComponent()).injectUploadSingleFileDocumentActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  private void addInjectionListener(){
    // Injection runs from the context-available callback, so fields are filled once the activity
    // has a context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed to Hilt's activity factory, which serves ViewModels
    // requested without an explicit factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
