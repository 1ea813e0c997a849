// Stand-in for the sign-in SDK's configuration (not served): only the context is used, to keep the session.
package com.baidu.sapi2;

import android.content.Context;

import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.sapi2.utils.enums.FastLoginFeature;
import com.baidu.sapi2.utils.enums.Switch;

public final class SapiConfiguration {
    final Context context;

    SapiConfiguration(Context context) {
        this.context = context;
    }

    /**
     * Which SMS sign-in pages are offered; the stand-in's form has none.
     */
    public static final class SmsLoginConfig {
        public SmsLoginConfig(Switch login, Switch register, Switch bind) {
        }
    }

    /**
     * The product line, features, environment and skin only shape the service's own web pages.
     */
    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setProductLineInfo(String tpl, String appId, String appSignKey) {
            return this;
        }

        public Builder fastLoginSupport(FastLoginFeature... features) {
            return this;
        }

        public Builder setRuntimeEnvironment(Domain domain) {
            return this;
        }

        public Builder smsLoginConfig(SmsLoginConfig config) {
            return this;
        }

        public Builder skin(String cssUrl) {
            return this;
        }

        public SapiConfiguration build() {
            return new SapiConfiguration(context);
        }
    }
}
