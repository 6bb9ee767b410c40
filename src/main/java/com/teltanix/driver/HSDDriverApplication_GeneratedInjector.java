package com.teltanix.driver;

/**
 * Implemented by the application's root component; the application casts its component to this
 * type to inject itself.
 */
public interface HSDDriverApplication_GeneratedInjector {
  void injectHSDDriverApplication(HSDDriverApplication hSDDriverApplication);
}
