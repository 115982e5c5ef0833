package fennotec.lls.ui.activity.tony.msg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.bean.base.MessageModel;
import fennotec.lls.bean.base.PersonalityResult;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.adapter.tony.msg.MyMsgAdapter;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;

/**
 * @Description: 我的消息：系统消息列表，可编辑、全选、删除，点击进入消息详情
 */
public class MyMsgAty extends BaseChildAty {

    /** 消息类型：我要享 **/
    private static final int ACTION_TYPE_INTRO = 10008;

    private ListView lv_mymsg;
    private TextView tv_mymsg_nodata;
    private LinearLayout ll_mymsg_edit;
    private TextView tv_mymsg_selectall;
    private TextView tv_mymsg_delete;
    private ArrayList<MessageModel> messages = new ArrayList<MessageModel>();
    private MyMsgAdapter msgAdapter;

    /** what=1 有选中的消息，what=2 没有 **/
    @SuppressLint("HandlerLeak")
    private Handler mSelectedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tv_mymsg_delete.setEnabled(msg.what == 1);
            tv_mymsg_delete.setTextColor(msg.what == 1 ? Color.RED : Color.GRAY);
        }
    };

    /** 系统消息列表返回 **/
    static class RetSysMsg implements Serializable {
        private static final long serialVersionUID = 1L;
        ArrayList<MessageModel> message;
        PersonalityResult result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentLayout(R.layout.aty_mymsg);
    }

    @Override
    protected void findViewById() {
        lv_mymsg = (ListView) findViewById(R.id.lv_mymsg);
        tv_mymsg_nodata = (TextView) findViewById(R.id.tv_mymsg_nodata);
        ll_mymsg_edit = (LinearLayout) findViewById(R.id.ll_mymsg_edit);
        tv_mymsg_selectall = (TextView) findViewById(R.id.tv_mymsg_selectall);
        tv_mymsg_delete = (TextView) findViewById(R.id.tv_mymsg_delete);
    }

    @Override
    protected void initListener() {
        tv_mymsg_selectall.setOnClickListener(this);
        tv_mymsg_delete.setOnClickListener(this);
        lv_mymsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!msgAdapter.getIdImgEdit()) {
                    openMessage(messages.get(position));
                }
            }
        });
    }

    @Override
    protected void initView() {
        setActivityTitle("我的消息");
        setRightRelativeLayoutShow(true);
        tv_baseRght.setText("编辑");
        msgAdapter = new MyMsgAdapter(mContext, messages, mSelectedHandler, this);
        lv_mymsg.setAdapter(msgAdapter);
        loadMessages();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_baseRght:
                setEditMode(!msgAdapter.getIdImgEdit());
                break;
            case R.id.tv_mymsg_selectall:
                msgAdapter.selectAll();
                break;
            case R.id.tv_mymsg_delete:
                deleteMessages();
                break;
            default:
                break;
        }
    }

    private void setEditMode(boolean edit) {
        msgAdapter.clearSelectedItems();
        MyMsgAdapter.deleteList.clear();
        msgAdapter.setmIdImgEdit(edit);
        tv_baseRght.setText(edit ? "取消" : "编辑");
        ll_mymsg_edit.setVisibility(edit ? View.VISIBLE : View.GONE);
        setTextColors(false);
    }

    /**
     * 全选文字颜色：全部选中时为蓝色
     */
    public void setTextColors(boolean allSelected) {
        tv_mymsg_selectall.setTextColor(allSelected ? getResources().getColor(R.color.base_blue) : Color.GRAY);
    }

    private String token() {
        return AppCache.getInstance(mContext).getLoginInfo().getToken();
    }

    /**
     * 查询系统消息
     */
    private void loadMessages() {
        String url = "/lls/querySysMessage/{iosAndroid}/{token}".replace("{iosAndroid}", "ANDROID");
        url = url.replace("{token}", token());
        showLoading();
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                RetSysMsg ret = null;
                try {
                    ret = GsonUtil.getInstance().buildGson().fromJson(result, RetSysMsg.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                messages.clear();
                if (ret != null && ret.result != null && ret.result.getCode() == 1 && ret.message != null) {
                    messages.addAll(ret.message);
                }
                showMessages();
            }

            @Override
            public void taskResultFail(int code, String error) {
                dismissLoading();
                showMessages();
            }
        });
    }

    private void showMessages() {
        msgAdapter.notifyDataSetChanged();
        boolean empty = messages.isEmpty();
        lv_mymsg.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        tv_mymsg_nodata.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * 删除选中的消息
     */
    private void deleteMessages() {
        final ArrayList<MessageModel> selected = new ArrayList<MessageModel>(MyMsgAdapter.deleteList);
        if (selected.isEmpty()) {
            toast("请选择要删除的消息");
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (MessageModel m : selected) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(m.getId());
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", ids.toString());
        map.put("token", token());
        showLoading();
        OkHttpTaskManager.addTask("/lls/newUpdateMsgD", map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                RetSysMsg ret = null;
                try {
                    ret = GsonUtil.getInstance().buildGson().fromJson(result, RetSysMsg.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ret != null && ret.result != null && ret.result.getCode() == 1) {
                    messages.removeAll(selected);
                    setEditMode(false);
                    showMessages();
                } else {
                    toast("删除失败");
                }
            }

            @Override
            public void taskResultFail(int code, String error) {
                dismissLoading();
                toast("删除失败");
            }
        });
    }

    /**
     * 标记已读，并按消息类型进入详情
     */
    private void openMessage(MessageModel model) {
        if (!"R".equals(model.getSendState())) {
            model.setSendState("R");
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", String.valueOf(model.getId()));
            map.put("token", token());
            OkHttpTaskManager.addTask("/lls/newUpdateMsgR", map, new TaskHandler() {
                @Override
                public void taskResultSuccess(int code, String result) {
                }

                @Override
                public void taskResultFail(int code, String error) {
                }
            });
            msgAdapter.notifyDataSetChanged();
        }
        if (model.getActionType() == ACTION_TYPE_INTRO) {
            Intent intent = new Intent(mContext, MyMsgIntroAty.class);
            intent.putExtra("scene", String.valueOf(model.getSceneCode()));
            intent.putExtra("messageId", model.getMessageId() != null ? model.getMessageId() : String.valueOf(model.getId()));
            startActivity(intent);
        }
    }
}
