package com.zalsavio.albania360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalsavio.albania360.fragments.MainScreen;
import com.zalsavio.albania360.fragments.MoreScreen;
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

        activity.pushFragmentDontIgnoreCurrent(activity.getVisibleFrame(), new SettingScreen(), 3);
        activity.selectBottomTab(1);
        assertTrue(topScreen(activity) instanceof MainScreen);
        activity.selectBottomTab(5);
        assertTrue(topScreen(activity) instanceof SettingScreen);
        assertEquals(2, activity.arrayList5.size());
    }

    @Test
    public void backPopsTheVisibleTabAndShowsTheScreenBelow() {
        MainActivity activity = startApp();
        Fragment main = topScreen(activity);
        activity.pushFragmentDontIgnoreCurrent(activity.getVisibleFrame(), new SigninScreen(), 3);
        Fragment signin = topScreen(activity);
        assertTrue(main.isHidden());

        activity.onBackPressedMethod();
        assertSame(main, topScreen(activity));
        assertFalse(main.isHidden());
        assertFalse(signin.isAdded());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ignoreCurrentSkipsTheSameScreenWhileDontIgnoreStacksIt() {
        MainActivity activity = startApp();
        int before = activity.arrayList1.size();
        activity.pushFragmentIgnoreCurrent(1, new MainScreen(), 3);
        assertEquals(before, activity.arrayList1.size());
        activity.pushFragmentDontIgnoreCurrent(1, new MainScreen(), 3);
        assertEquals(before + 1, activity.arrayList1.size());
    }
}
