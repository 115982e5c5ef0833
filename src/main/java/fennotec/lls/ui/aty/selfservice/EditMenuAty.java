package fennotec.lls.ui.aty.selfservice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.dalvebex.handtrafficbible.R;
import com.fennotec.androidsdk.network.TaskHandler;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;

import fennotec.lls.AtyMgr;
import fennotec.lls.LLS;
import fennotec.lls.bean.base.BaseResult;
import fennotec.lls.bean.selfservicesec.MyMenuListBody;
import fennotec.lls.bean.selfservicesec.MyMenuListEntity;
import fennotec.lls.bean.selfservicesec.MyMenuListMoreMenuBean;
import fennotec.lls.bean.selfservicesec.MyMenuListUserMenuBean;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.adp.EditAppListAdp;
import fennotec.lls.ui.adp.EditMenuAdp;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.wgt.GridViewForScrollView;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;

/**
 * 编辑首页菜单: the home page's menus on top (a tap takes one off) and all menus by group below (a
 * tap puts a menu on or takes it off). "完成" saves the home menus (editMoreMenus), keeps them as the home
 * page's cached menu for it to show on return, and returns RESULT_OK. At least one menu must stay.
 */
public class EditMenuAty extends BaseChildAty {

    /** EditMenuAdp's icon states: 0 on the home page (minus icon), 1 not on it (plus icon). */
    private static final int STATUS_ON = 0;
    private static final int STATUS_OFF = 1;

    private GridViewForScrollView gv_editmenu_mine;
    private RecyclerView rv_editmenu_more;

    private final ArrayList<MyMenuListUserMenuBean> userMenu = new ArrayList<MyMenuListUserMenuBean>();
    private final ArrayList<MyMenuListMoreMenuBean> moreMenu = new ArrayList<MyMenuListMoreMenuBean>();
    private EditMenuAdp mineAdp;
    private EditAppListAdp moreAdp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_edit_menu);
    }

    @Override
    protected void findViewById() {
        gv_editmenu_mine = (GridViewForScrollView) findViewById(R.id.gv_editmenu_mine);
        rv_editmenu_more = (RecyclerView) findViewById(R.id.rv_editmenu_more);
    }

    @Override
    protected void initListener() {
        gv_editmenu_mine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                removeMenu(userMenu.get(position));
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.edit_menu_title);
        setRightRelativeLayoutShow(true);
        setRightTextViewVal(getString(R.string.edit_menu_save));
        rv_editmenu_more.setLayoutManager(new LinearLayoutManager(mContext));
        mineAdp = new EditMenuAdp(mContext, userMenu, true);
        gv_editmenu_mine.setAdapter(mineAdp);
        moreAdp = new EditAppListAdp(mContext, moreMenu, false);
        moreAdp.setOnIconChangeListener(new EditAppListAdp.OnIconChangeListener() {
            @Override
            public void onChange(int groupPosition, int itemPosition) {
                toggleMenu(moreMenu.get(groupPosition).getMenuList().get(itemPosition));
            }
        });
        rv_editmenu_more.setAdapter(moreAdp);
        myMenuList();
    }

    private void myMenuList() {
        showLoading();
        SelfServiceTasks.getInstance().myMenuList().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                MyMenuListEntity entity = SDKTools.parseJson(result, MyMenuListEntity.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                    showMenus(entity.getBody());
                } else {
                    toast(entity.getHead().getRespMsg());
                }
            }

            @Override
            public void taskResultFail(int code, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }

    private void showMenus(MyMenuListBody body) {
        userMenu.clear();
        moreMenu.clear();
        if (body.getUserMenu() != null) {
            userMenu.addAll(body.getUserMenu());
        }
        if (body.getMoreMenu() != null) {
            moreMenu.addAll(body.getMoreMenu());
        }
        refreshStatus();
    }

    /** Marks each menu of the groups as on or off the home page, by its code. */
    private void refreshStatus() {
        for (MyMenuListUserMenuBean bean : userMenu) {
            bean.setStatus(STATUS_ON);
        }
        for (MyMenuListMoreMenuBean group : moreMenu) {
            if (group.getMenuList() == null) {
                continue;
            }
            for (MyMenuListUserMenuBean bean : group.getMenuList()) {
                bean.setStatus(indexOf(bean) >= 0 ? STATUS_ON : STATUS_OFF);
            }
        }
        mineAdp.notifyDataSetChanged();
        moreAdp.notifyDataSetChanged();
    }

    private int indexOf(MyMenuListUserMenuBean bean) {
        for (int i = 0; i < userMenu.size(); i++) {
            String code = userMenu.get(i).getMenuCode();
            if (code != null && code.equals(bean.getMenuCode())) {
                return i;
            }
        }
        return -1;
    }

    private void toggleMenu(MyMenuListUserMenuBean bean) {
        if (indexOf(bean) >= 0) {
            removeMenu(bean);
        } else {
            userMenu.add(bean);
            refreshStatus();
        }
    }

    private void removeMenu(MyMenuListUserMenuBean bean) {
        if (userMenu.size() <= 1) {
            toast(R.string.edit_menu_keep_one);
            return;
        }
        int index = indexOf(bean);
        if (index >= 0) {
            userMenu.remove(index);
            refreshStatus();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_baseRght) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            saveHomeMenu();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        super.onClick(v);
    }

    private void saveHomeMenu() {
        showLoading();
        SelfServiceTasks.getInstance().saveHomeMenu(userMenu).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                BaseResult entity = SDKTools.parseJson(result, BaseResult.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                if (entity.getHead().getRespCode() == 0) {
                    // the home page reapplies the cached menu, now the saved one, when it resumes
                    MyMenuListEntity menus = SDKTools.parseJson(LLSCache.getInstance().getAppUserMenu(), MyMenuListEntity.class);
                    if (menus != null && menus.getBody() != null) {
                        menus.getBody().setUserMenu(userMenu);
                        LLSCache.getInstance().putAppUserMenu(SDKTools.parseObjectToJsonData(menus));
                    }
                    LLS.isUserMenuChanged = true;
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toast(entity.getHead().getRespMsg());
                }
            }

            @Override
            public void taskResultFail(int code, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }
}
