/*
 * Builds and sizes views in code: it applies computed layout parameters to a container, creates a
 * round head image placed at the top-left of a RelativeLayout, and creates a RelativeLayout
 * holding a nickname text. Each method is static and independent, and the caller adds the returned
 * views to its own hierarchy.
 */
package fennotec.lls.presenter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.wgt.CircleImageView1;
import fennotec.lls.util.DisplayUtils;

public class GoldMainNewPstr {

    public static void setGardenLayout(ViewGroup view, FragmentActivity atyObj) {
        // The container is resized and made visible only when DisplayUtils returns parameters; on
        // null it keeps its current size and visibility.
        LinearLayout.LayoutParams para = DisplayUtils.setLinearLayout(atyObj, 1, 750, 700);
        if (para != null) {
            view.setLayoutParams(para);
            view.setVisibility(View.VISIBLE);
        }
    }

    public static ImageView setRootUserHeadPic(Context context) {
        CircleImageView1 ivRootUser = new CircleImageView1(context);
        // Width and height are both 48dp converted to pixels, so the image is square, and it sits
        // 10dp from the parent's top and left edges.
        int mWidth = DisplayUtils.dip2px(context, 48);
        int mHeight = mWidth;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.setMargins(DisplayUtils.dip2px(context, 10), DisplayUtils.dip2px(context, 10), 0, 0);
        ivRootUser.setLayoutParams(params);
        return ivRootUser;
    }

    public static RelativeLayout setRootUserInfo(Context context, String userNickName, String
            tokenCount, String
                                                         gender, String city) {

        RelativeLayout rlUserInfo = new RelativeLayout(context);
        // This same params object, once set on the container, later receives the top and left
        // rules, so those rules apply to the container while the nickname view is added with
        // default parameters.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams
                        .WRAP_CONTENT);

        params.setMargins(DisplayUtils.dip2px(context, 10), 0, 0, 0);
        rlUserInfo.setLayoutParams(params);

        //用户昵称
        TextView tvNickname = new TextView(context);
        tvNickname.setText(userNickName);
        tvNickname.setTextColor(ContextCompat.getColor(context, R.color.base_nav_title));
        tvNickname.setTextSize(14);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlUserInfo.addView(tvNickname);

        return rlUserInfo;
    }
}
