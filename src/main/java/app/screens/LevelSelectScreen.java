package app.screens;

import app.game.Assets;
import app.Worlds;
import c.b.a.x.a.f;
import c.b.a.x.a.k.p;
import game.anim.BaseScreen;
import game.anim.EffectQueue;
import game.ui.Button;

import com.badlogic.gdx.graphics.g2d.n;

public class LevelSelectScreen extends BaseScreen {
	private com.badlogic.gdx.utils.a_2<c.b.a.x.a.k.e> pageImages;
	private c.b.a.x.a.e pageContainer;

	/**
	 * Each addWorldPage takes six numbers from this counter (3 rows of 2). Page 1 gets levels 1-6
	 * and page 2 gets 7-12.
	 */
	private int nextLevelNumber = 1;
	/**
	 * Static, so the last world shown outlives a rebuild, and buildLayout opens on it.
	 */
	private static int currentWorld = 1;
	private int pageCount;
	private c.b.a.x.a.l.c_2 levelClickListener = new c.b.a.x.a.l.c_2() {
		
		@Override
		public void b(f event, float x, float y) {
			// This listener is only attached to LevelButton instances, in addWorldPage.
			LevelButton btn = (LevelButton) event.e();
			// Kept for updateFocusRect() to return after notifyResize(2).
			selectedLevel = btn.level;
			notifyResize(2);
			Assets.Sounds.play("button.mp3");
		}
		
	};

	private int selectedLevel;
	private Button nextWorldButton;
	private Button prevWorldButton;
	
	private void setPage(int page, boolean animate) {

		c.b.a.x.a.e currentPage = pageContainer;
		if(!animate) {
			// Page n's table sits at (n-1) screen widths, so both branches use the negative of
			// that. For example, page 3 at width 800 gives -1600.
			currentPage.h(-(page-1)*getScreenWidth());
		}else {
			currentPage.l();
			currentPage.a(c.b.a.x.a.j.a_2.b(-(page-1)*getScreenWidth(),0f, 0.5f, com.badlogic.gdx.math.f.f));
		}
		
		// refreshPage reads currentWorld, which is only set on the next line. It relies on the
		// callers having set it already: the arrow handlers do, and buildLayout passes it in.
		refreshPage(animate);
		currentWorld = page;
		
		// Both arrows are turned on first, then turned off at the ends. With a single page, both
		// are turned off.
		prevWorldButton.b(true);
		nextWorldButton.b(true);
		
		if(page == 1) {
			prevWorldButton.b(false);
		}
		
		if(page == pageCount) {
			nextWorldButton.b(false);
		}
		
		if(pageCount==1) {
			prevWorldButton.b(false);
			nextWorldButton.b(false);
		}
	}

	private void refreshPage(boolean animate) {
		
		if(!animate) {
			clearMenu();
			addMenuActor(pageImages.get(currentWorld-1),true,false);

		} else {
			
			// Captured before the new image is added, so it is whatever menuGroup held first. It
			// goes to validateActor after the same 0.4 used for the new image.
			final c.b.a.x.a.k.e nextPage = (c.b.a.x.a.k.e) menuGroup.y().get(0);
			c.b.a.x.a.k.e pageImage = pageImages.get(currentWorld-1);
			addMenuActor(pageImage, true, false);
			pageImage.c(1f,1f,1f,0f);
			pageImage.a(c.b.a.x.a.j.a_2.a(1f, 0.4f));
			
			schedule(0.4f, new EffectQueue.ExpireCallback() {
				
				@Override
				public void onExpire() {
					validateActor(nextPage);
				}
			});
		}
		
	}

	private void switchWorld(int worldNumber) {
		setPage(worldNumber, true);
	}

	private void addWorldPage(int world) {
		pageCount++;
		// Falls back to level_list_bg when Worlds.backgrounds is null, or when it has no non-empty
		// entry for this world.
		String image = "level_list_bg";
		if(Worlds.backgrounds!=null) {
			String string = Worlds.backgrounds.get(world);
			if(string!=null && !string.isEmpty())
				image = string;
		}
		pageImages.add(Assets.getImage("bg/"+image));
		
		p levelTable = new p();
		levelTable.Y().a(12f);
		
		// Levels up to and including this one are unlocked. With 4, page 1 leaves 5 and 6 locked.
		int highestUnlockedLevel = Assets.progress.getUnlockedLevel();
		
		int level = nextLevelNumber;
		for(int i=0;i<3;i++) {
			for(int j=0;j<2;j++) {
				LevelButton levelBtn = new LevelButton(level);
				levelBtn.b(levelClickListener);
				levelTable.c(levelBtn);
				if(level<=highestUnlockedLevel) {
					levelBtn.setLocked(false);
				}
				level++;
			}
			levelTable.d0();
		}
		nextLevelNumber = level;
		
		levelTable.X();
		
		pageContainer.b(levelTable);
		
		// Matches the (page-1) widths used by setPage, and the pageCount widths given to
		// pageContainer.
		levelTable.h((world-1)*getScreenWidth());
		levelTable.a(
				(getScreenWidth() - levelTable.D())/2,
				(getScreenHeight() - levelTable.r())/2
				);
		
	}

	@Override
	protected void onUpdate(float dt) {
		super.onUpdate(dt);
		
		menuGroup.t();
	
	}

	@Override
	protected void buildLayout() {
		
		paused = true;
		
		pageContainer = new c.b.a.x.a.e();
		pageContainer.c(false);
		addActor(pageContainer);
		
		nextWorldButton = new Button(Assets.getRegion("out/next_world_btn"));
		addOverlay(nextWorldButton);
		nextWorldButton.h(getScreenWidth()-nextWorldButton.D()-5);
		centerVertically(nextWorldButton);
		nextWorldButton.b(new c.b.a.x.a.l.c_2() {
			@Override
			public void b(f event, float x, float y) {
				// Pre-increment updates currentWorld before setPage runs, which refreshPage relies
				// on.
				switchWorld(++currentWorld);
				Assets.Sounds.play("button.mp3");
			}
		});
		
		n textureRegion = new n(Assets.getRegion("out/next_world_btn"));
		textureRegion.a(true, false);
		prevWorldButton = new Button(textureRegion);
		addOverlay(prevWorldButton);
		prevWorldButton.h(5f);
		centerVertically(prevWorldButton);
		prevWorldButton.b(new c.b.a.x.a.l.c_2() {
			@Override
			public void b(f event, float x, float y) {
				switchWorld(--currentWorld);
				Assets.Sounds.play("button.mp3");
			}
		});
		
		pageImages = new com.badlogic.gdx.utils.a_2<c.b.a.x.a.k.e>();
		
		// pageCount is 1 after this loop, so setPage takes its single-page branch for both arrows.
		for(int i=0;i<1;i++)
			addWorldPage(i+1);
		
		// Must follow the page loop, since the value uses pageCount.
		pageContainer.e(pageCount*getScreenWidth(),getScreenHeight());
		
		setPage(currentWorld,false);
	}

	@Override
	public boolean b(int keycode) {

		// back and escape keys
		if (keycode == 4 || keycode == 131) {
			notifyResize(1);
			Assets.Sounds.play("button.mp3");
			return true;
		}
		return super.b(keycode);
	}

	@Override
	public boolean a(float x, float y) {
		return false;
	}


	/**
	 * The level last picked through levelClickListener. It is 0 until one is picked.
	 */
	public int updateFocusRect() {
		return selectedLevel;
	}

}
