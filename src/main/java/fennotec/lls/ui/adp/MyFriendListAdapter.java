package fennotec.lls.ui.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.sociality.GoodFriendListRlt;

/**
 * The user's friends: the avatar opens the friend's page, and the reward button tips the friend
 * until the row is marked rewarded ("D"), after which it shows the done icon and does nothing.
 */
public class MyFriendListAdapter extends BaseNewAdp {

    public interface MyFriendListViewClickListener {
        void onProfileClick(View v, int position, String userId);

        void onRewardClick(View v, int position, String userId);
    }

    private Context mContext;
    private List<GoodFriendListRlt> list;
    private MyFriendListViewClickListener listener;

    public MyFriendListAdapter(Context context, List<GoodFriendListRlt> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setMyFriendListViewClickListener(MyFriendListViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_friend, parent, false);
        }
        ImageView head = ViewHolder.get(convertView, R.id.iv_my_friend_head);
        TextView name = ViewHolder.get(convertView, R.id.tv_my_friend_name);
        ImageView reward = ViewHolder.get(convertView, R.id.iv_my_friend_reward);
        final GoodFriendListRlt friend = list.get(position);
        name.setText(friend.getNickName());
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onProfileClick(v, position, friend.getUserId());
                }
            }
        });
        if ("D".equals(friend.getIsCanReward())) {
            reward.setImageResource(R.mipmap.iv_un_myfriends_no);
            reward.setOnClickListener(null);
            reward.setClickable(false);
        } else {
            reward.setImageResource(R.mipmap.iv_gp_hand_new);
            reward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRewardClick(v, position, friend.getUserId());
                    }
                }
            });
        }
        return convertView;
    }
}
