// Stand-in for the maker's premium library com.sellevex.premium (not published): the purchase flow was cancelled.
package com.sellevex.premium.subscription;

public class PurchaseListeningCancel extends Exception {
}
