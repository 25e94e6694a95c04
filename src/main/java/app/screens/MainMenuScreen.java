package app.screens;

import app.game.Assets;
import app.CornerWidget;
import c.b.a.x.a.f;
import game.anim.BaseScreen;

public class MainMenuScreen extends BaseScreen {
	public static boolean showRemoveAdsButton;

	
	@Override
	protected void buildLayout() {
		
		addMenuActor(Assets.getImage("bg/intro_bg"), true, false);

		// Initialize title
		c.b.a.x.a.k.e titleImage = Assets.getImage("out/title");
		addActor(titleImage);
		centerHorizontally(titleImage);
		titleImage.i(getScreenHeight() - titleImage.r()-20);
		
		c.b.a.x.a.b_2 playButton = Assets.getButton("out/play_btn");
		addActor(playButton);
		centerHorizontally(playButton);
		playButton.i(80f);
		playButton.b(new c.b.a.x.a.l.c_2() {
			@Override
			public void b(f event, float x, float y) {
				notifyResize(1);
				Assets.Sounds.play("button.mp3");

			}
		});
		
		c.b.a.x.a.b_2 creditsButton = Assets.getButton("out/credits_btn");
		addActor(creditsButton);
		centerHorizontally(creditsButton);
		creditsButton.i(4f);
		creditsButton.b(new c.b.a.x.a.l.c_2() {
			@Override
			public void b(f event, float x, float y) {
				updateFocusRect();
			}
		});

		c.b.a.x.a.b_2 cornerButton = new CornerWidget();
		addActor(cornerButton);
		cornerButton.c(getScreenWidth()-cornerButton.D()-12,getScreenHeight() - cornerButton.r() - 42);
		
		// The flag and the progress check are read only when buildLayout runs. Both must allow it,
		// so changing the flag later needs a rebuild.
		if(!Assets.progress.isAdsRemoved() && showRemoveAdsButton) {
			c.b.a.x.a.b_2 removeAdsBtn = Assets.getButton("out/remove_ads_btn");
			removeAdsBtn.c(getScreenWidth()-removeAdsBtn.D()-12, 40f);
			addActor(removeAdsBtn);
			removeAdsBtn.b(new c.b.a.x.a.l.c_2() {
				@Override
				public void b(f event, float x, float y) {
					notifyResize(3);
				}
			});
		}
	}
	
	/**
	 * Each call adds a fresh CreditsScreen, so repeated presses add one per press.
	 */
	private void updateFocusRect() {
		addActor(new CreditsScreen());
	}
	
	@Override
	public boolean b(int keycode) {
		// back and escape keys
		if (keycode == 4 || keycode == 131) {
			// Each action passes its own code to notifyResize: play passes 1, back passes 2 and
			// remove ads passes 3.
			notifyResize(2);
			return true;
		}
		return super.b(keycode);
	}

	@Override
	public boolean a(float x, float y) {
		return false;
	}

}
