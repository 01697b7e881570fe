package com.sylatra.Constants;

import android.content.SharedPreferences;

/**
 * BASE_URL is not final, so tests can repoint every later call at another host.
 */
public class ConstantsValues {

    /** The backend's address; each call posts to it plus the call's name. */
    public static String BASE_URL = "https://backend.example/webservices/";

    public static SharedPreferences sharedpreferences;
}
