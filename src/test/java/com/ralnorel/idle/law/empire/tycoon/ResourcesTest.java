/*
 * Checks under Robolectric that the generated resource class belongs to the app's package, and
 * that the app name and each listed drawable and mipmap load.
 */
package com.ralnorel.idle.law.empire.tycoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void eachIdOfRResolvesInTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(R.class.getPackage().getName(), app.getPackageName());
        assertEquals("Ad Events", app.getString(R.string.app_name));
        for (int id : new int[] {R.drawable.unity_static_splash, R.mipmap.app_icon, R.mipmap.app_icon_round,
                R.mipmap.ic_launcher_background, R.mipmap.ic_launcher_foreground}) {
            // getDrawable throws when an id doesn't resolve, so reaching this check already proves
            // the id exists.
            assertNotNull(app.getDrawable(id));
        }
    }
}
