package game.anim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/**
 * Tracks looping and delayed sounds, using pooled entries. Also plays one-shot effects.
 */
public class SoundManager {
	private static class PlayingSound implements Pool.Poolable {
		public String name;
		public Music sound;
		public boolean looping;
		public float volume = 1;
		public boolean fading = false;
		public float delay;
		
		private float fadeTarget = 1;
		public float fadeSpeed;
		
		public PlayingSound() {
		}
		
		/**
		 * Volume is clamped at 0 only when fading down. Fading up is stopped by update once the
		 * volume passes fadeTarget.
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
			this.sound = sound;
			this.delay = delay;
		}

		public void resetFade() {
			fading = false;
			fadeTarget = 1;
		}
		
		public void stopFading() {
			fading = false;
		}

		@Override
		public void reset() {
			name = null;
			looping = false;
			volume = 1;
			sound = null;
			delay = 0;
		}
	}
	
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
	
	private String musicDir;
	private String soundDir;
	private Array<PlayingSound> playing;
	private Array<PlayingSound> finished;
	private Pool<PlayingSound> soundPool;
	
	private Music.OnCompletionListener finishListener;
	private boolean paused;
	
	public SoundManager(AssetManager manager, String musicDir, String soundDir) {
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
				PlayingSound playedSound = null;
				// The match is by instance. The finished entry leaves the playing list and goes
				// back to the pool.
				for (PlayingSound ps : playing) {
					if (ps.sound == sound) {
						playedSound = ps;
						break;
					}
				}
				
				if (playedSound != null) {
					playing.removeValue(playedSound, true);
					soundPool.free(playedSound);
				}
			}
		};
		// Each pool starts with 3 objects.
		WidgetFactory.warmPool(3, delayedPool);
		WidgetFactory.warmPool(3, soundPool);
		this.musicDir = musicDir;
		this.soundDir = soundDir;
		this.assets = manager;
	}
	
	/**
	 * Cuts at the first dot anywhere in the path: "hit.wav" becomes "hit.mp3". A name without a
	 * dot gives null.
	 */
	private String toMp3Name(String path) {
		int extStart = path.indexOf(".");
		if (extStart == -1) return null;
		String pathPrefix = path.substring(0, extStart);
		return pathPrefix + ".mp3";
	}
	
