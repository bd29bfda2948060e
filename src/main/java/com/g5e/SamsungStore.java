/*
 * Adapts the game's store interface to the Samsung Plasma billing client. Purchase and restore
 * requests pass through postRequest: until m_Products exists they wait in m_PendingRequests, and
 * the first one queued fetches the item list, then the purchased-item list. On success the map is
 * built and bought managed items are flagged; either way the queue is then drained, so waiting
 * requests see the map or null. Each Plasma call takes a fresh m_TransactionID.
 */
package com.g5e;

import android.util.Log;

import com.samsungapps.plasma.ItemInformation;
import com.samsungapps.plasma.Plasma;
import com.samsungapps.plasma.PlasmaListener;
import com.samsungapps.plasma.PurchasedItemInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONException;

class SamsungStore implements ai, PlasmaListener
{
	final static String NAME = "samsung_apps";
	
	final KDNativeStore			store;
	/**
	 * Keyed by store item id; null until a purchased-item list arrives with status 0.
	 */
	protected Map 				m_Products; 		
	protected List 				m_ItemInfoList;
	protected Plasma 			m_Plasma;
	protected int 				m_TransactionID;
	protected Queue<Runnable> 	m_PendingRequests;
	
	public SamsungStore(KDNativeStore store) throws JSONException
	{
		this.store = store;
		
		m_PendingRequests = new LinkedList<Runnable>();		
		m_Plasma = new Plasma(store.m_Config.getString("ITEM_GROUP_ID"), store.m_Activity); 
		m_Plasma.setDeveloperFlag(cc.a ? 1 : 0);
		m_Plasma.setPlasmaListener(this);
	}
	
	@Override
	public void beginPurchase(String productId)
	{		
		postRequest(new SamsungPurchaseRequest(this, productId));
	}
	
	@Override
	public boolean beginUnlockPurchase(String productId, boolean isUnlocked)
	{
		// Packages ending in .smsn.full unlock at once by reporting PURCHASED straight to native
		// code.
		if (store.m_Activity.getPackageName().endsWith(".smsn.full"))
		{			
			KDNativeStore.kdStoreEndPurchase(store.m_NativeHandle, productId, bx.PURCHASED.ordinal());
			return true;
		}
		
		return false;
	}
	
	@Override
	public void destroy()
	{
		// Detaching the listener stops further callbacks; queued requests are dropped without
		// running.
		m_Plasma.setPlasmaListener(null);
		m_Plasma = null;
		m_PendingRequests.clear();
	}	
	
	/**
	 * Gives names for known Plasma status codes in log lines; unknown codes print as plain
	 * numbers, e.g. 42 gives "42".
	 */
	protected String getPlasmaStatusCodeString(int statusCode)
	{
		switch (statusCode) {
		case 0:
			return "STATUS_CODE_SUCCESS";			
		case 100:
			return "STATUS_CODE_CANCEL";		
		case 200:
			return "STATUS_CODE_NETWORKERROR";
		case 9000:
			return "STATUS_CODE_PROCESSERROR";
		case 9200:
			return "STATUS_CODE_SERVICEUNAVAILABLE";
		case 9211:
			return "STATUS_CODE_INVALIDACCOUNT";
		case 9205:
			return "STATUS_CODE_INVALIDCREDITCARD";
		case 9201:
			return "STATUS_CODE_ITEMGROUPIDNOTFOUND";
		case 9207:
			return "STATUS_CODE_ITEMIDNOTFOUND";
		case 9203:
			return "STATUS_CODE_PAYMENTIDNOTFOUND";
		default:
			return String.valueOf(statusCode);			
		}
	}
		
	@SuppressWarnings("unchecked")
	@Override
	public void onItemInformationListReceived(int transactionId, int statusCode, ArrayList itemInfoList)
	{
		Log.i(NAME, "[store] onItemInformationListReceived: " + getPlasmaStatusCodeString(statusCode));
				
		// On success, keep the item list and chain the purchased-item request; otherwise release
		// waiting requests now, with m_Products still null.
		if (statusCode == 0 && itemInfoList != null) {
			m_ItemInfoList = itemInfoList;
			m_Plasma.requestPurchasedItemInformationList(m_TransactionID++, 1, 1000);
		
		} else {
			while (!m_PendingRequests.isEmpty()) { m_PendingRequests.poll().run(); }			
		}		
	}

