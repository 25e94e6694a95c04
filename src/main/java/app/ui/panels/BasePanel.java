package app.ui.panels;

import app.game.Assets;

public class BasePanel extends c.b.a.x.a.e {
	private final c.b.a.x.a.k.e background;
	protected c.b.a.x.a.k.e titleLabel;
	
	public BasePanel() {
		setHeight(44f);
		setTransform(false);
		
		com.badlogic.gdx.graphics.g2d.e bgpatch = new com.badlogic.gdx.graphics.g2d.e(Assets.getRegion("panel_item_bg"),6,6,6,6);
		background = new c.b.a.x.a.k.e(bgpatch);
		addActor(background);
	}
	
	@Override
	protected void sizeChanged() {
		// size changes can come before the background exists
		if(background!=null)
			background.setSize(getWidth(),getHeight());
	}
	
	/**
	 * The offset is half the difference of the r() values, taken once here. Later r() changes
	 * don't move the title.
	 */
	protected void setTitle(String string) {
		titleLabel = Assets.getImage(string);
		addActor(titleLabel);
		titleLabel.setX(7f);
		titleLabel.setY((getHeight()-titleLabel.getHeight())/2);
	}
}
