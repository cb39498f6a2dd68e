/*
 * The application: keeps itself in instance, teaches Glide to draw SVG images, and resumes startup
 * once the base-URL check is done.
 */
package com.dkclub05.app;

import android.app.Application;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

import app.util.SvgDecoder;

public class GameApp extends Application {
    public static GameApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SvgDecoder svg = new SvgDecoder();
        Glide.get(this).getRegistry()
                .register(SVG.class, PictureDrawable.class, svg)
                .append(InputStream.class, SVG.class, svg);
    }

    // Runs next on the main thread, once: done[0] marks that startup already continued.
    public static void continueStartup(Runnable next, boolean[] done) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!done[0]) {
                done[0] = true;
                next.run();
            }
        });
    }
}
