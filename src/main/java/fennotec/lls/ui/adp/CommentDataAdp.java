/*
 * Shows comments as expandable groups, with each comment's replies as its children. Each comment
 * row shows a head picture, name, like count, decrypted content and a like icon; reply rows show
 * the same minus the picture. Tapping a like icon sends a like request, then flips the icon and
 * the displayed count at once. It also records the like or unlike in LikesDBHelper under likedType
 * and toggles the model's liked flag. Comments and replies differ only in the id used, the COMMENT
 * or REPLY type sent, and the boolean passed to LikesDBHelper.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.selfservice.CommentListInfo;
import fennotec.lls.bean.selfservice.CommentReplyList;
import fennotec.lls.db.LikesDBHelper;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.SocialityTasks;
import fennotec.lls.ui.wgt.CircleImageView1;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.SDKTools;
import fennotec.lls.util.ThreeDESUtil;

public class CommentDataAdp extends BaseExpandableListAdapter {
    /**
     * Sent as the type argument of the like request to mark the id as a comment id; REPLY marks a
     * reply id.
     */
    private static final String COMMENT = "COMMENT";
    private static final String REPLY = "REPLY";
    private Context context;
    private List<CommentListInfo> commentData;
    /**
     * Taken from the constructor's tipsId and passed with every inserted like row, linking the
     * liked comment or reply to this item.
     */
    private String currentCommentBelongId;
    /**
     * Passed to each LikesDBHelper insert and delete to tell apart the kinds of liked content.
     */
    private String likedType;


    public CommentDataAdp(Context c, String tipsId, List<CommentListInfo> commentData, String commentType) {
        this.context = c;
        this.commentData = commentData;
        this.currentCommentBelongId = tipsId;
        this.likedType = commentType;
    }

    @Override
    public int getGroupCount() {
        return commentData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each comment's reply list must be non-null, or counting its children throws.
        return commentData.get(groupPosition).getReplyResponseList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentData.get(groupPosition).getReplyResponseList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored. Each listener below is
        // therefore attached to a view bound only to this group.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_publish, parent, false);

        CircleImageView1 iv_comment_profile = (CircleImageView1) view.findViewById(R.id.iv_comment_profile);
        TextView tv_comment_author_name = (TextView) view.findViewById(R.id.tv_comment_author_name);
        TextView tv_comment_like_count = (TextView) view.findViewById(R.id.tv_comment_like_count);
        ImageView iv_comment_like_icon = (ImageView) view.findViewById(R.id.iv_comment_like_icon);
        TextView tv_comment_content = (TextView) view.findViewById(R.id.tv_comment_content);

        final CommentListInfo commentAuthor = commentData.get(groupPosition);
        // An empty or null picture falls back to the default head image; otherwise the image is
        // loaded at 30dp square.
        if (TextUtils.isEmpty(commentAuthor.getHeadPicture())) {
            SDKTools.showImagesToView(context, R.mipmap.iv_un_def_headpic, iv_comment_profile);
        } else {
            SDKTools.showImagesAndSizeToView(context, commentAuthor.getHeadPicture(),
                    DisplayUtils.dip2px(context, 30), DisplayUtils.dip2px(context, 30), iv_comment_profile);
        }
        if (commentAuthor.isLiked()) {
            SDKTools.showImagesToView(context, R.mipmap.liked, iv_comment_like_icon);
        } else {
            SDKTools.showImagesToView(context, R.mipmap.noliked, iv_comment_like_icon);
        }
        tv_comment_author_name.setText(commentAuthor.getUserName());
        tv_comment_like_count.setText(commentAuthor.getLikeCnt());
        // Content arrives encrypted and is decrypted just for display.
        tv_comment_content.setText(ThreeDESUtil.decryptAndroidRequest(commentAuthor.getCommentContent()));

        // The handler captures the model and these views, so the click updates exactly the row it
        // was bound with.
        iv_comment_like_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter call pairs with the exit call at the end of the handler.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                ////给评论点赞
                doLike4CommentOrReply(commentAuthor.getCommentId(), COMMENT);
                ////本地更新点赞数和点赞状态
                String currentLikeCount = tv_comment_like_count.getText().toString();
                // The count is read back from the text view, not the model. Text that fails to
                // parse leaves 0, so a like on unreadable text shows 1.
                int realCount = 0;
                try {
                    realCount = Integer.parseInt(currentLikeCount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The branch reads the state before the toggle below. Liked with "5" shown, a tap
                // shows 4, swaps to the unliked icon and deletes the local like row. Not liked, it
                // shows 6 and inserts one.
                if (commentAuthor.isLiked()) {
                    CommonTasks.getInstance().uploadUserDataLog("VISIT_WDXX_XQ_LY_QXDZ", "1");
                    SDKTools.showImagesToView(context, R.mipmap.noliked, iv_comment_like_icon);
                    --realCount;
                    // Keeps an unlike from showing a negative count, e.g. "0" stays 0.
                    if (realCount < 0) realCount = 0;
                    tv_comment_like_count.setText(String.valueOf(realCount));
                    LikesDBHelper.getInstance().deleteLikes(commentAuthor.getCommentId(), true, likedType);
                } else {
                    CommonTasks.getInstance().uploadUserDataLog("VISIT_WDXX_XQ_LY_DZ", "1");
                    SDKTools.showImagesToView(context, R.mipmap.liked, iv_comment_like_icon);
                    ++realCount;
                    tv_comment_like_count.setText(String.valueOf(realCount));
                    LikesDBHelper.getInstance().insertLikes(currentCommentBelongId, commentAuthor.getCommentId(), true, likedType);
                }
                // Toggled only after the branch, so the branch saw the old state. Only the flag
                // changes on the model, not its count.
                commentAuthor.setLiked(!commentAuthor.isLiked());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // As with groups, every call inflates a fresh reply row rather than reusing convertView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, parent, false);
        TextView tv_reply_author_name = (TextView) view.findViewById(R.id.tv_reply_author_name);
        TextView tv_reply_like_count = (TextView) view.findViewById(R.id.tv_reply_like_count);
        ImageView iv_reply_like_icon = (ImageView) view.findViewById(R.id.iv_reply_like_icon);
        TextView tv_reply_content = (TextView) view.findViewById(R.id.tv_reply_content);

        // The reply is looked up under its parent comment, so both positions must be in range.
        final CommentReplyList replyAuthor = commentData.get(groupPosition).getReplyResponseList().get(childPosition);
        if (replyAuthor.isLiked()) {
            SDKTools.showImagesToView(context, R.mipmap.liked, iv_reply_like_icon);
        } else {
            SDKTools.showImagesToView(context, R.mipmap.noliked, iv_reply_like_icon);
        }
        tv_reply_author_name.setText(replyAuthor.getFromUserName());
        tv_reply_like_count.setText(replyAuthor.getLikeCnt());
        // Reply text is decrypted the same way as comment text.
        tv_reply_content.setText(ThreeDESUtil.decryptAndroidRequest(replyAuthor.getReplyContent()));

        iv_reply_like_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                ////给回复点赞
                doLike4CommentOrReply(replyAuthor.getReplyId(), REPLY);
                ////本地更新点赞数和点赞状态
                String currentLikeCount = tv_reply_like_count.getText().toString();
                // Same readback as for comments: the count comes from the shown text, falling back
                // to 0 when unparsable.
                int realCount = 0;
                try {
                    realCount = Integer.parseInt(currentLikeCount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Uses the state before the toggle at the end. Unliking decrements with a floor of
                // 0; liking increments.
                if (replyAuthor.isLiked()) {
                    CommonTasks.getInstance().uploadUserDataLog("VISIT_WDXX_XQ_LY_QXDZ", "1");
                    SDKTools.showImagesToView(context, R.mipmap.noliked, iv_reply_like_icon);
                    --realCount;
                    if (realCount < 0) realCount = 0;
                    tv_reply_like_count.setText(String.valueOf(realCount));
                    // The false argument marks the row as a reply, where comment rows pass true.
                    LikesDBHelper.getInstance().deleteLikes(replyAuthor.getReplyId(), false, likedType);
                } else {
                    CommonTasks.getInstance().uploadUserDataLog("VISIT_WDXX_XQ_LY_DZ", "1");
                    SDKTools.showImagesToView(context, R.mipmap.liked, iv_reply_like_icon);
                    ++realCount;
                    tv_reply_like_count.setText(String.valueOf(realCount));
                    // Stores the reply's like under the same belong id used for comments, flagged
                    // false for a reply.
                    LikesDBHelper.getInstance().insertLikes(currentCommentBelongId, replyAuthor.getReplyId(), false, likedType);
                }
                replyAuthor.setLiked(!replyAuthor.isLiked());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 此方法为点赞接口调用，需传入评论或回复的Id
     */
    private void doLike4CommentOrReply(String commentOrReplyId, String commentType) {
        // The same call goes out for both liking and unliking; only the id and type differ. Both
        // result handlers are empty, so the local count and icon change whatever the server
        // returns.
        SocialityTasks.getInstance().doLike4CommentOrReply(commentType, commentOrReplyId).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int nRequestType, String value) {
            }

            @Override
            public void taskResultFail(int nRequestType, String value) {
            }
        });
    }
}
