package com.google.android.gms.appindexing;

import android.net.Uri;

/** Stand-in for the app indexing service's action; nothing is indexed here. */
public class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    /**
     * Ignores all arguments, unlike the library, which builds the action from them.
     */
    public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
        return new Action();
    }
}
