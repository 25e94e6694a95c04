package app.screens;

import app.game.Assets;
import app.ui.panels.DialogPanel;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.anim.ScreenBase;

public class CreditsScreen extends DialogPanel {
	public CreditsScreen() {
		super(ScreenBase.getShownWidth(),ScreenBase.getShownHeight());

		Image creditsImage = Assets.getImage("out/credit_screen");
		addActor(creditsImage);
		creditsImage.setX((getWidth()-creditsImage.getWidth())/2);
		creditsImage.setY((getHeight()-creditsImage.getHeight())/2);
		// The listener is on the whole panel, so a hit anywhere on it, on the image or not, calls
		// remove().
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CreditsScreen.this.remove();
			}
		});
	}

}
