package us.cylevik.client.util;

public class EnvDefaults {
    /**
     * Environment configuration used when none is chosen; set to PROD.
     */
    public static final EnvManager.EnvConfig defaultConfig = EnvManager.EnvConfig.PROD;
}
