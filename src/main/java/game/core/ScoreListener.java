/*
 * Routes scene2d events to onScore. Only ScoreCounter events are passed on, with their code and
 * target, and handle reports every event as handled.
 */
package game.core;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public class ScoreListener implements EventListener {
	protected void onScore(int i, Actor target) {
		throw null;
	}

	@Override
	public boolean handle(Event event) {
		if (event instanceof ScoreCounter) {
			onScore(((ScoreCounter)event).getCode(), event.getTarget());
		}
		return true;
	}
	
}
