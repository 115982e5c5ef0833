/*
 * Shows a share dialog with up to four entries taken from a list of SendFlowWalletEntity; each
 * slot shows the entry's icon, loaded through ImageLoader, and its name. The constructor stores
 * the list before inflating because initEvent reads it. initView binds the rows and the close icon
 * first. initEvent then attaches listeners, binds the image and text views, groups each kind into
 * index-aligned lists and fills them. Clicks go through the base handler and then to the caller's
 * listener.
 */
package fennotec.lls.util.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.bean.base.flowbag.SendFlowWalletEntity;

@NBSInstrumented
public class DialogShareTwo extends BaseTwoDialog {
	private onChooseSnsClickListener onChooseSnsClickListener;
	private LinearLayout ll_sharetwo_1,ll_sharetwo_2,ll_sharetwo_3,ll_sharetwo_4;
	private ImageView iv_sharetwo_1,iv_sharetwo_2,iv_sharetwo_3,iv_sharetwo_4,shareClose;
	private TextView  tv_sharetwo_1,tv_sharetwo_2,tv_sharetwo_3,tv_sharetwo_4;
    private List<LinearLayout> ll_sharetwo_list=null;
    private List<ImageView> iv_sharetwo_list =null;
    private List<TextView> tv_sharetwo_list =null;
	private List<SendFlowWalletEntity>shareList=null;
	public DialogShareTwo(Context context,List<SendFlowWalletEntity> shareList) {
		super(context);
		this.shareList=shareList;
		setDialogContentView(R.layout.dialog_share_two);
		initView();
		initEvent();
	}

	private void initEvent() {

		ll_sharetwo_1.setOnClickListener(this);
		ll_sharetwo_2.setOnClickListener(this);
		ll_sharetwo_3.setOnClickListener(this);
		ll_sharetwo_4.setOnClickListener(this);
		shareClose.setOnClickListener(this);

		iv_sharetwo_1=(ImageView) findViewById(R.id.iv_sharetwo_1);
		iv_sharetwo_2=(ImageView) findViewById(R.id.iv_sharetwo_2);
		iv_sharetwo_3=(ImageView) findViewById(R.id.iv_sharetwo_3);
		iv_sharetwo_4=(ImageView) findViewById(R.id.iv_sharetwo_4);
		tv_sharetwo_1=(TextView) findViewById(R.id.tv_sharetwo_1);
		tv_sharetwo_2=(TextView) findViewById(R.id.tv_sharetwo_2);
		tv_sharetwo_3=(TextView) findViewById(R.id.tv_sharetwo_3);
		tv_sharetwo_4=(TextView) findViewById(R.id.tv_sharetwo_4);
		// The three lists share index order, so slot i uses the row, icon and label numbered i+1.
		iv_sharetwo_list=new ArrayList<ImageView>();
		iv_sharetwo_list.add(iv_sharetwo_1);
		iv_sharetwo_list.add(iv_sharetwo_2);
		iv_sharetwo_list.add(iv_sharetwo_3);
		iv_sharetwo_list.add(iv_sharetwo_4);
		tv_sharetwo_list =new ArrayList<TextView>();
		tv_sharetwo_list.add(tv_sharetwo_1);
		tv_sharetwo_list.add(tv_sharetwo_2);
		tv_sharetwo_list.add(tv_sharetwo_3);
		tv_sharetwo_list.add(tv_sharetwo_4);
		ll_sharetwo_list=new ArrayList<LinearLayout>();
		ll_sharetwo_list.add(ll_sharetwo_1);
		ll_sharetwo_list.add(ll_sharetwo_2);
		ll_sharetwo_list.add(ll_sharetwo_3);
		ll_sharetwo_list.add(ll_sharetwo_4);
		if(shareList!=null){
			// Fills at most four slots. A list of six fills slots 0 to 3 and ignores the rest, a
			// list of two fills slots 0 and 1 and leaves the others untouched, and a null list
			// fills none.
			for(int i=0;i<shareList.size()&&i<=3;i++){
				ll_sharetwo_list.get(i).setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(shareList.get(i).getIcon(), iv_sharetwo_list.get(i));
				tv_sharetwo_list.get(i).setText(shareList.get(i).getName());
			}
		}


	}

	private void initView() {
		ll_sharetwo_1=(LinearLayout) findViewById(R.id.ll_sharetwo_1);
		ll_sharetwo_2=(LinearLayout) findViewById(R.id.ll_sharetwo_2);
		ll_sharetwo_3=(LinearLayout) findViewById(R.id.ll_sharetwo_3);
		ll_sharetwo_4=(LinearLayout) findViewById(R.id.ll_sharetwo_4);
		shareClose = (ImageView) findViewById(R.id.iv_sharetwo_close);
	}

	public void setChooseSnsClickListener(onChooseSnsClickListener listener) {
		this.onChooseSnsClickListener = listener;
	}

	@Override
	public void  onClick(View v){
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		// Called without a null check, so the listener must be set before any row or the close
		// icon is tapped.
		onChooseSnsClickListener.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}
	public interface onChooseSnsClickListener {
		void onClick(View v);
	}
}
