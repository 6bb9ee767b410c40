/*
 * Supplies Dagger Hilt injection for SignUpTrainingOverviewFragment on top of BaseSignUpFragment.
 * On attach, ensureContext builds a component context wrapper once, and injectIfNeeded casts the
 * lazily created component to SignUpTrainingOverviewInjector to inject the fragment a single time.
 * getContext returns that wrapper instead of the plain host context, and onGetLayoutInflater
 * clones the inflater around a fragment wrapper. The default view model factory is wrapped for the
 * fragment too.
 */
package com.teltanix.driver.signUp.documents.training;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.teltanix.driver.signUp.base.BaseSignUpFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import resetdialog.DataResetViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SignUpTrainingOverviewFragment<VM extends DataResetViewModel> extends BaseSignUpFragment<VM> implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean contextCreated;

  /**
   * Volatile so the double-checked creation in componentManager() never hands out a partly built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the inject call, so the second of two onAttach calls, or any re-entrant call, skips
   * injection.
   */
  private boolean injected = false;

  Hilt_SignUpTrainingOverviewFragment(int layoutId) {
    super(layoutId);
  }

  Hilt_SignUpTrainingOverviewFragment() {
    super();
  }

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Lazily creates the component manager, at most once across threads.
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

  /**
   * Wraps the default view model factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects this fragment through the generated component only once.
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((SignUpTrainingOverviewInjector) generatedComponent()).injectSignUpTrainingOverviewFragment((SignUpTrainingOverviewFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach, super.getContext() is null and contextCreated is false, so this
    // returns null. After detach, it returns null only when the get-context fix is enabled and
    // otherwise keeps returning the wrapper.
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Allows a repeated attach only to the activity the existing wrapper already belongs to,
    // because ensureContext would not replace the old wrapper. Any other activity fails with the
    // message below.
    Preconditions.checkState(wrappedContext == null
      || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Unlike the Activity overload, this path does not compare the activity. Repeats are still
    // harmless because ensureContext and injectIfNeeded both act once.
    ensureContext();
    injectIfNeeded();
  }

  @Override
  // Clones the inflater into a context wrapped for this fragment.
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
