package app.ui.panels;

import app.game.Assets;

public class HealthBar extends BasePanel {
	private c.b.a.x.a.k.e bar;
	private float fullWidth;
	
	public HealthBar() {
		g(144f);

		// Must run before the track is placed, since placing it reads titleLabel, which stays null
		// until this call.
		setTitle("health_icon");
		
		com.badlogic.gdx.graphics.g2d.e healthTrackPatch = new com.badlogic.gdx.graphics.g2d.e(Assets.getRegion("health_track"),3,3,3,3);
		c.b.a.x.a.k.e healthTrack = new c.b.a.x.a.k.e(healthTrackPatch);
		healthTrack.g(86f);
		b(healthTrack);
		healthTrack.c(titleLabel.w()+2,7f);

		com.badlogic.gdx.graphics.g2d.e healthBarPatch = new com.badlogic.gdx.graphics.g2d.e(Assets.getRegion("health_bar"),2,2,2,2);
		bar = new c.b.a.x.a.k.e(healthBarPatch);
		b(bar);
		bar.c(healthTrack.E()+3,healthTrack.F()+2.5f);
		
		bar.g(healthTrack.D()-6);
		// Read only after the bar is sized. setProgress scales from it: 0.5 gives half, and 0
		// gives a width that fails the check below.
		fullWidth = bar.D();
	}

	public void setProgress(float progress) {
		bar.g(fullWidth * progress);
		// hidden while narrower than 4
		bar.b(bar.D() >= 4);
	}

}
