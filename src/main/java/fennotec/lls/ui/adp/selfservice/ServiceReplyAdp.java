/*
 * Shows service feedback entries. Each row pairs a user's comment (avatar, name, time, text) with
 * the service reply (avatar, name, time, text) and an optional title. The comment and reply texts
 * are passed through ThreeDESUtil.decryptAndroidRequest before display. A "new" badge shows unless
 * the read status is "E", and the divider is hidden on the last row.
 */
package fennotec.lls.ui.adp.selfservice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.selfservice.ServiceReplyBean;
import fennotec.lls.ui.wgt.CircleImageView1;
import fennotec.lls.util.SDKTools;
import fennotec.lls.util.ThreeDESUtil;

public class ServiceReplyAdp extends BaseAdapter {
    private Context mContext;
    private List<ServiceReplyBean> responseList;

    public ServiceReplyAdp(Context context, List<ServiceReplyBean> responseList) {
        mContext = context;
        this.responseList = responseList;
    }

    @Override
    public int getCount() {
        return responseList.size();
    }

    @Override
    public Object getItem(int position) {
        return responseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused when possible, but child views are looked up with findViewById on every
        // bind because no holder is cached.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_service_reply, parent, false);
        }
        CircleImageView1 iv_comment_author_profile = convertView.findViewById(R.id.iv_comment_author_profile),
                iv_reply_author_profile = convertView.findViewById(R.id.iv_reply_author_profile);
        LinearLayout ll_comment_local_container = convertView.findViewById(R.id.ll_comment_local_container);
        TextView tv_comment_name = convertView.findViewById(R.id.tv_comment_name),
                tv_service_reply_new = convertView.findViewById(R.id.tv_service_reply_new),
                tv_comment_time = convertView.findViewById(R.id.tv_comment_time),
                tv_reply_name = convertView.findViewById(R.id.tv_reply_name),
                tv_reply_time = convertView.findViewById(R.id.tv_reply_time),
                tv_reply_title = convertView.findViewById(R.id.tv_reply_title);
        // The two message bodies are EditText widgets, filled with setText like the other fields.
        EditText tv_comment_content = convertView.findViewById(R.id.tv_comment_content),
                tv_service_reply_content = convertView.findViewById(R.id.tv_service_reply_content);
        View view_divider = convertView.findViewById(R.id.view_divider);

        ServiceReplyBean replyBean = responseList.get(position);
        SDKTools.showImagesToView(mContext, replyBean.getHeadImgUrl(), iv_comment_author_profile);
        tv_comment_name.setText(replyBean.getCommentName());
        tv_comment_time.setText(replyBean.getCommentTime());
        // The stored comment content goes through ThreeDESUtil.decryptAndroidRequest, and the
        // returned string is what the row shows. The reply content is handled the same way.
        tv_comment_content.setText(ThreeDESUtil.decryptAndroidRequest(replyBean.getCommentContent()));
        SDKTools.showImagesToView(mContext, replyBean.getLlsHeadImgUrl(), iv_reply_author_profile);
        tv_reply_name.setText(replyBean.getLlsContentName());
        tv_reply_time.setText(replyBean.getReplyTime());
        tv_service_reply_content.setText(ThreeDESUtil.decryptAndroidRequest(replyBean.getReplyContent()));
        // An empty or null title hides the whole title container. Otherwise the container is shown
        // and filled, which also undoes a hide left on a recycled row.
        if (TextUtils.isEmpty(replyBean.getTitle())) {
            ll_comment_local_container.setVisibility(View.GONE);
        } else {
            ll_comment_local_container.setVisibility(View.VISIBLE);
            tv_reply_title.setText(replyBean.getTitle());
        }
        // Any read status other than "E", including null, shows the "new" badge.
        if ("E".equals(replyBean.getReadStatus())) {
            tv_service_reply_new.setVisibility(View.GONE);
        } else {
            tv_service_reply_new.setVisibility(View.VISIBLE);
        }
        // Only the final row hides its divider. With 4 replies, position 3 hides it and positions
        // 0 to 2 show it.
        if (position == responseList.size() - 1) {
            view_divider.setVisibility(View.GONE);
        } else {
            view_divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
