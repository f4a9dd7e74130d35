package com.vallato;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * Utility activity that loads the native library through a handler
 * and shows credit messages to the user.
 */
public final class NativeLoaderActivity extends Activity {

    // Counters bumped by the helper methods below; never read
    private static int callCount = 0;
    private static int markCount = 175;
    
    /**
     * Single-character helpers used to build the credit message
     * piece by piece; each call bumps callCount.
     */
    private static String charP() { callCount++; return "p"; }
    private static String charR() { callCount++; return "r"; }
    private static String charSmallA() { callCount++; return "a"; }
    private static String charO() { callCount++; return "o"; }
    private static String charAt() { callCount++; return "@"; }
    private static String charD() { callCount++; return "d"; }
    private static String charS() { callCount++; return "s"; }
    private static String charDot() { callCount++; return "."; }
    private static String charT() { callCount++; return "t"; }
    private static String charCapT() { callCount++; return "T"; }
    private static String charW() { callCount++; return "w"; }
    private static String charCapM() { callCount++; return "M"; }
    private static String charE() { callCount++; return "e"; }
    private static String charI() { callCount++; return "i"; }
    private static String charY() { callCount++; return "y"; }
    private static String charCapB() { callCount++; return "B"; }
    private static String charL() { callCount++; return "l"; }
    private static String charSpace() { callCount++; return " "; }
    private static String charM() { callCount++; return "m"; }
    private static String charX() { callCount++; return "x"; }

    /**
     * Bumps markCount and returns "M"
     */
    private static String markHit() {
        markCount++;
        return Character.toString((char)77);
    }

    /**
     * Bumps markCount via markHit
     */
    private static void hit(Context ctx) {
        markHit();
    }

    /**
     * Loads the native implementation library
     */
    public static void ll() {
        // new Handler() binds to the calling thread's Looper, so ll() must be called from a thread
        // that has one, such as the main thread. Otherwise the constructor throws before anything
        // is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Even with a zero delay this runs only after the current message finishes, so the
                // library is not yet loaded when ll() returns. A load failure throws on the looper
                // thread, where nothing here catches it.
                System.loadLibrary("il2cpp");
            }
        }, 0L);
    }

    /**
     * Displays credit messages to users
     */
    private static void showMessages(final Context ctx, int count) {
        // Each helper call bumps callCount once, so every message adds one per character it
        // contains. The string is rebuilt from scratch for each toast.
        if (count < 1) return;
        Toast.makeText(ctx, 
                charCapM() + charO() + charD() + charSpace() + charCapB() + charY() + charSpace() +
                charCapT() + charE() + charS() + charT() + charE() + charR() + 
                charSpace() + charAt() + charW() + charW() + charW() + charDot() + charS() + charI() + charT() + 
                charE() + charDot() + charE() + charX() + charSmallA() + charM() + charP() + charL() + 
                charE(), Toast.LENGTH_LONG).show();
                
        // Toasts shown back to back are queued and displayed one after another, each for the long
        // duration.
        if (count < 2) return;
        Toast.makeText(ctx, 
                charCapM() + charO() + charD() + charSpace() + charCapB() + charY() + charSpace() +
                charCapT() + charE() + charS() + charT() + charE() + charR() + 
                charSpace() + charAt() + charW() + charW() + charW() + charDot() + charS() + charI() + charT() + 
                charE() + charDot() + charE() + charX() + charSmallA() + charM() + charP() + charL() + 
                charE(), Toast.LENGTH_LONG).show();
                
        if (count < 3) return;
        Toast.makeText(ctx, 
                charCapM() + charO() + charD() + charSpace() + charCapB() + charY() + charSpace() +
                charCapT() + charE() + charS() + charT() + charE() + charR() + 
                charSpace() + charAt() + charW() + charW() + charW() + charDot() + charS() + charI() + charT() + 
                charE() + charDot() + charE() + charX() + charSmallA() + charM() + charP() + charL() + 
                charE(), Toast.LENGTH_LONG).show();
                
        if (count < 4) return;
        Toast.makeText(ctx, 
                charCapM() + charO() + charD() + charSpace() + charCapB() + charY() + charSpace() +
                charCapT() + charE() + charS() + charT() + charE() + charR() + 
                charSpace() + charAt() + charW() + charW() + charW() + charDot() + charS() + charI() + charT() + 
                charE() + charDot() + charE() + charX() + charSmallA() + charM() + charP() + charL() + 
                charE(), Toast.LENGTH_LONG).show();

        if (count < 5) return;
        Toast.makeText(ctx, 
                charCapM() + charO() + charD() + charSpace() + charCapB() + charY() + charSpace() +
                charCapT() + charE() + charS() + charT() + charE() + charR() + 
                charSpace() + charAt() + charW() + charW() + charW() + charDot() + charS() + charI() + charT() + 
                charE() + charDot() + charE() + charX() + charSmallA() + charM() + charP() + charL() + 
                charE(), Toast.LENGTH_LONG).show();
    }

    /**
     * Public entry point that shows the credit messages
     */
    public static void DoSmth(Context ctx) {
        // Toast.makeText also needs a Looper on the calling thread, so DoSmth has the same thread
        // requirement as ll().
        try {
            showMessages(ctx, 3);
        }
        catch (Exception e) {
            // This catches only Exception; an Error thrown while building or showing a toast still
            // propagates to the caller.
            e.printStackTrace();
        }
    }
}
