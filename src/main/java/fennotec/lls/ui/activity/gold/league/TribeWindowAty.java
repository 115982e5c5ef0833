package fennotec.lls.ui.activity.gold.league;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.base.V;
import fennotec.lls.bean.base.tribe.CheckUserCreditEntity;
import fennotec.lls.bean.base.tribe.SavePillageEntity;
import fennotec.lls.bean.base.tribe.TribeWindowEntity;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.adapter.tribe.TribeWindowAdatper;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

/**
 * 部落金币流向窗口: opened by GlMyLeagueAty when /lls/checkUserCredit answers reapState "Y", with
 * the answer as "creditEntity". Lists who gave the user gold (type "1", button 回赠: the user
 * donates back through /lls/saveDonate) and who took it (other types, button 反抢: the user takes
 * back through /lls/savePillage); the entry's typeId is the sendId of either request. After a
 * successful action the screen answers result code 100, on which GlMyLeagueAty reloads.
 */
public class TribeWindowAty extends BaseChildAty {

	private TextView tv_tribe_window_title;
	private ListView lv_tribe_window;
	private Button btn_tribe_window_close;

	private CheckUserCreditEntity creditEntity;
	private List<TribeWindowEntity> list;
	private TribeWindowAdatper adapter;

	private Handler mTokenHandler;
	private String pendingType;
	private String pendingTypeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AtyMgr.getAppManager().addActivity(this);
		setContentLayout(R.layout.aty_tribe_window);
	}

	@Override
	protected void findViewById() {
		tv_tribe_window_title = (TextView) V.f(this, R.id.tv_tribe_window_title);
		lv_tribe_window = (ListView) V.f(this, R.id.lv_tribe_window);
		btn_tribe_window_close = (Button) V.f(this, R.id.btn_tribe_window_close);
	}

	@Override
	protected void initListener() {
		btn_tribe_window_close.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		setActivityTitle("部落金币动态");
		creditEntity = (CheckUserCreditEntity) getIntent().getSerializableExtra("creditEntity");
		if (creditEntity != null) {
			list = creditEntity.getList();
			if (creditEntity.getObtainGoldNum() != null) {
				tv_tribe_window_title.setText("成功获得彩金 " + creditEntity.getObtainGoldNum());
			}
		}
		adapter = new TribeWindowAdatper(mContext, this, list);
		lv_tribe_window.setAdapter(adapter);
		mTokenHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 10001) {
					sendAction(pendingType, pendingTypeId);
				}
			}
		};
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.btn_tribe_window_close) {
			finish();
		}
	}

	/**
	 * The row button of an entry: 回赠 (type "1") or 反抢.
	 */
	public View.OnClickListener myOnClickListener(final String type, final String typeId) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendAction(type, typeId);
			}
		};
	}

	private void sendAction(final String type, final String typeId) {
		pendingType = type;
		pendingTypeId = typeId;
		String url = "1".equals(type) ? "/lls/saveDonate" : "/lls/savePillage";
		Map<String, String> map = new HashMap<>();
		map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
		map.put("sendId", typeId);

		showLoading();
		OkHttpTaskManager.addTask(url, map, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				SavePillageEntity entity = null;
				try {
					entity = GsonUtil.getInstance().buildGson().fromJson(result, SavePillageEntity.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (entity == null || entity.getResult() == null) {
					return;
				}
				if (entity.getResult().getCode() == 1) {
					// The entry is done: its button goes, and the league screen reloads on return.
					for (TribeWindowEntity windowEntity : list) {
						if (typeId != null && typeId.equals(windowEntity.getTypeId())) {
							windowEntity.setIsState("N");
						}
					}
					adapter.notifyDataSetChanged();
					setResult(100);
					toast("1".equals(type) ? "回赠成功" : "反抢成功");
				} else if (entity.getResult().getCode() == 90000) {
					LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
				} else {
					toast(entity.getResult().getMessage());
				}
			}

			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
				toast(result);
			}
		});
	}
}
