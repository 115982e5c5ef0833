package fennotec.lls.ui.aty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import fennotec.lls.AtyMgr;
import fennotec.lls.LLS;
import fennotec.lls.ui.adp.EventCityAdp;
import fennotec.lls.ui.aty.base.BaseChildAty;

/**
 * 活动城市选择: lists the city names handed in under "list" and, on a tap, returns result code 200
 * with the picked "cityName" and its "cityCode" (looked up in LLS.getCityArrs()).
 */
public class EventCityAty extends BaseChildAty {

    private ListView lv_event_city;
    private TextView tv_event_city_current;
    private String[] cityArrs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_event_city);
    }

    @Override
    protected void findViewById() {
        lv_event_city = (ListView) findViewById(R.id.lv_event_city);
        tv_event_city_current = (TextView) findViewById(R.id.tv_event_city_current);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.event_city_title);
        cityArrs = getIntent().getStringArrayExtra("list");
        if (cityArrs == null) {
            cityArrs = new String[0];
        }
        String currentCity = getIntent().getStringExtra("currentCity");
        tv_event_city_current.setText(currentCity == null ? "" : currentCity);
        lv_event_city.setAdapter(new EventCityAdp(mContext, cityArrs, this));
    }

    /** The row listener the adapter puts on each city. */
    public View.OnClickListener myOnClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                selectCity(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    private void selectCity(int position) {
        String cityName = cityArrs[position];
        String cityCode = "";
        String[][] arrs = LLS.getCityArrs();
        if (arrs != null) {
            for (String[] row : arrs) {
                if (row != null && row.length > 1 && cityName.equals(row[0])) {
                    cityCode = row[1];
                    break;
                }
            }
        }
        Intent data = new Intent();
        data.putExtra("cityName", cityName);
        data.putExtra("cityCode", cityCode);
        setResult(200, data);
        finish();
    }
}
