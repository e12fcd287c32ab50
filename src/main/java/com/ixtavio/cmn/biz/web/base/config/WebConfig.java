/*
 * Immutable settings for a web page, created only through the nested Builder. Each setter stores
 * one value and returns the builder for chaining. build() copies the builder's current values into
 * a new WebConfig, so later builder changes do not affect configs already built. Unset strings
 * stay null and enabled stays false.
 */
package com.ixtavio.cmn.biz.web.base.config;

/**
 * web页面配置
 */
public final class WebConfig {

    private final String bizName;
    private final boolean enabled;
    private final String configInfo;

    private WebConfig(Builder builder) {
        this.bizName = builder.bizName;
        this.enabled = builder.enabled;
        this.configInfo = builder.configInfo;
    }

    public String getBizName() {
        return bizName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getConfigInfo() {
        return configInfo;
    }

    public static final class Builder {
        private String bizName;
        private boolean enabled;
        private String configInfo;

        public Builder setBizName(String bizName) {
            this.bizName = bizName;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setConfigInfo(String configInfo) {
            this.configInfo = configInfo;
            return this;
        }

        public WebConfig build() {
            return new WebConfig(this);
        }
    }
}
