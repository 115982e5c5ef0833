/*
 * Places an outgoing audio or video call to the number in the starting intent and runs the call
 * screen until the call ends. onCreate reads the extras, binds the controls, dials, and then
 * listens for status broadcasts. When this session reaches CONNECTED, messageHandler takes one of
 * two paths: for audio it starts quality reports and the duration clock; for video it sets up
 * orientation tracking, camera rotation, the local and remote surfaces and more receivers. Every
 * receiver acts only on broadcasts whose session equals callSession. onDestroy undoes the
 * receivers, the timer, the orientation listener and the video views.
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
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.call.CallSession;
import com.huawei.rcs.log.LogApi;
import com.huawei.rcs.system.SysApi;
import com.dalvebex.handtrafficbible.R;

import java.util.Timer;
import java.util.TimerTask;

import fennotec.lls.base.BaseActivity;

/**
 * 外呼页面
 *
 */
public class Act_HW_Outgoing extends BaseActivity {

	/**
	 * startCall sets this before statusReceiver is registered, because every receiver dereferences
	 * it to match incoming sessions; messageHandler later replaces it with CallApi's foreground
	 * session.
	 */
	private CallSession callSession = null;

	// 静音标志
	private boolean mute = false;

	// 拨打的电话号码
	private String calleeNumber;
	// 是视频电话还是语音电话
	private boolean videoCall;

	// 通话层
	private RelativeLayout videoFrame;
	// 通话界面容器
	private RelativeLayout callMainLayout;

	// 顶部布局
	private LinearLayout topBar;
	// 上次记录的设备方向角度
	private int lastOrientation = 270;
	// 当前显示旋转方向
	private int displayRotation = 0;

	// 本地视频，远程视频
	private SurfaceView localVideoView;
	/**
	 * Both surfaces are created only when a video call connects and stay null for audio calls;
	 * releaseVideoViews detaches them and hands them back to CallApi.
	 */
	private SurfaceView remoteVideoView;
	// 通话界面大小窗是否切换
	private int videoSwapped = 0;

	// 挂断
	private Button cancelButton;
	// 静音
	private Button soundButton;
	// 免提
	private Button handsFreeButton;
	// 摄像头按钮
	private Button cameraButton;
	// 呼叫状态
	private TextView statusText;
	// 呼叫对方姓名
	private TextView nameText;
	// 通话时长
	private TextView durationText;
	// 顶部
	private TextView titleText;
	//视频通话时才显示
	private Button switchCameraButton;
	
	//呼叫时长计时器
	private int callDuration;	
	private Timer durationTimer;
	/**
	 * The activity is built on the main thread, so this handler is bound to it and lets the timer
	 * thread post text updates to the UI thread.
	 */
	private Handler handler = new Handler();
	// 设备方向监听
	private OrientationEventListener orientationListener;

	/**
	 * Order matters here: initViews displays calleeNumber and the call type, so the extras are
	 * read first. statusReceiver is registered only after startCall has set callSession, which the
	 * receiver compares against.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_hw_outgoing);
		// 读取拨打的电话号码
		readIntentExtras();
		// 初始化界面
		initViews();
		// 开始呼叫
		startCall();
		
		// 注册呼叫状态改变的广播
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(statusReceiver,
	    		new IntentFilter("com.huawei.rcs.call.STATUS_CHANGED"));
	}

	/**
	 * Routes all five buttons to onClick. The title is chosen from videoCall, so readIntentExtras
	 * must already have run.
	 */
	@SuppressLint("NewApi") 
	protected void initViews() {
		topBar = (LinearLayout) findViewById(R.id.ll_lls_top);
		videoFrame = (RelativeLayout) findViewById(R.id.call_video_frame);
		callMainLayout = (RelativeLayout) findViewById(R.id.rl_call_main);

		cancelButton = (Button) findViewById(R.id.btn_hw_og_cancel);
		cameraButton = (Button) findViewById(R.id.btn_hw_og_camera);
		handsFreeButton = (Button) findViewById(R.id.btn_hw_og_handfree);
		soundButton = (Button) findViewById(R.id.btn_hw_og_sound);
		switchCameraButton = (Button) findViewById(R.id.btn_switchCamera);
		
		statusText = (TextView) findViewById(R.id.tv_outgoing_calltstatus);
		nameText = (TextView) findViewById(R.id.tv_outgoing_callname);
		durationText = (TextView) findViewById(R.id.tv_outgoing_callduration);
		titleText = (TextView) findViewById(R.id.tv_top_center);

		topBar.setBackground(null);
		
		cancelButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		handsFreeButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);
		switchCameraButton.setOnClickListener(this);
		
