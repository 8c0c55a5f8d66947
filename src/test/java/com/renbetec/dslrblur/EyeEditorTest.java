/*
 * Robolectric tests run the face step activity (by_Beauty) on a drawn photo and then the eye
 * editor (by_Beauty_Eye) it opens. They cover the colour, enlarge, brighten and dark-circle
 * effects, the compare button, done and close, and saving. Each UI action is followed by draining
 * the paused main looper, so posted work and AsyncTask results are in place before any assertion.
 * An effect is judged by drawing the editor's by_MakeUpView into a bitmap and comparing its pixels
 * with the photo or with a committed picture. Face data reaches the editor through static fields
 * on by_Beauty (mFaceRects, faceLandPoints), so a test must run the face step or set those fields
 * before opening the editor.
 */
package com.renbetec.dslrblur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetec.dslrblur.beautyplusapp.adapter.Landmark;
import com.renbetec.dslrblur.beautyplusapp.adapter.by_MakeUpView;
import com.renbetec.dslrblur.beautyplusapp.name.accessories.by_Beauty;
import com.renbetec.dslrblur.beautyplusapp.name.accessories.by_Beauty_Eye;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EyeEditorTest {

    @Before
    public void runTasksInPlace() {
        // Each AsyncTask's background work runs at once on the calling thread; its onPostExecute
        // is posted to the main looper, which idle() runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** A 640 x 800 photo (scaled to the 320 px screen): a gradient with a face-like drawing. */
    static File photo(boolean flat) throws Exception {
        // Twice the 320 px screen width in each direction, so the editor's scaled photo is 320 x
        // 400.
        Bitmap bitmap = Bitmap.createBitmap(640, 800, Bitmap.Config.ARGB_8888);
        // With flat set, this single colour is the whole picture, which gives the no-eyes test an
        // image with no face in it.
        bitmap.eraseColor(0xFF4060A0);
        if (!flat) {
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // A diagonal background gradient, so no part of the picture outside the face is
            // uniform.
            paint.setShader(new LinearGradient(0, 0, 640, 800, 0xFF2040C0, 0xFFE0A040, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, 640, 800, paint);
            paint.setShader(new LinearGradient(0, 200, 0, 600, 0xFFE8B898, 0xFFB07050, Shader.TileMode.CLAMP));
            // A skin-toned oval centred at (320, 405), with a vertical shade from top to bottom.
            canvas.drawOval(130, 170, 510, 640, paint);
            paint.setShader(null);
            // Two eyes mirrored about x = 320 (320 - 77 and 320 + 77), all at y 354. Each eye is a
            // darker lid oval, a white, an iris of radius 15 and a pupil of radius 6.
            for (int x : new int[]{243, 397}) {
                paint.setColor(0xFF806070);
                canvas.drawOval(x - 40, 352, x + 40, 392, paint);
                paint.setColor(Color.WHITE);
                canvas.drawOval(x - 38, 338, x + 38, 370, paint);
                paint.setColor(0xFF7A4A20);
                canvas.drawCircle(x, 354, 15, paint);
                paint.setColor(Color.BLACK);
                canvas.drawCircle(x, 354, 6, paint);
            }
        }
        // The two variants use different file names, so both can sit in the cache at once.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), flat ? "flat.png" : "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the editor decodes exactly the pixels drawn here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the face step on the photo and returns the intent it starts the eye editor with. */
    static Intent faceStep(File photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), by_Beauty.class)
                .putExtra("imagePath", photo.getPath());
        // setup() runs the face step through create, start and resume. By then it has already
        // started the eye editor and finished itself, which is what the assertions below check.
        by_Beauty beauty = Robolectric.buildActivity(by_Beauty.class, intent).setup().get();
        Intent eye = shadowOf(beauty).getNextStartedActivity();
        assertEquals(by_Beauty_Eye.class.getName(), eye.getComponent().getClassName());
        assertEquals(photo.getPath(), eye.getStringExtra("imagePath"));
        // FORWARD_RESULT makes the editor's result go to whoever started the face step, not back
        // to by_Beauty.
        assertTrue((eye.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(beauty.isFinishing());
        return eye;
    }

    static by_Beauty_Eye open(Intent intent) {
        // Idling after setup lets the editor's posted work and AsyncTask results run before the
        // test looks at its bitmaps.
        by_Beauty_Eye eye = Robolectric.buildActivity(by_Beauty_Eye.class, intent).setup().get();
        idle();
        return eye;
    }

    static by_Beauty_Eye openPhoto() throws Exception {
        by_Beauty_Eye eye = open(faceStep(photo(false)));
        // The face step scaled the photo as the editor does: its one face is centred in it.
        int[] box = by_Beauty.mFaceRects;
        // The first four entries of mFaceRects are read as left, top, right and bottom of the
        // first face. The 1 px tolerance absorbs rounding of the box edges.
        assertEquals(eye.mainBitmap.getWidth() / 2f, (box[0] + box[2]) / 2f, 1);
        assertEquals(eye.mainBitmap.getHeight() / 2f, (box[1] + box[3]) / 2f, 1);
        return eye;
    }

    static void idle() {
        // Runs everything already queued on the paused main looper. Without it, posted callbacks
        // and onPostExecute would never run in these tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Moves the slider and lifts the finger. */
    static void slide(Activity activity, int progress) {
        SeekBar seekBar = activity.findViewById(R.id.eyeSeekBar);
        seekBar.setProgress(progress);
        // setProgress does not go through the touch callbacks, so stop-tracking is called by hand
        // to act as the finger lifting.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
    }

    /** Taps the swatch at the position in the palette strip. */
    static void tapSwatch(Activity activity, int position) {
        RecyclerView strip = activity.findViewById(R.id.eyeRecycleView);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
        // swatches visible on screen can be tapped.
        View swatch = strip.findViewHolderForAdapterPosition(position).itemView;
        float x = swatch.getLeft() + swatch.getWidth() / 2f, y = swatch.getTop() + swatch.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A real down and up pair at the swatch centre, in the strip's own coordinates, reaches
        // the strip's touch handling rather than calling performClick.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void press(Activity activity, int action) {
        long now = SystemClock.uptimeMillis();
        // Not idled. The compare view switches the picture right away on down and on up, and the
        // tests check each state in between.
        activity.findViewById(R.id.imgEyeCompare).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** What the editor shows. */
    static Bitmap shown(by_Beauty_Eye eye) {
        // The canvas is sized to mainBitmap, so pixels line up index for index with the photo when
        // diffed.
        Bitmap bitmap = Bitmap.createBitmap(eye.mainBitmap.getWidth(), eye.mainBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        eye.eyeByMakeUpView.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    static boolean same(Bitmap a, Bitmap b) {
        return Arrays.equals(pixels(a), pixels(b));
    }

    /** The box of the pixels that differ, or null. */
    static Rect changed(Bitmap before, Bitmap after) {
        int[] a = pixels(before), b = pixels(after);
        Rect box = null;
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                // Turns the flat index back into coordinates. For example, with width 320, i = 650
                // gives x = 10, y = 2.
                int x = i % before.getWidth(), y = i / before.getWidth();
                if (box == null) {
                    box = new Rect(x, y, x + 1, y + 1);
                } else {
                    box.union(x, y);
                }
            }
        }
        return box;
    }

    /**
     * Asserts that the effect shown changed the photo (or the given base) around both eyes and
     * nowhere beyond an eye's width from them, which is inside the face rect.
     */
    static Rect assertEyesOnly(by_Beauty_Eye eye, Bitmap base) {
        by_MakeUpView view = eye.eyeByMakeUpView;
        // Left-eye landmarks come first, so indices 0 and 3 below both fall in the left eye.
        List<Landmark> eyes = new ArrayList<>(view.eyeLeftLandmarks);
        eyes.addAll(view.eyeRightLandmarks);
        // The band starts inverted (left and top at the maximum, right and bottom at 0), so the
        // landmark coordinates set its edges.
        Rect band = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
        for (Landmark landmark : eyes) {
            band.union((int) landmark.getPosition().x, (int) landmark.getPosition().y);
        }
        // The horizontal distance between the left eye's first and fourth landmarks serves as the
        // eye width.
        int eyeWidth = (int) (eyes.get(3).getPosition().x - eyes.get(0).getPosition().x);
        // A negative inset grows the band by one eye width on every side.
        band.inset(-eyeWidth, -eyeWidth);
        assertTrue(view.faceRect.contains(band));

        Rect box = changed(base, shown(eye));
        assertNotNull(box);
        // The message prints both rects when the changed area leaks outside the band.
        assertTrue(box + " in " + band, band.contains(box));
        // The change must reach past the left eye's centre on one side and past the right eye's
        // centre on the other, so both eyes were edited.
        assertTrue(box.left < centre(view.eyeLeftLandmarks).x && box.right > centre(view.eyeRightLandmarks).x);
        return box;
    }

    static PointF centre(List<Landmark> landmarks) {
        // Each point adds its share of the mean. An empty list skips the loop and gives (0, 0).
        PointF centre = new PointF();
        for (Landmark landmark : landmarks) {
            centre.offset(landmark.getPosition().x / landmarks.size(), landmark.getPosition().y / landmarks.size());
        }
        return centre;
    }

    @Test
    public void eyeColourTintsTheIrisesWithThePickedColourAndSliderStrength() throws Exception {
        by_Beauty_Eye eye = openPhoto();
        // Colour mode already tints on entry, before any swatch is tapped.
        click(eye, R.id.linEyeColor);
        Bitmap opened = shown(eye);
        assertEyesOnly(eye, eye.mainBitmap);

        tapSwatch(eye, 0);
        Bitmap blue = shown(eye);
        assertFalse(same(opened, blue));
        assertEyesOnly(eye, eye.mainBitmap);
        // Going back to the opening colour gives the same picture: colours do not build up.
        tapSwatch(eye, 5);
        // Comparing with the opening picture, not the blue one, shows that each colour is applied
        // to the photo afresh.
        assertTrue(same(opened, shown(eye)));

        slide(eye, 35);
        assertFalse(same(opened, shown(eye)));
        assertEyesOnly(eye, eye.mainBitmap);
    }

    @Test
    public void enlargeMagnifiesAboutTheEyesMoreWithTheSlider() throws Exception {
        by_Beauty_Eye eye = openPhoto();
        click(eye, R.id.linEyeLarge);
        Bitmap weak = shown(eye);
        assertEyesOnly(eye, eye.mainBitmap);

        slide(eye, 35);
        Bitmap strong = shown(eye);
        assertFalse(same(weak, strong));
        // The stronger setting must change at least as wide an area as the weak one.
        assertTrue(assertEyesOnly(eye, eye.mainBitmap).width() >= changed(eye.mainBitmap, weak).width());
    }

    @Test
    public void brightenLightensInsideTheEyeOutlinesMoreWithTheSlider() throws Exception {
        by_Beauty_Eye eye = openPhoto();
        click(eye, R.id.linEyeBright);
        Bitmap weak = shown(eye);
        assertEyesOnly(eye, eye.mainBitmap);
        slide(eye, 35);
        Bitmap strong = shown(eye);
        assertEyesOnly(eye, eye.mainBitmap);

        int[] photo = pixels(eye.mainBitmap), a = pixels(weak), b = pixels(strong);
        long sumPhoto = 0, sumWeak = 0, sumStrong = 0;
        for (int i = 0; i < photo.length; i++) {
            // Shifts of 0, 8 and 16 pick the blue, green and red bytes of each ARGB int, and alpha
            // is skipped. Shift binds tighter than &, so each term is (pixel >> shift) & 0xFF.
            for (int shift = 0; shift <= 16; shift += 8) {
                int p = photo[i] >> shift & 0xFF;
                // No channel gets darker (one step of blending round-off aside).
                assertTrue(p <= (a[i] >> shift & 0xFF) + 1 && p <= (b[i] >> shift & 0xFF) + 1);
                sumPhoto += p;
                sumWeak += a[i] >> shift & 0xFF;
                sumStrong += b[i] >> shift & 0xFF;
            }
        }
        // Strict order: the weak setting lightens the photo, and a higher slider value lightens it
        // more.
        assertTrue(sumPhoto < sumWeak && sumWeak < sumStrong);
    }

    @Test
    public void darkCirclesLightenUnderTheEyesAndCloseRevertsThenLeaves() throws Exception {
        by_Beauty_Eye eye = openPhoto();
        click(eye, R.id.linEyeDarkCircle);
        Bitmap weak = shown(eye);
        Rect box = assertEyesOnly(eye, eye.mainBitmap);
        // Under the eyes: nothing above the eye corners changes.
        assertTrue(box.top >= eye.eyeByMakeUpView.eyeLeftLandmarks.get(0).getPosition().y - 4);
        slide(eye, 35);
        assertFalse(same(weak, shown(eye)));
        assertEyesOnly(eye, eye.mainBitmap);

        // Close inside the mode shows the committed photo again, on the mode bar it leaves.
        shadowOf(eye.eyeByMakeUpView).clearWasInvalidated();
        click(eye, R.id.linIbClose);
        assertTrue(same(eye.mainBitmap, shown(eye)));
        assertTrue(shadowOf(eye.eyeByMakeUpView).wasInvalidated());
        assertEquals(View.VISIBLE, eye.findViewById(R.id.linEyeBottomMain).getVisibility());
        assertFalse(eye.isFinishing());
        // The second close comes from the mode bar, so it leaves the editor with RESULT_CANCELED.
        click(eye, R.id.linIbClose);
        assertTrue(eye.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eye).getResultCode());
    }

    @Test
    public void compareDoneAndSaveReturnTheEditedPhoto() throws Exception {
        by_Beauty_Eye eye = openPhoto();
        by_MakeUpView view = eye.eyeByMakeUpView;
        click(eye, R.id.linEyeLarge);
        Bitmap enlarged = shown(eye);

        // Done commits the effect and goes back to the mode bar.
        click(eye, R.id.linIbDone);
        // savedSessionBitmap holds the committed picture that later effects and the compare button
        // use.
        assertTrue(same(enlarged, view.savedSessionBitmap));
        assertEquals(View.VISIBLE, eye.findViewById(R.id.linEyeBottomMain).getVisibility());

        // On the mode bar, pressing shows the original photo and releasing the committed one.
        press(eye, MotionEvent.ACTION_DOWN);
        assertTrue(same(eye.mainBitmap, shown(eye)));
        press(eye, MotionEvent.ACTION_UP);
        assertTrue(same(enlarged, shown(eye)));

        // The next effect starts from the committed picture.
        click(eye, R.id.linEyeBright);
        assertEyesOnly(eye, enlarged);
        Bitmap edited = shown(eye);

        // Inside a mode, pressing shows the committed picture and releasing the effect.
        press(eye, MotionEvent.ACTION_DOWN);
        assertTrue(same(enlarged, shown(eye)));
        press(eye, MotionEvent.ACTION_UP);
        assertTrue(same(edited, shown(eye)));

        click(eye, R.id.linEyeDone);
        assertTrue(eye.isFinishing());
        // The editor finishes with result code 100 on save. The result intent's data path points
        // to the written file.
        assertEquals(100, shadowOf(eye).getResultCode());
        File saved = new File(shadowOf(eye).getResultIntent().getData().getPath());
        assertTrue(same(edited, BitmapFactory.decodeFile(saved.getPath())));
    }

    @Test
    public void aFlatPictureHasNoEyesSoTheEditorSaysSoAndCloses() throws Exception {
        by_Beauty_Eye eye = open(faceStep(photo(true)));
        // The flat picture leaves the face step with no landmarks at all.
        assertEquals(0, by_Beauty.faceLandPoints.size());
        assertEquals("Could not find eyes...", ShadowToast.getTextOfLatestToast());
        assertTrue(eye.isFinishing());
    }

    @Test
    public void theLargestFaceIsEditedWithMarginsAroundItsBox() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Run only to fill by_Beauty's static landmarks for the drawn face.
        faceStep(photo(false));
        List<Landmark> big = by_Beauty.faceLandPoints;
        // A second face, half the size, listed first with its box.
        List<Landmark> both = new ArrayList<>();
        for (Landmark landmark : big) {
            // Each landmark is copied at half scale, numbered by its position in the new list.
            both.add(new Landmark(new PointF(landmark.getPosition().x / 2, landmark.getPosition().y / 2), both.size()));
        }
        both.addAll(big);
        by_Beauty.faceLandPoints = both;
        // Two boxes of four: the small face first (96 x 96), then the large one (280 x 192).
        by_Beauty.mFaceRects = new int[]{32, 52, 128, 148, 10, 120, 290, 312};

        // The editor is opened directly, skipping the face step, so it reads the edited static
        // data.
        by_Beauty_Eye eye = open(new Intent(context, by_Beauty_Eye.class).putExtra("imagePath", photo(false).getPath()));
        by_MakeUpView view = eye.eyeByMakeUpView;
        // Eye landmarks come from the second, larger face: its landmark 36 opens the left eye and
        // 47 closes the right.
        assertEquals(big.get(36).getPosition(), view.eyeLeftLandmarks.get(0).getPosition());
        assertEquals(big.get(47).getPosition(), view.eyeRightLandmarks.get(5).getPosition());
        // Left and right widen by an eighth of the width, the top by half the height and the
        // bottom by an eighth, each from the edges already moved, all within the 320 x 400 photo.
        assertEquals(new Rect(0, 24, 320, 348), view.faceRect);
        assertFalse(eye.isFinishing());
    }
}
