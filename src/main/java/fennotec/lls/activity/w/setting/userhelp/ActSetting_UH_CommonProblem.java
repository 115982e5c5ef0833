/*
 * Shows a list of frequently asked questions, fetched from the server, in an expandable list.
 * onCreate builds the views and sets up the title bar, then calls loadFaqList, which shows a
 * loading dialog and issues a GET to /faq/list. On success code 90001 the response JSON is parsed
 * into a CommonProblemModel and wrapped in FaqAdapter. The adapter presents each FAQ entry as a
 * group row holding its title, with a single child row holding its content. The holder classes
 * cache row widgets so that recycled rows skip repeated view lookups.
 */
package fennotec.lls.activity.w.setting.userhelp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.TitleActivity;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.model.w.setting.CommonProblemModel;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.LoadingDialog;

/**
 * 帮助页面
 */
public class ActSetting_UH_CommonProblem extends TitleActivity implements
		View.OnClickListener {
	ExpandableListView faqListView;
	FaqAdapter faqAdapter=null;
	CommonProblemModel faqModel=null;
	private LoadingDialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must come first because it sets the content view and creates loadingDialog,
		// which loadFaqList shows straight away.
		initViews();
		initTopBar();
		// Configures the inherited titleText and backButton after initTopBar has run.
		initTitleBar();
		loadFaqList();
	}

	private void initTitleBar() {
		titleText.setText(this.getResources().getString(R.string.cjwt));
		backButton.setVisibility(View.VISIBLE);
		backButton.setText(this.getResources().getString(R.string.fh));
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void loadFaqList() {
		loadingDialog.show();
		String Suffix = "/faq/list";
		loadingDialog.show();
		ApiClient.get(Suffix,
		new ResponseCallback() {

			@Override
			public void onSuccess(int code, String result) {
				// process the data get from service,then show the
				// message
				if (code == 90001) {
					// Only code 90001 fills the list. Any other success code leaves the list
					// without an adapter, so it stays empty, though the dialog is still dismissed
					// below.
					faqModel = JSON.parseObject(result,
							CommonProblemModel.class);
					faqAdapter = new FaqAdapter(
							getApplicationContext(),faqModel);
					faqListView.setAdapter(faqAdapter);
				} 
				loadingDialog.dismiss();

			}

			@Override
			public void onFailure(int status, String result) {
				// The failure text from the callback is shown to the user as it is, and the dialog
				// is closed so the screen is not left covered.
				Toast.makeText(getApplicationContext(), result , Toast.LENGTH_LONG).show();
				loadingDialog.dismiss();
			}
		});
	}

	private void initViews() {
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.act_setting_commonproblem);
		loadingDialog = new LoadingDialog(this);
		faqListView = (ExpandableListView) findViewById(R.id.cp_el_);
		// Removes the default expand indicator because each group row draws its own arrow in
		// getGroupView.
		faqListView.setGroupIndicator(null);
	}

	/**
	 * Maps the model's FAQ list onto groups: one group per entry, and each group has exactly one
	 * child showing that entry's content.
	 */
	class FaqAdapter extends BaseExpandableListAdapter{
		CommonProblemModel model;
		private LayoutInflater inflater;
		public FaqAdapter(Context context,CommonProblemModel m) {
			inflater = LayoutInflater.from(context);
			model=m;
		}
		@Override
		public int getGroupCount() {
			return model.getFaq().size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Always one child, which holds the answer text of the group's entry.
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return 0;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			GroupViewHolder groupViewHolde;
			// A new row is inflated and its widgets are cached in a holder stored as the view tag.
			// A recycled row just reads the holder back.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_cp_group,
						null);
				groupViewHolde = new GroupViewHolder();
				groupViewHolde.numberText = (TextView) convertView
						.findViewById(R.id.lv_group_num);
				groupViewHolde.titleText = (TextView) convertView
						.findViewById(R.id.help_type_name);
				groupViewHolde.arrowImage = (ImageView) convertView
						.findViewById(R.id.help_type_img);
				convertView.setTag(groupViewHolde);
			} else {
				groupViewHolde = (GroupViewHolder) convertView.getTag();
			}
			groupViewHolde.titleText.setText(model.getFaq()
					.get(groupPosition).getTitle());
			// Numbers are one-based, so position 0 shows "1" and position 4 shows "5".
			groupViewHolde.numberText.setText((groupPosition + 1) + "");
			// The arrow image follows the expand state, and it is set on every call because a
			// recycled row may carry the other image.
			if (isExpanded) {
				groupViewHolde.arrowImage.setImageResource(R.drawable.botton_b);
			} else {
				groupViewHolde.arrowImage.setImageResource(R.drawable.botton_r);
			}
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ChildViewHolder childViewHolde;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_cp_child,
						null);
				childViewHolde = new ChildViewHolder();
				childViewHolde.contentText = (TextView) convertView
						.findViewById(R.id.tv_help_conten);
				convertView.setTag(childViewHolde);
			} else {
				childViewHolde = (ChildViewHolder) convertView.getTag();
			}
			// The child reads the same FAQ entry as its group, so childPosition is never needed.
			childViewHolde.contentText.setText(model.getFaq()
					.get(groupPosition).getContent());
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children are for display only and cannot be selected.
			return false;
		}
		
	}

	class GroupViewHolder {
		TextView numberText;
		TextView titleText;
		ImageView arrowImage;
	}

	class ChildViewHolder {

		TextView contentText;

	}

	@Override
	public void onClick(View v) {
	}
}
