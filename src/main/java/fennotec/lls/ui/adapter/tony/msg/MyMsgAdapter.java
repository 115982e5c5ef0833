/*
 * Shows a list of messages with send time, content and an optional details link, and supports an
 * edit mode where rows are selected for deletion. Selection lives in three parallel lists: message
 * ids, the selected models in the static deleteList, and row positions, all updated together by
 * changeItemSelectState. In edit mode each row bind and each selection click posts what 1 to the
 * supplied Handler when something is selected and what 2 when nothing is. Row binds also tell the
 * owning activity whether every row is selected. setmIdImgEdit switches modes and redraws all
 * rows.
 */
package fennotec.lls.ui.adapter.tony.msg;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fennotec.lls.bean.base.MessageModel;
import fennotec.lls.util.LogUtils;
import fennotec.lls.ui.activity.tony.msg.MyMsgAty;

public class MyMsgAdapter extends BaseAdapter {
	private Context mContext;
	LayoutInflater inflater;
	private List<MessageModel> list;
	/**
	 * Holder of the row most recently bound; getView reassigns it on every call.
	 */
	ViewHolder holder = null;
	private Handler mSelectedHandler;
	/**
	 * Model of the most recently bound or clicked row, overwritten by getView and onClick.
	 */
	private MessageModel messageModel;

    /**
     * Click index given to every listener created in getView.
     */
    public final static int CLICK_INDEX_DETAILS = 1;

	/**
	 * True while edit mode is on; read through getIdImgEdit.
	 */
	private boolean mIdImgEdit;
	/**
	 * Static, so shared by all instances; each constructor replaces it with a new empty list.
	 */
	public static ArrayList<MessageModel> deleteList;// 要删除的item
	private MyMsgAty myMsgAty;

	private List<Integer> selectedPositions;// ids of the selected messages
	private List<Integer> listPositions;	// list positions of the selected rows

