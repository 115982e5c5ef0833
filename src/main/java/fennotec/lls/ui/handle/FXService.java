/*
 * Runs a floating button window from a Service. onCreate adds an overlay window, inflates
 * float_layout into it and wires the button so that touches drag the overlay and clicks show a
 * toast. The layout params, window manager and inflated layout are kept as fields because the
 * touch handler rewrites wmParams and calls updateViewLayout on every event, and onDestroy removes
 * that same layout. onBind returns null, so clients can start the service but get no binder.
 */
package fennotec.lls.ui.handle;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.util.LogUtils;

public class FXService extends Service {
    private static final String TAG = "FXService";

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.e(TAG,"oncreate");
        createFloatView();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    WindowManager.LayoutParams wmParams;// 悬浮窗口的布局参数

    WindowManager mWindowManager;

    LinearLayout mFloatLayout;

    Button mFloatView;

    //创建浮动窗口
    private void createFloatView()
    {
        wmParams = new WindowManager.LayoutParams();

        // The TYPE_PHONE window set below draws over other apps, which requires the system alert
        // window permission; without it, addView fails.
        mWindowManager = (WindowManager)getApplication().getSystemService(getApplication().WINDOW_SERVICE);

        LogUtils.e(TAG,"mWindowManager--->" + mWindowManager);

        //设置window type
        wmParams.type = LayoutParams.TYPE_PHONE;

        //设置图片格式
        wmParams.format = PixelFormat.RGBA_8888;

        //设置Window flag
        wmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;

        //调整悬浮窗口至左上角
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        //以屏幕左上角为原点，设置x,y初始值
        wmParams.x = 0;
        wmParams.y = 0;

        //设置悬浮窗口长宽数据
        wmParams.width = LayoutParams.WRAP_CONTENT;
        wmParams.height = LayoutParams.WRAP_CONTENT;


        LayoutInflater inflater = LayoutInflater.from(getApplication());

        mFloatLayout = (LinearLayout) inflater.inflate(R.layout.float_layout, null);

        //添加mParams mFloatLayout
        mWindowManager.addView(mFloatLayout,wmParams);

        // Measuring with UNSPECIFIED specs fills getMeasuredWidth and getMeasuredHeight before the
        // first layout pass, so the touch handler can centre the button on the finger right away.
        mFloatView = (Button)mFloatLayout.findViewById(R.id.float_id);

        //为了能在下面取得mFloatView的宽高
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));

        //mFloatView.getMeasuredWidth():mFloatView 的宽度
        //mFloatView.getMeasuredHeight():mFloatView 的高度
        LogUtils.e(TAG, "Width/2--->" + mFloatView.getMeasuredWidth()/2);
        LogUtils.e(TAG, "Height/2--->" + mFloatView.getMeasuredHeight()/2);

        //设置监听浮动窗口的触摸移动
        mFloatView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //getRawX()是触摸位置相对于整个屏幕的位置，getX()是触摸位置相对于它自身的位置
                wmParams.x = (int) event.getRawX() - mFloatView.getMeasuredWidth()/2;
                // Example: a touch at raw (300, 500) on a button measured 100x60 gives x = 300 -
                // 50 = 250 and y = 500 - 30 - 25 = 445, which keeps the button's centre under the
                // finger.
                LogUtils.e(TAG,"RawX" + event.getRawX());
                LogUtils.e(TAG,"X" + event.getX());
                //25为系统状态栏的高度
                wmParams.y = (int) event.getRawY() - mFloatView.getMeasuredHeight()/2 - 25;
                LogUtils.e(TAG,"RawY" + event.getRawY());
                LogUtils.e(TAG,"Y" + event.getY());
                //刷新
                mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs and a tap still reaches the OnClickListener below.
                return false;
            }
        });

        mFloatView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Toast.makeText(FXService.this, "onClick", Toast.LENGTH_SHORT).show();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The overlay is removed here so the floating window does not outlive the service; the
        // null check covers a service destroyed before the layout was inflated.
        if(mFloatLayout != null)
        {
            mWindowManager.removeView(mFloatLayout);
        }

    }
}
