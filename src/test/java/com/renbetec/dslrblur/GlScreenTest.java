/*
 * Drives the filter editor and the GL filter screen together under Robolectric. openFromEditor
 * frames a red photo in by_FilterActivity, calls its static saveframe and builds by_EffectActivity
 * from the intent that call started for a result. pickFilter taps rows of the screen's filter
 * list, and awaitCapture waits for the capture to reach filtercommom. The editor and its pending
 * request stay in fields so the first test can answer that request after leaving the screen.
 */
package com.renbetec.dslrblur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.martin.filtercommom;
import com.renbetec.dslrblur.beautyplusapp.name.Filter.by_EffectActivity;
import com.renbetec.dslrblur.beautyplusapp.name.Filter.by_FilterActivity;
import com.renbetec.dslrblur.beautyplusapp.name.selfie.GPUImageFilterTools.FilterType;
import com.renbetec.dslrblur.beautyplusapp.utils.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GlScreenTest {
    private by_FilterActivity editor;
    private ShadowActivity.IntentForResult request;

    /** Frames a red photo in the filter editor and opens the GL screen with it through saveframe. */
    private by_EffectActivity openFromEditor() throws Exception {
        File photo = StartTest.photo(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), Color.RED);
        editor = Robolectric.buildActivity(by_FilterActivity.class,
                new Intent().putExtra("imagePath", photo.getAbsolutePath())).setup().get();
        // Cleared first so that a bitmap left by earlier work cannot pass for this screen's
        // capture.
        filtercommom.getInstance().bitmap = null;
        by_FilterActivity.saveframe(editor, null);
        request = shadowOf(editor).getNextStartedActivityForResult();
        // The same request object is answered at the end of the first test, so its code and intent
        // are kept.
        assertEquals(86, request.requestCode);
        assertEquals(by_EffectActivity.class.getName(), request.intent.getComponent().getClassName());
        // saveframe must have recorded the frame's path, a file named temp.jpg, in filtercommom;
        // the first test decodes that file to compare aspects.
        assertEquals(new File(filtercommom.getInstance().path).getName(), "temp.jpg");
        return Robolectric.buildActivity(by_EffectActivity.class, request.intent).setup().get();
    }

    private static void pickFilter(by_EffectActivity screen, int position, FilterType expected) {
        RecyclerView list = screen.findViewById(R.id.filter_list);
        RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(position);
        // The row's second child must be a TextView showing the filter's enum name;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        assertEquals(expected.name(), ((android.widget.TextView) ((android.view.ViewGroup) item.itemView).getChildAt(1)).getText());
        item.itemView.performClick();
    }

    /** Leaving (done or back) captures the view once; waits for it. */
    private static Bitmap awaitCapture() throws InterruptedException {
        // Up to 100 rounds of 20 ms, about two seconds, until the shared bitmap is the very object
        // in by_EffectActivity.createBitmap; idling the main looper runs work the screen posted.
        // If both are null at the start, the loop ends at once.
        for (int i = 0; i < 100 && filtercommom.getInstance().bitmap != by_EffectActivity.createBitmap; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(filtercommom.getInstance().bitmap);
        return filtercommom.getInstance().bitmap;
    }

    @Test
    public void doneCapturesTheFilteredPictureAndTheEditorShowsIt() throws Exception {
        by_EffectActivity screen = openFromEditor();
        // The first filter, then NONE, then the rest in declaration order.
        pickFilter(screen, 0, FilterType.SEPIA);
        pickFilter(screen, 2, FilterType.GRAYSCALE);
        screen.findViewById(R.id.btndone).performClick();
        Bitmap captured = awaitCapture();
        int centre = captured.getPixel(captured.getWidth() / 2, captured.getHeight() / 2);
        // GRAYSCALE was picked last, so red, green and blue must lie within 2 of each other, where
        // the plain red photo would give 255, 0, 0.
        assertEquals(Color.red(centre), Color.green(centre), 2);
        assertEquals(Color.green(centre), Color.blue(centre), 2);
        // The capture keeps the picture's aspect.
        Bitmap picture = BitmapFactory.decodeFile(filtercommom.getInstance().path);
        // Width over height must match within 0.01: a 60 by 40 picture and a 300 by 200 capture
        // both give 1.5.
        assertEquals((float) picture.getWidth() / picture.getHeight(), (float) captured.getWidth() / captured.getHeight(), 0.01f);

        // Even a cancelled result with no data must make the editor take the capture: Glob.bitmap
        // and the display image hold that same instance.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertSame(captured, Glob.bitmap);
        ImageView shown = editor.findViewById(R.id.display_image);
        assertSame(captured, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void backWithNoneCapturesThePictureAsItIs() throws Exception {
        by_EffectActivity screen = openFromEditor();
        pickFilter(screen, 2, FilterType.GRAYSCALE);
        pickFilter(screen, 1, FilterType.NONE);
        screen.onBackPressed();
        Bitmap captured = awaitCapture();
        int centre = captured.getPixel(captured.getWidth() / 2, captured.getHeight() / 2);
        // NONE after GRAYSCALE must leave the red as it was: red at least 247 and green at most 8.
        assertEquals(255, Color.red(centre), 8);
        assertEquals(0, Color.green(centre), 8);
    }
}
