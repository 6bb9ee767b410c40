/*
 * Injection entry point that the activity's component is cast to.
 */
package com.teltanix.driver.signUp.zipcodeOutOfMetro;

public interface OutOfMetroInjector {
  void injectOutOfMetroActivity(OutOfMetroActivity outOfMetroActivity);
}
