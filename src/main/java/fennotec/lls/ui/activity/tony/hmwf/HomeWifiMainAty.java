/*
 * Hosts the home WiFi screen by placing one fragment into a container of the activity layout,
 * after setting the title, and then records a collection event. All the content comes from that
 * fragment, since the activity's own view-lookup and listener hooks are empty.
 */
package fennotec.lls.ui.activity.tony.hmwf;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.DataCollectionUtil;

/**
 * 家宽WIFI主页MAIN
 */
public class HomeWifiMainAty extends BaseChildAty {

    private HomeWifiFragment homeWifiFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentLayout(R.layout.aty_homewifi_main);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setActivityTitle("家庭WIFI");
        homeWifiFragment = new HomeWifiFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.ll_homewifi_container, homeWifiFragment);
        // commitAllowingStateLoss avoids an exception if the activity state was already saved, but
        // this replacement can then be lost on restore.
        transaction.commitAllowingStateLoss();
        DataCollectionUtil.getInstance(mContext,"WIFI_SC","1").dataCollection();
    }

}