		nameText.setText(calleeNumber);
		titleText.setText(videoCall ? "视频通话" : "语音通话");
	}

	/**
	 * endCallReceiver and qosReceiver are also registered on the audio path, and both are in
	 * unregisterVideoReceivers, so this single teardown covers audio and video calls.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 注销广播
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(statusReceiver);
		unregisterVideoReceivers();
		stopDurationTimer();
		if (orientationListener != null) {
			orientationListener.disable();
			orientationListener = null;
		}
		releaseVideoViews();
	}
	
	private void readIntentExtras() {
		// 被呼叫电话号码
		calleeNumber = getIntent().getStringExtra("callee_number");
		// 是否是视频电话
		videoCall = getIntent().getBooleanExtra("is_video_call", false);
	}

	/**
	 * If the returned session's error code is not OK, a toast is shown and the activity finishes
	 * 3000 ms later instead of waiting for a status broadcast.
	 */
	private void startCall() {
		if (videoCall) {
			callSession = CallApi.initiateVideoCall(calleeNumber);
		} else {
			callSession = CallApi.initiateAudioCall(calleeNumber);
		}

		if (callSession.getErrCode() != CallSession.ERRCODE_OK) {
			Toast.makeText(getApplicationContext(), "initiate call failed", Toast.LENGTH_LONG).show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					Act_HW_Outgoing.this.finish();
				}
			}, 3000);
		}
	}
	
	//挂断，免提，切换摄像头，静音
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_switchCamera:
			// 切换摄像头
			if (CallApi.getCameraCount() >= 2) {
				// This runs only with two or more cameras. The local view stays hidden until
				// cameraSwitchedReceiver shows it again. The rotation is recomputed because
				// computeCameraRotation uses a different formula for the front and back camera.
				CallApi.switchCamera();
				localVideoView.setVisibility(View.GONE);
				LogApi.d("V2OIP", "onClick_CameraSwitch displayRotation" + displayRotation);
				int cameraRotate = computeCameraRotation(displayRotation);
				CallApi.setCameraRotate(cameraRotate);
			}
			break;
		case R.id.btn_hw_og_handfree:
			// 扬声器
			toggleSpeaker();
			break;
		// With a live session, terminate it and let the IDLE broadcast finish the screen. If
		// dialing failed there is no call to end, so finish directly.
		case R.id.btn_hw_og_cancel:
			// 挂断电话，退出此页面
			if (callSession.getErrCode() == CallSession.ERRCODE_OK) {
				Log.e("msg", "lllaaa");
				callSession.terminate();
			} else {
				Act_HW_Outgoing.this.finish();
			}
			break;
		case R.id.btn_hw_og_sound:
			// 静音
			toggleMute();
			break;
		}
	}
	
	/**
	 * mute starts false. The button shows the _y drawable while muted and the _n drawable
	 * otherwise.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi") 
	public void toggleMute() {
		mute = !mute;

		if (mute) {
			callSession.mute();
			soundButton.setBackground(getResources().getDrawable(R.drawable.btn_hw_sound_y));
		} else {
			callSession.unMute();
			soundButton.setBackground(getResources().getDrawable(R.drawable.btn_hw_sound_n));
		}
	}

	/**
	 * Reads the current speakerphone state from AudioManager rather than from a field, sets the
	 * opposite state, and matches the button to it.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi") 
	public void toggleSpeaker() {
		AudioManager audioManamger = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		boolean isOpen = false;
		if (!audioManamger.isSpeakerphoneOn()) {
			isOpen = true;
		}
		audioManamger.setSpeakerphoneOn(isOpen);
		
		if (isOpen) {
			handsFreeButton.setBackground(getResources().getDrawable(R.drawable.btn_hw_handfree_y));
		} else {
			handsFreeButton.setBackground(getResources().getDrawable(R.drawable.btn_hw_handfree_n));
		}
	}

	/**
	 * Called from messageHandler when an audio call connects. endCallReceiver finishes the screen
	 * on IDLE, and qosReceiver shows network quality.
	 */
	private void registerAudioReceivers() {
		// 注册呼叫被挂断的广播
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(endCallReceiver,
				new IntentFilter("com.huawei.rcs.call.STATUS_CHANGED"));
		// 注册QOS的广播
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(qosReceiver,
				new IntentFilter("com.huawei.rcs.call.QOS_REPORT"));

		// 启动clock表示语音通话已经开始
		startDurationTimer();
	}
	
	/**
	 * The steps run in this order. Any earlier orientation listener is disabled before the new one
	 * replaces it. The rotation is seeded from the current display rotation. The surfaces are
	 * created hidden before showVideoWindow. Only after that are the receivers registered that
	 * show and resize those surfaces.
	 */
	public void onVideoCallConnected() {
		// 监听设备方向
		OrientationEventListener oel = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
			@Override
			public void onOrientationChanged(int orientation) {
				// A reading of -1 means no orientation can be read, for example when the device
				// lies flat, so it is ignored.
				if (orientation == -1) {
					return;
				} else {
					handleOrientation(orientation);
				}
			}
		};

		if (orientationListener != null) {
			orientationListener.disable();
		}
		orientationListener = oel;
		if (oel.canDetectOrientation()) {
			oel.enable();
		} else {
			LogApi.e("V2OIP", "OrientationEventListener enable failed!!");
		}

		// 初始化旋转角度
		updateCameraRotation();

		// 创建本地和远程的视频窗口
		createVideoViews();

		callSession.showVideoWindow();

		// 注册视频通话需要监听的广播，如摄像头切换
		registerVideoReceivers();

		// 启动clock表示视频通话已经开始
		startDurationTimer();
	}

	/**
	 * Ignores readings less than 45 degrees from the last accepted one, maps the rest to a
	 * rotation index from 0 to 3, and pushes a new camera rotation only when the index changes.
	 * Example: from the initial 270, a reading of 100 differs by 170, is accepted, and maps to
	 * index 1. A reading of 0 right after 359 also passes, but maps to index 0 again, so nothing
	 * is sent.
	 */
	private void handleOrientation(int step) {
		if (Math.abs(step - lastOrientation) < 45) {
			return;
		}

		lastOrientation = step;
		int newDisplayRotation = 0;
		// Readings above 315 or below 45 count as upright. A boundary value goes to the first
		// branch it matches: 45 and 135 give 1, 225 gives 2, and 315 gives 3.
		if (lastOrientation < 45 || (360 - lastOrientation) < 45) {
			newDisplayRotation = 0;
		} else if (Math.abs(lastOrientation - 90) <= 45) {
			newDisplayRotation = 1;
		} else if (Math.abs(lastOrientation - 180) <= 45) {
			newDisplayRotation = 2;
		} else if (Math.abs(lastOrientation - 270) <= 45) {
			newDisplayRotation = 3;
		} else {
			LogApi.e("V2OIP",
					"orientationChanged get wrong orientation:" + step + ", getCameraOrientation with default displayRotation 0");
			displayRotation = 0;
		}

		if (displayRotation != newDisplayRotation) {
			displayRotation = newDisplayRotation;
			CallApi.setCameraRotate(computeCameraRotation(displayRotation));
		}
	}

	/**
	 * Sets the render rotation for the index (0, 270, 180 and 90 degrees for indexes 0 to 3) and
	 * returns the camera rotation. For the front camera (camera 0, when there are two or more) the
	 * render angle is added to the camera's reported rotation; in every other case it is
	 * subtracted, and the +360 keeps the result non-negative. Example: reported 270 at index 1
	 * gives front (270+270)%360 = 180 and back (270-270+360)%360 = 0.
	 */
	private int computeCameraRotation(int displayRotation) {
		boolean bFront = false;
		int videoRenderRotate = 0;
		if (CallApi.getCameraCount() < 2) {
			LogApi.d("V2OIP", "getCameraOrientation getCameraCount " + CallApi.getCameraCount());
			bFront = false;
		} else if (CallApi.getCamera() == 0) {
			bFront = true;
		} else {
			bFront = false;
		}

		int cameraRotate = CallApi.getCameraRotate();
		switch (displayRotation) {
		case 0:
			videoRenderRotate = 0;
			break;
		case 1:
			videoRenderRotate = 270;
			break;
		case 2:
			videoRenderRotate = 180;
			break;
		case 3:
			videoRenderRotate = 90;
			break;
		default:
			videoRenderRotate = 0;
			LogApi.e("V2OIP", "getCameraOrientation wrong displayRotation " + displayRotation);
			break;
		}
		CallApi.setVideoRenderRotate(videoRenderRotate);
		return bFront ? (cameraRotate + videoRenderRotate) % 360 : (cameraRotate - videoRenderRotate + 360) % 360;
	}
	
	/**
	 * The display's rotation values 0 to 3 match the indexes that handleOrientation produces.
	 */
	private void updateCameraRotation() {
		// 获得显示的方向

		displayRotation = getWindowManager().getDefaultDisplay().getRotation();
		int cameraRotate = computeCameraRotation(displayRotation);

		// 设置旋转之后， 摄像头和显示的旋转角度
		CallApi.setCameraRotate(cameraRotate);
	}

	/**
	 * Each surface is created only when absent. Both start hidden and are revealed by
	 * videoStreamReceiver and cameraStartedReceiver. callMainLayout is brought to the front after
	 * each add so the controls stay above the video.
	 */
	private void createVideoViews() {
		// 远程
		if (remoteVideoView == null) {
			remoteVideoView = CallApi.createRemoteVideoView(getApplicationContext());
			videoFrame.addView(remoteVideoView, createFullScreenParams());
			videoFrame.bringChildToFront(callMainLayout);
			remoteVideoView.setVisibility(View.GONE);
		}
		// 本地
		if (localVideoView == null) {
			localVideoView = CallApi.createLocalVideoView(getApplicationContext());
			videoFrame.addView(localVideoView, createFullScreenParams());
			videoFrame.bringChildToFront(callMainLayout);
			localVideoView.setVisibility(View.GONE);
		}
	}

	private void releaseVideoViews() {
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

	/**
	 * Builds a 3:4 portrait box from the shorter screen side, centred vertically. Example: on 1080
	 * x 1920, getScreenSize gives {1920, 1080}, so the box is 1080 wide and 1440 high. The small
	 * window beneath uses the same 3:4 shape at 180 x 240 pixels.
	 */
	private RelativeLayout.LayoutParams createFullScreenParams() {
		int wh[] = new int[2];
		getScreenSize(this, wh);
		int renderWidth = wh[0] > wh[1] ? wh[1] : wh[0];
		int renderHeight = wh[0] > wh[1] ? wh[1] * 4 / 3 : wh[0] * 4 / 3;
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(renderWidth, renderHeight);
		rp.addRule(RelativeLayout.CENTER_VERTICAL);
		return rp;
	}

	private RelativeLayout.LayoutParams createSmallWindowParams() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(180, 240);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		return lp;
	}

	/**
	 * Writes the longer side of the default display to wh[0] and the shorter side to wh[1],
	 * whatever the current orientation. Callers pass their own two-element array to read the
	 * result.
	 */
	private void getScreenSize(Context context, int[] wh) {
		if (null == wh) {
			wh = new int[2];
		}
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getHeight();
		int screenHeight = wm.getDefaultDisplay().getWidth();
		if (screenHeight > screenWidth) {
			int w = screenWidth;
			screenWidth = screenHeight;
			screenHeight = w;
		}
		wh[0] = screenWidth;
		wh[1] = screenHeight;
	}

	/**
	 * These receivers touch surfaces, so they are registered only after createVideoViews has made
	 * them.
	 */
	private void registerVideoReceivers() {
		// 注册呼叫被挂断的广播
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(endCallReceiver,
				new IntentFilter("com.huawei.rcs.call.STATUS_CHANGED"));
		// 注册视频流达到的广播
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(videoStreamReceiver,
				new IntentFilter("com.huawei.rcs.call.VIDEO_STREAM_ARRIVED"));
		// 注册相机切换的广播
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(cameraSwitchedReceiver,
				new IntentFilter("com.huawei.rcs.call.CAMERA_SWITCHED"));
		// 注册相机启动的广播
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(cameraStartedReceiver,
				new IntentFilter("com.huawei.rcs.call.CAMERA_STARTED"));
		// 注册qos的广播
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(qosReceiver,
				new IntentFilter("com.huawei.rcs.call.QOS_REPORT"));
	}

	private void unregisterVideoReceivers() {
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(endCallReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(videoStreamReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(cameraSwitchedReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(cameraStartedReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(qosReceiver);
	}
	
	/**
	 * Seeds callDuration with whole seconds since the session's occur date, read as milliseconds;
	 * a call that connected 5.7 s ago starts at 5. It then adds one each second after an initial
	 * one-second delay.
	 */
	private void startDurationTimer() {
		durationTimer = new Timer();
		callDuration = (int)((System.currentTimeMillis() - callSession.getOccurDate())/1000);
		durationTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				callDuration += 1;
				handler.post(new Runnable() {
					@Override
					public void run() {
						durationText.setText(SysApi.PhoneUtils.getCallDurationTime(callDuration));
					}
				});
			}
		}, 1000, 1000);
	}
	
	private void stopDurationTimer() {
		if (durationTimer != null) {
			durationTimer.cancel();
			durationTimer = null;
		}
	}
	
	//通话接通后的处理
	private Handler messageHandler = new Handler() {
		// statusReceiver sends what 1 for audio or 2 for video. callSession is refreshed first,
		// and the screen finishes if no foreground call remains.
		@Override
		public void handleMessage(Message msg) {
			// 获取当前的呼叫数据
			callSession = CallApi.getForegroudCallSession();

			if (callSession == null) { // 如果当前无通话，直接退出此页面
				LogApi.d("V2OIP", "ACT_DemoCallTalkingVideo onCreate: no call is talking any more.");
				Act_HW_Outgoing.this.finish();
				return;
			}

			switch (msg.what) {
			case 1: // 语音通话
				registerAudioReceivers();
				break;
			case 2: // 视频通话
				onVideoCallConnected();
				
				switchCameraButton.setVisibility(View.VISIBLE);
				break;
			}
		}
	};
	
	//呼叫状态改变的广播
	private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		// Registered for the screen's whole life. For this session, IDLE finishes the screen; IDLE
		// is also the value used when new_status is missing. CONNECTED posts 1 for an audio
		// session and 2 for any other type; all other statuses are ignored.
		@Override
		public void onReceive(Context context, Intent intent) {
			// 查看其相关的通话数据
			CallSession call_session = (CallSession) intent.getSerializableExtra("call_session");
			if (callSession.equals(call_session)) {
				// 呼叫状态完成改变后
				int new_status = intent.getIntExtra("new_status", CallSession.STATUS_IDLE);
				switch (new_status) {
				case CallSession.STATUS_IDLE:
					Act_HW_Outgoing.this.finish();
					break;
				case CallSession.STATUS_CONNECTED: {
					// 通话中：类型0为语音，其余为视频
					if (call_session.getType() == CallSession.TYPE_AUDIO) {
						Message msg = new Message();
						msg.what = 1;
						messageHandler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = 2;
						messageHandler.sendMessage(msg);
					}
					break;
				}
				default:
					break;
				}
			}
		}
	};
	
    // 通话结束的广播
	private BroadcastReceiver endCallReceiver = new BroadcastReceiver() {
		// Watches the same status action as statusReceiver but acts only on IDLE, so both
		// receivers can call finish for one broadcast.
		@Override
		public void onReceive(Context context, Intent intent) {
			// 查看通话状态
			CallSession _call_session = (CallSession) intent.getSerializableExtra("call_session");
			if (callSession.equals(_call_session)) {
				int new_status = intent.getIntExtra("new_status", CallSession.STATUS_IDLE);
				switch (new_status) {
				case CallSession.STATUS_IDLE:
					Act_HW_Outgoing.this.finish();
					break;
				default:
					break;
				}
			}
		}
	};
	
	private BroadcastReceiver videoStreamReceiver = new BroadcastReceiver() {
		// Shows the remote surface full size with the local one small on top, then installs tap
		// handlers that swap them. videoSwapped is 0 while the remote view is large and 1 while
		// the local view is large, so only the small window's handler acts. callMainLayout is
		// raised again after each swap.
		@Override
		public void onReceive(Context context, Intent intent) {
			CallSession call_session = (CallSession) intent.getSerializableExtra("call_session");

			if (callSession.equals(call_session)) {
				remoteVideoView.setVisibility(View.VISIBLE);
				// 放大远程的，缩小本地的
				videoFrame.updateViewLayout(remoteVideoView, createFullScreenParams());
				videoFrame.updateViewLayout(localVideoView, createSmallWindowParams());
				videoFrame.bringChildToFront(localVideoView);
				
				localVideoView.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View arg0) {
						if(videoSwapped==0){
							// 本地画面切换为大屏
							Log.e("msg","localVideoView");
							videoFrame.updateViewLayout(remoteVideoView, createSmallWindowParams());
							Log.e("msg","localVideoView1");
							videoFrame.updateViewLayout(localVideoView, createFullScreenParams());
							Log.e("msg","localVideoView2");
							
							videoFrame.bringChildToFront(localVideoView);
							Log.e("msg","localVideoView3");
							videoSwapped=1;
							videoFrame.bringChildToFront(callMainLayout);
							Log.e("msg","localVideoView4");
						}
					}
				});
				remoteVideoView.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View arg0) {
						if(videoSwapped==1){
							// 远程画面切换为大屏
							Log.e("msg","remoteVideoView");
							videoFrame.updateViewLayout(localVideoView, createSmallWindowParams());
							videoFrame.updateViewLayout(remoteVideoView, createFullScreenParams());
		
							videoFrame.bringChildToFront(remoteVideoView);
							videoSwapped=0;
							videoFrame.bringChildToFront(callMainLayout);
						}
					}
				});
			}
		}
	};
	
	private BroadcastReceiver cameraStartedReceiver = new BroadcastReceiver() {
		// Recomputes the rotation from the current displayRotation, then shows the local preview
		// above the remote surface, with the controls above both.
		@Override
		public void onReceive(Context context, Intent intent) {
			LogApi.d("V2OIP", "receive cameraStarted broadcast");
			CallSession call_session = (CallSession) intent.getSerializableExtra("call_session");
			if (callSession.equals(call_session)) {
				int cameraRotate = computeCameraRotation(displayRotation);
				CallApi.setCameraRotate(cameraRotate);
				localVideoView.setVisibility(View.VISIBLE);
				videoFrame.bringChildToFront(localVideoView);
				videoFrame.bringChildToFront(callMainLayout);
				Log.e("msg","bbbb");
			}
		}
	};
	
	private BroadcastReceiver cameraSwitchedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			LogApi.d("V2OIP", "receive cameraSwitched broadcast");
			CallSession call_session = (CallSession) intent.getSerializableExtra("call_session");
			if (callSession.equals(call_session)) {
				localVideoView.setVisibility(View.VISIBLE);
				Log.e("msg","cccc");
			}
		}
	};
	
	private BroadcastReceiver  qosReceiver = new BroadcastReceiver (){
		// Maps call_qos 0, 1 and 2 to good, fair and poor. A missing extra counts as 1, and any
		// other value leaves the text unchanged.
		@Override
		public void onReceive(Context context, Intent intent) {
			// 查看当前通话数据
			CallSession call_session = (CallSession)intent.getSerializableExtra("call_session");
			if (callSession.equals(call_session)) {				
				int qos = intent.getIntExtra("call_qos", 1);
				switch (qos) {
				case 0:
					statusText.setText("网络状态: 良好");
					break;
				case 1:
					statusText.setText("网络状态: 一般");
					break;
				case 2:
					statusText.setText("网络状态: 差");
					break;
				}
			}
		}
	};
}
