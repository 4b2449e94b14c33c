package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for the app indexing service: nothing is indexed here, start and end report nothing. */
public final class AppIndex {
    public static final Api API = new Api();

    public static class AppIndexApi {
        /**
         * Does nothing here; the library reports the action to the indexing service.
         */
        public static void start(GoogleApiClient client, Action action) {
        }

        public static void end(GoogleApiClient client, Action action) {
        }
    }
}
