package fennotec.lls.ui.widget.contacts;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import fennotec.lls.ui.fgm.BaseFragment;

/**
 * Contacts who are not registered yet, sorted by letter, each row with an invite button whose
 * click goes to the fragment that shows the list.
 */
public class SortGroupMemberNoAdapter extends SortGroupMemberAdapter {
	private BaseFragment fragment;

	public SortGroupMemberNoAdapter(Context mContext, BaseFragment fragment, List<GroupMemberBean> list) {
		super(mContext, list);
		this.fragment = fragment;
	}

	@Override
	protected void bindInvite(TextView invite, GroupMemberBean bean) {
		invite.setVisibility(View.VISIBLE);
		invite.setTag(bean);
		invite.setOnClickListener(fragment);
	}
}
