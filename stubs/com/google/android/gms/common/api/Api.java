package com.google.android.gms.common.api;

/** Stand-in for a Google services API handle, the type of AppIndex.API. */
public class Api {
}
