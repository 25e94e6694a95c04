package app.screens;

import app.game.Assets;
import app.ui.panels.DialogPanel;
import c.b.a.x.a.f;
import game.anim.ScreenBase;

public class CreditsScreen extends DialogPanel {
	public CreditsScreen() {
		super(ScreenBase.getOffsetX(),ScreenBase.getOffsetY());

		c.b.a.x.a.k.e creditsImage = Assets.getImage("out/credit_screen");
		addActor(creditsImage);
		creditsImage.setX((getWidth()-creditsImage.getWidth())/2);
		creditsImage.setY((getHeight()-creditsImage.getHeight())/2);
		// The listener is on the whole panel, so a hit anywhere on it, on the image or not, calls
		// L().
		addListener(new c.b.a.x.a.l.c_2() {
			@Override
			public void clicked(f event, float x, float y) {
				CreditsScreen.this.remove();
			}
		});
	}

}
