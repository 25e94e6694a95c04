/*
 * Fading trail sprite reused through a pool: reset picks a random lifetime of 0.5 to 1.0 seconds
 * and a random rotation, and each update lowers alpha by how much time is left.
 */
package app.game.entity;

import app.game.Assets;
import app.physics.actor.MovableActor;
import com.badlogic.gdx.utils.Pool;

public class CoinTrail extends MovableActor implements Pool.Poolable {
	
	private float remaining;
	private float duration;
	
	public CoinTrail() {

		setView(Assets.getImage("coin_trail"));

		setIgnoresOverlaps(true);
		setIgnoresSolids(true);
		solid = true;

		reset();
	}
	

	@Override
	public void reset() {
		remaining = (float) (Math.random() * 0.5 + 0.5);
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
		
		// Alpha reaches zero as remaining reaches zero, e.g. 0.3 left of 0.6 gives 0.5.
		setColor(1, 1, 1, remaining / duration);
		
		if(remaining < 0) {
			sendEvent(1);
		}
	}
}
