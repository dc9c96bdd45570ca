/*
 * Lets the user set a numeric code with a rotary dial. To enter a digit, the user presses a finger
 * hole, drags clockwise into the stop zone near 319 degrees and releases. getAngle turns each
 * touch into an angle counterclockwise from the dial's right side. The touch listener rotates the
 * shared matrix step by step and records the steps. After release, a Handler replays them in
 * reverse to spin the dial back. The digit comes from the angle of the first press. OK accepts an
 * entry of at least four characters, then requires the same text again before saving it.
 */
package com.welrezo.safe.screen.lock;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrezo.safe.screen.lock.constants.PreferenceData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SetCodeActivity extends Activity {

    //declare visual elements
    private ImageView backspace;
    TextView dialedNum;
    private String prevVal;
    private ImageView dialer;

    Button btnOk, btnCancel;
    // the dimension of the dialer
    private int dialerWidth;
    private int dialerHeight;

    private boolean touchState = false;

    /**
     * Set when the return animation ends while a finger is still down; the next ACTION_UP then
     * only re-enables dialing and reads no digit.
     */
    private boolean allowDialHanged = false;

    //used for image manipulation
    private static Bitmap imageOriginal, imageScaled;
    /**
     * Static, so the decoded dial bitmap and this matrix are shared by every instance of the
     * activity; onCreate resets the matrix so a new screen starts unrotated.
     */
    private static Matrix matrix;
    private ImageView base;

    Bitmap imgBase;
    Bitmap imgBaseSelector;

    //mapping the touched area
    private boolean[] quadrantTouched;
    BitmapFactory.Options bmOptions;


    AudioManager audioManager;


    //variables to calculate movement
    private float downX,  downY;
    float[] array;

    Vibrator vibrat;

    private ImageView leftDoor, rightDoor;

    private boolean callPressed = false;

    /**
     * Last step passed to rotateDialer, as an int, including the negative steps of the return
     * animation; a drag step equal to it is skipped.
     */
    private int prevDigree = -1;

    RelativeLayout dialerLayout;
    /**
     * True while the first entry is expected and false during confirmation; pass keeps the first
     * entry between the two steps.
     */
    Boolean boolFirst = true;
    int angleCountBack=0;
    String pass = "";

    private LinearLayout adLayout;
    private AdView adview;

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Portrait is forced, and the window feature is requested before setContentView as Android
     * requires.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_set_code);


        adview = new AdView(this);
        adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(getString(R.string.adMobId));
        adLayout = (LinearLayout)findViewById(R.id.adLayout);
        adLayout.addView(adview);
        adview.loadAd(new AdRequest.Builder().build());

        if(isOnline()) {
            adLayout.setVisibility(View.VISIBLE);
        }
        else{
            adLayout.setVisibility(View.GONE);
        }
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        btnOk = findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(boolFirst){
                    // Only a shorter entry is rejected; five or more characters are accepted.
                    if (dialedNum.getText().toString().length() < 4) {
                        Toast.makeText(getApplicationContext(), "Code Should 4 digits", Toast.LENGTH_SHORT).show();
                    } else {
                        pass = dialedNum.getText().toString();
                        boolFirst = false;
                        btnOk.setText("Confirm");
                        dialedNum.setText("");
                    }

                }else {
                    // A mismatch throws away both entries and returns to the first step without a
                    // message.
                    if(pass.equalsIgnoreCase(dialedNum.getText().toString())){
                        PreferenceData.setPass(getApplicationContext(), pass);
                        Toast.makeText(getApplicationContext(), "Code Changed  " + pass, Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        boolFirst = true;
                        btnOk.setText("Submit");
                        dialedNum.setText("");
                    }

                }
            }
        });

        leftDoor = (ImageView) findViewById(R.id.imgLeft);
        rightDoor = (ImageView) findViewById(R.id.imgRight);




        base = (ImageView) findViewById(R.id.imgBase);

        bmOptions = new BitmapFactory.Options();
        bmOptions.inSampleSize = 1;



        imgBase = BitmapFactory.decodeResource(getResources(), R.drawable.base_selector, bmOptions);

        imgBaseSelector = BitmapFactory.decodeResource(getResources(),
                R.drawable.base_selector, bmOptions);
        base.setImageBitmap(imgBase);



        dialedNum = (TextView) findViewById(R.id.dialed_num);
        backspace = (ImageView) findViewById(R.id.img_backspace);

        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prevVal = dialedNum.getText().toString();
                // On empty text nothing changes; otherwise only the last character is removed.
                if (!TextUtils.isEmpty(prevVal)) {
                    prevVal = prevVal.substring(0, prevVal.length() - 1);
                    dialedNum.setText(prevVal);
                }


            }
        });

        backspace.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                prevVal = dialedNum.getText().toString();
                if (!TextUtils.isEmpty(prevVal)) {
                    dialedNum.setText("");
                }


                return true;
            }
        });



        dialerLayout = (RelativeLayout) findViewById(R.id.center);
        // Decoded only while the static field is null; later instances reuse it.
        if (imageOriginal == null) {
            imageOriginal = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.diallers);
        }

        if (matrix == null) {
            matrix = new Matrix();
        } else {
            matrix.reset();
        }

        // Five slots, so getQuadrant's results 1 to 4 index it directly and slot 0 stays unused.
        quadrantTouched = new boolean[] { false, false, false, false, false };

        dialer = (ImageView) findViewById(R.id.imgdialler);
        dialer.setOnTouchListener(new MyOnTouchListener());

        dialer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Global layout fires repeatedly; the zero check makes the scaling run only until
                // the view has a measured size.
                if (dialerHeight == 0 || dialerWidth == 0) {
                    dialerHeight = dialer.getHeight();
                    dialerWidth = dialer.getWidth();

                    // resize
                    Matrix resize = new Matrix();
                    // Both axes use the view's shorter side over the bitmap side, so the result is
                    // a square of that size. Example: view 600x800, bitmap 400x400, factor 1.5,
                    // result 600x600, translation below (0, 100).
                    resize.postScale(
                            (float) Math.min(dialerWidth, dialerHeight)
                                    / (float) imageOriginal.getWidth(),
                            (float) Math.min(dialerWidth, dialerHeight)
                                    / (float) imageOriginal.getHeight());
                    imageScaled = Bitmap.createBitmap(imageOriginal, 0, 0,
                            imageOriginal.getWidth(), imageOriginal.getHeight(),
                            resize, false);

                    //translate to the image view's center
                    float translateX = dialerWidth / 2 - imageScaled.getWidth() / 2;
                    float translateY = dialerHeight / 2 - imageScaled.getHeight()
                            / 2;
                    matrix.postTranslate(translateX, translateY);

                    dialer.setImageBitmap(imageScaled);
                    dialer.setImageMatrix(matrix);
                }

            }
        });

        vibrat = (Vibrator) getSystemService(VIBRATOR_SERVICE);


    }

    private class MyOnTouchListener implements View.OnTouchListener {
        private double startAngle;
        /**
         * A move between 309 and 334 degrees counts as reaching the stop.
         */
        private double lockAngle = 319;
        private boolean isBaseReached = false;
        private boolean allowMove = true;
        private boolean rightDirection = true;
        private boolean allowDial = true;

        /**
         * Steps applied during the current drag, in order, so the return animation can undo them
         * in reverse.
         */
        private ArrayList<Float> angles = new ArrayList<Float>();

        /**
         * Next step to undo; it counts down to -1.
         */
        private int index;

        private Handler handler = new Handler();



        private double DownAngle;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            //get the angle in degrees
            double currentAngle;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    touchState = true;

                    // allowDial is false while the return animation runs, so presses then change
                    // nothing.
                    if(allowDial) {

                        prevVal = dialedNum.getText().toString();

                        downX = event.getX();
                        downY = event.getY();

                        //reset the touched quadrants
                        for (int i = 0; i < quadrantTouched.length; i++) {
                            quadrantTouched[i] = false;
                        }

                        startAngle = getAngle(downX, downY);

                        // startAngle follows each applied step, but DownAngle keeps the angle of
                        // the first press, which picks the digit.
                        DownAngle = getAngle(downX,downY);

                        angles.clear();

                        handler.removeCallbacks(delayThread);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    touchState = true;

                    if(allowDial) {

                        float moveCurrentX = event.getX();
                        float moveCurrentY = event.getY();
                        currentAngle = getAngle(moveCurrentX, moveCurrentY);
                        // Reaching the stop locks rotation until release; the break leaves the
                        // switch, so the quadrant update below still runs.
                        if (currentAngle > lockAngle - 10
                                && currentAngle < lockAngle + 15) {
                            isBaseReached = true;
                            allowMove = false;
                            break;
                        }

                        // A falling angle means clockwise movement. At 334 or more the drag is
                        // treated as clockwise too, which covers crossing from just above 0 to
                        // just below 360.
                        if (currentAngle < lockAngle) {
                            if (currentAngle < startAngle) {
                                rightDirection = true;
                            } else {
                                rightDirection = false;
                            }
                        } else {
                            rightDirection = true;
                        }

                        if (allowMove && rightDirection) {


                            // Example: start 100.0 and current 97.6 give 2.4, cut to 2, so the
                            // dial turns 2 degrees clockwise. A step equal to prevDigree is
                            // skipped and startAngle stays, so the gap grows until a different
                            // integer comes up. Crossing the seam, 2 minus 358 gives -356, the
                            // same screen position as +4.
                            float digreeInF = (float) (startAngle - currentAngle);
                            int degreeInInt = (int) digreeInF;
                            if (degreeInInt != prevDigree) {
                                digreeInF = degreeInInt;
                                angles.add(digreeInF);
                                rotateDialer(digreeInF);
                                startAngle = currentAngle;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:


                    // The animation finished while the finger was down, so this release only
                    // re-enables dialing.
                    if (allowDialHanged) {
                        allowDial = true;
                        allowDialHanged = false;
                        break;
                    } else if (allowDial) {
                        touchState = false;
                        allowMove = true;
                        // index points at the last recorded step; with no steps nothing is
                        // animated and dialing stays enabled.
                        index = angles.size() - 1;
                        if (index > -1) {
                            allowDial = false;
                            handler.postDelayed(delayThread, 60);
                        }

                        if (isBaseReached) {

                            // Each digit has a band about 21 degrees wide, tested against the
                            // press angle. Example: a press at 40 gives 2 and one at 290 gives 0.
                            // A press in a gap, such as 55, adds nothing but still clears the
                            // flag.
                            if ((DownAngle > 356) || (DownAngle < 17)) {

                                // prevVal was read at ACTION_DOWN, so the digit is appended to the
                                // text as it stood when the press began.
                                dialedNum.setText(prevVal + "1");

                                isBaseReached = false;

                            } else if ((DownAngle > 29) && (DownAngle < 50)) {
                                dialedNum.setText(prevVal + "2");
                                isBaseReached = false;

                            } else if ((DownAngle > 61) && (DownAngle < 82)) {
                                dialedNum.setText(prevVal + "3");
                                isBaseReached = false;

                            } else if ((DownAngle > 93) && (DownAngle < 114)) {

                                dialedNum.setText(prevVal + "4");
                                isBaseReached = false;


                            } else if ((DownAngle > 122) && (DownAngle < 143)) {
                                dialedNum.setText(prevVal + "5");

                                isBaseReached = false;


                            } else if ((DownAngle > 154) && (DownAngle < 175)) {
                                dialedNum.setText(prevVal + "6");

                                isBaseReached = false;


                            } else if ((DownAngle > 186) && (DownAngle < 207)) {
                                dialedNum.setText(prevVal + "7");

                                isBaseReached = false;


                            } else if ((DownAngle > 215) && (DownAngle < 236)) {
                                dialedNum.setText(prevVal + "8");

                                isBaseReached = false;


                            } else if ((DownAngle > 247) && (DownAngle < 268)) {
                                dialedNum.setText(prevVal + "9");

                                isBaseReached = false;


                            } else if ((DownAngle > 279) && (DownAngle < 300)) {
                                dialedNum.setText(prevVal + "0");
                                isBaseReached = false;


                            } else {

                                isBaseReached = false;
                            }

                        }

                        if (callPressed) {
                            base.setImageBitmap(imgBase);


                            callPressed = false;

                        }


                    }

                    break;
                default:
                    break;
            }

            // Runs for every event, including ignored ones; y is flipped so that up is positive,
            // as in getAngle.
            int quadrantTouchedRegion = getQuadrant(event.getX() - (dialerWidth / 2),
                    dialerHeight - event.getY() - (dialerHeight / 2));
            quadrantTouched[quadrantTouchedRegion] = true;

            return true;
        }

        // turns the dialer back step by step after release
        private Runnable delayThread = new Runnable() {
            @Override
            public void run() {

                // Undoes one step by rotating by its negation, which also overwrites prevDigree.
                rotateDialer(-angles.get(index));
                index--;

                // angleCountBack is an activity field kept across releases, so the 20 ms buzz
                // comes every fifth step counted over all releases.
                if (angleCountBack >= 4) {
                    vibrat.vibrate(20);
                    angleCountBack = 0;
                } else {
                    angleCountBack++;
                }
                // Steps are 20 ms apart. After the last one, dialing is re-enabled at once if the
                // finger is up, or at the next ACTION_UP.
                if (index > -1) {
                    handler.postDelayed(delayThread, 20);
                } else {
                    if (!touchState) {
                        allowDial = true;
                    } else {
                        allowDialHanged = true;
                    }
                }

            }
        };
    }


    //rotate the dialer.
    private void rotateDialer(float digree) {
        prevDigree = (int) digree;

        // Rotation builds up in the shared matrix around the view centre, so each call turns the
        // dial further from where it is.
        matrix.postRotate(digree, dialerWidth / 2, dialerHeight / 2);
        dialer.setImageMatrix(matrix);
    }

    //return the touched region degree
    private double getAngle(double xTouch, double yTouch) {
        // Moves the origin to the dial centre with y pointing up, then returns degrees
        // counterclockwise from the right, 0 to 360. Right gives 0, up 90, left 180 (quadrant 2),
        // down 270 (quadrant 4: 360 - 90).
        double x = xTouch - (dialerWidth / 2d);
        double y = dialerHeight - yTouch - (dialerHeight / 2d);
        switch (getQuadrant(x, y)) {
            case 1:
                return Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
            case 2:
                return 180 - Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
            // Here y is negative, so subtracting the negative arcsine gives 180 to 270.
            case 3:
                return 180 - Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
            case 4:
                return 360 + Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
            default:
                return 0;
        }
    }

    //return the region
    private static int getQuadrant(double x, double y) {
        // Points on an axis go to the positive side: x = 0 counts as right and y = 0 as up.
        if (x >= 0) {
            return y >= 0 ? 1 : 4;
        } else {
            return y >= 0 ? 2 : 3;
        }
    }

    public boolean isOnline( ) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
