package ellanix;

/**
 * Owner of a MessageHandler: message 1 calls a().
 */
interface ax {
    void a();
}
