/*
 * Drives the screen for an active video call. It attaches to the foreground CallSession, places
 * remote and local video surfaces from CallApi in a frame, and keeps the camera and render
 * rotation in step with how the device is held. onCreate binds views, applies the current display
 * rotation, creates the surfaces, then registers local broadcast receivers and starts a one-second
 * call timer; onDestroy undoes these. The receivers act only on intents whose session equals the
 * held one: they show video when the stream or camera starts, close the screen when the call goes
 * idle, and move to the voice-call screen when video is dropped. Public handlers toggle speaker
 * and mute, switch cameras, end the call, and start snapshots and recordings by session id.
 */
package fennotec.lls.activity.tony.hw;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.Time;
import android.view.Display;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.call.CallSession;
import com.huawei.rcs.call_recording.CallSessionRecording;
import com.huawei.rcs.log.LogApi;
import com.huawei.rcs.system.SysApi;
import com.dalvebex.handtrafficbible.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class HW_CallTalkingVideoActivity extends Activity {
    /** Instance of current call */
    private CallSession callSession;
    /**
     * Both surfaces come from CallApi in createVideoViews and start GONE; the stream-arrived and
     * camera-started receivers make them visible. onStart and onStop use their non-null state to
     * decide whether to show or hide the session's video window.
     */
    private SurfaceView remoteVideoView, localVideoView;
    /** Contact number */
    private TextView contactNumText;
    /** Display call state */
    private TextView callStateText;
    /** Display call time */
    private TextView callTimeText;
    /** call QOS*/
    private TextView qosText;
    /** Speaker button*/
    private Button speakerButton;
    /** Mute button*/
    private Button muteButton;

    /** Camera switch button*/
    private Button cameraSwitchButton;
    /**音频源类型*/
    private EditText audioSourceTypeInput;
    /**
     * Flipped on each tap in onClick_Mute and never read back from the session, so it starts from
     * the assumption that the call is unmuted.
     */
    private boolean muted = false;

    /**
     * Both surfaces are added with RelativeLayout.LayoutParams, whose centering and alignment
     * rules take effect only when this frame is a RelativeLayout.
     */
    private ViewGroup videoFrame;

    /** Timer to count call time */
    private Timer callTimer;
    /** Call duration, in seconds */
    private int callDurationSeconds;

    /**
     * Created while the activity is constructed on the main thread, so its posts run there; the
     * call timer uses it to update the time text from its background thread.
     */
    private Handler handler = new Handler();
    /** 当前屏幕方向 **/
    private int orientation = 270;
    /**
     * Holds the Surface.ROTATION_* index, 0 to 3, last applied to the camera. The orientation
     * field above holds the last sensor angle accepted by adjustCameraRotation and starts at 270,
     * so readings near 270 are ignored until one differs by 45 degrees or more.
     */
    private int displayRotation = 0;
    /**
     * Kept so onDestroy can disable the sensor listener enabled in onCreate.
     */
    private OrientationEventListener orientationListener;

    /**
     * Reads the foreground session first and finishes at once when there is none, because every
     * later step and every receiver dereferences callSession. The order after that matters:
     * bindViews must run before createVideoViews, which adds surfaces to videoFrame, and receivers
     * are registered only after the surfaces exist because they touch them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hw_call_talking_video);

        // 当前通话
        callSession = CallApi.getForegroudCallSession();
        if (null == callSession) {
            LogApi.d("V2OIP", "ACT_DemoCallTalkingVideo onCreate: no call is talking any more.");
            finish();
            return;
        }

        // 监听屏幕旋转事件
        OrientationEventListener listener = new OrientationEventListener(HW_CallTalkingVideoActivity.this,
                SensorManager.SENSOR_DELAY_NORMAL) {
            // Real angles arrive in degrees from 0 to 359 and go to adjustCameraRotation; the -1
            // case does nothing.
            @Override
            public void onOrientationChanged(int angle) {
                // The listener is enabled here and disabled in onDestroy.
                if (-1 == angle) {
                    // -1表示方向不可知
                } else {
                    adjustCameraRotation(angle);
                }
            }
        };
        orientationListener = listener;
        // When no suitable sensor exists, the listener stays disabled and the camera rotation
        // changes only at startup, on camera start and on camera switch.
        if (listener.canDetectOrientation()) {
            listener.enable();
        } else {
            LogApi.e("V2OIP", "OrientationEventListener enable failed!!");
        }

        bindViews();
        applyDisplayRotation();
        createVideoViews();

        // 呼叫开始, 即显示视频窗口
        callSession.showVideoWindow();

        registerReceivers();
        startCallTimer();
    }

    /**
     * 调整摄像头旋转角度
     *
     * @param inputAngle 旋转角度
     */
    private void adjustCameraRotation(int inputAngle) {
        // Debounces the sensor: angles that differ from the last accepted one by less than 45
        // degrees are ignored. Example: with 270 stored, a reading of 300 gives a deviation of 30
        // and nothing happens; a reading of 100 gives 170, so 100 is stored. The difference is
        // plain, not circular, so 350 against 10 counts as 340.
        int deviation = Math.abs(inputAngle - orientation);
        if (deviation >= 45) {
            orientation = inputAngle;

            int tmpDisplayRotation = 0;
            // Maps the angle to a rotation index in 45-degree bands. A boundary angle goes to the
            // band tested first: 45 and 135 give 1, 315 gives 3, 100 gives 1 and 350 gives 0.
            if (inputAngle < 45 || (360 - inputAngle) < 45) {
                // 正竖屏底朝下
                tmpDisplayRotation = 0;
            } else {
                if (Math.abs(inputAngle - 90) <= 45) {
                    // 横屏，底朝左边
                    tmpDisplayRotation = 1;
                } else if (Math.abs(inputAngle - 180) <= 45) {
                    // 反向竖屏
                    tmpDisplayRotation = 2;
                } else if (Math.abs(inputAngle - 270) <= 45) {
                    // 横屏，底朝右边
                    tmpDisplayRotation = 3;
                } else {
                    // Only angles outside 0 to 359 reach here, because every value in that range
                    // falls into one of the bands above.
                    LogApi.e("V2OIP",
                            "orientationChanged get wrong orientation:" + inputAngle
                                    + ", getCameraOrientation with default displayRotation 0");
                    displayRotation = 0;
                }
            }

            //获取到有变化的方向后，继续调整相机旋转角度
            if (displayRotation != tmpDisplayRotation) {
                displayRotation = tmpDisplayRotation;
                CallApi.setCameraRotate(computeCameraRotation(displayRotation));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The video window is shown again when either surface exists and the session id is not
        // 255. onStop hides it under the same test, so show and hide stay paired as the screen
        // becomes visible and hidden.
        if (null != localVideoView || null != remoteVideoView) {
            if (255L != callSession.getSessionId()) {
                callSession.showVideoWindow();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != localVideoView || null != remoteVideoView) {
            if (255L != callSession.getSessionId()) {
                callSession.hideVideoWindow();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Receivers are unregistered and the timer cancelled before the surfaces are removed, so
        // no later broadcast reaches a receiver that would dereference a nulled view.
        super.onDestroy();
        unregisterReceivers();
        cancelCallTimer();
        removeVideoViews();
        if (null != orientationListener) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    /**
     * Returning true consumes the back key, so the call screen closes only through the finish()
     * calls elsewhere in this class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // we don't allow user to go back
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 绑定界面元素相关变量
     */
    private void bindViews() {
        // Looks up every widget the rest of the class uses, so it must run before anything touches
        // them. It also fills in the peer number from the session and disables camera switching
        // when CallApi reports fewer than two cameras.
        speakerButton = (Button) findViewById(R.id.call_btn_speaker_talking_video);
        muteButton = (Button) findViewById(R.id.call_btn_mute_talking_video);
        cameraSwitchButton = (Button) findViewById(R.id.call_btn_camera_switch);

        contactNumText = (TextView) findViewById(R.id.call_txt_contact_num_talking_video);
        callStateText = (TextView) findViewById(R.id.call_txt_call_state_talking_video);
        callTimeText = (TextView) findViewById(R.id.call_txt_call_time_talking_video);
        qosText = (TextView) findViewById(R.id.call_txt_qos_talking_video);
        videoFrame = (ViewGroup) findViewById(R.id.call_video_frame);
        videoFrame.setBackgroundColor(Color.GRAY);

        audioSourceTypeInput = (EditText) findViewById(R.id.audioSourceType);

        AudioManager audioManamger = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManamger.isSpeakerphoneOn();
        callStateText.setText("免提");
        speakerButton.setText("免提");

        contactNumText.setText("对方号码: " + callSession.getPeer().getNumber());
        // if only has one camera, can't switch camera
        if (CallApi.getCameraCount() < 2) {
            cameraSwitchButton.setEnabled(false);
        }
    }

    /**
     * 调整相机旋转角度
     */
    private void applyDisplayRotation() {
        // Seeds displayRotation from the window's current rotation instead of waiting for the
        // sensor. The camera rotation is then right from the start, and later sensor changes
        // compare against a real value.
        Display display = getWindowManager().getDefaultDisplay();
        int tmpDisplayRotation = display.getRotation();
        displayRotation = tmpDisplayRotation;
        // 相机旋转角度
        int cameraOrientation = computeCameraRotation(tmpDisplayRotation);

        CallApi.setCameraRotate(cameraOrientation);
    }

    /**
     * 计算相机旋转角度
     *
     * @param tmpDisplayRotation 当前显示屏旋转方向
     * @return 当前设备的相机旋转角度
     */
    private int computeCameraRotation(int tmpDisplayRotation) {
        // 前置摄像头翻转处理
        int degrees = 0;
        // The camera counts as front-facing only when there are at least two cameras and
        // CallApi.getCamera() returns 0; with a single camera the back-camera formula below is
        // used.
        boolean isFrontCam = false;
        if (CallApi.getCameraCount() < 2) {
            // only one camera: treat it as the back camera
            isFrontCam = false;
            LogApi.d("V2OIP", "getCameraOrientation getCameraCount " + CallApi.getCameraCount());
        } else if (0 == CallApi.getCamera()) {
            isFrontCam = true;
        }
        // 获取摄像头拍到的画面方向
        int mSensorOrientation = CallApi.getCameraRotate();
        // Index 1 maps to 270 degrees and index 3 to 90, not the other way round. An unexpected
        // index leaves degrees at 0 after logging.
        switch (tmpDisplayRotation) {
            case Surface.ROTATION_0: // 0
                degrees = 0;
                break;
            case Surface.ROTATION_90: // 1
                degrees = 270;
                break;
            case Surface.ROTATION_180: // 2
                degrees = 180;
                break;
            case Surface.ROTATION_270: // 3
                degrees = 90;
                break;
            default:
                LogApi.e("V2OIP",
                        "getCameraOrientation wrong displayRotation " + tmpDisplayRotation);
                break;
        }
        // 将opengl渲染数据旋转相应角度
        CallApi.setVideoRenderRotate(degrees);
        // Front and back cameras combine the sensor and display angles in opposite senses. With
        // sensor 270 and display index 1 (degrees 270), front gives (270+270)%360 = 180 and back
        // gives (270-270+360)%360 = 0. The added 360 keeps the back result non-negative when
        // degrees exceeds the sensor value.
        if (isFrontCam) {
            return (mSensorOrientation + degrees) % 360;
        } else {
            return (mSensorOrientation - degrees + 360) % 360;
        }
    }

    /**
     * 创建视频播放窗口
     */
    private void createVideoViews() {
        // The null checks make repeat calls add no second surface. Both views start hidden in the
        // large centered box; the local one moves to the corner box once remote video arrives.
        if (null == remoteVideoView) {
            remoteVideoView = CallApi.createRemoteVideoView(getApplicationContext());

            videoFrame.addView(remoteVideoView, getRemoteLayoutParams());
            remoteVideoView.setVisibility(View.GONE);
        }
        if (null == localVideoView) {
            localVideoView = CallApi.createLocalVideoView(getApplicationContext());

            videoFrame.addView(localVideoView, getRemoteLayoutParams());
            localVideoView.setVisibility(View.GONE);
        }
    }

    /**
     * 删除视频播放窗口
     */
    private void removeVideoViews() {
        // Each surface is detached from the frame before CallApi deletes it, and its field is
        // nulled, so a later createVideoViews would build fresh ones.
        if (null != localVideoView) {
            localVideoView.setVisibility(View.GONE);
            videoFrame.removeView(localVideoView);
            CallApi.deleteLocalVideoView(localVideoView);
            localVideoView = null;
        }
        if (null != remoteVideoView) {
            remoteVideoView.setVisibility(View.GONE);
            videoFrame.removeView(remoteVideoView);
            CallApi.deleteRemoteVideoView(remoteVideoView);
            remoteVideoView = null;
        }
    }

    /**
     * Builds a box with a 3:4 width-to-height ratio from the shorter screen side. getScreenSize
     * always stores the longer side first, so every non-square display takes the first branch. For
     * example, a 1080 by 1920 display gives screenSize {1920, 1080} and a box 1080 wide and 1440
     * high.
     */
    private RelativeLayout.LayoutParams getRemoteLayoutParams() {
        /**  根据设备屏幕方向不同，计算不同的视频窗口比例 **/
        int[] screenSize = new int[2];
        getScreenSize(this, screenSize);

        // 新建一个RelativeLayout的布局参数
        RelativeLayout.LayoutParams rp;

        if (screenSize[0] > screenSize[1]) {
            // 屏幕是横向的,以y为依据
            int height = screenSize[1] * 4 / 3;
            rp = new RelativeLayout.LayoutParams(screenSize[1], height);
        } else {
            // 屏幕是纵向的,以x为依据
            int height = screenSize[0] * 4 / 3;
            rp = new RelativeLayout.LayoutParams(screenSize[0], height);
        }

        rp.addRule(RelativeLayout.CENTER_VERTICAL);

        return rp;
    }

    /**
     * Fixed 180 by 240 pixel picture-in-picture box pinned to the bottom-right corner, with the
     * same 3:4 ratio as the remote box.
     */
    private RelativeLayout.LayoutParams getLocalLayoutParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(180, 240);

        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return lp;
    }

    /**
     * Writes the longer display side to ints[0] and the shorter to ints[1], whatever the current
     * orientation. When ints is null, a local array is filled and the caller receives nothing; the
     * caller here passes a two-element array.
     */
    private void getScreenSize(Context context, int[] ints) {
        if (null == ints) {
            ints = new int[2];
        }
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int height = windowManager.getDefaultDisplay().getHeight();
        int width = windowManager.getDefaultDisplay().getWidth();
        if (height > width) {
            int temp = height;
            height = width;
            width = temp;
        }

        ints[0] = width;
        ints[1] = height;
    }

    /**
     * Cancelling stops future ticks, and nulling the field makes a second call do nothing.
     */
    private void cancelCallTimer() {
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
    }

    /**
     * Seeds the counter from the session's occur date, read as epoch milliseconds, so the shown
     * time continues from the call's real start; a call that began 65,400 ms ago starts at 65. The
     * task first fires after one second, then every second. It increments on the timer thread and
     * posts the text update through handler, because views may only be touched on the main thread.
     */
    private void startCallTimer() {
        callTimer = new Timer();
        callDurationSeconds = (int) ((System.currentTimeMillis() - callSession.getOccurDate()) / 1000);

        // start to count call time
        callTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                callDurationSeconds++;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callTimeText.setText(SysApi.PhoneUtils
                                .getCallDurationTime(callDurationSeconds));
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * 注册事件
     */
    private void registerReceivers() {
        // Each receiver listens for one action through LocalBroadcastManager, so only broadcasts
        // sent within this app's process reach it. Delivery happens on the main thread, which lets
        // the receivers change views directly. Every receiver added here has a matching unregister
        // call in unregisterReceivers.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(statusReceiver,
                new IntentFilter("com.huawei.rcs.call.STATUS_CHANGED"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(videoStreamReceiver,
                new IntentFilter("com.huawei.rcs.call.VIDEO_STREAM_ARRIVED"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(typeChangedReceiver,
                new IntentFilter("com.huawei.rcs.call.TYPE_CHANGED"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(cameraSwitchedReceiver,
                new IntentFilter("com.huawei.rcs.call.CAMERA_SWITCHED"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(cameraStartedReceiver,
                new IntentFilter("com.huawei.rcs.call.CAMERA_STARTED"));
        // QOS report
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(qosReceiver,
                new IntentFilter("com.huawei.rcs.call.QOS_REPORT"));
    }

    /**
     * 取消注册事件
     */
    private void unregisterReceivers() {
        // Also runs when onCreate finished early without registering; LocalBroadcastManager
        // ignores receivers it does not hold.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(statusReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(videoStreamReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(typeChangedReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(cameraSwitchedReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(cameraStartedReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(qosReceiver);
    }

    /**
     * 通话状态变更的消息反馈
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        // Every receiver casts the call_session extra and compares it with the held session
        // through equals, so events for other calls are ignored. Only STATUS_IDLE acts here, and a
        // missing new_status extra also defaults to STATUS_IDLE and closes the screen.
        @Override
        public void onReceive(Context context, Intent intent) {
            CallSession session = (CallSession) intent
                    .getSerializableExtra("call_session");
            if (callSession.equals(session)) {
                int newStatus = intent.getIntExtra("new_status", CallSession.STATUS_IDLE);
                switch (newStatus) {
                    // call terminated
                    case CallSession.STATUS_IDLE:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * 接收到视频到达通知，此时可显示视频了
     */
    private BroadcastReceiver videoStreamReceiver = new BroadcastReceiver() {
        // Shows the remote surface, moves the local one from the large centered box to the corner
        // box, and raises it so it draws above the remote picture.
        @Override
        public void onReceive(Context context, Intent intent) {
            CallSession session = (CallSession) intent
                    .getSerializableExtra("call_session");
            if (callSession.equals(session)) {
                remoteVideoView.setVisibility(View.VISIBLE);

                // 更新视频未接收时的显示UI和已接收视频时的显示UI
                videoFrame.updateViewLayout(remoteVideoView, getRemoteLayoutParams());
                videoFrame.updateViewLayout(localVideoView, getLocalLayoutParams());
                videoFrame.bringChildToFront(localVideoView);
            }
        }
    };

    /**
     * 语音视频切换事件的反馈
     */
    private BroadcastReceiver typeChangedReceiver = new BroadcastReceiver() {
        // Only a new_type of 0 acts: it shows a toast, starts HW_CallTalkingActivity and finishes
        // this activity. Any other value, including the -1 used when the extra is missing, leaves
        // the screen as it is.
        @Override
        public void onReceive(Context context, Intent intent) {
            CallSession session = (CallSession) intent
                    .getSerializableExtra("call_session");
            if (!callSession.equals(session)) {
                return;
            }

            int newType = intent.getIntExtra("new_type",
                    -1);
            if (newType == 0) {
                Toast.makeText(getApplicationContext(), "视频已关闭", Toast.LENGTH_LONG).show();

                // 视频关闭后跳转到语音通话界面
                Intent voiceIntent = new Intent();
                voiceIntent.setClass(HW_CallTalkingVideoActivity.this,
                        HW_CallTalkingActivity.class);
                HW_CallTalkingVideoActivity.this.startActivity(voiceIntent);
                HW_CallTalkingVideoActivity.this.finish();
            }
        }
    };

    /**
     * 接收到本地摄像头开始的反馈，此时调整相机旋转角度并显示本地视频
     */
    private BroadcastReceiver cameraStartedReceiver = new BroadcastReceiver() {
        // Recomputes the rotation from the stored displayRotation, so the camera matches the
        // current display band and the front/back choice at this moment. It then shows the local
        // preview and raises it above the remote view.
        @Override
        public void onReceive(Context context, Intent intent) {
            LogApi.d("V2OIP", "receive cameraStarted broadcast");
            CallSession session = (CallSession) intent
                    .getSerializableExtra("call_session");
            if (callSession.equals(session)) {
                //通过计算获取相机需要旋转的角度
                int cameraOrientation = computeCameraRotation(displayRotation);
                CallApi.setCameraRotate(cameraOrientation);
                // 本地摄像头显示界面显示
                localVideoView.setVisibility(View.VISIBLE);
                videoFrame.bringChildToFront(localVideoView);
            }
        }
    };

    /**
     * 接收到切换摄像头的反馈
     */
    private BroadcastReceiver cameraSwitchedReceiver = new BroadcastReceiver() {
        // Completes the switch begun in onClick_CameraSwitch: shows the local preview hidden there
        // and enables the switch button.
        @Override
        public void onReceive(Context context, Intent intent) {
            LogApi.d("V2OIP", "receive cameraSwitched broadcast");
            CallSession session = (CallSession) intent
                    .getSerializableExtra("call_session");
            if (callSession.equals(session)) {
                localVideoView.setVisibility(View.VISIBLE);
                cameraSwitchButton.setEnabled(true);
            }
        }
    };

    /**
     * 通话质量的反馈
     */
    private BroadcastReceiver qosReceiver = new BroadcastReceiver() {
        // A missing call_qos extra defaults to 1, which shows the middle rating; values outside 0
        // to 2 leave the previous text unchanged.
        @Override
        public void onReceive(Context context, Intent intent) {
            CallSession session = (CallSession) intent
                    .getSerializableExtra("call_session");
            if (!callSession.equals(session)) {
                return;
            }

            int callQos = intent.getIntExtra("call_qos", 1);
            switch (callQos) {
                case 0:
                    qosText.setText("网络状态: 良好");
                    break;
                case 1:
                    qosText.setText("网络状态: 一般");
                    break;
                case 2:
                    qosText.setText("网络状态: 差");
                    break;
                default:
                    break;
            }
        }
    };

    /*
     * snap*/
    public void onClick_SnapShot(View v) {
        // The file name joins year, month, day, then hour, minute and second with no zero padding;
        // Time.month counts from 0, hence the +1. mkdir creates only the last directory level. The
        // toast reports the path without checking what getVideoSnapshot returns.
        if (callSession != null) {
            String RfileName = new String();
            Time t = new Time();
            t.setToNow();
            File file = new File("/mnt/sdcard/RCSSnapshot/");
            if (!file.exists()) {
                // 如果文件夹不存在，则创建新的文件夹
                file.mkdir();
            }
            RfileName = "/mnt/sdcard/RCSSnapshot/" + t.year + (t.month + 1)
                    + t.monthDay + "_" + t.hour + t.minute + t.second + "_R.jpg";

            CallSessionRecording.getVideoSnapshot(callSession.getSessionId(), 0, RfileName);
            Toast.makeText(getApplicationContext(),
                    "remote snapshot saved " + RfileName,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * RecStart*/
    public void onClick_VideoRecStart(View v) {
        // Builds a timestamped .264 path the same way as the snapshot handler and starts recording
        // this session. A return of 0 counts as success and any other value as failure.
        if (callSession != null) {
            int ret = -1;
            String RfileName = new String();
            Time t = new Time();
            t.setToNow();
            File file = new File("/mnt/sdcard/RCSVideoRec/");
            if (!file.exists()) {
                // 如果文件夹不存在，则创建新的文件夹
                file.mkdir();
            }
            RfileName = "/mnt/sdcard/RCSVideoRec/" + t.year + (t.month + 1)
                    + t.monthDay + "_" + t.hour + t.minute + t.second + "_R.264";

            ret = CallSessionRecording.startVideoRecording(callSession.getSessionId(), RfileName);
            if (0 == ret) {
                Toast.makeText(getApplicationContext(),
                        "video record starts success.Saved in " + RfileName,
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "video record starts failed.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "callsession is null & video record starts failed.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * RecStop*/
    public void onClick_VideoRecStop(View v) {
        // Stops video recording for this session; a return of 0 counts as success, anything else
        // as failure.
        if (callSession != null) {
            int ret = -1;
            ret = CallSessionRecording.stopVideoRecording(callSession.getSessionId());
            if (0 == ret) {
                Toast.makeText(getApplicationContext(),
                        "video record stoped success.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "video record stoped failed.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "callsession is null & video record stoped failed.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * RecStart*/
    public void onClick_AudioRecStart(View v) {
        // The text field must hold exactly "0", "1", "2" or "3". Anything else, including empty
        // text or surrounding spaces, shows an error toast and returns before any directory or
        // file is touched. Each accepted branch overwrites the initial 3.
        if (callSession != null) {
            int ret = -1;
            String RfileName = new String();
            int audiosourcetype = 3;

            if (audioSourceTypeInput.getText().toString().equalsIgnoreCase("0")) {
                audiosourcetype = 0;
            } else if (audioSourceTypeInput.getText().toString().equalsIgnoreCase("1")) {
                audiosourcetype = 1;
            } else if (audioSourceTypeInput.getText().toString().equalsIgnoreCase("2")) {
                audiosourcetype = 2;
            } else if (audioSourceTypeInput.getText().toString().equalsIgnoreCase("3")) {
                audiosourcetype = 3;
            } else {
                Toast.makeText(getApplicationContext(),
                        "audio record param is not legal.",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // Same timestamped naming as the other handlers, with a .wav extension.
            Time t = new Time();
            t.setToNow();
            File file = new File("/mnt/sdcard/RCSAudioRec/");
            if (!file.exists()) {
                // 如果文件夹不存在，则创建新的文件夹
                file.mkdir();
            }
            RfileName = "/mnt/sdcard/RCSAudioRec/" + t.year + (t.month + 1)
                    + t.monthDay + "_" + t.hour + t.minute + t.second + "_R.wav";

            ret = CallSessionRecording.startAudioRecording(callSession.getSessionId(), RfileName, audiosourcetype);
            if (0 == ret) {
                Toast.makeText(getApplicationContext(),
                        "audio record starts success.Saved in " + RfileName,
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "audio record starts failed.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "callsession is null & audio record starts failed.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * Recpause*/
    public void onClick_AudioRecPause(View v) {
        // Pause, resume and stop for audio follow one pattern: call CallSessionRecording with the
        // session id and treat a return of 0 as success.
        if (callSession != null) {
            int ret = -1;
            ret = CallSessionRecording.pauseAudioRecording(callSession.getSessionId());
            if (0 == ret) {
                Toast.makeText(getApplicationContext(),
                        "audio record paused success.", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "audio record paused failed.", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "callsession is null & audio record paused failed.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * Recresume*/
    public void onClick_AudioRecResume(View v) {
        if (callSession != null) {
            int ret = -1;
            ret = CallSessionRecording.resumeAudioRecording(callSession.getSessionId());
            if (0 == ret) {
                Toast.makeText(getApplicationContext(),
                        "audio record resumed success.", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "audio record resumed failed.", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "callsession is null & audio record resumed failed.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * RecStop*/
    public void onClick_AudioRecStop(View v) {
        if (callSession != null) {
            int ret = -1;
            ret = CallSessionRecording.stopAudioRecording(callSession.getSessionId());
            if (0 == ret) {
                Toast.makeText(getApplicationContext(),
                        "audio record stoped success.", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "audio record stoped failed.", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "callsession is null & audio record stoped failed.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the current speakerphone state from AudioManager and writes its opposite, so the
     * toggle follows the real audio routing rather than a stored flag; the labels then match the
     * new state.
     */
    public void onClick_Speaker(View v) {
        AudioManager audioManamger = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        boolean speakerON2=!audioManamger.isSpeakerphoneOn();

        audioManamger.setSpeakerphoneOn(speakerON2);

        callStateText.setText(speakerON2 ? "免提已打开" : "正在通话");
        speakerButton.setText(speakerON2 ? "关闭免提" : "免提");

    }

    /**
     * The flag is flipped before acting, so taps alternate between mute and unmute on the session
     * and the labels follow the flag.
     */
    public void onClick_Mute(View v) {
        muted = !muted;
        if (muted) {
            callSession.mute();
            callStateText.setText("静音呼叫");
            muteButton.setText("取消静音");
        } else {
            callSession.unMute();
            callStateText.setText("呼叫");
            muteButton.setText("静音");
        }
    }

    /**
     * Only asks the session to drop video; the screen change comes later, when typeChangedReceiver
     * sees new_type 0.
     */
    public void onClick_RemoveVideo(View v) {
        callSession.removeVideo();
    }

    /**
     * Does not finish the activity here; it closes when statusReceiver gets STATUS_IDLE for this
     * session.
     */
    public void onClick_End(View v) {
        callSession.terminate();
    }

    /**
     * The camera count is checked again even though bindViews disables the button when there are
     * fewer than two cameras. After the switch, the local preview stays hidden until
     * cameraSwitchedReceiver shows it. The rotation is recomputed because computeCameraRotation
     * uses different formulas for front and back cameras.
     */
    public void onClick_CameraSwitch(View v) {
        if (CallApi.getCameraCount() < 2) {
            // only one camera, nothing to switch
            return;
        }
        CallApi.switchCamera();
        /**
         * 对于切换摄像头来说，只需要判断前置还是后置摄像头，
         * 前置摄像头是水平翻转，后置是不需要，
         * 设备屏幕角度调整逻辑和CREATE时设置一样
         */
        localVideoView.setVisibility(View.GONE);
        LogApi.d("V2OIP",
                "onClick_CameraSwitch displayRotation" + displayRotation);
        int cameraOrientation = computeCameraRotation(displayRotation);
        CallApi.setCameraRotate(cameraOrientation);

    }

}
