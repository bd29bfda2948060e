// Stand-in for Verizon's in-app purchase library (a billing service that can't be had here).
package com.verizon.vcast.apps;

import android.os.Parcel;
import android.os.Parcelable;

/** What the purchase screen returns: status, purchase id and licence text. */
public class PurchaseInAppContentResult implements Parcelable {
	public final int a;
	public final String b;
	public final String c;

	PurchaseInAppContentResult(int status, String purchaseId, String license) {
		a = status;
		b = purchaseId;
		c = license;
	}

	public static final Creator<PurchaseInAppContentResult> CREATOR = new Creator<PurchaseInAppContentResult>() {
		public PurchaseInAppContentResult createFromParcel(Parcel in) {
			return new PurchaseInAppContentResult(in.readInt(), in.readString(), in.readString());
		}

		public PurchaseInAppContentResult[] newArray(int size) {
			return new PurchaseInAppContentResult[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(a);
		out.writeString(b);
		out.writeString(c);
	}
}
