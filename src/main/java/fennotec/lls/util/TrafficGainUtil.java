/*
 * Collects the installed packages that request the INTERNET permission and reads each one's total
 * bytes sent and received from TrafficStats by uid. getUids builds the list of app models, getAll
 * adds the current byte count and today's date to each, and getAppMsgByUid looks up a single uid.
 * The PackageManager field is set only inside getAppMsgByUid and getUids, so isInstalled relies on
 * one of them, or getAll, having run first on the same instance.
 */
package fennotec.lls.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import fennotec.lls.AllLocalAppInfoProvider;
import fennotec.lls.bean.base.app.AppTrafficModel;

/**
 * 应用流量计算
 * Help you to get the all traffic
 *
 */
public class TrafficGainUtil {

    private PackageManager pm;
    private Context context;

    public TrafficGainUtil(Context context) {
        this.context = context;
    }

    /**
     * 获取应用程序流量
     */
    @SuppressLint("NewApi")
    public long getTrafficByUid(int uid) {
        // Sum of received and transmitted bytes for the uid; where TrafficStats reports
        // unsupported (-1) for both, the sum is -2, which getAll filters out.
        long longs = TrafficStats.getUidRxBytes(uid)+ TrafficStats.getUidTxBytes(uid); //get the TotalTraffic
        return longs;
    }

    public AppTrafficModel getAppMsgByUid(int uid) {
        pm = context.getPackageManager();
        // Scans every installed package and returns the first one with INTERNET whose uid matches;
        // packages sharing a uid resolve to whichever is listed first, and null means no match.
        List<PackageInfo> packinfos = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS |PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo info : packinfos) {
            String[] premissions = info.requestedPermissions; //拿到申请过的权限
            if (premissions == null) {
                continue;
            }
            //Determine whether the application specific permissions, through the permissions can be obtained which applications use networks
            for (String premission : premissions) {//判断是否申请了网络权限，通过权限来获得哪些应用使用了网络
                if ("android.permission.INTERNET".equals(premission)) {//有联网权限的程序
                    AppTrafficModel model = new AppTrafficModel();//联网程序信息存储
                    if (uid == info.applicationInfo.uid) {
                        String name = info.applicationInfo.loadLabel(pm).toString();//获得应用程序的名字
                        model.setPackageName(info.packageName); //应用程序的包名
                        model.setLogo(info.applicationInfo.loadIcon(pm));
                        model.setUid(uid);
                        model.setName(name);
                        return model;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 获得所有联网应用及其当前流量
     */
    public List<AppTrafficModel> getAll() {
        List<AppTrafficModel> list = getUids();

        List<AppTrafficModel> newList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            long trafficByUid = getTrafficByUid(list.get(i).getUid());
            // Keeps only uids with a non-negative count, so unavailable stats are never passed on;
            // each kept model is stamped with today's date as yyyy-MM-dd.
            if (!(trafficByUid > -1)) {
                //此处判断流量如果小于0则流量信息不存
            } else {
                list.get(i).setTraffics(trafficByUid);
                list.get(i).setDateString(new SimpleDateFormat(
                        "yyyy-MM-dd", Locale.CHINA).format(new Date()));
                newList.add(list.get(i));
            }
        }

        return newList;
    }

    /**
     * 获得所有的Uids(辅助) Get all of the Uid information
     */
    public List<AppTrafficModel> getUids() {
        List<AppTrafficModel> uidList = new ArrayList<AppTrafficModel>();
        pm = context.getPackageManager();
        List<PackageInfo> packinfos = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS |PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo info : packinfos) {
            String[] premissions = info.requestedPermissions;
            // Packages that request no permissions cannot hold INTERNET and are skipped.
            if (premissions == null || premissions.length <= 0) {
                continue;
            }
            //Determine whether the application specific permissions, through the permissions can be obtained which applications use networks
            for (String premission : premissions) {
                if ("android.permission.INTERNET".equals(premission)) {
                    // 获得该应用程序的包名 Get the application package name
                    AppTrafficModel trafficModel = new AppTrafficModel();
                    int uid = info.applicationInfo.uid;
                    String name = info.applicationInfo.loadLabel(pm).toString();
                    trafficModel.setPackageName(info.packageName);
                    trafficModel.setLogo(info.applicationInfo.loadIcon(pm));
                    trafficModel.setUid(uid);

                    // Stores a path derived from the icon and the app name, so the model carries a
                    // path string as well as the drawable.
                    Drawable icon = info.applicationInfo.loadIcon(pm);
                    String iconPath = AllLocalAppInfoProvider.getDrawablePath(icon, name);
                    trafficModel.setIcon(iconPath);

                    trafficModel.setName(name);
                    // 只保留普通应用的uid
                    if (uid > 9999) {
                        uidList.add(trafficModel);
                    }
                }
            }
        }

        return uidList;
    }

    public boolean isInstalled(String packageName) {
        boolean isInstalled = false;
        try {
            // Flags 0 only checks that the package exists; NameNotFoundException leaves the result
            // false.
            pm.getPackageInfo(packageName, 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return isInstalled;
    }


}
