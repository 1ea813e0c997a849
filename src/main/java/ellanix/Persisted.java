package ellanix;

/**
 * Marks a model field as kept in the local database.
 */
public @interface Persisted {
}
