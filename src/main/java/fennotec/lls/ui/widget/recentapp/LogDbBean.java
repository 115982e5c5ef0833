/*
 * Plain holder for one log_app_table row as LogAppProvider reads it.
 */
package fennotec.lls.ui.widget.recentapp;

public class LogDbBean {
	public int type;
	public String pckname;
	public String optTime;
	public String appname;
}
