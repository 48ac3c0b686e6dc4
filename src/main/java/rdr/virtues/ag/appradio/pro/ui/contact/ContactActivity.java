/*
 * Contact form screen: onCreate inflates the name, email, subject and message fields, prepares a
 * non-cancelable sending dialog, and wires the send button plus the message field's editor action.
 * An "ID" extra of 1 changes subject to "oracao" and the title to nav_prayer. Both finish and back
 * hide the soft keyboard before leaving.
 */
package rdr.virtues.ag.appradio.pro.ui.contact;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.SendListener;
import androidx.SendOnAction;

import rdr.virtues.ag.appradio.pro.R;

public class ContactActivity extends Activity {
    public static final int DEFAULT_ID = 0;

    public ProgressDialog sendingDialog;
    public AutoCompleteTextView nameField, emailField, messageField, subjectField;
    /**
     * Tag string chosen in onCreate from the "ID" extra; it keeps this default unless the extra is
     * 1.
     */
    public String subject = "assunto";

    @Override
    public final void finish() {
        // Hides the keyboard using the focused view's window token; with no focused view there is
        // nothing to hide.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contact);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        sendingDialog = new ProgressDialog(this);
        sendingDialog.setMessage(getString(R.string.string_sending));
        // Cannot be cancelled, so back does not dismiss it while it is showing.
        sendingDialog.setCancelable(false);
        nameField = findViewById(R.id.edtName);
        emailField = findViewById(R.id.edtEmail);
        messageField = findViewById(R.id.edtText);
        subjectField = findViewById(R.id.edtSubject);

        Button sendButton = findViewById(R.id.btSend);
        sendButton.setOnClickListener(new SendListener(4, this));
        messageField.setOnEditorActionListener(new SendOnAction(sendButton));
        // A missing extra reads as DEFAULT_ID (0), and only the value 1 changes anything.
        if (getIntent().getIntExtra("ID", DEFAULT_ID) == 1) {
            subject = "oracao";
            setTitle(R.string.nav_prayer);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
