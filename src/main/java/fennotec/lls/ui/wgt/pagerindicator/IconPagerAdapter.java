/*
 * Supplies a page count and an icon resource id for each page index.
 */
package fennotec.lls.ui.wgt.pagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
