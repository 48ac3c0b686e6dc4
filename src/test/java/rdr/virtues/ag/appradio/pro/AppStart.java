/*
 * Builds one AppHost, which opens the launcher screen, and checks by simple class name that
 * MainActivity shows after the delay.
 */
package rdr.virtues.ag.appradio.pro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, and prints the screens a person sees: the splash, then,
 * once its 4990 ms have passed, the main screen. Run with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        AppHost host = new AppHost();
        System.out.println(host.describe());
        // pass also follows the screen the splash started, so top() already reflects it.
        host.pass(4990);
        System.out.println(host.describe());
        assertEquals("MainActivity", host.top().getClass().getSimpleName());
    }
}
