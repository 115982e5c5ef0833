/*
 * Holds two global flags: a mutable login status and a constant redirect switch.
 */
package com.solnezo.MobelWlan;

public class compile {
	public static int islogin=0;

	public static final  boolean redirectEnable = true;
	
}
