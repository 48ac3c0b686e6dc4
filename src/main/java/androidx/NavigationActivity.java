/*
 * Base activity whose click handler routes the app's navigation buttons by view id to contact,
 * radio, menu, web and social screens, a share chooser and a rating dialog. Station-specific links
 * come from AppConfig.data.radios at the shared AppConfig.radioIndex. The three radio buttons set
 * that index to 0, 1 or 2 before opening RadioActivity. onCreate only opens a preferences file
 * named after the package.
 */
package androidx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import rdr.virtues.ag.appradio.pro.R;
import rdr.virtues.ag.appradio.pro.ui.contact.ContactActivity;
import rdr.virtues.ag.appradio.pro.ui.menu.MenuActivity;
import rdr.virtues.ag.appradio.pro.ui.radio.RadioActivity;
import rdr.virtues.ag.appradio.pro.utils.Intents$Social;

public abstract class NavigationActivity extends Activity implements View.OnClickListener{

    public ImageView artworkView;
    public ProgressBar loadingBar;

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bt_contact:
                startActivity(new Intent(this, ContactActivity.class).putExtra("ID", 0));
                return;
            case R.id.bt_site:
                // Reads the site URL of the station at whatever index a radio button last stored.
                Navigator.openUrl(this, AppConfig.data.radios.get(AppConfig.radioIndex).url_site);
                return;
            case R.id.bt_radio_valedaserra:
                // The index is global state written before RadioActivity starts, so the new
                // activity and later site, news and social clicks see this station.
                AppConfig.radioIndex = 0;
                startActivity(new Intent(this, RadioActivity.class));
                return;
            case R.id.bt_radio_serraazul:
                AppConfig.radioIndex = 1;
                startActivity(new Intent(this, RadioActivity.class));
                return;
            case R.id.bt_radio_rioclaro:
                AppConfig.radioIndex = 2;
                startActivity(new Intent(this, RadioActivity.class));
                return;
            case R.id.bt_share:
                String title = getString(R.string.nav_share);
                // The share text is the decoded resource string followed by the token from the
                // loaded config.
                byte[] bytes = Base64.decode(getString(R.string.share), 0);
                StringBuilder sb = new StringBuilder();
                sb.append(new String(bytes));
                sb.append(AppConfig.data.token);
                // Without the permission the click does nothing, and no permission request is made
                // here.
                if (PermissionUtils.hasPermission(this)) {
                    intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TITLE", title);
                    intent.putExtra("android.intent.extra.SUBJECT", title);
                    intent.putExtra("android.intent.extra.TEXT", sb.toString());
                    intent.addFlags(268435457);
                    // Title and subject both carry the nav_share string, and the text carries the
                    // built message.
                    startActivity(Intent.createChooser(intent, getString(R.string.nav_share)));
                    return;
                }
                return;
            case R.id.bt_rate:
                // Only constructs the dialog with this activity; the reference is not kept.
                new RateDialog(this);
                return;
            case R.id.bt_close:
                onBackPressed();
                return;
            case R.id.bt_terms:
                Navigator.openUrl(this, AppConfig.data.polices);
                return;
            case R.id.bt_menu:
                startActivity(new Intent(this, MenuActivity.class));
                // Overrides the default transition with two animation resources, the first for the
                // entering menu and the second for this activity.
                overridePendingTransition(R.anim.anim_playing_activity_in, R.anim.anim_nothing);
                return;
            case R.id.facebook:
                Navigator.openSocial(this, Intents$Social.FACEBOOK, AppConfig.data.radios.get(AppConfig.radioIndex).facebook);
                return;
            case R.id.instagram:
                Navigator.openSocial(this, Intents$Social.INSTAGRAM, AppConfig.data.radios.get(AppConfig.radioIndex).instagram);
                return;
            case R.id.whatsapp:
                Navigator.openSocial(this, Intents$Social.WHATSAPP, AppConfig.data.radios.get(AppConfig.radioIndex).whatsapp);
                return;
            // Both news buttons open the selected station's news URL.
            case R.id.news_1:
            case R.id.news_2:
                Navigator.openUrl(this, AppConfig.data.radios.get(AppConfig.radioIndex).url_news);
                return;
            // Any id not listed is ignored.
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder sb = new StringBuilder();
        sb.append(getPackageName());
        sb.append("_data");
        // The returned preferences are discarded. The call only opens the file named package name
        // plus "_data", in private mode (0).
        getSharedPreferences(sb.toString(), 0);
    }
}
