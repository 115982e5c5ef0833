package fennotec.lls.ui.widget.recentapp;

/**
 * Pager adapter that can also give an icon resource for each page.
 */
public interface IconPagerAdapter {
	public int getCount();
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);
}
