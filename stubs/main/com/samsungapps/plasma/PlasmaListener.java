// Stand-in for Samsung's in-app purchase library (a billing service that can't be had here).
package com.samsungapps.plasma;

import java.util.ArrayList;

public interface PlasmaListener {
	void onItemInformationListReceived(int transactionId, int statusCode, ArrayList itemInfoList);

	void onPurchaseItemFinished(int transactionId, int statusCode, PurchasedItemInformation info);

	void onPurchasedItemInformationListReceived(int transactionId, int statusCode, ArrayList purchasedItemInfoList);
}
