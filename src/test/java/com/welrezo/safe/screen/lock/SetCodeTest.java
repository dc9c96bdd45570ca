package com.welrezo.safe.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welrezo.safe.screen.lock.constants.PreferenceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetCodeTest {

    private SetCodeActivity set;
    private View dialer;
    private TextView dialed;
    private Button ok;

    private void open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.set_points).performClick();
        set = Robolectric.buildActivity(SetCodeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        dialer = set.findViewById(R.id.imgdialler);
        dialed = set.findViewById(R.id.dialed_num);
        ok = set.findViewById(R.id.btnOk);
    }

    private static String savedCode() {
        return PreferenceData.getPass(RuntimeEnvironment.getApplication());
    }

    @Test
    public void codeDialedTwiceIsSaved() {
        open();
        Dial.dial(dialer, "59");
        assertEquals("59", dialed.getText().toString());
        set.findViewById(R.id.img_backspace).performClick();
        assertEquals("5", dialed.getText().toString());
        set.findViewById(R.id.img_backspace).performLongClick();
        assertEquals("", dialed.getText().toString());

        Dial.dial(dialer, "5790");
        ok.performClick();
        assertEquals("Confirm", ok.getText().toString());
        assertEquals("", dialed.getText().toString());
        Dial.dial(dialer, "5790");
        ok.performClick();
        assertEquals("5790", savedCode());
        assertEquals("Code Changed  5790", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
    }

    @Test
    public void fewerThanFourDigitsAreRefused() {
        open();
        Dial.dial(dialer, "123");
        ok.performClick();
        assertEquals("Code Should 4 digits", ShadowToast.getTextOfLatestToast());
        assertEquals("Submit", ok.getText().toString());
        assertEquals("123", dialed.getText().toString());
    }

    @Test
    public void anotherConfirmStartsOverAndCancelSavesNothing() {
        open();
        Dial.dial(dialer, "4321");
        ok.performClick();
        Dial.dial(dialer, "4");
        ok.performClick();
        assertEquals("Submit", ok.getText().toString());
        assertEquals("", dialed.getText().toString());
        assertFalse(set.isFinishing());

        set.findViewById(R.id.btnCancel).performClick();
        assertTrue(set.isFinishing());
        assertEquals("1234", savedCode());
    }
}
