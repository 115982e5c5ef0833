/*
 * Lists family member accounts, each row showing name, account number, balance, remaining monthly
 * flow and remaining minutes. Row actions are not handled here: the close button and the left and
 * right text views get listeners from the owning MyFamilyAty through myOnClickListener(entity,
 * position). The balance and flow text turn red when their colour-state field equals "R" and are
 * black otherwise. Rows are reused through a holder kept as the view tag.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.selfservice.QueryMemberAccountEntity;
import fennotec.lls.ui.activity.user.MyFamilyAty;

public class MyFamilyAdp extends BaseAdapter {
    private Context mContext;
    /**
     * The activity must be non-null, since getView asks it for three click listeners on every
     * bind.
     */
    private MyFamilyAty aty;
    private List<QueryMemberAccountEntity> mList;

    public MyFamilyAdp(Context context, MyFamilyAty aty, List<QueryMemberAccountEntity> list) {
        this.mContext = context;
        this.aty = aty;
        this.mList = list;

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The views are looked up only when a row is first inflated; the holder goes into the
            // tag for reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myfamily, null);
            viewHolder = new ViewHolder();
            viewHolder.ill_myfamily_root = (LinearLayout) convertView.findViewById(R.id.ill_myfamily_root);
            viewHolder.itv_myfamily_name = (TextView) convertView.findViewById(R.id.itv_myfamily_name);
            viewHolder.itv_myfamily_accnbr = (TextView) convertView.findViewById(R.id.itv_myfamily_accnbr);
            viewHolder.itv_myfamily_charge = (TextView) convertView.findViewById(R.id.itv_myfamily_charge);
            viewHolder.itv_myfamily_flow = (TextView) convertView.findViewById(R.id.itv_myfamily_flow);
            viewHolder.itv_myfamily_integral = (TextView) convertView.findViewById(R.id.itv_myfamily_integral);
            viewHolder.itv_myfamily_left = (TextView) convertView.findViewById(R.id.itv_myfamily_left);
            viewHolder.itv_myfamily_right = (TextView) convertView.findViewById(R.id.itv_myfamily_right);
            viewHolder.ibtn_myfamily_close = (Button) convertView.findViewById(R.id.ibtn_myfamily_close);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        QueryMemberAccountEntity myfamilyclass = mList.get(position);
        viewHolder.itv_myfamily_name.setText(myfamilyclass.getMemberName());
        viewHolder.itv_myfamily_accnbr.setText(myfamilyclass.getMemberAccNbr());
        viewHolder.itv_myfamily_charge.setText(myfamilyclass.getBalance());
        viewHolder.itv_myfamily_flow.setText(myfamilyclass.getRemainFlowMonth());
        // The view named integral receives getRemainMin, the remaining minutes.
        viewHolder.itv_myfamily_integral.setText(myfamilyclass.getRemainMin());

        Log.e("msg", "position: " + position);
        // Listeners are rebuilt on every bind so that a recycled row acts on its current entity
        // and position; each of the three views gets its own object from a separate call.
        viewHolder.ibtn_myfamily_close.setOnClickListener(aty.myOnClickListener(mList.get(position), position));
        viewHolder.itv_myfamily_left.setOnClickListener(aty.myOnClickListener(mList.get(position), position));
        viewHolder.itv_myfamily_right.setOnClickListener(aty.myOnClickListener(mList.get(position), position));

        // Both colour checks map "R" to red, since color holds R.color.red. A state of "R" gives
        // red text, while any other value gives black, and "R".equals keeps a null state from
        // throwing.
        int color = R.color.red;
        viewHolder.itv_myfamily_charge.setTextColor(ContextCompat.getColor(mContext, "R".equals(myfamilyclass.getBalanceColourstate()) ? R.color.red : R.color.black));
        viewHolder.itv_myfamily_flow.setTextColor(ContextCompat.getColor(mContext, "R".equals(myfamilyclass.getFlowColourstate()) ? color : R.color.black));
        return convertView;
    }

    /**
     * Holds the row's views, found once per inflated row and reused on every later bind of that
     * row.
     */
    class ViewHolder {
        LinearLayout ill_myfamily_root;
        TextView itv_myfamily_name;
        TextView itv_myfamily_accnbr;
        TextView itv_myfamily_charge;
        TextView itv_myfamily_flow;
        TextView itv_myfamily_integral;
        TextView itv_myfamily_left;
        TextView itv_myfamily_right;
        Button ibtn_myfamily_close;
    }
}
