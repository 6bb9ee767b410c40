/*
 * Adds Hilt field injection to the single expanded listing activity on top of BaseCartActivity,
 * whose view model must be a CartViewModel. A listener set up in the constructor calls inject()
 * once a context is available. inject() uses the activity component from componentManager(), built
 * lazily and only once, to inject through MarketplaceExpandedListInjector. The view model factory
 * is wrapped for Hilt.
 */
package com.teltanix.driver.marketplace.singleExpandedListing.ui;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.cart.CartViewModel;

import com.teltanix.driver.marketplace.mapOverview.ui.base.BaseCartActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MarketplaceExpandedListActivity<VM extends CartViewModel> extends BaseCartActivity<VM> implements GeneratedComponentManagerHolder {

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only this package can subclass; inject() treats this as a
   * MarketplaceExpandedListActivity.
   */
  Hilt_MarketplaceExpandedListActivity() {
    super();
    _internalHiltOnCreate();
  }

  private void _internalHiltOnCreate() {
    // Fired inside onCreate, so injected fields are ready once the subclass's super.onCreate
    // returns.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // The lock is taken only while the volatile field is null. The re-check inside it keeps
      // racing threads to a single manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager(
    ) {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Marked first so repeated calls skip the injection.
      injected = true;
      ((MarketplaceExpandedListInjector) generatedComponent()).injectActivity((MarketplaceExpandedListActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Falls back to the superclass factory for view models Hilt does not supply.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