	@Override
	public void onPurchaseItemFinished(int transactionId, int statusCode, PurchasedItemInformation info)
	{
		Log.i(NAME, "[store] onPurchaseItemFinished: " + getPlasmaStatusCodeString(statusCode));
		// The callback identifies the item by store item id, which is the key of m_Products.
		SamsungProduct product = info != null ? (SamsungProduct) m_Products.get(info.getItemId()) : null;
		
		if (product == null) {
			// Status 100 (STATUS_CODE_CANCEL) with no known product stays silent; other failures
			// show STORE_PURCHASE_UNABLE.
			if (statusCode == 100) {
				return;
			} else {
				store.showMessage(cc.a("STORE_PURCHASE_UNABLE"));
				return;
			}			
		}

		bx storeState;
		switch (statusCode) {
		case 0:
			storeState = bx.PURCHASED;
			// Flagging managed items lets later purchase requests and restores re-report them
			// without a new store purchase.
			if (product.isManaged) {product.isPurchased = true;}
			break;
		default:
			// Any non-zero status, cancel included, ends the purchase as CANCELED.
			storeState = bx.CANCELED;
		}
		onPurchaseStateChange(storeState, product.id);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onPurchasedItemInformationListReceived(int transactionId, int statusCode, ArrayList purchasedItemInfoList)
	{
		Log.i(NAME, "[store] onPurchasedItemInformationListReceived: " + getPlasmaStatusCodeString(statusCode));
		if (statusCode == 0 && purchasedItemInfoList != null) {			
			// A fresh map replaces any earlier one; items whose reserved JSON fails to parse are
			// logged and skipped.
			m_Products = new HashMap<String, SamsungProduct>();
			for (ItemInformation itemInfo : (List<ItemInformation>)m_ItemInfoList) {
				try {
					final SamsungProduct product = new SamsungProduct(this, itemInfo);
					m_Products.put(itemInfo.getItemId(), product);
					Log.i(NAME, "[store] " + product);
				} catch (JSONException e) {
					Log.e(NAME, "[store] " + e);
					continue;
				}
			}// for all product items
			
			for (PurchasedItemInformation purchInfo : (ArrayList<PurchasedItemInformation>)purchasedItemInfoList) {
				final SamsungProduct product = (SamsungProduct) m_Products.get(purchInfo.getItemId());
				if (product != null && product.isManaged) {
					product.isPurchased = true;
				}
			}// for all purchased items
		}
		
		// Runs on failure too, so waiting requests then see a null map.
		while (!m_PendingRequests.isEmpty()) { m_PendingRequests.poll().run(); }
	}
	
	
	protected void onPurchaseStateChange(bx storeState, String productId)
	{
		final boolean deliverSuccess = KDNativeStore.kdStoreEndPurchase(store.m_NativeHandle, productId, storeState.ordinal());
		if (storeState == bx.PURCHASED) {
			if (!deliverSuccess) {
				Log.e(NAME, "[store] can't deliver product: " + productId);				
			} else {
				store.showMessage(cc.a("STORE_PURCHASE_COMPLETE"));
			}
		}
	}
	
				
	protected void postRequest(Runnable run)
	{
		if (m_Products == null) {
			// Only the first queued request starts a fetch; later ones wait on that fetch.
			final boolean pendingRequest = m_PendingRequests.isEmpty();
			m_PendingRequests.add(run);
			
			if (pendingRequest) {
				m_Plasma.requestItemInformationList(m_TransactionID++, 1, 1000);
			}
		} else {
			run.run();			
		}
	}
		
	@Override
	public void restorePurchases()
	{
		postRequest(new SamsungRestoreRequest(this));
	}

}
