package com.renbetec.dslrblur.beautyplusapp.activities;

import androidx.appcompat.app.AppCompatActivity;

/** SKELETON (signatures only): to be filled in. */
public class by_ShareActivity extends AppCompatActivity {
}
