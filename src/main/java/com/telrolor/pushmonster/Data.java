/*
 * A static, mutable field, so the tests can change the address before the activity starts.
 */
package com.telrolor.pushmonster;

public class Data {
	// The ads host that Adstest asks; GameRun and the tests point it at the stand-in host.
	static String defaultUrl = "http://ads-host.example";
}
