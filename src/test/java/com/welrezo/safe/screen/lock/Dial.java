package com.welrezo.safe.screen.lock;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/** Dials on the rotary dialer as a finger does: press on a hole, turn clockwise to the finger stop, release. */
final class Dial {

    /** Where each digit's hole lies, in degrees counter-clockwise from the right of the dialer's centre. */
    private static final int[] HOLES = {290, 5, 40, 72, 104, 132, 165, 196, 225, 257};

    static void dial(View dialer, String digits) {
        for (char digit : digits.toCharArray()) {
            turn(dialer, HOLES[digit - '0']);
        }
    }

    /** Turns the dial from the given angle to the finger stop and lets it turn back. */
    static void turn(View dialer, int angle) {
        long down = SystemClock.uptimeMillis();
        touch(dialer, down, MotionEvent.ACTION_DOWN, angle);
        do {
            angle = (angle + 357) % 360;
            touch(dialer, down, MotionEvent.ACTION_MOVE, angle);
        } while (angle <= 310 || angle >= 333);
        touch(dialer, down, MotionEvent.ACTION_UP, angle);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void touch(View dialer, long downTime, int action, int angle) {
        double radius = 0.4 * Math.min(dialer.getWidth(), dialer.getHeight());
        float x = (float) (dialer.getWidth() / 2d + radius * Math.cos(Math.toRadians(angle)));
        float y = (float) (dialer.getHeight() / 2d - radius * Math.sin(Math.toRadians(angle)));
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        dialer.dispatchTouchEvent(event);
        event.recycle();
    }
}
