/** Stand-in for the common library's memoizing supplier: h wraps a provider so it runs once. */
package com.google.common.base;

import androidx.Provider;

public final class a {
    private a() {
    }

    /** A provider that asks the given one on the first get only and gives that value ever after. */
    public static Provider h(Provider provider) {
        return new Provider() {
            private boolean done;
            private Object value;

            @Override
            public synchronized Object get() {
                if (!done) {
                    value = provider.get();
                    done = true;
                }
                return value;
            }
        };
    }
}
