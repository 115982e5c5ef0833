/*
 * Drives a phone-bill recharge screen. The user enters or picks a phone number, chooses a preset
 * amount of 50, 100 or 200 or types one of up to five digits, chooses a payment method and may
 * pick a voucher; the recharge button then packs these into a RechargeOrderInformation shown in a
 * RechargeInformationPop. onCreateView runs findView, which binds views and listeners, before
 * initView fills in the number; onActivityCreated then starts the discount-config, voucher and
 * reminder requests. Shared fields carry state between clicks, text watchers, network callbacks
 * and onActivityResult: discount scales prices, selectYhq and sl_Position mark a chosen voucher,
 * and exchargeNum, rechargeWay and bankCode feed the order. Contacts, banks and vouchers are
 * picked in other activities started for result with request codes 100, 200 and 300.
 */
package fennotec.lls.ui.activity.jyf.recharge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import fennotec.lls.module.jyf.recharge.PayDiscountConfigEntity;
import fennotec.lls.module.jyf.recharge.RechargeOrderInformation;
import fennotec.lls.module.jyf.recharge.ReminderEntity;
import fennotec.lls.module.jyf.recharge.YhqDetailListEntity;
import fennotec.lls.activity.w.mybill.ActBar5Bank;
import fennotec.lls.module.jyf.recharge.YhqQueryReesultEntity;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.widget.DIYContactsAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

