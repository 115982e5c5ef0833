package fennotec.lls.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.base.earnflow.AppListEntity;
import fennotec.lls.ui.activity.EarnFlowAty;

/**
 * Apps to install for flow; each row's download button goes to the screen's listener for that
 * app.
 */
public class AppListAdapter extends BaseAdapter {
    private Context mContext;
    private List<AppListEntity> list;
    private EarnFlowAty aty;

    public AppListAdapter(Context context, List<AppListEntity> list, EarnFlowAty aty) {
        this.mContext = context;
        this.list = list;
        this.aty = aty;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_earnflow_app, parent, false);
        }
        AppListEntity entity = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_app_name)).setText(entity.getAppName());
        convertView.findViewById(R.id.tv_download).setOnClickListener(aty.appListOnClickListener(entity));
        return convertView;
    }
}
