/*
 * Shows the about layout with an up arrow in the action bar; pressing up acts like pressing back.
 */
package rdr.virtues.ag.appradio.pro.ui.about;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import rdr.virtues.ag.appradio.pro.R;

public class AboutActivity extends Activity {

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }
}
