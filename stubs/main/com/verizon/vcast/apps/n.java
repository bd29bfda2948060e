// Stand-in for Verizon's in-app purchase library (a billing service that can't be had here).
package com.verizon.vcast.apps;

/** Search parameters for the items on sale. */
public class n {
	public n(m purchasor) {
	}
}
