/* Stand-in for MagicIndicator (a pager tab strip, not served by any registry): a small working version with the members the app calls. */
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: it passes on the pager's events. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
