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
	private static float shownWidth, shownHeight;
	
	protected SpriteBatch batch;

	public ScreenBase(float width, float height) {
		screenWidth = width;
		screenHeight = height;
	}

	public static void setShownSize(float x, float y) {
		shownWidth = x;
		shownHeight = y;
	}

	public static float getShownHeight() {
		return shownHeight;
	}

	public static float getShownWidth() {
		return shownWidth;
	}
	
	@Override
	public void setScreen(Screen screen) {
		// One batch of size 2000 is made lazily and shared by every screen shown afterwards.
		if (batch == null) {
			batch = new SpriteBatch(2000, null);
		}
		if (screen instanceof BaseScreen) {
			BaseScreen base = (BaseScreen)screen;
			// The screen gets the batch before super.setScreen shows it.
			base.initialize(batch);
			Gdx.input.setInputProcessor(base);
		}
		super.setScreen(screen);
	}
	
	@Override
	public void dispose() {
		// The batch is disposed after the superclass and set to null, so the next screen change
		// builds a new one.
		super.dispose();
		if (batch != null) {
			batch.dispose();
			batch = null;
		}
	}
}
