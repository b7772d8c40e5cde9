// Stand-in for the Vserv SDK's load callback, which no registry here serves.
package mobi.vserv.android.ads;

public interface AdLoadCallback {
	void onLoadSuccess(VservAd ad);

	void onLoadFailure();

	void onNoFill();
}
