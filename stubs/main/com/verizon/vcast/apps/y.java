// Stand-in for Verizon's in-app purchase library (a billing service that can't be had here).
package com.verizon.vcast.apps;

import java.util.ArrayList;
import java.util.List;

/** Splits a licence text into its single licences. */
public class y {
	public List<String> c(String text) {
		List<String> licenses = new ArrayList<String>();
		int start, end = 0;
		while ((start = text.indexOf("<License>", end)) != -1 && (end = text.indexOf("</License>", start)) != -1) {
			licenses.add(text.substring(start, end + "</License>".length()));
		}
		return licenses;
	}
}
