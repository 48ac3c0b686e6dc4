/*
 * Each test passes the splash and clicks its way to a screen, then checks what the screen shows,
 * the activities it starts and the dialogs it raises. AppHost leaves implicit intents queued, and
 * next() pops one at a time to read its data; null means nothing more was started. press clicks a
 * button of the latest alert dialog and then follows. The contact test runs a local HTTP server
 * while it pumps the main looper from a polling loop.
 */
package rdr.virtues.ag.appradio.pro;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;

import androidx.AppConfig;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import contact.ContactServer;
import rdr.virtues.ag.appradio.pro.ui.about.AboutActivity;
import rdr.virtues.ag.appradio.pro.ui.contact.ContactActivity;
import rdr.virtues.ag.appradio.pro.ui.main.MainActivity;
import rdr.virtues.ag.appradio.pro.ui.menu.MenuActivity;
import rdr.virtues.ag.appradio.pro.ui.radio.RadioActivity;
import rdr.virtues.ag.appradio.pro.ui.removal.RemovalActivity;
import rdr.virtues.ag.appradio.pro.ui.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private AppHost host;

    /** Past the splash, then the buttons clicked. */
    private Activity reach(int... buttons) {
        // Clicks the buttons in order, each followed by AppHost, and returns the screen showing at
        // the end.
        host = new AppHost();
        host.pass(4990);
        for (int id : buttons) {
            host.click(id);
        }
        return host.top();
    }

    /**
     * Followed afterwards, because a dialog button may start an activity or finish a screen.
     */
    private void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        host.follow();
    }

    /**
     * Removes the head of Robolectric's started-activity queue; after follow, it holds only the
     * intents AppHost leaves for other apps.
     */
    private Intent next() {
        return shadowOf(host.app).getNextStartedActivity();
    }

    /**
     * Started from the application context, which Android allows only with FLAG_ACTIVITY_NEW_TASK;
     * follow then opens it as a screen because its component is in the app's package.
     */
    private Activity open(Class<?> screen) {
        host.app.startActivity(new Intent(host.app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.follow();
        return host.top();
    }

    /**
     * The android.resource URI, built from the package and the numeric raw id, that a video view
     * receives as its data source.
     */
    private static DataSource video(int raw) {
        return DataSource.toDataSource("android.resource://rdr.virtues.ag.appradio.pro/" + raw);
    }

    @Test
    public void splashPlaysItsVideoThenOpensMain() {
        host = new AppHost();
        SplashActivity splash = (SplashActivity) host.top();
        // After 100 ms the splash video is prepared and playing.
        host.pass(100);
        assertEquals(video(R.raw.video_splash), shadowOf(splash.videoView.mediaPlayer).getDataSource());
        assertTrue(splash.videoView.mediaPlayer.isPlaying());
        // Back does not leave the splash: at 4900 ms in total it is still on top, and 100 ms
        // later, at 5000, main appears.
        splash.onBackPressed();
        host.pass(4800);
        assertSame(splash, host.top());
        host.pass(100);
        assertTrue(host.top() instanceof MainActivity);
        // The splash finished itself when it opened main, and AppHost's close destroyed it.
        assertTrue(splash.isDestroyed());
    }

    @Test
    public void mainAnimatesArrowsAndOpensMenu() {
        Activity main = reach();
        ImageView arrow = main.findViewById(R.id.arrow_anim_6);
        // The arrow animation runs on main; opening the menu applies the enter transition, and the
        // arrow's drawable is cleared once main is covered.
        assertTrue(((AnimationDrawable) arrow.getDrawable()).isRunning());
        host.click(R.id.bt_menu);
        assertTrue(host.top() instanceof MenuActivity);
        assertEquals(R.anim.anim_playing_activity_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        assertNull(arrow.getDrawable());
    }

    @Test
    public void menuOpensLinksContactRateAndCloses() {
        Activity menu = reach(R.id.bt_menu, R.id.bt_site);
        // The close button's animation waits 2100 ms before it starts.
        assertEquals(2100, menu.findViewById(R.id.bt_close).getAnimation().getStartOffset());
        // The site button opens the current station's url_site through an implicit intent, which
        // stays queued.
        assertEquals(AppConfig.data.radios.get(AppConfig.radioIndex).url_site, next().getDataString());
        host.click(R.id.bt_terms);
        assertEquals("https://radios.example/politicas", next().getDataString());
        host.click(R.id.bt_rate);
        // Rate raises a dialog whose positive button opens the store link for the app's package.
        press(BUTTON_POSITIVE);
        assertEquals("market://details?id=rdr.virtues.ag.appradio.pro", next().getDataString());
        host.click(R.id.bt_contact);
        assertTrue(host.top() instanceof ContactActivity);
        // Back finishes the contact screen, and follow closes it so the menu shows again.
        host.top().onBackPressed();
        host.follow();
        // The click only starts the ln animation; the menu finishes during the follow that runs
        // the main looper, and main is on top again.
        menu.findViewById(R.id.bt_close).performClick();
        assertNotNull(menu.findViewById(R.id.ln).getAnimation());
        host.follow();
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void stationButtonsSelectTheirStation() {
        reach();
        int[] buttons = {R.id.bt_radio_valedaserra, R.id.bt_radio_serraazul, R.id.bt_radio_rioclaro};
        String[] names = {"Vale da Serra", "Serra Azul", "Rio Claro"};
        // The button order matches radioIndex: 0 Vale da Serra, 1 Serra Azul, 2 Rio Claro.
        for (int i = 0; i < 3; i++) {
            host.click(R.id.bt_menu);
            host.click(buttons[i]);
            assertEquals(i, AppConfig.radioIndex);
            // From the second on, the open radio screen is redrawn by onNewIntent.
            assertEquals(names[i], ((RadioActivity) host.top()).nameText.getText().toString());
        }
    }

    @Test
    public void shareNeedsThePermission() {
        reach(R.id.bt_menu);
        // With INTERNET denied, share starts nothing; once granted, it starts a chooser whose
        // inner text ends with "=app_menu".
        shadowOf(host.app).denyPermissions(Manifest.permission.INTERNET);
        host.click(R.id.bt_share);
        assertNull(next());
        shadowOf(host.app).grantPermissions(Manifest.permission.INTERNET);
        host.click(R.id.bt_share);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.endsWith("=app_menu"));
    }

    @Test
    public void radioShowsItsStationAndPages() {
        RadioActivity radio = (RadioActivity) reach(R.id.bt_menu, R.id.bt_radio_rioclaro);
        // After 100 ms the station video plays, looped and muted, with a left volume of 0.
        host.pass(100);
        MediaPlayer video = radio.videoView.mediaPlayer;
        assertEquals(video(R.raw.video_rioclaro), shadowOf(video).getDataSource());
        assertTrue(video.isPlaying() && video.isLooping() && shadowOf(video).getLeftVolume() == 0f);
        ImageView logo = radio.findViewById(R.id.logo);
        assertEquals(R.drawable.logo_rioclaro, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertNotNull(radio.findViewById(R.id.player_anim).getAnimation());
        assertNotNull(radio.findViewById(R.id.live_anim).getAnimation());
        assertTrue(radio.videoAnimDrawable.isRunning());
        host.click(R.id.facebook);
        // With no Facebook package known, that link carries no package; once the Instagram package
        // is added, the Instagram link is aimed at it.
        assertNull(next().getPackage());
        shadowOf(host.app.getPackageManager()).addPackage("com.instagram.android");
        host.click(R.id.instagram);
        Intent page = next();
        assertEquals("com.instagram.android", page.getPackage());
        assertEquals("https://instagram.example/rioclaro", page.getDataString());
        host.click(R.id.news_2);
        assertEquals("https://rioclaro.example/noticias", next().getDataString());
        // After radioIndex changes, the UPDATE_ACTIVITY broadcast makes the open screen redraw for
        // Serra Azul, including a new source on the same MediaPlayer.
        AppConfig.radioIndex = 1;
        host.app.sendBroadcast(new Intent("UPDATE_ACTIVITY"));
        host.follow();
        assertEquals("Serra Azul", radio.nameText.getText().toString());
        assertEquals(video(R.raw.video_serraazul), shadowOf(video).getDataSource());
        host.click(R.id.bt_menu);
        // Leaving for the menu stops the video animation.
        assertFalse(radio.videoAnimDrawable.isRunning());
    }

    @Test
    public void contactMarksEmptyFieldsThenPostsTheMessage() throws Exception {
        ContactActivity contact = (ContactActivity) reach(R.id.bt_menu, R.id.bt_contact);
        contact.nameField.setText("Ana");
        // The editor action checks the form: it leaves the filled name unmarked, marks each empty
        // field as required and shows no sending dialog.
        contact.messageField.onEditorAction(0);
        assertNull(contact.nameField.getError());
        assertEquals(contact.getString(R.string.string_required), contact.emailField.getError().toString());
        assertTrue(contact.subjectField.getError() != null && contact.messageField.getError() != null);
        assertFalse(contact.sendingDialog.isShowing());
        contact.emailField.setText("ana@x.br");
        contact.subjectField.setText("Pedido");
        contact.messageField.setText("Olá!");
        // With no server listening, sending fails with a toast and the screen stays open.
        send(contact);
        assertEquals(contact.getString(R.string.string_send_error), ShadowToast.getTextOfLatestToast());
        assertFalse(contact.isFinishing());
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // ContactServer prints each message it receives to this stream, and its printed form is
        // checked below.
        HttpServer server = ContactServer.start(8089, new PrintStream(printed, true, "UTF-8"));
        try {
            send(contact);
        } finally {
            server.stop(0);
        }
        assertEquals(contact.getString(R.string.string_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(contact.isFinishing());
        assertTrue(printed.toString("UTF-8").contains(
                "type: assunto\n  name: Ana\n  email: ana@x.br\n  subject: Pedido\n  text: Olá!"));
    }

    /**
     * The sending dialog shows while the post is under way.
     */
    private static void send(ContactActivity contact) throws InterruptedException {
        contact.findViewById(R.id.btSend).performClick();
        assertTrue(contact.sendingDialog.isShowing());
        // Sleeps in 10 ms steps and idles the main looper so the result's posts can run; it stops
        // when the dialog closes or after 500 rounds, about 5 s.
        for (int i = 0; i < 500 && contact.sendingDialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aboutShowsItsTextAndGoesBack() {
        reach();
        Activity about = open(AboutActivity.class);
        assertTrue(host.describe().contains(about.getString(R.string.string_about)));
        // The about screen shows up navigation, and choosing home finishes it.
        assertTrue((about.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void removalDialogOpensRedirectOrCancels() {
        reach();
        // The removal button's dialog opens the download link on positive; on negative it just
        // closes and nothing is started.
        Activity removal = open(RemovalActivity.class);
        host.click(R.id.bt_removal);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(removal.getString(R.string.string_removal3), dialog.getTitle().toString());
        assertEquals(removal.getString(R.string.alert_download), dialog.getMessage().toString());
        press(BUTTON_POSITIVE);
        assertEquals("https://radios.example/baixar", next().getDataString());
        host.click(R.id.bt_removal);
        press(BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(next());
    }
}
