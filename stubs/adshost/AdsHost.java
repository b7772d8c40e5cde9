// Stand-in for the ads host, a server that can't be had here: on 127.0.0.1 at a free port it answers
// GET / with the reply Adstest parses and /top.png, /bottom.png with solid-colour placeholder banners.
package adshost;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class AdsHost {
	private final HttpServer server;

	public AdsHost(String monetizer, String topLink, String bottomLink) throws IOException {
		this("ADSHOST-REPLY:" + monetizer + "#" + topLink + "#" + bottomLink);
	}

	// Serves reply as it is, so tests can also give a reply that Adstest refuses.
	public AdsHost(String reply) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serve("/", reply.getBytes(StandardCharsets.UTF_8));
		serve("/top.png", png(0xff2060c0));
		serve("/bottom.png", png(0xffc06020));
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	// Everything goes out as octet-stream: the JDK's URL.getContent() turns image/png into an
	// ImageProducer, and Adstest reads it as the InputStream that Android gives.
	private void serve(String path, byte[] body) {
		server.createContext(path, exchange -> {
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	private static byte[] png(int argb) throws IOException {
		BufferedImage image = new BufferedImage(320, 50, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[320 * 50];
		Arrays.fill(pixels, argb);
		image.setRGB(0, 0, 320, 50, pixels, 0, 320);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
