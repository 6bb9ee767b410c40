/*
 * Injection hook that the activity component is cast to, for QualificationsActivity.
 */
package com.teltanix.driver.profile.qualifications;

public interface QualificationsActivityInjector {
    void injectQualificationsActivity(QualificationsActivity activity);
}
