/*
 * Places a door actor with a floating button and a lock label, both set 50 units above the door
 * and added to the world when the door joins a stage. Clicking the button sends event 1. hit
 * starts a 0.4 s cooldown unless the door is locked. During the cooldown an active door shows the
 * lock label, and a deactivated door shows the button unless unlock has run. When it ends, both
 * are hidden and unlocked is cleared.
 */
package app.game.entity;

import app.game.Assets;
import app.physics.actor.MovableActor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.ui.Button;

public class Door extends MovableActor {

	private GameWorld world;
	private Door next;
	private int index;

	private boolean active;
	private Button button;
	private Image lockLabel;

	private String label;
	private float cooldown;
	private boolean locked;
	private boolean unlocked;
	public int doorIndex;

	public Door(GameWorld world, int doorIndex, float width, float height, String label) {
		this.index = 0;
		this.active = true;
		this.locked = false;
		
		setSize(width, height);

		this.doorIndex = doorIndex;
		this.label = label;
		this.world = world;
		solid = true;
		setIgnoresSolids(true);
		
		button = new Button(Assets.getRegion("door_btn"));
		
		button.setVisible(false);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Door.this.sendEvent(1);
			}
		});
		lockLabel = Assets.getImage("locked");
		lockLabel.setVisible(false);
	}

	@Override
	protected void positionChanged() {
		
		// Button and label are centred horizontally on getX().
		button.setPosition(getX() - button.getWidth() / 2, getY() + 50);

		// deactivate sets lockLabel to null, so every use here checks for it.
		if(lockLabel != null)
			lockLabel.setPosition(getX() - lockLabel.getWidth() / 2, getY() + 50);
	}
	
	@Override
	protected void setStage(Stage stage) {
	
		super.setStage(stage);
		if(stage != null) {
			world.addActor(button);
			
			if(lockLabel != null)
				world.addActor(lockLabel);
			
			// Repositions the button and label now that they are in the world.
			positionChanged();
		}

	}

	public void setNext(Door next) {
		this.next = next;
	}

	/** Takes the index the door was built with, which addDoor reads. */
	public void prepare() {
		setIndex(doorIndex);
	}

	public void setIndex(int index) {
		this.index = index;
	}
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public Door getNext() {
		return next;
	}

	public String getLabel() {
		return label;
	}

	public int getIndex() {
		return index;
	}

	public boolean isActiveDoor() {
		return active;
	}

	public void unlock() {
		unlocked = true;
		button.setVisible(false);
	}

	public void hit() {
		if(locked)
			return;
		cooldown = 0.4f;
	}
	
	/**
	 * Removes and drops the lock label; from then on onPostUpdate takes the button branch.
	 */
	public void deactivate() {
		active = false;
		if(lockLabel != null) {
			world.removeActor(lockLabel);
			lockLabel = null;
		}
	}
	
	@Override
	public void onPostUpdate(float delta) {

		if(cooldown > 0) {
			
			if(active) {
				// An active door still has its lockLabel, because only deactivate clears it, and
				// deactivate also sets active to false.
				lockLabel.setVisible(true);
				cooldown -= delta;
				if(cooldown <= 0) {
					lockLabel.setVisible(false);
					unlocked = false;
				}
			} else {
				if(!unlocked) {
					button.setVisible(true);
				}
				cooldown -= delta;
				if(cooldown <= 0) {
					button.setVisible(false);
					unlocked = false;
				}
			}
		}
	}
}
