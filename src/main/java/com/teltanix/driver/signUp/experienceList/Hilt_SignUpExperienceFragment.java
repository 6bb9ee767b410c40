/*
 * Hooks a sign-up fragment into dependency injection. Each attach wraps the host context, then
 * injects the fragment once through a component taken from a lazily built
 * FragmentComponentManager. getContext and the layout inflater both hand out wrapped contexts.
 * View models get their default factory from DefaultViewModelFactories.
 */
package com.teltanix.driver.signUp.experienceList;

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

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SignUpExperienceFragment<VM extends DataResetViewModel> extends BaseSignUpFragment<VM>
    implements GeneratedComponentManagerHolder  {
  private ContextWrapper contextWrapper;

  private boolean injected;
  private boolean contextFixRequired;

  Hilt_SignUpExperienceFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  Hilt_SignUpExperienceFragment() {
  }

  /**
   * Builds the wrapper only on the first call; later calls, including ones after another attach,
   * keep that first wrapper.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixRequired = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // The flag stays false until ensureContext first runs, so a fragment that has not been
    // attached gets null here rather than a wrapper around a null context.
    if (super.getContext() == null && !contextFixRequired) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A repeat attach must come from the same activity that the existing wrapper leads back to;
    // otherwise the check fails with this message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    // If both onAttach overloads run for one attach, the injected flag keeps injection to a single
    // call.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone see a wrapper built around this fragment, not the bare
    // host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Double-checked locking: the volatile field makes the unlocked read see a fully built manager,
   * and the lock keeps concurrent first calls to one build.
   */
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

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so later or nested calls do nothing.
      injected = true;
      ((SignUpExperienceFragmentInjector) this.generatedComponent()).injectSignUpExperienceFragment(((SignUpExperienceFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
