package fennotec.lls.activity.jay;

/**
 * Told when a side panel of the home page has finished (slid out or closed).
 */
public interface OnFinishListener {

	void onFinish(boolean isfinish);
}
