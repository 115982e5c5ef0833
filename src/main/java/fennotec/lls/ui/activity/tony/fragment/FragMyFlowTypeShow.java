/*
 * Lists this month's and last month's flow packages in two ListViews inside a ScrollView.
 * initModel runs from onActivityCreated and fills the lists from the MainflowlistEntity held in
 * AppCache. getModel requests the data from the server only when that cache is null. A successful
 * response fills the same views and saves the entity back to AppCache, so a later initModel can
 * use the cache instead. A token-expired reply triggers a re-login through mTokenHandler, whose
 * success message runs initModel again.
 */
package fennotec.lls.ui.activity.tony.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.flow.MainFlowDetailsEntity;
import fennotec.lls.bean.base.flow.MainflowlistEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.adapter.tony.MonthSideAdapter;
import fennotec.lls.ui.adapter.tony.SideAdapter;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

public class FragMyFlowTypeShow extends BaseFragment{

	private ScrollView sl_contacts;
	private ListView lv_side_flow_package,lv_Lastmonth_flow_package;
	private SideAdapter adapter;
	private MonthSideAdapter lastadapter;
	private String flowName;
	private ArrayList<MainFlowDetailsEntity> myMainFlowDetailsEntity,mLastFlowDetailsEntities;
	private MainflowlistEntity mainflowlistEntity;
	private LinearLayout side_main_ll,side_last_ll;

