/*
 * Runs the host side end to end under Robolectric: builds an activity, calls DoSmth and ll(),
 * drains the main looper, then prints whether the native library loaded and each toast shown with
 * its length.
 */
package com.vallato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Toast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Does the game's part: its main activity calls DoSmth and ll() on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        NativeLoaderActivity.DoSmth(game);
        NativeLoaderActivity.ll();
        try {
            // Idling the main looper runs the work that ll() left queued, so a failed native load
            // surfaces here as UnsatisfiedLinkError.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("il2cpp loaded");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("il2cpp not loaded: " + e.getMessage());
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // The toast's shadow keeps its text in a field named text, which is read by
            // reflection.
            String text = ReflectionHelpers.getField(shadowOf(toast), "text");
            System.out.println("toast: " + text + " ("
                    + (toast.getDuration() == Toast.LENGTH_LONG ? "LENGTH_LONG" : "LENGTH_SHORT") + ")");
        }
    }
}
