/*
 * Empty event type that TabbedActivity receives through its EventBus onEvent method.
 */
package ellanix;

public class TabEvent {
}
