/*
 * The eighteen typefaces are built into a list once, and the chosen one is kept in typeface. The
 * preview is redrawn whenever the text changes or a font is picked. Done renders with a TextPaint
 * set up like the preview, with the same text size and typeface, but it stretches the gradient
 * over the bitmap's height instead of the text size. The result reaches the caller only through
 * the static finalBitmapText, never through an Intent.
 */
package com.renbetec.dslrblur.beautyplusapp.name.Filter.TextDemo_New;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renbetec.dslrblur.R;

import java.util.ArrayList;

/**
 * The text screen: the user types a text and picks one of the 18 fonts; the preview shows it in
 * that font with a gradient. Done draws the text into finalBitmapText and returns RESULT_OK (or
 * RESULT_CANCELED when nothing was typed).
 */
public class Act_TextEffect extends AppCompatActivity {
    /** The rendered text, read by the filter editor when this screen returns RESULT_OK. */
    public static Bitmap finalBitmapText;

    private EditText etText;
    private TextView tvPreview;
    private final ArrayList<Typeface> fonts = new ArrayList<>();
    /**
     * Shared by the preview and done(); it stays the first font until the user picks another.
     */
    private Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_effect);
        etText = (EditText) findViewById(R.id.et_text);
        tvPreview = (TextView) findViewById(R.id.tv_preview);

        // The click handler's fonts.get(position) relies on the list keeping this order.
        fonts.add(FontFace.loadFont1(this));
        fonts.add(FontFace.loadFont2(this));
        fonts.add(FontFace.loadFont3(this));
        fonts.add(FontFace.loadFont4(this));
        fonts.add(FontFace.loadFont5(this));
        fonts.add(FontFace.loadFont6(this));
        fonts.add(FontFace.loadFont7(this));
        fonts.add(FontFace.loadFont8(this));
        fonts.add(FontFace.loadFont9(this));
        fonts.add(FontFace.loadFont10(this));
        fonts.add(FontFace.loadFont11(this));
        fonts.add(FontFace.loadFont12(this));
        fonts.add(FontFace.loadFont13(this));
        fonts.add(FontFace.loadFont14(this));
        fonts.add(FontFace.loadFont15(this));
        fonts.add(FontFace.loadFont16(this));
        fonts.add(FontFace.loadFont17(this));
        fonts.add(FontFace.loadFont18(this));
        typeface = fonts.get(0);

        ListView lvFonts = (ListView) findViewById(R.id.lv_fonts);
        lvFonts.setAdapter(new FontList_Adapter(this, fonts, "Abc Text"));
        lvFonts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeface = fonts.get(position);
                showPreview();
            }
        });
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview is rebuilt from scratch on every edit, because the span must cover
                // the new length.
                showPreview();
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    /** Shows the typed text in the picked font, coloured by a CustomShaderSpan. */
    private void showPreview() {
        SpannableString text = new SpannableString(etText.getText().toString());
        // The gradient runs over the preview's text size in pixels, which is about one line's
        // height.
        text.setSpan(new CustomShaderSpan(shader(tvPreview.getTextSize())), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPreview.setTypeface(typeface);
        tvPreview.setText(text);
    }

    /** Draws the text, sized to fit, on a transparent bitmap and returns it to the editor. */
    private void done() {
        String text = etText.getText().toString();
        // Returning early also skips createBitmap, which throws for a zero width; finalBitmapText
        // keeps whatever it held before.
        if (text.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Same size and typeface as the preview, so the bitmap matches what was shown.
        paint.setTextSize(tvPreview.getTextSize());
        paint.setTypeface(typeface);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(text));
        // Ascent is negative, so this is the full line height: an ascent of -37.1 and a descent of
        // 9.8 give ceil(46.9) = 47 px.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);
        // Applies the span's drawing state straight to this paint, with the gradient spanning the
        // bitmap's height rather than the preview's text size.
        new CustomShaderSpan(shader(height)).updateDrawState(paint);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Putting the baseline at -ascent places the top of the line at row 0 and leaves exactly
        // the descent below it.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        finalBitmapText = bitmap;
        setResult(RESULT_OK);
        finish();
    }

    /** A top-to-bottom gradient over one line of the given height. */
    private static Shader shader(float height) {
        // CLAMP keeps the end colours past either end of the gradient.
        return new LinearGradient(0, 0, 0, height, 0xFFFF5722, 0xFFFFC107, Shader.TileMode.CLAMP);
    }
}
