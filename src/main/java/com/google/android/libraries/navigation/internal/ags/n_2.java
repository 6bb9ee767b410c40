/*
 * Declares n_2, a package-private final subclass of k_2 whose only member is a public no-argument
 * constructor.
 */
package com.google.android.libraries.navigation.internal.ags;

final class n_2 extends k_2 {
  public n_2() {}
}
