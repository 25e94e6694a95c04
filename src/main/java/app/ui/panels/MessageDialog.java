/*
 * Shows a message as a panel of the given size: a dark nine-patch backdrop, with a sign image
 * centered horizontally along the bottom and the message text laid over the sign. Any touch on the
 * panel fires a ScoreCounter(1) event from it, which bubbles up to its parents.
 */
package app.ui.panels;

import app.game.Assets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.core.ScoreCounter;
import game.anim.WidgetFactory;

public class MessageDialog extends Group {

	public MessageDialog(float width, float height, String message) {

		setTransform(false);
		setSize(width,height);
		
		NinePatch patch = new NinePatch(Assets.getRegion("out/black"), 4, 4, 4, 4);
		Image bg = new Image(patch);
		bg.setSize(width,height);
		addActor(bg);
		
		addListener(new ClickListener() {
		
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				
				// Fired on touch-down rather than on click. Calling super keeps ClickListener
				// tracking the press.
				MessageDialog.this.fire(new ScoreCounter(1));
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		
		Group signPanel = new Group();
		signPanel.setTransform(false);
		Image signRead = Assets.getImage("out/sign_read");
		signPanel.addActor(signRead);
		signPanel.setSize(signRead.getWidth(),signRead.getHeight());
		signPanel.setX((getWidth()-signPanel.getWidth())/2);
		signPanel.setY(-2f);
		
		TextArea messageText = WidgetFactory.createTextArea(540,340,message,Assets.textFont,new Color(-1));
		
		signPanel.addActor(messageText);
		// The text sits at a fixed offset inside the sign image, so it is placed relative to
		// signPanel and not to the dialog.
		messageText.setX(125f);
		messageText.setY(77f);
		messageText.setAlignment(1);
		
		addActor(signPanel);
	}


}
