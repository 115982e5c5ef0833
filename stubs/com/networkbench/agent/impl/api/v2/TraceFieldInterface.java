/* Stand-in for the networkbench APM agent (not served by any registry): each instrumentation call does what the plain call does. */
package com.networkbench.agent.impl.api.v2;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public interface TraceFieldInterface {
    void _nbs_setTraceUnit(NBSTraceUnit traceUnit);

    default NBSTraceUnit _nbs_getTraceUnit() {
        return null;
    }
}
