/*
 * Builds the main menu: a background, a title 20 below the top edge, play and credits buttons
 * centered near the bottom, a CornerWidget in the upper right and, when allowed, a remove-ads
 * button. Play reports through notifyResize(1), the back and escape keys through notifyResize(2),
 * and remove-ads through notifyResize(3). Credits instead puts a CreditsScreen over the menu.
 */
package app.screens;

import app.game.Assets;
import app.CornerWidget;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.anim.BaseScreen;

public class MainMenuScreen extends BaseScreen {
	/**
	 * Set from outside and read only in buildLayout, so a change takes effect when the layout is
	 * next built.
	 */
	public static boolean showRemoveAdsButton;

	
	@Override
	protected void buildLayout() {
		
		addBackgroundActor(Assets.getImage("bg/intro_bg"), true, false);

		// Initialize title
		Image titleImage = Assets.getImage("out/title");
		addActor(titleImage);
		centerHorizontally(titleImage);
		titleImage.setY(getScreenHeight() - titleImage.getHeight()-20);
		
		Actor playButton = Assets.getButton("out/play_btn");
		addActor(playButton);
		centerHorizontally(playButton);
		playButton.setY(80f);
		playButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				notifyResize(1);
				Assets.Sounds.play("button.mp3");

			}
		});
		
		Actor creditsButton = Assets.getButton("out/credits_btn");
		addActor(creditsButton);
		centerHorizontally(creditsButton);
		creditsButton.setY(4f);
		creditsButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showCredits();
			}
		});

		Actor soundButton = new CornerWidget();
		addActor(soundButton);
		soundButton.setPosition(getScreenWidth()-soundButton.getWidth()-12,getScreenHeight() - soundButton.getHeight() - 42);
		
		// The button is shown only while the saved progress says ads are not removed and the
		// static flag allows it.
		if(!Assets.progress.isAdsRemoved() && showRemoveAdsButton) {
			Actor removeAdsBtn = Assets.getButton("out/remove_ads_btn");
			removeAdsBtn.setPosition(getScreenWidth()-removeAdsBtn.getWidth()-12, 40f);
			addActor(removeAdsBtn);
			removeAdsBtn.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					notifyResize(3);
				}
			});
		}
	}
	
	private void showCredits() {
		// The panel fills the shown screen and removes itself on any click, which leaves the menu
		// beneath it.
		addActor(new CreditsScreen());
	}
	
	@Override
	public boolean keyUp(int keycode) {
		// back and escape keys
		if (keycode == 4 || keycode == 131) {
			notifyResize(2);
			return true;
		}
		return super.keyUp(keycode);
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}
