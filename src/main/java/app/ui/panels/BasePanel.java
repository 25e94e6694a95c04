package app.ui.panels;

import app.game.Assets;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BasePanel extends Group {
	private final Image background;
	protected Image icon;
	
	public BasePanel() {
		setHeight(44f);
		setTransform(false);
		
		NinePatch bgpatch = new NinePatch(Assets.getRegion("panel_item_bg"),6,6,6,6);
		background = new Image(bgpatch);
		addActor(background);
	}
	
	@Override
	protected void sizeChanged() {
		// size changes can come before the background exists
		if(background!=null)
			background.setSize(getWidth(),getHeight());
	}
	
	/**
	 * The offset is half the difference of the getHeight() values, taken once here. Later getHeight() changes
	 * don't move the title.
	 */
	protected void setIcon(String string) {
		icon = Assets.getImage(string);
		addActor(icon);
		icon.setX(7f);
		icon.setY((getHeight()-icon.getHeight())/2);
	}
}
