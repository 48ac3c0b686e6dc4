package rdr.virtues.ag.appradio.pro.ui.removal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.q1;
import androidx.t1;
import androidx.u1;
import androidx.x1;
import androidx.zd;

import rdr.virtues.ag.appradio.pro.R;

public class RemovalActivity extends Activity implements View.OnClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_removal);
    }

    @Override
    public void onClick(View view) {
        // Only bt_removal is handled; clicks on any other view do nothing.
        if (view.getId() == R.id.bt_removal) {
            x1 builder = new x1(this);
            builder.C = 4;
            builder.l(R.string.string_removal3);
            builder.j(R.string.alert_download);
            builder.E = zd.c.redirect;
            builder.k(
                    new t1(builder, 2)
            );
            // The negative button is set directly on the q1 fields, with its label taken from the
            // platform cancel string.
            u1 cancelListener = new u1(0);
            q1 params = builder.B;
            params.i = params.a.getText(android.R.string.cancel);
            builder.B.j = cancelListener;
            // A new dialog is built and shown on every click.
            builder.g().show();
        }
    }
}
