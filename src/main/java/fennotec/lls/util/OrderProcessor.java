package fennotec.lls.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;

import fennotec.lls.model.jay.GoodsEntity;
import fennotec.lls.ui.activity.user.DealWithTrafficUtil_T;

/**
 * Orders (flag 1 plain, 2 an activity's, 5 a recommended one) or unsubscribes (flag 3) a traffic
 * package for the order screens: the work is DealWithTrafficUtil_T's, which takes the same goods
 * record in its bean.base form.
 */
public class OrderProcessor {

    private final DealWithTrafficUtil_T dealWithTraffic;

    public OrderProcessor(int flag, Context context, GoodsEntity goodsEntity, Activity activity, Handler handler) {
        fennotec.lls.bean.base.GoodsEntity goods = JSON.parseObject(JSON.toJSONString(goodsEntity),
                fennotec.lls.bean.base.GoodsEntity.class);
        dealWithTraffic = new DealWithTrafficUtil_T(flag, context, goods, activity, handler);
    }

    /** Opens the confirm dialog; activityId is the activity's id for flag 2. */
    public void process(String activityId) {
        dealWithTraffic.showDealWithDialog(activityId);
    }
}
