// Stand-in for the Vserv SDK's loaded ad, which no registry here serves: show puts a labelled view
// into the container.
package mobi.vserv.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

public class VservAd {
	public void setZoneId(String zoneId) {
	}

	public void show(Context context, ViewGroup container) throws ViewNotEmptyException {
		if (container.getChildCount() > 0) {
			throw new ViewNotEmptyException();
		}
		TextView banner = new TextView(context);
		banner.setText("Vserv banner");
		banner.setBackgroundColor(Color.GREEN);
		banner.setTextColor(Color.BLACK);
		container.addView(banner);
	}
}
