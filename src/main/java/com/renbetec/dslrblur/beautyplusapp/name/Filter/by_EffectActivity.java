/*
 * A full-screen screen that shows the image at the shared filtercommom path in a GL view, with a
 * horizontal list of filters whose taps are forwarded to GLWrapper. Pressing done or back captures
 * the GL view into a Bitmap and stores it in the filtercommom singleton. On API 24 and up, the
 * capture uses PixelCopy with a callback on a short-lived HandlerThread. On older versions, it
 * reads pixels on the GL thread and posts the result to the UI thread. onCreate must call
 * setFilterList before setUpImage, because only setFilterList assigns glWrapper.
 */
package com.renbetec.dslrblur.beautyplusapp.name.Filter;

import android.graphics.Bitmap;
import android.opengl.GLException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.PixelCopy;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetec.dslrblur.R;
import com.renbetec.dslrblur.beautyplusapp.name.selfie.GPUImageFilterTools;
import com.martin.BitmapUtils;
import com.martin.FileUtils;
import com.martin.FilterAdapter;
import com.martin.FilterType;
import com.martin.GLRootView;
import com.martin.GLWrapper;
import com.martin.GlobalConfig;
import com.martin.filtercommom;

import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public class by_EffectActivity extends AppCompatActivity {
    public GLRootView glRootView;
    /**
     * This is the destination for PixelCopy, reallocated at the view's current size on each
     * capture. Being static, it is shared across activity instances.
     */
    public static Bitmap createBitmap;
    public GLWrapper glWrapper;
    private RecyclerView filterListView;
    private ImageView btndone;
    private ImageView iv_back_filter;
    public RelativeLayout saverelative;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Publishes this activity as the shared context in GlobalConfig before the GL wrapper is
        // created in setFilterList.
        GlobalConfig.context = by_EffectActivity.this;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        iv_back_filter = findViewById(R.id.iv_back_filter);
        iv_back_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveFiltered(glRootView);
            }
        });
        // Keeps the screen on while this window is visible.
        params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().setAttributes(params);
        glRootView = findViewById(R.id.glRootView);
        // This call must precede setUpImage, which dereferences the glWrapper assigned here.
        setFilterList();
        setUpImage();
    }

    /**
     * On API 24 and up this leaves the screen, and onBackPressed requests the capture. Below that
     * it captures and the screen stays open.
     */
    public void saveFiltered(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            onBackPressed();
        } else {
            takePhoto();
        }
    }

    private void takePhoto() {
        // Bitmap.createBitmap throws IllegalArgumentException if the view has not been laid out
        // yet and reports a width or height of 0.
        createBitmap = Bitmap.createBitmap(glRootView.getWidth(), glRootView.getHeight(),
                Bitmap.Config.ARGB_8888);

        Log.d("===", String.valueOf(glRootView.getWidth()));
        Log.d("===1", String.valueOf(glRootView.getHeight()));

        // Gives the PixelCopy callback its own looper. The thread is quit after the one callback,
        // or at once on the older path.
        final HandlerThread handlerThread = new HandlerThread("PixelCopier");
        handlerThread.start();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The copy into createBitmap is asynchronous, and the listener runs on handlerThread
            // rather than the UI thread.
            PixelCopy.request(glRootView, createBitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    if (copyResult == PixelCopy.SUCCESS) {
                        // On failure, the singleton keeps whatever bitmap it held before.
                        filtercommom.getInstance().bitmap = createBitmap;
                    } else {
                        Toast.makeText(by_EffectActivity.this, "Failed to copyPixels: " + copyResult,
                                Toast.LENGTH_LONG).show();
                    }
                    handlerThread.quitSafely();
                }
            }, new Handler(handlerThread.getLooper()));
        } else{
            handlerThread.quitSafely();
            // Runs on the GL thread, where the EGL context is current; glReadPixels needs that to
            // read the rendered frame.
            glRootView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    final Bitmap createBitmapFromGLSurface =
                            createBitmapFromGLSurface(0, 0, glRootView.getWidth(),
                                    glRootView.getHeight(), (GL10) ((EGL10) EGLContext.getEGL())
                                            .eglGetCurrentContext().getGL());
                    // The captured bitmap is handed back to the UI thread before being stored in
                    // the singleton.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            filtercommom.getInstance().bitmap = createBitmapFromGLSurface;
                            if (createBitmap!= null) {
                                Log.e("#DEBUG", "   getHeight:  " + createBitmap.getHeight());
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Reads a width by height block starting at (x, y). It allocates two int arrays of
     * width*height each; for 1080x1920 that is 2,073,600 ints, about 8.3 MB per array.
     */
    public Bitmap createBitmapFromGLSurface(int x, int y, int width, int height, GL10 gl10) {
        int size = width * height;
        int[] source = new int[size];
        int[] target = new int[size];
        IntBuffer wrap = IntBuffer.wrap(source);
        wrap.position(0);
        try {
            // GL returns rows bottom-up as R,G,B,A bytes. On a little-endian device, each int
            // reads as 0xAABBGGRR.
            gl10.glReadPixels(x, y, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, wrap);
            // Flip rows vertically and swap red/blue channels (RGBA -> ARGB)
            for (int row = 0; row < height; row++) {
                int sourceOffset = row * width;
                // Source row 0 lands in the last target row. With height 4, row 0 goes to offset
                // 3*width and row 3 goes to offset 0.
                int targetOffset = ((height - row) - 1) * width;
                for (int column = 0; column < width; column++) {
                    int pixel = source[sourceOffset + column];
                    // Example: 0x80112233 (A=80, B=11, G=22, R=33) becomes 0x80332211. The blue
                    // byte moves to the low bits, red moves to bits 16–23, and alpha and green
                    // stay in place.
                    target[targetOffset + column] = ((pixel >> 16) & 0xFF) | (pixel & 0xFF00FF00) | ((pixel << 16) & 0xFF0000);
                }
            }
            return Bitmap.createBitmap(target, width, height, Bitmap.Config.ARGB_8888);
        } catch (GLException e) {
            Log.e("#DEBUG", "createBitmapFromGLSurface: " + e.getMessage(), e);
            // Returns null when the read fails, and the caller then stores that null in the
            // singleton.
            return null;
        }
    }

    private void setUpImage() {
        // The bitmap is loaded only to read its width and height for the view's aspect ratio. It
        // is recycled right away, and the wrapper receives the path instead.
        Bitmap bitmap = BitmapUtils.loadBitmapFromFile(filtercommom.getInstance().path);
        glRootView.setAspectRatio(bitmap.getWidth(), bitmap.getHeight());
        bitmap.recycle();
        glWrapper.setFilePath(filtercommom.getInstance().path);
    }

    private void setFilterList() {
        btndone = findViewById(R.id.btndone);

        btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveFiltered(glRootView);
            }
        });
        glWrapper = GLWrapper.setGlImageView(glRootView);
        // Extracts filter/thumbs/thumbs.zip into the app's files directory on each onCreate.
        FileUtils.upZipFile(this, "filter/thumbs/thumbs.zip", getFilesDir().getAbsolutePath());
        filterListView = findViewById(R.id.filter_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterListView.setLayoutManager(layoutManager);
        ArrayList<FilterType> filterTypes = new ArrayList<>();
        // Copies every enum value in order and inserts NONE right after the first. For values [A,
        // B, C], the list becomes [A, NONE, B, C].
        for (int i = 0; i < GPUImageFilterTools.FilterType.values().length; i++){
            filterTypes.add(GPUImageFilterTools.FilterType.values()[i]);
            if(i==0){
                filterTypes.add(GPUImageFilterTools.FilterType.NONE);
            }
        }
        FilterAdapter filterAdapter = new FilterAdapter(by_EffectActivity.this, filterTypes);
        filterListView.setAdapter(filterAdapter);
        /**
         * filter item click listener
         */
        filterAdapter.setOnFilterChangeListener(new FilterAdapter.OnFilterChangeListener() {
            @Override
            public void onFilterChanged(FilterType filterType) {
                glWrapper.switchLastFilterOfCustomizedFilters(filterType);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed only requests finishing, so glRootView is still attached and
        // readable when takePhoto runs.
        takePhoto();
    }

}
