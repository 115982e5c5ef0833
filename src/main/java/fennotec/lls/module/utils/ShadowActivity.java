/*
 * Reports an Activity's lifecycle to the NBS agent, tagging each report with the concrete
 * subclass's simple name, so subclasses are traced just by extending it. Tracing starts in
 * onCreate. Post-create and post-resume go to the event trace engine, and start and stop go to the
 * application state monitor. The trace-unit hooks keep no state.
 */
package fennotec.lls.module.utils;

import android.app.Activity;
import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 将 Activity 生命周期事件上报给 NBS 追踪引擎
 */
@NBSInstrumented
public class ShadowActivity extends Activity implements TraceFieldInterface {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call runs after super.onCreate, while the overrides below report before calling
        // super.
        NBSTraceEngine.startTracing(this.getClass().getSimpleName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // The monitor is a shared singleton, so start and stop calls from every subclass reach the
        // same instance.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }

    @Override
    public NBSTraceUnit _nbs_getTraceUnit() {
        return null;
    }

    @Override
    public void _nbs_setTraceUnit(NBSTraceUnit traceField) {

    }
}
