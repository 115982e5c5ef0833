/*
 * Lists push messages stored locally through MsgDBHelper, adding read counts fetched from the
 * server for each batch. A short first view is shown, with a tappable footer when the store holds
 * more than three messages. Tapping that footer sets isShowAll, appends the remaining first-page
 * messages and switches to scroll-driven loading in batches that end on multiples of ten, with a
 * status footer. A long press opens a confirm dialog; deleting removes the message from the list
 * and the store, then backfills from the store up to three or ten items depending on isShowAll.
 * Each batch passes through queryMsgLookCount, and on success or failure the messages are still
 * appended, with counts only when the server returned a matching number of them.
 */
package fennotec.lls.ui.fgm.oneonefour;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.Iterator;
import java.util.List;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.other.PushBean;
import fennotec.lls.bean.selfservice.MsgLookCount;
import fennotec.lls.bean.selfservice.MsgLookCountEntity;
import fennotec.lls.db.MsgDBHelper;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.adp.MyMsgNewAdapter;
import fennotec.lls.ui.wgt.BaseDialogNew;
import fennotec.lls.util.SDKTools;

public class FragMyMsgNewLeft extends NewBaseFragment {

    private ListView lv_mymsg;
    private List<PushBean.ParamsBean> msgs;
    private TextView tv_mymsg_nodata;
    private MyMsgNewAdapter msgAdapter;
    private View msgFooterView;
    /**
     * False while only the short first view is shown; set by the footer tap, after which deletions
     * backfill toward ten instead of three.
     */
    private boolean isShowAll;
    /**
     * Guards loadMoreMsg so the many onScroll calls made at the bottom start only one batch at a
     * time.
     */
    private boolean isLoadingMore;
    /**
     * Called before the message is deleted once the user confirms the dialog.
     */
    private OnMsgDelete listener;
    // 底部
    private TextView tv_footerview;
    private View mFooterView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.aty_mymsg, container, false);
        }
        return mView;
    }

    /**
     * Shared instance created on first getInstance; resetFragment clears it so the next call
     * builds a new fragment.
     */
    public static FragMyMsgNewLeft fragMyMsgNewLeft;

    public static FragMyMsgNewLeft getInstance() {
        if (fragMyMsgNewLeft == null) {
            fragMyMsgNewLeft = new FragMyMsgNewLeft();
        }
        return fragMyMsgNewLeft;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Set before the superclass call so anything that runs inside it already has the activity
        // as context.
        mContext = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void findViewById() {
        lv_mymsg = (ListView) V.f(mView, R.id.lv_mymsg);//消息列表
        tv_mymsg_nodata = (TextView) V.f(mView, R.id.tv_mymsg_nodata);//无消息提示
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        initData();
    }

    @Override
    public void resetFragment() {
        fragMyMsgNewLeft = null;
    }

    private void initData() {
        // With no stored messages the no-data view is shown and no request is made.
        msgs = MsgDBHelper.getInstance().getMsgFirstPageBefore();

        if (msgs != null && msgs.size() != 0) {
            // The list and adapter appear only after the read-count request returns, whichever
            // callback runs.
            queryMsgLookCount(msgs, new OnQueryLookCountCallBack() {
                @Override
                public void onSuccess(List<MsgLookCountEntity> body) {
                    addLookCount2Msg(body, msgs);
                    initDataMsgListHandle();
                }

                @Override
                public void onFail() {
                    initDataMsgListHandle();
                }

                private void initDataMsgListHandle() {
                    lv_mymsg.setVisibility(View.VISIBLE);
                    msgAdapter = new MyMsgNewAdapter(mContext, msgs);
                    msgAdapter.setOnMsgLongClickListener(new MyMsgNewAdapter.OnMsgLongClickListener() {
                        @Override
                        public void onMsgLongClickListener(int position) {
                            // The position indexes msgs, and deletion goes by that message's id.
                            showDelDialog(msgs.get(position).getId());
                        }
                    });
                    lv_mymsg.setAdapter(msgAdapter);
                    // The "more" footer is added only when the store holds more than three
                    // messages.
                    if (MsgDBHelper.getInstance().getAllMsgCount() > 3) {
                        addFooterView();
                    }
                }
            });
        } else {
            setNoDataMsg();
        }
    }

    private void showDelDialog(final String deleteId) {
        // Cancel only closes the dialog; confirm notifies the listener, deletes, then dismisses.
        BaseDialogNew mBaseDialog = BaseDialogNew.getDialog(mContext, "温馨提示", "消息删除后不可恢复\n确定要删除所选消息么？", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消
                        dialog.cancel();
                    }
                }, "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 确定
                        if (listener != null) {
                            listener.onDelete();
                        }
                        // 删除
                        deleteSingleItems(deleteId);
                        dialog.dismiss();
                    }
                });
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

        WindowManager.LayoutParams p = mBaseDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Width is 90% of the display width, for example 1080 px gives 972 px.
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9

        mBaseDialog.getWindow().setAttributes(p);
        mBaseDialog.show();
    }

    private void deleteSingleItems(String deleteId) {
        // Only the first message with a matching id is removed from memory before the store entry
        // is deleted.
        Iterator<PushBean.ParamsBean> iterator = msgs.iterator();
        while (iterator.hasNext()) {
            PushBean.ParamsBean next = iterator.next();
            if (deleteId.equals(next.getId())) {
                iterator.remove();
                break;
            }
        }

        MsgDBHelper.getInstance().deleteMsg(deleteId);

        if (isShowAll) {
            // 全部加载，底部已经不存在了

            int length = msgs.size();
            msgAdapter.notifyDataSetChanged();

            // Refill up to ten: for example with 7 messages left, getMsgLimit receives 7 and 3.
            if (length < 10) {
                // 以10条为基数加载
                final List<PushBean.ParamsBean> list = MsgDBHelper.getInstance().getMsgLimit(length, 10 - length);

                // Nothing left to load, so the no-data view is shown if the list is now empty.
                if (list.size() != 0) {
                    queryMsgLookCount(list, new OnQueryLookCountCallBack() {
                        @Override
                        public void onSuccess(List<MsgLookCountEntity> body) {
                            // 加载条数
                            addLookCount2Msg(body, list);
                            msgs.addAll(list);
                            msgAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFail() {
                            // 加载条数
                            msgs.addAll(list);
                            msgAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // 下方已经没有可加载的消息了
                    checkDeleteAll();
                    msgAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // 只加载3条

            int length = msgs.size();

            // In the short view the shortfall is toward three: for example 2 left gives 2 and 1.
            final List<PushBean.ParamsBean> list = MsgDBHelper.getInstance().getMsgLimit(length, 3 - length);

            if (list.size() != 0) {
                queryMsgLookCount(list, new OnQueryLookCountCallBack() {
                    @Override
                    public void onSuccess(List<MsgLookCountEntity> body) {
                        addLookCount2Msg(body, list);
                        // 加载条数
                        msgs.addAll(list);
                        msgAdapter.notifyDataSetChanged();

                        // After the refill the "more" footer is rebuilt if the store still has
                        // over three messages, otherwise any existing one is removed.
                        if (MsgDBHelper.getInstance().getAllMsgCount() > 3) {
                            // 加载更多
                            addFooterView();
                        } else {
                            if (msgFooterView != null) {
                                lv_mymsg.removeFooterView(msgFooterView);
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        // 加载条数
                        msgs.addAll(list);
                        msgAdapter.notifyDataSetChanged();

                        if (MsgDBHelper.getInstance().getAllMsgCount() > 3) {
                            // 加载更多
                            addFooterView();
                        } else {
                            if (msgFooterView != null) {
                                lv_mymsg.removeFooterView(msgFooterView);
                            }
                        }
                    }
                });


            } else {
                // 下方已经没有可加载的消息了
                checkDeleteAll();
                msgAdapter.notifyDataSetChanged();
            }
        }
    }

    private void checkDeleteAll() {
        if (msgs.size() == 0) {
            setNoDataMsg();
        }
    }

    /**
     * Any previous footer is removed first, so at most one "more" footer is attached; it is added
     * as non-selectable, so the list does not treat it as an item.
     */
    private void addFooterView() {
        if (msgFooterView != null) {
            lv_mymsg.removeFooterView(msgFooterView);
        }
        msgFooterView = LayoutInflater.from(mContext).inflate(R.layout.footer_listview_msg,
                null);
        lv_mymsg.addFooterView(msgFooterView, null, false);//加尾部

        msgFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 更多
                CommonTasks.getInstance().uploadUserDataLog("VISIT_WDXX_GD", "1");
                // 将标示设为true
                isShowAll = true;

                // 取出剩余消息
                final List<PushBean.ParamsBean> remainMsg = MsgDBHelper.getInstance()
                        .getMsgFirstPageRemain();

                queryMsgLookCount(remainMsg, new OnQueryLookCountCallBack() {
                    @Override
                    public void onSuccess(List<MsgLookCountEntity> body) {
                        // 加载条数
                        addLookCount2Msg(body, remainMsg);

                        msgs.addAll(remainMsg);
                        // Both outcomes append the remaining messages, then swap to the
                        // scroll-loading footer.
                        clickMoreMsgHandle();
                    }

                    @Override
                    public void onFail() {
                        msgs.addAll(remainMsg);
                        clickMoreMsgHandle();
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * A separate cached footer whose text view shows the scroll-loading status; tv_footerview is
     * set here so setFooterTextView can update it.
     */
    private void addFooterView(ListView listView) {
        if (mFooterView == null) {
            mFooterView = getFooterView();
        }
        listView.addFooterView(mFooterView);
        tv_footerview = (TextView) V.f(mFooterView, R.id.tv_footerview);//尾部文字
    }

    private View getFooterView() {
        return getActivity().getLayoutInflater().inflate(R.layout.v_listview_nomore, null);
    }

    /**
     * 点击查看更多消息
     */
    private void clickMoreMsgHandle() {
        // Removes the "more" footer, adds the status footer and installs the scroll listener that
        // drives loadMoreMsg.
        lv_mymsg.removeFooterView(msgFooterView);
        msgAdapter.notifyDataSetChanged();
        // 滑动到底加载更多标识
        addFooterView(lv_mymsg);
        lv_mymsg.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                //判断ListVIew滑到获取不到字控件(就是滑倒了底部)
                if (absListView != null) {
                    // This holds on every scroll event while the last row is visible, so
                    // loadMoreMsg relies on isLoadingMore and the count check.
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        loadMoreMsg();
                    }
                }
            }
        });
    }

    /**
     * 滑动底部，加载更多
     */
    private void loadMoreMsg() {
        // 尚未全部加载时继续加载
        if (!isLoadingMore && msgs.size() != MsgDBHelper.getInstance().getAllMsgCount()) {
            // The count rounds the list up to the next multiple of ten: 13 loaded asks for 7 more
            // to reach 20, while exactly 20 asks for 10 more.
            final List<PushBean.ParamsBean> moreList = MsgDBHelper.getInstance()
                    .getMsgLimit(msgs.size(), 10 - msgs.size() % 10);
            // Set only when something was fetched, because queryMsgLookCount makes no request and
            // calls no callback for an empty list.
            isLoadingMore = moreList.size() != 0;

            queryMsgLookCount(moreList, new OnQueryLookCountCallBack() {
                @Override
                public void onSuccess(List<MsgLookCountEntity> body) {
                    isLoadingMore = false;
                    addLookCount2Msg(body, moreList);
                    msgs.addAll(moreList);
                    msgAdapter.notifyDataSetChanged();

                    // 已经加载的和总条数相等了，设置尾部
                    if (msgs.size() < MsgDBHelper.getInstance().getAllMsgCount()) {
                        // The footer text reflects whether the store still holds more than is
                        // loaded.
                        setFooterTextView("正在加载中...");
                    } else {
                        setFooterTextView("没有更多了...");
                    }
                }

                @Override
                public void onFail() {
                    isLoadingMore = false;
                    msgs.addAll(moreList);
                    msgAdapter.notifyDataSetChanged();

                    // 已经加载的和总条数相等了，设置尾部
                    if (msgs.size() < MsgDBHelper.getInstance().getAllMsgCount()) {
                        setFooterTextView("正在加载中...");
                    } else {
                        setFooterTextView("没有更多了...");
                    }
                }
            });
        }
    }

    /**
     * 加载更多，修改底部显示文字
     *
     * @param text 底部显示文字
     */
    private void setFooterTextView(String text) {
        if (tv_footerview != null) {
            tv_footerview.setText(text);
        }
    }

    /**
     * 条数与消息数一致时，将服务端返回的阅读次数依次写入消息
     *
     * @param serverCount 条数实体
     * @param msg         消息实体
     */
    private void addLookCount2Msg(List<MsgLookCountEntity> serverCount, List<PushBean.ParamsBean> msg) {
        // Counts are copied by index only when both lists have the same size; otherwise the
        // messages keep their current counts.
        if (serverCount.size() == msg.size()) {
            for (int i = 0; i < serverCount.size(); i++) {
                msg.get(i).setReadCount(serverCount.get(i).getPushCnt());
            }
        }
    }

    /**
     * 设置本地无数据显示样式
     */
    private void setNoDataMsg() {
        lv_mymsg.setVisibility(View.INVISIBLE);
        tv_mymsg_nodata.setVisibility(View.VISIBLE);
    }

    /**
     * 获取消息-查询消息已读次数
     *
     * @param msg 消息实体
     */
    private void queryMsgLookCount(List<PushBean.ParamsBean> msg, final OnQueryLookCountCallBack callBack) {
        // A null or empty list makes no request, shows no loading indicator and calls no callback.
        if (msg != null && msg.size() != 0) {
            showLoading(mContext);
            SelfServiceTasks.getInstance().queryMsgLookCount(msg).addTask(new TaskHandler() {
                @Override
                public void taskResultSuccess(int status, String result) {
                    dismissLoading();
                    MsgLookCount entity = SDKTools.parseJson(result, MsgLookCount.class);

                    if (entity != null && entity.getHead() != null) {
                        if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                            List<MsgLookCountEntity> body = entity.getBody();

                            // A successful response with an empty body is handled as a failure.
                            if (body.size() > 0) {
                                callBack.onSuccess(body);
                            } else {
                                callBack.onFail();
                            }
                        } else {
                            callBack.onFail();
                        }
                    }
                }

                @Override
                public void taskResultFail(int status, String result) {
                    dismissLoading();
                    callBack.onFail();
                }
            });
        }
    }

    /**
     * Lets each caller decide how to merge a batch once the read-count request finishes; both
     * outcomes are used to continue with the messages.
     */
    private interface OnQueryLookCountCallBack {
        /**
         * 接口调用成功
         *
         * @param body 阅读次数实体
         */
        void onSuccess(List<MsgLookCountEntity> body);

        /**
         * 接口调用失败
         */
        void onFail();
    }

    /**
     * The listener is notified when the user confirms a deletion.
     */
    public void setOnMsgDeleteListener(OnMsgDelete listener) {
        this.listener = listener;
    }

    public interface OnMsgDelete {
        void onDelete();
    }
}
