// Stand-in for Iterable's IterableConfig (the Iterable SDK is not served).
package com.iterable.iterableapi;

public final class IterableConfig {
    final String pushIntegrationName;

    private IterableConfig(Builder builder) {
        this.pushIntegrationName = builder.pushIntegrationName;
    }

    public static final class Builder {
        private String pushIntegrationName;

        public Builder setPushIntegrationName(String pushIntegrationName) {
            this.pushIntegrationName = pushIntegrationName;
            return this;
        }

        public IterableConfig build() {
            return new IterableConfig(this);
        }
    }
}
