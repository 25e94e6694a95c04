package app.ui.panels;

import app.game.Assets;
import c.b.a.x.a.k.q;
import game.core.ScoreCounter;
import game.anim.WidgetFactory;

public class MessageDialog extends c.b.a.x.a.e {

	public MessageDialog(float w, float h, String message) {

		c(false);
		e(w,h);
		
		com.badlogic.gdx.graphics.g2d.e patch = new com.badlogic.gdx.graphics.g2d.e(Assets.getRegion("out/black"), 4, 4, 4, 4);
		c.b.a.x.a.k.e bg = new c.b.a.x.a.k.e(patch);
		bg.e(w,h);
		b(bg);
		
		b(new c.b.a.x.a.l.c_2() {
		
			@Override
			public boolean a(c.b.a.x.a.f event, float x, float y, int pointer, int button) {
				
				// Every touch on the dialog passes a new ScoreCounter(1) to it, before the default
				// handling runs.
				MessageDialog.this.a(new ScoreCounter(1));
				return super.a(event, x, y, pointer, button);
			}
		});
		
		c.b.a.x.a.e signPanel = new c.b.a.x.a.e();
		signPanel.c(false);
		c.b.a.x.a.k.e signRead = Assets.getImage("out/sign_read");
		signPanel.b(signRead);
		signPanel.e(signRead.D(),signRead.r());
		signPanel.h((D()-signPanel.D())/2);
		signPanel.i(-2f);
		
		q messageText = WidgetFactory.createSizedButton(540,340,message,Assets.textFont,new c.b.a.u.b_2(-1));
		
		// Added to signPanel, not the dialog, so the 125 and 77 values apply within the sign
		// panel.
		signPanel.b(messageText);
		messageText.h(125f);
		messageText.i(77f);
		messageText.c(1);
		
		b(signPanel);
	}


}
