/*
 * Wires a terms-of-use activity into Dagger Hilt. The constructor registers a context-available
 * listener that injects the activity once, using the component held by a lazily created
 * ActivityComponentManager. generatedComponent() goes through componentManager(), so the manager
 * is built on first use. The default view model factory is wrapped by Hilt's activity factory so
 * view models can receive injected dependencies.
 */
package us.cylevik.common.terms.view;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import app.viewmodel.ErrorHandlingViewModel;

/**
 * @see BaseMvvmActivity
 */
public abstract class Hilt_TermsOfUseActivity<VM extends ErrorHandlingViewModel> extends BaseMvvmActivity<VM> implements GeneratedComponentManagerHolder {

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_TermsOfUseActivity() {
    super();
    // Registering here means injection runs as soon as the activity's context becomes available.
    _registerContextListener();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the lock lets createComponentManager run at most once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag makes inject idempotent, so a repeated context-available callback does not inject a
    // second time.
    if (!injected) {
      injected = true;
      ((TermsOfUseInjector) generatedComponent()).inject((TermsOfUseActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void _registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass factory so view models created for this activity can
    // have injected dependencies.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
}
