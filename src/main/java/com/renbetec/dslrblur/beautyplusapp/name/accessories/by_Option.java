package com.renbetec.dslrblur.beautyplusapp.name.accessories;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.renbetec.dslrblur.R;
import com.renbetec.dslrblur.beautyplusapp.adapter.ResizeImage;
import com.renbetec.dslrblur.beautyplusapp.name.Filter.by_FilterActivity;

/**
 * The hub: shows the picked photo and opens each editor with it. The photo stays in the static
 * bit, which by_MakeUp reads, and its path stays static too, since by_MakeUp's back starts a new
 * instance with no extras.
 */
public class by_Option extends AppCompatActivity implements View.OnClickListener {
    public static Bitmap bit;
    private static String imagePath;
    private static final int EYE = 100;
    private ImageView imgOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);
        imgOption = findViewById(R.id.imgOption);
        findViewById(R.id.btnFilter).setOnClickListener(this);
        findViewById(R.id.btnMakeUp).setOnClickListener(this);
        findViewById(R.id.btnEye).setOnClickListener(this);
        String path = getIntent().getStringExtra("imagePath");
        if (path != null) {
            showPhoto(path);
        }
        imgOption.setImageBitmap(bit);
    }

    private void showPhoto(String path) {
        imagePath = path;
        bit = new ResizeImage().getScaledBitmap(path, getResources().getDisplayMetrics().widthPixels);
        imgOption.setImageBitmap(bit);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnFilter) {
            startActivity(new Intent(this, by_FilterActivity.class).putExtra("imagePath", imagePath));
        } else if (id == R.id.btnMakeUp) {
            startActivity(new Intent(this, by_MakeUp.class));
        } else if (id == R.id.btnEye) {
            startActivityForResult(new Intent(this, by_Beauty.class).putExtra("imagePath", imagePath), EYE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // by_Beauty_Eye answers with result 100 and the saved file's Uri.
        if (resultCode == 100 && data != null && data.getData() != null) {
            showPhoto(data.getData().getPath());
        }
    }
}
