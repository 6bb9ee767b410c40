/*
 * Implements ObjectFactory by building a new StorageHelper each time create is called.
 */
package com.google.android.libraries.navigation.internal.util;

public final class StorageHelperFactory
    implements com.google.android.libraries.navigation.internal.inject.ObjectFactory {

  public StorageHelperFactory() {
    super();
  }

  @Override
  public Object create() {
    return new StorageHelper();
  }
}
