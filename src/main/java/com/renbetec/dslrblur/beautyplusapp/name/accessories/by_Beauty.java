package com.renbetec.dslrblur.beautyplusapp.name.accessories;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.renbetec.dslrblur.R;
import com.renbetec.dslrblur.beautyplusapp.adapter.Landmark;
import com.renbetec.dslrblur.beautyplusapp.adapter.ResizeImage;
import com.tzutalin.dlib.FaceDet;
import com.tzutalin.dlib.VisionDetRet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The face step before the eye editor, with no screen of its own: it finds the faces in the photo
 * scaled as by_Beauty_Eye will scale it, keeps their landmarks and boxes in the static fields that
 * by_Beauty_Eye reads, and hands over to by_Beauty_Eye, which answers this step's caller.
 */
public class by_Beauty extends Activity {

    /** Every face's 68 landmarks, one face after another. */
    public static List<Landmark> faceLandPoints;
    /** Every face's box, four ints per face: left, top, right, bottom. */
    public static int[] mFaceRects;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imagePath = getIntent().getStringExtra("imagePath");

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Bitmap bitmap = new ResizeImage().getScaledBitmap(imagePath, displayMetrics.widthPixels);

        faceLandPoints = new ArrayList<>();
        mFaceRects = new int[0];
        try {
            List<VisionDetRet> faces = new FaceDet(modelPath()).detect(bitmap);
            mFaceRects = new int[faces.size() * 4];
            for (int f = 0; f < faces.size(); f++) {
                VisionDetRet face = faces.get(f);
                mFaceRects[f * 4] = face.getLeft();
                mFaceRects[f * 4 + 1] = face.getTop();
                mFaceRects[f * 4 + 2] = face.getRight();
                mFaceRects[f * 4 + 3] = face.getBottom();
                for (int i = 0; i < face.getFaceLandmarks().size(); i++) {
                    faceLandPoints.add(new Landmark(new PointF(face.getFaceLandmarks().get(i)), i));
                }
            }
        } catch (IOException e) {
            // Without the model no face is found, and by_Beauty_Eye says so.
        }

        // The eye editor's result goes straight to whoever started this step.
        Intent intent = new Intent(this, by_Beauty_Eye.class);
        intent.putExtra("imagePath", imagePath);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    /** The landmark model copied from the raw resource into the app's files, once. */
    private String modelPath() throws IOException {
        File model = new File(getFilesDir(), "shape_predictor_68_face_landmarks.dat");
        if (!model.exists()) {
            try (InputStream in = getResources().openRawResource(R.raw.shape_predictor_68_face_landmarks);
                 OutputStream out = new FileOutputStream(model)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return model.getPath();
    }
}
