// Stand-in for the maker's billing library com.zenvafen.billing (not published): the client of the
// server-side subscription check; only constructed and passed around.
package com.zenvafen.billing.billingapi;

import com.zenvafen.billing.googleaccountapi.GoogleCredentials;

public class BillingApiClient {
    public BillingApiClient(GoogleCredentials credentials) {
    }
}
