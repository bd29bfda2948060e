// Stand-in for Verizon's in-app purchase library (a billing service that can't be had here).
package com.verizon.vcast.apps;

/** A purchase's response: status (3 = purchased), purchase id and licence text. */
public class s {
	Integer status;
	String purchaseId;
	String license;

	public s(m purchasor) {
	}

	public void a(int status) {
		this.status = status;
	}

	public Integer a() {
		return status;
	}

	public void a(String purchaseId) {
		this.purchaseId = purchaseId;
	}

	public String b() {
		return purchaseId;
	}

	public void b(String license) {
		this.license = license;
	}

	public String c() {
		return license;
	}
}
