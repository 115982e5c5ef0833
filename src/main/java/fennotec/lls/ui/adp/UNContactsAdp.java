package fennotec.lls.ui.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.ui.wgt.contacts.ContactsBean;
import fennotec.lls.util.SDKTools;

/**
 * Contacts who use the app, sorted by letter: the avatar, the name and the signature. With
 * showLetter, the first row of each letter group shows that letter above it.
 */
public class UNContactsAdp extends BaseNewAdp {
    private Context mContext;
    private List<ContactsBean> list;
    private boolean showLetter;

    public UNContactsAdp(Context context, List<ContactsBean> list, boolean showLetter) {
        this.mContext = context;
        this.list = list;
        this.showLetter = showLetter;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_un_contacts, parent, false);
        }
        TextView letter = ViewHolder.get(convertView, R.id.tv_un_contacts_letter);
        ImageView head = ViewHolder.get(convertView, R.id.iv_un_contacts_head);
        TextView name = ViewHolder.get(convertView, R.id.tv_un_contacts_name);
        TextView sign = ViewHolder.get(convertView, R.id.tv_un_contacts_sign);
        ContactsBean bean = list.get(position);
        String current = bean.getSortLetters();
        if (showLetter && (position == 0 || current == null
                || !current.equals(list.get(position - 1).getSortLetters()))) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(current);
        } else {
            letter.setVisibility(View.GONE);
        }
        SDKTools.showImagesToView(mContext, bean.getImgUrl(), head);
        name.setText(bean.getNickName());
        sign.setText(bean.getSign());
        return convertView;
    }
}
