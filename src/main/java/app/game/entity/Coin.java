package app.game.entity;

import app.game.Assets;
import app.physics.actor.MovableActor;
import game.anim.FrameAnimation;

public class Coin extends MovableActor {
	protected final FrameAnimation sprite;
	private float timeLeft;


	public Coin() {
		this.sprite = new FrameAnimation(Assets.getRegion("coin"), 36, 36);

		setView(sprite);
		setRadius(14);
		setCollectable(true);
	}

	/**
	 * One flag drives both setIgnoresSolids and solid, so this method always changes them together.
	 */
	public void setCollectable(boolean collect) {
		
		setIgnoresSolids(collect);
		solid = collect;
	}

	public void collect() {
		
		setIgnoresSolids(true);
		setIgnoresOverlaps(true);
		solid = false;
		// Starts a 0.4 s countdown; onPostUpdate calls sendEvent(1) when it drops below zero.
		timeLeft = 0.4f;
		
	}
	
	public void prepareForSpill() {
		
		drawOffscreen = true;
		sprite.setFrameRate(12);
		sprite.playAllFrames(true);
		
	}

	@Override
	public void onPostUpdate(float delta) {

		// Fires once: after crossing, timeLeft stays negative. A step landing exactly on 0 ends
		// the countdown without the spawn.
		if(timeLeft > 0) {
			timeLeft -= delta;
			if(timeLeft < 0) {
				sendEvent(1);
			}
		}
	}
}
