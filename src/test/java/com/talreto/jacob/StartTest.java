/*
 * Starts the app under Robolectric, with native graphics so the screen can be drawn to an image,
 * then reads the texts of the home screen's two gauges.
 */
package com.talreto.jacob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.jacob.fine.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: the launcher activity opens through FineApplication to the home screen, whose
 * gauges show this machine's figures. Saves what it shows as target/screens/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsToHomeScreenWithFigures() throws Exception {
        Activity home = AppTestSupport.startApp();
        // Lets queued work run so the gauges hold their figures before their text is read.
        AppTestSupport.idle();
        assertEquals(MainActivity.class, home.getClass());
        String memory = ((TextView) home.findViewById(R.id.o9)).getText().toString();
        String storage = ((TextView) home.findViewById(R.id.op)).getText().toString();
        // For example, "3.2GB /7.8GB" passes and "0.0GB /0.0GB" fails on its zero total; the text
        // itself is the failure message.
        assertTrue(memory, memory.matches("[0-9.]+GB /[0-9.]+GB") && !memory.endsWith("/0.0GB"));
        assertTrue(storage, storage.matches("[0-9.]+GB /[0-9.]+GB") && !storage.endsWith("/0.0GB"));
        assertTrue(AppTestSupport.savePng(home, "home").length() > 0);
    }
}
