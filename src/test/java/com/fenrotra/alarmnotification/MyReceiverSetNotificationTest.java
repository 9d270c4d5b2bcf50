/*
 * Robolectric tests that deliver a broadcast straight to MyReceiverSetNotification and then
 * inspect the notification it posts. The broadcast helper is the shared path: it sends the intent,
 * runs the main looper, and reads back the posted notification. The tests check the custom view
 * text and the flags, the vibration and the LED settings, and that tapping the notification starts
 * the launcher activity.
 */
package com.fenrotra.alarmnotification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.apicloud.A6976694966160.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverSetNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Notification broadcast(Intent intent) {
        // Setting the component makes the intent explicit, so delivery does not depend on any
        // action or filter in the manifest.
        app.sendBroadcast(intent.setComponent(new ComponentName(app, MyReceiverSetNotification.class)));
        // Broadcasts are delivered on the main looper, so without idling, onReceive has not run
        // and no notification exists yet.
        shadowOf(Looper.getMainLooper()).idle();
        // Only id 0 is read, so a notification posted under another id comes back as null.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
    }

    @Test
    public void postsCustomViewWithVibrationAndBlueLight() {
        Notification n = broadcast(new Intent().putExtra("title", "Wake up").putExtra("content", "7:00")
                .putExtra("tickerText", "Alarm").putExtra("isViberate", true).putExtra("isLed", true));

        assertEquals("Alarm", n.tickerText.toString());
        assertEquals(R.drawable.mo_alipay_dialog_bg_click, n.icon);
        // RemoteViews hold no views themselves, so they are inflated into a parent before their
        // TextViews can be read.
        View view = n.contentView.apply(app, new FrameLayout(app));
        assertEquals("Wake up", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("7:00", ((TextView) view.findViewById(R.id.content)).getText().toString());
        // Exact equality means any extra flag also fails the test.
        assertEquals(Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS, n.flags);
        assertEquals(Notification.DEFAULT_SOUND, n.defaults);
        assertArrayEquals(new long[] {500, 500}, n.vibrate);
        assertArrayEquals(new int[] {Color.BLUE, 1000, 500}, new int[] {n.ledARGB, n.ledOnMS, n.ledOffMS});
    }

    @Test
    public void tapStartsTheAppLikeTheLauncher() throws Exception {
        ComponentName launcher = new ComponentName(app, "com.example.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher activity must be registered, or the started intent would not resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        broadcast(new Intent()).contentIntent.send();

        Intent started = shadowOf(app).getNextStartedActivity();
        // Comparing the resolved component lets the test pass for either an explicit or a
        // category-based launch intent.
        assertEquals(launcher, app.getPackageManager().resolveActivity(started, 0).activityInfo.getComponentName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, started.getFlags());
    }

    @Test
    public void noVibrationOrLightWithoutTheirExtras() {
        Notification n = broadcast(new Intent());

        // Without the extras, no vibration pattern is set and only auto-cancel remains.
        assertNull(n.vibrate);
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags);
        assertEquals(Notification.DEFAULT_SOUND, n.defaults);
    }
}
