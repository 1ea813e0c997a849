/*
 * onMessage receives no argument, so the implementer works only from its own fields.
 */
package ellanix;

/**
 * Owner of a MessageHandler: message 1 calls onMessage().
 */
interface HandlerOwner {
    void onMessage();
}
