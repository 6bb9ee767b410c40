package com.teltanix.driver.signUp.experienceAdd;

import lookup.ClassNameLookup;

import provider.EnvironmentProvider;

public final class AddExperienceViewModelNameProvider implements EnvironmentProvider {
  public static String getViewModelName() {
    // Returns whatever ClassNameLookup maps the view model class name to.
    return ClassNameLookup.lookup(AddExperienceViewModelName.getClassName());
  }
}
