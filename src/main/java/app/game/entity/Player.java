/*
 * Drives the player character: handleInput turns per-frame button states into acceleration, jumps,
 * dashes and throws, and onPostUpdate runs the timers for dash cooldown, damage flashing and the
 * exit walk. A single animState integer picks the sprite frames in playAnimation and also acts as
 * the movement state read by isDashing, isStunned and canMove. Damage arrives through onHitBy or
 * takeDamage, which knock the player back and then either start a three-second invulnerable
 * flicker or call die. Death and falls send event 2; a throw sends event 1.
 */
package app.game.entity;

import app.game.Assets;
import c.e.b.g.enemies.EnemyBase;
import c.e.b.g.enemies.FlyingEnemy;
import app.physics.actor.MovableActor;
import game.anim.EffectQueue;
import game.anim.FrameAnimation;

public class Player extends MovableActor {
	/**
	 * idleFrames and runFrames play looping; idle's trailing 0,1,1,1,1 repeats every cycle.
	 */
	private static final int[] idleFrames =    new int[]{1, 2, 3, 2, 1, 0,1,1,1,1};
	private static final int[] runFrames = new int[]{5, 6, 7, 8, 9, 8, 7, 6};
	private static final int[] jumpFrames = new int[]{10, 11};
	private static final int[] dashFrames = new int[]{12, 13, 14};
	private static final int[] throwFrames = new int[]{15, 16, 17};
	private static final int[] hurtFrames = new int[]{18, 19, 19};
	private static final int[] deadFrames = new int[]{20, 21, 22};

	/**
	 * State ids map to frame sets in playAnimation: 1 idle, 2 throw, 3 air, 5 run, 6 dash, 7
	 * hurt, 8 dead. Id 4 has no case.
	 */
	private int animState;

	private float stompDamage;
	private float dashCooldown;
	private float health;
	private float maxHealth;
	/**
	 * flashTimer is the invulnerable time left; flashTime is the elapsed time that drives the
	 * flicker.
	 */
	private float flashTimer;

	private boolean animLocked = false;

	private FrameAnimation sprite;

	private EffectQueue timers = new EffectQueue(null);
	private int ammo;
	private boolean exiting = false;
	private float flashTime;
	private boolean canJump = true;
	private GameWorld level;
	private boolean canThrow = true;
	private boolean canDash = true;
	private boolean won = false;
	
	public Player(GameWorld level) {

		this.stompDamage = 1f;
		this.maxHealth = 3;
		this.health = maxHealth;
		this.level = level;
		
		followsLinked = true;
		pushX = 1f;
		
		sprite = new FrameAnimation(Assets.getRegion("HEROO"), 100, 120);
		setView(sprite);
		sprite.addListener(new FrameAnimation.AnimationListener() {
			@Override
			public void onFrameChanged(int index) {
			}

			@Override
			public void onFinished() {
				
				animLocked = false;
				// Only a finished throw returns to idle; other one-shot states last until another
				// call sets a state.
				if(animState == 2) {
					setState(1);
				}
			}
		});
		
		restitution = 0;
		
		setSize( 35, 82);
		
		extraOffsetY = 3;
		extraOffsetX = -3;
		
		maxSpeedX = 400;
		
		
		
		setState(1);
	}
	

	


	private void resetFlash() {
		flashTime = 0;
		setColor(1, 1, 1, 1);
	}

	private void throwWeapon() {
		
		// With no ammo there is no throw, no state change and no event.
		if(ammo <= 0)
			return;
		ammo --;
		setState(2);
		sendEvent(1);
		Assets.Sounds.play("throw_weapon.mp3");
	}

	private void playAnimation(int anim, boolean lock) {
		if(animLocked)
			return;
		// Asking for the current state does nothing, so handleInput's per-frame setState calls
		// don't restart the frames.
		if(animState == anim)
			return;
		if(health <= 0) { //dead player is always dead...
			if(anim != 8)
				return;
		}
		animLocked = lock;
		

		sprite.setFrameRate(15);
		
		switch(anim) {
		case 3:
			sprite.setFrameRate(8);
			sprite.setFrameIndices(jumpFrames, false); 
			break;
		case 2:
			sprite.setFrameIndices(throwFrames, false);
			break;
		case 6:
			sprite.setFrameRate(15);
			sprite.setFrameIndices(dashFrames, false);
			break;
		case 1:
			sprite.setFrameRate(8);
			sprite.setFrameIndices(idleFrames, true);
			break;
		case 7:
			sprite.setFrameIndices(hurtFrames, false);
			break;
		case 5:
			sprite.setFrameIndices(runFrames, true);
			break;
		case 8:
			sprite.setFrameIndices(deadFrames, false);
			break;
		}
		

		animState = anim;
	}
	
