/*
 * Base fragment for the document steps screen that runs Hilt field injection on attach. It also
 * hands out a context and a layout inflater wrapped so that lookups resolve through the fragment's
 * component. Both onAttach overloads build the context wrapper first and then call inject(), which
 * passes this fragment to DocumentStepsInjector only once. getContext() returns the wrapper rather
 * than the host context. componentManager() lazily creates the manager that generatedComponent()
 * reads.
 */
package com.teltanix.driver.signUp.documents.documentOverview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.teltanix.driver.signUp.base.BaseSignUpFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import resetdialog.DataResetViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DocumentStepsFragment<VM extends DataResetViewModel> extends BaseSignUpFragment<VM> implements
    GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Created from the host context on the first attach and then reused by every later getContext()
   * call.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from the host context when the wrapper is made. When true, getContext() keeps returning
   * an existing wrapper even after the host context has gone.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  Hilt_DocumentStepsFragment(int layoutId) {
    super(layoutId);
  }

  Hilt_DocumentStepsFragment() {}

  private void initContextWrapper() {
    // The wrapper is built only once, so later attaches keep the original wrapper and flag.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DocumentStepsInjector) generatedComponent()).injectDocumentStepsFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // After detach super.getContext() is null, so unless the fix is disabled this returns null,
    // just as a plain fragment would.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A stored wrapper must belong to the activity now attaching. A different activity means the
    // fragment outlived its host, and the state check fails with this message.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a component-aware wrapper, so views inflated by this fragment
    // see that context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment's default factory is routed through Hilt, so ViewModels obtained without an
    // explicit factory can be injected.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
