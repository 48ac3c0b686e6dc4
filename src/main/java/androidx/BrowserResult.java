/*
 * Holds whatever list sendResult last received; items is null until then.
 */
package androidx;

import java.util.List;

/** The result of loading a browser's children: the items sent. */
public final class BrowserResult {
    public List items;

    public void sendResult(List items) {
        this.items = items;
    }
}
