package fennotec.lls.activity.w.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.activity.jay.OnFinishListener;
import fennotec.lls.adapter.detail.FlowDetailAdapter;
import fennotec.lls.model.tony.homePage.MainflowlistEntity;
import fennotec.lls.util.UserManager;

/**
 * The home page's side view: this month's package traffic from the cached flow list. Its back
 * button tells the home page, through the OnFinishListener, to slide the side view back in.
 */
public class SideFragment extends Fragment {

	private OnFinishListener onFinishListener;

	public void setOnFinishListener(OnFinishListener onFinishListener) {
		this.onFinishListener = onFinishListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frag_home_side, container, false);
		TextView backView = (TextView) rootView.findViewById(R.id.tv_top_left);
		TextView titleView = (TextView) rootView.findViewById(R.id.tv_top_center);
		TextView emptyView = (TextView) rootView.findViewById(R.id.tv_side_empty);
		ListView packageListView = (ListView) rootView.findViewById(R.id.lv_side_flow_package);
		titleView.setText("套餐流量使用情况");
		MainflowlistEntity flowList = UserManager.getInstance(getActivity()).getMainFlowList();
		if (flowList != null && flowList.getList() != null && flowList.getList().size() > 0) {
			packageListView.setAdapter(new FlowDetailAdapter(getActivity(), flowList.getList()));
			emptyView.setVisibility(View.GONE);
		} else {
			packageListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onFinishListener != null) {
					onFinishListener.onFinish(true);
				}
			}
		});
		return rootView;
	}
}
