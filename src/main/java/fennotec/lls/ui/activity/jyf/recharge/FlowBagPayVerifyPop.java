/*
 * Shows a full-width popup that confirms a flow red packet before it is sent. It reuses the shared
 * order-information layout and keeps only the red packet type row and the included flow row. The
 * values come from fbList, with index 0 as the type and index 1 as the flow amount. The send
 * button calls execSendFlowWallet on the hosting activity and then closes the popup.
 */
package fennotec.lls.ui.activity.jyf.recharge;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.module.utils.PDialog;
import fennotec.lls.ui.activity.flowbag.FBWalletAty;

public class FlowBagPayVerifyPop extends PopupWindow {

    private Button btn_pay;

    private ImageView     close_dialog;
    private LinearLayout  ll_code;
    private TextView      title_meg, text_one, text_two, text_three, text_four, text_five, tv_one_context, tv_two_context,
            tv_three_context, tv_foue_context, tv_five_context, tv_reminder;
    /**
     * Null until showLoading first runs; dismissLoading checks it before cancelling.
     */
    private PDialog       pDialog       = null;
    private View mMenuView;
    private Context mcontext;
    /**
     * Must be an FBWalletAty, because the send button casts it to that class.
     */
    private FragmentActivity activity;
    /**
     * Stored as passed and read only in setText, so the list needs at least two entries by the
     * time the constructor runs.
     */
    private List<String> fbList = null;

    public FlowBagPayVerifyPop(Context context, FragmentActivity activity,List<String> fbList){
        super(context);
        mcontext = context;
        this.activity = activity;
        this.fbList = fbList;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_order_information, null);
        // The views are looked up and filled on the inflated tree before setContentView; this
        // works because findViewById searches mMenuView directly, whether or not it is attached to
        // the popup.
        findView();
        setText();
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimAlpha);
        // ARGB black at alpha 0x99 (about 60% opaque), the same backdrop the purchase popup uses.
        ColorDrawable dw = new ColorDrawable(0x99000000);
        this.setBackgroundDrawable(dw);
    }

    private void findView(){
        title_meg = (TextView) mMenuView.findViewById(R.id.title_meg);

        ll_code = (LinearLayout) mMenuView.findViewById(R.id.ll_code);

        text_one = (TextView) mMenuView.findViewById(R.id.text_one);
        text_two = (TextView) mMenuView.findViewById(R.id.text_two);
        text_three = (TextView) mMenuView.findViewById(R.id.text_three);
        text_four = (TextView) mMenuView.findViewById(R.id.text_four);
        text_five = (TextView) mMenuView.findViewById(R.id.text_five);

        tv_one_context = (TextView) mMenuView.findViewById(R.id.tv_one_context);
        tv_two_context = (TextView) mMenuView.findViewById(R.id.tv_two_context);
        tv_three_context = (TextView) mMenuView.findViewById(R.id.tv_three_context);
        tv_foue_context = (TextView) mMenuView.findViewById(R.id.tv_four_context);
        tv_five_context = (TextView) mMenuView.findViewById(R.id.tv_five_context);

        close_dialog = (ImageView) mMenuView.findViewById(R.id.close_dialog);

        tv_reminder = (TextView) mMenuView.findViewById(R.id.tv_reminder);

        btn_pay = (Button) mMenuView.findViewById(R.id.btn_pay);
    }

    private void setText(){
        // Only row two (red packet type) and row three (included flow) stay visible; the code row
        // and rows one, four and five are hidden.
        ll_code.setVisibility(View.GONE);
        tv_reminder.setVisibility(View.VISIBLE);
        title_meg.setText("流量红包信息确认");
        text_two.setText("红包类型:");
        text_three.setText("包入流量:");
        btn_pay.setText("发给朋友");

        text_one.setVisibility(View.GONE);
        text_four.setVisibility(View.GONE);
        tv_foue_context.setVisibility(View.GONE);
        tv_one_context.setVisibility(View.GONE);
        text_five.setVisibility(View.GONE);
        tv_five_context.setVisibility(View.GONE);
        // A list with fewer than two entries throws IndexOutOfBoundsException here, and a null
        // list throws NullPointerException, both inside the constructor.
        tv_two_context.setText(fbList.get(0));
        tv_three_context.setText(fbList.get(1));

        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FBWalletAty)activity).execSendFlowWallet();
                dismiss();
            }
        });

    }

    public void showLoading() {
        // Exceptions are printed and swallowed, so a failure to show the spinner does not reach
        // the caller.
        try {
            if (pDialog == null) {
                pDialog = new PDialog(activity);
            }
            pDialog.createProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the spinner and also dismisses this popup; it returns true only when a PDialog
     * exists and cancelling does not throw.
     */
    public boolean dismissLoading() {
        try {
            if (pDialog != null) {
                pDialog.cancelLoadingProgressDialog();
                dismiss();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 拆分字符串
     */
    private void spinnerString(String spinStr) {
        int index;
        if (!TextUtils.isEmpty(spinStr)) {
            index = spinStr.indexOf("$");
        }
    }

    private Spanned colourString(String str) {
        Spanned spanned = null;
        try {
            System.out.println(" " + str.substring(0, str.indexOf("$")));
            System.out.println(" " + str.substring(str.indexOf("$") + 1, str.lastIndexOf("$")));
            System.out.println(" " + str.substring(str.lastIndexOf("$") + 1, str.length()));
            spanned = Html.fromHtml("<font color='#888888'>" + str.substring(0, str.indexOf("$")) + "</font>" +
                    "<font color='#444444'>" + str.substring(str.indexOf("$") + 1, str.lastIndexOf
                    ("$")) + "</font>" +
                    " <font color='#888888'>" + str.substring(str.lastIndexOf("$") + 1, str.length
                    ()) + "</font>");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanned;
    }
}
