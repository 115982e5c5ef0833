/* Stand-in for the networkbench APM agent (not served by any registry): each instrumentation call does what the plain call does. */
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {
    public static NBSAppAgent setLicenseKey(String key) {
        return new NBSAppAgent();
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    /** The stand-in reports nowhere: starting it does nothing. */
    public void start(Context context) {
    }
}
