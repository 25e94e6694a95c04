/*
 * Builds a 64 by 64 brick actor that owns four debris pieces and, when createCoins has run, a set
 * of coins, and hands both out through getters for other code to place. Each debris piece picks a
 * random spin and lifetime when it joins a world. It queues its own removal once that lifetime
 * runs out or it leaves range.
 */
package app.game.entity;

import app.game.Assets;
import app.physics.actor.CollisionStage;
import app.physics.actor.MovableActor;
import game.anim.FrameAnimation;

public class BrickBlock extends MovableActor {
	
	public static class BrickDebris extends MovableActor{

		private float lifeTime;

		public BrickDebris(int variant) {

			setView(Assets.getImage("brick_debris" + variant));			
			setSize(32, 32);
			setIgnoresOverlaps(true);
		}
		@Override
		public void setWorld(CollisionStage world) {
			super.setWorld(world);
			setSpin((float) (Math.random() * 720 - 360));
			// Lifetime ranges from 1.0 up to 2.0 seconds and is counted down in onPostUpdate.
			lifeTime = (float) (Math.random() * 1.0 + 1.0);
		}

		@Override
		protected void onLand(MovableActor contact) {
			// Each landing picks a new random spin between -360 and 360.
			setSpin((float) (Math.random() * 720 - 360));
		}

		@Override
		public void onOutOfRange(float delta) {
			super.onOutOfRange(delta);
			listener.queueRemoval(this);
		}

		@Override
		public void onPostUpdate(float timeBetweenUpdates) {
			// Counts down by elapsed time; listener.queueRemoval runs on every update once lifeTime is below
			// zero.
			lifeTime -= timeBetweenUpdates;
			if(lifeTime < 0)
				listener.queueRemoval(this);
		}
		
	}

	protected FrameAnimation wallSprite;
	private BrickDebris[] debris;
	private Coin[] coins;

	public BrickBlock() {
		
		wallSprite = new FrameAnimation(Assets.getRegion("brick"));
		wallSprite.setFrame(0);
		setView(wallSprite);
		
		setSize(64, 64);
		
		debris = new BrickDebris[]{
			new BrickDebris(1),
			new BrickDebris(2),
			new BrickDebris(3),
			new BrickDebris(4)
		};
		
	}
	
	public void createCoins(int count) {
		coins = new Coin[count];
		
		// Fills the array from the last index down; a count of zero leaves an empty array.
		for(int i = count; i-->0;) {
			coins[i] = new Coin(); 
		}
	}
	
	public Coin[] getCoins() {
		return coins;
	}

	public BrickDebris[] getDebris() {
		return debris;
	}
}
