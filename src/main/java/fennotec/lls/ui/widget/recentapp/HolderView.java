/*
 * Holds the image view of an AppImgAdapter row on its tag.
 */
package fennotec.lls.ui.widget.recentapp;

import android.widget.ImageView;

class HolderView {
	ImageView ivIcon;
}
