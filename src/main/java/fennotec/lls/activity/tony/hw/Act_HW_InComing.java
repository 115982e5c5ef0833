/*
 * Runs an incoming-call screen for the call session whose id arrives in the launching intent. The
 * user can accept the call as audio or video, decline it, mute, toggle the speaker or switch
 * camera. statusReceiver, registered in onCreate, waits for this session's connected or idle
 * status. On connect it posts to statusHandler, which re-fetches the foreground session, swaps the
 * before-call and after-call layouts, and then either registers the audio receivers or starts
 * video. Video setup keeps the camera rotation in step with the device and creates local and
 * remote surfaces that stay hidden until camera and stream broadcasts reveal them. A one-second
 * timer shows the call length, and onDestroy undoes the receivers, listener, timer and views.
 */
package fennotec.lls.activity.tony.hw;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.call.CallSession;
import com.huawei.rcs.log.LogApi;
import com.huawei.rcs.system.SysApi;
import com.dalvebex.handtrafficbible.R;

import java.util.Timer;
import java.util.TimerTask;

import fennotec.lls.base.BaseActivity;

/**
 * Extends BaseActivity, whose onClick runs first inside this class's onClick; every button
 * registers the activity itself as its click listener.
 */
public class Act_HW_InComing extends BaseActivity {

	private Button callButton;
	private Button cancelButton;
	private Button switchCameraButton;
	private Button handsfreeButton;
	private Button hangupButton;
	private Button soundButton;

	private LinearLayout topLayout;
	private LinearLayout beforeCallLayout;
	private LinearLayout afterCallLayout;

	private RelativeLayout mainLayout;
	private RelativeLayout videoFrame;

	private TextView statusText;
	private TextView durationText;
	private TextView nameText;
	private TextView titleText;

	// Call session state
	private CallSession callSession = null;
	/**
	 * Holds the session carried by the latest statusReceiver broadcast and is overwritten on each
	 * one.
	 */
	private CallSession broadcastSession;

	
	/**
	 * Sensor angle in degrees at the last accepted orientation change. Because it starts at 270, a
	 * first reading of 250 differs by only 20 and is ignored.
	 */
	private int lastOrientation = 270; // 0~360
	/**
	 * Surface.ROTATION_* index shared by the orientation handler, the camera-switch button and the
	 * camera-started receiver.
	 */
	private int displayRotation = 0; // 0~3
	private Timer callTimer;
	/**
	 * Elapsed seconds, seeded from the session start time, incremented on the timer thread and
	 * displayed through the main-thread handler.
	 */
	private int callDuration;
	/**
	 * Built during activity construction on the main thread, so runnables posted from the timer
	 * thread run on the UI thread.
	 */
	private Handler handler = new Handler();

	private SurfaceView remoteVideoView;
	private SurfaceView localVideoView;
	private OrientationEventListener mOrientationEventListener;