	/**
	 * Created anew in each initModel call, before any request is made, so it exists by the time
	 * the token-expired branch passes it to the login helper.
	 */
	private Handler mTokenHandler;
	private Context mContext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.aty_myflow_typeshow, null);
		lv_side_flow_package = (ListView) view.findViewById(R.id.lv_side_flow_package);
		lv_Lastmonth_flow_package = (ListView) view.findViewById(R.id.lv_Lastmonth_flow_package);
		sl_contacts = (ScrollView) view.findViewById(R.id.sl_contacts);
		side_last_ll = (LinearLayout) view.findViewById(R.id.side_last_ll);
		side_main_ll = (LinearLayout) view.findViewById(R.id.side_main_ll);

		DataCollectionUtil.getInstance(mContext,"LLCX_AZLCK","2").dataCollection();

		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initModel();
	}

	private void initModel() {
		showLoading(mContext);
		initTokenHandler();
		mainflowlistEntity = AppCache.getInstance(mContext).getMainflowlist();
		if (mainflowlistEntity != null) {
			flowName = mainflowlistEntity.getFlowName();
			sl_contacts.setVisibility(View.VISIBLE);
			// A cached entity with an empty current list leaves the scroll view visible without
			// touching either section. No request is made in that case, because getModel runs only
			// when the cached entity is null.
			if(mainflowlistEntity.getList()!=null&&mainflowlistEntity.getList().size()>0){
				myMainFlowDetailsEntity = mainflowlistEntity.getList();
				mLastFlowDetailsEntities = mainflowlistEntity.getLastMonthList();
				adapter = new SideAdapter(mContext, myMainFlowDetailsEntity, flowName);

				if(myMainFlowDetailsEntity!=null&&myMainFlowDetailsEntity.size()>0){
					side_main_ll.setVisibility(View.VISIBLE);
					lv_side_flow_package.setAdapter(adapter);
					setListViewHeight(lv_side_flow_package);
				}else {
					side_main_ll.setVisibility(View.GONE);
				}

				// The last-month section is shown only when its own list is non-empty; the
				// current-month section does not affect it.
				if (mLastFlowDetailsEntities!=null&&mLastFlowDetailsEntities.size()>0){
					lastadapter = new MonthSideAdapter(mContext, mLastFlowDetailsEntities, flowName);
					side_last_ll.setVisibility(View.VISIBLE);
					lv_Lastmonth_flow_package.setAdapter(lastadapter);
					setListViewHeight(lv_Lastmonth_flow_package);
				}else {
					side_last_ll.setVisibility(View.GONE);
				}

			}

		} else {
			sl_contacts.setVisibility(View.GONE);
		}
		if (mainflowlistEntity == null){
			getModel();
		}
		dismissLoading();
	}

	private void getModel(){

		String url = "/lls/newMainFlowList/{token}";
		// The login token is placed into the path in place of the {token} placeholder.
		url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
		showLoading(getActivity());
		OkHttpTaskManager.addTask(url, new TaskHandler() {

			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();

				MainflowlistEntity mainflowlistEntity = null;

				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					// A parse failure shows a toast and leaves the entity null, which falls
					// through to the final branch and hides the scroll view.
					mainflowlistEntity = gson.fromJson(result, MainflowlistEntity.class);
				}catch (Exception e){
					Toast.makeText(mContext, "数据解析出错了", Toast.LENGTH_SHORT).show();
				}

		        // Code 1 means success, code 90000 means the token has expired, and any other code
		        // hides the content and logs the raw result.
		        if (mainflowlistEntity!=null && mainflowlistEntity.getResult().getCode() == 1) {
					sl_contacts.setVisibility(View.VISIBLE);
					flowName = mainflowlistEntity.getFlowName();
					ArrayList<MainFlowDetailsEntity> mMainFlowDetailsEntity;
					// An empty current-month list returns early, so the last-month list is not
					// shown and the response is not cached.
					if(mainflowlistEntity.getList()==null||mainflowlistEntity.getList().size()<=0)return;

					mMainFlowDetailsEntity = mainflowlistEntity.getList();
					if(mMainFlowDetailsEntity!=null&&mMainFlowDetailsEntity.size()>0){
						side_main_ll.setVisibility(View.VISIBLE);
						adapter = new SideAdapter(mContext, mMainFlowDetailsEntity, flowName);
						lv_side_flow_package.setAdapter(adapter);
						setListViewHeight(lv_side_flow_package);
					}else {
						side_main_ll.setVisibility(View.GONE);
					}
					if(mainflowlistEntity.getList()==null||mainflowlistEntity.getList().size()<=0){
						return;
					}else {
						ArrayList<MainFlowDetailsEntity> mLastMainFlowDetailsEntity;
						mLastMainFlowDetailsEntity = mainflowlistEntity.getLastMonthList();
						if (mLastMainFlowDetailsEntity!=null&&mLastMainFlowDetailsEntity.size()>0){
							lastadapter = new MonthSideAdapter(mContext, mLastMainFlowDetailsEntity, flowName);
							side_last_ll.setVisibility(View.VISIBLE);
							lv_Lastmonth_flow_package.setAdapter(lastadapter);
							setListViewHeight(lv_Lastmonth_flow_package);
						}else {
							side_last_ll.setVisibility(View.GONE);
						}

						// The entity is cached only after a non-empty current list has been
						// displayed.
						AppCache.getInstance(mContext).saveMainflowlist(mainflowlistEntity);
					}

				}  else if (mainflowlistEntity!=null && mainflowlistEntity.getResult().getCode() == 90000) {
					// token expired: log in again, then reload via mTokenHandler
					LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
				} else {
					sl_contacts.setVisibility(View.GONE);
					LogUtils.e("msg", result);
				}

			}

			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
				LogUtils.e("msg", "fail: " + result);
			}
		});
	}
	/**
	 * The height is fixed to the full content height so the ListView shows every row inside the
	 * outer ScrollView instead of scrolling on its own. For example, three rows of 100px with a
	 * 2px divider give 300 + 2 × 2 = 304.
	 */
	public static void setListViewHeight(ListView listview) {
		ListAdapter adapter = listview.getAdapter();
		int totalHeight = 0;
		LogUtils.e("adapter.getCount()111", adapter.getCount()+"");
		if (adapter != null) {
			LogUtils.e("adapter.getCount()", adapter.getCount()+"");
			for (int i = 0; i < adapter.getCount(); i++) {
				View listItem = adapter.getView(i, null, listview);
				if (listItem != null) {
					// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural
					// height without any parent constraint.
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}
			}
			ViewGroup.LayoutParams params = listview.getLayoutParams();
			params.height = totalHeight
					+ (listview.getDividerHeight() * (listview.getCount() - 1));
			LogUtils.e("height", params.height + "");
			listview.setLayoutParams(params);
		}
	}

	private void initTokenHandler() {
		mTokenHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Message 10001 re-runs initModel, which reads AppCache and requests the data
				// again if the cache is still empty. Message 10000 only logs the failed login.
				if(msg.what == 10001){
					initModel();
				} else if (msg.what == 10000) {
					LogUtils.e("login","登录失败");
				}
				return false;
			}
		});
	}
}
