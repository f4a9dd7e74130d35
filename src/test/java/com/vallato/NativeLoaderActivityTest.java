/*
 * Checks NativeLoaderActivity under Robolectric. DoSmth must show one non-empty text as three long
 * toasts, and must do nothing for a null context. ll() must defer loading libil2cpp.so to the main
 * looper and must fail on a thread without a looper. The bundled drawables must have fixed widths
 * and colours.
 */
package com.vallato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Toast;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import com.wellatia.idle.tycoon.coffeecraze.resources.R;

@RunWith(RobolectricTestRunner.class)
public class NativeLoaderActivityTest {

    private static List<Toast> shownToasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
    }

    @Test
    public void doSmthShowsThreeLongToastsWithOneText() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NativeLoaderActivity.DoSmth(host);

        List<Toast> toasts = shownToasts();
        assertEquals(3, toasts.size());
        Set<String> texts = new HashSet<>();
        for (Toast toast : toasts) {
            assertEquals(Toast.LENGTH_LONG, toast.getDuration());
            texts.add(ReflectionHelpers.getField(shadowOf(toast), "text"));
        }
        // Gathering the texts into a set collapses three identical toasts into one entry, so any
        // differing text makes the size larger than one.
        assertEquals(1, texts.size());
        assertFalse(texts.iterator().next().isEmpty());
    }

    @Test
    public void doSmthWithoutContextShowsNothingAndThrowsNothing() {
        NativeLoaderActivity.DoSmth(null);
        assertTrue(shownToasts().isEmpty());
    }

    @Test
    public void llLoadsTheLibraryOnTheNextLooperTurn() throws Exception {
        NativeLoaderActivity.ll();
        // Right after ll() the main looper still has pending work, which shows the load was posted
        // rather than run inline.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());

        shadowOf(Looper.getMainLooper()).idle();
        // A shared library mapped into the process appears in /proc/self/maps, so finding
        // libil2cpp.so there shows the deferred load took place.
        assertTrue(Files.readString(Paths.get("/proc/self/maps")).contains("libil2cpp.so"));
    }

    @Test
    public void llThrowsAtOnceOnAThreadWithoutLooper() throws Exception {
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        // A freshly started thread has no Looper prepared. The throwable is stored and checked
        // after join because an uncaught exception on another thread would not fail the test.
        Thread thread = new Thread(() -> {
            try {
                NativeLoaderActivity.ll();
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        thread.start();
        thread.join();
        assertTrue(thrown.get() instanceof RuntimeException);
    }

    private static Bitmap bitmap(int id) {
        return ((BitmapDrawable) RuntimeEnvironment.getApplication().getDrawable(id)).getBitmap();
    }

    @Test
    public void rDrawablesAreThePlaceholdersAndAppIconIsTheIcon() {
        Bitmap icon = bitmap(R.drawable.app_icon);
        Bitmap small = bitmap(R.drawable.mobilesmall);
        // With widths of 48 and 24, the x values of 24 and 12 fall in the middle column of each
        // bitmap, where the colour is sampled.
        assertEquals(48, icon.getWidth());
        assertEquals(24, small.getWidth());
        assertEquals(0xFF2166C0, icon.getPixel(24, 24));
        assertEquals(0xFFE67E22, small.getPixel(12, 12));
        // The application's manifest icon must resolve to the same resource id as
        // R.drawable.app_icon.
        assertEquals(R.drawable.app_icon, RuntimeEnvironment.getApplication().getApplicationInfo().icon);
    }
}
