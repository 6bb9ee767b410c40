/*
 * Supplies the contact support ViewModel class name as a key. The name first passes Dagger's check
 * that a provided value is not null.
 */
package com.teltanix.driver.signUp.documents.contact;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class ContactSupportViewModelKeyProvider implements EnvironmentProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(ContactSupportViewModelClassName.getClassName());
  }
}
