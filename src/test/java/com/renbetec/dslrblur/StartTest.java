/*
 * Follows the launch path under Robolectric: the splash screen's pick button sends a GET_CONTENT
 * request for images, a picked file opens the by_Option hub, and each hub button starts its
 * editor. The static photo helper, also used by GlScreenTest, writes a 60 by 40 PNG of one colour.
 * A result from the eye editor must replace the hub's static picture, and a cancelled pick must
 * start nothing else.
 */
package com.renbetec.dslrblur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.renbetec.dslrblur.beautyplusapp.activities.by_SplashScreen;
import com.renbetec.dslrblur.beautyplusapp.name.Filter.by_FilterActivity;
import com.renbetec.dslrblur.beautyplusapp.name.accessories.by_Beauty;
import com.renbetec.dslrblur.beautyplusapp.name.accessories.by_MakeUp;
import com.renbetec.dslrblur.beautyplusapp.name.accessories.by_Option;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static File photo(File dir, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The name holds the colour in hex, so Color.RED gives picked-ffff0000.png and different
        // colours write different files.
        File file = new File(dir, "picked-" + Integer.toHexString(color) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel reads back as the given colour; the quality of 100
            // is ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void pickedPhotoOpensTheHubWhoseButtonsOpenEachEditor() throws Exception {
        by_SplashScreen splash = Robolectric.setupActivity(by_SplashScreen.class);
        ShadowActivity splashShadow = shadowOf(splash);
        splash.findViewById(R.id.btnPickPhoto).performClick();
        ShadowActivity.IntentForResult pick = splashShadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        File picked = photo(splash.getCacheDir(), Color.RED);
        splashShadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent hub = splashShadow.getNextStartedActivity();
        assertEquals(by_Option.class.getName(), hub.getComponent().getClassName());
        String path = hub.getStringExtra("imagePath");
        // The path handed to the hub lies directly in the app's files folder, not in the cache
        // folder the pick came from.
        assertEquals(splash.getFilesDir(), new File(path).getParentFile());

        by_Option option = Robolectric.buildActivity(by_Option.class, hub).setup().get();
        ImageView shown = option.findViewById(R.id.imgOption);
        // The hub shows by_Option.bit itself, and its centre is the picked red.
        assertSame(by_Option.bit, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        assertEquals(Color.RED, by_Option.bit.getPixel(by_Option.bit.getWidth() / 2, by_Option.bit.getHeight() / 2));

        ShadowActivity hubShadow = shadowOf(option);
        option.findViewById(R.id.btnFilter).performClick();
        Intent filter = hubShadow.getNextStartedActivity();
        assertEquals(by_FilterActivity.class.getName(), filter.getComponent().getClassName());
        // The filter editor receives the same path the hub got.
        assertEquals(path, filter.getStringExtra("imagePath"));

        option.findViewById(R.id.btnMakeUp).performClick();
        // Only the class is checked here; the make-up screen takes its picture from by_Option.bit.
        assertEquals(by_MakeUp.class.getName(), hubShadow.getNextStartedActivity().getComponent().getClassName());

        option.findViewById(R.id.btnEye).performClick();
        Intent eye = hubShadow.getNextStartedActivity();
        assertEquals(by_Beauty.class.getName(), eye.getComponent().getClassName());
        assertEquals(path, eye.getStringExtra("imagePath"));

        // The eye editor's result (100 with the saved file) replaces the photo shown.
        File edited = photo(option.getCacheDir(), Color.BLUE);
        hubShadow.receiveResult(eye, 100, new Intent().setData(Uri.fromFile(edited)));
        // by_Option.bit now holds the blue file's pixels, and the image view shows that same
        // bitmap.
        assertEquals(Color.BLUE, by_Option.bit.getPixel(1, 1));
        assertSame(by_Option.bit, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void pickingNothingLeavesTheLauncher() {
        by_SplashScreen splash = Robolectric.setupActivity(by_SplashScreen.class);
        splash.findViewById(R.id.btnPickPhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(splash).getNextStartedActivityForResult();
        // A cancelled pick with null data must not open the hub.
        shadowOf(splash).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // Only the picker was started.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // by_SplashScreen.mInterstitialAd must already be set at this point.
        assertNotNull(by_SplashScreen.mInterstitialAd);
    }
}
