package com.welrezo.safe.screen.lock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.welrezo.safe.screen.lock.DialerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent lockScreenAfter(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOffShowsTheLockOnlyWhileTheServiceRuns() {
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        Intent lock = lockScreenAfter(Intent.ACTION_SCREEN_OFF);
        assertEquals(DialerActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        service.destroy();
        assertNull(lockScreenAfter(Intent.ACTION_SCREEN_OFF));
    }

    @Test
    public void bootCompletedShowsTheLock() {
        Intent lock = lockScreenAfter(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(DialerActivity.class.getName(), lock.getComponent().getClassName());
    }
}
