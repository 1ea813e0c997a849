/*
 * Empty event type that SingleActivity receives through its EventBus onEvent method.
 */
package ellanix;

public class ActivityEvent {
}
