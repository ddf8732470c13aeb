/*
 * A press-and-hold button that records voice clips through a RecordStrategy and reports each
 * finished clip to a RecordListener. Touch events drive the flow: a press starts the recorder and
 * a timer thread and shows a floating dialog, dragging up past a threshold marks the clip for
 * discard, and release or cancel stops recording and then either deletes the file or delivers its
 * path and length. The timer thread counts time in tenths of a second, feeds the recorder's
 * amplitude to the dialog's level image on the UI thread, and stops the recording itself at sixty
 * seconds. The UI thread and the timer thread share recordState, recodeTime, isCanceled and
 * recordCd.
 */
package com.selrono.app.xtt.view.record;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.ChatActivity;

/**
 * 类名：RecordButton
 * 描述：录音控件
 */
public class RecordButton extends AppCompatButton {
    private static final int RECORD_OFF = 0;
    private static final int RECORD_ON = 1;
    private static final int MIN_RECORD_TIME = 1;
    private static final int MAX_RECORD_TIME = 60;
    /**
     * RECORD_ON while the microphone is running; the timer thread loops only while this holds, so
     * setting RECORD_OFF is what ends that thread.
     */
    private int recordState = RECORD_OFF;
    /**
     * Seconds elapsed in the current recording, raised by 0.1 every 100 ms on the timer thread and
     * truncated to whole seconds when reported, so 3.7 becomes 3.
     */
    private float recodeTime = 0.0f;
    private Thread mRecordThread;
    private Dialog mRecordDialog;
    private RecordStrategy mAudioRecorder;
    private ImageView dialogImg;
    private ImageView dialogImgAmplitude;
    private TextView dialogTextView;
    private Context mContext;
    /**
     * Y of the initial press; upward drags are measured against it because screen Y shrinks as the
     * finger moves up.
     */
    private float downY;
    /**
     * Set while the finger is dragged up far enough; at stop it decides between deleting the file
     * and delivering it, and it is cleared after each stop.
     */
    private boolean isCanceled = false;
    private BaseActivity activity;
    /**
     * Amplitude divisor for the level meter; a reading must reach twice this value, 1200, before
     * the meter leaves its first image.
     */
    private int BASE = 600;
    private RecordListener listener;
    private Toast mToast = null;
    private ImageView imageView;
    private TextView mTv;
    /**
     * Raised when a clip is handed to the listener and cleared at the next up or cancel event;
     * while it is raised, showVoiceDialog only closes the dialog, so drags after the sixty-second
     * stop cannot bring it back.
     */
    private boolean recordCd;

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordButton(Context context) {
        super(context);
        init(context);
    }

    /**
     * Must be set before touches on Android M and later, where onTouchEvent checks permissions
     * through it, and before the sixty-second stop, which delivers the clip through its
     * runOnUiThread.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    private void init(Context context) {
        mContext = context;
    }

    /**
     * Without a recorder, a press still shows the dialog but recording never starts.
     */
    public void setAudioRecord(RecordStrategy mAudioRecorder) {
        this.mAudioRecorder = mAudioRecorder;
    }

    public void setRecordListener (RecordListener listener) {
    	this.listener = listener;
    }

    /**
     * flag 1 shows the release-to-cancel look and hides the level meter; any other value shows the
     * microphone look with the meter visible.
     */
    private void showVoiceDialog(int flag) {
    	Logutil.printD("recordCd:"+recordCd);
    	if(recordCd) {
    		if (mRecordDialog != null && mRecordDialog.isShowing())
    			mRecordDialog.dismiss();
    		return;
    	}
        // The dialog and its views are built once and then reused; dialogImgAmplitude, which
        // updateMicStatus draws into, is only assigned here.
        if (mRecordDialog == null) {
            mRecordDialog = new Dialog(mContext, R.style.DialogStyle);
            // A not-focusable window lets touches outside the dialog reach the window behind it,
            // and a dim amount of 0 leaves the screen behind it undarkened.
            mRecordDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mRecordDialog.getWindow().setDimAmount(0.0f);
            mRecordDialog.setCanceledOnTouchOutside(true);
            mRecordDialog.setContentView(R.layout.dialog_record_toast);
            dialogImg = (ImageView) mRecordDialog.findViewById(R.id.record_dialog_img);
            dialogImgAmplitude = (ImageView) mRecordDialog.findViewById(R.id.iv_record_amplitude);
            dialogTextView = (TextView) mRecordDialog.findViewById(R.id.record_dialog_txt);
        }

        if(flag == 1){
            dialogImg.setImageResource(R.mipmap.icon_record_toast_cancel);
            dialogTextView.setText("松开手指 取消发送");
            dialogTextView.setBackgroundResource(R.drawable.bg_cancel_voice);
            dialogImgAmplitude.setVisibility(View.GONE);
        }else {
            dialogImg.setImageResource(R.mipmap.icon_record_toast_mike);
            dialogTextView.setText("手指上滑 取消发送");
            dialogImgAmplitude.setVisibility(View.VISIBLE);
            dialogTextView.setBackground(null);
        }

        mRecordDialog.show();
    }


