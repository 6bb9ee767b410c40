/*
 * Exposes one shared StorageHelperFactory, created when this class loads.
 */
package com.google.android.libraries.navigation.internal.util;

/** Holds shared factory instances. */
public final class Factories {

  public static final StorageHelperFactory storageHelperFactory = new StorageHelperFactory();
}
