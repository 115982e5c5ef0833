/*
 * Shows a full-screen dialog with a grid of price options, lets the user pick one, and reports the
 * picked item's goods id and price description through a callback. getDialog builds it in a fixed
 * order: title, then the list wrapped in a SingleChooseAdapter, then the two bottom buttons.
 * Tapping a grid cell only moves the adapter's selected index and redraws the grid; nothing is
 * reported until the positive button is pressed. The adapter starts with index 0 selected, so
 * confirming without a tap reports the first item. setChoose must run before the positive button
 * is pressed, because onClick reads from the adapter that setChoose creates.
 */
package fennotec.lls.ui.wgt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.goldgarden.PetsFromShopList;

@NBSInstrumented
public class SingleChooseDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private TextView titleView;
    private GridView dialog_choose;
    private Button mBtnButton1;
    private Button mBtnButton2;
    private LinearLayout mLayoutBottom;
    /**
     * Callback for the cancel button; it stays null unless setButton1 got both text and a
     * listener, and onClick then does nothing.
     */
    private DialogInterface.OnClickListener mOnClickListener1;
    /**
     * Receives the chosen item's goods id and description when the positive button is pressed.
     */
    private BuyPetClickListener mOnClickListener2;
    /**
     * Created by setChoose; onClick and the grid's item handler both read this field when a click
     * happens, not when they are set up.
     */
    private SingleChooseAdapter adapter;


    /**
     * The layout must be set before initViews looks up the views, and initViews must run before
     * initEvents, which uses the button fields. Outside touches cancel here by default; getDialog
     * turns that off.
     */
    public SingleChooseDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        mContext = context;
        setContentView(R.layout.dialog_single_choose);
        initViews();
        initEvents();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initEvents() {
        mBtnButton1.setOnClickListener(this);
        mBtnButton2.setOnClickListener(this);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.dialog_title_new);
        mLayoutBottom = (LinearLayout) findViewById(R.id.dialog_layout_bottom_new);
        mBtnButton1 = (Button) findViewById(R.id.btn_cancel_new);
        mBtnButton2 = (Button) findViewById(R.id.btn_positive_new);
        dialog_choose = (GridView) findViewById(R.id.dialog_choose);
    }

    /**
     * Holds the last dialog built by getDialog.
     */
    private static SingleChooseDialog mSingleChooseDialog;

    /**
     * A null text or listener for either button hides that button. Unlike the bare constructor,
     * this leaves touch-outside cancelling off, so the dialog closes through back or through code
     * in a button handler.
     */
    public static SingleChooseDialog getDialog(Context context, CharSequence titleName,
                                               List<PetsFromShopList.PetsPriceBean> lists, CharSequence nameBtn1, DialogInterface.OnClickListener listener1,
                                               CharSequence nameBtn2, BuyPetClickListener listener2) {
        // Each call creates a new dialog and overwrites the static reference.
        mSingleChooseDialog = new SingleChooseDialog(context);
        mSingleChooseDialog.setDialogTitle(titleName);
        mSingleChooseDialog.setChoose(lists);
        mSingleChooseDialog.setButton1(nameBtn1, listener1);
        mSingleChooseDialog.setButton2(nameBtn2, listener2);
        mSingleChooseDialog.setCancelable(true);
        mSingleChooseDialog.setCanceledOnTouchOutside(false);
        return mSingleChooseDialog;
    }



    public void setDialogTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Each call builds a new adapter over the given list, so the selection returns to index 0. The
     * item handler reads the adapter field at click time, so it works on the adapter from the
     * latest call.
     */
    public void setChoose(List<PetsFromShopList.PetsPriceBean> lists) {
        adapter = new SingleChooseAdapter(mContext, lists);
        dialog_choose.setAdapter(adapter);
        dialog_choose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // Only moves the highlight; the choice is read later by onClick for the positive
                // button.
                adapter.changeState(position);
                NBSActionInstrumentation.onItemClickExit();
            }
        });

    }



    /**
     * Shows the button with the given text only when both text and listener are non-null;
     * otherwise it hides the button and leaves the stored listener as it was. The bottom bar is
     * made visible here but is never hidden again by this method.
     */
    public void setButton1(CharSequence text, DialogInterface.OnClickListener listener) {
        if (text == null || listener == null) {
            mBtnButton1.setVisibility(View.GONE);
        } else {
            mLayoutBottom.setVisibility(View.VISIBLE);
            mBtnButton1.setVisibility(View.VISIBLE);
            mBtnButton1.setText(text);
            mOnClickListener1 = listener;
        }
    }

    /**
     * Same rule as setButton1, but for the positive button and its purchase callback.
     */
    public void setButton2(CharSequence text, SingleChooseDialog.BuyPetClickListener listener) {
        if (text == null || listener == null) {
            mBtnButton2.setVisibility(View.GONE);
        } else {
            mLayoutBottom.setVisibility(View.VISIBLE);
            mBtnButton2.setVisibility(View.VISIBLE);
            mBtnButton2.setText(text);
            mOnClickListener2 = listener;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dispatches on the view id, so ids other than the two bottom buttons fall through and
        // nothing happens.
        switch (v.getId()) {
            case R.id.btn_cancel_new:
                if (mOnClickListener1 != null) {
                    // Reports button index 0 and passes this dialog.
                    mOnClickListener1.onClick(this, 0);
                }
                break;
            case R.id.btn_positive_new:
               if(mOnClickListener2!=null && adapter.getCount() > 0){
                   // Reads the currently selected item; an empty list reports nothing, and if
                   // setChoose was never called the adapter is null.
                   String goodsId = adapter.getItem(adapter.getSelectPosition()).getGoodsId();
                   String  des = adapter.getItem(adapter.getSelectPosition()).getPriceDescription();
                   // Passes the dialog itself so the listener can dismiss it; this click does not
                   // dismiss the dialog on its own.
                   mOnClickListener2.buyInfo(SingleChooseDialog.this, goodsId,des);
               }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    //回调接口
    public interface BuyPetClickListener {
        /**
         * Gets the dialog, the selected item's goods id and its price description.
         */
        void buyInfo(DialogInterface dialog, String id,String desString);
    }



    /**
     * Keeps a single selected index and redraws the grid when it changes; getView picks the
     * colours from that index instead of keeping any checked state in the row views.
     */
    public static class SingleChooseAdapter extends BaseAdapter {

        private Context mContext;
        private List<PetsFromShopList.PetsPriceBean> mList;
        /**
         * changeState stores whatever position it is given; the starting value 0 preselects the
         * first item.
         */
        private int selectorPosition = 0; //选中的position,这里表示默认选中第几个，

        public SingleChooseAdapter(Context context, List<PetsFromShopList.PetsPriceBean> priceBeanList) {
            mContext = context;
            mList = priceBeanList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public PetsFromShopList.PetsPriceBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position.
            return mList != null ? position : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // convertView is ignored; each call inflates a fresh row view.
            view = View.inflate(mContext, R.layout.item_single_choose, null);

            TextView tv_choose_item = (TextView) view.findViewById(R.id.tv_choose_item);
            View view_choose_icon = view.findViewById(R.id.view_choose_icon);
            tv_choose_item.setText(mList.get(position).getPriceDescription());

            // The selected row gets the blue dot and red text; every other row gets the white dot
            // and black text.
            if (selectorPosition == position) {
                view_choose_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_blue_dot));
                tv_choose_item.setTextColor(Color.parseColor("#FF0000"));
            } else {
                view_choose_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_white_dot));
                tv_choose_item.setTextColor(Color.parseColor("#000000"));
            }

            return view;
        }

        /**
         * notifyDataSetChanged makes the grid call getView again for the visible rows, which moves
         * the highlight.
         */
        public void changeState(int pos) {
           selectorPosition = pos;
            notifyDataSetChanged();
        }

        /**
         * Read by the dialog's positive-button handler to pick which item to report.
         */
        public int getSelectPosition(){
            return selectorPosition;
        }

    }


}
