package com.google.android.gms.common.api;

import android.content.Context;

/** Stand-in for the Google services client: there is no service here, so it never connects. */
public class GoogleApiClient {
    /**
     * Does nothing here, unlike the library, which starts connecting to Google Play services.
     */
    public void connect() {
    }

    public void disconnect() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
