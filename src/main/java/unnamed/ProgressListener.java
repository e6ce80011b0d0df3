/*
 * Callback for progress, given in percent, and for completion.
 */
package unnamed;

public interface ProgressListener {

	void onComplete();

	void onProgress(int percent);

}
