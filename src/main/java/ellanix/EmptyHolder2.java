package ellanix;

/**
 * Declares no members.
 */
public class EmptyHolder2 {}
