// Stand-in for the Vserv SDK's ad manager, which no registry here serves: fetches nothing, getAd
// answers onLoadSuccess through the main looper.
package mobi.vserv.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VservManager {
	public static VservManager getInstance(Context context) {
		return new VservManager();
	}

	public void getAd(String zoneId, AdOrientation orientation, AdLoadCallback callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.onLoadSuccess(new VservAd()));
	}
}
