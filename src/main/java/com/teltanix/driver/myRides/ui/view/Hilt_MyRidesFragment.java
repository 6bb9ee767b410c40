/*
 * Connects MyRidesFragment to Hilt's fragment component. When the fragment attaches, it wraps its
 * host context once, builds the component manager on first use, and injects itself through
 * MyRidesFragmentInjector no more than once per instance. getContext and onGetLayoutInflater hand
 * out contexts that wrap this fragment, and view models made without an explicit factory go
 * through Hilt's fragment factory.
 */
package com.teltanix.driver.myRides.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.teltanix.driver.base.CommonMvvmFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.android.flags.FragmentGetContextFix;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MyRidesFragment<VM extends ErrorHandlingViewModel> extends CommonMvvmFragment<VM>
    implements GeneratedComponentManagerHolder {

  /**
   * Built once by ensureContextWrapper and then reused; onAttach(Activity) checks its activity
   * against each new host.
   */
  private ContextWrapper contextWrapper;

  /**
   * Being volatile and guarded by componentLock, this field lets componentManager() create only
   * one manager even if two threads race on the first call.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Holds the result of isFragmentGetContextFixDisabled for the first wrapped context; when true,
   * getContext builds and returns the wrapper even before attach.
   */
  private boolean isHiltContext;

  @Override
  public Context getContext() {
    // Without an attached context and without the fix flag, behave like a detached fragment.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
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

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so that views it inflates get a context wrapping both the original
    // inflater and this fragment.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException if a wrapper already exists for a different activity, so one
    // instance cannot be reattached to a new host.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not "
            + "be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag first means a second attach callback skips injection; the cast requires
      // this object to be a MyRidesFragment.
      injected = true;
      ((MyRidesFragmentInjector) generatedComponent()).inject((MyRidesFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's helper receives the superclass factory and returns the factory used when view models
    // are requested without one.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
