package com.dalvebex.handtrafficbible.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Tabs of a TabActivity under Robolectric. Robolectric's own shadows of TabActivity, TabHost and
 * TabSpec keep the tabs to themselves (a tab host outside the layout, no indicator in the TabWidget,
 * no tab's activity started), and the framework's LocalActivityManager can't launch an activity
 * here. So the framework's TabActivity, TabHost and TabSpec run as on a device, and
 * LocalActivityManager starts a tab's activity with Robolectric (created once per tab, resumed when
 * shown again) with the TabActivity as its parent. Use with {@code @Config(shadows = {RealTabs.Host.class,
 * RealTabs.Spec.class, RealTabs.Group.class, RealTabs.Tabs.class, RealTabs.Local.class})}.
 */
public final class RealTabs {
    private RealTabs() {
    }

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }

    @Implements(ActivityGroup.class)
    public static class Group extends ShadowActivity {
    }

    @Implements(TabActivity.class)
    public static class Tabs extends Group {
    }

    @Implements(LocalActivityManager.class)
    public static class Local {
        @RealObject
        private LocalActivityManager real;
        private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
        private ActivityController<? extends Activity> current;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            ActivityController<? extends Activity> controller = started.get(id);
            if (current != null && current != controller) {
                current.pause();
            }
            if (controller == null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                controller = Robolectric.buildActivity(type, intent);
                Activity parent = ReflectionHelpers.getField(real, "mParent");
                shadowOf(controller.get()).setParent(parent);
                started.put(id, controller);
                controller.setup();
            } else if (controller != current) {
                controller.resume();
            }
            current = controller;
            return controller.get().getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current == null ? null : current.get();
        }

        @Implementation
        protected Activity getActivity(String id) {
            ActivityController<? extends Activity> controller = started.get(id);
            return controller == null ? null : controller.get();
        }
    }
}