	private void setState(int state) {
		
		playAnimation(state, false);
	}

	private void startDash(float fallSpeed) {

		if(dashCooldown > 0) {
			return;
		}
		
		setState(6);
		
		// Only lowers velocity.y to -fallSpeed; a value already at or below -fallSpeed is kept.
		if(velocity.y > -fallSpeed) {
			setVelocityY(-fallSpeed);
		}
		
		dashCooldown = 0.5f;
	}

	private void flicker(float delta) {
		flashTime += delta;
		// Alternates every 0.1 s: alpha is 0.2 in the first half of each 0.2 s period and full in
		// the second, e.g. flashTime 0.25 gives 0.05, so the sprite is dim.
		if(flashTime % 0.2f < 0.1f) 
			setColor(1, 1, 1, 0.2f);
		else 
			setColor(1, 1, 1, 1);
	}
	
	private void dash() {
		startDash(300f);
	}

	private void die() {
		
		health = 0;
		setState(8);
		// Death launches the player upward at 450 with no horizontal speed and turns off overlap
		// and solid checks.
		setVelocityY(450);
		setVelocityX(0);
		setIgnoresOverlaps(true);
		setIgnoresSolids(true);
		sendEvent(2);
	}

	private boolean isDashing() {
		return animState == 6;
	}

	private boolean canMove() {
		if(animState == 7)
			return false;
		if(isDead())
			return false;
		return !exiting;
	}

	private void jump() {
		setVelocityY(790);
		setState(3);
		Assets.Sounds.play("jump.mp3");
	}
	
	public void handleInput(float delta, boolean left, boolean right, boolean jump, boolean dash, boolean throwPressed) {

		// Damping of 0.2 and zero thrust are the defaults each frame; a held direction replaces
		// them below.
		linearDamping = 0.2f;
		acceleration.x = 0;
		if(!canMove()) {
			return;
		}

		if(right) {
			linearDamping = 0f;
			acceleration.x = 3000;
			setFacing(true);
		}
		// If left and right are both held, left runs last and wins.
		if(left) {
			linearDamping = 0f;
			acceleration.x = -3000;
			setFacing(false);
		}
		
		if(!isAirborne()) {
			// While grounded, a throw in progress keeps its animation instead of switching to run
			// or idle.
			if(animState != 2) {
				if(left || right) {
					setState(5);
				} else {
					setState(1);
				}
			}
			
			if(jump && canJump) {
				jump();
			}
			
			if(dash && canDash) {
				// A ground dash lifts the player 20 units and starts a dash with only 24 downward
				// speed.
				setY(getY() + 20);
				startDash(24);
			}

			// damping
			if(!left && !right && velocity.x != 0) {
				// Friction with no input: at delta 0.016, vx 100 becomes 93.4. The sign checks
				// stop a large delta from reversing the direction.
				float vx = velocity.x * (0.95f - delta);
				if(velocity.x > 0 && vx >= 0) {
					velocity.x = vx;
				} else if(velocity.x < 0 && vx <= 0) {
					velocity.x = vx;
				}
			}
		} else {
			if(!left && !right && velocity.x != 0) {
				float vx = velocity.x * (0.95f - delta);
				if(velocity.x > 0 && vx >= 0) {
					velocity.x = vx;
				} else if(velocity.x < 0 && vx <= 0) {
					velocity.x = vx;
				}
			}
			// Once dashing, air input can't start another dash or switch to the air animation
			// until landing changes the state.
			if(!isDashing()) {
				if(dash && canDash) {
					dash();
				} else if(animState != 4) {
					setState(3);
				}
			}
		}

		if(throwPressed && canThrow) {
			throwWeapon();
		}
		// Stores this frame's presses, so a held button acts once and must be released before it
		// acts again.
		canJump = !jump;
		canThrow = !throwPressed;
		canDash = !dash;

	}

	public boolean stepOnto(EnemyBase enemy) {
		
		// Checks that a spot above the enemy's top is clear; if not, it returns false and leaves
		// the player where it is.
		if(!isClear(getX(), enemy.getTop() + getHeight() + 1)) {
			return false;
		}
		
		setY(enemy.getTop() + getHeight() / 2 + 1);
		return true;
	}

	@Override
	protected void onHeadBump(MovableActor entity) {
		
		level.hitEntity(entity);
	}
	