public class FragRechargeLeft extends BaseFragment implements View.OnClickListener {
    /**
     * A new popup is created on each recharge-button press that passes the amount check.
     */
    private RechargeInformationPop mPopupWindow;
    private EditText et_phonenum, et_rechargenum;
    String phonenum;
    private RadioButton radioButton_visa, radioButton_yzf, radioButton_wx, radioButton_zfb;
    private Button btn_integral_recharge;
    private TextView tv_basePrice1, tv_basePrice2, tv_basePrice3, tv_realityPrice1, tv_realityPrice2, tv_realityPrice3, tv_Reminder, recharge_yhq_num;
    private RelativeLayout rl_recharge1, rl_recharge2, rl_recharge3, rl_bottom, rl_showyhq, rl_friend;
    private ScrollView scrollView1;
    private Context mContext;
    /**
     * rechargeWay is the payment label written to the order. exchargeNum is the face amount as
     * text; the tiles or the typed amount set it, and packageInformation and FormatNum read it.
     */
    String rechargeWay = "支付宝", exchargeNum = "50";
    /**
     * True while the first tile (50) counts as chosen. LockClick sets it for that tile and the
     * amount watcher sets it on empty text; the other tiles and any typed amount clear it.
     */
    boolean select_flow1 = true;
    /**
     * Set only by the bank-list result (request 200). It stays null until a bank has been picked.
     */
    String bankName = null;
    /**
     * Payment code written to the order. The zfb and yzf buttons set fixed codes here, and a
     * picked bank sets its own.
     */
    String bankCode = "ALIPAY";
    /**
     * Last parsed voucher reply. It is kept so that returning from the voucher list without a pick
     * can rebuild the count label.
     */
    YhqQueryReesultEntity yhqQueryReesultEntity = null;
    private Handler mTokenHandler;
    /**
     * Bit set of requests waiting for a re-login: bit 1 is the voucher query and bit 2 the
     * discount config. mTokenHandler reads and clears it.
     */
    int flag = 0;
    /**
     * True only after a voucher is picked from the list. While true, prices show undiscounted and
     * the order carries the voucher and the full amount.
     */
    private Boolean selectYhq = false;
    /**
     * Stays 1 (no discount) until payDiscountConfig returns a value above 0. Until then setText()
     * and FormatNum() give the full amount.
     */
    private double discount = 1;// 使用充值折扣
    /**
     * Pattern text from the discount config. It is passed to the contact picker as the "regular"
     * extra, or "" while none has arrived.
     */
    private String regular;
    int YhqNum;
    private RadioGroup radioGroup1;
    private RadioGroup radioGroup2;
    /**
     * Voucher list from the last successful query. It is handed to the voucher list activity and
     * indexed by sl_Position in packageInformation.
     */
    ArrayList<YhqDetailListEntity> myYhqDetailListEntities;
    RechargeOrderInformation mInformation;
    int sl_Position = -1;//记住在列表中选择的位置

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment, so every order packed by packageInformation reuses and
        // overwrites this same object.
        mInformation = new RechargeOrderInformation();// 支付信息
    }

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_rechargeleft, null);
        mContext = getActivity();
        // findView must run first, because initView writes to et_phonenum and the first tile,
        // which findView looks up.
        findView();
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These start after the view exists because their callbacks write to views bound in
        // findView.
        getPayDiscountConfigData();// 获取充值
        getDataYHQ();// 获取优惠券信息
        getReminder();// 充值提醒语
    }

    public void onNewIntent(int errorCode, String msg) {
    }

    public void findView() {
        tv_Reminder = (TextView) view.findViewById(R.id.tv_Reminder);
        rl_bottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        scrollView1 = (ScrollView) view.findViewById(R.id.scrollView1);
        recharge_yhq_num = (TextView) view.findViewById(R.id.recharge_yhq_num);
        btn_integral_recharge = (Button) view
                .findViewById(R.id.btn_integral_recharge);
        et_rechargenum = (EditText) view.findViewById(R.id.et_rechargenum);// 金额
        // A number class without the signed flag keeps minus signs out, so a typed amount is
        // digits only.
        et_rechargenum.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_phonenum = (EditText) view.findViewById(R.id.et_phonenum);// 话费号码
        tv_basePrice1 = (TextView) view.findViewById(R.id.tv_basePrice1);
        tv_basePrice2 = (TextView) view.findViewById(R.id.tv_basePrice2);
        tv_basePrice3 = (TextView) view.findViewById(R.id.tv_basePrice3);

        tv_realityPrice1 = (TextView) view.findViewById(R.id.tv_realityPrice1);
        tv_realityPrice2 = (TextView) view.findViewById(R.id.tv_realityPrice2);
        tv_realityPrice3 = (TextView) view.findViewById(R.id.tv_realityPrice3);
        radioGroup1 = (RadioGroup) view.findViewById(R.id.radioGroup1);
        radioGroup2 = (RadioGroup) view.findViewById(R.id.radioGroup2);

        rl_friend = (RelativeLayout) view.findViewById(R.id.rl_friend);
        rl_recharge1 = (RelativeLayout) view.findViewById(R.id.rl_recharge1);
        rl_recharge2 = (RelativeLayout) view.findViewById(R.id.rl_recharge2);
        rl_recharge3 = (RelativeLayout) view.findViewById(R.id.rl_recharge3);
        rl_showyhq = (RelativeLayout) view.findViewById(R.id.rl_showyhq);

        radioButton_zfb = (RadioButton) view.findViewById(R.id.radioButton_zfb);
        radioButton_yzf = (RadioButton) view.findViewById(R.id.radioButton_yzf);
        radioButton_visa = (RadioButton) view.findViewById(R.id.radioButton_visa);
        radioButton_wx = (RadioButton) view.findViewById(R.id.radioButton_wx);

        // It stays disabled until a number is present and a payment button is checked.
        // phonenumWatcher, SetBtnrecharge and the bank result switch it on and off.
        btn_integral_recharge.setEnabled(false);// 本来充值按钮是禁用

        btn_integral_recharge.setOnClickListener(this);
        rl_friend.setOnClickListener(this);
        rl_recharge1.setOnClickListener(this);
        rl_recharge2.setOnClickListener(this);
        rl_recharge3.setOnClickListener(this);
        rl_showyhq.setOnClickListener(this);
        radioButton_visa.setOnClickListener(this);
        radioButton_wx.setOnClickListener(this);
        radioButton_yzf.setOnClickListener(this);
        radioButton_zfb.setOnClickListener(this);
        et_rechargenum.setOnClickListener(this);
        et_rechargenum.addTextChangedListener(watcher);
        et_phonenum.addTextChangedListener(phonenumWatcher);
        // Done or Send hides the keyboard and consumes the action. Any other action returns false,
        // so default handling runs.
        et_rechargenum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    @SuppressLint("NewApi")
    private void initView() {
        // A code 90000 reply triggers a re-login. When that re-login reports 10001, each request
        // marked in flag is repeated and the marks are cleared: bit 1 repeats the voucher query,
        // bit 2 the discount config. 10000 only logs.
        mTokenHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {// Handler处理消息的方法：
                if (msg.what == 10001) {
                    // 登录成功
                    if ((flag & 1) != 0) {//优惠券
                        getDataYHQ();
                    }
                    if ((flag & 2) != 0) {//充值配置信息
                        getPayDiscountConfigData();
                    }
                    flag = 0;
                } else if (msg.what == 10000) {
                    Log.e("login", "登录失败");
                }
                return false;
            }
        });
        // 有号码时的初始状态
        phonenum = AppCache.getInstance(mContext).getLoginInfo().getName();
        et_phonenum.setText(phonenum);
        // The first tile starts highlighted to match the defaults select_flow1 = true and
        // exchargeNum = "50".
        rl_recharge1.setBackgroundDrawable(getResources().getDrawable(
                R.mipmap.item_bg_blue));
        tv_basePrice1.setTextColor(Color.WHITE);
    }

    /**
     * 切换充值页面中充值金额边框与背景
     */
    @SuppressLint("NewApi")
    public void LockClick(int clickId) {
        // Each of the three blocks paints one tile: blue with white text when clickId matches,
        // gray otherwise. An id that matches none, such as et_rechargenum from the amount watcher,
        // grays all three and leaves select_flow1 false.
        if (clickId == R.id.rl_recharge1) {// 50
            // Clearing the typed amount makes the tile amount the one used at recharge time.
            et_rechargenum.setText("");
            select_flow1 = true;
            rl_recharge1.setBackgroundDrawable(getResources().getDrawable(
                    R.mipmap.item_bg_blue));
            tv_basePrice1.setTextColor(Color.WHITE);

        } else {
            select_flow1 = false;
            rl_recharge1.setBackgroundDrawable(getResources().getDrawable(
                    R.mipmap.item_bg_gray));
            tv_basePrice1.setTextColor(Color.parseColor("#888888"));

        }

        if (clickId == R.id.rl_recharge2) {// 100
            // setText("") runs the amount watcher, whose empty-text branch sets select_flow1 true
            // and paints the first tile blue. The following lines undo that, so select_flow1 must
            // be set after this call and tile one grayed again.
            et_rechargenum.setText("");
            select_flow1 = false;
            rl_recharge2.setBackgroundDrawable(getResources().getDrawable(
                    R.mipmap.item_bg_blue));
            tv_basePrice2.setTextColor(Color.WHITE);
            rl_recharge1.setBackgroundDrawable(getResources().getDrawable(
                    R.mipmap.item_bg_gray));
            tv_basePrice1.setTextColor(Color.parseColor("#888888"));

        } else {

            rl_recharge2.setBackgroundDrawable(getResources().getDrawable(
                    R.mipmap.item_bg_gray));
            tv_basePrice2.setTextColor(Color.parseColor("#888888"));
        }

        if (clickId == R.id.rl_recharge3) {// 200
            // As for the second tile: the cleared text re-highlights tile one through the watcher,
            // and the lines below reverse it.
            et_rechargenum.setText("");
            select_flow1 = false;
            rl_recharge3.setBackgroundDrawable(getResources().getDrawable(
                    R.mipmap.item_bg_blue));
            tv_basePrice3.setTextColor(Color.WHITE);
            rl_recharge1.setBackgroundDrawable(getResources().getDrawable(
                    R.mipmap.item_bg_gray));
            tv_basePrice1.setTextColor(Color.parseColor("#888888"));

        } else {
            rl_recharge3.setBackgroundDrawable(getResources().getDrawable(
                    R.mipmap.item_bg_gray));
            tv_basePrice3.setTextColor(Color.parseColor("#888888"));
        }
    }

    /**
     * Handles every click registered in findView. Payment buttons redraw prices, clear the other
     * radio group and refresh the recharge button, and the recharge button validates the amount
     * and opens the order popup.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the contact picker as request 100. The picked number comes back in
            // onActivityResult.
            case R.id.rl_friend: {

                // 数据收集
                DataCollectionUtil.getInstance(mContext, "WDHF_XZHY", "2")
                        .dataCollection();

                Intent intent = new Intent(mContext, DIYContactsAty.class);
                intent.putExtra("regular", TextUtils.isEmpty(regular) ? "" : regular);
                startActivityForResult(intent, 100);
            }
            break;
            // The tile handlers only set exchargeNum. At recharge time a typed amount replaces it,
            // and an empty field with select_flow1 true forces "50".
            case R.id.rl_recharge1: {
                LockClick(R.id.rl_recharge1);
                exchargeNum = "50";
                break;
            }
            case R.id.rl_recharge2: {
                LockClick(R.id.rl_recharge2);
                exchargeNum = "100";
                break;
            }
            case R.id.rl_recharge3: {
                LockClick(R.id.rl_recharge3);
                exchargeNum = "200";
                break;
            }

            // The list activity answers request 300 with the picked index in the "position" extra.
            case R.id.rl_showyhq: {// 显示优惠券列表
                // 数据收集
                DataCollectionUtil.getInstance(mContext, "WDHF_YHQ", "2")
                        .dataCollection();
                Intent intent = new Intent(mContext, ActRechargeYhq.class);
                intent.putExtra("yhq", myYhqDetailListEntities);
                startActivityForResult(intent, 300);
            }
            break;
            case R.id.radioButton_zfb: {// 支付宝
                // With a voucher picked, the labels show full amounts; otherwise setText shows
                // discounted ones.
                if (selectYhq) {// 支付宝使用优惠券不打折
                    setText2();
                } else {
                    setText();
                }
                // 数据收集
                DataCollectionUtil.getInstance(mContext, "WDHF_ZFB", "2")
                        .dataCollection();
                // Clearing the other group keeps only one payment button checked across
                // radioGroup1 and radioGroup2. The bank label is reset because no bank is chosen
                // now.
                radioGroup2.clearCheck();
                radioButton_visa.setText("银行卡");
                SetBtnrecharge();
                rechargeWay = "支付宝";
                bankCode = "ALIPAY";
                break;
            }
            case R.id.radioButton_wx: {// 微信
                // WeChat always shows undiscounted prices, matching packageInformation, which
                // never applies the discount for it.
                setText2();
                // 数据收集
                DataCollectionUtil.getInstance(mContext, "WDHF_WXZF", "2")
                        .dataCollection();
                radioGroup2.clearCheck();
                SetBtnrecharge();
                rechargeWay = "微信支付";
                break;
            }
            case R.id.radioButton_visa: {// 银行卡
                if (selectYhq) {// 银行卡使用优惠券不打折
                    setText2();
                } else {
                    setText();
                }
                // 数据收集
                DataCollectionUtil.getInstance(mContext, "WDHF_YHK", "2")
                        .dataCollection();
                // Clears the other group, as the zfb branch does, and then opens the bank list.
                radioGroup1.clearCheck();
                SetBtnrecharge();

                    // The bank picked in ActBar5Bank comes back as request 200. Its name
                    // replaces rechargeWay when the order is packed.
                    Intent intent = new Intent(mContext, ActBar5Bank.class);
                    startActivityForResult(intent, 200);
                break;
            }
            case R.id.radioButton_yzf: {// 翼支付
                if (selectYhq) {
                    setText2();
                } else {
                    setText();
                }
                // 数据收集
                DataCollectionUtil.getInstance(mContext, "WDHF_YZF", "2")
                        .dataCollection();
                radioGroup1.clearCheck();
                radioButton_visa.setText("银行卡");
                SetBtnrecharge();
                rechargeWay = "翼支付";
                bankCode = "EPAYACC";
                break;
            }

            case R.id.btn_integral_recharge: {
                // 数据收集
                DataCollectionUtil.getInstance(mContext, "WDHF_CZ", "2")
                        .dataCollection();

                // With an empty field, select_flow1 true forces 50. Otherwise exchargeNum keeps
                // the amount from the last tile click.
                if (TextUtils.isEmpty(et_rechargenum.getText().toString())) {// 用户不填写交费金额
                    if (select_flow1 == true) {// 选中的是第一个流量值
                        exchargeNum = "50";
                    }
                } else {// 用户填写了交费金额
                    exchargeNum = et_rechargenum.getText().toString();
                    // The field takes digits only and at most five of them, so parseInt sees at
                    // most 99999. For example, "00" passes the equals check but parses to 0, so a
                    // toast appears and no order is built.
                    if (exchargeNum.equals("0") || Integer.parseInt(exchargeNum) <= 0) {
                        Toast.makeText(mContext, "请输入大于0的整数", Toast.LENGTH_LONG)
                                .show();
                        return;
                    }
                }
                packageInformation();// 组装订单信息
                if (mInformation != null) {
                    // mInformation is set in onCreate, so this check always passes and the popup
                    // opens anchored at the bottom center of ll_main.
                    mPopupWindow = new RechargeInformationPop(mContext,
                            getActivity(), mInformation);
                    mPopupWindow.showAtLocation((View) view.findViewById(R.id.ll_main),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            }
        }
    }

    /**
     * Copies screen state into mInformation. For example, with amount "100", discount 0.98 and no
     * voucher, paynum is "98.00" when zfb is checked and "100" when wx is checked; with a voucher
     * picked it is "100", plus the voucher's price and id.
     */
    private void packageInformation() {
        mInformation.setPhonenum(et_phonenum.getText().toString().trim());
        mInformation.setRechargenum(exchargeNum);
        if (radioButton_visa.isChecked()) {//是否用银行卡
            rechargeWay = bankName;
        }
        mInformation.setPayway(rechargeWay);

        if (selectYhq) {
            // selectYhq only becomes true after the voucher result stored a non-negative
            // sl_Position, and getDataYHQ clears it before the list is replaced.
            mInformation.setYhqprice(myYhqDetailListEntities.get(sl_Position).getPrice()); // 优惠券面额
            mInformation.setPaynum("" + exchargeNum); // 使用优惠券不打折
            mInformation.setYhqid(myYhqDetailListEntities.get(sl_Position).getVoucheractId());
            mInformation.setUseYhq(true);// 使用优惠券
        } else {
            mInformation.setUseYhq(false);// 不使用优惠券
            mInformation.setYhqid("");
            mInformation.setYhqprice("");

            mInformation.setPaynum(radioButton_wx.isChecked() ? exchargeNum
                    : FormatNum(exchargeNum));// 微信不打折，其他乘以折扣
        }
        mInformation.setBankCode(bankCode);
    }

    /**
     * Loads the discount rate and contact pattern through OkHttpTaskManager. Code 90000 queues a
     * repeat after re-login, and any other code changes nothing.
     */
    private void getPayDiscountConfigData() {
        showLoading(mContext);
        String url = "/page/query/payDiscountConfig";
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String response) {
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    PayDiscountConfigEntity mConfigEntity = gson.fromJson(
                            response, PayDiscountConfigEntity.class);
                    if (mConfigEntity.getResult().getCode() == 1) {// 1代表成功

                        // The scroll area and bottom bar are made visible only on a successful
                        // config reply.
                        scrollView1.setVisibility(View.VISIBLE);
                        rl_bottom.setVisibility(View.VISIBLE);

                        // A discount of 0 or below is ignored, so the earlier value (initially 1,
                        // no discount) stays.
                        if (mConfigEntity.getDiscount() > 0) {
                            discount = mConfigEntity.getDiscount();
                            // setText redraws all three price labels with the new rate at once,
                            // whatever payment button or voucher is selected at that moment.
                            setText();
                        }
                        // Only a non-empty pattern replaces regular, so an empty one keeps any
                        // earlier value.
                        if (!mConfigEntity.getRegular().equals("")
                                && mConfigEntity.getRegular() != null) {
                            regular = mConfigEntity.getRegular();
                        }
                    } else if (mConfigEntity.getResult().getCode() == 90000) {
                        // Marks the config for repetition once mTokenHandler sees a successful
                        // login.
                        flag |= 2;
                        LoginOutTimeUtil.getInstance(mContext)
                                .login(mTokenHandler);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void taskResultFail(int status, String response) {
            }
        });
    }

    /**
     * 计算充值金额价格(已经折扣)
     */
    protected void setText() {
        // The product is a double joined to the text, so it is not rounded to two places as
        // FormatNum does. For example, discount 1 gives "需￥50.0", the same as setText2.
        tv_realityPrice1.setText("需￥" + (50 * discount));
        tv_realityPrice2.setText("需￥" + (100 * discount));
        tv_realityPrice3.setText("需￥" + (200 * discount));
    }

    /**
     * 显示未打折的应付金额
     */
    protected void setText2() {
        // These fixed texts equal what setText shows when discount is 1.
        tv_realityPrice1.setText("需￥50.0");
        tv_realityPrice2.setText("需￥100.0");
        tv_realityPrice3.setText("需￥200.0");
    }

    /**
     * 查询优惠券接口
     */
    private void getDataYHQ() {

        // A chosen voucher is dropped each time the query starts, since the list may differ for
        // the new number.
        selectYhq = false;
        showLoading(mContext);
        String url = "/page/query/newVoucher/{token}/{accNbr}";
        String phonenums = phonenum;

        // Only an 11-character phonenum is sent; anything else shows a toast and makes no request.
        // The field, not phonenum, holds what the user typed, so phonenum must first be set by
        // phonenumWatcher, the contact result or initView.
        if (phonenums == null || phonenums.length() != 11) {
            toast("请输入11位四川电信手机号码！");
            dismissLoading();
            return;
        } else {
            // Both path placeholders are filled by text replacement, with the token taken from the
            // cached login info.
            url = url.replace("{accNbr}", phonenums);
            url = url.replace("{token}", AppCache.getInstance(mContext)
                    .getLoginInfo().getToken());
        }
        OkHttpTaskManager.addTask(url, new TaskHandler() {

            @Override
            public void taskResultSuccess(int code, String result) {

                dismissLoading();
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    yhqQueryReesultEntity = gson.fromJson(result,
                            YhqQueryReesultEntity.class);

                    if (yhqQueryReesultEntity != null) {
                        // Code 1 with entries gives a red count label and makes the list row
                        // clickable. Code 1 without entries, or any code other than 90000, gives
                        // the gray "none" label and makes the row unclickable.
                        if (yhqQueryReesultEntity.getResult().getCode() == 1) {
                            if (yhqQueryReesultEntity.getList() != null
                                    && yhqQueryReesultEntity.getList().size() > 0) {
                                myYhqDetailListEntities = yhqQueryReesultEntity
                                        .getList();
                                YhqNum = myYhqDetailListEntities.size();// 用户的优惠券数量
                                recharge_yhq_num
                                        .setTextColor(Color.parseColor("#ee4433"));
                                recharge_yhq_num.setText(YhqNum + "张优惠券可用");
                                rl_showyhq.setClickable(true);
                            } else {
                                recharge_yhq_num.setTextColor(Color
                                        .parseColor("#888888"));
                                recharge_yhq_num.setText("无优惠券可用");
                                rl_showyhq.setClickable(false);
                            }
                        } else if (yhqQueryReesultEntity.getResult().getCode() == 90000) {
                            // Bit 1 makes mTokenHandler repeat this query after the re-login
                            // succeeds.
                            flag |= 1;
                            LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                        } else {
                            recharge_yhq_num.setTextColor(Color
                                    .parseColor("#888888"));
                            recharge_yhq_num.setText("无优惠券可用");
                            rl_showyhq.setClickable(false);
                        }
                    }
                } catch (Exception ex) {
                    // Parse errors, including a reply without a result object, end here with a
                    // toast and leave the label unchanged.
                    ex.printStackTrace();
                    toast("数据解析出错了");
                }
            }

            @Override
            public void taskResultFail(int status, String response) {
                toast(response);
                dismissLoading();
            }
        });
    }

    /**
     * Keeps the recharge button in step with the number field and starts a voucher query when the
     * number reaches 11 characters.
     */
    public TextWatcher phonenumWatcher = new TextWatcher() {
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // temp holds the field's text after the change and is read in afterTextChanged.
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = et_phonenum.getSelectionStart();
            selectionEnd = et_phonenum.getSelectionEnd();
            // An empty field disables the button. A non-empty one enables it only when a payment
            // button is checked, and otherwise leaves the button's state unchanged.
            if (temp.length() <= 0) {
                btn_integral_recharge.setEnabled(false);
                btn_integral_recharge.setBackgroundColor(Color
                        .parseColor("#dddddd"));
            } else {
                if (radioButton_visa.isChecked()
                        || radioButton_wx.isChecked()
                        || radioButton_yzf.isChecked()
                        || radioButton_zfb.isChecked()) {
                    btn_integral_recharge.setEnabled(true);
                    btn_integral_recharge.setBackgroundColor(Color
                            .parseColor("#00bbff"));
                }
                // Each time the length is exactly 11, the trimmed text becomes phonenum and
                // vouchers are queried again.
                if (temp.length() == 11) {

                    phonenum = et_phonenum.getText().toString().trim();

                    getDataYHQ();
                } else if (temp.length() > 11) {
                    // A 12th character is cut by deleting the one just before the cursor; for a
                    // digit typed at the end, cursor 12 gives delete(11, 12). setText then feeds
                    // the shortened text through this watcher again, so the 11-character result
                    // starts the voucher query.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_phonenum.setText(s);
                    et_phonenum.setSelection(tempSelection);
                }
            }
        }
    };

    /**
     * Amount field watcher. A typed amount takes over from the tiles, an empty field falls back to
     * the first tile, and input is held to five characters.
     */
    public TextWatcher watcher = new TextWatcher() {
        private CharSequence temp;
        private int Start;
        private int End;

        @SuppressLint("NewApi")
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
            String etnum = et_rechargenum.getText().toString().trim();
            // Empty text makes the first tile the chosen amount again, the same state initView
            // sets up.
            if (etnum.length() <= 0) {
                select_flow1 = true;
                rl_recharge1.setBackgroundDrawable(getResources().getDrawable(
                        R.mipmap.item_bg_blue));
                tv_basePrice1.setTextColor(Color.WHITE);
            } else {
                select_flow1 = false;
                // Text of up to five characters other than "99999" grays all three tiles, because
                // LockClick gets an id that matches none of them.
                if (!etnum.equals("99999") && etnum.length() <= 5) {
                    LockClick(R.id.et_rechargenum);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 充值金额输入框只能输入5个数字
            Start = et_rechargenum.getSelectionStart();
            End = et_rechargenum.getSelectionEnd();
            // Six or more characters delete the one before the cursor and reset the text and
            // cursor. For example, a sixth digit typed at the end gives delete(5, 6).
            if (temp.length() > 5) {
                s.delete(Start - 1, End);
                int tempSelection = Start;
                et_rechargenum.setText(s);
                et_rechargenum.setSelection(tempSelection);
            }
        }
    };

    private void getReminder() {
        // The flag is set to 1, so a re-login pending from a config query would repeat the voucher
        // query too.
        flag = 1;
        selectYhq = false;
        showLoading(mContext);
        // Fetches the reminder through HttpTaskManager, not OkHttpTaskManager, using a fixed
        // prefix and key.
        String url = "/lls/paradise/earncoin/";
        url = url + "HFSYWXTS";
        HttpTaskManager.addTask(url, new TaskHandler() {

            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    ReminderEntity reminderEntity = gson.fromJson(result, ReminderEntity.class);
                    // Only a code 1 reply with a gold entry changes tv_Reminder; other replies
                    // leave its text as it is.
                    if (reminderEntity.getResult().getCode() == 1) {
                        if (reminderEntity.getGold() != null) {
                            tv_Reminder.setText(reminderEntity.getGold().getConfigContent());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(mContext, "数据解析出错了", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                dismissLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A bank pick returns result code 200 with "bankname" and "bankcode" extras. Any other
        // result, such as backing out, unchecks every payment button and disables recharge.
        if (requestCode == 200) {// 银行卡list返回
            if (resultCode == 200) {
                bankName = data.getStringExtra("bankname");// 上个activity返回
                // ,onactivityresult
                // 响应事件
                radioButton_visa.setText(bankName);
                bankCode = data.getStringExtra("bankcode");
            } else {
                radioGroup1.clearCheck();
                radioGroup2.clearCheck();
                radioButton_visa.setText("银行卡");
                btn_integral_recharge.setEnabled(false);
                btn_integral_recharge.setBackgroundColor(Color
                        .parseColor("#dddddd"));
            }

        } else if (requestCode == 300) {// 优惠券列表list返回
            // Only a voucher picked from the list sets it; returning without one drops it.
            selectYhq = false;
            if (resultCode == 300) {

                // Defaults to -1 when the extra is absent.
                sl_Position = data.getIntExtra("position", -1);

                // A negative position picks no voucher and leaves the label and prices unchanged.
                if (sl_Position >= 0) {
                    selectYhq = true;// 使用优惠券
                    // The label shows the picked voucher's name instead of the count. setText2
                    // shows full prices because a voucher order pays the face amount.
                    recharge_yhq_num.setText(myYhqDetailListEntities
                            .get(sl_Position).getVoucher_name());// 优惠券名称
                    setText2();
                }
            } else {
                // Returning without a pick restores prices for the current payment button and
                // rebuilds the count label from the last reply. Nothing changes if no voucher
                // reply has been parsed yet.
                if (yhqQueryReesultEntity != null) {
                    if (radioButton_wx.isChecked()) {
                        setText2();
                    } else {
                        setText();
                    }
                    selectYhq = false;
                    if (yhqQueryReesultEntity.getList() != null
                            && yhqQueryReesultEntity.getList().size() > 0) {
                        myYhqDetailListEntities = yhqQueryReesultEntity
                                .getList();
                        YhqNum = myYhqDetailListEntities.size();// 用户的优惠券数量
                        recharge_yhq_num.setText(YhqNum + "张优惠券可用");
                    } else {
                        recharge_yhq_num.setText("无优惠券可用");
                    }
                }
            }

        } else if (requestCode == 100) {//界面返回，联系人列表
            if (resultCode == 100) {
                // A contact pick returns result 100 with a "phonenum" extra. setText runs
                // phonenumWatcher, which queries vouchers itself for an 11-character number,
                // before the getDataYHQ call below.
                phonenum = data.getStringExtra("phonenum");// 上个activity返回
                et_phonenum.setText(phonenum);
                getDataYHQ();
            }
        }
    }

    private String FormatNum(String rechargeAmount) {// 折扣乘以面值
        // Multiplies the amount by discount and formats it with at least one integer digit and
        // exactly two decimals. For example, "50" with discount 0.98 gives "49.00", and with
        // discount 1 gives "50.00".
        DecimalFormat fnum = new DecimalFormat("##0.00");
        Double n = Double.parseDouble(rechargeAmount) * discount;
        String sizeTemp = fnum.format(n);
        return sizeTemp;
    }

    private void SetBtnrecharge() {
        // Runs after a payment button is picked. The button is usable whenever the number field
        // has any text; unlike getDataYHQ, the length is not checked.
        if (et_phonenum.getText().length() > 0) {
            btn_integral_recharge.setEnabled(true);
            btn_integral_recharge.setBackgroundColor(Color.parseColor("#00bbff"));
        } else {
            btn_integral_recharge.setEnabled(false);
            btn_integral_recharge.setBackgroundColor(Color.parseColor("#dddddd"));
        }
    }

}
