package game.core;

import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * Event carrying a score count, read by ScoreListener.
 */
public class ScoreCounter extends Event {
	private int count;
	
	public ScoreCounter(int count) {
		this.count = count;
		setBubbles(false);
	}
	
	@Override
	public void reset() {
		// After a() the count reads -999 until setCount is called.
		count = -999;
		super.reset();
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public int getCount() {
		return count;
	}
}
