/*
 * Editor listener that turns every action into a click on the button, so the keyboard and the
 * button share one path.
 */
package androidx;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

/**
 * The keyboard's action on the message field clicks the send button.
 */
public final class SendOnAction implements TextView.OnEditorActionListener {
    public final Button button;

    public SendOnAction(Button button) {
        this.button = button;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // True only when the button had a click listener that ran, which marks the action as
        // handled.
        return button.performClick();
    }
}
