package app.game.entity;

import app.game.Assets;
import c.e.b.g.enemies.EnemyBase;
import c.e.b.g.enemies.FlyingEnemy;
import app.physics.actor.MovableActor;
import game.anim.EffectQueue;
import game.anim.FrameAnimation;

public class Player extends MovableActor {
	/**
	 * runFrames is the only set played looping, so its trailing 0,1,1,1,1 repeats every cycle.
	 */
	private static final int[] runFrames =    new int[]{1, 2, 3, 2, 1, 0,1,1,1,1};
	private static final int[] hurtFrames = new int[]{5, 6, 7, 8, 9, 8, 7, 6};
	private static final int[] throwFrames = new int[]{10, 11};
	private static final int[] attackFrames = new int[]{12, 13, 14};
	private static final int[] jumpFrames = new int[]{15, 16, 17};
	private static final int[] slideFrames = new int[]{18, 19, 19};
	private static final int[] deadFrames = new int[]{20, 21, 22};

	/**
	 * State ids map to frame sets in playAnimation: 1 run, 2 jump, 3 throw, 5 hurt, 6 attack, 7
	 * slide, 8 dead. Id 4 has no case.
	 */
	private int animState;

	private float moveSpeed;
	private float knockbackCooldown;
	private float health;
	private float maxHealth;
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

		this.moveSpeed = 1f;
		this.maxHealth = 3;
		this.health = maxHealth;
		this.level = level;
		
		followsLinked = true;
		pushX = 1f;
		
		sprite = new FrameAnimation(Assets.getRegion("HEROO"), 100, 120);
		a(sprite);
		sprite.addListener(new FrameAnimation.AnimationListener() {
			@Override
			public void onFrameChanged(int index) {
			}

			@Override
			public void onFinished() {
				
				// Any finished animation releases the lock; state 2 then falls back to 1.
				animLocked = false;
				if(animState == 2) {
					setState(1);
				}
			}
		});
		
		friction = 0;
		
		setSize( 35, 82);
		
		extraOffsetY = 3;
		extraOffsetX = -3;
		
		maxTurnSpeed = 400;
		
		
		
