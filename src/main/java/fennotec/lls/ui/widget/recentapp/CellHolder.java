/*
 * Holds a guess row's icon and name views on the row's tag.
 */
package fennotec.lls.ui.widget.recentapp;

import android.widget.ImageView;
import android.widget.TextView;

class CellHolder {
	ImageView ivIcon;
	TextView tvAppName;
}
