/*
 * Returns the fixed API version string held in API_VERSION.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

public class ApiVersion
{
	//APIバージョン
	private static final String API_VERSION = "1.05";
    public String getVersion() {
        return API_VERSION;
    }
}
