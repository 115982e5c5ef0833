package fennotec.lls.adapter.redbag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.redbag.RedbagReceiveEntity;
import fennotec.lls.imagecache.ImageCacheManager;
import fennotec.lls.module.utils.ImageUtil;
import fennotec.lls.activity.tony.redbag.ActRedbagMessages;

/**
 * Lists red bags sent by the user; every row uses the same logo and passes "send" to the activity
 * on click.
 */
public class SendAdapter extends  BaseAdapter{
	private Context mContext;
	private ArrayList<RedbagReceiveEntity> receiveEntityList = null;
	private RedbagReceiveEntity redbagReceiveEntity = null;
	private ActRedbagMessages actRedbagMsg = null;
	private LayoutInflater inflater;
	protected ImageCacheManager mCacheManager;
	public SendAdapter(Context context,
			ArrayList<RedbagReceiveEntity> receiveEntityList,
			ActRedbagMessages actRedbagMsg) {
		this.inflater = LayoutInflater.from(context);
		this.mContext = context;
		this.receiveEntityList = receiveEntityList;
		// Redraws the list when cached images are ready, though rows here show only the fixed
		// logo.
		mCacheManager = new ImageCacheManager(context,
			new ImageCacheManager.OnImgCacheReady() {
				
				@Override
				public void cacheIsReady() {
					notifyDataSetChanged();
				}
			});
		this.actRedbagMsg = actRedbagMsg;
	}

	@Override
	public int getCount() {
		return receiveEntityList.size();
	}

	@Override
	public RedbagReceiveEntity getItem(int position) {
		return receiveEntityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint({ "InflateParams", "ResourceAsColor" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// Inflates a fresh row each time, so the recycled view is never used.
		View rowView = inflater.inflate(R.layout.item_redbagmsg_send, null);
		holder.userImage = (ImageView) rowView
				.findViewById(R.id.iv_redbagmsg_send);
		holder.description = (TextView) rowView
				.findViewById(R.id.tv_redbagmsg_send_description);
		holder.time = (TextView) rowView.findViewById(R.id.tv_redbagmsg_send_time);
		holder.goldNum = (TextView) rowView
				.findViewById(R.id.tv_redbagmsg_send_goldnum);
		holder.ll_redbagmsg_send_list = (LinearLayout) rowView
				.findViewById(R.id.ll_redbagmsg_send_list);
		rowView.setTag(holder);
		
		RedbagReceiveEntity redbagReceiveEntity = getItem(position);
		holder.userImage.setImageBitmap(ImageUtil.getCircleBitmap(NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(),
				R.drawable.act_redbagsend_logo)));
		holder.description.setText(redbagReceiveEntity.getDescription());
		// Time is shown as received, without the formatting the receive list applies.
		holder.time.setText(redbagReceiveEntity.getTime());
		// Amount gets the suffix "金币", e.g. 50 becomes "50金币".
		holder.goldNum.setText(redbagReceiveEntity.getGoldNum()+"金币");
		holder.ll_redbagmsg_send_list.setOnClickListener(actRedbagMsg.createItemClickListener(
				redbagReceiveEntity, "send"));
		return rowView;
	}

	class ViewHolder {
		private ImageView userImage;
		private TextView description;
		private TextView time;
		private TextView goldNum;
		private LinearLayout ll_redbagmsg_send_list;
	}

}
