/*
 * Lets the user pick an image, copies it into photo.jpg in the app's private files folder, and
 * opens by_Option on that copy. The button starts a GET_CONTENT chooser with PICK_PHOTO as the
 * request code. onActivityResult ignores any other result, copies the chosen content in 8 KB
 * chunks, and starts the editor only if the copy raised no exception.
 */
package com.renbetec.dslrblur.beautyplusapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.renbetec.dslrblur.R;
import com.renbetec.dslrblur.beautyplusapp.name.accessories.by_Option;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The launcher: the user picks a photo, which is copied into the app's files and opened in
 * by_Option.
 */
public class by_SplashScreen extends AppCompatActivity {
    public static InterstitialAd mInterstitialAd;
    private static final int PICK_PHOTO = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mInterstitialAd = new InterstitialAd(this, "interstitial");
        findViewById(R.id.btnPickPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picking nothing leaves the launcher as it was.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Every pick overwrites the same file, so a new photo replaces the last one.
        File photo = new File(getFilesDir(), "photo.jpg");
        // Try-with-resources closes both streams, even when the copy fails partway.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(photo)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure while opening, reading or writing lands here. It shows the toast and
            // returns before by_Option is started.
            Toast.makeText(this, "Could not open the photo", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, by_Option.class);
        // by_Option reads the file path from the "imagePath" extra.
        intent.putExtra("imagePath", photo.getAbsolutePath());
        startActivity(intent);
    }
}
