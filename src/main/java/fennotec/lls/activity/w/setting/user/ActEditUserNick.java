/*
 * Lets the user edit their nickname. onCreate loads the current user info from UserManager, fills
 * the input, wires the listeners and then creates the handler. Tapping the right title-bar button
 * validates the trimmed input into the nickName field. It then passes the updated user info,
 * request code 10003, this activity and the handler to ActEditUserInfo.saveUserInfo. The handler
 * runs the save again when it gets message 10001, which relies on validateNick having already set
 * nickName.
 */
package fennotec.lls.activity.w.setting.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.BaseActivity;
import fennotec.lls.bean.sociality.UserInfoEntity;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.ChannelUtil;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.UserManager;

public class ActEditUserNick extends BaseActivity {
    private EditText nickInput;
    private String nickName = null;
    private ImageView clearButton;
    private UserInfoEntity userInfo;
    private Handler handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_nick);
        // initViews reads this entity without a null check, so UserManager must return a non-null
        // entity here.
        userInfo = UserManager.getInstance(context).getUserInfoEntity();
        AppManager.getInstance().addActivity(this);
        initTopBar();
        initTitleBar();
        initViews();
        setListeners();
        // The handler is created last; it is only needed once a save has been started from
        // onClick.
        initHandler();
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // On 10001 the save runs again with the nickName from the last validation; 10000
                // is only logged. Returning false lets the Handler's own handleMessage run as
                // well.
                if (msg.what == 10001) {
                    Log.e("login", "登录成功");
                    saveNickName();
                } else if (msg.what == 10000) {
                    Log.e("login", "登录失败");
                }
                return false;
            }
        });
    }

    protected void initViews() {

        nickInput = (EditText) findViewById(R.id.et_user_nick);
        clearButton = (ImageView) findViewById(R.id.tv_remove_name);
        // Only a non-empty stored nickname is used; the placeholder nickname value becomes a hint
        // instead of editable text, so the user does not start from it.
        if (userInfo.getNickName() != null && userInfo.getNickName().length() > 0) {
            if (userInfo.getNickName().equals("完善信息得金币")) {
                nickInput.setHint("请输入昵称");
            } else {
                nickInput.setText(userInfo.getNickName());
            }

        }
    }

    protected void setListeners() {
        // rightButton, titleText and backButton come from BaseActivity; both clicks are routed to
        // onClick below.
        rightButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        nickInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means whitespace-only input hides the clear button; INVISIBLE keeps its
                // layout space, so the input does not shift.
                if (nickInput.getText().toString().trim().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initTitleBar() {
        titleText.setText("昵称");
        backButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("保存");
        backButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_top_right:
                // The tracking event is sent on every tap, even one later rejected as a fast click
                // or invalid nickname.
                EventTracker.create(context, "GRXX_NC_BC", "2").send();
                // Because of short-circuiting, a fast repeat tap skips validateNick, so it neither
                // shows the empty-nickname toast nor saves twice.
                if (ChannelUtil.isFastClick() == false && validateNick()) {
                    saveNickName();
                }

                break;
            case R.id.tv_remove_name:
                // Setting empty text fires the TextWatcher, which hides the clear button.
                nickInput.setText("");
                break;
        }
    }


    private void saveNickName() {
        //保存昵称
        ActEditUserInfo actEditUserInfo = new ActEditUserInfo();
        // The shared userInfo object is changed in place before it is handed to saveUserInfo.
        userInfo.setNickName(nickName);
        actEditUserInfo.saveUserInfo(userInfo, 10003, this, handler);
    }

    //验证昵称
    private boolean validateNick() {
        boolean flag = false;
        // Stores the trimmed text as a side effect for saveNickName; for example "  Tom " becomes
        // "Tom", while "   " becomes empty, shows the toast and returns false.
        nickName = nickInput.getText().toString().trim();
        if (nickName == null || nickName.length() <= 0) {
            showToast("亲，昵称不能为空");
        } else {
            flag = true;
        }

        return flag;
    }
}
