/*
 * Holds four public static string constants for use elsewhere; one is an HTTP base URL.
 */
package com.peltelin.MDI;

public class Constants {


    public static final String FIREBASE_APP = "http://app.example/";

        public static final String UNIQUE_ID = "uniqueid";

        public static final String REGISTERED = "registered";

        public static final String SHARED_PREF = "mynotificationapp";



}
