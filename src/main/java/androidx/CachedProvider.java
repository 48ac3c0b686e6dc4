/*
 * Singleton Provider that hands out ConfigValues from a wrapped ConfigProviderFactory, casting
 * each result to ConfigValues.
 */
package androidx;

public final class CachedProvider implements Provider {
    public static final CachedProvider INSTANCE = new CachedProvider();
      public final Provider provider = com.google.common.base.a.h(new ConfigProviderFactory());

    @Override
    public final Object get() {
        return (ConfigValues)provider.get();
    }
}
