package app.screens;

import app.game.Assets;
import c.b.a.x.a.e;
import c.b.a.x.a.i;
import c.b.a.x.a.k.h;
import c.b.a.x.a.l.l;
import game.anim.WidgetFactory;

public class LevelButton extends e {
	
	public int level;
	private final c.b.a.x.a.k.e background;
	private final c.b.a.x.a.k.e lockIcon;
	private h levelLabel;

	public LevelButton(int level) {
		
		c(false);
		this.level = level;
		
		background = Assets.getImage("out/level_icon_bg");
		b(background);
		e(background.D(), background.r());
		
		lockIcon = Assets.getImage("out/level_icon_lock");
		b(lockIcon);
		lockIcon.h((D()-lockIcon.D())/2);
		lockIcon.i((r()-lockIcon.r())/2);
		
		levelLabel = WidgetFactory.createButton(level+"",Assets.levelFont,new c.b.a.u.b_2(255));
		b(levelLabel);
		levelLabel.j(0.8f);
		levelLabel.R();
		levelLabel.h((D() - levelLabel.D()) / 2);
		levelLabel.i((r() - levelLabel.r()) / 2+20);

		a(new c.b.a.x.a.d() {
			@Override
			public boolean a(c.b.a.x.a.c_2 event) {
				event.b(LevelButton.this);
				return true;
			}
		});

		
		b(new c.b.a.x.a.l.c_2() {
					
			@Override
			public boolean a(c.b.a.x.a.f event, float x, float y, int pointer, int button) {
				// The two overrides swap the fourth value between 0.6 and 1.
				LevelButton.this.c(1f,1f,1f,0.6f);
				return super.a(event, x, y, pointer, button);
			}
				
			@Override
			public void b(c.b.a.x.a.f event, float x, float y, int pointer, int button) {
				LevelButton.this.c(1f,1f,1f,1f);
				super.b(event, x, y, pointer, button);
			}
		});
		
		// Starts locked. The caller unlocks the levels it allows, and only unlocking adds the
		// stars.
		setLocked(true);
		
	}

	/**
	 * Adds three new images on every call, so each setLocked(false) adds another set.
	 */
	private void updateStars() {

		// one decimal digit per star: hundreds, tens, ones
		int stars = Assets.progress.getStars(level);
		
		c.b.a.x.a.k.e star2 = Assets.getImage("out/star_off_small");
		b(star2);
		star2.h(D() / 2 - star2.D() / 2);
		star2.i(16f);

		c.b.a.x.a.k.e star3 = Assets.getImage("out/star_off_small");
		b(star3);
		star3.i(star2.F());
		star3.h(star2.E()-star3.D()-2);

		c.b.a.x.a.k.e star1 = Assets.getImage("out/star_off_small");
		b(star1);
		star1.i(star2.F());
		star1.h(star2.w()+2);

		// Example: 110 lights star3 and leaves 10. That lights star2 and leaves 0, so star1 stays
		// off. With 101, star2 stays off and star1 lights.
		if(stars>=100) {
			stars%=100;
			star3.a(new l(Assets.getRegion("out/star_on_small")));
		}

		if(stars>=10) {
			stars%=10;
			star2.a(new l(Assets.getRegion("out/star_on_small")));
		}

		if(stars>0) {
			star1.a(new l(Assets.getRegion("out/star_on_small")));
		}
		
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
		
		// skip drawing while outside the horizontal bounds
		float absX = 0;
		c.b.a.x.a.b_2 p = this;
		// Adds up E() along the v() chain, from this button to the top.
		while(p!=null) {
			absX+=p.E();
			p = p.v();
		}
		if(D()+absX < 0) return;
		if(absX > A().E()) return;

		super.a(batch, parentAlpha);

	}

	public void setLocked(boolean locked) {
		if(locked) { 
			a(i.disabled);
			levelLabel.b(false);
			lockIcon.b(true);
		}else {
			a(i.enabled);
			levelLabel.b(true);
			lockIcon.b(false);
			updateStars();
		}
	}
	


}
