package fennotec.lls.adapter.redbag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import fennotec.lls.util.DateUtil;

/**
 * Lists received red bags; rows whose claim state is "1" or "2" get a click handler, other states
 * stay inert.
 */
public class ReceiveAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<RedbagReceiveEntity> receiveEntityList = null;
	private RedbagReceiveEntity redbagReceiveEntity = null;
	private ActRedbagMessages actRedbagMsg = null;
	private LayoutInflater inflater;
	protected ImageCacheManager mCacheManager;

	public ReceiveAdapter(Context context,
			ArrayList<RedbagReceiveEntity> receiveEntityList,
			ActRedbagMessages actRedbagMsg) {
		this.inflater = LayoutInflater.from(context);
		this.mContext = context;
		this.receiveEntityList = receiveEntityList;
		// Redraws the list once avatar images are cached so the rows show them.
		mCacheManager = new ImageCacheManager(context,
				new ImageCacheManager.OnImgCacheReady() {

					@Override
					public void cacheIsReady() {
						ReceiveAdapter.this.notifyDataSetChanged();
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
		View rowView = inflater.inflate(R.layout.item_redbagmsg_re, null);
		holder.userImage = (ImageView) rowView
				.findViewById(R.id.iv_redbagmsg_list);
		holder.description = (TextView) rowView
				.findViewById(R.id.redbag_msg_description);
		holder.name = (TextView) rowView.findViewById(R.id.redbag_msg_from);
		holder.time = (TextView) rowView.findViewById(R.id.redbag_msg_time);
		holder.goldNum = (TextView) rowView
				.findViewById(R.id.redbag_msg_goldnum);
		holder.goldreceive = (TextView) rowView
				.findViewById(R.id.tv_redbag_msg_goldreceive);
		holder.ll_redbagmsg_list = (LinearLayout) rowView
				.findViewById(R.id.ll_redbagmsg_list);

		RedbagReceiveEntity redbagReceiveEntity = getItem(position);
		// The cache lookup may not yet have the image; only a null or empty address falls back to
		// the default icon.
		if (redbagReceiveEntity.getHeadPic() != null
				&& !redbagReceiveEntity.getHeadPic().equals("")) {
			holder.userImage.setImageBitmap(ImageUtil.getCircleBitmap(mCacheManager
					.getImageCache(redbagReceiveEntity.getHeadPic(), true)));
		} else {
			holder.userImage.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(),
					R.drawable.icon));
		}
		holder.description.setText(redbagReceiveEntity.getDescription());
		holder.name.setText("来自：" + redbagReceiveEntity.getName());
		// Name and time are cut with an ellipsis at the end when too long.
		holder.name.setEllipsize(TextUtils.TruncateAt.END);
		holder.time.setText(DateUtil.formatDateToMin(redbagReceiveEntity
				.getTime()));
		holder.time.setEllipsize(TextUtils.TruncateAt.END);
		holder.goldNum.setText(redbagReceiveEntity.getGoldNum() + "金币");
		// State "1" marks an unclaimed bag: amount and action text turn red and the click passes
		// "1" to the activity.
		if (redbagReceiveEntity.getLqState().equals("1")) {
			holder.goldNum.setTextColor(mContext.getResources().getColor(
					R.color.red));
			holder.goldreceive.setText("立即领取");
			holder.goldreceive.setTextColor(mContext.getResources().getColor(
					R.color.red));
			holder.ll_redbagmsg_list
					.setOnClickListener(actRedbagMsg.createItemClickListener(
							redbagReceiveEntity, "1"));
		} else if (redbagReceiveEntity.getLqState().equals("2")) {
			holder.ll_redbagmsg_list
					.setOnClickListener(actRedbagMsg.createItemClickListener(
							redbagReceiveEntity, "2"));
		}
		return rowView;
	}

	class ViewHolder {
		private ImageView userImage;
		private TextView description;
		private TextView name;
		private TextView time;
		private TextView goldNum;
		private TextView goldreceive;
		private LinearLayout ll_redbagmsg_list;

	}
}
