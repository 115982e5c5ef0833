/*
 * Shows group members in a ListView, each with a phone number, phone balance, remaining flow for
 * the month and credit. getView inflates a row once and keeps its child views in a ViewHolder
 * stored as the row's tag. On every call it fills the texts and asks MyFamilyAty for click
 * listeners bound to that member and position. Balance and flow turn red when the entity's color
 * state is "R" and black otherwise.
 */
package fennotec.lls.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import fennotec.lls.util.LogUtils;
import fennotec.lls.ui.activity.user.MyFamilyAty;

/**
 * 组成员列表
 *
 */

public class MyFamilyAdp extends BaseAdapter {
    private Context mContext;
    private List<QueryMemberAccountEntity> mList;
    /**
     * Supplies the click listeners; getView calls its myOnClickListener for each clickable child
     * on every bind.
     */
    private MyFamilyAty aty;

    public MyFamilyAdp(Context mContext, MyFamilyAty aty, List<QueryMemberAccountEntity> mList) {
        super();
        this.mContext = mContext;
        this.aty = aty;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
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
            // Inflated with no parent, so the root's layout attributes from XML are not applied
            // and the ListView supplies default params.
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
            // A recycled row already holds its ViewHolder in the tag, so no lookups are repeated.
            viewHolder = (ViewHolder)convertView.getTag();
        }
        QueryMemberAccountEntity entity = mList.get(position);
        viewHolder.itv_myfamily_name.setText(entity.getMemberName());//用户名称
        viewHolder.itv_myfamily_accnbr.setText(entity.getMemberAccNbr());//用户电话
        viewHolder.itv_myfamily_charge.setText(entity.getBalance());//话费余额
        viewHolder.itv_myfamily_flow.setText(entity.getRemainFlowMonth());//可用流量(本月)
        viewHolder.itv_myfamily_integral.setText(entity.getCredit());//积分
        LogUtils.e("msg","position: "+position);
        // Listeners are reset on each bind with this row's entity and position, so a recycled row
        // never reports the member it showed before. myOnClickListener is called once for each of
        // the three views.
        viewHolder.ibtn_myfamily_close.setOnClickListener(aty.myOnClickListener(mList.get(position),position));
        viewHolder.itv_myfamily_left.setOnClickListener(aty.myOnClickListener(mList.get(position),position));
        viewHolder.itv_myfamily_right.setOnClickListener(aty.myOnClickListener(mList.get(position),position));
        // Colors are set on every bind because recycled rows keep their last color. A state of "R"
        // gives red, anything else gives black, and a null state throws.
        viewHolder.itv_myfamily_charge.setTextColor(ContextCompat.getColor(mContext,(entity.getBalanceColourstate().equals("R")?R.color.red:R.color.black)));
        viewHolder.itv_myfamily_flow.setTextColor(ContextCompat.getColor(mContext,(entity.getFlowColourstate().equals("R")?R.color.red:R.color.black)));
        return convertView;
    }

    class ViewHolder{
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
