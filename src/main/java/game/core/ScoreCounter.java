package game.core;

import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * Event carrying a score count, read by ScoreListener.
 */
public class ScoreCounter extends Event {
	private int code;
	
	public ScoreCounter(int code) {
		this.code = code;
		setBubbles(false);
	}
	
	@Override
	public void reset() {
		// After reset() the code reads -999 until setCode is called.
		code = -999;
		super.reset();
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
}
