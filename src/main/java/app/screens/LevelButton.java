/*
 * Draws one level tile as a group: a background that sets its size, a centered lock icon, the
 * level number and, once unlocked, three stars read from Assets.progress. Every tile starts
 * locked. setLocked(false) enables touch, swaps the lock for the label and builds the stars. A
 * capture listener makes the tile itself the target of every event inside it, and draw() skips
 * tiles lying wholly outside the stage horizontally.
 */
package app.screens;

import app.game.Assets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import game.anim.WidgetFactory;

public class LevelButton extends Group {
	
	/**
	 * LevelSelectScreen reads this from the clicked tile, which it gets as the event target.
	 */
	public int level;
	private final Image background;
	private final Image lockIcon;
	private Label levelLabel;

	public LevelButton(int level) {
		
		setTransform(false);
		this.level = level;
		
		background = Assets.getImage("out/level_icon_bg");
		addActor(background);
		// The group takes the background's size, and the centering of the lock, label and stars
		// below depends on it.
		setSize(background.getWidth(), background.getHeight());
		
		lockIcon = Assets.getImage("out/level_icon_lock");
		addActor(lockIcon);
		lockIcon.setX((getWidth()-lockIcon.getWidth())/2);
		lockIcon.setY((getHeight()-lockIcon.getHeight())/2);
		
		levelLabel = WidgetFactory.createLabel(level+"",Assets.levelFont,new Color(255));
		addActor(levelLabel);
		levelLabel.setFontScale(0.8f);
		levelLabel.pack();
		levelLabel.setX((getWidth() - levelLabel.getWidth()) / 2);
		levelLabel.setY((getHeight() - levelLabel.getHeight()) / 2+20);

		// Runs before any child sees the event and retargets it to this group, so later listeners
		// get the tile rather than the image or label that was hit.
		addCaptureListener(new EventListener() {
			@Override
			public boolean handle(Event event) {
				event.setTarget(LevelButton.this);
				return true;
			}
		});

		
		addListener(new ClickListener() {
					
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Dims the whole tile to 0.6 alpha while pressed, since children draw with the
				// group's color. touchUp restores full alpha.
				LevelButton.this.setColor(1f,1f,1f,0.6f);
				return super.touchDown(event, x, y, pointer, button);
			}
				
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				LevelButton.this.setColor(1f,1f,1f,1f);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		// Starts locked with touch disabled, so none of the listeners above fire until
		// setLocked(false).
		setLocked(true);
		
	}

	private void updateStars() {

		// one decimal digit per star: hundreds, tens, ones
		int stars = Assets.progress.getStars(level);
		
		Image middleStar = Assets.getImage("out/star_off_small");
		addActor(middleStar);
		middleStar.setX(getWidth() / 2 - middleStar.getWidth() / 2);
		middleStar.setY(16f);

		Image leftStar = Assets.getImage("out/star_off_small");
		addActor(leftStar);
		leftStar.setY(middleStar.getY());
		leftStar.setX(middleStar.getX()-leftStar.getWidth()-2);

		Image rightStar = Assets.getImage("out/star_off_small");
		addActor(rightStar);
		rightStar.setY(middleStar.getY());
		rightStar.setX(middleStar.getRight()+2);

		// Example: 101 turns on the left star and leaves 1, which skips the middle star and turns
		// on the right one. 110 turns on only the left and middle stars.
		if(stars>=100) {
			stars%=100;
			leftStar.setDrawable(new TextureRegionDrawable(Assets.getRegion("out/star_on_small")));
		}

		if(stars>=10) {
			stars%=10;
			middleStar.setDrawable(new TextureRegionDrawable(Assets.getRegion("out/star_on_small")));
		}

		if(stars>0) {
			rightStar.setDrawable(new TextureRegionDrawable(Assets.getRegion("out/star_on_small")));
		}
		
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		// skip drawing while outside the horizontal bounds
		float absX = 0;
		Actor ancestor = this;
		// Adds up getX() along the getParent() chain, from this button to the top.
		while(ancestor!=null) {
			absX+=ancestor.getX();
			ancestor = ancestor.getParent();
		}
		// Example: width 80 at absX -90 gives -10, so the tile is wholly off the left edge. The
		// next test drops tiles whose left edge is past the right edge of the stage.
		if(getWidth()+absX < 0) return;
		if(absX > getStage().getWidth()) return;

		super.draw(batch, parentAlpha);

	}

	public void setLocked(boolean locked) {
		if(locked) { 
			setTouchable(Touchable.disabled);
			levelLabel.setVisible(false);
			lockIcon.setVisible(true);
		}else {
			setTouchable(Touchable.enabled);
			levelLabel.setVisible(true);
			lockIcon.setVisible(false);
			// Stars are built only on unlock, so locked tiles show none.
			updateStars();
		}
	}
	


}
