/*
 * Shows a menu screen in which the ln container slides in, and the logo and buttons fade in one
 * after another, each on its own delay. The same layout inflation and animations run in onCreate
 * and again after any portrait or landscape configuration change. Going back plays translate_out
 * on the container before the inherited back handling runs, and finish applies a custom exit
 * transition.
 */
package rdr.virtues.ag.appradio.pro.ui.menu;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;

import androidx.NavigationActivity;

import rdr.virtues.ag.appradio.pro.R;

public class MenuActivity extends NavigationActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        startEntryAnimations();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ||
            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The activity handles this change itself, so it inflates the layout again and
            // restarts the animations on the new views. It then calls onStart directly, outside
            // the normal lifecycle.
            setContentView(R.layout.activity_menu);
            startEntryAnimations();
            onStart();
        }
    }

    @Override
    public final void onBackPressed() {
        findViewById(R.id.ln).startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.translate_out)
        );
        super.onBackPressed();
    }

    public final void startEntryAnimations() {
        findViewById(R.id.ln).startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.translate_in)
        );

        fadeInView(R.id.logo,             700);
        fadeInView(R.id.bt_radio_rioclaro, 900);
        fadeInView(R.id.bt_radio_serraazul, 900);
        fadeInView(R.id.bt_radio_valedaserra, 900);

        fadeInView(R.id.bt_site,         1100);
        fadeInView(R.id.bt_contact,      1300);
        fadeInView(R.id.bt_rate,         1500);
        fadeInView(R.id.bt_share,        1700);
        fadeInView(R.id.bt_terms,        1900);
        fadeInView(R.id.bt_close,        2100);
    }

    /**
     * fillBefore together with fillEnabled holds alpha at 0 through the start offset, so the view
     * stays hidden until its turn. fillAfter keeps it at 1 once the fade ends. For example,
     * bt_close is hidden until 2100 ms and fully shown at 2500 ms.
     */
    public final void fadeInView(int viewId, long delay) {
        AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1f);
        alphaAnim.setDuration(400);
        alphaAnim.setStartOffset(delay);
        alphaAnim.setFillAfter(true);
        alphaAnim.setFillBefore(true);
        alphaAnim.setFillEnabled(true);
        findViewById(viewId).startAnimation(alphaAnim);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_nothing, R.anim.anim_playing_activity_out);
    }
}
