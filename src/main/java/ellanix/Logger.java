package ellanix;

/**
 * Another name for AppLog.
 */
public class Logger extends AppLog {
}
