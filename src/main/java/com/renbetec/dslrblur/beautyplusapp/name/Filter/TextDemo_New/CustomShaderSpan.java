/*
 * A text span that paints the characters it covers with a given Shader. It sets that shader on the
 * TextPaint each time the span's draw state is updated.
 */
package com.renbetec.dslrblur.beautyplusapp.name.Filter.TextDemo_New;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class CustomShaderSpan extends CharacterStyle implements UpdateAppearance {
    Shader shader;

    public CustomShaderSpan(Shader shader) {
        this.shader = shader;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setShader(shader);
    }
}
