/*
 * Builds an object on each get call, choosing what to build from factoryId: an AuthClient for a
 * ComponentHolder, a component made by a ComponentRegistry's runtime, or a NamedStorage. The two
 * constructor arguments are stored untyped and cast in get according to the id, so each id needs
 * arguments of the matching types.
 */
package androidx;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ServiceFactory implements ServiceProvider {
    public final Object secondArg;
    public final Object firstArg;
    /**
     * The Context and name constructor sets 2; the general constructor takes any id, and every id
     * other than 0 and 1 builds a NamedStorage.
     */
    public final int factoryId;

    public ServiceFactory(Context context, String name) {
        this.factoryId = 2;

        this.secondArg = context;
        this.firstArg = name;
    }

    @Override
    public final Object get() {
        switch (factoryId) {
            case 0:
                //Component holder, Android Context
                String name = ((ComponentHolder) firstArg).getName();
                AuthService authService = (AuthService) ((ComponentHolder) firstArg).registry.find(AuthService.class);
                return new AuthClient((Context) secondArg, name);
            case 1:
                //Initialize a component for instantiation
                ComponentRegistry componentRegistry = (ComponentRegistry) secondArg;
                ComponentDescriptor componentDescriptor = new ComponentDescriptor();
                HashSet<DependencyKey> hashSet = new HashSet<>();
                HashSet<DependencyKey> hashSet2 = new HashSet<>();
                HashSet<DependencyKey> hashSet3 = new HashSet<>();
                HashSet<DependencyKey> hashSet4 = new HashSet<>();
                HashSet<DependencyKey> hashSet5 = new HashSet<>();
                // Each dependency goes into exactly one set. Type 0 goes to optionalProviders when
                // injection is 2 and to requiredDeps otherwise. Type 2 goes to optionalDeps. Any
                // other type goes to unusedDeps when injection is 2 and to providedDeps otherwise.
                // Example: type 1 with injection 2 ends up in unusedDeps.
                for (Dependency dependency : (Set<Dependency>) componentRegistry.dependencies) {
                    boolean type = dependency.type == 0;
                    int i = dependency.injection;
                    DependencyKey of = dependency.key;
                    if (type) {
                        if (i == 2) {
                            hashSet4.add(of);
                        } else {
                            hashSet.add(of);
                        }
                    } else if (dependency.type == 2) {
                        hashSet3.add(of);
                    } else {
                        if (i == 2) {
                            hashSet5.add(of);
                        } else {
                            hashSet2.add(of);
                        }
                    }
                }
                Set set = componentRegistry.exports;
                // A registry with any exports also requires the AuthService key.
                if (!set.isEmpty()) {
                    hashSet.add(DependencyKey.of(AuthService.class));
                }
                // The descriptor gets read-only views, so runtime.create cannot change these sets.
                componentDescriptor.requiredDeps = Collections.unmodifiableSet(hashSet);
                componentDescriptor.providedDeps = Collections.unmodifiableSet(hashSet2);
                componentDescriptor.optionalDeps = Collections.unmodifiableSet(hashSet3);
                componentDescriptor.optionalProviders = Collections.unmodifiableSet(hashSet4);
                componentDescriptor.unusedDeps = Collections.unmodifiableSet(hashSet5);
                componentDescriptor.componentsList = set;
                componentDescriptor.factory = (ComponentFactory) firstArg;
                return componentRegistry.runtime.create(componentDescriptor);
            default:
                return new NamedStorage((Context) secondArg, (String) firstArg);
        }
    }

    public ServiceFactory(Object firstArg, int objectId, Object secondArg) {
        this.factoryId = objectId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
