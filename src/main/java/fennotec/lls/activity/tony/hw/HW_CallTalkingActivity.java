/*
 * Drives the in-call screen for an audio call taken from CallApi's foreground session, and closes
 * at once if no session exists. onCreate binds the views, registers six local broadcast receivers
 * and starts a one-second duration timer; onDestroy undoes all three. The receivers follow the
 * main call's status, hold, QoS and video upgrade, and also a separate video share session kept in
 * videoSession. Button handlers defined in the layout call into the session for hold, mute, end,
 * add-video, video share and call recording. Field state is shared between receivers and handlers,
 * and both run on the main thread.
 */
package fennotec.lls.activity.tony.hw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.Time;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class HW_CallTalkingActivity extends Activity {
	/**
	 * Extra key for the video share session id passed to HW_CallVideoSharingActivity when that
	 * session connects.
	 */
	public static String EXTRA_SESSION_ID = "PARAM_SESSION_ID";

	/**
	 * Extra key telling the sharing screen whether this side sent the video share invitation,
	 * taken from videoShareRequested.
	 */
	public static String EXTRA_IS_CALLER = "PARAM_IS_CALLER";

	private Button speakerButton, muteButton, holdButton;

	private TextView peerNumberText, callStateText, callTimeText, qosText;

	private Timer durationTimer;

	private CallSession callSession;

	/**
	 * Call duration in seconds, seeded from the session start time and then raised by one on each
	 * timer tick.
	 */
	private int elapsedSeconds;

	/**
	 * Video share session, set either when this side starts a share or when a share invitation
	 * arrives; null until then.
	 */
	private CallSession videoSession = null;

	private Button videoShareButton, acceptVideoShareButton;

	/**
	 * True when this side sent the share invitation, false when it came from the peer.
	 */
	private boolean videoShareRequested = false;

	private EditText audioSourceTypeInput;
	
	/**
	 * Local mute flag, false at start and toggled only by onClick_Mute; it is not read back from
	 * the session.
	 */
	private boolean muted = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hw_call_talking);
		// Every receiver and handler dereferences callSession without a null check, so the views,
		// receivers and timer are set up only when a session was found.
		callSession = CallApi.getForegroudCallSession();
		if (callSession == null) {
			LogApi.d("V2OIP",
					"ACT_DemoCallTalking onCreate: no call is talking any more.");
			finish();
		} else {
			initViews();
			registerReceivers();

			startTimer();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceivers();
		if (videoInviteDialog != null) {
			videoInviteDialog.dismiss();
			videoInviteDialog = null;
		}
		stopTimer();
	}

	private void initViews() {
		speakerButton = (Button) findViewById(R.id.call_btn_speaker_talking);
		muteButton = (Button) findViewById(R.id.call_btn_mute_talking);
		holdButton = (Button) findViewById(R.id.call_btn_hold_talking);
		peerNumberText = (TextView) findViewById(R.id.call_txt_contact_num_talking);
		callStateText =(TextView) findViewById(R.id.call_txt_call_state_talking);
		callTimeText = (TextView) findViewById(R.id.call_txt_call_time_talking);
		qosText = (TextView) findViewById(R.id.call_txt_qos_talking);
		videoShareButton = (Button) findViewById(R.id.call_btn_video_share_talking);
		acceptVideoShareButton = (Button) findViewById(R.id.call_btn_accept_video_share_talking);
		audioSourceTypeInput = (EditText) findViewById(R.id.audioSourceType);

		AudioManager audioManamger = (AudioManager) getSystemService(AUDIO_SERVICE);
		boolean speakerState = audioManamger.isSpeakerphoneOn();
		// The label and button text follow the current system speakerphone state rather than any
		// state held in this activity.
		callStateText.setText(speakerState ? "通话已开启" : "呼叫中");
		speakerButton.setText(speakerState ? "扬声器关闭" : "扬声器打开");
		peerNumberText.setText("对方号码: " + callSession.getPeer().getNumber());
	}

	private void stopTimer() {
		if (durationTimer != null) {
			durationTimer.cancel();
			durationTimer = null;
		}

	}

	/**
	 * Seeds the count from the session's occur date, so a call that began 65,000 ms ago starts at
	 * 65 and reads 66 after the first tick one second later. TimerTask runs on a background
	 * thread, so the text update is posted through the handler to the main thread.
	 */
	private void startTimer() {
		durationTimer = new Timer();
		elapsedSeconds = (int) ((System.currentTimeMillis() - callSession
				.getOccurDate()) / 1000);
		durationTimer.schedule(new TimerTask() {
			public void run() {
				elapsedSeconds++;
				handler.post(new Runnable() {
					public void run() {
						callTimeText.setText(SysApi.PhoneUtils
								.getCallDurationTime(elapsedSeconds));
					}
				});
			}
		}, 1000, 1000);
	}

	/**
	 * Created when the activity is constructed, so it posts to the main thread's looper.
	 */
	private Handler handler = new Handler();

	/**
	 * Reacts only to invitations of type TYPE_VIDEO_SHARE. It stores the incoming session as
	 * videoSession, swaps the share button for the accept button, and clears videoShareRequested
	 * because the peer sent this invitation.
	 */
	private BroadcastReceiver invitationReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			videoSession = (CallSession) intent
					.getSerializableExtra("call_session");
			if (videoSession != null) {
				if (CallSession.TYPE_VIDEO_SHARE == videoSession.getType()) {
					videoShareButton.setVisibility(View.GONE);
					acceptVideoShareButton.setVisibility(View.VISIBLE);
					videoShareRequested = false;
					Toast.makeText(HW_CallTalkingActivity.this,
							"A Video Share Invitation Incoming",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	private BroadcastReceiver statusChangedReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			CallSession session = (CallSession) intent
					.getSerializableExtra("call_session");
			// Compared by reference, so a broadcast counts as video share traffic only when its
			// session is the very object held in videoSession; other sessions fall through to the
			// equals check against the main call.
			if (session == videoSession) {
				// This sesssion is for video share
				int status = intent.getIntExtra("new_status", CallSession.STATUS_IDLE);
				switch (status) {
				case CallSession.STATUS_IDLE:
					// The termination toast shows only on the side that sent the invitation, but
					// the buttons are restored on both sides.
					if (videoShareRequested) {
						Toast
								.makeText(getApplicationContext(),
										"Video Share Seesion is terminated",
										Toast.LENGTH_LONG).show();
					}

					acceptVideoShareButton.setVisibility(View.GONE);
					videoShareButton.setVisibility(View.VISIBLE);
					break;

				case CallSession.STATUS_ALERTING:
					Toast.makeText(getApplicationContext(),
							"Video Share Seesion is Alerting",
							Toast.LENGTH_LONG).show();
					break;

				// The extra tells the sharing screen which side sent the invitation; the request
				// code 0 comes back through onActivityResult.
				case CallSession.STATUS_CONNECTED:
					Intent intentToVideoShare = new Intent(
							HW_CallTalkingActivity.this,
							HW_CallVideoSharingActivity.class);
					intentToVideoShare.putExtra(EXTRA_SESSION_ID, session
							.getSessionId());
					intentToVideoShare.putExtra(EXTRA_IS_CALLER,
							videoShareRequested);
					startActivityForResult(intentToVideoShare, 0);
					break;
				}
			} else if (callSession.equals(session)) {
				int status = intent.getIntExtra("new_status", CallSession.STATUS_IDLE);
				switch (status) {
				// The main call going idle ends this screen, which is how onClick_End finally
				// closes it.
				case CallSession.STATUS_IDLE:
					finish();
					break;
				case CallSession.STATUS_CONNECTED:
					callStateText.setText("Calling");
					holdButton.setText("Hold");
					holdButton.setEnabled(true);
					break;
				case CallSession.STATUS_HOLD:
					callStateText.setText("Calling hold");
					holdButton.setText("Unhold");
					break;
				// HELD means the peer holds the call, so the hold button is disabled until a later
				// CONNECTED status enables it again.
				case CallSession.STATUS_HELD:
					callStateText.setText("Calling held");
					holdButton.setEnabled(false);
					break;
				}
			}
		}
	};

	/**
	 * Shows an accept/reject dialog when the peer asks to upgrade the main call to video. The
	 * dialog is kept in videoInviteDialog so that onDestroy can dismiss it if the activity goes
	 * away first, and each button clears that field after answering the session.
	 */
	private BroadcastReceiver typeChangeInvitationReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			CallSession session = (CallSession) intent
					.getSerializableExtra("call_session");
			if (callSession.equals(session)) {
				AlertDialog.Builder dl = new AlertDialog.Builder(
						HW_CallTalkingActivity.this);
				dl.setTitle("Add Video Invitation");
				dl
						.setMessage("The other party is inviting a video call, accept or not?");
				dl.setPositiveButton("Accept",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								callSession.acceptAddVideo();
								videoInviteDialog.dismiss();
								videoInviteDialog = null;
							}
						});
				dl.setNegativeButton("Reject",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								callSession.rejectAddVideo();
								videoInviteDialog.dismiss();
								videoInviteDialog = null;
							}
						});
				videoInviteDialog = dl.create();
				videoInviteDialog.show();
			}
		}
	};

	private AlertDialog videoInviteDialog;

	private BroadcastReceiver typeChangedReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			CallSession session = (CallSession) intent
					.getSerializableExtra("call_session");
			if (callSession.equals(session)) {
				// A missing type reads as -1 and is ignored; only type 1 leaves for the video call
				// screen, and this activity finishes so no audio screen stays behind it.
				int newType = intent.getIntExtra("new_type", -1);
				if (newType == 1) {
					// If add video is accepted, go to video call screen
					Intent intentToVideoCall = new Intent(
							HW_CallTalkingActivity.this,
							HW_CallTalkingVideoActivity.class);
					startActivity(intentToVideoCall);
					finish();
				}
			}
		}
	};

	/**
	 * Reports the peer's refusal of an add-video request sent by onClick_AddVideo.
	 */
	private BroadcastReceiver typeChangeRejectedReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			CallSession session = (CallSession) intent
					.getSerializableExtra("call_session");
			if (callSession.equals(session)) {
				Toast
						.makeText(getApplicationContext(),
								"You invitation is rejected",
								Toast.LENGTH_LONG).show();
			}
		}
	};

	private BroadcastReceiver qosReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			CallSession session = (CallSession) intent
					.getSerializableExtra("call_session");
			if (callSession.equals(session)) {
				// A missing extra defaults to 1, the middle of the three labels; values other than
				// 0, 1 or 2 leave the previous text shown.
				int qosValue = intent.getIntExtra("call_qos", 1);
				switch(qosValue){
				case 0: qosText.setText("网络状态: 良好");
					break;
				case 1: qosText.setText("网络状态: 一般");
					break;
				case 2: qosText.setText("网络状态: 差");
					break;
				}
			}
		}
	};

	/**
	 * All six receivers go to the app-wide LocalBroadcastManager, so unregisterReceivers must
	 * remove the same six objects or they would outlive the activity.
	 */
	private void registerReceivers() {
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(invitationReceiver,
						new IntentFilter("com.huawei.rcs.call.INVITATION"));
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(statusChangedReceiver,
						new IntentFilter("com.huawei.rcs.call.STATUS_CHANGED"));
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(typeChangeInvitationReceiver,
						new IntentFilter("com.huawei.rcs.call.TYPE_CHANGE_INVITATION"));
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(typeChangedReceiver,
						new IntentFilter("com.huawei.rcs.call.TYPE_CHANGED"));
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(typeChangeRejectedReceiver,
						new IntentFilter("com.huawei.rcs.call.TYPE_CHANGE_REJECTED"));
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(qosReceiver,
						new IntentFilter("com.huawei.rcs.call.QOS_REPORT"));
	}

	private void unregisterReceivers() {
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(invitationReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(statusChangedReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(typeChangeInvitationReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(typeChangedReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(typeChangeRejectedReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(qosReceiver);
	}
	
	/**
	 * The flag is set before the invitation goes out, so later status broadcasts for this session
	 * know this side is the caller.
	 */
	public void onClick_VideoShare(View view) {
		videoShareRequested = true;
		videoSession = CallApi.initiateVideoShare(callSession.getPeer()
				.getNumber());
		Toast
				.makeText(getApplicationContext(),
						"Send the video share invitation,waiting for peer accept...",
						Toast.LENGTH_LONG).show();
	}

	public void onClick_acceptVideoShare(View view) {
		if (videoSession != null) {
			videoSession.acceptVideoShare();
		}
	}

	// 通知对方,取消video share!!!
	public void onClick_TermVideoShare(View view) {
		if (videoSession != null) {
			videoSession.termVideoShare();
		}
		Toast.makeText(HW_CallTalkingActivity.this,
				"You rejected the video sharing request", Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * <p>
	 * Starts audio recording of the current call into a wav file on the
	 * SD card. The audio source type is read from the input field (0-3).
	 * </p>
	 */
	public void onClick_AudioRecStart(View view) {
		// Only the exact strings "0" to "3" are accepted; any other text, including surrounding
		// spaces or an empty field, shows a toast and records nothing.
		if (callSession != null) {
			int audioSourceType = 0;
			if (audioSourceTypeInput.getText().toString().equalsIgnoreCase("0")) {
				audioSourceType = 0;
			} else if (audioSourceTypeInput.getText().toString()
					.equalsIgnoreCase("1")) {
				audioSourceType = 1;
			} else if (audioSourceTypeInput.getText().toString()
					.equalsIgnoreCase("2")) {
				audioSourceType = 2;
			} else if (audioSourceTypeInput.getText().toString()
					.equalsIgnoreCase("3")) {
				audioSourceType = 3;
			} else {
				Toast.makeText(getApplicationContext(),
						"audio record param is not legal.",
						Toast.LENGTH_SHORT).show();
				return;
			}
			String RfileName = new String();
			Time t = new Time();
			t.setToNow();

			// mkdir creates only the last folder of the path, which is enough when the parent
			// storage directory exists.
			File dir = new File("/mnt/sdcard/RCSAudioRec/");
			if (!dir.exists())
				dir.mkdir();

			// Time.month counts from zero, so one is added. The fields are joined without padding,
			// so a time of 9:05:07 becomes "957" in the name.
			int tempMonth = t.month + 1;
			RfileName = "/mnt/sdcard/RCSAudioRec/" + t.year + "" + tempMonth
					+ "" + t.monthDay + "_" + t.hour + "" + t.minute + ""
					+ t.second + "_R.wav";

			// start AudioRecording!
			if (0 == CallSessionRecording.startAudioRecording(callSession
					.getSessionId(), RfileName, audioSourceType)
			) {

				Toast
						.makeText(
								getApplicationContext(),
								"audio record starts success.Saved in "
										+ RfileName, Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(getApplicationContext(),
						"audio record starts failed.", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(getApplicationContext(),
					"callsession is null & audio record starts failed.",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void onClick_AudioRecPause(View view) {
		if (callSession != null) {
			if (0 == CallSessionRecording.pauseAudioRecording(callSession
					.getSessionId())) {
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

	public void onClick_AudioRecResume(View view) {
		if (callSession != null) {
			if (0 == CallSessionRecording.resumeAudioRecording(callSession
					.getSessionId())) {
				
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

	public void onClick_AudioRecStop(View view) {
		if (callSession != null) {
			// stop AudioRecording!
			if (0 == CallSessionRecording.stopAudioRecording(callSession
					.getSessionId())) {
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
	 * Toggles from the system's current speakerphone state, not a stored flag, so it stays correct
	 * if another component changed the speaker.
	 */
	public void onClick_Speaker(View view) {
		AudioManager audioManamger = (AudioManager) getSystemService(AUDIO_SERVICE);
		boolean enableSpeaker = true;
		if (audioManamger.isSpeakerphoneOn()) {
			enableSpeaker = false;
		}
		audioManamger.setSpeakerphoneOn(enableSpeaker);
		callStateText.setText(enableSpeaker?"拨号中":"正在通话");
		speakerButton.setText(enableSpeaker?"关闭免提":"打开免提");
	}

	/**
	 * Inverts the local flag first and then calls mute or unMute to match, so the session and the
	 * button label move together.
	 */
	public void onClick_Mute(View view) {
		muted = !muted;
		if(muted){
			callSession.mute();
			callStateText.setText("静音");
			muteButton.setText("取消静音");
		}else{
			callSession.unMute();
			callStateText.setText("呼叫中");
			muteButton.setText("静音");
		}
		
	}
	/**
	 * Does nothing if the session cannot add video. The outcome comes back later through
	 * typeChangedReceiver on acceptance or typeChangeRejectedReceiver on refusal.
	 */
	public void onClick_AddVideo(View view) {
		if (callSession.isAbleToAddVideo()) {
			callSession.addVideo();
			Toast.makeText(getApplicationContext(),
					"Sent the invitation, waiting for peer accepting\ufffd",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Only asks the session to end; the screen closes when the IDLE status broadcast arrives.
	 */
	public void onClick_End(View view) {
		callSession.terminate();
	}

	/**
	 * Tries hold first and unhold second, and updates the labels at once without waiting for the
	 * status broadcast, which later sets the same texts.
	 */
	public void onClick_Hold(View view) {
		if (callSession.isAbleToHold()) {
			callSession.hold();
			callStateText.setText("Calling hold");
			holdButton.setText("Unhold");
		} else if (callSession.isAbleToUnhold()) {
			callSession.unHold();
			callStateText.setText("Calling");
			holdButton.setText("Hold");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
}
