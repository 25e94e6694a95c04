/*
 * Base for pooled projectiles that bounce with full restitution and no damping: side contact or a
 * hit sends event 1, and leaving range sends event 2.
 */
package app.game.entity;

import app.physics.actor.MovableActor;
import com.badlogic.gdx.utils.Pool;

public abstract class ProjectileBase extends MovableActor implements Pool.Poolable {

	protected float damage = 1;

	public boolean armed;
	
	public ProjectileBase() {
		restitution = 1;
		linearDamping = 0.0f;
	}

	@Override
	public void reset() {
		
		// Clears only velocity; armed and damage keep their values between uses.
		setVelocity(0, 0);
	}

	@Override
	protected void onSideContact(MovableActor contact) {
		
		sendEvent(1);
	}

	@Override
	public void onOutOfRange(float delta) {
		sendEvent(2);
	}
	
	public void onHit(MovableActor entity) {
		sendEvent(1);
	}

	/**
	 * Player.onHitBy uses this value as the damage taken.
	 */
	public float getAttackDamage() {
		return damage;
	}
}
