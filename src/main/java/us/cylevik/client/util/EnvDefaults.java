/*
 * Sets the environment configuration used by default to production.
 */
package us.cylevik.client.util;

public class EnvDefaults {
    public static final EnvManager.EnvConfig DEFAULT_ENV = EnvManager.EnvConfig.PROD;
}
