package androidx;

/**
 * Base of the config assignments a rollout hands out.
 */
public abstract class AssignmentBase {
}
