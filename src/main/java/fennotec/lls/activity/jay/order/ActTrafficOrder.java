/*
 * Hosts the traffic ordering screen: OrderLeftFragmentNew is placed in the left container and
 * given the "myScore" extra as its argument. It also sets up the title bar and handles leaving the
 * screen. When the screen was opened with intentFlag 2 and is AppManager's only activity, leaving
 * it starts ActMain first.
 */
package fennotec.lls.activity.jay.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.activity.jyf.order.OrderLeftFragmentNew;
import fennotec.lls.activity.ActMain;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.util.AppManager;

/**
 * 流量订购
 */
public class ActTrafficOrder extends BaseActivity {

	private LinearLayout mainLayout;

	/**
	 * 左边标题View
	 */
	private FrameLayout leftTitlesContainer;
	/**
	 * 左边标题Fragment
	 */
	private OrderLeftFragmentNew leftFragment;

	/**
	 * 右边详情View
	 */
	private FrameLayout rightDetailsContainer;

	/**
	 * TextView 标题
	 */
	private TextView titleText;

	/**
	 * ImageView 返回键
	 */
	private ImageView backButton;

	/**
	 * 跳转来源标识
	 */
	private int intentFlag = 1;

	/**
	 * Copied from the "myScore" extra and passed unchanged to the left fragment. It is null when
	 * the extra is absent.
	 */
	private String score;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_traffic_order);

		AppManager.getInstance().addActivity(this);

		// If reading the extras throws, intentFlag falls back to 1, the same as its default.
		try {
			intentFlag = getIntent().getIntExtra("intentFlag", 1);
			score = getIntent().getStringExtra("myScore");
		} catch (Exception e) {
			e.printStackTrace();
			intentFlag = 1;
		}

		mainLayout = (LinearLayout) findViewById(R.id.ll_main);
		rightDetailsContainer = (FrameLayout) findViewById(R.id.fl_right_details);

		leftFragment = new OrderLeftFragmentNew();
		// The bundle must be attached before the transaction is committed so the fragment can read
		// its argument.
		Bundle b =new Bundle();  
		b.putString("myScore", score);//key为识别符，value为要保存的值
		leftFragment.setArguments(b);
		
		// replace removes any fragment already in the container before adding this one.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_left_titles, leftFragment).commit();
		leftTitlesContainer = (FrameLayout) findViewById(R.id.fragment_left_titles);

		initTopBar();

		initTitleBar();

	}

	private void initTitleBar() {
		this.backButton = (ImageView) findViewById(R.id.im_top_left);
		this.backButton.setVisibility(View.VISIBLE);
		this.titleText = (TextView) findViewById(R.id.tv_top_center);
		this.titleText.setText("流量订购");
		// Passing this works because onClick here overrides a click-listener method that
		// BaseActivity declares.
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_top_left:
			// onBackPressed may start ActMain and already ends the activity.
			onBackPressed();
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Only intentFlag 2 combined with a single tracked activity leads to ActMain; every other
		// case just closes the screen.
		if (intentFlag == 2) {
			if (AppManager.getInstance().getActivityCount() == 1) {
				Intent intent = new Intent(this, ActMain.class);
				startActivity(intent);
			}
		}
		finish();
	}

}
