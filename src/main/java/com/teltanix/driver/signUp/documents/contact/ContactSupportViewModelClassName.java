/*
 * Returns the fully qualified contact support ViewModel class name, which the key provider uses as
 * its key.
 */
package com.teltanix.driver.signUp.documents.contact;

public final class ContactSupportViewModelClassName {
  public static String getClassName() {
    return "com.teltanix.driver.signUp.documents.contact.ContactSupportViewModel";
  }
}
