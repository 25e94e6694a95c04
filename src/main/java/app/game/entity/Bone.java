package app.game.entity;

import app.game.Assets;
import app.physics.actor.MovableActor;
import com.badlogic.gdx.utils.Pool;

/**
 * Pooled actor. reset() puts it back at the origin with direction -1, so a reused instance starts
 * the same as a new one.
 */
public class Bone extends MovableActor implements Pool.Poolable{
	
	private float damage = 2f;
	public int direction;
	
	public Bone() {

		setView(Assets.getImage("bone"));
		setRadius(7);
		restitution = 1f;
		reset();
	}

	@Override
	public void reset() {

		setVelocity(0, 0);
		
		direction = -1;
	}

	@Override
	protected void onSideContact(MovableActor contact) {
		//Get position of hit and set direction based off of that
		if(getX() < contact.getX())
			direction  = 3;
		else if(getX() > contact.getX())
			direction  = 1;
		sendEvent(1);
		
	}
	@Override
	public void onOutOfRange(float delta) {
		sendEvent(1);
	}

	/**
	 * Same rule as onSideContact: direction becomes 3 when getX() is below other's, 1 when above, and is
	 * unchanged when equal.
	 */
	public void bounceOff(MovableActor other) {
		
		//Get position of hit and set direction based off of that
		if(getX() < other.getX())
			direction  = 3;
		else if(getX() > other.getX())
			direction  = 1;
		sendEvent(1);
	}

	public float getAttackDamage() {
		return damage;
	}


}
