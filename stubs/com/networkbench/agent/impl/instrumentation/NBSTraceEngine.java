/* Stand-in for the networkbench APM agent (not served by any registry): each instrumentation call does what the plain call does. */
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
