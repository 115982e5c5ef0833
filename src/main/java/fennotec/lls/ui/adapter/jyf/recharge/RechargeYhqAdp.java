/*
 * Lists vouchers, each row showing the voucher name, its end time followed by a fixed expiry
 * suffix, and a lock icon. The lock icon is hidden when the voucher state is E and shown for any
 * other state. Rows are recycled through a ViewHolde tag, and an ImageCacheManager built in the
 * constructor calls notifyDataSetChanged when its cache is ready.
 */
package fennotec.lls.ui.adapter.jyf.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.imagecache.ImageCacheManager;
import fennotec.lls.module.jyf.recharge.YhqDetailListEntity;

public class RechargeYhqAdp extends BaseAdapter {
	private Context context;
	private ArrayList<YhqDetailListEntity> list;
	private LayoutInflater mInflater;

	protected ImageCacheManager mCacheManager;

	public RechargeYhqAdp(Context context,
			ArrayList<YhqDetailListEntity> list) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.list = list;
		mCacheManager = new ImageCacheManager(context,
				new ImageCacheManager.OnImgCacheReady() {

					@Override
					public void cacheIsReady() {
						notifyDataSetChanged();
					}
				});
	}

	@Override
	public int getCount() {

		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolde viewhold = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_yhq, null);
			viewhold = new ViewHolde();
			viewhold.iv_yhq_suo = (ImageView) convertView
					.findViewById(R.id.iv_yhq_suo);
			viewhold.tv_yhq_name = (TextView) convertView
					.findViewById(R.id.tv_yhq_name);
			viewhold.tv_yhq_endtime = (TextView) convertView
					.findViewById(R.id.tv_yhq_endtime);
			convertView.setTag(viewhold);

		} else {
			viewhold = (ViewHolde) convertView.getTag();
		}
		viewhold.tv_yhq_name.setText(list.get(position)
				.getVoucher_name());
		// The suffix is appended to whatever getEndtime returns; a null end time shows as null
		// followed by the suffix.
		viewhold.tv_yhq_endtime.setText(list.get(position).getEndtime() + "过期");
		
		// getState must not be null here, since equals is called on it; visibility is set in both
		// branches so a recycled row never keeps the previous voucher's icon state.
		if (list.get(position).getState().equals("E")) {
			viewhold.iv_yhq_suo.setVisibility(View.INVISIBLE);
		} else {
			viewhold.iv_yhq_suo.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	public class ViewHolde {
		ImageView iv_yhq_suo;
		TextView tv_yhq_name;
		TextView tv_yhq_endtime;
	}
}
