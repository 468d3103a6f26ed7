/*
 * Boots MainActivity through AppTest's startApp, prints the top screen's class name and every text
 * in the window's view tree, then draws the decor view into a bitmap and saves it as a PNG.
 */
package com.zalsavio.albania360;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its host would (README: the start command): MainActivity against the stub
 * server, past the splash; prints the visible screen's texts and writes a screenshot (target/screen.png).
 * Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = startApp();
        View window = activity.getWindow().getDecorView();
        System.out.println("screen: " + topScreen(activity).getClass().getSimpleName());
        for (String text : texts(window)) {
            System.out.println("  " + text);
        }
        // The bitmap takes the decor view's laid-out width and height, so the window must already
        // be measured, because createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The output path is read from the "screenshot" system property.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screenshot"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