		setState(1);
	}
	

	


	private void resetFlash() {
		flashTime = 0;
		setColor(1, 1, 1, 1);
	}

	/**
	 * Zero or negative ammo does nothing; each throw costs one.
	 */
	private void throwWeapon() {
		
		if(ammo <= 0)
			return;
		ammo --;
		setState(2);
		spawnChild(1);
		Assets.Sounds.play("throw_weapon.mp3");
	}

	private void playAnimation(int anim, boolean lock) {
		// A locked animation blocks every change, death included. Requesting the current state
		// returns early, so a looping set is not restarted.
		if(animLocked)
			return;
		if(animState == anim)
			return;
		// At zero health only state 8 may play.
		if(health <= 0) { //dead player is always dead...
			if(anim != 8)
				return;
		}
		animLocked = lock;
		

		// Default of 15 per frame; states 3 and 1 shorten it to 8.
		sprite.setFrameDuration(15);
		
		switch(anim) {
		case 3:
			sprite.setFrameDuration(8);
			sprite.setFrameIndices(throwFrames, false); 
			break;
		case 2:
			sprite.setFrameIndices(jumpFrames, false);
			break;
		case 6:
			sprite.setFrameDuration(15);
			sprite.setFrameIndices(attackFrames, false);
			break;
		case 1:
			sprite.setFrameDuration(8);
			sprite.setFrameIndices(runFrames, true);
			break;
		case 7:
			sprite.setFrameIndices(slideFrames, false);
			break;
		case 5:
			sprite.setFrameIndices(hurtFrames, true);
			break;
		case 8:
			sprite.setFrameIndices(deadFrames, false);
			break;
		}
		

		animState = anim;
	}
	
	private void setState(int state) {
		
		// Always passes lock false.
		playAnimation(state, false);
	}

	private void knockBack(float pwr) {

		// 0.5 s guard, counted down in onPostUpdate. Knockbacks inside it are ignored.
		if(knockbackCooldown > 0) {
			return;
		}
		
		setState(6);
		
		// Only lowers velocity.b to -pwr; a value already at or below -pwr is kept.
		if(velocity.y > -pwr) {
			setVelocityY(-pwr);
		}
		
		knockbackCooldown = 0.5f;
	}

	private void flicker(float spf) {
		flashTime += spf;
		// 0.2 s cycle: alpha 0.2 for the first 0.1 s, full for the next.
		if(flashTime % 0.2f < 0.1f) 
			setColor(1, 1, 1, 0.2f);
		else 
			setColor(1, 1, 1, 1);
	}
	
	private void dash() {
		knockBack(300f);
	}

	private void die() {
		
		health = 0;
		setState(8);
		setVelocityY(450);
		setVelocityX(0);
		setSelected(true);
		setHovered(true);
		spawnChild(2);
	}

	private boolean isHurt() {
		return animState == 6;
	}

	private boolean canMove() {
		// State 7 (set by takeDamage) blocks movement, as do death and exiting.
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
	
	public void handleInput(float spf, boolean left, boolean right, boolean jump, boolean dash, boolean throwp) {

		// Reset on every call, so even blocked input leaves damping 0.2 and no push.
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
		if(left) {
			linearDamping = 0f;
			acceleration.x = -3000;
			setFacing(false);
		}
		
		if(!isMoving()) {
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
				setY(getY() + 20);
				knockBack(24);
			}

			// damping
			if(!left && !right && velocity.x != 0) {
				// At spf 0.016 the factor is 0.934. The sign checks keep velocity from flipping
				// when spf exceeds 0.95.
				float vx = velocity.x * (0.95f - spf);
				if(velocity.x > 0 && vx >= 0) {
					velocity.x = vx;
				} else if(velocity.x < 0 && vx <= 0) {
					velocity.x = vx;
				}
			}
		} else {
			if(!left && !right && velocity.x != 0) {
				float vx = velocity.x * (0.95f - spf);
				if(velocity.x > 0 && vx >= 0) {
					velocity.x = vx;
				} else if(velocity.x < 0 && vx <= 0) {
					velocity.x = vx;
				}
			}
			if(!isHurt()) {
				if(dash && canDash) {
					dash();
				} else if(animState != 4) {
					setState(3);
				}
			}
		}

		if(throwp && canThrow) {
			throwWeapon();
		}
		// Each action needs a frame with its button up before it can fire again, so holding it
		// down triggers once.
		canJump = !jump;
		canThrow = !throwp;
		canDash = !dash;

	}

	public boolean stepOnto(EnemyBase enemy) {
		
		// Returns false and leaves the player in place when the spot is blocked.
		if(!isClear(getX(), enemy.getTop() + getHeight() + 1)) {
			return false;
		}
		
		setY(enemy.getTop() + getHeight() / 2 + 1);
		return true;
	}

	@Override
	protected void onOverlap(MovableActor entity) {
		
		level.hitEntity(entity);
	}
	
	public void takeDamage(float dmg, float eVX, float eX, float eY) {
		// When the player is still, the side of eX decides the push; otherwise the sign of eVX
		// does.
		if(velocity.x == 0? eX > getX(): eVX < 0) {
			setFacing(true);
			setVelocityX(-200);
		} else {
			setFacing(false);
			setVelocityX(200);
		}
		
		// Health is clamped at 0 and die() runs. A survivor gets 3 s of flicker and state 7, which
		// blocks movement.
		health -= dmg;
		setVelocityY(350);
		if(health <= 0) {
			health = 0;
			die();
		} else {
			flashTimer = 3;
			setState(7);
		}
		Assets.Sounds.play("hit.mp3");
	}

	@Override
	protected void onCollisionStart(MovableActor entity) {
		
		if(isHurt()) {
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
		
		if(isDying()) {
			setState(3);
		}
	}

	public void addAmmo(int amount) {
		// No upper bound.
		ammo += amount;
	}


	public void setAmmo(int ammo) {
		this.ammo = ammo;
	}


	public void setFacing(boolean right) {
		setScaleX(right ? -1 : 1);
	}

	@Override
	protected void onLeave(MovableActor entity) {

		if(entity instanceof ContactTarget) {
			((ContactTarget)entity).onPlayerLeave();
		}
	}
	
	public void onHitEnemy(MovableActor enemy) {
		
		float dmg = 0;
		if(enemy instanceof Boulder) {
			dmg = ((Boulder)enemy).rotateChildren();
		} else if(enemy instanceof EnemyBase) {
			dmg = ((EnemyBase)enemy).getAttackDamage();
		} else if(enemy instanceof ProjectileBase) {
			dmg = ((ProjectileBase)enemy).rotateChildren();
		}
		takeDamage(dmg, enemy.velocity.x, enemy.getX(), enemy.getY());

		// Replaces takeDamage's vertical 350 with -200 for an airborne player hit from above.
		if(enemy instanceof FlyingEnemy && isMoving() && enemy.getBottom() > getY()) {
			setVelocityY(-200);
		}
	}

	public void rotateChildren() {
		setVelocityY(450);
		setState(3);
	}


	public void moveChildren() {
		setState(8);
		setVelocityX(0);
		setSelected(true);
		setHovered(true);
		health = 0;
		spawnChild(2);
	}

	public float getMoveSpeed() {
		
		// Doubled while in state 6.
		if(animState == 6)
			return moveSpeed * 2;
		return moveSpeed;
	}
	public float getHealth() {
		return health;
	}

	public float getHealthRatio() {
		// maxHealth is 3, so setHealth above 3 gives a ratio above 1.
		return health / maxHealth;
	}
	
	@Override
	public void onPostUpdate(float spf) {

		timers.update(spf);
		
		if(knockbackCooldown > 0) {
			knockbackCooldown -= spf;
		}
		
		if(flashTimer > 0) {
			flashTimer -= spf;
			
			flicker(spf);
			
			if(flashTimer <= 0) {
				resetFlash();
			}
		}
		
		// While exiting, canMove blocks input, and this pushes right at 3000 whenever isMoving()
		// is false.
		if(exiting && !isMoving()) {
			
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
	

	
	public boolean isDying() {
		return animState == 7;
	}
	
	public boolean isWon() {
		return won; 
	}

	public boolean isLowHealth() {
		// Also true during the post-hit flicker window.
		return health <= 0? true: flashTimer > 0;
	}

	public void exit() {
		
		exiting = true;
	}
	
	public void win() {
		
		won = true;
	}
}
