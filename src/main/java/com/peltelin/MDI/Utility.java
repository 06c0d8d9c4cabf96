/*
 * Holds one shared static web-service base address that ends with an action parameter awaiting its
 * value.
 */
package com.peltelin.MDI;

public class Utility {
    public static String urlpath="https://api.example/webservices_new/webservices_3/index.php?action=";

}
