/*
 * Shows a screen whose bt_removal click opens an alert dialog. The dialog's title and message come
 * from resources. Its positive button uses an OpenUrlListener built on the builder, and its URL
 * comes from AppConfig.data.redirect. Its negative button is labelled with the platform cancel
 * text.
 */
package rdr.virtues.ag.appradio.pro.ui.removal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.AlertBuilder;
import androidx.AlertParams;
import androidx.AppConfig;
import androidx.DismissListener;
import androidx.OpenUrlListener;

import rdr.virtues.ag.appradio.pro.R;

public class RemovalActivity extends Activity implements View.OnClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_removal);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_removal) {
            AlertBuilder builder = new AlertBuilder(this);
            builder.theme = 4;
            builder.setTitle(R.string.string_removal3);
            builder.setMessage(R.string.alert_download);
            // The URL is set on the builder before the listener is created, and that listener is
            // given the builder.
            builder.url = AppConfig.data.redirect;
            builder.setPositiveButton(
                    new OpenUrlListener(builder, 2)
            );
            // The negative button is set directly on the params fields, with its label taken from the
            // platform cancel string.
            DismissListener cancelListener = new DismissListener(0);
            AlertParams params = builder.params;
            params.negativeText = params.context.getText(android.R.string.cancel);
            builder.params.negativeListener = cancelListener;
            // The dialog is created and shown on each click, so repeated clicks open separate
            // dialogs.
            builder.create().show();
        }
    }
}
