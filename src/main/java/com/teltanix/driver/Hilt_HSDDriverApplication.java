package com.teltanix.driver;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for HSDDriverApplication: builds the application's root component on first use and injects
 * the application before its own onCreate runs.
 */
public abstract class Hilt_HSDDriverApplication extends Application implements GeneratedComponentManagerHolder {

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerApplicationComponent.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_HSDDriverApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Injection runs before super.onCreate, so the subclass's onCreate already sees its members.
   */
  @Override
  public void onCreate() {
    ((HSDDriverApplication_GeneratedInjector) generatedComponent()).injectHSDDriverApplication(
        UnsafeCasts.<HSDDriverApplication>unsafeCast(this));
    super.onCreate();
  }
}
