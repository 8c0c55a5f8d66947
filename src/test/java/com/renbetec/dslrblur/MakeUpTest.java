/*
 * Exercises the make-up screen under Robolectric on a synthetic 240 by 320 portrait, either a blue
 * background with a skin-coloured oval or the plain background. open hands the picture over
 * through the static by_Option.bit and waits until detection fills mainRects or a toast reports
 * failure. The helpers tap items with real touch events, find the single placed StickerImageView
 * in frameLayout1, locate its image from its layout margins and average eye landmarks. Tests use
 * them to check where stickers land and what Done, apply and close leave in the shown bitmap.
 */
package com.renbetec.dslrblur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetec.dslrblur.beautyplusapp.adapter.Landmark;
import com.renbetec.dslrblur.beautyplusapp.adapter.StickerImageView;
import com.renbetec.dslrblur.beautyplusapp.adapter.by_BeautyHelper;
import com.renbetec.dslrblur.beautyplusapp.adapter.by_Global;
import com.renbetec.dslrblur.beautyplusapp.name.Filter.by_FilterActivity;
import com.renbetec.dslrblur.beautyplusapp.name.accessories.by_MakeUp;
import com.renbetec.dslrblur.beautyplusapp.name.accessories.by_Option;
import com.renbetec.dslrblur.beautyplusapp.view.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MakeUpTest {

    /** Opens the editor on a picture (a face-like oval, or one flat colour) and waits for the face step. */
    private static by_MakeUp open(boolean flat) throws InterruptedException {
        Bitmap photo = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        // The background differs from the skin tone, so only the oval carries skin colour.
        photo.eraseColor(Color.rgb(90, 140, 200));
        if (!flat) {
            Paint skin = new Paint();
            skin.setColor(Color.rgb(230, 190, 160));
            new Canvas(photo).drawOval(50, 60, 190, 260, skin);
        }
        // The screen is built without extras, so its picture comes through this static field,
        // which must be set first.
        by_Option.bit = photo;
        by_MakeUp screen = Robolectric.buildActivity(by_MakeUp.class).setup().get();
        // At most 300 rounds of 10 ms, about three seconds; the loop stops early once mainRects is
        // set or any toast has been shown, which is how a failed detection ends the wait.
        for (int i = 0; i < 300 && screen.mainRects == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Taps an item of the bottom recycler as a finger would. */
    private static void tapBottom(by_MakeUp screen, int position) {
        // Idle first so the strip has laid out; findViewByPosition gives null for a position that
        // is not on screen.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView strip = screen.findViewById(R.id.recycleMakeUpBottom);
        View item = strip.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN, then an UP 50 ms later, at the item's centre, sent through dispatchTouchEvent so
        // that touch handling on the list sees a tap, which performClick would bypass.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static StickerImageView placed(by_MakeUp screen) {
        StickerImageView found = null;
        for (int i = 0; i < screen.frameLayout1.getChildCount(); i++) {
            if (screen.frameLayout1.getChildAt(i) instanceof StickerImageView) {
                // Fails if a second StickerImageView is found; returns null when there is none.
                assertNull("one placed sticker", found);
                found = (StickerImageView) screen.frameLayout1.getChildAt(i);
            }
        }
        return found;
    }

    /** Where the placed sticker's image lies in the frame. */
    private static Rect imageRect(StickerImageView sticker, int padding) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sticker.getLayoutParams();
        // Margins plus padding give the image's top-left, and its bitmap gives the size: margins
        // 10 and 20 with padding 120 and a 200 by 80 bitmap give left 130, top 140, right 330,
        // bottom 220.
        return new Rect(params.leftMargin + padding, params.topMargin + padding,
                params.leftMargin + padding + sticker.getImageBitmap().getWidth(),
                params.topMargin + padding + sticker.getImageBitmap().getHeight());
    }

    private static PointF centre(List<Landmark> eye) {
        PointF c = new PointF();
        for (Landmark landmark : eye) {
            // Each landmark adds its coordinates divided by the count, so x values 10, 20 and 30
            // give 20; an empty list gives 0, 0.
            c.offset(landmark.getPosition().x / eye.size(), landmark.getPosition().y / eye.size());
        }
        return c;
    }

    private static Bitmap shown(by_MakeUp screen) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imgMakeUpBitmap)).getDrawable()).getBitmap();
    }

    @Test
    public void eachStripAddsItsStickerToTheFrame() throws Exception {
        by_MakeUp screen = open(false);
        // Each row holds the button that opens a strip, the strip that must then be the only
        // visible one, and the layout whose first item's stickerImageView adds a sticker.
        int[][] strips = {{R.id.linMakeUpGoggles, R.id.stickerHoriZontalView, R.id.id_sticker},
                {R.id.linMakeupHairRing, R.id.hairBand, R.id.hairBandlayout},
                {R.id.linMakeUpEyeBrow, R.id.EyeBrow, R.id.EyeBrowlayout},
                {R.id.linMakeUpEaring, R.id.earRing, R.id.earRingLayout},
                {R.id.linMakeUpHairFashion, R.id.hair, R.id.hairLayout},
                {R.id.linMakeUpHairCrown, R.id.crown, R.id.crownLayout},
                {R.id.linMakeUpNecklace, R.id.necklace, R.id.necklaceLayout},
                {R.id.linMakeUpBindi, R.id.bindi, R.id.bindiLayout}};
        int children = screen.frameLayout1.getChildCount();
        for (int[] strip : strips) {
            screen.findViewById(strip[0]).performClick();
            for (int[] other : strips) {
                // other == strip compares the row arrays by identity, so only the clicked row's
                // strip may be visible.
                assertEquals(other == strip, screen.findViewById(other[1]).getVisibility() == View.VISIBLE);
            }
            ViewGroup items = screen.findViewById(strip[2]);
            items.getChildAt(0).findViewById(R.id.stickerImageView).performClick();
            // Each new sticker is appended after the children counted so far; children++ moves the
            // expected index on.
            assertTrue(screen.frameLayout1.getChildAt(children++) instanceof StickerView);
        }
        assertEquals(strips.length, screen.mViews.size());

        // A tap on the delete handle, on the image's top-left corner, removes the sticker in edit.
        shadowOf(Looper.getMainLooper()).idle();
        View last = screen.frameLayout1.getChildAt(children - 1);
        // The point comes from the last sticker's size and is sent to the frame; for example, 264
        // by 164 gives 100, 50. The idle above gives the sticker its measured size.
        float x = (last.getWidth() - 64) / 2f, y = (last.getHeight() - 64) / 2f;
        long now = SystemClock.uptimeMillis();
        screen.frameLayout1.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.frameLayout1.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(children - 1, screen.frameLayout1.getChildCount());
        assertEquals(strips.length - 1, screen.mViews.size());
    }

    @Test
    public void bottomStripPlacesGogglesOverBothEyesAndDoneSavesAndOpensTheFilterEditor() throws Exception {
        by_MakeUp screen = open(false);
        tapBottom(screen, 0);
        StickerImageView goggles = placed(screen);
        // Padding 120 is used for the goggles; both eye centres must fall inside the rectangle
        // this gives.
        Rect glasses = imageRect(goggles, 120);
        PointF left = centre(screen.pointLeftEye), right = centre(screen.pointRightEye);
        assertTrue(glasses.contains((int) left.x, (int) left.y));
        assertTrue(glasses.contains((int) right.x, (int) right.y));
        // The rectangle is as wide and tall as the bitmap, so half its size is the bitmap's
        // centre.
        int glassesColour = goggles.getImageBitmap().getPixel(glasses.width() / 2, glasses.height() / 2);

        File folder = new File(by_Global.FOLDER_NAME);
        screen.findViewById(R.id.linMakeUpDone).performClick();
        assertNull(placed(screen));
        // After Done no sticker remains, and the merged picture shows the glasses' centre colour
        // at the left eye's centre.
        assertEquals(glassesColour, shown(screen).getPixel((int) left.x, (int) left.y));
        File[] saved = folder.listFiles();
        // Done must write exactly one file into by_Global.FOLDER_NAME; listFiles gives null if
        // that folder is missing.
        assertEquals(1, saved.length);
        Bitmap merged = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        // The portrait picture is taller than the default screen's picture area, yet saved whole.
        assertEquals("240x320", merged.getWidth() + "x" + merged.getHeight());
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(by_FilterActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), editor.getStringExtra("imagePath"));
    }

    @Test
    public void applyMergesWithoutSavingAndCloseDiscards() throws Exception {
        by_MakeUp screen = open(false);
        Bitmap original = shown(screen);
        tapBottom(screen, 0);
        screen.findViewById(R.id.linMakeUpClose).performClick();
        assertNull(placed(screen));
        // Close removes the sticker and leaves the very bitmap shown before.
        assertSame(original, shown(screen));

        // A fresh screen, so the second check starts from the unmerged picture.
        screen = open(false);
        tapBottom(screen, 1);
        PointF eye = centre(screen.pointLeftEye);
        Bitmap glasses = placed(screen).getImageBitmap();
        int glassesColour = glasses.getPixel(glasses.getWidth() / 2, glasses.getHeight() / 2);
        screen.findViewById(R.id.linMakeUpDone1).performClick();
        assertNull(placed(screen));
        // linMakeUpDone1 merges like Done but starts no activity and writes nothing, so even the
        // folder listing is null.
        assertEquals(glassesColour, shown(screen).getPixel((int) eye.x, (int) eye.y));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(new File(by_Global.FOLDER_NAME).listFiles());
    }

    @Test
    public void hairStyleIsPlacedAboveTheFaceThenThePaletteTintsIt() throws Exception {
        by_MakeUp screen = open(false);
        // The palette is offered only once a hair style is placed.
        screen.findViewById(R.id.linMakeUpHairColor).performClick();
        assertEquals("select hair pattern first", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.linMakeUpHair1).performClick();
        tapBottom(screen, 0);
        StickerImageView hair = placed(screen);
        Rect hairRect = imageRect(hair, 0);
        // The style is centred on the face within 1 pixel, starts above the face's top and is
        // twice its width, so a 100-wide face gives a 200-wide style.
        assertEquals(screen.mainRects.centerX(), hairRect.centerX(), 1);
        assertTrue(hairRect.top < screen.mainRects.top);
        assertEquals(2 * screen.mainRects.width(), hairRect.width());
        Bitmap style = hair.getImageBitmap();
        // One pixel, halfway across and a quarter of the way down, is compared before and after
        // tinting.
        int x = style.getWidth() / 2, y = style.getHeight() / 4;
        int before = style.getPixel(x, y);

        screen.findViewById(R.id.linMakeUpHairColor).performClick();
        tapBottom(screen, 1);
        // Tinting keeps the same sticker view.
        assertSame(hair, placed(screen));
        int tint = by_BeautyHelper.colorPaletteHairColor[1];
        int after = hair.getImageBitmap().getPixel(x, y);
        // Each channel is expected near before times tint over 255, within 2: red 200 under a tint
        // red of 128 gives 25600 / 255 = 100. Blue is expected one higher, capped at 255.
        assertEquals(Color.red(before) * Color.red(tint) / 255, Color.red(after), 2);
        assertEquals(Color.green(before) * Color.green(tint) / 255, Color.green(after), 2);
        assertEquals(Math.min(255, Color.blue(before) * Color.blue(tint) / 255 + 1), Color.blue(after), 2);

        // Done drops the style; a colour tapped when the editor shows again asks for a new one.
        screen.findViewById(R.id.linMakeUpDone).performClick();
        int toasts = ShadowToast.shownToastCount();
        tapBottom(screen, 2);
        // Exactly one new toast, asking for a style again, and no sticker is placed.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("select hair pattern first", ShadowToast.getTextOfLatestToast());
        assertNull(placed(screen));
    }

    @Test
    public void backReturnsToTheHub() throws Exception {
        by_MakeUp screen = open(false);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(by_Option.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFlatPictureHasNoFace() throws Exception {
        by_MakeUp screen = open(true);
        assertEquals("Could not find face...", ShadowToast.getTextOfLatestToast());
        // The flat picture ends the wait in open through this toast, and mainRects stays null.
        assertNull(screen.mainRects);
    }
}
