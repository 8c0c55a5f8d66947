package com.renbetec.dslrblur.beautyplusapp.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.renbetec.dslrblur.R;
import com.renbetec.dslrblur.beautyplusapp.utils.Glob;

import java.io.File;

/**
 * Opened after a save: shows the saved image (the file at Glob.shareuri) and shares it.
 */
public class by_ShareActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.iv_saved)).setImageBitmap(BitmapFactory.decodeFile(Glob.shareuri));
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /** Sends the saved JPEG through a content Uri that the receiving app may read. */
    private void share() {
        Uri uri = FileProvider.getUriForFile(this, "com.renbetec.dslrblur.fileprovider", new File(Glob.shareuri));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share image"));
    }
}
