/*
 * Shows the level picker. Each world becomes a page of six level tiles, laid side by side inside
 * pageContainer at multiples of the screen width. setPage slides the container so the chosen page
 * sits at x 0, swaps or cross-fades the page background on backgroundStage, and shows only the
 * arrows that lead to an existing page. All tiles share levelClickListener, which records the
 * level and calls notifyResize(2). currentWorld is static, so the last page viewed is reopened
 * when the screen is built again.
 */
package app.screens;

import app.game.Assets;
import app.Worlds;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import game.anim.BaseScreen;
import game.anim.EffectQueue;
import game.ui.Button;

public class LevelSelectScreen extends BaseScreen {
	private Array<Image> pageImages;
	private Group pageContainer;

	private int nextLevelNumber = 1;
	/**
	 * The arrow listeners change this before calling switchWorld, and refreshPage reads it to pick
	 * the background.
	 */
	private static int currentWorld = 1;
	private int pageCount;
	private ClickListener levelClickListener = new ClickListener() {
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// The cast holds because each LevelButton retargets the events inside it to itself.
			LevelButton btn = (LevelButton) event.getTarget();
			// Kept for getSelectedLevel() to return after notifyResize(2).
			selectedLevel = btn.level;
			notifyResize(2);
			Assets.Sounds.play("button.mp3");
		}
		
	};

	private int selectedLevel;
	private Button nextWorldButton;
	private Button prevWorldButton;
	
	private void setPage(int page, boolean animate) {

		Group currentPage = pageContainer;
		if(!animate) {
			// Page n's left edge sits (n-1) screen widths to the right, so the container moves the
			// opposite way. Page 3 on an 800-wide screen gives x -1600.
			currentPage.setX(-(page-1)*getScreenWidth());
		}else {
			currentPage.clearActions();
			currentPage.addAction(Actions.moveTo(-(page-1)*getScreenWidth(),0f, 0.5f, Interpolation.pow2Out));
		}
		
		// refreshPage picks its image from currentWorld, not from page. Every caller here sets
		// currentWorld to page first, so the assignment below only keeps the two equal.
		refreshPage(animate);
		currentWorld = page;
		
		// Both arrows are shown first and then hidden at the ends: page 1 has no previous page and
		// the last page has no next one.
		prevWorldButton.setVisible(true);
		nextWorldButton.setVisible(true);
		
		if(page == 1) {
			prevWorldButton.setVisible(false);
		}
		
		if(page == pageCount) {
			nextWorldButton.setVisible(false);
		}
		
		if(pageCount==1) {
			prevWorldButton.setVisible(false);
			nextWorldButton.setVisible(false);
		}
	}

	private void refreshPage(boolean animate) {
		
		if(!animate) {
			clearBackgroundStage();
			// The stage is emptied so only this image remains, which the animated branch later
			// expects at index 0.
			addBackgroundActor(pageImages.get(currentWorld-1),true,false);

		} else {
			
			// Captured before the new image is added, so it is whatever backgroundStage held first. It
			// goes to validateActor after the same 0.4 used for the new image.
			final Image oldPageImage = (Image) backgroundStage.getActors().get(0);
			Image pageImage = pageImages.get(currentWorld-1);
			addBackgroundActor(pageImage, true, false);
			// The new image starts transparent and fades in over 0.4 while the old one stays
			// beneath it.
			pageImage.setColor(1f,1f,1f,0f);
			pageImage.addAction(Actions.alpha(1f, 0.4f));
			
			schedule(0.4f, new EffectQueue.ExpireCallback() {
				
				@Override
				public void onExpire() {
					validateActor(oldPageImage);
				}
			});
		}
		
	}

	private void switchWorld(int worldNumber) {
		setPage(worldNumber, true);
	}

	private void addWorldPage(int world) {
		// nextLevelNumber carries the numbering across pages, so the first page holds levels 1 to
		// 6 and a second one holds 7 to 12.
		pageCount++;
		String backgroundName = "level_list_bg";
		// Falls back to level_list_bg when there is no background map, or when its entry for this
		// world is null or empty.
		if(Worlds.backgrounds!=null) {
			String worldBackground = Worlds.backgrounds.get(world);
			if(worldBackground!=null && !worldBackground.isEmpty())
				backgroundName = worldBackground;
		}
		pageImages.add(Assets.getImage("bg/"+backgroundName));
		
		Table levelTable = new Table();
		levelTable.defaults().space(12f);
		
		int highestUnlockedLevel = Assets.progress.getUnlockedLevel();
		
		int level = nextLevelNumber;
		for(int i=0;i<3;i++) {
			for(int j=0;j<2;j++) {
				LevelButton levelBtn = new LevelButton(level);
				levelBtn.addListener(levelClickListener);
				levelTable.add(levelBtn);
				// Tiles up to the highest unlocked level are unlocked. The rest keep the lock set
				// in their constructor.
				if(level<=highestUnlockedLevel) {
					levelBtn.setLocked(false);
				}
				level++;
			}
			levelTable.row();
		}
		nextLevelNumber = level;
		
		levelTable.pack();
		
		pageContainer.addActor(levelTable);
		
		// Placed at its page's left edge, then centered within that page's screen-sized area.
		levelTable.setX((world-1)*getScreenWidth());
		levelTable.moveBy(
				(getScreenWidth() - levelTable.getWidth())/2,
				(getScreenHeight() - levelTable.getHeight())/2
				);
		
	}

	@Override
	protected void onUpdate(float dt) {
		super.onUpdate(dt);
		
		// Advances the actions on the background actors, which the fade added in refreshPage needs
		// in order to run.
		backgroundStage.act();
	
	}

	@Override
	protected void buildLayout() {
		
		paused = true;
		
		pageContainer = new Group();
		pageContainer.setTransform(false);
		addActor(pageContainer);
		
		nextWorldButton = new Button(Assets.getRegion("out/next_world_btn"));
		addOverlay(nextWorldButton);
		nextWorldButton.setX(getScreenWidth()-nextWorldButton.getWidth()-5);
		centerVertically(nextWorldButton);
		nextWorldButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				switchWorld(++currentWorld);
				Assets.Sounds.play("button.mp3");
			}
		});
		
		// Flipping a copy leaves unchanged the region that the next button uses.
		TextureRegion textureRegion = new TextureRegion(Assets.getRegion("out/next_world_btn"));
		textureRegion.flip(true, false);
		prevWorldButton = new Button(textureRegion);
		addOverlay(prevWorldButton);
		prevWorldButton.setX(5f);
		centerVertically(prevWorldButton);
		prevWorldButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				switchWorld(--currentWorld);
				Assets.Sounds.play("button.mp3");
			}
		});
		
		pageImages = new Array<Image>();
		
		// The loop runs once, so one page is built and pageCount is 1, which hides both arrows in
		// setPage.
		for(int i=0;i<1;i++)
			addWorldPage(i+1);
		
		// Sized to hold every page side by side.
		pageContainer.setSize(pageCount*getScreenWidth(),getScreenHeight());
		
		setPage(currentWorld,false);
	}

	@Override
	public boolean keyUp(int keycode) {

		// back and escape keys
		if (keycode == 4 || keycode == 131) {
			notifyResize(1);
			Assets.Sounds.play("button.mp3");
			return true;
		}
		return super.keyUp(keycode);
	}

	@Override
	public boolean scrolled(float x, float y) {
		return false;
	}


	public int getSelectedLevel() {
		return selectedLevel;
	}

}
