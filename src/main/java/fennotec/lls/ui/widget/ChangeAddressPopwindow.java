package fennotec.lls.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fennotec.lls.ui.widget.wheelview.OnWheelChangedListener;
import fennotec.lls.ui.widget.wheelview.WheelView;
import fennotec.lls.ui.widget.wheelview.adapter.WheelViewAdapter;

/**
 * 选择地区: a bottom pop-up with a province wheel and a city wheel (assets/province_city.txt, one
 * "province:city,city" line a province); "确定" hands the chosen pair to the listener.
 */
public class ChangeAddressPopwindow extends PopupWindow implements View.OnClickListener {

    private final Context context;
    private final List<String> provinces = new ArrayList<String>();
    private final List<List<String>> cities = new ArrayList<List<String>>();
    private final WheelView wvProvince;
    private final WheelView wvCity;
    private final Button btnSure;
    private final Button btnCancel;
    private OnAddressCListener onAddressCListener;

    public ChangeAddressPopwindow(Context context) {
        super(context);
        this.context = context;
        loadAddresses();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        btnCancel = new Button(context);
        btnCancel.setText("取消");
        btnSure = new Button(context);
        btnSure.setText("确定");
        bar.addView(btnCancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(btnSure, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wvProvince = new WheelView(context);
        wvCity = new WheelView(context);
        wheels.addView(wvProvince, new LinearLayout.LayoutParams(0, -2, 1));
        wheels.addView(wvCity, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(wheels);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        wvProvince.setViewAdapter(new TextAdapter(provinces));
        wvCity.setViewAdapter(new TextAdapter(cities.isEmpty() ? new ArrayList<String>() : cities.get(0)));
        wvProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wvCity.setViewAdapter(new TextAdapter(cities.get(newValue)));
                wvCity.setCurrentItem(0);
            }
        });
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    private void loadAddresses() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("province_city.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    provinces.add(line.substring(0, colon));
                    cities.add(Arrays.asList(line.substring(colon + 1).split(",")));
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始选中的省市; a name that is not in the list leaves that wheel where it is.
     */
    public void setAddress(String province, String city) {
        int p = provinces.indexOf(province);
        if (p >= 0) {
            wvProvince.setCurrentItem(p);
            wvCity.setViewAdapter(new TextAdapter(cities.get(p)));
            int c = cities.get(p).indexOf(city);
            wvCity.setCurrentItem(c >= 0 ? c : 0);
        }
    }

    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    @Override
    public void onClick(View v) {
        if (v == btnSure && onAddressCListener != null && !provinces.isEmpty()) {
            int p = wvProvince.getCurrentItem();
            onAddressCListener.onClick(provinces.get(p), cities.get(p).get(wvCity.getCurrentItem()));
        }
        dismiss();
    }

    public interface OnAddressCListener {
        void onClick(String province, String city);
    }

    private class TextAdapter implements WheelViewAdapter {
        private final List<String> items;

        TextAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView tv = new TextView(context);
            tv.setText(items.get(index));
            tv.setTextSize(16);
            tv.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 16, 0, 16);
            return tv;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            TextView tv = new TextView(context);
            tv.setPadding(0, 16, 0, 16);
            tv.setText(" ");
            return tv;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
    }
}
