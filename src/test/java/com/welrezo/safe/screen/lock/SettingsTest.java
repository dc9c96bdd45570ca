package com.welrezo.safe.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.welrezo.safe.screen.lock.constants.PreferenceData;
import com.welrezo.safe.screen.lock.service.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity open() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void launcherOpensTheSettingsWithEveryOption() {
        MainActivity main = open();
        for (int id : new int[] {R.id.enable_toggle_btn, R.id.enable_Sound_toggle_btn, R.id.txt_gate,
                R.id.txt_analog, R.id.txt_digital, R.id.set_points, R.id.more_apps}) {
            assertTrue(main.findViewById(id).isShown());
        }
        LinearLayout ads = main.findViewById(R.id.adLayout);
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }

    @Test
    public void lockToggleStartsAndStopsTheService() {
        ImageView toggle = open().findViewById(R.id.enable_toggle_btn);

        toggle.performClick();
        assertTrue(PreferenceData.getEnable(app));
        assertEquals(R.drawable.on, resId(toggle.getDrawable()));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("Service start", ShadowToast.getTextOfLatestToast());

        toggle.performClick();
        assertFalse(PreferenceData.getEnable(app));
        assertEquals(R.drawable.off, resId(toggle.getDrawable()));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("Service stop", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void soundToggleMakesTheLockScreenPlay() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ImageView sound = open().findViewById(R.id.enable_Sound_toggle_btn);

        sound.performClick();
        assertTrue(PreferenceData.getEnableSound(app));
        assertEquals(R.drawable.on, resId(sound.getDrawable()));
        assertEquals(List.of(R.raw.click, R.raw.tic, R.raw.tic_inverse), soundsOfTheLockScreen(players));

        sound.performClick();
        assertFalse(PreferenceData.getEnableSound(app));
        assertEquals(R.drawable.off, resId(sound.getDrawable()));
        assertEquals(List.of(), soundsOfTheLockScreen(players));
    }

    /** Presses a key on the keypad and dials a digit on the rotary dialer; gives the sounds played, each once. */
    private List<Integer> soundsOfTheLockScreen(List<ShadowMediaPlayer> players) {
        players.clear();
        PreferenceData.setAnalog(app, false);
        Robolectric.buildActivity(DialerActivity.class).setup().get().findViewById(R.id.img_btn7).performClick();
        PreferenceData.setAnalog(app, true);
        Dial.dial(Robolectric.buildActivity(DialerActivity.class).setup().get().findViewById(R.id.imgdialler), "7");
        List<Integer> sounds = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            if (player.getSourceResId() != 0 && !sounds.contains(player.getSourceResId())) {
                sounds.add(player.getSourceResId());
            }
        }
        return sounds;
    }

    @Test
    public void lockStyleChoosesTheDialerOrTheKeypad() {
        MainActivity main = open();
        TextView analog = main.findViewById(R.id.txt_analog);
        TextView digital = main.findViewById(R.id.txt_digital);

        analog.performClick();
        assertTrue(PreferenceData.getAnalog(app));
        assertEquals(R.drawable.selected, resId(analog.getBackground()));
        assertEquals(R.drawable.un_selected, resId(digital.getBackground()));
        DialerActivity lock = Robolectric.buildActivity(DialerActivity.class).setup().get();
        assertTrue(lock.findViewById(R.id.relAnalog).isShown());
        assertFalse(lock.findViewById(R.id.relDigital).isShown());

        digital.performClick();
        assertFalse(PreferenceData.getAnalog(app));
        assertEquals(R.drawable.selected, resId(digital.getBackground()));
        assertEquals(R.drawable.un_selected, resId(analog.getBackground()));
        lock = Robolectric.buildActivity(DialerActivity.class).setup().get();
        assertFalse(lock.findViewById(R.id.relAnalog).isShown());
        assertTrue(lock.findViewById(R.id.relDigital).isShown());
        assertEquals(R.drawable.selected, resId(open().findViewById(R.id.txt_digital).getBackground()));
    }

    @Test
    public void moreAppsOpensTheStorePage() {
        open().findViewById(R.id.more_apps).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }
}
