/*
 * Robolectric tests of the filter editor (by_FilterActivity) and of the text and share screens it
 * leads to. Each test starts from a 60 x 40 PNG split into four flat-coloured quarters, so a
 * rotation, flip or colour change can be read from one pixel per quarter. Helpers draw views into
 * bitmaps, send synthetic touch sequences and drain the main looper. Some tests read or reset
 * static fields shared with the code under test (Glob.bitmap, Glob.shareuri,
 * Act_TextEffect.finalBitmapText). The save tests look for exactly one JPEG under
 * Glob.Edit_Folder_name on external storage.
 */
package com.renbetec.dslrblur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renbetec.dslrblur.beautyplusapp.activities.by_ShareActivity;
import com.renbetec.dslrblur.beautyplusapp.name.Filter.TextDemo_New.Act_TextEffect;
import com.renbetec.dslrblur.beautyplusapp.name.Filter.TextDemo_New.CustomShaderSpan;
import com.renbetec.dslrblur.beautyplusapp.name.Filter.by_FilterActivity;
import com.renbetec.dslrblur.beautyplusapp.utils.Glob;
import com.renbetec.dslrblur.beautyplusapp.view.HorizontalListView;
import com.renbetec.dslrblur.beautyplusapp.view.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FilterEditorTest {
    // The photo's four quarters: top-left, top-right, bottom-left, bottom-right.
    private static final int TL = 0xFFC04020, TR = 0xFF30A060, BL = 0xFF2050C0, BR = 0xFF909090;

    /** Opens the editor on a 60x40 PNG of the four quarter colours, as by_Option does. */
    private static by_FilterActivity start() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 60; x++) {
                // Quarter borders at x = 30 and y = 20.
                bitmap.setPixel(x, y, y < 20 ? (x < 30 ? TL : TR) : (x < 30 ? BL : BR));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), by_FilterActivity.class)
                .putExtra("imagePath", file.getAbsolutePath());
        // setup() runs create, start and resume, so the views are laid out and can be drawn.
        return Robolectric.buildActivity(by_FilterActivity.class, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap capture(View view) {
        // createBitmap rejects a zero width or height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Colours 20 px off the frame's centre, in the order TL, TR, BL, BR. */
    private static int[] quarters(View frame) {
        Bitmap shot = capture(frame);
        // The ±20 px offsets land in each quarter only while the photo is centred in the frame and
        // reaches more than 20 px from its centre.
        int cx = shot.getWidth() / 2, cy = shot.getHeight() / 2;
        return new int[]{shot.getPixel(cx - 20, cy - 20), shot.getPixel(cx + 20, cy - 20),
                shot.getPixel(cx - 20, cy + 20), shot.getPixel(cx + 20, cy + 20)};
    }

    private static int[] quarters(Bitmap b) {
        // The centres of the four 30 x 20 quarters of the 60 x 40 bitmap.
        return new int[]{b.getPixel(15, 10), b.getPixel(45, 10), b.getPixel(15, 30), b.getPixel(45, 30)};
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same. Each event is recycled after dispatch because
        // obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        // Two moves, the midpoint and then the end, so move handling sees a gradual step rather
        // than a jump.
        touch(view, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    private static Bitmap shown(by_FilterActivity a) {
        // The cast works only while the display image holds a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.display_image)).getDrawable()).getBitmap();
    }

    /** Scrolls item p of the strip to the middle and taps it. */
    private static void tapItem(HorizontalListView strip, int p) {
        strip.setSelection(p);
        // Idling lets the strip lay out around the new selection before getSelectedView is read.
        idle();
        View item = strip.getSelectedView();
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        touch(strip, MotionEvent.ACTION_DOWN, x, y);
        touch(strip, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void effectStripAppliesSixteenDistinctFiltersAfterTheDelayAndZeroShowsTheOriginal() throws Exception {
        by_FilterActivity a = start();
        a.findViewById(R.id.effect).performClick();
        idle();
        HorizontalListView strip = a.findViewById(R.id.hlv_effect);
        assertEquals(View.VISIBLE, strip.getVisibility());
        View progress = a.findViewById(R.id.llProgress);
        Set<String> results = new HashSet<>();
        // Positions 1 to 16 are the filters, and position 0 is tested last as the original.
        for (int p = 1; p <= 16; p++) {
            tapItem(strip, p);
            assertEquals(View.VISIBLE, progress.getVisibility());
            // Advancing the clock by a second runs the delayed filter and hides the progress view
            // again.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(View.GONE, progress.getVisibility());
            // The tapped item gets the #FFC107 highlight.
            assertEquals(Color.parseColor("#FFC107"), ((ColorDrawable) strip.getSelectedView().getBackground()).getColor());
            results.add(Arrays.toString(quarters(shown(a))));
        }
        // Each filter starts from the untouched photo, and no two filters look alike.
        String original = Arrays.toString(new int[]{TL, TR, BL, BR});
        // Glob.bitmap still holds the untouched quarters after all 16 filters, so none of them
        // wrote into the source photo.
        assertEquals(original, Arrays.toString(quarters(Glob.bitmap)));
        assertEquals(16, results.size());
        assertFalse(results.contains(original));
        tapItem(strip, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Position 0 shows the very Bitmap instance in Glob.bitmap, not a copy.
        assertSame(Glob.bitmap, shown(a));
    }
    @Test
    public void colourEffectsChangeTheShownPhotoEachInItsOwnWayAndOriginalClearsThem() throws Exception {
        by_FilterActivity a = start();
        View frame = a.findViewById(R.id.main_frm);
        String before = Arrays.toString(quarters(frame));
        assertEquals(Arrays.toString(new int[]{TL, TR, BL, BR}), before);
        Set<String> looks = new HashSet<>();
        for (int i = 1; i <= 22; i++) {
            // Buttons ef1 to ef22 are looked up by resource name. Each click changes the frame
            // without idling.
            a.findViewById(a.getResources().getIdentifier("ef" + i, "id", a.getPackageName())).performClick();
            looks.add(Arrays.toString(quarters(frame)));
        }
        assertEquals(22, looks.size());
        assertFalse(looks.contains(before));
        a.findViewById(R.id.ef_original).performClick();
        // ef_original brings back the exact original colours, so effects are not baked into the
        // photo.
        assertEquals(before, Arrays.toString(quarters(frame)));
    }

    @Test
    public void stickersAreAddedMovedBroughtToEditScaledRotatedAndDeleted() throws Exception {
        by_FilterActivity a = start();
        a.findViewById(R.id.stricker).performClick();
        idle();
        FrameLayout frame = a.findViewById(R.id.main_frm);
        LinearLayout gallery = a.findViewById(R.id.id_sticker);
        // The gallery offers 25 stickers.
        assertEquals(25, gallery.getChildCount());
        // The centre pixel of the first sticker's drawable, used to spot the sticker in captures.
        int sticker = BitmapFactory.decodeResource(a.getResources(), R.drawable.e_1).getPixel(32, 32);

        gallery.getChildAt(0).findViewById(R.id.stickerImageView).performClick();
        idle();
        // Child 0 of the frame holds the photo, and each sticker is added after it.
        StickerView first = (StickerView) frame.getChildAt(1);
        int cx = frame.getWidth() / 2, cy = frame.getHeight() / 2;
        assertEquals(sticker, capture(frame).getPixel(cx, cy));
        // The sticker (64x64) is centred and in edit: (cx - 41, cy - 32) is on the red delete
        // handle just left of its top-left corner.
        assertEquals(Color.RED, capture(frame).getPixel(cx - 41, cy - 32));

        // A drag on the image moves it.
        drag(frame, cx, cy, cx + 80, cy);
        Bitmap shot = capture(frame);
        // Moved by 80 px: the centre now shows the background, and the sticker appears 80 px to
        // the right.
        assertEquals(sticker, shot.getPixel(cx + 80, cy));
        assertNotEquals(sticker, shot.getPixel(cx, cy));

        // A second sticker takes the edit; a touch on the first (through the second's empty
        // area) brings the first back to edit and to the top of mViews.
        gallery.getChildAt(1).findViewById(R.id.stickerImageView).performClick();
        idle();
        StickerView second = (StickerView) frame.getChildAt(2);
        shot = capture(frame);
        assertEquals(Color.RED, shot.getPixel(cx - 41, cy - 32));
        // The first sticker's image now spans cx + 48 to cx + 112, so its handle at cx + 39 is
        // hidden while the second holds the edit.
        assertNotEquals(Color.RED, shot.getPixel(cx + 39, cy - 32));
        // With two stickers, index 1 of mViews is the one last brought to edit.
        assertSame(second, a.mViews.get(1));
        touch(frame, MotionEvent.ACTION_DOWN, cx + 80, cy);
        touch(frame, MotionEvent.ACTION_UP, cx + 80, cy);
        shot = capture(frame);
        assertEquals(Color.RED, shot.getPixel(cx + 39, cy - 32));
        assertNotEquals(Color.RED, shot.getPixel(cx - 41, cy - 32));
        assertSame(first, a.mViews.get(1));

        // The corner handle scales by 2 and turns a quarter clockwise about the centre, which
        // takes the delete handle from the top-left corner to (+64, -64).
        drag(frame, cx + 112, cy + 32, cx + 16, cy + 64);
        assertEquals(sticker, capture(frame).getPixel(cx + 130, cy));
        // The delete handle at (cx + 80 + 64, cy - 64); the tap removes the first sticker.
        touch(frame, MotionEvent.ACTION_DOWN, cx + 144, cy - 64);
        touch(frame, MotionEvent.ACTION_UP, cx + 144, cy - 64);
        assertEquals(2, frame.getChildCount());
        assertSame(second, frame.getChildAt(1));
        assertFalse(a.mViews.contains(first));
    }

    @Test
    public void textScreenRendersTypedTextInThePickedFontAndItComesBackAsASticker() throws Exception {
        // Cleared first, so the null check below shows that an empty text writes nothing.
        Act_TextEffect.finalBitmapText = null;
        Act_TextEffect empty = Robolectric.buildActivity(Act_TextEffect.class).setup().get();
        empty.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
        assertTrue(empty.isFinishing());
        assertNull(Act_TextEffect.finalBitmapText);

        Act_TextEffect text = Robolectric.buildActivity(Act_TextEffect.class).setup().get();
        ((EditText) text.findViewById(R.id.et_text)).setText("Hello");
        ListView fonts = text.findViewById(R.id.lv_fonts);
        assertEquals(18, fonts.getAdapter().getCount());
        // Position 2 and id 2; the adapter's items are the Typeface objects themselves.
        fonts.performItemClick(fonts.getChildAt(2), 2, 2);
        TextView preview = text.findViewById(R.id.tv_preview);
        assertEquals("Hello", preview.getText().toString());
        assertSame(fonts.getAdapter().getItem(2), preview.getTypeface());
        // One shader span covers all five characters of "Hello".
        assertEquals(1, ((Spanned) preview.getText()).getSpans(0, 5, CustomShaderSpan.class).length);
        text.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertTrue(text.isFinishing());
        Bitmap rendered = Act_TextEffect.finalBitmapText;
        int opaque = 0, clear = 0;
        for (int y = 0; y < rendered.getHeight(); y++) {
            for (int x = 0; x < rendered.getWidth(); x++) {
                int c = rendered.getPixel(x, y);
                // Only fully opaque and fully clear pixels are counted, so the partly transparent
                // glyph edges are in neither total.
                if (Color.alpha(c) == 255) {
                    opaque++;
                    // The gradient runs from deep orange to amber: full red, little blue.
                    assertTrue(Color.red(c) > 240 && Color.blue(c) < 40);
                } else if (Color.alpha(c) == 0) {
                    clear++;
                }
            }
        }
        // The bitmap must hold both drawn text and empty background.
        assertTrue(opaque > 50 && clear > 50);

        by_FilterActivity a = start();
        FrameLayout frame = a.findViewById(R.id.main_frm);
        Bitmap before = capture(frame);
        a.findViewById(R.id.text).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Act_TextEffect.class.getName(), started.intent.getComponent().getClassName());
        // The text screen is started for a result with request code 200.
        assertEquals(200, started.requestCode);
        // The result carries no data intent; the finalBitmapText rendered above is still set.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(2, frame.getChildCount());
        assertTrue(frame.getChildAt(1) instanceof StickerView);
        assertFalse(before.sameAs(capture(frame)));
    }

    @Test
    public void rotateAndFlipTurnTheShownPhotoAndBackCloses() throws Exception {
        by_FilterActivity a = start();
        View frame = a.findViewById(R.id.main_frm);
        // Left turns the photo anticlockwise, right turns it clockwise.
        a.findViewById(R.id.rotate_left).performClick();
        // After an anticlockwise turn, the top-left shows TR, the top-right BR, the bottom-left TL
        // and the bottom-right BL.
        assertEquals(Arrays.toString(new int[]{TR, BR, TL, BL}), Arrays.toString(quarters(frame)));
        a.findViewById(R.id.rotate_right).performClick();
        assertEquals(Arrays.toString(new int[]{TL, TR, BL, BR}), Arrays.toString(quarters(frame)));
        a.findViewById(R.id.rotate_right).performClick();
        assertEquals(Arrays.toString(new int[]{BL, TL, BR, TR}), Arrays.toString(quarters(frame)));
        // Undoes the last right turn, so the flips below start from the upright photo.
        a.findViewById(R.id.rotate_left).performClick();
        a.findViewById(R.id.image_flip).performClick();
        // image_flip mirrors left and right.
        assertEquals(Arrays.toString(new int[]{TR, TL, BR, BL}), Arrays.toString(quarters(frame)));
        a.findViewById(R.id.image_flip).performClick();
        a.findViewById(R.id.image_flip2).performClick();
        // A second image_flip cancels the first, so image_flip2 alone shows a top-to-bottom
        // mirror.
        assertEquals(Arrays.toString(new int[]{BL, BR, TL, TR}), Arrays.toString(quarters(frame)));
        a.findViewById(R.id.iv_back_filter).performClick();
        assertTrue(a.isFinishing());
    }

    private static File savedFile() {
        File[] files = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name).listFiles();
        // Exactly one file may be in the folder, so each save test must start with it empty.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpeg"));
        // Glob.shareuri holds the absolute path of the file just written.
        assertEquals(files[0].getAbsolutePath(), Glob.shareuri);
        return files[0];
    }

    @Test
    public void offlineSaveWritesTheFrameAsJpegAndTheShareScreenSharesIt() throws Exception {
        by_FilterActivity a = start();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // No active network takes the offline path: save writes at once and opens the share
        // screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.findViewById(R.id.save).performClick();

        Bitmap jpeg = BitmapFactory.decodeFile(savedFile().getAbsolutePath());
        // The frame is cropped to the photo: 60x40 fitted into the frame's width.
        View frame = a.findViewById(R.id.main_frm);
        assertEquals(frame.getWidth(), jpeg.getWidth());
        // The photo is fitted to the frame's width, so height = width × 40 / 60. For example, 320
        // gives 213. One pixel of rounding is allowed.
        assertEquals(frame.getWidth() * 40 / 60, jpeg.getHeight(), 1);
        int c = jpeg.getPixel(jpeg.getWidth() / 4, jpeg.getHeight() / 4);
        // A point a quarter of the way in lies in the TL quarter. JPEG is lossy, so red and green
        // need only be within 12.
        assertTrue(Math.abs(Color.red(c) - Color.red(TL)) < 12 && Math.abs(Color.green(c) - Color.green(TL)) < 12);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(by_ShareActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());

        by_ShareActivity share = Robolectric.buildActivity(by_ShareActivity.class, next).setup().get();
        Bitmap shownImage = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_saved)).getDrawable()).getBitmap();
        // The share screen shows exactly the pixels decoded from the saved JPEG.
        assertTrue(jpeg.sameAs(shownImage));
        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.renbetec.dslrblur.fileprovider", uri.getAuthority());
        // Reading the URI back through the content resolver yields the same JPEG pixels.
        assertTrue(jpeg.sameAs(BitmapFactory.decodeStream(share.getContentResolver().openInputStream(uri))));
    }

    @Test
    public void onlineSaveShowsProgressToHundredThenTheCloseIconSaves() throws Exception {
        by_FilterActivity a = start();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network takes the online path with the progress dialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        a.findViewById(R.id.save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ProgressBar bar = dialog.findViewById(R.id.progressBar);
        View close = dialog.findViewById(R.id.icClose);
        assertEquals(View.GONE, close.getVisibility());
        // Nothing is written until the close icon is tapped.
        assertFalse(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name).exists());

        // The background thread counts to 100 in 70 ms steps (about 7 s) through the handler.
        long deadline = System.currentTimeMillis() + 30000;
        while (close.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(100, bar.getProgress());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("Save Image Successfully", ShadowToast.getTextOfLatestToast());
        // Reaching 100 does not open the share screen; only closing the dialog does.
        assertNull(shadowOf(a).getNextStartedActivity());

        close.performClick();
        assertFalse(dialog.isShowing());
        // Closing the dialog is what writes the file.
        savedFile();
        assertEquals(by_ShareActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropBitmapTransparencyKeepsTheOpaqueBoundsOrGivesNull() throws Exception {
        by_FilterActivity a = start();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap gives null.
        assertNull(a.CropBitmapTransparency(bitmap));
        bitmap.setPixel(10, 5, Color.BLUE);
        bitmap.setPixel(19, 7, Color.RED);
        // An alpha 1 pixel inside the box spanned by the other two, so the expected size holds
        // whether or not it counts as opaque.
        bitmap.setPixel(12, 6, Color.argb(1, 0, 0, 0));
        Bitmap cropped = a.CropBitmapTransparency(bitmap);
        // Opaque pixels span x 10 to 19 and y 5 to 7, which gives 10 x 3. The blue pixel lands at
        // (0, 0) and the red one at (9, 2).
        assertEquals(10, cropped.getWidth());
        assertEquals(3, cropped.getHeight());
        assertEquals(Color.BLUE, cropped.getPixel(0, 0));
        assertEquals(Color.RED, cropped.getPixel(9, 2));
    }
}
