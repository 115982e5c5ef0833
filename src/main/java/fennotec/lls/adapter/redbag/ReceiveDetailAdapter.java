package fennotec.lls.adapter.redbag;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.model.jyf.redbag.ReceiveDetailListEntity;
import fennotec.lls.imagecache.ImageCacheManager;

/**
 * Lists who received a red bag, showing number, time and gold count.
 */
public class ReceiveDetailAdapter extends BaseAdapter {
	private  Context mContext;
	private LayoutInflater  inflater;
	private ArrayList<ReceiveDetailListEntity> receiveRedbagDetailList = null;
	private ReceiveDetailListEntity receiveDetail = null;
	protected ImageCacheManager mCacheManager;
	public ReceiveDetailAdapter(Context context, ArrayList<ReceiveDetailListEntity> list) {
		this.inflater = LayoutInflater.from(context);
		this.mContext = context;
		this.receiveRedbagDetailList = list;
		// Refreshes the list when cached images are ready.
		mCacheManager = new ImageCacheManager(context, new ImageCacheManager.OnImgCacheReady() {
			
			@Override
			public void cacheIsReady() {
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getCount() {
		return receiveRedbagDetailList.size();
	}

	@Override
	public Object getItem(int position) {
		return receiveRedbagDetailList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		Log.e("msg", "size:"+receiveRedbagDetailList.size());
		// Reuses the recycled row and its tagged holder; only a new row is inflated and looked up.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.item_redbag_receivedetail, null);
			ViewHolde mHolde = new ViewHolde();
			mHolde.mReceiveName = (TextView) contentView.findViewById(R.id.tv_receiver_name);
			mHolde.mReceiveGoldnum = (TextView) contentView.findViewById(R.id.tv_receive_goldnum);
			mHolde.mReceiveDate = (TextView) contentView.findViewById(R.id.tv_receive_date);
			contentView.setTag(mHolde);
		}
		// Every row built here carries a ViewHolde tag, so the cast holds for recycled rows too.
		ViewHolde mHolde = (ViewHolde) contentView.getTag();
		receiveDetail = receiveRedbagDetailList.get(position);
		mHolde.mReceiveName.setText(receiveDetail.getAccNbr());
		mHolde.mReceiveDate.setText(receiveDetail.getReceivedTime());
		// Amount is shown with the unit "个", e.g. 20 becomes "20个".
		mHolde.mReceiveGoldnum.setText(receiveDetail.getGoldNum() + "个");
		return contentView;
		
	}
	private class ViewHolde{
		TextView mReceiveName,mReceiveGoldnum,mReceiveDate;		
	}
}
