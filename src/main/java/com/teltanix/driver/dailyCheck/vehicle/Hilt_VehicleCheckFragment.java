/*
 * Base fragment that wires Dagger Hilt injection into VehicleCheckFragment on top of
 * BaseSafetyCheckFragment. Both onAttach overloads wrap the host context in a component-aware
 * ContextWrapper. They then inject once, through the VehicleCheckComponent cast of a lazily built
 * FragmentComponentManager. getContext and onGetLayoutInflater return wrapped contexts, and the
 * default ViewModel factory is wrapped the same way.
 */
package com.teltanix.driver.dailyCheck.vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ErrorHandlingViewModel;

import com.teltanix.driver.dailyCheck.base.BaseSafetyCheckFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;


public abstract class Hilt_VehicleCheckFragment<VM extends ErrorHandlingViewModel> extends BaseSafetyCheckFragment<VM> implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach or getContext call and kept afterwards; onAttach(Activity) compares
   * the activity behind it with the one being attached.
   */
  private ContextWrapper componentContext;

  private boolean contextFixEnabled;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject to a single run, although both onAttach overloads call it.
   */
  private boolean injected = false;

  Hilt_VehicleCheckFragment(int layoutId) {
    super(layoutId);
  }

  private void initContext() {
    // Only the first call builds the wrapper, and later calls keep it, so a second attach to
    // another activity is caught in onAttach(Activity) rather than rewrapped.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager is set, and the
    // inner check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to change the behavior of
   * {@link #generatedComponent()}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((VehicleCheckComponent) generatedComponent()).injectVehicleCheckFragment((VehicleCheckFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Returns null while detached unless the context fix is enabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // After super.onAttach the host context is in place for initContext to wrap; inject then runs
    // at most once.
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper around it, so views inflated for this fragment resolve
    // against the fragment's component.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initContext, so the check sees the wrapper from an earlier attach; on the first
    // attach it is null and the check passes.
    ContextWrapper wrappedActivity = componentContext;
    // Throws IllegalStateException when the fragment was already attached to a different activity,
    // for example a retained instance reused by a new host.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory with Hilt's fragment factory, so default view models come from
    // this fragment's component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
