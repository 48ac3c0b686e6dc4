package androidx;

import java.util.List;

/** The result of loading a browser's children: the items sent with c. */
public final class BrowserResult {
    public List a;

    public void c(List items) {
        a = items;
    }
}