	public void takeDamage(float dmg, float sourceVelocityX, float sourceX, float sourceY) {
		// Knock-back direction: when the player stands still, away from the source's x. Otherwise
		// it follows the source's horizontal velocity: a source moving left pushes the player left
		// at -200, and one with zero velocity pushes right.
		if(velocity.x == 0? sourceX > getX(): sourceVelocityX < 0) {
			setFacing(true);
			setVelocityX(-200);
		} else {
			setFacing(false);
			setVelocityX(200);
		}
		
		health -= dmg;
		setVelocityY(350);
		if(health <= 0) {
			health = 0;
			die();
		} else {
			// Three seconds of flicker, during which isInvulnerable returns true.
			flashTimer = 3;
			setState(7);
		}
		Assets.Sounds.play("hit.mp3");
	}

	@Override
	protected void onLand(MovableActor entity) {
		
		// A dash landing damages what was landed on, spawns effect 0 at the feet and bounces up at
		// 320.
		if(isDashing()) {
			level.hitEntity(entity);
			level.spawnEffect(getX(), getBottom(), 0);
			setVelocityY(320);
			setState(3);
			Assets.Sounds.play("hit_ground.mp3");
		} else if(previousVelocity.y < -900) {
			setVelocityY(320);
			setState(3);
			level.spawnEffect(getX(), getBottom(), 0);
			Assets.Sounds.play("hit_ground.mp3");
		}
		
		// A stunned player is switched to the air state on landing, which ends the stun.
		if(isStunned()) {
			setState(3);
		}
	}

	public void addAmmo(int amount) {
		ammo += amount;
	}


	public void setAmmo(int ammo) {
		this.ammo = ammo;
	}


	public void setFacing(boolean right) {
		setScaleX(right ? -1 : 1);
	}

	@Override
	protected void onStandOn(MovableActor entity) {

		if(entity instanceof ContactTarget) {
			((ContactTarget)entity).onPlayerStandsOn();
		}
	}
	
	public void onHitBy(MovableActor source) {
		
		float dmg = 0;
		// A source of any other type deals 0 damage but still knocks back and stuns.
		if(source instanceof Boulder) {
			dmg = ((Boulder)source).getAttackDamage();
		} else if(source instanceof EnemyBase) {
			dmg = ((EnemyBase)source).getAttackDamage();
		} else if(source instanceof ProjectileBase) {
			dmg = ((ProjectileBase)source).getAttackDamage();
		}
		takeDamage(dmg, source.velocity.x, source.getX(), source.getY());

		// Replaces takeDamage's vertical 350 with -200 for an airborne player hit from above.
		if(source instanceof FlyingEnemy && isAirborne() && source.getBottom() > getY()) {
			setVelocityY(-200);
		}
	}

	public void bounce() {
		setVelocityY(450);
		setState(3);
	}


	public void dieFromFall() {
		setState(8);
		setVelocityX(0);
		setIgnoresOverlaps(true);
		setIgnoresSolids(true);
		health = 0;
		sendEvent(2);
	}

	public float getStompDamage() {
		
		// A dash stomp doubles the damage, e.g. 1 becomes 2.
		if(animState == 6)
			return stompDamage * 2;
		return stompDamage;
	}
	public float getHealth() {
		return health;
	}

	public float getHealthRatio() {
		return health / maxHealth;
	}
	
	@Override
	public void onPostUpdate(float delta) {

		timers.update(delta);
		
		if(dashCooldown > 0) {
			dashCooldown -= delta;
		}
		
		if(flashTimer > 0) {
			flashTimer -= delta;
			
			flicker(delta);
			
			if(flashTimer <= 0) {
				resetFlash();
			}
		}
		
		// While exiting, canMove blocks input, and this pushes right at 3000 whenever isAirborne()
		// is false.
		if(exiting && !isAirborne()) {
			
			linearDamping = 0f;
			acceleration.x = 3000;
			setFacing(true);
			setState(5);
		}
		
	}
	public int getAmmo() {
		return ammo;
	}
	
	public boolean isDead() {
		return health <= 0;
	}
	
	public void setHealth(float health) {
		this.health = health;
	}
	

	
	public boolean isStunned() {
		return animState == 7;
	}
	
	public boolean isWon() {
		return won; 
	}

	public boolean isInvulnerable() {
		return health <= 0? true: flashTimer > 0;
	}

	public void exit() {
		
		exiting = true;
	}
	
	public void win() {
		
		won = true;
	}
}
