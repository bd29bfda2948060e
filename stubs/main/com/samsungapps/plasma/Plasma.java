// Stand-in for Samsung's in-app purchase library (a billing service that can't be had here).
// It keeps a catalogue that its caller fills and answers each request on the main thread, as the
// service would. Unpaid by default: only a test's own call puts an item into PAID.
package com.samsungapps.plasma;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public class Plasma {
	public static final List<ItemInformation> CATALOGUE = new ArrayList<ItemInformation>();
	/** Item ids the user has paid for. */
	public static final Set<String> PAID = new HashSet<String>();

	final Handler handler = new Handler(Looper.getMainLooper());
	PlasmaListener listener;

	public Plasma(String itemGroupId, Activity activity) {
	}

	public void setDeveloperFlag(int flag) {
	}

	public void setPlasmaListener(PlasmaListener listener) {
		this.listener = listener;
	}

	/** Calls the listener on the main thread, unless none is set by then. */
	void answer(Consumer<PlasmaListener> call) {
		handler.post(() -> {
			if (listener != null) call.accept(listener);
		});
	}

	public void requestItemInformationList(final int transactionId, int start, int end) {
		final ArrayList<ItemInformation> items = new ArrayList<ItemInformation>();
		for (int i = start - 1; i < end && i < CATALOGUE.size(); i++) {
			items.add(CATALOGUE.get(i));
		}
		answer(l -> l.onItemInformationListReceived(transactionId, 0, items));
	}

	public void requestPurchasedItemInformationList(final int transactionId, int start, int end) {
		final ArrayList<PurchasedItemInformation> bought = new ArrayList<PurchasedItemInformation>();
		for (ItemInformation item : CATALOGUE) {
			if (PAID.contains(item.itemId) && bought.size() < end - start + 1) {
				bought.add(new PurchasedItemInformation(item.itemId));
			}
		}
		answer(l -> l.onPurchasedItemInformationListReceived(transactionId, 0, bought));
	}

	public void requestPurchaseItem(final int transactionId, String itemId) {
		final int status = PAID.contains(itemId) ? 0 : 100; // success, or canceled by the user
		final PurchasedItemInformation info = new PurchasedItemInformation(itemId);
		answer(l -> l.onPurchaseItemFinished(transactionId, status, info));
	}
}
