/*
 * Robolectric tests of the app's in-app update check on its main screen. Each test starts the app
 * through AppHost and drains every looper so the update request finishes, then inspects what the
 * top activity did. With no store update service, the request only logs one PlayCore error and
 * leaves no install-status receiver behind. With StoreUpdateService registered for the bind
 * intent, an update flow starts only when the service reports one, and sending that flow opens the
 * store page of the app's own package.
 */
package rdr.virtues.ag.appradio.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.google.android.play.core.install.StoreUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /** Starts the app, lets the splash pass and the main screen's update request finish. */
    private static AppHost open() {
        AppHost host = new AppHost();
        host.pass(4990);
        // Each pass runs what is queued on every looper, so work that one looper posts to another
        // is run in a later pass. Four passes is the depth of such chains this allows.
        for (int i = 0; i < 4; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
        }
        return host;
    }

    @Test
    public void withoutStoreServiceOnlyLogsError() {
        AppHost host = open();
        ShadowActivity main = shadowOf(host.top());
        // Exactly one PlayCore entry is allowed, the -9 error from the failed bind, so any further
        // entry fails the test.
        assertEquals(1, ShadowLog.getLogsForTag("PlayCore").size());
        assertEquals("AppUpdateService : onError(-9)", ShadowLog.getLogsForTag("PlayCore").get(0).msg);
        assertNull(main.getLastIntentSenderRequest());
        // Leaving the main screen must not leave an install-status receiver registered. The
        // assertion only checks that none remains.
        host.top().onBackPressed();
        host.follow();
        assertFalse(shadowOf(host.app).hasReceiverForIntent(
                new Intent("com.google.android.play.core.install.ACTION_INSTALL_STATUS")));
    }

    @Test
    public void storeAnswerStartsFlowOnlyWhenUpdateAvailable() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.google.android.play.core.install.BIND_UPDATE_SERVICE")
                .setPackage("com.android.vending");
        ComponentName store = new ComponentName("com.android.vending", StoreUpdateService.class.getName());
        // The service is registered under the store's package with a filter for the bind action,
        // and binds with exactly this intent return its binder. This way the app's update request
        // reaches onTransact of this one instance.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store, new IntentFilter(bind.getAction()));
        StoreUpdateService service = Robolectric.setupService(StoreUpdateService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store, service.onBind(bind));

        // available starts false, so the service answers availability 1 and no flow may be
        // started.
        assertNull(shadowOf(open().top()).getLastIntentSenderRequest());

        // The same instance stays bound for the next open, so its next answer becomes availability
        // 2 with a flow PendingIntent.
        service.available = true;
        ShadowActivity.IntentSenderRequest flow = shadowOf(open().top()).getLastIntentSenderRequest();
        assertEquals(100, flow.requestCode);
        flow.send();
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
    }
}
