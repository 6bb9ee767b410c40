/*
 * Injection hook that the activity component is cast to, for SsnCollectionActivity.
 */
package com.teltanix.driver.profile.ssn;

public interface SsnCollectionActivityInjector {
    void injectSsnCollectionActivity(SsnCollectionActivity activity);
}
