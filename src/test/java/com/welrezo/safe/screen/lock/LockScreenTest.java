package com.welrezo.safe.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.welrezo.safe.screen.lock.constants.PreferenceData;
import com.welrezo.safe.screen.lock.service.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private DialerActivity lock(boolean analog) {
        PreferenceData.setAnalog(app, analog);
        return Robolectric.buildActivity(DialerActivity.class).setup().get();
    }

    private static void press(DialerActivity lock, String keys) {
        int[] keypad = {R.id.img_btn0, R.id.img_btn1, R.id.img_btn2, R.id.img_btn3, R.id.img_btn4,
                R.id.img_btn5, R.id.img_btn6, R.id.img_btn7, R.id.img_btn8, R.id.img_btn9};
        for (char key : keys.toCharArray()) {
            lock.findViewById(keypad[key - '0']).performClick();
        }
    }

    private static void unlock(DialerActivity lock) {
        lock.findViewById(R.id.img_btn_unlock).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void keypadOpensOnTheCode() {
        DialerActivity lock = lock(false);
        press(lock, "5");
        lock.findViewById(R.id.img_backspace).performLongClick();
        press(lock, "129");
        lock.findViewById(R.id.img_backspace).performClick();
        press(lock, "34");
        unlock(lock);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void keypadRefusesAWrongCode() {
        DialerActivity lock = lock(false);
        press(lock, "1235");
        unlock(lock);
        assertEquals("Incorrect Password", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) lock.findViewById(R.id.dialed_num)).getText().toString());
        assertFalse(lock.isFinishing());
    }

    @Test
    public void rotaryDialerOpensOnTheCode() {
        DialerActivity lock = lock(true);
        Dial.dial(lock.findViewById(R.id.imgdialler), "123");
        assertFalse(lock.isFinishing());
        Dial.dial(lock.findViewById(R.id.imgdialler), "4");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void rotaryDialerRefusesAReleaseBetweenHoles() {
        DialerActivity lock = lock(true);
        Dial.turn(lock.findViewById(R.id.imgdialler), 20);
        assertEquals("Please dial on correct number", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) lock.findViewById(R.id.dialed_num)).getText().toString());
    }

    @Test
    public void resumeKeysAndCallsKeepTheLockUpUntilACallIsPickedUp() {
        ActivityController<DialerActivity> controller = Robolectric.buildActivity(DialerActivity.class).setup();
        DialerActivity lock = controller.get();
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.clearStartedServices();
        controller.pause().resume();
        assertEquals(MyService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU}) {
            lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertFalse(lock.isFinishing());

        TelephonyManager phone = (TelephonyManager) lock.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(MyService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        shadowApp.clearStartedServices();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(MyService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertFalse(lock.isFinishing());

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(lock.isFinishing());
        controller.destroy();
        shadowApp.clearStartedServices();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertNull(shadowApp.getNextStartedService());
    }

    @Test
    public void sentToTheBackgroundItComesBack() {
        ActivityController<DialerActivity> controller = Robolectric.buildActivity(DialerActivity.class).setup();
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.baseActivity = new ComponentName("com.example.home", "com.example.home.Home");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(other));

        controller.pause();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(DialerActivity.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
