/*
 * Lists account number strings, one row per string, and shows each one after passing it through
 * SDKTools.phoneSafe.
 */
package fennotec.lls.ui.adp.oneonefour;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.ui.adp.BaseNewAdp;
import fennotec.lls.util.SDKTools;

public class PersonalAccountPhoneAdp extends BaseNewAdp {
    private Context mContext;
    private ArrayList<String> accNbrList;

    public PersonalAccountPhoneAdp(Context context, ArrayList<String> accNbrList) {
        this.mContext = context;
        this.accNbrList = accNbrList;
    }

    @Override
    public int getCount() {
        return accNbrList.size();
    }

    @Override
    public Object getItem(int position) {
        return accNbrList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is never reused, so no state carries
        // over between rows.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_personalaccount_phone, parent, false);
        TextView itv_personalaccount_phone = (TextView) ViewHolder.get(convertView, R.id.itv_personalaccount_phone);
        // position indexes the same list that getCount measures, so it stays within accNbrList's
        // bounds.
        itv_personalaccount_phone.setText(SDKTools.phoneSafe(accNbrList.get(position)));
        return convertView;
    }
}
