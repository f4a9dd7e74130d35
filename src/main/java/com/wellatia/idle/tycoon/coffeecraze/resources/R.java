package com.wellatia.idle.tycoon.coffeecraze.resources;

/**
 * Application resource identifiers.
 */
public final class R {
    /** R.drawable holds references to the app's drawables. */
    public static final class drawable {
        public static final int app_icon = 0x7f040001;
        public static final int mobilesmall = 0x7f040017;

        private drawable() {
            // Non-instantiable
        }
    }

    private R() {
        // Non-instantiable
    }
}
