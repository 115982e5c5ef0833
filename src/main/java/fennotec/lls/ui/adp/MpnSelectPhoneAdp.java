/*
 * Shows one phone number string per row from nbrLists, reusing the inflated row when the list
 * passes one back. getItem returns the stored string itself, so a caller can read the chosen
 * number by position, and the item id equals the position.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

public class MpnSelectPhoneAdp extends BaseNewAdp {
    private Context mContext;
    private ArrayList<String> nbrLists;

    public MpnSelectPhoneAdp(Context context, ArrayList<String> nbrLists) {
        this.mContext = context;
        this.nbrLists = nbrLists;

    }

    @Override
    public int getCount() {
        return nbrLists.size();
    }

    @Override
    public Object getItem(int position) {
        // The raw String is returned, so an item-click handler can use getItem(position) directly
        // as the number.
        return nbrLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered, and otherwise the given
        // view is refilled.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_selectphone, parent, false);
        }

        LinearLayout ill_pop_selectphone = ViewHolder.get(convertView, R.id.ill_pop_selectphone);
        TextView itv_mpn_selectphone = ViewHolder.get(convertView, R.id.itv_mpn_selectphone);

        // String.valueOf turns a null entry into the text "null" instead of throwing.
        itv_mpn_selectphone.setText(String.valueOf(nbrLists.get(position)));
        return convertView;
    }
}
