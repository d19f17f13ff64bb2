package com.dalremex.kleosandroid.kleos.utils;

import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.response.BillingItem;

/**
 * Implemented by the activity that hosts the billing item editor: it hands an inserted, updated
 * or deleted item back to the activity being edited.
 */
public interface OnBillingItemAction {
    void onBillingItemSet(BillingItem billItem, KleoService.WKOperationType action, int position);
}
