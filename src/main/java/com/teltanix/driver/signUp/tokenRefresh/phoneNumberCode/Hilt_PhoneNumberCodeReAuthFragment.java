/*
 * Adds Hilt field injection to a phone-code re-auth fragment built on BaseReAuthFragment.
 * Attaching wraps the host context, then a lazily created component manager supplies the component
 * that injects the concrete PhoneNumberCodeReAuthFragment a single time. getContext and
 * onGetLayoutInflater return component-aware wrappers, so views and lookups resolve through this
 * fragment's component. ViewModels are created through Hilt's fragment factory layered over the
 * base factory.
 */
package com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ErrorHandlingViewModel;

import com.teltanix.driver.signUp.tokenRefresh.base.BaseReAuthFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;


public abstract class Hilt_PhoneNumberCodeReAuthFragment<VM extends ErrorHandlingViewModel> extends BaseReAuthFragment<VM> implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach and reused after; hasCustomContext stores the context-fix flag
   * read at that point.
   */
  private ContextWrapper componentContext;
  private boolean hasCustomContext;

  /**
   * Volatile so the double-checked creation below publishes a fully built manager across threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps injection to one run even though both onAttach overloads call injectIfNecessary.
   */
  private boolean injected = false;

  Hilt_PhoneNumberCodeReAuthFragment(int layoutId) {
    super(layoutId);
  }

  /**
   * Called after super.onAttach so the base context exists; once set, later calls keep the first
   * wrapper and flag.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasCustomContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking: the outer test avoids the lock after creation, the inner test prevents
   * two managers being built by racing threads.
   */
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

  protected void injectIfNecessary() {
    if (injected == false) {
      // Flag flips before injection, so a second attach callback skips it.
      injected = true;
      ((PhoneNumberCodeReAuthFragmentInjector) generatedComponent()).injectPhoneNumberCodeReAuthFragment((PhoneNumberCodeReAuthFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // The host context must be set before it can be wrapped, and the wrapper must exist before
    // injection.
    super.onAttach(context);
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public Context getContext() {
    // Returns null once detached, as a plain fragment would, unless the fix flag was disabled;
    // then the stored wrapper is kept.
    if (super.getContext() == null && !hasCustomContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a context tied to the fragment's component into every view it
    // inflates.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // An existing wrapper must belong to the same activity passed here; a different one makes
    // checkState throw.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNecessary();
  }

  /**
   * Overridable hook that componentManager() calls at most once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // injectIfNecessary casts this result to PhoneNumberCodeReAuthFragmentInjector, so the
    // component must implement it.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the base factory to Hilt's fragment factory so ViewModels for this fragment are built
    // through it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
