package com.example.coollearning.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start command's host (not a test: only `-Dtest=Launch` runs it): Android's start under
 * Robolectric, the Application, then the launcher activity and each screen it leads to, printed
 * as it is reached, with the dialogs they show. It stops when no new screen comes for a while.
 */
public class Launch extends AppTest {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int quiet = 0;
        android.app.Dialog dialog = null;
        while (intent != null || quiet < Integer.getInteger("launch.quietSeconds", 15)) {
            if (intent != null) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Robolectric.buildActivity(screen, intent).setup();
                System.out.println("screen: " + screen.getSimpleName());
                quiet = 0;
            }
            Thread.sleep(200);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            if (ShadowDialog.getLatestDialog() != dialog && (dialog = ShadowDialog.getLatestDialog()).isShowing()) {
                System.out.println("dialog: " + dialog.getClass().getSimpleName());
            }
            intent = shadowOf(app).getNextStartedActivity();
            quiet++;
        }
    }
}
