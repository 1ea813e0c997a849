// Stand-in for SwipeMenuListView's OnMenuItemClickListener (renamed): a tapped menu item; false closes the menu.
package ellanix;

public interface OnMenuItemClickListener {
    boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}
