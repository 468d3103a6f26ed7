package com.zalsavio.albania360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.room.Room;


import com.zalsavio.albania360.database.AppDatabase;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.fragments.HomeScreen;
import com.zalsavio.albania360.fragments.MainScreen;
import com.zalsavio.albania360.fragments.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 1's start: the splash, then MainScreen for a guest or HomeScreen for a stored login. */
public class StartTest extends AppTest {

    @Test
    public void guestSeesSplashThenMainScreenWithoutBottomBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(topScreen(activity) instanceof SplashScreen);

        idleFor(3000);
        assertEquals(1, activity.getVisibleFrame());
        assertTrue(topScreen(activity) instanceof MainScreen);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_navigation_home).getVisibility());
        assertTrue(texts(topScreen(activity).getView()).contains("Continue as Guest"));
    }

    @Test
    public void storedLoginGoesStraightToHome() {
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "albania360_db")
                .allowMainThreadQueries().build();
        Login login = new Login();
        login.userID = "u-1";
        login.email = "ana@example.com";
        login.fullName = "Ana Hoxha";
        db.getAppDao().login(login);
        db.close();

        MainActivity activity = startApp();
        assertTrue(topScreen(activity) instanceof HomeScreen);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_navigation_home).getVisibility());
    }
}
