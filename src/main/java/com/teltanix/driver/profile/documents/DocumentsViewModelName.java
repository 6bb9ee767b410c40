/*
 * Returns the fully qualified DocumentsViewModel class name as a constant.
 */
package com.teltanix.driver.profile.documents;

public final class DocumentsViewModelName {
  public static String getClassName() {
    return "com.teltanix.driver.profile.documents.DocumentsViewModel";
  }
}
