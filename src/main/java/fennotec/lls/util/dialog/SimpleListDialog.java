package fennotec.lls.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 简单列表对话框: a title over a list; tapping a row tells the listener its position.
 */
public class SimpleListDialog extends Dialog {

    public interface ItemSelectListener {
        void onItemSelect(int position);
    }

    private final TextView mTitle;
    private final ListView mList;
    private ItemSelectListener mListener;

    public SimpleListDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mTitle = new TextView(context);
        mTitle.setPadding(pad, pad, pad, pad);
        mTitle.setTextColor(0xFF333333);
        mTitle.setVisibility(View.GONE);
        mList = new ListView(context);
        root.addView(mTitle);
        root.addView(mList);
        setContentView(root);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onItemSelect(position);
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
        mTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    public void setAdapter(ListAdapter adapter) {
        mList.setAdapter(adapter);
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        mListener = listener;
    }
}
