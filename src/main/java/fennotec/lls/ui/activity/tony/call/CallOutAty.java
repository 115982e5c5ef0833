/*
 * Outgoing call screen with no title bar, for the number passed as callee_number, with
 * is_video_call choosing audio or video. onCreate reads both extras first. findViewById binds the
 * status labels and five control buttons, registers this activity as their click listener and
 * shows the number. onDestroy cancels the call timer and calls destroyVideoView. onHandfree flips
 * the speakerphone and the button icon together, the layout helpers size a 3:4 remote view from
 * the display's shorter side and a fixed 180x240 local view, and showInvitationDialog asks whether
 * to switch to video.
 */
package fennotec.lls.ui.activity.tony.call;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.dalvebex.handtrafficbible.R;

import java.util.Timer;

import fennotec.lls.ui.activity.base.BaseChildNoTitleAty;

/**
 * 拨打电话
 */
public class CallOutAty extends BaseChildNoTitleAty {
	private TextView tv_outgoing_calltstatus, tv_outgoing_callname,
			tv_outgoing_callduration;// 通话状态，通话对方，通话时间
	private Button btn_hw_og_cancel, btn_hw_og_camera, btn_hw_og_handfree,
			btn_hw_og_sound, btn_switchCamera;
	private String calleeNumber;
	private boolean isMute = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate, so calleeNumber and isVideoCall are already
		// set whenever the base class's setup runs; findViewById reads calleeNumber into the name
		// label.
		getExtras();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the java.util.Timer stops its background thread from running after the screen
		// is gone; stopCallTimeTask does nothing when no timer exists.
		stopCallTimeTask();
		destroyVideoView();
	}

	private void getExtras() {
		// If the extras are missing, calleeNumber is left null and isVideoCall is false.
		calleeNumber = getIntent().getStringExtra("callee_number");
		isVideoCall = getIntent().getBooleanExtra("is_video_call", false);
	}

	private void initCall() {
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		v.getId();
		NBSEventTraceEngine.onClickEventExit();
	}

	protected void findViewById() {
		videoFrame = (RelativeLayout) findViewById(R.id.call_video_frame);
		rl_call_main = (RelativeLayout) findViewById(R.id.rl_call_main);
		// Each button registered below uses this activity as its listener, so all of their clicks
		// arrive in onClick.
		btn_hw_og_cancel = (Button) findViewById(R.id.btn_hw_og_cancel);// 挂断
		btn_hw_og_camera = (Button) findViewById(R.id.btn_hw_og_camera);
		btn_hw_og_handfree = (Button) findViewById(R.id.btn_hw_og_handfree);
		btn_hw_og_sound = (Button) findViewById(R.id.btn_hw_og_sound);
		btn_switchCamera = (Button) findViewById(R.id.btn_switchCamera);

		tv_outgoing_calltstatus = (TextView) findViewById(R.id.tv_outgoing_calltstatus);
		tv_outgoing_callname = (TextView) findViewById(R.id.tv_outgoing_callname);
		tv_outgoing_callduration = (TextView) findViewById(R.id.tv_outgoing_callduration);
		btn_hw_og_cancel.setOnClickListener(this);
		btn_hw_og_camera.setOnClickListener(this);
		btn_hw_og_handfree.setOnClickListener(this);
		btn_hw_og_sound.setOnClickListener(this);
		btn_switchCamera.setOnClickListener(this);
		tv_outgoing_callname.setText(calleeNumber);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initView() {
	}

	private SurfaceView localVideoView;

	@SuppressLint("NewApi")
	public void onSound() {
	}

	@SuppressLint("NewApi")
	public void onHandfree() {
		AudioManager audioManamger = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The new state is the inverse of the current one: with the speaker off, isOpenSpeaker is
		// true, the speaker is turned on and the button gets the _y drawable; the next press
		// reverses both.
		boolean isOpenSpeaker = !audioManamger.isSpeakerphoneOn();

		audioManamger.setSpeakerphoneOn(isOpenSpeaker);

		if (isOpenSpeaker) {
			btn_hw_og_handfree.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_hw_handfree_y));
		} else {
			btn_hw_og_handfree.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_hw_handfree_n));
		}
	}

	@SuppressLint("NewApi")
	private void initAudioTalk() {
	}

	@SuppressLint("NewApi")
	public void initVideoTalk() {
	}

	private void setCameraRotate() {
	}

	private void createVideoView() {
	}

	@SuppressLint("NewApi")
	private void destroyVideoView() {
	}

	/**
	 * The width is the display's shorter side and the height is 4/3 of that width, so a 1080x1920
	 * screen in either orientation gives a 1080x1440 view, centred vertically in the parent.
	 */
	private RelativeLayout.LayoutParams getRemoteViewMetrics() {
		int nMetrics[] = new int[2];
		getDisplayMetrics(this, nMetrics);
		RelativeLayout.LayoutParams rp;
		int rmtHeight;
		// getDisplayMetrics puts the longer side first, so this branch is taken on any non-square
		// display; on a square one both entries are equal, and the else branch gives the same
		// size.
		if (nMetrics[0] > nMetrics[1]) {
			// Integer arithmetic multiplies before dividing and drops the remainder: 1080 gives
			// exactly 1440, while 1000 gives 1333.
			rmtHeight = nMetrics[1] * 4 / 3;
			rp = new RelativeLayout.LayoutParams(nMetrics[1], rmtHeight);
		} else {
			rmtHeight = nMetrics[0] * 4 / 3;
			rp = new RelativeLayout.LayoutParams(nMetrics[0], rmtHeight);
		}
		rp.addRule(RelativeLayout.CENTER_VERTICAL);
		return rp;
	}

	private RelativeLayout.LayoutParams getLocalViewMetrics() {
		// Fixed at 180x240 pixels, the same 3:4 width-to-height ratio as the remote view, and
		// pinned to the parent's left edge.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(180, 240);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		return lp;
	}

	// 宽存较长边，高存较短边
	private void getDisplayMetrics(Context context, int[] UIMetrics) {
		if (UIMetrics == null) {
			UIMetrics = new int[2];
		}
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// The raw height and width are read and then ordered, so the result does not depend on
		// orientation: 1080 wide by 1920 high and 1920 by 1080 both yield [1920, 1080].
		int height = wm.getDefaultDisplay().getHeight();
		int width = wm.getDefaultDisplay().getWidth();
		if (height > width) {
			UIMetrics[0] = height;
			UIMetrics[1] = width;
		} else {
			UIMetrics[0] = width;
			UIMetrics[1] = height;
		}
	}

	/**
	 * bVideoShow is passed to both button listeners; the confirm listener also receives true, and
	 * the cancel listener receives false.
	 */
	private void showInvitationDialog(boolean bVideoShow) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("消息通知");
		builder.setMessage("对方请求切换到视频通话");
		builder.setPositiveButton("确认", new MyDialogListener(bVideoShow, true));
		builder.setNegativeButton("取消", new MyDialogRejectListener(bVideoShow, false));
		builder.show();
	}

	private int callTime;
	private Timer timer;

	private void startCallTimeTask() {
	}

	private void stopCallTimeTask() {
		// The timer is cancelled and then cleared, so a second call (for example from onDestroy
		// after an earlier stop) does nothing.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private static final int ORIENTATION_SENSITIVITY = 45;
	private int lastOrientation = 270;
	private int lastDisplayRotation = Surface.ROTATION_0;

	private RelativeLayout rl_call_main;

	private RelativeLayout videoFrame;

	private boolean isVideoCall;

	private SurfaceView remoteVideoView;

	private int switchCamera = 0;

	private Handler handler = new Handler();

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		}
	};

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Listener for the confirm button; it keeps the video flag and the boolean that
	 * showInvitationDialog passes as true.
	 */
	private class MyDialogListener implements DialogInterface.OnClickListener {
		private boolean bVideoShow;
		private boolean bAddOReject;

		public MyDialogListener(boolean bVShow, boolean bRejectOAdd) {
			bVideoShow = bVShow;
			bAddOReject = bRejectOAdd;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	/**
	 * Listener for the cancel button; it keeps only the video flag, ignores its second argument
	 * and closes the dialog when pressed.
	 */
	private class MyDialogRejectListener implements DialogInterface.OnClickListener {
		private boolean bVideoShow;

		public MyDialogRejectListener(boolean bVShow, boolean bRejectOAdd) {
			bVideoShow = bVShow;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	private BroadcastReceiver callStatusChangedReceive = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	private BroadcastReceiver callStatusChangedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	private BroadcastReceiver remoteVideoStreamArrivedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	@SuppressLint("NewApi")
	private BroadcastReceiver callTypeChangedReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	private BroadcastReceiver cameraStartedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	private BroadcastReceiver cameraSwitchedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	private BroadcastReceiver callTypeChangedInvitation = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	private BroadcastReceiver callQosReportReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	private BroadcastReceiver callTypeChangedRejected = new BroadcastReceiver() {
		@SuppressLint("NewApi")
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};
}
