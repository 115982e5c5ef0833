/*
 * Lazily creates one shared LivingTasks and offers three request builders that each pass the
 * common root URL, with null module, path and JSON data, to the inherited get chain, keeping the
 * result in the inherited field before returning it.
 */
package fennotec.lls.tasks;

import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.network.OkHttpTaskManager;

public class LivingTasks extends OKHttpTasks {
    public static LivingTasks livingTasks = null;

    public static LivingTasks getInstance() {
        // Built on the first call; later calls return that same instance.
        if (livingTasks == null) {
            livingTasks = new LivingTasks();
        }
        return livingTasks;
    }

    public OkHttpTaskManager initManager() {
        return super.getManager();
    }

    //活体检测配置
    public OkHttpTaskManager livingDiscernConfig() {
        okHttpTaskManager = super.get(InterfaceConfig.POST_URL, null, null, null);
        return okHttpTaskManager;
    }

    //活体检测标识
    public OkHttpTaskManager livingDiscernFlag() {
        okHttpTaskManager = super.get(InterfaceConfig.POST_URL, null, null, null);
        return okHttpTaskManager;
    }

    /**
     * 按号码查询信息接口
     */
    public OkHttpTaskManager getInfoByAccNbr() {
        okHttpTaskManager = super.get(InterfaceConfig.POST_URL, null, null, null);
        return okHttpTaskManager;
    }
}
