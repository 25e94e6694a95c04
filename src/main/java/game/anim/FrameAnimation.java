/*
 * Holds a set of frames, cut from one sheet in a grid or given as separate regions, and draws one
 * of them per draw call. setFrame shows a fixed frame. setFrameIndices, setFrameRange and
 * playAllFrames start a sequence, and draw works out its position from the accumulated state time
 * and the frame rate. When a non-looping sequence ends, draw keeps the last frame, clears the
 * sequence and calls onFinished on the listeners. Frame changes are reported through
 * onFrameChanged.
 */
package game.anim;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Draws one frame at a time. The frame index comes from stateTime * frameRate.
 */
public class FrameAnimation {
	public static interface AnimationListener {
		public void onFrameChanged(int index);
		
		public void onFinished();
	}
	
	public boolean paused = false;
	
	protected static class FrameRegion {
		public int width, height;
		public TextureRegion region;
		
		public FrameRegion(TextureRegion region) {
			super();
			this.region = region;
			width = region.getRegionWidth();
			height = region.getRegionHeight();
		}
	}
	
	protected FrameRegion[] regions;
	
	protected FrameRegion currentRegion;
	protected int[] frameIndices; // for animations.
	
	public int width, height;
	
	protected Array<AnimationListener> listeners;

	protected int frameRate = 30;
	
	protected float stateTime = 0;
	
	protected float scaleX = 1, scaleY = 1;
	protected float originX, originY, rotation;
	protected boolean looping, playing = true;
	/**
	 * Frame number last set or drawn; draw compares against it so onFrameChanged fires only when
	 * the frame differs.
	 */
	private int lastIndex;
	private int frameWidth;
	private int frameHeight;
	
	
	/**
	 * width and height give the size of each cell; the sheet is cut into as many whole cells as
	 * fit, and frame 0 is shown.
	 */
	public FrameAnimation(TextureRegion region, int width, int height) {
		this.width = width;
		this.height = height;
		this.frameWidth = width;
		this.frameHeight = height;
		splitRegions(region);
		setFrame(0);
	}
	
	/**
	 * Needs at least one region, since setFrame(0) reads regions[0]; the animation's width and
	 * height become the largest frame width and height.
	 */
	public FrameAnimation(TextureRegion... frameTextures) {
		regions = new FrameRegion[frameTextures.length];
		for (int i = 0; i < regions.length; ++i) {
			regions[i] = new FrameRegion(frameTextures[i]);
			if (regions[i].width > width) width = regions[i].width;
			if (regions[i].height > height) height = regions[i].height;
		}
		setFrame(0);
	}
	
	/**
	 * Centres the frame on the point set by setOrigin: a 32x16 frame with origin (100, 50) is
	 * drawn from (84, 42). Rotation and scale pivot on the centre of the animation's full width
	 * and height. The texture comes from currentRegion, while the size comes from the region
	 * argument.
	 */
	private void drawRegion(FrameRegion region, Batch batch) {
		float x = originX;
		float width = region.width;
		float y = originY;
		float height = region.height;
		float originX = this.width / 2;
		float originY = this.height / 2;
		batch.draw(
				this.currentRegion.region, 
				x - width / 2, 
				y - height / 2, 
				originX, 
				originY, 
				width, 
				height, 
				scaleX, 
				scaleY, 
				rotation);
	}
	
	/**
	 * Cells are numbered row by row: with 4 columns, frame 5 sits at column 1, row 1. Pixels past
	 * the last whole column or row are ignored.
	 */
	private void splitRegions(TextureRegion region) {
		int width = region.getRegionWidth();
		int height = region.getRegionHeight();
		int columns = width / this.width;
		int rows = height / this.height;
		regions = new FrameRegion[columns * rows];
		for (int i = 0; i < regions.length; ++i) {
			TextureRegion frame = new TextureRegion(region,
							i % columns * frameWidth, i / columns * frameHeight, 
							frameWidth,
							frameHeight);
			regions[i] = new FrameRegion(frame);
		}
	}

	public int getFrameCount() {
		return regions.length;
	}

	public void setRotation(float angle) {
		this.rotation = angle;
	}

	public void setOrigin(float x, float y) {
		originX = x;
		originY = y;
	}

	public void setFrameRate(int framesPerSecond) {
		frameRate = framesPerSecond;
	}
	
	/**
	 * Builds the inclusive list from start to end, so (2, 5) gives frames 2, 3, 4, 5, and restarts
	 * the state time.
	 */
	public void setFrameRange(int start, int end, boolean loop) {
		int[] frames = new int[end - start + 1];
		for (int i = 0, n = start; n <= end; ++n) {
			frames[i++] = n;
		}
		setFrameIndices(frames, loop);
	}

	public void addListener(AnimationListener listener) {
		if (listeners == null) {
			listeners = new Array<FrameAnimation.AnimationListener>();
		}
		listeners.add(listener);
	}

	/**
	 * delta advances time only while a sequence is active. alpha sets the batch colour, and that
	 * colour stays set after the call.
	 */
	public void draw(Batch batch, float delta, float alpha) {
		batch.setColor(1, 1, 1, alpha);
		if (frameIndices == null) {
			drawRegion(currentRegion, batch);
			return;
		}
		// paused only stops time from advancing; frames are not played backward.
		stateTime += paused ? 0 : delta;
		// At 30 frames per second, 0.1 s of state time gives index 3.
		int index = (int)(stateTime * frameRate);
		
		// Reaching the final slot ends a non-looping sequence at once; the last frame then stays
		// as the fixed frame for later draws.
		if (index >= frameIndices.length - 1) {
			if (!looping) {
				currentRegion = regions[frameIndices[frameIndices.length-1]];
				frameIndices = null;
				drawRegion(currentRegion, batch);
				if (listeners != null) {
					for (int i = 0; i < listeners.size; ++i) {
						listeners.get(i).onFinished();
					}
				}
				return;
			} else {
				if (frameRate > 0) {
					// Looping wraps time by the sequence length: 4 frames at 8 fps last 0.5 s, so
					// a state time of 0.6 becomes 0.1, which is index 0. With a frame rate of
					// zero, no wrap happens.
					float duration = (float)frameIndices.length / frameRate;
					stateTime = stateTime % duration;
					index = (int)(stateTime * frameRate);
				}
			}
		}
		// Positions or frame numbers out of range skip drawing for this call.
		if (index < 0 || index >= frameIndices.length) return;
		if (frameIndices[index] < 0 || frameIndices[index] >= regions.length) return;
		currentRegion = regions[frameIndices[index]];
		if (currentRegion != null) {
			drawRegion(currentRegion, batch);
		}
		if (listeners != null) {
			for (int i = 0; i < listeners.size; ++i) {
				if (frameIndices[index] != lastIndex) {
					listeners.get(i).onFrameChanged(frameIndices[index]);
				}
			}
		}
		lastIndex = frameIndices[index];
	}

	public void playAllFrames(boolean loop) {
		setFrameRange(0, getFrameCount() - 1, loop);
	}
	
	/**
	 * The array is kept, not copied, so later changes to it affect playback.
	 */
	public void setFrameIndices(int[] indices, boolean looping) {
		stateTime = 0;
		frameIndices = indices;
		this.looping = looping;
	}
	
	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}
	
	/**
	 * Stops any running sequence and notifies listeners even if index equals the current frame.
	 */
	public void setFrame(int index) {
		frameIndices = null;
		currentRegion = regions[index];
		lastIndex = index;
		if (listeners != null) {
			for (int i = 0; i < listeners.size; ++i) {
				listeners.get(i).onFrameChanged(index);
			}
		}
	}
}
