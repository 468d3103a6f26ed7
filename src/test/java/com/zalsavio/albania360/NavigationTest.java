/*
 * Drives MainActivity's five bottom tabs. Each tab has its own container view and its own stack
 * list, such as arrayList1 for tab 1 and arrayList5 for tab 5. The tests check how push, tab
 * switch and back act on them. selectBottomTab and getVisibleFrame count tabs from 1 to 5, while
 * the id arrays here are 0-based, so index tab stands for frame tab + 1. Every push names the
 * frame and the fragment, and passes 3 as its last argument.
 */
package com.zalsavio.albania360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalsavio.albania360.fragments.BlogAndResourceScreen;
import com.zalsavio.albania360.fragments.EventScreen;
import com.zalsavio.albania360.fragments.HomeScreen;
import com.zalsavio.albania360.fragments.MainScreen;
import com.zalsavio.albania360.fragments.MoreScreen;
import com.zalsavio.albania360.fragments.PlanScreen;
import com.zalsavio.albania360.fragments.SettingScreen;
import com.zalsavio.albania360.fragments.SigninScreen;

import org.junit.Test;

/** MainActivity's tabs and back, and ParentActivity's push modes. */
public class NavigationTest extends AppTest {

    @Test
    public void tabShowsItsRootInItsOwnContainerAndKeepsItsStack() {
        MainActivity activity = startApp();
        activity.selectBottomTab(5);
        assertEquals(5, activity.getVisibleFrame());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl5).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl1).getVisibility());
        assertTrue(topScreen(activity) instanceof MoreScreen);

        // This push grows only arrayList5. After a trip to tab 1 and back, SettingScreen is still
        // on top, so switching tabs keeps each stack. The size 2 is MoreScreen plus SettingScreen.
        activity.pushFragmentDontIgnoreCurrent(activity.getVisibleFrame(), new SettingScreen(), 3);
        activity.selectBottomTab(1);
        assertTrue(topScreen(activity) instanceof MainScreen);
        activity.selectBottomTab(5);
        assertTrue(topScreen(activity) instanceof SettingScreen);
        assertEquals(2, activity.arrayList5.size());
    }

    @Test
    public void eachBottomBarItemShowsItsOwnRootInItsOwnContainer() throws Exception {
        // Signed in, tab 1's root is HomeScreen, while the tests without a user see MainScreen
        // there.
        signedInUser("Ana Hoxha");
        MainActivity activity = startApp();
        int[] items = {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5};
        int[] containers = {R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5};
        Class<?>[] roots = {HomeScreen.class, PlanScreen.class, EventScreen.class, BlogAndResourceScreen.class, MoreScreen.class};
        // Walks from the last tab to the first and clicks the real bottom bar items instead of
        // calling selectBottomTab.
        for (int tab = 4; tab >= 0; tab--) {
            click(activity.findViewById(items[tab]));
            assertEquals(tab + 1, activity.getVisibleFrame());
            for (int container = 0; container < containers.length; container++) {
                // After each click exactly one container is VISIBLE and the other four are GONE.
                assertEquals(container == tab ? View.VISIBLE : View.GONE, activity.findViewById(containers[container]).getVisibility());
            }
            assertTrue(roots[tab].isInstance(topScreen(activity)));
            // The top fragment's view must sit directly in its own tab's container, not merely
            // somewhere visible in the window.
            assertSame(activity.findViewById(containers[tab]), topScreen(activity).getView().getParent());
        }
    }

    @Test
    public void backPopsOnlyTheVisibleTab() throws Exception {
        signedInUser("Ana Hoxha");
        MainActivity activity = startApp();
        // Recorded so the test can show that a back press on tab 5 leaves tab 1's stack the same
        // size.
        int homeScreens = activity.arrayList1.size();
        click(activity.findViewById(R.id.menu5));
        activity.pushFragmentDontIgnoreCurrent(activity.getVisibleFrame(), new SettingScreen(), 3);

        // onBackPressedMethod pops only the visible tab: tab 5 returns to MoreScreen, while tab 1
        // keeps its count and its HomeScreen on top.
        activity.onBackPressedMethod();
        assertTrue(topScreen(activity) instanceof MoreScreen);
        assertEquals(homeScreens, activity.arrayList1.size());
        click(activity.findViewById(R.id.menu1));
        assertTrue(topScreen(activity) instanceof HomeScreen);
    }

    @Test
    public void backPopsTheVisibleTabAndShowsTheScreenBelow() {
        MainActivity activity = startApp();
        Fragment main = topScreen(activity);
        activity.pushFragmentDontIgnoreCurrent(activity.getVisibleFrame(), new SigninScreen(), 3);
        Fragment signin = topScreen(activity);
        // The screen under a push is hidden, not removed, so back can show the same instance
        // again.
        assertTrue(main.isHidden());

        activity.onBackPressedMethod();
        // Back shows the very same MainScreen instance again and removes SigninScreen from the
        // fragment manager.
        assertSame(main, topScreen(activity));
        assertFalse(main.isHidden());
        assertFalse(signin.isAdded());

        // With only the root left, the system back finishes the activity instead of popping.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ignoreCurrentSkipsTheSameScreenWhileDontIgnoreStacksIt() {
        MainActivity activity = startApp();
        int before = activity.arrayList1.size();
        // The ignore variant adds nothing when tab 1's top is already a MainScreen. The other
        // variant stacks a second MainScreen on top of it.
        activity.pushFragmentIgnoreCurrent(1, new MainScreen(), 3);
        assertEquals(before, activity.arrayList1.size());
        activity.pushFragmentDontIgnoreCurrent(1, new MainScreen(), 3);
        assertEquals(before + 1, activity.arrayList1.size());
    }
}
