/*
 * Click flow runs from validation on the UI thread, through a background HTTP POST, and back to
 * the UI thread with the result. encode builds the form body and post sends it. The activity's
 * fields, subject, dialog and strings are read directly.
 */
package androidx;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import rdr.virtues.ag.appradio.pro.R;
import rdr.virtues.ag.appradio.pro.ui.contact.ContactActivity;

/**
 * Mode 4: the contact screen's send button. Every empty field is marked and nothing is sent;
 * otherwise the message is posted as a form to the contact URL (setting R.string.contact_url) off
 * the main thread while the sending dialog shows, and the user is told how it went.
 */
public final class SendListener implements View.OnClickListener {
    public final int mode;
    public final ContactActivity activity;

    public SendListener(int mode, ContactActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks in any other mode do nothing.
        if (mode != 4) {
            return;
        }
        boolean filled = true;
        for (AutoCompleteTextView field : new AutoCompleteTextView[]{activity.nameField, activity.emailField, activity.subjectField, activity.messageField}) {
            // Whitespace-only text counts as empty. Every field is checked rather than stopping at
            // the first, so all missing ones show an error at once.
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(activity.getString(R.string.string_required));
                filled = false;
            }
        }
        if (!filled) {
            return;
        }
        // Values are sent untrimmed. Each is URL-encoded so that & or = cannot split the form; for
        // example, "a b&c" becomes a+b%26c.
        String form = "type=" + encode(activity.subject)
                + "&name=" + encode(activity.nameField.getText().toString())
                + "&email=" + encode(activity.emailField.getText().toString())
                + "&subject=" + encode(activity.subjectField.getText().toString())
                + "&text=" + encode(activity.messageField.getText().toString());
        // Read on the UI thread before the worker starts, so the thread touches only these
        // strings.
        String url = activity.getString(R.string.contact_url);
        activity.sendingDialog.show();
        // Network I/O on the main thread throws NetworkOnMainThreadException, so the post runs on
        // its own thread.
        new Thread(() -> {
            boolean sent = post(url, form);
            // The dialog and the Toast must be touched on the UI thread, so the result is handed
            // back there.
            activity.runOnUiThread(() -> {
                activity.sendingDialog.dismiss();
                Toast.makeText(activity, sent ? R.string.string_sent : R.string.string_send_error, Toast.LENGTH_LONG).show();
                if (sent) {
                    // Only a successful send closes the screen; on failure the entered text stays
                    // for another try.
                    activity.finish();
                }
            });
        }).start();
    }

    static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this line is not reached in practice.
            throw new AssertionError(e);
        }
    }

    /** Posts the form; true when the server answers 2xx. */
    static boolean post(String url, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Turning on output makes HttpURLConnection send a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                // The body is encoded as UTF-8 to match the charset named in the header.
                out.write(form.getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            return code >= 200 && code < 300;
        } catch (java.io.IOException e) {
            // Any I/O failure, including a malformed URL or a 10-second timeout, counts as not
            // sent.
            return false;
        }
    }
}