	public MyMsgAdapter(Context mContext, List<MessageModel> list,
			Handler mSelectedHandler, MyMsgAty myMsgAty) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
		this.list = list;
		this.mSelectedHandler = mSelectedHandler;
		this.myMsgAty = myMsgAty;
		selectedPositions = new ArrayList<>();
		deleteList = new ArrayList<>();
		listPositions = new ArrayList<>();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		Button ibtn_mymsg;
		TextView itv_mymsg_time;
		TextView itv_mymsg_content;
		TextView itv_mymsg_detail;
		RelativeLayout irl_mymsg_del;
		LinearLayout ill_mymsg_content;
	}

	/**
	 * Parses the leading yyyy-MM-dd of both strings, so a trailing time is ignored, and returns
	 * the absolute whole-day difference truncated by integer division; unparsable input throws
	 * ParseException.
	 */
	public static long DateCompare(String currentStr, String compareStr) throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date currentDate = sdf.parse(currentStr);
		Date compareDate = sdf.parse(compareStr);
		// The divisor is 86,400,000 milliseconds, one day.
		return Math.abs((currentDate.getTime() - compareDate.getTime()) / (1000 * 60 * 60 * 24));
	}

	private SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mymsg, null);
			holder = new ViewHolder();
			holder.itv_mymsg_time = (TextView) convertView.findViewById(R.id.itv_mymsg_time);
			holder.ill_mymsg_content = (LinearLayout) convertView.findViewById(R.id.ill_mymsg_content);
			holder.itv_mymsg_content = (TextView) convertView.findViewById(R.id.itv_mymsg_content);
			holder.itv_mymsg_detail = (TextView) convertView.findViewById(R.id.itv_mymsg_detail);
			holder.ibtn_mymsg = (Button) convertView.findViewById(R.id.ibtn_mymsg);
			convertView.setTag(holder);
			// Looked up after setTag, but the tag holds the same holder object, so it sees this
			// field too.
			holder.irl_mymsg_del = (RelativeLayout) convertView.findViewById(R.id.irl_mymsg_del);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		 messageModel = (MessageModel) getItem(position);

		holder.itv_mymsg_time.setText(messageModel.getSendTime());
		// Times longer than eleven characters have a time part after "yyyy-MM-dd ", which
		// substring(11) keeps; 0 days gets the today prefix, 1 day the yesterday prefix, and two
		// or more keep the full text set above.
		if (null!=messageModel.getSendTime() && messageModel.getSendTime().length() > 11) {
			long increment;
			try {
				increment = DateCompare(sfd.format(System.currentTimeMillis()), messageModel.getSendTime());
				if (increment < 1) {//	day = 0
					holder.itv_mymsg_time.setText("今天  "
							+ messageModel.getSendTime().substring(11));
				}else if (increment >= 1 && increment < 2) {
					holder.itv_mymsg_time.setText("昨天  "
							+ messageModel.getSendTime().substring(11));
				}
			} catch (Exception e) {
				e.printStackTrace();
				holder.itv_mymsg_time.setText(messageModel.getSendTime());
			}
		}else {
			holder.itv_mymsg_time.setText(messageModel.getSendTime());
		}

		// edit mode
		if (mIdImgEdit) {
			// Compares the counts of selected ids and rows to tell the activity whether everything
			// is selected.
			if (selectedPositions.size() == list.size()) {
				myMsgAty.setTextColors(true);
			}else {
				myMsgAty.setTextColors(false);
			}
			holder.irl_mymsg_del.setVisibility(View.VISIBLE);

			// Posts 1 when anything is selected and 2 when nothing is; this repeats for every row
			// bound.
			if (selectedPositions.size() != 0) {
                Message msg = new Message();
                msg.what = 1;
                mSelectedHandler.sendMessage(msg);
				// Shows the selected icon if this row's id is among the selected ids, otherwise
				// the unselected icon.
				for (int i = 0; i < selectedPositions.size(); i++) {
					if (selectedPositions.get(i) == list.get(position).getId()) {
						holder.ibtn_mymsg.setBackgroundDrawable(mContext
								.getResources().getDrawable(
										R.mipmap.btn_mymsg_y));
						break;
					} else {
						holder.ibtn_mymsg.setBackgroundDrawable(mContext
								.getResources().getDrawable(
										R.mipmap.btn_mymsg_n));
					}
				}
			} else {
				Message msg = new Message();
				msg.what = 2;
				mSelectedHandler.sendMessage(msg);
				holder.ibtn_mymsg.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.mipmap.btn_mymsg_n));

			}
		} else {
			// Outside edit mode the Handler gets 2 and the delete area is hidden.
			Message msg = new Message();
			msg.what = 2;
			mSelectedHandler.sendMessage(msg);

			holder.irl_mymsg_del.setVisibility(View.GONE);

		}

		holder.itv_mymsg_content.setText(messageModel.getContentText());

		// message types that have a details link
        if ((messageModel.getActionType() == 10008
                && (messageModel.getSceneSubclassType() == 20002
                    || messageModel.getSceneSubclassType() == 20003
                    || messageModel.getSceneSubclassType() == 20004
                    || messageModel.getSceneSubclassType() == 20006
                    || messageModel.getSceneSubclassType() == 20007
                    || messageModel.getSceneSubclassType() == 20008))
		    || messageModel.getActionType() == 10001
                || messageModel.getActionType() == 10002
                || messageModel.getActionType() == 10004
                || messageModel.getActionType() == 10005
                || messageModel.getActionType() == 10009
                || messageModel.getActionType() == 10011) {
			// Only the listed action types, and 10008 only with the listed subclass types, get a
			// visible details link.
			holder.itv_mymsg_detail.setVisibility(View.VISIBLE);
			holder.itv_mymsg_detail
                    .setOnClickListener(new MyDetailsClickListener(convertView, CLICK_INDEX_DETAILS, position));
		}else {
			holder.itv_mymsg_detail.setVisibility(View.GONE);
		}
		// getSendState must be non-null; a state of "R" grays the details link.
		if (messageModel.getSendState().equals("R")) {
			holder.itv_mymsg_detail.setTextColor(Color.GRAY);
		}
		// In edit mode the content, delete area and button each toggle the row's selection when
		// clicked.
		if (getIdImgEdit()) {
			holder.ill_mymsg_content.setOnClickListener(new MyDetailsClickListener(convertView, CLICK_INDEX_DETAILS, position));
			holder.irl_mymsg_del.setOnClickListener(new MyDetailsClickListener(convertView, CLICK_INDEX_DETAILS, position));
			holder.ibtn_mymsg.setOnClickListener(new MyDetailsClickListener(convertView, CLICK_INDEX_DETAILS, position));
		}
		return convertView;
	}

	@NBSInstrumented
	class MyDetailsClickListener implements View.OnClickListener {

		private int clickIndex;
		int position;

		View view;

		public MyDetailsClickListener(View v, int index, int position) {
			this.view = v;
			this.clickIndex = index;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The enter and exit calls bracket the click for the instrumentation engine.
			NBSEventTraceEngine.onClickEventEnter(v, this);
			// in edit mode a click toggles the row's selection
			if (getIdImgEdit()) {
				messageModel = list.get(position);
				changeItemSelectState(list.get(position).getId(), position);
				// Posts 2 once the last selection is removed, 1 otherwise.
				if (getSelectedPositions().size() == 0) {
					Message msg = new Message();
					msg.what = 2;
					mSelectedHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 1;
					mSelectedHandler.sendMessage(msg);
				}
			} else if (clickIndex == CLICK_INDEX_DETAILS) {
				// otherwise the details link opens the message, as a tap on its row does
				((AdapterView<?>) view.getParent()).performItemClick(view, position, getItemId(position));
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	}

	public boolean getIdImgEdit() {
		return mIdImgEdit;
	}

	/**
	 * Redraws every row so the edit-mode controls appear or disappear.
	 */
	public void setmIdImgEdit(boolean mIdImgEdit) {
		this.mIdImgEdit = mIdImgEdit;
		notifyDataSetChanged();
	}

	/**
	 * Clears only the id list; deleteList and listPositions keep their entries and no redraw is
	 * triggered.
	 */
	public void clearSelectedItems() {
		if (selectedPositions != null) {
			selectedPositions.clear();
		}
	}

	public void selectAll() {
		if (null != selectedPositions && null!= list && null!= deleteList) {
			if (selectedPositions.size() == list.size()) { // everything selected: deselect all
				myMsgAty.setTextColors(false);
				selectedPositions.clear();
				deleteList.clear();
				notifyDataSetChanged();
			}else {
				// Rebuilds the id list and deleteList from every row in list order; listPositions
				// is not changed here.
				myMsgAty.setTextColors(true);
				selectedPositions.clear();
				deleteList.clear();
				for (int i = 0; i < list.size(); i++) {
					selectedPositions.add(list.get(i).getId());
					deleteList.add(list.get(i));
				}
				notifyDataSetChanged();
			}
		}
	}

	public void changeItemSelectState(Integer id, int position) {
		// Boxed so that remove below removes this position by value; passing the int would remove
		// by index instead.
		Integer positions = position;
		// Toggles the row: a selected id and its model are removed, an unselected one added.
		if (selectedPositions.contains(id))
			{
				selectedPositions.remove(id);
				deleteList.remove(list.get(position));
			}
		else{
			selectedPositions.add(id);
			deleteList.add(list.get(position));
		}
		if(listPositions.contains(position)){
			listPositions.remove(positions);
		} else{
			listPositions.add(positions);
			LogUtils.e("msg", "加position: " + position);
		}
		// Redraws so icons and the Handler messages reflect the new selection.
		notifyDataSetChanged();
	}

	public List<Integer> getSelectedPositions() {
		return selectedPositions;
	}

	public List<Integer> getListPositions() {
		return listPositions;
	}
}
