/*
 * Provides a single request, the credits exchange list, through a shared lazily created instance.
 * It posts a payload from SDKTools.getSimpleReqJsonData to the /lls-self-service exchange endpoint
 * and returns the manager, which is also kept in the inherited okHttpTaskManager field.
 */
package fennotec.lls.tasks;

import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.network.OkHttpTaskManager;
import fennotec.lls.util.SDKTools;

public class IntegralTasks extends OKHttpTasks {

    public static IntegralTasks integralTasks = null;

    public static IntegralTasks getInstance() {
        if (integralTasks == null) {
            integralTasks = new IntegralTasks();
        }
        return integralTasks;
    }

    /**
     *  查询积分兑换列表
     * @return
     */
    public OkHttpTaskManager queryCreditsExchangeList() {
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service","/exchange/queryCreditsExchangeList",
                SDKTools.getSimpleReqJsonData("QueryCreditsExchangeList",null));
        return okHttpTaskManager;
    }

}
