/*
 * Wires the phone-number-code fragment into Hilt. One FragmentComponentManager is built lazily per
 * instance, and the concrete fragment is injected from it once. The fragment's context and layout
 * inflater are wrapped so that lookups go through that component. Attaching drives the flow:
 * either onAttach overload builds the context wrapper, then injectOnce casts the component to
 * PhoneNumberCodeFragmentInjector and injects.
 */
package com.teltanix.driver.signUp.phoneNumberCode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.teltanix.driver.signUp.base.BaseSignUpFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import resetdialog.DataResetViewModel;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PhoneNumberCodeFragment<VM extends DataResetViewModel>
    extends BaseSignUpFragment<VM> implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  /**
   * Volatile so that the unlocked read in componentManager() sees a fully built manager on any
   * thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PhoneNumberCodeFragment(int layoutId) {
    super(layoutId);
  }

  Hilt_PhoneNumberCodeFragment() {}

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // This flag is set together with the wrapper. When it is true, getContext keeps returning
      // the wrapper even after the framework context goes null.
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  protected void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so a reentrant call returns at once. It is never reset,
      // so a fragment that is attached again is not injected a second time.
      injected = true;
      ((PhoneNumberCodeFragmentInjector) generatedComponent()).injectPhoneNumberCodeFragment((PhoneNumberCodeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach the flag is false, so a detached fragment reports null. When the
    // flag is true, the wrapper already exists, so initContextWrapper never runs on a null base
    // context.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    } else {
      initContextWrapper();
      return contextWrapper;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.contextWrapper;
    // A wrapper left from an earlier attach must belong to this same activity. Reattaching a kept
    // fragment to a new activity throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Inflated views get a context wrapped around this fragment's component.
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the inherited one, which stays as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
