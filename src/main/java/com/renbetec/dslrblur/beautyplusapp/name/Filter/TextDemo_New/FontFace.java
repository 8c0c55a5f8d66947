/*
 * Loads typefaces from the app's assets under "font/", with one static method per file, f1 through
 * f18. Each call builds a fresh Typeface from the asset, and this class keeps no cache, so callers
 * that reuse a font should hold on to the result. Extensions differ in case between files (.TTF or
 * .ttf), and each path must match its asset name exactly. Typeface.createFromAsset throws a
 * RuntimeException when the asset cannot be found or read.
 */
package com.renbetec.dslrblur.beautyplusapp.name.Filter.TextDemo_New;

import android.content.Context;
import android.graphics.Typeface;

public class FontFace {

    /**
     * The context is used only to reach its AssetManager, so it must be non-null.
     */
    public static Typeface loadFont1(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f1.TTF");
    }

    public static Typeface loadFont2(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f2.TTF");
    }

    /**
     * f3 uses a lowercase .ttf extension, unlike f1 and f2.
     */
    public static Typeface loadFont3(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f3.ttf");
    }

    public static Typeface loadFont4(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f4.ttf");
    }

    public static Typeface loadFont5(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f5.ttf");
    }

    public static Typeface loadFont6(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f6.TTF");
    }

    public static Typeface loadFont7(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f7.TTF");
    }

    public static Typeface loadFont8(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f8.TTF");
    }

    public static Typeface loadFont9(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f9.TTF");
    }

    public static Typeface loadFont10(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f10.TTF");
    }

    public static Typeface loadFont11(Context context) {
        // f11 is another lowercase-extension file. Its path cannot be built from a shared pattern
        // with the uppercase ones.
        return Typeface.createFromAsset(context.getAssets(), "font/f11.ttf");
    }

    public static Typeface loadFont12(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f12.TTF");
    }

    public static Typeface loadFont13(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f13.ttf");
    }

    public static Typeface loadFont14(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f14.TTF");
    }

    public static Typeface loadFont15(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f15.TTF");
    }

    public static Typeface loadFont16(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f16.ttf");
    }

    public static Typeface loadFont17(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f17.TTF");
    }

    public static Typeface loadFont18(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f18.TTF");
    }

}
