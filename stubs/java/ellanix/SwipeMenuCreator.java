// Stand-in for SwipeMenuListView's SwipeMenuCreator (renamed): fills the menu of each new row.
package ellanix;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
