package app.game.entity;

import app.game.Assets;
import app.physics.actor.MovableActor;
import com.badlogic.gdx.utils.Pool;

public class DustPuff extends MovableActor implements Pool.Poolable {
	private float remaining;
	private float duration;
	
	public DustPuff() {

		setView(Assets.getImage("DUSTTTT"));

		setIgnoresOverlaps(true);
		setIgnoresSolids(true);
		solid = true;

		reset();
	}

	@Override
	public void reset() {
		// Lifetime is random in [0.75, 1.5) s; duration keeps it so the fade starts at full alpha.
		remaining = (float) (Math.random() * 0.75 + 0.75);
		duration = remaining;
		setRotation((float) (Math.random() * 360));
	}

	@Override
	public void onOutOfRange(float delta) {
		sendEvent(1);
	}

	@Override
	public void onPostUpdate(float delta) {
		
		remaining -= delta;
		
		// Linear fade, e.g. 0.5 s left of 1.0 s gives 0.5. sendEvent(1) runs every update once
		// remaining is below zero.
		setColor(1, 1, 1, remaining / duration);
		
		if(remaining < 0) {
			sendEvent(1);
		}
	}
}
