package fennotec.lls.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

/**
 * The choices of a list dialog, one text a row.
 */
public class ListDialogAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> datas;

    public ListDialogAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_dialog, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_list_dialog_text)).setText(datas.get(position));
        return convertView;
    }
}
