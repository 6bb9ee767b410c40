/*
 * Declares the injection method that the activity component is cast to for TermsOfUseActivity.
 */
package us.cylevik.common.terms.view;

public interface TermsOfUseInjector {
  void inject(TermsOfUseActivity termsOfUseActivity);
}
