/*
 * Shows up to four share targets from a list of SendFlowWalletEntity items, each as an icon and a
 * name in a fixed slot, plus a close icon, inside a BaseTwoDialog. initView looks up the slot rows
 * and close icon, then initEvent wires their clicks, groups icons, labels and rows into parallel
 * lists by index, and fills and shows one slot per entry. Every click goes to the base class first
 * and then to the listener set through setChooseSnsClickListener, which decides from the view what
 * to do.
 */
package fennotec.lls.ui.wgt.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.bean.base.flowbag.SendFlowWalletEntity;
import fennotec.lls.ui.wgt.BaseTwoDialog;
import fennotec.lls.util.SDKTools;

@NBSInstrumented
public class DialogShareTwo extends BaseTwoDialog {

    private LinearLayout ll_sharetwo_1, ll_sharetwo_2, ll_sharetwo_3, ll_sharetwo_4;
    private onChooseSnsClickListener onChooseSnsClickListener;
    /**
     * Parallel lists, where index i holds the row, icon and label of slot i.
     */
    private List<LinearLayout> ll_sharetwo_list = null;
    private List<ImageView> iv_sharetwo_list = null;
    private List<TextView> tv_sharetwo_list = null;
    /**
     * The caller's list, kept by reference; only its first four entries are shown.
     */
    private List<SendFlowWalletEntity> shareList;
    private ImageView iv_sharetwo_1,iv_sharetwo_2,iv_sharetwo_3,iv_sharetwo_4,shareClose;
    private TextView tv_sharetwo_1,tv_sharetwo_2,tv_sharetwo_3,tv_sharetwo_4;

    /**
     * setDialogContentView must run before initView, and initView before initEvent, which
     * registers listeners on the rows that initView finds.
     */
    public DialogShareTwo(Context context, List<SendFlowWalletEntity> list) {
        super(context);
        shareList = list;
        setDialogContentView(R.layout.dialog_share_two);
        initView();
        initEvent();
    }

    private void initEvent(){
        ll_sharetwo_1.setOnClickListener(this);
        ll_sharetwo_2.setOnClickListener(this);
        ll_sharetwo_3.setOnClickListener(this);
        ll_sharetwo_4.setOnClickListener(this);
        shareClose.setOnClickListener(this);
        iv_sharetwo_1 = (ImageView)findViewById(R.id.iv_sharetwo_1);
        iv_sharetwo_2 = (ImageView)findViewById(R.id.iv_sharetwo_2);
        iv_sharetwo_3 = (ImageView)findViewById(R.id.iv_sharetwo_3);
        iv_sharetwo_4 = (ImageView)findViewById(R.id.iv_sharetwo_4);
        tv_sharetwo_1 = (TextView)findViewById(R.id.tv_sharetwo_1);
        tv_sharetwo_2 = (TextView)findViewById(R.id.tv_sharetwo_2);
        tv_sharetwo_3 = (TextView)findViewById(R.id.tv_sharetwo_3);
        tv_sharetwo_4 = (TextView)findViewById(R.id.tv_sharetwo_4);
        iv_sharetwo_list = new ArrayList<ImageView>();
        iv_sharetwo_list.add(iv_sharetwo_1);iv_sharetwo_list.add(iv_sharetwo_2);iv_sharetwo_list.add(iv_sharetwo_3);iv_sharetwo_list.add(iv_sharetwo_4);
        tv_sharetwo_list = new ArrayList<TextView>();
        tv_sharetwo_list.add(tv_sharetwo_1);tv_sharetwo_list.add(tv_sharetwo_2);tv_sharetwo_list.add(tv_sharetwo_3);tv_sharetwo_list.add(tv_sharetwo_4);
        ll_sharetwo_list = new ArrayList<LinearLayout>();
        ll_sharetwo_list.add(ll_sharetwo_1);ll_sharetwo_list.add(ll_sharetwo_2);ll_sharetwo_list.add(ll_sharetwo_3);ll_sharetwo_list.add(ll_sharetwo_4);
        // A null list leaves every slot untouched, and entries past index 3 are skipped; for
        // example, six entries fill slots 0 to 3 and two fill slots 0 and 1.
        if(shareList!=null){
            for(int i = 0;i<shareList.size() && i<=3;i++){
                ll_sharetwo_list.get(i).setVisibility(View.VISIBLE);
                // Loading the icon is left to SDKTools, using the entry's icon value and the
                // slot's ImageView.
                SDKTools.showImagesToView(getContext(),shareList.get(i).getIcon(),iv_sharetwo_list.get(i));
                tv_sharetwo_list.get(i).setText(shareList.get(i).getName());
            }
        }
    }

    private void initView(){
        ll_sharetwo_1 = (LinearLayout)findViewById(R.id.ll_sharetwo_1);
        ll_sharetwo_2 = (LinearLayout)findViewById(R.id.ll_sharetwo_2);
        ll_sharetwo_3 = (LinearLayout)findViewById(R.id.ll_sharetwo_3);
        ll_sharetwo_4 = (LinearLayout)findViewById(R.id.ll_sharetwo_4);
        shareClose = (ImageView)findViewById((R.id.iv_sharetwo_close));
    }

    /**
     * Must be set before any slot or close click reaches onClick, which calls the listener without
     * a null check.
     */
    public void setChooseSnsClickListener(onChooseSnsClickListener onChooseSnsClickListener) {
        this.onChooseSnsClickListener = onChooseSnsClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The base class handles the click first; then the view is forwarded, and this includes
        // the close icon.
        super.onClick(v);
        onChooseSnsClickListener.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Callback that receives the clicked view, so callers tell slots apart by view id.
     */
    public interface onChooseSnsClickListener {
        void onClick(View v);
    }

}
