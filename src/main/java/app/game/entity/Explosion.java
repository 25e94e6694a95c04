/*
 * Plays a four-frame explosion once at 15 frames per second each time it is put on a stage. When
 * the animation finishes, it removes itself from its owner world and returns itself to the pool it
 * was given.
 */
package app.game.entity;

import app.game.Assets;
import app.physics.actor.MovableActor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;
import game.anim.FrameAnimation;

public class Explosion extends MovableActor implements Pool.Poolable {
	
	private final FrameAnimation animation;
	private final Pool<Explosion> pool;
	private final GameWorld owner;

	public Explosion(GameWorld owner, Pool<Explosion> pool) {
		
		this.owner = owner;
		this.pool = pool;
		
		setSize(140, 140);

		setIgnoresOverlaps(true);
		setIgnoresSolids(true);
		solid = true;

		animation = new FrameAnimation(Assets.getRegion("exp1"), Assets.getRegion("exp2"), Assets.getRegion("exp3"), Assets.getRegion("exp4"));
		animation.setFrameRate(15);
		setView(animation);
		
		animation.addListener(new FrameAnimation.AnimationListener() {
			
			@Override
			public void onFrameChanged(int index) {
			}
			
			@Override
			public void onFinished() {
				// Queues removal from the owner world, then hands the instance back to the pool
				// for reuse.
				Explosion.this.owner.queueRemoval(Explosion.this);
				Explosion.this.pool.free(Explosion.this);
			}
		});
	}
	
	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		
		if(stage != null) {
			// Restarts playback without looping on every add to a stage, which is how a pooled
			// explosion plays again.
			animation.playAllFrames(false);
		}
	}

	/**
	 * Nothing to clear here; the per-use state is restored in setStage(stage).
	 */
	@Override
	public void reset() {
	}
}
