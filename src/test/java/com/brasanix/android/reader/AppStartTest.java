package com.brasanix.android.reader;

import static org.junit.Assert.assertTrue;

import com.brasanix.android.reader.ui.activity.BrasaNixReaderHomeActivity;
import com.brasanix.android.reader.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's start: the splash, then home with the stub server's book store categories. */
public class AppStartTest extends AppTestCase {

    @Test
    public void startsAtTheSplashAndReachesHomeWithTheStoreCategories() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("== " + welcome.getClass().getSimpleName() + "\n" + screenText(welcome));
        // The splash moves on by itself, and the long wait covers it together with the first
        // start.
        BrasaNixReaderHomeActivity home = nextScreen(BrasaNixReaderHomeActivity.class, 70000);
        // Waiting for one category first means the assertion below reads a screen with the
        // categories loaded.
        waitUntil("the store categories", 20000, () -> screenText(home).contains("小说"));
        String shown = screenText(home);
        System.out.println("== " + home.getClass().getSimpleName() + "\n" + shown);
        assertTrue(shown, shown.contains("武侠仙侠"));
    }
}
