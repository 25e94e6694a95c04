package app.ui.panels;

import app.game.Assets;

public class BasePanel extends c.b.a.x.a.e {
	private final c.b.a.x.a.k.e background;
	protected c.b.a.x.a.k.e titleLabel;
	
	public BasePanel() {
		c(44f);
		c(false);
		
		com.badlogic.gdx.graphics.g2d.e bgpatch = new com.badlogic.gdx.graphics.g2d.e(Assets.getRegion("panel_item_bg"),6,6,6,6);
		background = new c.b.a.x.a.k.e(bgpatch);
		b(background);
	}
	
	@Override
	protected void O() {
		// size changes can come before the background exists
		if(background!=null)
			background.e(D(),r());
	}
	
	/**
	 * The offset is half the difference of the r() values, taken once here. Later r() changes
	 * don't move the title.
	 */
	protected void setTitle(String string) {
		titleLabel = Assets.getImage(string);
		b(titleLabel);
		titleLabel.h(7f);
		titleLabel.i((r()-titleLabel.r())/2);
	}
}
