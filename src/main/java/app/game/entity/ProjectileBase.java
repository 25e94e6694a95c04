package app.game.entity;

import app.physics.actor.MovableActor;
import com.badlogic.gdx.utils.Pool;

public abstract class ProjectileBase extends MovableActor implements Pool.Poolable {

	protected float damage = 1;

	public boolean armed;
	
	/**
	 * These run before any subclass constructor, so a subclass can override them.
	 */
	public ProjectileBase() {
		restitution = 1;
		linearDamping = 0.0f;
	}

	@Override
	public void reset() {
		
		setPositionXY(0, 0);
	}

	@Override
	protected void onCollisionEnd(MovableActor contact) {
		
		spawnChild(1);
	}

	@Override
	public void onDraw(float delta) {
		spawnChild(2);
	}
	
	public void onHit(MovableActor entity) {
		spawnChild(1);
	}

	/**
	 * Player.onHitEnemy uses this value as the damage taken.
	 */
	public float rotateChildren() {
		return damage;
	}
}