	public Music playSound(String name, boolean looping, float volume, float delay) {
		Music sound = null;
		// A sound already tracked, by name or by its mp3 name, only has its fade reset. The
		// existing asset is returned, and the loop, volume and delay arguments are ignored.
		for (PlayingSound ps : playing) {
			if (ps.name.equals(name)) {
				ps.resetFade();
				sound = assets.get(soundDir + "/" + name, Music.class);
				return sound;
			}
			String mp3Name = toMp3Name(name);
			if (ps.name.equals(mp3Name)) {
				ps.resetFade();
				sound = assets.get(soundDir + "/" + mp3Name, Music.class);
				return sound;
			}
		}
		// Tries the given name first, then the mp3 name. The entry is stored under whichever name
		// was found, so releaseSound can match it.
		if (assets.isLoaded(soundDir + "/" + name, Music.class)) {
			sound = assets.get(soundDir + "/" + name, Music.class);
			PlayingSound newPlaying = soundPool.obtain();
			newPlaying.init(name, looping, volume, sound, delay);
			playing.add(newPlaying);
			// While muted the entry is still recorded, so unmuting starts it.
			if (!muted) {
				sound.setLooping(looping);
				sound.setVolume(volume);
				if (!looping) {
					// Only sounds without looping get the finish listener. Looping ones stay
					// tracked until releaseSound.
					sound.setOnCompletionListener(finishListener);
				}
				// A positive delay leaves the start to update().
				if (delay == 0) {
					sound.play();
				}
			}
		} else {
			String mp3Name = toMp3Name(name);
			if (mp3Name != null && assets.isLoaded(soundDir + "/" + mp3Name, Music.class)) {
				sound = assets.get(soundDir + "/" + mp3Name, Music.class);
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
	
	public void update(float delta) {
		// Caps the step at 0.033 so one long frame does not skip most of a fade or delay.
		if (delta > 0.033f) {
			delta = 0.033f;
		}
		for (int i = 0; i < playing.size; ++i) {
			PlayingSound sound = playing.get(i);
			if (sound.fading) {
				sound.updateVolume(delta);
				sound.sound.setVolume(sound.volume);
				// A fade up stops past its target. A fade down that reaches 0 is released below.
				if (sound.fadeSpeed > 0) {
					if (sound.volume > sound.fadeTarget) {
						sound.stopFading();
					}
				} else if (sound.volume <= 0) {
					sound.stopFading();
					finished.add(sound);
				}
			}
			if (sound.delay > 0) {
				sound.delay -= delta;
				if (sound.delay <= 0) {
					sound.delay = 0;
					if (!muted) {
						sound.sound.play();
					}
				}
			}
		}
		// Released after the loop, because releaseSound removes entries from playing.
		if (finished.size > 0) {
			for (PlayingSound sound : finished) {
				releaseSound(sound.name);
			}
			finished.clear();
		}
		for (int i = 0; i < delayed.size; ++i) {
			DelayedSound delayedEffect = delayed.get(i);
			delayedEffect.timeLeft -= delta;
			// A due sound is queued with delay 0 so it plays at once. Its removal is deferred so
			// delayed is not changed while being walked.
			if (delayedEffect.timeLeft < 0) {
				finishedDelayed.add(delayedEffect);
				queueEffect(delayedEffect.name, 0, delayedEffect.volume);
			}
		}
		if (finishedDelayed.size > 0) {
			for (DelayedSound snd : finishedDelayed) {
				delayed.removeValue(snd, true);
				delayedPool.free(snd);
			}
			finishedDelayed.clear();
		}
	}
	
	public void unloadSound(String name) {
		assets.unload(soundDir + "/" + name, Music.class);
	}
	
	public void playEffect(String name, float delay) {
		queueEffect(name, delay, 1);
	}

	public void queueEffect(String name, float delay, float volume) {
		// While paused, effects are dropped, not queued. Delayed effects that come due while
		// paused are dropped too.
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
		// Effects are looked up under musicDir, while tracked sounds use soundDir.
		if (assets.isLoaded(musicDir + "/" + name, Sound.class)) {
			effect = assets.get(musicDir + "/" + name, Sound.class);
		} else {
			String mp3Name = toMp3Name(name);
			if (mp3Name != null && assets.isLoaded(musicDir + "/" + mp3Name, Sound.class)) {
				effect = assets.get(musicDir + "/" + mp3Name, Sound.class);
			} else {
				// An effect that is not loaded is only logged. Nothing loads it here.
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
		// Muting calls d() on every tracked sound but keeps the entries. Unmuting reapplies each
		// entry's loop, volume and finish listener, and calls e() again unless a delay is pending.
		if (mute == muted) return;
		muted = mute;
		if (mute) {
			for (PlayingSound ps : playing) {
				Music sound = assets.get(soundDir + "/" + ps.name, Music.class);
				sound.stop();
			}
		} else {
			for (PlayingSound ps : playing) {
				Music sound = assets.get(soundDir + "/" + ps.name, Music.class);
				sound.setLooping(ps.looping);
				sound.setVolume(ps.volume);
				if (!ps.looping) {
					sound.setOnCompletionListener(finishListener);
				}
				if (ps.delay == 0) {
					sound.play();
				}
			}
		}
	}

	public boolean isAvailable() {
		return assets.update();
	}

	public Music loopSound(String str) {
		return playSound(str, true, 1, 0);
	}

	/**
	 * Silent both mutes tracked sounds and drops new effects.
	 */
	public void setSilent(boolean silent) {
		setMuted(silent);
		setPaused(silent);
	}

	public void playNow(String str) {
		playEffect(str, 0);
	}

	public void setPaused(boolean b) {
		paused = b;
	}

	public void stopSound(String str) {
		assets.unload(soundDir+"/"+str);
	}

	/**
	 * Resolves the name as playSound does, then removes the matching entry. If neither name is
	 * loaded, nothing happens and any entry stays.
	 */
	public void releaseSound(String sbName) {
		if (sbName == null) return;
		Music playedSound = null;
		if (assets.isLoaded(soundDir + "/" + sbName, Music.class)) {
			playedSound = assets.get(soundDir + "/" + sbName, Music.class);
		} else {
			sbName = toMp3Name(sbName);
			if (assets.isLoaded(soundDir + "/" + sbName, Music.class)) {
				playedSound = assets.get(soundDir + "/" + sbName, Music.class);
			}
		}
		
		if (playedSound == null) return;
		
		playedSound.stop();
		PlayingSound playedSound2 = null;
		for (PlayingSound ps : playing) {
			if (ps.name.equals(sbName)) {
				playedSound2 = ps;
				break;
			}
		}
		
		if (playedSound2 != null) {
			playing.removeValue(playedSound2, true);
			soundPool.free(playedSound2);
		}
	}
}
