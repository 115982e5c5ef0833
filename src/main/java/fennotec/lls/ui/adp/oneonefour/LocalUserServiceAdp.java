package fennotec.lls.ui.adp.oneonefour;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.usercenter.LocalUserServiceBean;
import fennotec.lls.ui.adp.BaseNewAdp;

/**
 * The user page's service entries, read from res/xml: each row shows the entry's icon, named by
 * resource (a mipmap, else a drawable), and its text.
 */
public class LocalUserServiceAdp extends BaseNewAdp {
    private Context mContext;
    private ArrayList<LocalUserServiceBean> list;

    public LocalUserServiceAdp(Context context, ArrayList<LocalUserServiceBean> list) {
        this.mContext = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_local_user_service, parent, false);
        }
        ImageView icon = ViewHolder.get(convertView, R.id.iv_user_service_icon);
        TextView desc = ViewHolder.get(convertView, R.id.tv_user_service_desc);
        LocalUserServiceBean bean = list.get(position);
        int iconId = iconResId(mContext, bean.getItemIcon());
        if (iconId != 0) {
            icon.setImageResource(iconId);
        } else {
            icon.setImageDrawable(null);
        }
        desc.setText(bean.getItemDesc());
        return convertView;
    }

    /**
     * The resource id of an icon name, looked up among the mipmaps first and then the drawables;
     * 0 when the name is empty or names neither.
     */
    static int iconResId(Context context, String name) {
        if (name == null || name.length() == 0) {
            return 0;
        }
        String pkg = context.getPackageName();
        int id = context.getResources().getIdentifier(name, "mipmap", pkg);
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "drawable", pkg);
        }
        return id;
    }
}
