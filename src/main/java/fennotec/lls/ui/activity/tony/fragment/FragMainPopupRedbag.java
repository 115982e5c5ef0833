/*
 * Popup fragment announcing a received gold-coin red packet. onCreateView reads a count and a
 * serialized list from the fragment arguments and, when the list is non-empty, fills the view from
 * its first entry only: it loads the sender's avatar asynchronously and crops it to a circle. Both
 * buttons log a data-collection event. The claim button opens RedbagMessagesAty when the count is
 * at least one, and either button then finishes the host activity, except when a claim finds no
 * list and returns early.
 */
package fennotec.lls.ui.activity.tony.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.redbag.RedbagHomeEntity;
import fennotec.lls.module.utils.ImageUtil;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.activity.tony.redbag.RedbagMessagesAty;
import fennotec.lls.util.DataCollectionUtil;

/**
 * 首页金币红包弹出框
 */
public class FragMainPopupRedbag extends BaseFragment {

	/**
	 * Taken from the arguments and used only to gate navigation in onClick; it is never compared
	 * with the list's size.
	 */
	private int homeGoldSize = 0;
	private ArrayList<RedbagHomeEntity> homeGoldPackage = null;

	private ImageView iv_pop_3_headpic;

	private TextView tv_pop_3_from;

	private TextView tv_pop_3_num;

	private Button btn_pophome_3;
	private Button btn_pophome_close;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated with a null parent, so the container's layout params are not applied to the
		// root view.
		View view = inflater.inflate(R.layout.pop_home_redbag, null);
		iv_pop_3_headpic = (ImageView) view.findViewById(R.id.iv_pop_3_headpic);
		tv_pop_3_from = (TextView) view.findViewById(R.id.tv_pop_3_from);
		tv_pop_3_num = (TextView) view.findViewById(R.id.tv_pop_3_num);
		btn_pophome_3 = (Button) view.findViewById(R.id.btn_pophome_3);
		btn_pophome_close = (Button) view.findViewById(R.id.btn_pophome_close);
		btn_pophome_3.setOnClickListener(this);
		btn_pophome_close.setOnClickListener(this);

		// The fragment must be created with arguments; a missing int key yields 0, which later
		// blocks navigation to the messages screen.
		homeGoldSize = getArguments().getInt("homeGoldSize");
		homeGoldPackage = (ArrayList<RedbagHomeEntity>) getArguments()
				.getSerializable("homeGoldPackage");
		
		if (homeGoldPackage != null && homeGoldPackage.size() > 0) {
			// 获得头像，并且显示头像
			ImageLoader.getInstance().loadImage(homeGoldPackage.get(0).getHeadPic(),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap bitMap) {
							// A null bitmap leaves the image the layout already shows.
							if (bitMap != null) {
								iv_pop_3_headpic.setImageBitmap(ImageUtil.getCircleBitmap(bitMap));
							}
						}
					});

			// 显示谁送的红包
			tv_pop_3_from.setText(tv_pop_3_from.getText().toString()
					+ homeGoldPackage.get(0).getName());

			// 显示送了多少金币
			tv_pop_3_num.setText("恭喜！您获得" + homeGoldPackage.get(0).getGoldNum()
					+ "金币红包~");
		}

		return view;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_pophome_close:
			// 点击关闭
			DataCollectionUtil.getInstance(mContext, "SYTC_GB", "2")
					.dataCollection();
			break;
		case R.id.btn_pophome_3:
			// 点击领取
			DataCollectionUtil.getInstance(mContext, "SYTC_JBHB", "2")
					.dataCollection();
			// Returning here skips getActivity().finish(), so a claim tap with an empty list
			// leaves the popup open; the trace exit is called first because the method ends early.
			if (homeGoldPackage == null || homeGoldPackage.size() == 0) {
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			// Example: homeGoldSize 0 with a non-empty list skips navigation, but the activity is
			// still finished below.
			if (homeGoldSize >= 1) {
				startActivity(new Intent(mContext, RedbagMessagesAty.class));
			}
			break;
		}

		// Reached for the close case, the claim case, and any other id.
		getActivity().finish();
		NBSEventTraceEngine.onClickEventExit();
	}

}
