/*
 * Builds the menu under Robolectric with native graphics so the window can really be drawn. It
 * prints each group label, then renders the whole decor view into a bitmap and writes it out as a
 * PNG.
 */
package com.calvivan.qps3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would (mvn -q test -Dtest=Start): opens the menu, prints its groups and
 * saves a screenshot to target/menu.png. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MenuLevelChoice menu = Robolectric.buildActivity(MenuLevelChoice.class).setup().get();
        // Idling runs the posted layout work; without it the decor view may still measure zero,
        // and createBitmap rejects a zero width or height.
        shadowOf(Looper.getMainLooper()).idle();
        ListView groups = (ListView) menu.findViewById(R.id.listView1);
        for (int i = 0; i < groups.getCount(); i++) {
            System.out.println(groups.getItemAtPosition(i));
        }
        View decor = menu.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The target folder must already exist, or
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/menu.png");
    }
}
