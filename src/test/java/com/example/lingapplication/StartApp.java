package com.example.lingapplication;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Collections;

/**
 * The README's start command (not part of the test run): starts the launcher activity, agrees to
 * the consent, prints the texts of the screen reached and writes it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        if (System.getProperty("zsxf.data.dir") == null) {
            AppDriver.reset(Collections.emptyMap());
            System.clearProperty("zsxf.data.dir");
        }
        Activity screen = AppDriver.startAndAgree();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File("target/start.png");
        AppDriver.screenshot(screen, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
