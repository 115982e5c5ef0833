package fennotec.lls.adapter.redbag;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.base.redbag.RedbagMainListEntity;
import fennotec.lls.imagecache.ImageCacheManager;
import fennotec.lls.module.utils.ImageUtil;
import fennotec.lls.activity.tony.redbag.ActRedbag;

/**
 * Lists red bag contacts with get and send buttons that route clicks back to the owning activity.
 */
public class RedbagListAdapter extends BaseAdapter {
	private Context mContext;
	private RedbagMainListEntity redbagMainListEntity;

	private String unknown = "<未知>";
	private List<RedbagMainListEntity> list;
	LayoutInflater inflater;
	protected ImageCacheManager mCacheManager;
	private ActRedbag actRedbag;
	private Bitmap bitmap;

	public RedbagListAdapter(Context context,
			List<RedbagMainListEntity> list, ActRedbag actRedbag) {
		this.mContext = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		// When cached images become ready, the whole list is redrawn so rows pick up the avatars.
		mCacheManager = new ImageCacheManager(context,
				new ImageCacheManager.OnImgCacheReady() {

					@Override
					public void cacheIsReady() {
						RedbagListAdapter.this.notifyDataSetChanged();
					}
				});
		this.actRedbag = actRedbag;
	}

	public int getCount() {
		// A null list counts as empty rather than failing.
		return null == list ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		convertView = inflater.inflate(R.layout.item_redbagmain_list, null);
		ViewHolder holder = new ViewHolder();
		holder.userImage = (ImageView) convertView
				.findViewById(R.id.redbagmain_list_iv);
		holder.txt_name = (TextView) convertView
				.findViewById(R.id.redbagmain_txt_name);
		holder.txt_accnbr = (TextView) convertView
				.findViewById(R.id.redbagmain_txt_accnbr);
		holder.txt_get = (TextView) convertView
				.findViewById(R.id.redbagmain_txt_get);
		holder.txt_send = (TextView) convertView
				.findViewById(R.id.redbagmain_txt_send);

		convertView.setTag(holder);

		// 添加数据及图片
		redbagMainListEntity = list.get(position);
		bitmap = mCacheManager.getImageCache(
				redbagMainListEntity.getHeadPic(), true);
		// Falls back to the default icon when no cached bitmap exists or the picture address is
		// empty.
		if (bitmap != null && !redbagMainListEntity.getHeadPic().equals("")) {
			holder.userImage.setImageBitmap(ImageUtil.getCircleBitmap(bitmap));
		} else {
			holder.userImage.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(
					mContext.getResources(), R.drawable.icon));
		}
		// 用户姓名
		String name;
		if (!TextUtils.isEmpty(redbagMainListEntity.getName())) {
			// Names longer than 8 characters are cut to their first 8; empty or null names show
			// the placeholder.
			if (redbagMainListEntity.getName().length() > 8) {
				name = redbagMainListEntity.getName().substring(0, 8);
			} else {
				name = redbagMainListEntity.getName();
			}
		} else {
			name = unknown;
		}
		holder.txt_name.setText(name);
		// 用户号码
		holder.txt_accnbr.setText(redbagMainListEntity.getAccNbr());
		// 1001 and 1002 tell the activity's listener whether get or send was pressed for this
		// entity.
		holder.txt_get.setOnClickListener(actRedbag.createButtonListener(
				redbagMainListEntity, 1001));
		holder.txt_send.setOnClickListener(actRedbag.createButtonListener(
				redbagMainListEntity, 1002));
		return convertView;
	}

	class ViewHolder {
		ImageView userImage;
		TextView txt_name;
		TextView txt_accnbr;
		TextView txt_get;
		TextView txt_send;
	}
}
