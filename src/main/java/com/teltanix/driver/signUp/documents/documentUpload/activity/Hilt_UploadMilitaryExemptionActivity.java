/*
 * Base activity that adds Hilt field injection to the document-upload activity for the military
 * exemption screen, whose ViewModel extends DocumentUploadBaseViewModel. A listener registered in
 * the constructor calls inject() once a context is available. inject() passes this activity to
 * UploadMilitaryExemptionInjector through the component held by the lazily built manager, and it
 * skips any call after the first. The default ViewModel factory goes through Hilt.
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

public abstract class Hilt_UploadMilitaryExemptionActivity<VM extends DocumentUploadBaseViewModel>
    extends BaseDocumentUploadActivity<VM>
    implements GeneratedComponentManagerHolder {
  /**
   * Built at most once by componentManager(). The volatile modifier means a reader that sees it
   * non-null also sees the finished object.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the injector call, so a repeated or nested call to inject() does not inject twice.
   */
  private boolean injected = false;

  Hilt_UploadMilitaryExemptionActivity() {
    addInjectionListener();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while no manager exists, and the inner check
    // stops a second creation under contention.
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
      ((UploadMilitaryExemptionInjector) generatedComponent()).injectUploadMilitaryExemptionActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  private void addInjectionListener(){
    // The listener ties injection to the context becoming available, so injected members are
    // filled once the activity has a context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt as the fallback, so ViewModels obtained without an
    // explicit factory can receive dependencies.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
