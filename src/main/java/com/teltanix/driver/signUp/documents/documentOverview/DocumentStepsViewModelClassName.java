/*
 * Returns the fully qualified document steps ViewModel class name, which the key provider uses as
 * its key.
 */
package com.teltanix.driver.signUp.documents.documentOverview;

public final class DocumentStepsViewModelClassName {
  public static String getClassName() {
    return "com.teltanix.driver.signUp.documents.documentOverview.DocumentStepsViewModel";
  }
}
