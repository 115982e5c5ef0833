package fennotec.lls.ui.widget.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

/**
 * Contacts sorted by letter: name and number, the letter shown above the first row of each letter.
 */
public class SortGroupMemberAdapter extends BaseAdapter implements SectionIndexer {
	protected List<GroupMemberBean> list;
	protected Context mContext;

	public SortGroupMemberAdapter(Context mContext, List<GroupMemberBean> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 */
	public void updateListView(List<GroupMemberBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_redbag_contacts, arg2, false);
		}
		GroupMemberBean bean = list.get(position);
		TextView letter = (TextView) view.findViewById(R.id.tv_contacts_letter);
		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(getSectionForPosition(position))) {
			letter.setVisibility(View.VISIBLE);
			letter.setText(bean.getSortLetters());
		} else {
			letter.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.tv_contacts_name)).setText(bean.getName());
		((TextView) view.findViewById(R.id.tv_contacts_accnbr)).setText(bean.getAccnbr());
		view.findViewById(R.id.tv_contacts_get).setVisibility(View.GONE);
		view.findViewById(R.id.tv_contacts_send).setVisibility(View.GONE);
		bindInvite((TextView) view.findViewById(R.id.tv_contacts_invite), bean);
		return view;
	}

	protected void bindInvite(TextView invite, GroupMemberBean bean) {
		invite.setVisibility(View.GONE);
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		return list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置, -1 when none has it
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
