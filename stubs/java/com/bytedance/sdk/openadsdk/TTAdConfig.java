package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's TTAdConfig: the settings the SDK is started with.
 */
public final class TTAdConfig {
    public final String appId;
    public final boolean debug;
    public final boolean useTextureView;
    public final int coppa;

    public TTAdConfig(Builder builder) {
        appId = builder.appId;
        debug = builder.debug;
        useTextureView = builder.useTextureView;
        coppa = builder.coppa;
    }

    public static final class Builder {
        public String appId;
        public boolean debug;
        public boolean useTextureView;
        public int coppa;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            this.useTextureView = useTextureView;
            return this;
        }

        public Builder coppa(int coppa) {
            this.coppa = coppa;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
