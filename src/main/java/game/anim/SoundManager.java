/*
 * Plays two kinds of audio from an AssetManager: tracked Music under trackDir and one-shot Sound
 * effects under effectDir. Tracked Music is kept as pooled entries in the playing list. playSound
 * reuses an entry already registered under the same name, or under its .mp3 variant, instead of
 * starting it again. update, called every frame, applies fades, starts delayed tracks, releases
 * tracks that faded out, and fires queued delayed effects. Muting stops tracked music but keeps
 * the entries so unmuting can restart it; pausing only blocks effects.
 */
package game.anim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class SoundManager {
	/**
	 * Pooled record of one tracked Music: its asset name, loop flag, current volume, remaining
	 * start delay and fade state.
	 */
	private static class PlayingSound implements Pool.Poolable {
		public String name;
		public Music music;
		public boolean looping;
		public float volume = 1;
		public boolean fading = false;
		public float delay;
		
		private float fadeTarget = 1;
		public float fadeSpeed;
		
		public PlayingSound() {
		}
		
		/**
		 * Moves the volume by fadeSpeed per second and clamps at zero only when fading down;
		 * volume 0.5 with speed -2 and delta 0.033 gives 0.434.
		 */
		public void updateVolume(float delta) {
			volume += delta * fadeSpeed;
			if (volume < 0 && fadeSpeed < 0) {
				volume = 0;
			}
		}
		
		public void init(String name, boolean looping, float volume, Music sound, float delay) {
			this.name = name;
			this.looping = looping;
			this.volume = volume;
			this.music = sound;
			this.delay = delay;
		}

		public void resetFade() {
			fading = false;
			fadeTarget = 1;
		}
		
		public void stopFading() {
			fading = false;
		}

		/**
		 * Clears the fields that init sets; fading, fadeTarget and fadeSpeed keep their values.
		 */
		@Override
		public void reset() {
			name = null;
			looping = false;
			volume = 1;
			music = null;
			delay = 0;
		}
	}
	
	/**
	 * Pooled record of an effect waiting timeLeft seconds before update hands it to queueEffect.
	 */
	private static class DelayedSound implements Pool.Poolable {
		public String name;
		public float timeLeft;
		public float volume;

		@Override
		public void reset() {
			name = null;
			timeLeft = 0;
		}
	}
	
	private String effectDir;
	private String trackDir;
	private Array<PlayingSound> playing;
	private Array<PlayingSound> finished;
	private Pool<PlayingSound> soundPool;
	
	/**
	 * Shared completion listener for non-looping tracks: it removes the finished entry from
	 * playing and returns it to the pool.
	 */
	private Music.OnCompletionListener finishListener;
	private boolean paused;
	
	public SoundManager(AssetManager manager, String effectDir, String trackDir) {
		playing = new Array<PlayingSound>();
		finished = new Array<PlayingSound>();
		finishedDelayed = new Array<DelayedSound>();
		delayed = new Array<DelayedSound>();
		delayedPool = new Pool<DelayedSound>() {
			@Override
			protected DelayedSound newObject() {
				return new DelayedSound();
			}
		};
		soundPool = new Pool<PlayingSound>() {
			@Override
			protected PlayingSound newObject() {
				return new PlayingSound();
			}
		};
		finishListener = new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music sound) {
				PlayingSound found = null;
				for (PlayingSound entry : playing) {
					if (entry.music == sound) {
						found = entry;
						break;
					}
				}
				
				if (found != null) {
					playing.removeValue(found, true);
					soundPool.free(found);
				}
			}
		};
		WidgetFactory.warmPool(3, delayedPool);
		WidgetFactory.warmPool(3, soundPool);
		this.effectDir = effectDir;
		this.trackDir = trackDir;
		this.assets = manager;
	}
	
	/**
	 * Replaces everything from the first dot with .mp3, so music.ogg gives music.mp3 and a.b.ogg
	 * gives a.mp3; a name without a dot gives null.
	 */
	private String toMp3Name(String path) {
		int extStart = path.indexOf(".");
		if (extStart == -1) return null;
		return path.substring(0, extStart) + ".mp3";
	}
	
	/**
	 * Returns the Music asset, or null when neither the name nor its .mp3 variant is loaded. A new
	 * entry records the name that matched. While muted, the entry is still added but the Music is
	 * neither set up nor played, and setMuted(false) does that later. A positive delay leaves the
	 * start to update.
	 */
	public Music playSound(String name, boolean looping, float volume, float delay) {
		Music sound = null;
		for (PlayingSound entry : playing) {
			if (entry.name.equals(name)) {
				entry.resetFade();
				sound = assets.get(trackDir + "/" + name, Music.class);
				return sound;
			}
			// Each entry is also checked against the .mp3 variant, so a request for x.ogg finds an
			// entry stored as x.mp3.
			String mp3Name = toMp3Name(name);
			if (entry.name.equals(mp3Name)) {
				entry.resetFade();
				sound = assets.get(trackDir + "/" + mp3Name, Music.class);
				return sound;
			}
		}
		if (assets.isLoaded(trackDir + "/" + name, Music.class)) {
			sound = assets.get(trackDir + "/" + name, Music.class);
			PlayingSound newPlaying = soundPool.obtain();
			newPlaying.init(name, looping, volume, sound, delay);
			playing.add(newPlaying);
			if (!muted) {
				sound.setLooping(looping);
				sound.setVolume(volume);
				if (!looping) {
					// Looping tracks get no completion listener, so they stay in playing until
					// released.
					sound.setOnCompletionListener(finishListener);
				}
				if (delay == 0) {
					sound.play();
				}
			}
		} else {
			String mp3Name = toMp3Name(name);
			if (mp3Name != null && assets.isLoaded(trackDir + "/" + mp3Name, Music.class)) {
				sound = assets.get(trackDir + "/" + mp3Name, Music.class);
				PlayingSound newPlaying = soundPool.obtain();
				newPlaying.init(mp3Name, looping, volume, sound, delay);
				playing.add(newPlaying);
				if (!muted) {
					sound.setLooping(looping);
					sound.setVolume(volume);
					if (!looping) {
						sound.setOnCompletionListener(finishListener);
					}
					if (delay == 0) {
						sound.play();
					}
				}
			}
		}
		return sound;
	}
	
	/**
	 * delta is capped at 0.033 s, so a long frame advances fades and delays by at most that much.
	 */
	public void update(float delta) {
		if (delta > 0.033f) {
			delta = 0.033f;
		}
		for (int i = 0; i < playing.size; ++i) {
			PlayingSound entry = playing.get(i);
			if (entry.fading) {
				entry.updateVolume(delta);
				entry.music.setVolume(entry.volume);
				// A fade up stops once the volume passes fadeTarget; a fade down that reaches zero
				// queues the entry for release.
				if (entry.fadeSpeed > 0) {
					if (entry.volume > entry.fadeTarget) {
						entry.stopFading();
					}
				} else if (entry.volume <= 0) {
					entry.stopFading();
					finished.add(entry);
				}
			}
			if (entry.delay > 0) {
				entry.delay -= delta;
				if (entry.delay <= 0) {
					entry.delay = 0;
					if (!muted) {
						entry.music.play();
					}
				}
			}
		}
		// Releasing after the loop keeps playing from shrinking while it is walked by index.
		if (finished.size > 0) {
			for (PlayingSound entry : finished) {
				releaseSound(entry.name);
			}
			finished.clear();
		}
		for (int i = 0; i < delayed.size; ++i) {
			DelayedSound delayedEffect = delayed.get(i);
			delayedEffect.timeLeft -= delta;
			// An expired effect is played now with zero delay and collected, then removed from
			// delayed after the loop; if paused, queueEffect returns early and the effect is
			// dropped.
			if (delayedEffect.timeLeft < 0) {
				finishedDelayed.add(delayedEffect);
				queueEffect(delayedEffect.name, 0, delayedEffect.volume);
			}
		}
		if (finishedDelayed.size > 0) {
			for (DelayedSound delayedSound : finishedDelayed) {
				delayed.removeValue(delayedSound, true);
				delayedPool.free(delayedSound);
			}
			finishedDelayed.clear();
		}
	}
	
	public void unloadSound(String name) {
		assets.unload(trackDir + "/" + name, Music.class);
	}
	
	public void playEffect(String name, float delay) {
		queueEffect(name, delay, 1);
	}

	/**
	 * While paused, requests are dropped, delayed ones included. A positive delay only stores a
	 * pooled record for update to count down. Otherwise the Sound plays at once at the given
	 * volume, falling back to the .mp3 variant when the name is not loaded.
	 */
	public void queueEffect(String name, float delay, float volume) {
		if (paused) return;
		if (delay > 0) {
			DelayedSound delayedSound = delayedPool.obtain();
			delayedSound.name = name;
			delayedSound.timeLeft = delay;
			delayedSound.volume = volume;
			delayed.add(delayedSound);
			return;
		}
		Sound effect;
		// Effects are looked up under effectDir, while tracked sounds use trackDir.
		if (assets.isLoaded(effectDir + "/" + name, Sound.class)) {
			effect = assets.get(effectDir + "/" + name, Sound.class);
		} else {
			String mp3Name = toMp3Name(name);
			if (mp3Name != null && assets.isLoaded(effectDir + "/" + mp3Name, Sound.class)) {
				effect = assets.get(effectDir + "/" + mp3Name, Sound.class);
			} else {
				Gdx.app.log("Media", name + " not loaded");
				return;
			}
		}
		effect.play(volume);
	}

	private AssetManager assets;
	private boolean muted;
	private Array<DelayedSound> delayed;
	private Array<DelayedSound> finishedDelayed;
	private Pool<DelayedSound> delayedPool;
	
	public void setMuted(boolean mute) {
		// Muting calls stop() on every tracked sound but keeps the entries. Unmuting reapplies each
		// entry's loop, volume and finish listener, and calls play() again unless a delay is pending.
		if (mute == muted) return;
		muted = mute;
		if (mute) {
			for (PlayingSound entry : playing) {
				assets.get(trackDir + "/" + entry.name, Music.class).stop();
			}
		} else {
			for (PlayingSound entry : playing) {
				Music sound = assets.get(trackDir + "/" + entry.name, Music.class);
				sound.setLooping(entry.looping);
				sound.setVolume(entry.volume);
				if (!entry.looping) {
					sound.setOnCompletionListener(finishListener);
				}
				if (entry.delay == 0) {
					sound.play();
				}
			}
		}
	}

	/**
	 * Advances asset loading by one step and returns true once the AssetManager reports that
	 * everything queued is loaded.
	 */
	public boolean updateLoading() {
		return assets.update();
	}

	public Music loopSound(String name) {
		return playSound(name, true, 1, 0);
	}

	public void setSilent(boolean silent) {
		setMuted(silent);
		setPaused(silent);
	}

	public void playNow(String name) {
		playEffect(name, 0);
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void unloadAsset(String name) {
		assets.unload(trackDir+"/"+name);
	}

	/**
	 * Stops the named track and returns its entry to the pool. If the name is not loaded, it
	 * retries with the .mp3 variant and matches the entry under that name. If neither is loaded,
	 * nothing changes and the entry stays in playing.
	 */
	public void releaseSound(String name) {
		if (name == null) return;
		Music music = null;
		if (assets.isLoaded(trackDir + "/" + name, Music.class)) {
			music = assets.get(trackDir + "/" + name, Music.class);
		} else {
			name = toMp3Name(name);
			if (assets.isLoaded(trackDir + "/" + name, Music.class)) {
				music = assets.get(trackDir + "/" + name, Music.class);
			}
		}
		
		if (music == null) return;
		
		music.stop();
		PlayingSound found = null;
		for (PlayingSound entry : playing) {
			if (entry.name.equals(name)) {
				found = entry;
				break;
			}
		}
		
		if (found != null) {
			playing.removeValue(found, true);
			soundPool.free(found);
		}
	}
}
