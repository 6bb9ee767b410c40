package com.teltanix.driver.signUp.experienceList;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class QuaveVoViewModelNameProvider implements EnvironmentProvider {
  public static String getViewModelName() {
    // Returns whatever ClassNameLookup maps the view model class name to.
    return Preconditions.checkNotNullFromProvides(QuaveVoViewModelName.getClassName());
  }
}
