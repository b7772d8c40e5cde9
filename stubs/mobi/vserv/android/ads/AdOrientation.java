// Stand-in for the Vserv SDK's ad orientation, which no registry here serves.
package mobi.vserv.android.ads;

public enum AdOrientation {
	PORTRAIT
}