    public void resetRecordCd() {
    }

    /**
     * Cancels any toast still showing so only the newest warning is visible, then builds a
     * centered icon-over-text view for a short toast.
     */
    public void showWarnToast(String message) {
        if(mToast!=null){
            mToast.cancel();
        }
        mToast = new Toast(mContext);
        LinearLayout mLinearLayout = new LinearLayout(mContext);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mLinearLayout.setPadding(20, 20, 20, 20);
        imageView = new ImageView(mContext);
        imageView.setImageResource(R.mipmap.icon_record_voice_to_short);
        mTv = new TextView(mContext);
        mTv.setText(message);
        mTv.setGravity(Gravity.CENTER);
        mTv.setTextSize(14);
        mTv.setTextColor(Color.WHITE);
        mLinearLayout.addView(imageView);
        mLinearLayout.addView(mTv);
        mLinearLayout.setGravity(Gravity.CENTER);
        mLinearLayout.setBackgroundResource(R.drawable.shape_default_black_alpha);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(mLinearLayout);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

	/**
	 * Starts a new timer thread for each recording; recordState must already be RECORD_ON or its
	 * loop exits at once.
	 */
	private void callRecordTimeThread() {
		mRecordThread = new Thread(recordThread);
		mRecordThread.start();
	}

	private Runnable recordThread = new Runnable() {
		public void run() {
			recodeTime = 0.0f;
			// Each pass sleeps 100 ms, adds 0.1 s, samples the amplitude and passes it to
			// updateMicStatus, which redraws on the UI thread.
			while (recordState == RECORD_ON) {
				try {
					Thread.sleep(100);
					recodeTime = (float) (recodeTime + 0.1);
					double amplitude = mAudioRecorder.getAmplitude();
					updateMicStatus(amplitude);

					// At 60 s, after about 600 passes, the thread runs the same stop sequence as
					// ACTION_UP by itself.
					if (recodeTime >= MAX_RECORD_TIME) {
						recordState = RECORD_OFF;
						if (mRecordDialog.isShowing()) {
							mRecordDialog.dismiss();
						}

						// 停止调用麦克风继续采集音频   录音满最大值
						Logutil.printD("mAudioRecorder.stop   line 173");
						mAudioRecorder.stop();
						// Interrupting its own thread only sets the interrupt flag; the loop ends
						// because recordState is now RECORD_OFF.
						mRecordThread.interrupt();
						if (isCanceled) {
							mAudioRecorder.deleteOldFile();
						} else {
							if (recodeTime < MIN_RECORD_TIME) {
								showWarnToast("长按录制");
								mAudioRecorder.deleteOldFile();
							} else if (listener != null) {
								// The listener is called on the UI thread, and recordCd is raised
								// there so drag events before release don't reopen the dialog.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										recordCd = true;
										listener.recordEnd(mAudioRecorder.getFilePath(), (int) recodeTime);
									}
								});

							}
						}
						isCanceled = false;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
	};
    

    /**
     * Every event is consumed without calling the superclass, so the button's normal click
     * handling never runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On Android M and later, a missing microphone or storage permission triggers a request
        // with code 4 and closes the dialog; every event returns here without recording while the
        // permission is missing.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
        	if(!activity.checkPersmissionAvaiable(Manifest.permission.RECORD_AUDIO)) {
        		Logutil.printD("requestPermission");
        		ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},4);
    			if (mRecordDialog != null && mRecordDialog.isShowing())
    				mRecordDialog.dismiss();
    			return true;
        	}else {
        		if(!activity.checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},4);
        			if (mRecordDialog != null && mRecordDialog.isShowing())
        				mRecordDialog.dismiss();
        			return true;
        		}
        	}
        }
    	
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A second press while already recording is ignored.
                if (recordState != RECORD_ON) {
                	showVoiceDialog(0);
                    downY = event.getY();
                    if (mAudioRecorder != null) {
                        mAudioRecorder.ready();
                        // The state is set before the timer thread starts, because that thread's
                        // loop runs only while it is RECORD_ON.
                        recordState = RECORD_ON;
                        // 调用麦克风录制声音
                        mAudioRecorder.start();
                        callRecordTimeThread();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float nowY = event.getY();
                // Dragging up more than 50 px marks the clip for discard, coming back within 20 px
                // of the start restores it, and between 20 and 50 px the previous choice stays.
                // For example, a press at y=400 dragged to 340 cancels, and back at 385 it
                // resumes.
                if (downY - nowY > 50) {
                    isCanceled = true;
                    showVoiceDialog(1);
                }
                if (downY - nowY < 20) {
                    isCanceled = false;
                    showVoiceDialog(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // The gesture was taken away; the clip is discarded through the up path below.
                if (recordState == RECORD_ON) {
                    isCanceled = true;
                }
            case MotionEvent.ACTION_UP:
            	Logutil.printD("recordCd:"+recordCd);
                // Only an active recording is stopped here; if the sixty-second limit already
                // stopped it, this event only clears recordCd.
                if (recordState == RECORD_ON) {
                    recordState = RECORD_OFF;
                    if (mRecordDialog.isShowing()) {
                        mRecordDialog.dismiss();
                    }

                    // 停止调用麦克风继续采集音频   录音按键交互
                    Logutil.printD("mAudioRecorder.stop   line 248");
                    mAudioRecorder.stop();
                    // Setting recordState off ends the timer loop; the interrupt wakes the thread
                    // from its sleep early, and the resulting InterruptedException is caught and
                    // printed.
                    mRecordThread.interrupt();
                    if (isCanceled) {
                        mAudioRecorder.deleteOldFile();
                    }else {
                    	// Under one second a tip is shown instead of delivering the file: the chat
                    	// screen's own tip, or the warning toast on other hosts.
                    	if (recodeTime < MIN_RECORD_TIME) {
                    		if (activity instanceof ChatActivity) {
                    			((ChatActivity) activity).showTips();
                    		} else {
                    			showWarnToast("说话时间太短");
                    		}
                    		
                    	} else if (listener != null) {
                    		// Here recordCd is raised only for the listener call and is cleared
                    		// again at the end of this event.
                    		recordCd = true;
                    		listener.recordEnd(mAudioRecorder.getFilePath(), (int)recodeTime);
                    	}
                    }
                    isCanceled = false;
                }
                recordCd = false;
                break;
        }
        return true;
    }


    /**
     * Called on the timer thread but posts its work to the view's UI thread, since the dialog's
     * views may only be changed there.
     */
    private void updateMicStatus(double amplitude) {

        post(new Runnable() {

            @Override
            public void run() {
                int BASE_TEMP = BASE;
                // The amplitude is divided by BASE and truncated, then converted to decibels as 20
                // * log10(ratio), and every 5 dB moves to the next of nine images. For example,
                // 6000 gives ratio 10, 20 dB, step 4 and icon_amplitude_5, while anything under
                // 1200 stays at 0 dB and the first image.
                int ratio = (int) (amplitude / BASE_TEMP);
                int db = 0; // 分贝
                if (ratio > 1)
                    db = (int) (20 * Math.log10(ratio));

                System.out.println("分贝值：" + db + "     " + Math.log10(ratio));
                switch (db / 5) {
                    case 0:
                        dialogImgAmplitude.setImageResource(R.mipmap.icon_amplitude_1);
                        break;
                    case 1:
                        dialogImgAmplitude.setImageResource(R.mipmap.icon_amplitude_2);
                        break;
                    case 2:
                        dialogImgAmplitude.setImageResource(R.mipmap.icon_amplitude_3);
                        break;
                    case 3:
                        dialogImgAmplitude.setImageResource(R.mipmap.icon_amplitude_4);
                        break;
                    case 4:
                        dialogImgAmplitude.setImageResource(R.mipmap.icon_amplitude_5);
                        break;
                    case 5:
                        dialogImgAmplitude.setImageResource(R.mipmap.icon_amplitude_6);
                        break;
                    case 6:
                        dialogImgAmplitude.setImageResource(R.mipmap.icon_amplitude_7);
                        break;
                    case 7:
                        dialogImgAmplitude.setImageResource(R.mipmap.icon_amplitude_8);
                        break;
                    case 8:
                        dialogImgAmplitude.setImageResource(R.mipmap.icon_amplitude_9);
                        break;
                    // Steps 8 and above share the ninth image, so from ratio 100, about amplitude
                    // 60000 and 40 dB, the meter stops changing.
                    default:
                        dialogImgAmplitude.setImageResource(R.mipmap.icon_amplitude_9);
                }
            }
        });
    }

    /**
     * Receives the recorded file path and its length in whole seconds, truncated from recodeTime;
     * both callers invoke it on the UI thread.
     */
    public interface RecordListener {
        void recordEnd(String file, int time);
    }
}
