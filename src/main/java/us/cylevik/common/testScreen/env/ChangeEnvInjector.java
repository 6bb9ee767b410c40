/*
 * Declares the injection method that the activity component is cast to for ChangeEnvActivity.
 */
package us.cylevik.common.testScreen.env;

public interface ChangeEnvInjector {
  void inject(ChangeEnvActivity changeEnvActivity);
}
