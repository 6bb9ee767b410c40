package com.teltanix.driver.signUp.documents.training;

/**
 * Injects dependencies into a {@link FenvoDorOverviewFragment}.
 */
public interface FenvoDorOverviewInjector {
  /**
   * The generated component is cast to this type and called once per fragment.
   */
  void injectFenvoDorOverviewFragment(FenvoDorOverviewFragment unsafeCastedPlaceHolder);
}
