/*
 * Shows video sharing for one call session, which is picked by a session id in the launching
 * Intent. onCreate reads the extras and builds the video view: the local camera view for the
 * caller, the remote view for the callee. It then sets the camera rotation from the current
 * display rotation and asks the session to show its video window. Afterwards an
 * OrientationEventListener and a camera-switched broadcast keep the camera rotation in step with
 * how the device is held. Both go through computeCameraRotation and the shared displayRotation
 * field. A status broadcast carrying STATUS_IDLE ends the screen, and both receivers live from
 * onCreate to onDestroy.
 */
package fennotec.lls.activity.tony.hw;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.call.CallSession;
import com.huawei.rcs.log.LogApi;
import com.dalvebex.handtrafficbible.R;

public class HW_CallVideoSharingActivity extends Activity {

	private ViewGroup videoFrame;
	private SurfaceView localVideoView;
	private SurfaceView remoteVideoView;
	private CallSession callSession;
	private Button switchCameraButton;
	/**
	 * Created and enabled in onCreate and disabled in onDestroy, so sensor callbacks stop with the
	 * screen.
	 */
	private OrientationEventListener myOrientationEventListener;

	// the mobile device orientation
	private int lastOrientation = 270;
	// the display rotation, 1:90, 2:180, 3:270
	private int displayRotation = 0;

	/**
	 * create Intent extra key when use startActivity,use the sessionId(contain
	 * video info)
	 */
	public static String sessionIdKey = "PARAM_SESSION_ID";
	/**
	 * Intent extra key: true means caller, false means callee.
	 */
	public static String isCallerKey = "PARAM_IS_CALLER";
	/**
	 * the code used to return value on startActivityForResult
	 */
	public static int requestCode = 2;

	/**
	 * Read from the Intent extras, and -1 when the key is absent.
	 */
	private long sessionId;
	private boolean isCaller;

	// 绑定页面，初始化界面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hw_demo_call_video_share);
		// 获取启动界面的intent，解析参数
		readIntentExtras();
		// 初始化界面控件
		initViews();
		// 根据屏幕方向设置摄像头旋转角度
		applyDisplayRotation();
		// Needs readIntentExtras to have set callSession and initViews to have attached the view,
		// so this call stays after both.
		callSession.showVideoWindow();
		// 监听屏幕旋转角度
		myOrientationEventListener = new OrientationEventListener(
				this, SensorManager.SENSOR_DELAY_NORMAL) {
			@Override
			public void onOrientationChanged(int orientation) {
				// Flat-device readings are dropped, so lastOrientation and displayRotation keep
				// their previous values.
				if (orientation == ORIENTATION_UNKNOWN) {
					return;
				}

				handleOrientation(orientation);
			}
		};

		// Without an orientation sensor the camera rotation stays at whatever applyDisplayRotation
		// set.
		if (myOrientationEventListener.canDetectOrientation()) {
			myOrientationEventListener.enable();
		} else {
			LogApi.e("V2OIP",
					"OrientationEventListener enable failed!!");
		}

