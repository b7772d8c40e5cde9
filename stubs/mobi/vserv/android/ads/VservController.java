// Stand-in for the Vserv SDK's refresh controller, which no registry here serves: nothing refreshes.
package mobi.vserv.android.ads;

public class VservController {
	public void stopRefresh() {
	}
}
