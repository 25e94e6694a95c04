/*
 * Counts down timed effects on each update. When an effect's time runs out it reports the effect's
 * name to the remove callback if the effect has a name, runs its expire callback, and drops it.
 * Effects added through add carry no name, so for them only the expire callback runs.
 */
package game.anim;

import com.badlogic.gdx.utils.Array;

public class EffectQueue {
	public static interface ExpireCallback {
		public void onExpire();
	}
	
	public static interface NameCallback {
		public void onRemoved(String name);
	}
	
	private class Effect {
		public String name;
		public float timeLeft;
		public ExpireCallback onExpire;
		
		public Effect(String name, float timeLeft, ExpireCallback onExpire) {
			super();
			this.name = name;
			this.timeLeft = timeLeft;
			this.onExpire = onExpire;
		}
	}

	private Array<Effect> effects;

	private NameCallback removeCallback;
	
	public EffectQueue(NameCallback callback) {
		removeCallback = callback;
		effects = new Array<EffectQueue.Effect>();
	}
	
	public void update(float delta) {
		// Every effect is counted down on each call; after a removal the loop goes on at the same
		// index.
		for (int i = 0; i < effects.size; ++i) {
			Effect effect = effects.get(i);
			effect.timeLeft -= delta;
			// A duration of zero or less expires on the first update, whatever delta is.
			if (effect.timeLeft <= 0) {
				if (effect.name != null) {
					removeCallback.onRemoved(effect.name);
				}
				if (effect.onExpire != null) {
					effect.onExpire.onExpire();
				}
				effects.removeIndex(i);
				--i;
			}
		}
	}

	public void add(float duration, ExpireCallback callback) {
		effects.add(new Effect(null, duration, callback));
	}
}