		registerReceivers();
	}

	// 获取intent中的参数，获取会话
	private void readIntentExtras() {
		// Expects the Intent to carry extras; a missing caller key makes this screen act as the
		// callee.
		sessionId = getIntent().getExtras().getLong(sessionIdKey, -1);
		isCaller = getIntent().getExtras().getBoolean(isCallerKey, false);
		callSession = CallApi.getCallSessionById(sessionId);
	}

	// 界面恢复
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myOrientationEventListener != null) {
			myOrientationEventListener.disable();
		}
		unregisterReceivers();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// 初始化界面控件
	private void initViews() {
		videoFrame = (ViewGroup) this
				.findViewById(R.id.call_video_frame_layout);
		videoFrame.setBackgroundColor(Color.GRAY);

		switchCameraButton = (Button) this.findViewById(R.id.btn_switch_camera);

		// API 远端视频底层view
		remoteVideoView = CallApi
				.createRemoteVideoView(getApplicationContext());
		remoteVideoView.setVisibility(View.VISIBLE);

		// The caller's frame holds only the local camera view, and the remote view is created but
		// not added. The callee's frame holds the remote view and hides the switch button, since
		// it has no local view to switch.
		if (isCaller) {
			// API 本地视频底层view
			localVideoView = CallApi
					.createLocalVideoView(getApplicationContext());
			localVideoView.setVisibility(View.VISIBLE);
			videoFrame.addView(localVideoView, createVideoLayoutParams());
		} else {
			videoFrame.addView(remoteVideoView, createVideoLayoutParams());
			// 隐藏切换摄像头按钮
			switchCameraButton.setVisibility(View.GONE);
		}

	}

	// 根据屏幕尺寸返回视频窗口的布局参数
	private LayoutParams createVideoLayoutParams() {
		// Example: on a 1920x1080 screen this gets [1920, 1080], giving a 1080 wide by 1440 high
		// (4:3) window. Because computeScreenMetrics puts the longer side first, the else branch
		// runs only for a square screen, e.g. 1000x1000 gives 1000x1333.
		int[] screenDimension = new int[2];
		computeScreenMetrics(this, screenDimension);
		LayoutParams rlp;
		// index 0: width (longer side), index 1: height (shorter side)
		if (screenDimension[0] > screenDimension[1]) {
			int remoteHeight = screenDimension[1] * 4 / 3;
			rlp = new RelativeLayout.LayoutParams(
					screenDimension[1], remoteHeight);
		} else {
			int remoteHeight = screenDimension[0] * 4 / 3;
			rlp = new RelativeLayout.LayoutParams(
					screenDimension[0], remoteHeight);
		}
		// Centers the video window vertically inside the RelativeLayout frame.
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);

		return rlp;
	}

	// 从手机中获取宽高信息
	private void computeScreenMetrics(Context ctx, int[] dimension) {
		if (dimension == null) {
			dimension = new int[2];
		}

		WindowManager wm = (WindowManager) ctx
				.getSystemService(Context.WINDOW_SERVICE);

		int h = wm.getDefaultDisplay().getHeight();
		int w = wm.getDefaultDisplay().getWidth();

		// Swaps so index 0 is always the longer side, whichever way the device is currently
		// turned.
		if (h > w) {
			int tmp = h;
			h = w;
			w = tmp;
		}

		dimension[0] = w;
		dimension[1] = h;

	}

	/**
	 * Seeds displayRotation from the real display so later orientation events compare against the
	 * actual starting state.
	 */
	private void applyDisplayRotation() {
		Display display = getWindowManager().getDefaultDisplay();
		int rotation = display.getRotation();
		displayRotation = rotation;
		int camRotate = computeCameraRotation(rotation);
		CallApi.setCameraRotate(camRotate);
	}

	/**
	 * compute result=(degrees + cameraRotate) % 360. ( counter-clockwise,
	 * degrees convert clockwise by API)
	 */
	private int computeCameraRotation(int displayRotation) {
		int degrees = 0;
		int result = 0;

		boolean isFrontCamera = false;
		// With fewer than two cameras the active camera is treated as the back one; otherwise
		// camera index 0 counts as the front camera.
		if (CallApi.getCameraCount() < 2) {
			isFrontCamera = false;
			LogApi.d("V2OIP", "getCameraOrientation getCameraCount "
					+ CallApi.getCameraCount());
		} else {
			if (CallApi.getCamera() == 0) {
				isFrontCamera = true;
			} else {
				isFrontCamera = false;
			}
		}

		int cameraAngle = CallApi.getCameraRotate();

		// Turns the counter-clockwise Surface rotation into clockwise degrees, so ROTATION_90
		// becomes 270 and ROTATION_270 becomes 90.
		switch (displayRotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 270;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 90;
			break;
		// An unknown rotation leaves degrees at 0, so the result is the camera angle alone.
		default:
			LogApi.e("V2OIP",
					"getCameraOrientation wrong displayRotation "
							+ displayRotation);
			break;
		}

		// Example with a camera angle of 90 and ROTATION_90 (degrees 270): the front camera gives
		// (90+270)%360 = 0, and the back camera gives (90-270+360)%360 = 180. The +360 keeps the
		// remainder non-negative.
		if (isFrontCamera) {
			result = (cameraAngle + degrees) % 360;
		} else {
			result = (cameraAngle - degrees + 360) % 360;
		}

		return result;
	}

	// 返回UI界面，并结束本界面
	private void finishWithResult() {
		Intent data = new Intent();
		// Always returns RESULT_CANCELED with an empty Intent, however the call ended.
		setResult(RESULT_CANCELED, data);
		finish();
	}

	// 自动绑定事件，结束视频
	public void onClick_endVideoShare(View view) {
		// Only asks the session to stop; the screen closes when statusReceiver later sees
		// STATUS_IDLE.
		callSession.termVideoShare();
	}

	// 自动绑定事件，转换摄像头
	public void onClick_SwitchCamera(View view) {
		if (CallApi.getCameraCount() < 2) {
			return;
		}

		// Hides the local view and disables the button until cameraSwitchReceiver confirms the
		// switch. That receiver shows the view and enables the button again.
		localVideoView.setVisibility(View.GONE);
		CallApi.switchCamera();
		// computeCameraRotation reads CallApi.getCamera after switchCamera, so the new camera's
		// front/back side is used.
		int camRotate = computeCameraRotation(displayRotation);
		CallApi.setCameraRotate(camRotate);
		switchCameraButton.setEnabled(false);
	}

	private void handleOrientation(int orientation) {
		int newDisplayRotation = 0;

		// Ignores readings less than 45 degrees from the last accepted one. Example: with last
		// 270, a reading of 300 is ignored, but 0 differs by 270 and is accepted.
		if (Math.abs(orientation - lastOrientation) < 45) {
			return;
		}

		lastOrientation = orientation;
		// Buckets the angle into 0..3, the same values as Surface.ROTATION_0..270 that
		// computeCameraRotation expects. Example: 100 is within 45 of 90, so 1. A reading of
		// exactly 45 fails the first test and lands in bucket 1.
		if (orientation < 45 || 360 - orientation < 45) {
			newDisplayRotation = 0;
		} else if (Math.abs(orientation - 90) <= 45) {
			newDisplayRotation = 1;
		} else if (Math.abs(orientation - 180) <= 45) {
			newDisplayRotation = 2;
		} else if (Math.abs(orientation - 270) <= 45) {
			newDisplayRotation = 3;
		} else {
			LogApi.e(
					"V2OIP",
					"orientationChanged get wrong orientation:" + orientation
							+ ", getCameraOrientation with default displayRotation 0");
			displayRotation = 0;
		}

		// Pushes a new camera rotation only when the bucket actually changes, so small wobbles
		// cost no API calls.
		if (displayRotation != newDisplayRotation) {
			displayRotation = newDisplayRotation;
			CallApi.setCameraRotate(computeCameraRotation(displayRotation));
		}

	}

	/**
	 * LocalBroadcastManager delivers only broadcasts sent inside this process.
	 */
	private void registerReceivers() {
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(statusReceiver,
						new IntentFilter("com.huawei.rcs.call.STATUS_CHANGED"));

		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(cameraSwitchReceiver,
						new IntentFilter("com.huawei.rcs.call.CAMERA_SWITCHED"));
	}

	private void unregisterReceivers() {
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(statusReceiver);

		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(cameraSwitchReceiver);
	}

	private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 视频共享状态变化
			CallSession cs = (CallSession) intent
					.getSerializableExtra("call_session");
			// 判断这个会话是否属于自己
			if (cs != null && cs.getSessionId() != callSession.getSessionId()) {
				LogApi.d("V2OIP",
						"ACT_DemoCallVideoSharing callStatusChangedReceiver invalid callsession");
				return;
			}
			// A missing new_status counts as STATUS_IDLE and so closes the screen.
			int newStatus = intent.getIntExtra("new_status", CallSession.STATUS_IDLE);
			LogApi.d("V2OIP",
					"ACT_DemoCallVideoSharing callStatusChangedReceiver video share status changed newStatus:"
							+ newStatus);

			switch (newStatus) {
			case CallSession.STATUS_IDLE: {
				// 通信结束
				finishWithResult();
				break;
			}
			default:
				break;
			}
		}
	};

	private BroadcastReceiver cameraSwitchReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			CallSession cs = (CallSession) intent
					.getSerializableExtra("call_session");
			// A broadcast for another session, or with no session extra, is ignored.
			if (callSession.equals(cs) == false) {
				LogApi.d("V2OIP",
						"ACT_DemoCallVideoSharing  receive cameraSwitched callsession is not matched!");
				return;
			}

			// Recomputes the rotation for the camera now active, then undoes what
			// onClick_SwitchCamera hid and disabled.
			int camRotate = computeCameraRotation(displayRotation);
			CallApi.setCameraRotate(camRotate);
			localVideoView.setVisibility(View.VISIBLE);

			switchCameraButton.setEnabled(true);
		}
	};
}
