package app.ui.panels;

import app.game.Assets;
import c.b.a.x.a.k.q;
import game.core.ScoreCounter;
import game.anim.WidgetFactory;

public class MessageDialog extends c.b.a.x.a.e {

	public MessageDialog(float w, float h, String message) {

		setTransform(false);
		setSize(w,h);
		
		com.badlogic.gdx.graphics.g2d.e patch = new com.badlogic.gdx.graphics.g2d.e(Assets.getRegion("out/black"), 4, 4, 4, 4);
		c.b.a.x.a.k.e bg = new c.b.a.x.a.k.e(patch);
		bg.setSize(w,h);
		addActor(bg);
		
		addListener(new c.b.a.x.a.l.c_2() {
		
			@Override
			public boolean touchDown(c.b.a.x.a.f event, float x, float y, int pointer, int button) {
				
				// Every touch on the dialog passes a new ScoreCounter(1) to it, before the default
				// handling runs.
				MessageDialog.this.fire(new ScoreCounter(1));
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		
		c.b.a.x.a.e signPanel = new c.b.a.x.a.e();
		signPanel.setTransform(false);
		c.b.a.x.a.k.e signRead = Assets.getImage("out/sign_read");
		signPanel.addActor(signRead);
		signPanel.setSize(signRead.getWidth(),signRead.getHeight());
		signPanel.setX((getWidth()-signPanel.getWidth())/2);
		signPanel.setY(-2f);
		
		q messageText = WidgetFactory.createSizedButton(540,340,message,Assets.textFont,new c.b.a.u.b_2(-1));
		
		// Added to signPanel, not the dialog, so the 125 and 77 values apply within the sign
		// panel.
		signPanel.addActor(messageText);
		messageText.setX(125f);
		messageText.setY(77f);
		messageText.setAlignment(1);
		
		addActor(signPanel);
	}


}
