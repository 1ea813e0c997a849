/*
 * Callback called when a refresh is requested.
 */
package ellanix;

public interface OnRefreshListener {

    public void onRefresh();

}
