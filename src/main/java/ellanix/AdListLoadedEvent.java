package ellanix;

/**
 * Posted once AdListActivity.adList has been (re)loaded.
 */
public class AdListLoadedEvent {
}
