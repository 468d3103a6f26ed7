package com.zalsavio.albania360;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the app's tests: the stub server runs in this JVM on a free port and the app's service
 * settings point at it; helpers start MainActivity and wait for what the user would see.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0, Paths.get("stubs/server/data.json"));
        }
        String url = "http://127.0.0.1:" + server.port() + "/";
        for (String setting : new String[]{"apiUrl", "exchangeRateUrl", "blogsUrl", "mixpanelUrl"}) {
            System.setProperty("albania360." + setting, url);
        }
        System.setProperty("albania360.weatherUrl", url + "v1/");
    }

    /** Starts the app and lets the splash run out. */
    protected static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(3000);
        return activity;
    }

    /** Runs the main looper's clock forward. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets server answers arrive and be handled until the condition holds (or fails after 10 s). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The screen on top of the visible tab. */
    protected static Fragment topScreen(MainActivity activity) {
        int frame = activity.getVisibleFrame();
        List<String> tags = frame == 1 ? activity.arrayList1 : frame == 2 ? activity.arrayList2
                : frame == 3 ? activity.arrayList3 : frame == 4 ? activity.arrayList4 : activity.arrayList5;
        return tags.isEmpty() ? null : activity.getSupportFragmentManager().findFragmentByTag(tags.get(tags.size() - 1));
    }

    /** The texts a user sees under view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
