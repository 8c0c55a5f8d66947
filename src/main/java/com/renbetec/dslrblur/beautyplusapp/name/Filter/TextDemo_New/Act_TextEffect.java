package com.renbetec.dslrblur.beautyplusapp.name.Filter.TextDemo_New;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

/** SKELETON (signatures only): to be filled in. */
public class Act_TextEffect extends AppCompatActivity {
    public static Bitmap finalBitmapText;
}
