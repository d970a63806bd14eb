package COM.ibm.netdiver.browser;

import java.applet.AudioClip;

/**
 * The audio clip an HTML window hands to its applets. It holds no sound and the browser has no
 * audio output, so playing, looping and stopping do nothing and never fail.
 */
public class ConcreateAudioClip implements AudioClip {

	/**
	 * Every call returns at once without effect.
	 */
	public void play() {
	}

	public void loop() {
	}

	public void stop() {
	}
}
