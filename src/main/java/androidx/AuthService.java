package androidx;

/**
 * The sign-in service a container may hold; exported components depend on it.
 */
public interface AuthService {
}
