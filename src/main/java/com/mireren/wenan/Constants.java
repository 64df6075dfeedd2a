package com.mireren.wenan;

/**
 * The back end's handlers. Their address is the system property "wenan.server", by default this
 * machine.
 */
public class Constants {
    public static final String SERVER = System.getProperty("wenan.server", "http://127.0.0.1:18080");
    public static final String USER = SERVER + "/UserHandler";
    public static final String ShopMallHandlerURL = SERVER + "/ShopMallHandler";
    public static final String XzHandler = SERVER + "/XzHandler";
    public static final String CHECK_VERSION = SERVER + "/VersionHandler";
    public static final String ACCOUNT_ID = "1";
    public static final String GROUPID = "1";
}
