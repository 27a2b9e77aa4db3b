// Stand-in for Vitamio's MediaPlayer: the engine is not rebuilt here; this wraps the Android
// player that the VideoView stand-in has prepared.
package io.vov.vitamio;

public class MediaPlayer {

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	private final android.media.MediaPlayer player;

	public MediaPlayer(android.media.MediaPlayer player) {
		this.player = player;
	}

	public void setPlaybackSpeed(float speed) {
		player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
	}
}
