package com.eldetix.greetblessowner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.eldetix.stub.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the backend stand-in at the address the build's backend.url names, the main
 * looper run until a condition holds (requests run on real threads against the stand-in), and the
 * activity that the app started last, launched as the system would.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static BackendServer backend() {
        BackendServer server = BackendServer.current();
        if (server == null) {
            server = BackendServer.start(URI.create(System.getProperty("backend.url")).getPort());
        }
        return server;
    }

    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of the given class and launches it. */
    public static <T extends Activity> T launchNext(Class<T> type) {
        Intent[] next = new Intent[1];
        idleUntil(type.getSimpleName() + " to start", () -> {
            Intent intent = nextStarted();
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = nextStarted();
            }
            next[0] = intent;
            return intent != null;
        });
        assertNotNull(next[0]);
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    public static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }
}
