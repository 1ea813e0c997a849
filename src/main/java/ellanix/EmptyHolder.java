package ellanix;

/**
 * Placeholder
 */
class EmptyHolder {

}
