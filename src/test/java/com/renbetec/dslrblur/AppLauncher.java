package com.renbetec.dslrblur;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.renbetec.dslrblur.beautyplusapp.activities.by_SplashScreen;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host: opens the launcher, answers its photo pick with the
 * file given as -Dphoto (a drawn sample picture when none is given) as the system picker would,
 * follows the hub to each editor and saves a screenshot of every screen it reaches into the folder
 * given as -Dscreens. Run with: mvn -B test-compile exec:exec@run-app -Dphoto=some.jpg
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        File screens = new File(System.getProperty("screens", "target/screens"));
        screens.mkdirs();
        by_SplashScreen splash = Robolectric.setupActivity(by_SplashScreen.class);
        screenshot(splash, new File(screens, "1-launcher.png"));
        splash.findViewById(R.id.btnPickPhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(splash).getNextStartedActivityForResult();
        shadowOf(splash).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(splash))));
        Intent hubIntent = shadowOf(splash).getNextStartedActivity();
        shadowOf(splash).clearNextStartedActivities();
        Activity hub = start(hubIntent, new File(screens, "2-hub.png"));
        String[] names = {"3-filter-editor.png", "4-make-up.png", "5-eye-editor.png"};
        int[] buttons = {R.id.btnFilter, R.id.btnMakeUp, R.id.btnEye};
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            Activity screen = start(shadowOf(hub).getNextStartedActivity(), new File(screens, names[i]));
            // The eye button opens the face step, which hands over to the eye editor.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                start(next, new File(screens, names[i]));
            }
        }
        System.out.println("Screens saved in " + screens.getAbsolutePath());
    }

    private static File photo(Activity activity) throws Exception {
        String given = System.getProperty("photo", "");
        if (!given.isEmpty()) {
            return new File(given);
        }
        Bitmap sample = Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sample);
        canvas.drawColor(Color.rgb(90, 140, 200));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(230, 190, 160));
        canvas.drawOval(150, 60, 330, 300, paint);
        File file = new File(activity.getCacheDir(), "sample.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            sample.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Activity start(Intent intent, File screenshot) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets background work (face detection) finish and post its result.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        screenshot(activity, screenshot);
        return activity;
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
