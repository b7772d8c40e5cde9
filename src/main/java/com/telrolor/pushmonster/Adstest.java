/*
 * Polls the server at Data.defaultUrl on a Timer thread and publishes the results through static
 * volatile fields, so other threads read fresh values. Each tick parses the monetizer name and two
 * links, then downloads the top and bottom banner images when the name starts with "Telrolor". One
 * shared instance comes from getInstance, and startTimer and stopTimer pair up around its Timer.
 */
package com.telrolor.pushmonster;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Adstest {
	public static volatile String topLink, bottomLink;
	Timer timer;
	public static volatile Bitmap webtopImg, webBottomImg;
	static Adstest objAdtest = new Adstest();

	Adstest() {

	}

	public static Adstest getInstance() {
		return objAdtest;
	}

	/**
	 * Returns null instead of throwing on any failure, such as a bad URL, a network error or bytes
	 * that do not decode, so every caller must null-check.
	 */
	public Bitmap LoadImageFromWeb(String url) {
		Bitmap bitmapOrg = null;
		try {
			bitmapOrg = BitmapFactory.decodeStream((InputStream) new URL(url).getContent());

		} catch (Exception e) {
		}
		return bitmapOrg;

	}

	public class MyUpdateads extends TimerTask {
		Adstest adstest;

		public MyUpdateads(Adstest adstest) {
			this.adstest = adstest;
		}

		/**
		 * Runs on the Timer thread every 3 s. Banner images are fetched only when the monetizer
		 * name starts with "Telrolor".
		 */
		public void run() {
			// Runs first so the prefix check below uses the name fetched on this same tick; both
			// network steps block the Timer thread, not the caller of startTimer.
			adstest.getmonetizerName();

			if (AppActivity.monetizerName.startsWith("Telrolor")) {
				// A picture that fails to load keeps the one loaded before.
				Bitmap img = LoadImageFromWeb(Data.defaultUrl + "/top.png");
				if (img != null)
					webtopImg = img;
				img = LoadImageFromWeb(Data.defaultUrl + "/bottom.png");
				if (img != null)
					webBottomImg = img;
			}

		}
	}

	// Response is "<14-char prefix><monetizer>#<topLink>#<bottomLink>"
	private void getmonetizerName() {
		HttpClient hc = new DefaultHttpClient();
		try {
			HttpGet request = new HttpGet(Data.defaultUrl);

			HttpResponse rp = hc.execute(request);
			if (rp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String str = EntityUtils.toString(rp.getEntity());
				String[] splitString = str.split("#");
				// Guards the index and substring reads: a reply with fewer than three parts or a
				// first part under 14 chars leaves all three values unchanged. E.g. a first part
				// "xxxxxxxxxxxxxxAdmob" yields "Admob".
				if (splitString.length >= 3 && splitString[0].length() >= 14) {
					AppActivity.monetizerName = splitString[0].substring(14);
					topLink = splitString[1];
					bottomLink = splitString[2];
				}

			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// In finally, so the client's connections are released whether the request succeeded,
			// threw or got a non-200 status.
			hc.getConnectionManager().shutdown();
		}
	}

	public void startTimer() {
		// The null check stops repeated calls from starting a second Timer; stopTimer resets it to
		// null so a new one can be made, since a cancelled Timer takes no new tasks.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new MyUpdateads(this), 100, 3000);
		}
	}

	public void stopTimer() {
		System.out.println("stop timer calling..");
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

	}

}
