package com.welrezo.safe.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.welrezo.safe.screen.lock.constants.Constants;
import com.welrezo.safe.screen.lock.constants.PreferenceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GatePickerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private ViewPagerActivity openOnPage(int page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.txt_gate).performClick();
        ViewPagerActivity picker = Robolectric.buildActivity(ViewPagerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((ViewPager) picker.findViewById(R.id.pager)).setCurrentItem(page);
        return picker;
    }

    @Test
    public void selectSavesThePageAndTheLockScreenShowsThatGate() {
        ViewPagerActivity picker = openOnPage(2);
        ViewPager pager = picker.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        List<Integer> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(resId(((ImageView) pager.getChildAt(i)).getDrawable()));
        }
        assertTrue(pages.contains(R.drawable.gate3));
        int[] dots = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};
        for (int i = 0; i < dots.length; i++) {
            ImageView dot = picker.findViewById(dots[i]);
            assertEquals(i == 2 ? R.drawable.blue : R.drawable.white, resId(dot.getDrawable()));
        }

        picker.findViewById(R.id.btnSelect).performClick();
        assertEquals(2, PreferenceData.getGateNumber(app));
        assertTrue(picker.isFinishing());
        DialerActivity lock = Robolectric.buildActivity(DialerActivity.class).setup().get();
        assertEquals(Constants.gates[2][0], resId(lock.findViewById(R.id.linearMain).getBackground()));
        assertEquals(Constants.gates[2][1], resId(lock.findViewById(R.id.imgSide).getBackground()));
    }

    @Test
    public void cancelKeepsTheGate() {
        ViewPagerActivity picker = openOnPage(3);
        picker.findViewById(R.id.btnCancel).performClick();
        assertEquals(0, PreferenceData.getGateNumber(app));
        assertTrue(picker.isFinishing());
    }
}