	private boolean callActive = false;
	/**
	 * Starts false, so the first press of the sound button mutes.
	 */
	private boolean soundMuted = false;
	private boolean videoStarted = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_hw_incoming);

		// loadSession must run before initTitle, which closes the screen when no session was
		// loaded; initViews must also precede it because initTitle writes titleText.
		loadSession();
		initViews();
		initTitle();

		// Stays registered for the activity's whole life and is removed in onDestroy.
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(statusReceiver, new IntentFilter("com.huawei.rcs.call.STATUS_CHANGED"));
	}

	@SuppressLint("NewApi")
	protected void initViews() {

		topLayout = (LinearLayout) findViewById(R.id.ll_lls_top);
		titleText = (TextView) findViewById(R.id.tv_top_center);
		statusText = (TextView) findViewById(R.id.tv_ic_calltstatus);
		
		durationText = (TextView) findViewById(R.id.tv_ic_callduration);
		nameText = (TextView) findViewById(R.id.tv_ic_callname);
		mainLayout = (RelativeLayout) findViewById(R.id.rl_ic_main);
		videoFrame = (RelativeLayout) findViewById(R.id.rl_ic_frame_video);
		callButton = (Button) findViewById(R.id.btn_hw_ic_call);
		cancelButton = (Button) findViewById(R.id.btn_hw_ic_cancel);
		beforeCallLayout = (LinearLayout) findViewById(R.id.ll_ic_beforecall);
		afterCallLayout = (LinearLayout) findViewById(R.id.ll_ic_aftercall);

		handsfreeButton = (Button) findViewById(R.id.btn_hw_ic_handfree);
		hangupButton = (Button) findViewById(R.id.btn_hw_ic_cancel_a);
		soundButton = (Button) findViewById(R.id.btn_hw_ic_sound);
		switchCameraButton = (Button) findViewById(R.id.btn_ic_switchCamera);

		topLayout.setBackground(null);
		callButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		handsfreeButton.setOnClickListener(this);
		hangupButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);
		switchCameraButton.setOnClickListener(this);
	}

	protected void initTitle() {
		if (null == callSession) {
			finish();
		} else {
			// The title text is chosen by the session's own type: the video label for TYPE_VIDEO,
			// the voice label otherwise.
			boolean isVideoSession = (callSession.getType() == CallSession.TYPE_VIDEO);
			titleText.setText(isVideoSession ? "视频通话" : "语音通话");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_ic_switchCamera:
			// Needs at least two cameras. The local view is hidden until cameraSwitchedReceiver
			// shows it again. Rotation is recomputed because computeCameraRotation uses a
			// different formula for front and back cameras.
			if (CallApi.getCameraCount() >= 2) {
				CallApi.switchCamera();
				localVideoView.setVisibility(View.GONE);
				LogApi.d("V2OIP", "onClick_CameraSwitch displayRotation" + displayRotation);
				int cameraRotation = computeCameraRotation(displayRotation);
				CallApi.setCameraRotate(cameraRotation);
			}
			break;
		case R.id.btn_hw_ic_cancel:
			// A session carrying an error code just closes the screen without terminating.
			if (callSession.getErrCode() != CallSession.ERRCODE_OK) {
				finish();
				return;
			}
			// The screen is not closed here; it closes when an idle status broadcast for this
			// session reaches a receiver.
			callSession.terminate();
			callActive = false;
			break;
			
		case R.id.btn_hw_ic_call:
			// The accept type comes from the intent extra "type", which defaults to 3; if it
			// matches neither audio nor video, no accept call is made.
			if (getIntent().getIntExtra("type", 3) == CallSession.TYPE_AUDIO) {
				callSession.accept(CallSession.TYPE_AUDIO);
			} else if (getIntent().getIntExtra("type", 3) == CallSession.TYPE_VIDEO) {
				callSession.accept(CallSession.TYPE_VIDEO);
			}
			// Shows the peer name, or the peer number when the name extra is an empty string.
			if (!getIntent().getStringExtra("peerName").equals("")) {
				nameText.setText(getIntent().getStringExtra("peerName"));
			} else {
				nameText.setText(getIntent().getStringExtra("peerNumber"));
			}
			
			break;
		case R.id.btn_hw_ic_handfree:
			toggleHandsfree();
			break;
		case R.id.btn_hw_ic_cancel_a:
			callSession.terminate();
			break;
		case R.id.btn_hw_ic_sound:
			toggleSound();
			break;

		default:
			break;
		}

	}
	
	@SuppressLint("NewApi")
	public void toggleSound() {
		// The flag is flipped first and then applied; the "_y" drawable marks the muted state.
		soundMuted = !soundMuted;
		if (soundMuted) {
			callSession.mute();
			soundButton.setBackground( getResources().getDrawable(R.drawable.btn_hw_sound_y));
		} else {
			callSession.unMute();
			soundButton.setBackground( getResources().getDrawable(R.drawable.btn_hw_sound_n));
		}
	}

	@SuppressLint("NewApi")
	public void toggleHandsfree() {
		AudioManager audioManamger = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The new state is read from AudioManager rather than from a field, so the button follows
		// the system speakerphone setting.
		boolean speakerPhone = !audioManamger.isSpeakerphoneOn();
		audioManamger.setSpeakerphoneOn(speakerPhone);
		if (speakerPhone) {
			handsfreeButton.setBackground( getResources().getDrawable(R.drawable.btn_hw_handfree_y));
		} else {
			handsfreeButton.setBackground( getResources().getDrawable(R.drawable.btn_hw_handfree_n));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(statusReceiver);
		if (mOrientationEventListener != null) {
			mOrientationEventListener.disable();
		}
		// This also covers the audio path, because callStatusReceiver and qosReceiver belong to
		// both receiver sets.
		unregisterVideoReceivers();
		stopCallTimer();
		releaseVideoViews();
	}

	private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			broadcastSession = (CallSession) intent.getSerializableExtra("call_session");

			// Broadcasts for other sessions are only logged.
			if (!callSession.equals(broadcastSession)) {

				 Log.e("msg", "session"+broadcastSession);

			} else {
				// A missing status defaults to idle, which closes the screen.
				int status = intent.getIntExtra("new_status", CallSession.STATUS_IDLE);
				switch (status) {
				case CallSession.STATUS_IDLE:
					finish();
					break;
				case CallSession.STATUS_CONNECTED:
					 Log.e("msg", "session222"+broadcastSession);
					// The broadcast session's type picks message 1 (audio) or 2 (video) for
					// statusHandler.
					if (broadcastSession.getType() == CallSession.TYPE_AUDIO) {
						Message msg = new Message();
						msg.what = 1;
						statusHandler.sendMessage(msg);
					} else {
						 Log.e("msg", "session333"+broadcastSession);
						Message msg = new Message();
						msg.what = 2;
						statusHandler.sendMessage(msg);
					}
					break;
				}

			}
		}
	};

	private Handler statusHandler = new Handler() {
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {
			// Replaces callSession with the foreground session, and every later receiver compares
			// incoming sessions against this object.
			callSession = CallApi.getForegroudCallSession();
			if (callSession == null) {
				LogApi.d("V2OIP", "ACT_DemoCallTalkingVideo onCreate: no call is talking any more.");
				finish();
				return;
			}
			switch (msg.what) {
			// Audio path: registerCallReceivers adds the status and QoS receivers and starts the
			// timer, then the after-call controls appear without the camera-switch button.
			case 1:
				// 若为音频电话，切换到语音通话界面
				registerCallReceivers();
				beforeCallLayout.setVisibility(View.GONE);
				afterCallLayout.setVisibility(View.VISIBLE);
				switchCameraButton.setVisibility(View.GONE);
				break;
			// Video path: startVideo sets up orientation tracking, views, receivers and the timer
			// before the controls are swapped.
			case 2:
				// 若为视频电话，切换到视频通话界面
				startVideo();
				beforeCallLayout.setVisibility(View.GONE);
				afterCallLayout.setVisibility(View.VISIBLE);
				switchCameraButton.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	private void loadSession() {
		// Reads the extra "session_id", defaulting to 255; initTitle finishes the activity if the
		// lookup yields null.
		long sessionId = getIntent().getLongExtra("session_id", 255);
		callSession = CallApi.getCallSessionById(sessionId);
	}

	private void registerCallReceivers() {
		// callStatusReceiver also finishes on idle, so both it and statusReceiver react to the
		// same idle broadcast.
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(callStatusReceiver, new IntentFilter("com.huawei.rcs.call.STATUS_CHANGED"));
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(qosReceiver, new IntentFilter("com.huawei.rcs.call.QOS_REPORT"));
		startCallTimer();
	}

	public void startVideo() {
		// Any earlier listener is disabled before being replaced, so two listeners never feed
		// handleOrientation at once.
		if (mOrientationEventListener != null) {
			mOrientationEventListener.disable();
		}
		mOrientationEventListener = new OrientationEventListener(this,
				SensorManager.SENSOR_DELAY_NORMAL) {
			@Override
			public void onOrientationChanged(int orientation) {
				// ORIENTATION_UNKNOWN readings, reported when the device lies flat, are skipped.
				if (orientation == ORIENTATION_UNKNOWN) {
					return;
				}
				handleOrientation(orientation);
			}
		};
		// When the sensor cannot report orientation, the rotation set by updateCameraRotation
		// below stays in effect.
		if (mOrientationEventListener.canDetectOrientation()) {
			mOrientationEventListener.enable();
		} else {
			LogApi.e("V2OIP", "OrientationEventListener enable failed!!");
		}
		// 设置本端视频往对端发送过程中的旋转角度
		updateCameraRotation();
		createVideoViews();
		// The video window is shown before the stream and camera receivers are registered, and the
		// timer starts last.
		callSession.showVideoWindow();
		registerVideoReceivers();
		startCallTimer();
	}

	/*
	 * 更新摄像头相关值,设置本端视频往对端发送过程中的旋转角度
	 */
	private void updateCameraRotation() {
		Display display = getWindowManager().getDefaultDisplay();
		// Records the current Surface rotation index (0 to 3) in the shared field, then pushes the
		// derived camera rotation to CallApi.
		displayRotation = display.getRotation();
		int cameraRotation = computeCameraRotation(displayRotation);
		CallApi.setCameraRotate(cameraRotation);
	}

	/*
	 * Creates the remote and local video views once, hidden until their streams start.
	 */
	private void createVideoViews() {

		// Each null check means repeated startVideo calls reuse the existing views; only
		// releaseVideoViews resets them to null.
		if (remoteVideoView == null) {
			remoteVideoView = CallApi.createRemoteVideoView(getApplicationContext());
			videoFrame.addView(remoteVideoView, createRemoteLayoutParams());
			// mainLayout is raised after each add so the controls stay drawn over the video.
			videoFrame.bringChildToFront(mainLayout);
			remoteVideoView.setVisibility(View.GONE);
		}
		if (localVideoView == null) {
			localVideoView = CallApi.createLocalVideoView(getApplicationContext());
			// The local view starts with the remote box's params; videoStreamReceiver later gives
			// it the small corner params.
			videoFrame.addView(localVideoView, createRemoteLayoutParams());
			videoFrame.bringChildToFront(mainLayout);
			localVideoView.setVisibility(View.GONE);
		}
	}

	private void handleOrientation(int orientation) {
		// Changes smaller than 45 degrees from the last accepted angle are ignored. From 270, a
		// reading of 300 is ignored and 200 is accepted. The check ignores wrap-around, so 350
		// against 10 counts as a change of 340.
		if (Math.abs(orientation - lastOrientation) < 45) {
			return;
		}
		lastOrientation = orientation;

		// This local shadows the field and stays 0 for angles below 45 or above 315.
		int displayRotation = 0;
		if (orientation >= 45 && (360 - orientation) >= 45) { // 45以上的角度需要转换成90的整数倍
			// The first match wins on a boundary. For example, 100 gives |100-90| = 10, so the
			// index is 1, and 135 also gives 1.
			if (Math.abs(orientation - 90) <= 45) {
				displayRotation = 1;
			} else if (Math.abs(orientation - 180) <= 45) {
				displayRotation = 2;
			} else if (Math.abs(orientation - 270) <= 45) {
				displayRotation = 3;
			} else {
				LogApi.e("V2OIP", "orientationChanged get wrong orientation:" + orientation
						+ ", getCameraOrientation with default displayRotation 0");
				this.displayRotation = 0;
			}
		}
		// CallApi is updated only when the index changes. A reading of 100 while the field is 0
		// sets it to 1 and calls computeCameraRotation(1).
		if (this.displayRotation != displayRotation) {
			this.displayRotation = displayRotation;
			int cameraRotation = computeCameraRotation(this.displayRotation);
			CallApi.setCameraRotate(cameraRotation);
		}
	}

	private RelativeLayout.LayoutParams createRemoteLayoutParams() {
		int[] metrics = new int[2];
		getScreenMetrics(this, metrics);
		// getScreenMetrics puts the longer side first, so this branch is taken unless the screen
		// is square. On 1920x1080 the box is 1080 wide and 1440 tall, centred vertically.
		if (metrics[0] > metrics[1]) // width > height
		{
			int height = metrics[1] * 4 / 3;
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(metrics[1], height);
			rp.addRule(RelativeLayout.CENTER_VERTICAL);
			return rp;
		} else {
			int height = metrics[0] * 4 / 3;
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(metrics[0], height);
			rp.addRule(RelativeLayout.CENTER_VERTICAL);
			return rp;
		}
	}

	private RelativeLayout.LayoutParams createLocalLayoutParams() {
		// Fixed size of 180 by 240 in pixels, pinned to the parent's top-left corner.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(180, 240);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		return lp;
	}

	private void getScreenMetrics(Context context, int[] metrics) {

		if (metrics == null) {
			metrics = new int[2];
		}

		// 屏幕的宽度和高度
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();// 设备竖屏时的高度
		int width = wm.getDefaultDisplay().getWidth(); // 设备竖屏时的宽度

		// Output always puts the longer side in metrics[0]: a 1080x1920 portrait display yields
		// [1920, 1080].
		if (height > width) {
			// 设备竖屏，则交换屏幕的宽度和高度（不管输入进来的方向，输出都是横屏方向）
			int temp = height;
			height = width;
			width = temp;
		}

		metrics[0] = width;
		metrics[1] = height;
	}

	/**
	 * Besides returning the camera rotation, this calls CallApi.setVideoRenderRotate with the
	 * display-based angle.
	 */
	private int computeCameraRotation(int displayRotation) {

		int rotateDegree = 0; // 0~360

		boolean isFrontCamera;// 是否相机在前端
		// Fewer than two cameras counts as a back camera; with two or more, camera index 0 counts
		// as front.
		if (CallApi.getCameraCount() < 2) // only one camera
		{
			isFrontCamera = false;
			LogApi.d("V2OIP", "getCameraOrientation getCameraCount " + CallApi.getCameraCount());
		} else if (CallApi.getCamera() == 0) {
			isFrontCamera = true;
		} else {
			isFrontCamera = false;
		}

		int orientation = CallApi.getCameraRotate();

		switch (displayRotation) {
		case Surface.ROTATION_0:
			rotateDegree = 0;
			break;
		// Display rotations 90 and 270 map to 270 and 90 degrees, while 0 and 180 map to
		// themselves.
		case Surface.ROTATION_90:
			rotateDegree = 270;
			break;
		case Surface.ROTATION_180:
			rotateDegree = 180;
			break;
		case Surface.ROTATION_270:
			rotateDegree = 90;
			break;
		// An unknown index is only logged and leaves rotateDegree at 0.
		default:
			LogApi.e("V2OIP", "getCameraOrientation wrong displayRotation " + displayRotation);
			break;
		}
		CallApi.setVideoRenderRotate(rotateDegree);

		int result;
		// With a front camera rotated 270 and ROTATION_90, the result is (270+270)%360 = 180. With
		// a back camera rotated 90, it is (90-270+360)%360 = 180; the +360 keeps the value
		// non-negative before the modulo.
		if (isFrontCamera) {
			result = (orientation + rotateDegree) % 360;
		} else {
			result = (orientation - rotateDegree + 360) % 360;
		}
		return result;
	}

	private void registerVideoReceivers() {
		// The video path registers five receivers, and unregisterVideoReceivers removes the same
		// five.
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(callStatusReceiver, new IntentFilter("com.huawei.rcs.call.STATUS_CHANGED"));
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(videoStreamReceiver, new IntentFilter("com.huawei.rcs.call.VIDEO_STREAM_ARRIVED"));
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(cameraSwitchedReceiver, new IntentFilter("com.huawei.rcs.call.CAMERA_SWITCHED"));
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(cameraStartedReceiver, new IntentFilter("com.huawei.rcs.call.CAMERA_STARTED"));
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(qosReceiver, new IntentFilter("com.huawei.rcs.call.QOS_REPORT"));

	}

	private void unregisterVideoReceivers() {
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(callStatusReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(videoStreamReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(cameraSwitchedReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(cameraStartedReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(qosReceiver);
	}

	private void startCallTimer() {
		callTimer = new Timer();
		final long sessonStartTime = callSession.getOccurDate();
		// Seeding from the session's occur date makes a screen opened mid-call show the true
		// elapsed time. For a start 5.4 s ago, integer division gives 5, and the first tick shows
		// 6.
		callDuration = (int) ((System.currentTimeMillis() - sessonStartTime) / 1000L);
		// The first tick fires after 1000 ms and then every 1000 ms on the Timer thread, so the
		// text update is posted to handler.
		callTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				callDuration++;
				handler.post(new Runnable() {
					@Override
					public void run() {
						durationText.setText(SysApi.PhoneUtils.getCallDurationTime(callDuration));
					}
				});
			}
		}, 1000, 1000);
	}

	private void stopCallTimer() {
		// The null check lets onDestroy call this even when no timer was ever started.
		if (callTimer != null) {
			callTimer.cancel();
			callTimer = null;
		}
	}

	private void releaseVideoViews() {
		// Each view is hidden, detached from videoFrame and deleted through CallApi, then nulled
		// so createVideoViews would build fresh ones.
		if (localVideoView != null) {
			localVideoView.setVisibility(View.GONE);
			videoFrame.removeView(localVideoView);
			CallApi.deleteLocalVideoView(localVideoView);
			localVideoView = null;
		}

		if (remoteVideoView != null) {
			remoteVideoView.setVisibility(View.GONE);
			videoFrame.removeView(remoteVideoView);
			CallApi.deleteRemoteVideoView(remoteVideoView);
			remoteVideoView = null;
		}
	}

	private BroadcastReceiver callStatusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			CallSession session = (CallSession) intent.getSerializableExtra("call_session");

			// Only an idle status for this session matters here; it closes the screen.
			if (callSession.equals(session)) {
				int status = intent.getIntExtra("new_status", CallSession.STATUS_IDLE);
				switch (status) {
				case CallSession.STATUS_IDLE:
					finish();
					break;
				}
			}
		}
	};
	
	private BroadcastReceiver videoStreamReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			CallSession session = (CallSession) intent.getSerializableExtra("call_session");
			// Once the stream arrives, the remote view fills the 4:3 box and the local view
			// shrinks to the corner on top.
			if (callSession.equals(session)) {
				// 收到视频流后显示本端与对端视频窗口
				remoteVideoView.setVisibility(View.VISIBLE);
				videoFrame.updateViewLayout(remoteVideoView, createRemoteLayoutParams());
				videoFrame.updateViewLayout(localVideoView, createLocalLayoutParams());
				videoFrame.bringChildToFront(localVideoView);
			}
		}
	};

	private BroadcastReceiver cameraStartedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			LogApi.d("V2OIP", "receive cameraStarted broadcast");

			CallSession session = (CallSession) intent.getSerializableExtra("call_session");
			// Rotation is recomputed from the current display rotation before the local preview
			// appears; mainLayout is raised last so the controls stay on top.
			if (callSession.equals(session)) {
				int rotate = computeCameraRotation(displayRotation);
				CallApi.setCameraRotate(rotate);
				localVideoView.setVisibility(View.VISIBLE);
				videoFrame.bringChildToFront(localVideoView);
				videoFrame.bringChildToFront(mainLayout);
			}
		}
	};

	private BroadcastReceiver cameraSwitchedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			LogApi.d("V2OIP", "receive cameraSwitched broadcast");

			CallSession session = (CallSession) intent.getSerializableExtra("call_session");
			if (callSession.equals(session)) {
				// Brings back the local view that the camera-switch button hid.
				localVideoView.setVisibility(View.VISIBLE);
			}
		}
	};

	private BroadcastReceiver qosReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			CallSession session = (CallSession) intent.getSerializableExtra("call_session");
			if (callSession.equals(session)) {
				// A missing extra defaults to 1. Values 0, 1 and 2 show good, fair and poor
				// network labels; any other value leaves the text unchanged.
				int qos = intent.getIntExtra("call_qos", 1);
				switch (qos) {
				case 0:
					statusText.setText("网络状态: "+"良好");
					break;
				case 1:
					statusText.setText("网络状态: "+"一般");
					break;
				case 2:
					statusText.setText("网络状态: "+"差");
					break;
				}
			}
		}
	};

}
