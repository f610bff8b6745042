// Stand-in for the Play Billing client's Purchase (the client is not served): it reads its
// fields from the signed purchase JSON, under the member names the app calls.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import billing.api.AccountIdentifiers;

public class Purchase {
    public final String originalJson;
    public final String signature;
    public final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    /** The order id. */
    public String qbxsdq() {
        return json.optString("orderId");
    }

    /** The purchase state: 1 purchased, 2 pending. */
    public int I() {
        return json.optInt("purchaseState");
    }

    /** The purchase token. */
    public String O0() {
        return json.optString("purchaseToken");
    }

    /** The signed data. */
    public String O() {
        return originalJson;
    }

    /** The signature of the signed data. */
    public String O1() {
        return signature;
    }

    /** Whether the purchase is acknowledged. */
    public boolean Ol() {
        return json.optBoolean("acknowledged");
    }

    /** The product ids. */
    public List<String> l() {
        List<String> products = new ArrayList<>();
        // Only the productIds array is read. Play Billing's Purchase also reads a lone productId
        // field, which here gives an empty list.
        JSONArray ids = json.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            products.add(ids.optString(i));
        }
        return products;
    }

    /** The product ids, as text. */
    public String OO() {
        return l().toString();
    }

    /** The account id set when the billing flow was launched. */
    public AccountIdentifiers qbxsmfdq() {
        String accountId = json.optString("obfuscatedAccountId", null);
        return accountId == null ? null : new AccountIdentifiers(accountId);
    }
}
