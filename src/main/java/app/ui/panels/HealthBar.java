package app.ui.panels;

import app.game.Assets;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class HealthBar extends BasePanel {
	private Image bar;
	private float fullWidth;
	
	public HealthBar() {
		setWidth(144f);

		// Must run before the track is placed, since placing it reads icon, which stays null
		// until this call.
		setIcon("health_icon");
		
		NinePatch healthTrackPatch = new NinePatch(Assets.getRegion("health_track"),3,3,3,3);
		Image healthTrack = new Image(healthTrackPatch);
		healthTrack.setWidth(86f);
		addActor(healthTrack);
		healthTrack.setPosition(icon.getRight()+2,7f);

		NinePatch healthBarPatch = new NinePatch(Assets.getRegion("health_bar"),2,2,2,2);
		bar = new Image(healthBarPatch);
		addActor(bar);
		bar.setPosition(healthTrack.getX()+3,healthTrack.getY()+2.5f);
		
		bar.setWidth(healthTrack.getWidth()-6);
		// Read only after the bar is sized. setProgress scales from it: 0.5 gives half, and 0
		// gives a width that fails the check below.
		fullWidth = bar.getWidth();
	}

	public void setProgress(float progress) {
		bar.setWidth(fullWidth * progress);
		// hidden while narrower than 4
		bar.setVisible(bar.getWidth() >= 4);
	}

}
