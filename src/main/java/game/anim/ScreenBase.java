package game.anim;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class ScreenBase extends Game {
	/**
	 * Static and shared: the most recently built screen base sets these.
	 */
	public static float screenWidth, screenHeight;
	private static float offsetX, offsetY;
	
	protected SpriteBatch cache;

	public ScreenBase(float width, float height) {
		screenWidth = width;
		screenHeight = height;
	}

	public static void setOffset(float x, float y) {
		offsetX = x;
		offsetY = y;
	}

	public static float getOffsetY() {
		return offsetY;
	}

	public static float getOffsetX() {
		return offsetX;
	}
	
	@Override
	public void setScreen(Screen screen) {
		// One cache of size 2000 is made lazily and shared by every screen shown afterwards.
		if (cache == null) {
			cache = new SpriteBatch(2000, null);
		}
		if (screen instanceof BaseScreen) {
			BaseScreen base = (BaseScreen)screen;
			// The screen gets the cache before super.a shows it.
			base.initialize(cache);
			Gdx.input.setInputProcessor(base);
		}
		super.setScreen(screen);
	}
	
	@Override
	public void dispose() {
		// The cache is disposed after the superclass and set to null, so the next screen change
		// builds a new one.
		super.dispose();
		if (cache != null) {
			cache.dispose();
			cache = null;
		}
	}
}
