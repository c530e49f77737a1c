package com.rallevex.bdtool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the backend replacement on 127.0.0.1 with one demo account, then the
 * manifest's Application and launcher activity under Robolectric, following each screen the app
 * starts until one stays; prints its visible text and writes target/screenshots/start.png.
 * Named outside surefire's test patterns, so `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun run = new AppRun();
        try {
            run.store.addRole(run.store.addUser("demo@corp.example", "13800000000", "demo123", "Demo"),
                    1001, 7, "BD");
            Context context = ApplicationProvider.getApplicationContext();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity screen = AppRun.launch(activityClass(intent), intent);
            AppRun.waitUntil("the first screen to settle",
                    () -> screen.isFinishing() || shadowOf(screen).peekNextStartedActivity() != null);
            Activity shown = screen;
            while (shown.isFinishing()) {
                Intent next = shadowOf(shown).getNextStartedActivity();
                shown = AppRun.launch(activityClass(next), next);
            }
            System.out.println("== " + shown.getClass().getName() + " ==");
            System.out.print(AppRun.visibleText(shown));
            System.out.println("== screenshot: " + AppRun.screenshot(shown, "start").getAbsolutePath());
        } finally {
            run.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
