/*
 * Robolectric tests of MainActivity's first screens, built on helpers inherited from AppTest; each
 * test starts a fresh activity and checks which screen sits on top and which bars are visible.
 */
package com.zalsavio.albania360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalsavio.albania360.fragments.HomeScreen;
import com.zalsavio.albania360.fragments.MainScreen;
import com.zalsavio.albania360.fragments.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Job 1's start: the splash, then MainScreen for a guest or HomeScreen for a stored login. */
public class StartTest extends AppTest {

    @Test
    public void guestSeesSplashThenMainScreenWithoutBottomBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(topScreen(activity) instanceof SplashScreen);

        // 3000 ms must cover the splash's wait; a longer splash would leave SplashScreen on top
        // and fail every check below.
        idleFor(3000);
        assertEquals(1, activity.getVisibleFrame());
        assertTrue(topScreen(activity) instanceof MainScreen);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_navigation_home).getVisibility());
        assertTrue(texts(topScreen(activity).getView()).contains("Continue as Guest"));
    }

    @Test
    public void continueBeforeTheSplashRunsOutOpensMainScreenOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        topScreen(activity).getView().findViewById(R.id.btnContinue).performClick();
        idleFor(3000);

        assertTrue(topScreen(activity) instanceof MainScreen);
        // arrayList1 must hold only the top screen's tag, so the early tap and the later splash
        // timeout together push one entry, not two.
        assertEquals(List.of(topScreen(activity).getTag()), activity.arrayList1);
        // Counting every MainScreen in the fragment manager catches a second instance added
        // underneath the first.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MainScreen).count());
    }

    @Test
    public void storedLoginGoesStraightToHome() throws Exception {
        // Must come before startApp, so the login is already stored when the activity starts.
        signedInUser("Ana Hoxha");

        MainActivity activity = startApp();
        assertTrue(topScreen(activity) instanceof HomeScreen);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_navigation_home).getVisibility());
    }
}
