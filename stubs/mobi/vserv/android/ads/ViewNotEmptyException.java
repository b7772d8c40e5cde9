// Stand-in for the Vserv SDK's exception for a container that already holds a view.
package mobi.vserv.android.ads;

public class ViewNotEmptyException extends Exception {
	public ViewNotEmptyException() {
		super("The ad container already holds a view");
	}
}
