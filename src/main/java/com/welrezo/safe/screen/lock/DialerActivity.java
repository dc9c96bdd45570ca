/*
 * Shows a lock screen that closes only after the stored password is entered, either by tapping
 * digit keys or by turning a rotary dial image, depending on a saved preference. Keypad taps and
 * dial gestures build up the `password` field and the `dialedNum` text. The OK button and a text
 * watcher compare input with `PreferenceData.getPass`; on a match, `doorAnim` plays and finishes
 * the activity. The dial's touch listener turns finger positions into angles around the view
 * centre, rotates a shared `Matrix` as the finger moves, and on release rotates back step by step
 * while picking the digit from the starting angle. A phone-state listener and the lifecycle
 * callbacks start or stop `MyService`, and `onPause` relaunches the activity when another
 * package's task comes to the front.
 */
package com.welrezo.safe.screen.lock;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrezo.safe.screen.lock.constants.Constants;
import com.welrezo.safe.screen.lock.constants.PreferenceData;
import com.welrezo.safe.screen.lock.service.MyService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class DialerActivity extends Activity {
	/**
	 * True while a finger is on the dial. When the return rotation ends, `delayThread` reads it to
	 * decide between re-enabling dialing at once and deferring that through `allowDialHanged`.
	 */
	private boolean touchState = false;
	/**
	 * Set when the return rotation finishes while a finger is still down. The next ACTION_UP
	 * consumes it to re-enable dialing, and that gesture is not evaluated as a dial.
	 */
	private boolean allowDialHanged = false;

	private ImageView dialer;
	private ImageView leftDoor;
	private ImageView rightDoor;
	private ImageView backspace;

	Bitmap imgBase;

	TextView dialedNum;
	private int dialerHeight;
	private int dialerWidth;

	private float downX, downY;

	private boolean callPressed = false;
	/**
	 * Integer part of the last rotation applied by `rotateDialer`, starting at -1. A move whose
	 * truncated delta equals it is skipped.
	 */
	private int prevDigree = -1;
	Bitmap imgBaseSelector;

	/**
	 * Static, so these are shared by every instance in the process. `imageOriginal` is decoded
	 * once, and `imageScaled` is rebuilt on the first layout pass with a non-zero size.
	 */
	private static Bitmap imageScaled, imageOriginal;

	/**
	 * Holds the centring translation plus every rotation step applied since `onCreate` last reset
	 * it.
	 */
	private static Matrix matrix;

	/**
	 * Snapshot of the displayed digits taken on ACTION_DOWN. The digit chosen on ACTION_UP is
	 * appended to it.
	 */
	private String prevVal;
	/**
	 * Indexed by the 1 to 4 result of `getQuadrant`, and cleared at the start of each dial
	 * gesture.
	 */
	private boolean[] quadrantTouched;

	/**
	 * Counts return-rotation steps so that every fifth step produces a 20 ms vibration.
	 */
	int angleCountBack = 0;
	float[] array;
	BitmapFactory.Options bmOptions;

	private ImageView base;

	RelativeLayout centerLayout;
	RelativeLayout dialerLayout;
	ImageView imgSide;

	ImageView[] keypad = new ImageView[10];
	ImageView okBtn;
	RelativeLayout relAnalog;
	RelativeLayout relDigital;

	/**
	 * Digits entered so far, without separators. The OK button compares it with the stored
	 * password.
	 */
	String password = "";
	int digit = 0;
	LinearLayout linearMain;
	Boolean soundEnable;
	MediaPlayer media;
	Vibrator vibrat;

	Intent intent;

	private AdView adview;
	private LinearLayout adLayout;
	StateListener phoneStateListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);
		adview.loadAd(new AdRequest.Builder().build());

		if (isOnline()) {
			adLayout.setVisibility(View.VISIBLE);
		} else {
			adLayout.setVisibility(View.GONE);
		}
		soundEnable = PreferenceData.getEnableSound(getApplicationContext());
		media = new MediaPlayer();
		linearMain = (LinearLayout) findViewById(R.id.linearMain);
		imgSide = (ImageView) findViewById(R.id.imgSide);
		// The saved gate index selects a row of `Constants.gates`: column 0 is the main background
		// and column 1 the side image.
		int index = PreferenceData.getGateNumber(getApplicationContext());
		linearMain.setBackgroundResource(Constants.gates[index][0]);
		imgSide.setBackgroundResource(Constants.gates[index][1]);
		relAnalog = (RelativeLayout) findViewById(R.id.relAnalog);
		relDigital = (RelativeLayout) findViewById(R.id.relDigital);

		// In analog mode the keypad is removed from layout. In digital mode the dial is only made
		// INVISIBLE, so it still takes up its space.
		if (PreferenceData.getAnalog(getApplicationContext())) {
			relAnalog.setVisibility(View.VISIBLE);
			relDigital.setVisibility(View.GONE);
		} else {
			relAnalog.setVisibility(View.INVISIBLE);
			relDigital.setVisibility(View.VISIBLE);
		}
		centerLayout = (RelativeLayout) findViewById(R.id.center);

		// numbers set tag
		initializer();
		// Each key's tag stores its own index. The shared listener therefore reads the digit from
		// the view, because the `digit` field is left at 9 once this loop ends.
		for (int j = 0; j < keypad.length; j++) {

			ImageView key = keypad[j];
			digit = j;
			key.setTag(digit);
			key.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (soundEnable) {

						try {
							media.release();
							media = MediaPlayer.create(
									getApplicationContext(), R.raw.click);
							media.start();
						} catch (Exception er) {
						}

					}

					digit = (Integer) v.getTag();

					// The display shows the digits entered before this tap, a space, then the new
					// digit. For example, taps 1 and 2 give " 1" and then "1 2", while `password`
					// becomes "12".
					dialedNum.setText(password + " " + digit);
					password += digit;
				}
			});
		}
		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// On a mismatch, both the entered digits and the display are cleared before the
				// toast.
				String check = PreferenceData.getPass(getApplicationContext());
				if (check.equals(password)) {
					doorAnim();
				} else {
					password = "";
					dialedNum.setText("");
					Toast.makeText(getApplicationContext(), "Incorrect Password", Toast.LENGTH_SHORT).show();
				}
			}
		});

		base = (ImageView) findViewById(R.id.imgBase);

		bmOptions = new BitmapFactory.Options();
		bmOptions.inSampleSize = 1;

		// Both bitmaps decode the same drawable at full size (`inSampleSize` 1). `imgBase` is
		// shown now and is shown again on ACTION_UP whenever `callPressed` is set.
		imgBase = BitmapFactory.decodeResource(getResources(),
				R.drawable.base_selector, bmOptions);

		imgBaseSelector = BitmapFactory.decodeResource(getResources(),
				R.drawable.base_selector, bmOptions);

		base.setImageBitmap(imgBase);
		dialedNum = (TextView) findViewById(R.id.dialed_num);
		backspace = (ImageView) findViewById(R.id.img_backspace);

		// Unlocks as soon as the displayed text equals the stored password, with no OK press. It
		// compares the display string, which dial input fills with bare digits.
		dialedNum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
									  int arg3) {
				String pass = PreferenceData.getPass(getApplicationContext());
				if (s.toString().equals(pass)) {
					doorAnim();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
										  int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Removes the last displayed character and the last `password` character separately. Each
		// is guarded so an empty value is left as it is.
		backspace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				prevVal = dialedNum.getText().toString();
				if (!TextUtils.isEmpty(prevVal)) {
					prevVal = prevVal.substring(0, prevVal.length() - 1);
					dialedNum.setText(prevVal);
				}
				if(!password.isEmpty())
					password = password.substring(0,password.length()-1);

			}
		});
		// Returning true consumes the long press, so no click follows it.
		backspace.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {

				prevVal = dialedNum.getText().toString();
				if (!TextUtils.isEmpty(prevVal)) {
					dialedNum.setText("");
				}
				if(!password.isEmpty())
					password = "";

				return true;
			}
		});
		dialerLayout = (RelativeLayout) findViewById(R.id.center);
		// Decoded only on the first creation in a process, because the field is static.
		if (imageOriginal == null)
			imageOriginal = BitmapFactory.decodeResource(getResources(),
					R.drawable.diallers);
		// Clearing the matrix on re-creation keeps a new instance from inheriting the rotations
		// and translation of an earlier one.
		if (matrix == null)
			matrix = new Matrix();
		else
			matrix.reset();

		quadrantTouched = new boolean[] { false, false, false, false, false };

		dialer = (ImageView) findViewById(R.id.imgdialler);

		dialer.setOnTouchListener(new MyOnTouchListener());
		/** Get the size of the ImageView at runtime */
		dialer.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// Global layout can fire many times. This block runs only until both
						// dimensions have been captured as non-zero.
						if (dialerHeight == 0 || dialerWidth == 0) {
							dialerHeight = dialer.getHeight();
							dialerWidth = dialer.getWidth();

							/** Creating matrix for scaling */
							Matrix resize = new Matrix();

							// Each axis scales the smaller view side over the bitmap's dimension,
							// so the dial fills a square of that side. For example, a 600x800 view
							// and a 300x400 bitmap give factors 2 and 1.5, which make a 600x600
							// image.
							resize.postScale((float) Math.min(dialerWidth,
									dialerHeight) / (float) imageOriginal.getWidth(), (float) Math.min(dialerWidth,
									dialerHeight) / (float) imageOriginal.getHeight() );

							/** Creating a scaled bitmap as per scale */
							imageScaled = Bitmap.createBitmap(imageOriginal, 0,
									0, imageOriginal.getWidth(),
									imageOriginal.getHeight(), resize, false);

							/**
							 * Apply translation so that image can be in center
							 */
							float translateX = dialerWidth / 2
									- imageScaled.getWidth() / 2;
							// Integer halves centre the scaled image. A 600x600 image in a 600x800
							// view is translated by (0, 100).
							float translateY = dialerHeight / 2
									- imageScaled.getHeight() / 2;
							matrix.postTranslate(translateX, translateY);

							/** Setting scaled bitmap in the ImageView */
							dialer.setImageBitmap(imageScaled);
							dialer.setImageMatrix(matrix);

						}
					}
				});
		vibrat = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		phoneStateListener = new StateListener();
		// Call-state events go to `StateListener`, which `onDestroy` unregisters.
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * Turns dial touches into angles measured counter-clockwise from the right of the view centre,
	 * and rotates the dial only while the finger moves in the accepted direction.
	 */
	private class MyOnTouchListener implements View.OnTouchListener {
		private double startAngle;
		private double DownAngle;

		/**
		 * Stop zone: a move between 309 and 334 degrees (exclusive) counts as reaching the finger
		 * stop.
		 */
		private double lockAngle = 319;
		private boolean isBaseReached = false;
		private boolean allowMove = true;
		private boolean rightDirection = true;
		private boolean allowDial = true;
		/**
		 * Every rotation step applied during a gesture, kept so `delayThread` can undo them in
		 * reverse order.
		 */
		private ArrayList<Float> angles = new ArrayList<Float>();
		private int index;
		private Handler handler = new Handler();
		// Rotates the dialer back step by step after release
		private Runnable delayThread = new Runnable() {
			@Override
			public void run() {

				// Undoes the recorded steps from last to first, one every 20 ms, by rotating by
				// each negated amount while `index` counts down to -1.
				rotateDialer(-angles.get(index));
				index--;
				if (angleCountBack >= 4) {
					vibrat.vibrate(20);
					angleCountBack = 0;
				} else
					angleCountBack++;
				if (index > -1)
					handler.postDelayed(delayThread, 20);
				else {
					// When the last step is undone, dialing resumes immediately if the finger is
					// up. Otherwise it waits for the next ACTION_UP through `allowDialHanged`.
					if (touchState == false)
						allowDial = true;
					else
						allowDialHanged = true;
				}
			}
		};

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					touchState = true;
					// While the return rotation runs, `allowDial` is false, so a touch only marks
					// `touchState`.
					if (allowDial) {
						prevVal = dialedNum.getText().toString();
						downX = event.getX();
						downY = event.getY();
						for (int i = 0; i < quadrantTouched.length; i++)
							quadrantTouched[i] = false;

						// `DownAngle` stays fixed for the whole gesture and decides the digit,
						// while `startAngle` moves forward with each applied step.
						startAngle = getAngle(downX, downY);
						DownAngle = getAngle(downX, downY);
						angles.clear();
						// A new gesture cancels any return steps still queued.
						handler.removeCallbacks(delayThread);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					touchState = true;
					if (allowDial) {
						float moveCurrentX = event.getX();
						float moveCurrentY = event.getY();
						double currentAngle = getAngle(moveCurrentX,
								moveCurrentY);

						// Entering the stop zone records the stop and blocks further rotation
						// until release. The `break` leaves the switch, but the quadrant update
						// below still runs.
						if (currentAngle > lockAngle - 10
								&& currentAngle < lockAngle + 15) {
							isBaseReached = true;
							allowMove = false;
							break;
						}
						// Below the stop angle, only a falling angle (clockwise motion) is
						// accepted. At or above it, any motion is accepted.
						if (currentAngle < lockAngle) {
							if (currentAngle < startAngle)
								rightDirection = true;
							else
								rightDirection = false;
						} else
							rightDirection = true;

						if (allowMove && rightDirection) {
							// The delta is truncated to whole degrees. For example, 100.7 to 97.2
							// gives 3. If that equals `prevDigree`, the step is skipped and
							// `startAngle` is not advanced, so the delta keeps growing.
							float angle = (float) (startAngle - currentAngle);
							if ((int) angle != prevDigree) {
								angle = (int) angle;
								angles.add(angle);
								rotateDialer(angle);

								if(soundEnable)
								{
									try
									{
										media.release();
										media = MediaPlayer.create(getApplicationContext(), R.raw.tic);
										media.start();
									}
									catch (Exception er){}
								}

								startAngle = currentAngle;
							}
						}
					}
					break;
				case MotionEvent.ACTION_UP:

					// This release only re-enables dialing; no digit is evaluated.
					if (allowDialHanged) {
						allowDial = true;
						allowDialHanged = false;
					} else {
						if (allowDial) {
							touchState = false;
							allowMove = true;
							// Any recorded rotation starts the return sequence 60 ms later, and
							// dialing stays blocked until it ends.
							index = angles.size() - 1;

							if (index > -1) {
								allowDial = false;
								handler.postDelayed(delayThread, 60);
							}

							if (isBaseReached) {

								password = prevVal + 1;
								// The digit comes from the band holding the starting angle. For
								// example, 40 gives 2, 290 gives 0, and values above 356 or below
								// 17 give 1. An angle in a gap such as 20 shows a toast instead.
								if ((DownAngle > 356) || (DownAngle < 17)) {
									dialedNum.setText(prevVal + 1);
									isBaseReached = false;
								} else if ((DownAngle > 29) && (DownAngle < 50)) {
									dialedNum.setText(prevVal + 2);
									isBaseReached = false;
								} else if ((DownAngle > 61) && (DownAngle < 82)) {
									dialedNum.setText(prevVal + 3);
									isBaseReached = false;
								} else if ((DownAngle > 93) && (DownAngle < 114)) {
									dialedNum.setText(prevVal + 4);
									isBaseReached = false;
								} else if ((DownAngle > 122) && (DownAngle < 143)) {
									dialedNum.setText(prevVal + 5);
									isBaseReached = false;
								} else if ((DownAngle > 154) && (DownAngle < 175)) {
									dialedNum.setText(prevVal + 6);
									isBaseReached = false;
								} else if ((DownAngle > 186) && (DownAngle < 207)) {
									dialedNum.setText(prevVal + 7);
									isBaseReached = false;
								} else if ((DownAngle > 215) && (DownAngle < 236)) {
									dialedNum.setText(prevVal + 8);
									isBaseReached = false;
								} else if ((DownAngle > 247) && (DownAngle < 268)) {
									dialedNum.setText(prevVal + 9);
									isBaseReached = false;
								} else if ((DownAngle > 279) && (DownAngle < 300)) {
									dialedNum.setText(prevVal + 0);
									isBaseReached = false;
								} else {
									Toast.makeText(DialerActivity.this,
											"Please dial on correct number",
											Toast.LENGTH_LONG).show();
									isBaseReached = false;
								}

								if(soundEnable)
								{
									try
									{
										media.release();
										media = MediaPlayer.create(getApplicationContext(), R.raw.tic_inverse);
										media.start();
									}
									catch (Exception ert){}
								}
							}

							if (callPressed) {
								base.setImageBitmap(imgBase);
								callPressed = false;
							}
						}
					}
					break;

			}

			// Records the quadrant of every event relative to the dial centre, with y flipped to
			// point up.
			quadrantTouched[getQuadrant(
					event.getX() - (dialerWidth / 2),
					dialerHeight - event.getY() - (dialerHeight / 2))] = true;
			return true;
		}
	}

	/**
	 * Rotates about the view centre on top of everything already in the shared matrix, so repeated
	 * calls accumulate.
	 */
	private void rotateDialer(float degrees) {
		prevDigree = (int) degrees;
		matrix.postRotate(degrees, dialerWidth / 2, dialerHeight / 2);
		dialer.setImageMatrix(matrix);
	}

	/**
	 * Converts to centre-origin, y-up coordinates and returns degrees from 0 up to 360. For
	 * example, straight above the centre gives asin(1) = 90, straight left gives 180 - 0 = 180,
	 * and below-right gives 360 plus a negative angle.
	 */
	private double getAngle(double xTouch, double yTouch) {
		double x = xTouch - (dialerWidth / 2d);
		double y = dialerHeight - yTouch - (dialerHeight / 2d);

		switch (getQuadrant(x, y)) {
			case 1:
				return Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
			case 2:
			case 3:
				return 180 - (Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI);
			case 4:
				return 360 + Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
			default:
				return 0;
		}
	}

	/**
	 * Points on an axis go to quadrant 1, 2 or 4 because of the `>=` tests. For example, (0, 0) is
	 * quadrant 1.
	 */
	private static int getQuadrant(double x, double y) {
		if (x >= 0)
			return y >= 0 ? 1 : 4;
		else
			return y >= 0 ? 2 : 3;

	}

	/**
	 * Hides the dial area when the animation starts and finishes the activity when it ends, so a
	 * matching password closes the lock screen.
	 */
	void doorAnim() {

		Animation animation = AnimationUtils.loadAnimation(this, R.anim.animation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				centerLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				DialerActivity.this.finish();
			}
		});
		linearMain.startAnimation(animation);

	}

	/**
	 * Slides the left door view to x = -600 and the right door 600 pixels to the right over 1500
	 * ms, keeping the end positions. Each animation's end callback calls `finish`.
	 */
	void doorTranslate() {

		float LxCurrentPos = leftDoor.getLeft();
		float LyCurrentPos = leftDoor.getTop();

		float RxCurrentPos = rightDoor.getLeft();
		float RyCurrentPos = rightDoor.getTop();

		TranslateAnimation anim = new TranslateAnimation(LxCurrentPos, -600,
				LyCurrentPos, LyCurrentPos);
		anim.setDuration(1500);
		anim.setFillAfter(true);
		anim.setFillEnabled(true);

		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				centerLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				DialerActivity.this.finish();

			}
		});

		TranslateAnimation anim1 = new TranslateAnimation(LxCurrentPos, 600
				+ LxCurrentPos, LyCurrentPos, LyCurrentPos);
		anim1.setDuration(1500);
		anim1.setFillAfter(true);
		anim1.setFillEnabled(true);

		anim1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				centerLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				DialerActivity.this.finish();
			}
		});

		rightDoor.startAnimation(anim1);
		leftDoor.startAnimation(anim);

	}

	/**
	 * Finishes on an answered or outgoing call, stops `MyService` while ringing, and starts it
	 * again when the line is idle.
	 */
	class StateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {

				case TelephonyManager.CALL_STATE_OFFHOOK:
					finish();
					break;

				case TelephonyManager.CALL_STATE_RINGING:
					intent = new Intent(getBaseContext(), MyService.class);
					stopService(intent);
					break;

				case TelephonyManager.CALL_STATE_IDLE:
					intent = new Intent(getBaseContext(), MyService.class);
					startService(intent);
					break;

				default:
					break;
			}

		}
	}

	/**
	 * Starts `MyService` each time the activity returns to the foreground.
	 */
	@Override
	protected void onResume() {

		Intent intent = new Intent(this, MyService.class);
		startService(intent);
		super.onResume();
	}

	/**
	 * When the top task's base activity belongs to another package, finishes this instance and
	 * starts a new one in a new task.
	 */
	@Override
	protected void onPause() {
		super.onPause();

							if(isApplicationSentToBackground(this)) {
								finish();
								Intent i = new Intent(this,DialerActivity.class);
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(i);

							}
		super.onPause();
	}

	/**
	 * Unregisters the call-state listener so the telephony service stops delivering events to this
	 * finished activity.
	 */
	@Override
	protected void onDestroy() {
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	/**
	 * Returns true for every key code, reporting all key-down events, Back included, as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_HOME:
				return true;
			case KeyEvent.KEYCODE_BACK:
				return true;
		}
		return true;
	}

	/**
	 * Reads only the topmost running task. Any exception, or an empty task list, gives false.
	 */
	public boolean isApplicationSentToBackground(final Context context) {
		try {
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
			if (!tasks.isEmpty()) {
				ComponentName topActivity = tasks.get(0).baseActivity;
				if (!topActivity.getPackageName().equals(context.getPackageName())) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * True when an active network is connected or connecting. `onCreate` uses it to decide whether
	 * the ad row is shown.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/**
	 * Must run before the keypad loop in `onCreate`, which reads `keypad` and `okBtn`. It also
	 * resets `password` to empty.
	 */
	void initializer() {
		keypad[0] = (ImageView) findViewById(R.id.img_btn0);
		keypad[1] = (ImageView) findViewById(R.id.img_btn1);
		keypad[2] = (ImageView) findViewById(R.id.img_btn2);
		keypad[3] = (ImageView) findViewById(R.id.img_btn3);
		keypad[4] = (ImageView) findViewById(R.id.img_btn4);
		keypad[5] = (ImageView) findViewById(R.id.img_btn5);
		keypad[6] = (ImageView) findViewById(R.id.img_btn6);
		keypad[7] = (ImageView) findViewById(R.id.img_btn7);
		keypad[8] = (ImageView) findViewById(R.id.img_btn8);
		keypad[9] = (ImageView) findViewById(R.id.img_btn9);
		okBtn = (ImageView) findViewById(R.id.img_btn_unlock);
		password = "";
	}
}
