/*
 * Reports an app download to the server with the login token, app id, platform and device code. A
 * reply code of 1 records the app as recently downloaded. A reply code of 90000 starts a re-login
 * that is given mHandler; when that handler receives what 10001, it resends the report using the
 * appId and appName kept in fields. getInstance keeps one shared object built from the first
 * context it receives.
 */
package fennotec.lls.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.bean.base.msg.ResultObjEntity;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.widget.recentapp.RecentAppBusiness;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ToolsUtil;

/**
 * 应用下载统计
 */
public class DowAppStatisticalUtil {
    /**
     * Created lazily without synchronization; later getInstance calls ignore their context
     * argument.
     */
    private static DowAppStatisticalUtil dowAppStatisticalUtil;
    private Context mContext;
    private Handler mHandler;
    /**
     * The last reported app, kept so the retry after re-login can resend it.
     */
    private String appId, appName;

    public DowAppStatisticalUtil(Context context) {
        this.mContext = context;
        initHandler();
    }

    public static DowAppStatisticalUtil getInstance(Context context){
        if(dowAppStatisticalUtil == null){
            dowAppStatisticalUtil = new DowAppStatisticalUtil(context);
        }
        return dowAppStatisticalUtil;
    }

    public void dowAppStatistical(String appId,String appName){
        this.appId = appId;
        this.appName = appName;
        Map<String, String> params = new HashMap<String, String>();
        // The token comes from the cached login info of the stored context.
        params.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        params.put("appId", appId);
        params.put("iosOrAndroid", "ANDROID");
        params.put("equipmentCode", ToolsUtil.getMiEiCode(mContext));
        OkHttpTaskManager.addTask("/lls/downloadAppStatistical/", params, new TaskHandler() {
            @Override
            public void taskResultSuccess(int stausCode, String result) {
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    ResultObjEntity resultObject = gson.fromJson(result,ResultObjEntity.class);
                    // Code 1 means the report was accepted.
                    if(resultObject.getResult().getCode() == 1){
                        //更新最近下载的应用
                        RecentAppBusiness.updateDownloadTask(mContext, appId, appName);
                    }else if(resultObject.getResult().getCode() == 90000){
                        // Hands mHandler to the re-login so a 10001 message can trigger the
                        // resend.
                        LoginOutTimeUtil.getInstance(mContext).login(mHandler);
                    }
                } catch (Exception e) {
                    // A reply that fails to parse is only printed, so nothing is recorded and
                    // nothing is retried.
                    e.printStackTrace();
                }
            }

            @Override
            public void taskResultFail(int stausCode, String result) {
            }
        });
    }

    /**
     * 重新登录后再次上报
     */
    private void initHandler(){
        // This Handler constructor binds to the looper of the thread that builds this object.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what){
                    case 10001:
                        dowAppStatistical(appId,appName);
                        break;
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
    }
}
