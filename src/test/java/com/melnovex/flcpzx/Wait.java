package com.melnovex.flcpzx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: run the main looper until a condition holds (presenters answer from their own threads), and pulls. */
public class Wait {

    public static void until(BooleanSupplier condition) {
        // After 10 s an AssertionError fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Runs main-looper work for 10 ms, then sleeps so worker threads get time to post
            // their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A finger pull on the view: down in the middle, then moves down (or up) and release. */
    public static void pull(View view, boolean down) {
        drag(view, down);
        // pull runs pending main-looper work after the release. drag leaves that work queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The same pull, with nothing run after its release. */
    public static void drag(View view, boolean down) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        float sign = down ? 1 : -1;
        // The offsets are 0, 30 and 60 px, then 90% of the height. On a 1000 px view the finger
        // starts at 500 and ends at 1400, past the edge.
        float[] moves = {0, 30, 60, view.getHeight() * 0.9f};
        for (int i = 0; i < moves.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Events are 20 ms apart and share one down time, so they read as a single gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, action, x, y + sign * moves[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x,
                y + sign * moves[moves.length - 1], 0));
    }
}
