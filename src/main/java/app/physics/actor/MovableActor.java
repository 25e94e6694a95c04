package app.physics.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import game.core.ScoreCounter;
import game.anim.FrameAnimation;
import app.game.scene.anim.ResettableOverlay;

/* Base class for moving actors with a rectangle, circle or polygon
 * collision shape.
 * */

public class MovableActor extends Actor {

	/**
	 * Shape codes used by shapeType. PolygonActor uses 2, so overlaps() treats any other code as
	 * polygon or unknown.
	 */
	protected static final int RECTANGLE = 0;
	protected static final int CIRCLE = 1;
	protected boolean airborne = true;
	/** World that this belongs to. */
	protected CollisionStage listener;
	private Image attachedActor;
	private FrameAnimation overlay;
	/** Velocity before the last physics step. */
	public Vector2 previousVelocity;
	private boolean wasOutOfView;
	private boolean wasAirborne;
	public float width = 32.0f;
	public float height = 32.0f;
	public float radius = 32.0f;
	public boolean solid = false;

	private boolean ignoresOverlaps = false;
	private boolean ignoresSolids = false;
	// Stops the overlay animation from advancing.
	private boolean frozen = false;
	protected boolean drawOffscreen;
	/** Set true if this moved offscreen. */
	public boolean outOfView;
	public boolean onScreen = true;

	protected float speedScale = 1.0f;

	protected float angularVelocity;

	public float airDamping = 0.0f;
	protected float maxSpeedX = 0.00f;

	protected float maxSpeedY = 0.0f, minSpeedY = 0.0f;

	public Vector2 acceleration;

	public Vector2 velocity;
	public float linearDamping = 0f;
	public Vector2 position = new Vector2(0, 0);
	protected Vector2 accumulated;
	private Vector2 tmpVector;
	protected MovableActor linkedActor;
	protected boolean followsLinked = false;
	public float pushX = 0;
	protected Rectangle bounds;
	protected int shapeType = RECTANGLE;
	protected float attachOffsetX, attachOffsetY;
	protected float extraOffsetX, extraOffsetY;
	public float spinDecay = 0.00f;
	protected Texture texture;
	/** Extra margin around the view before this counts as offscreen. */
	public float cullMargin = 0;
	public boolean outOfRange = false;
	public boolean needsRecheck;
	
	public float restitution = 0.5f;

	protected boolean debugDraw = false;

	protected Group children;
	/** Position at the last neighbour query. */
	public Vector2 lastQueryPosition;
	public Array<MovableActor> neighbors;
	protected float checkRange = 300, checkMargin = 64;
	/**
	 * Shared by every instance. A counter is fired and then returned to the pool at once, so
	 * handlers must not keep a reference to it.
	 */
	protected static Pool<ScoreCounter> POOL =
			new Pool<ScoreCounter>() {
				@Override
				protected ScoreCounter newObject() {
					return new ScoreCounter(0);
				}
			};
			/**
			 * Starts true so the first refreshNeighborsIfMoved call queries neighbours whatever
			 * lastQueryPosition holds.
			 */
			public boolean checkPending = true;

			public MovableActor() {
				neighbors = new Array<MovableActor>();
				lastQueryPosition = new Vector2(-99999, -99999);
				velocity = new Vector2();
				acceleration = new Vector2();
				accumulated = new Vector2();
				tmpVector = new Vector2();
				previousVelocity = new Vector2();
				setTouchable(Touchable.disabled);
				// Must run before setSize(): setSize() builds bounds only when shapeType is RECTANGLE, so a
				// subclass that sets another type here keeps bounds null.
				initShape();
				setSize(width, height);
			}

			/**
			 * Fires first and only then returns the counter to POOL. Reversing the order would let
			 * it be handed out again while still in use.
			 */
			private void fireAndFree(ScoreCounter boost) {
				super.fire(boost);
				POOL.free(boost);
			}


			/**
			 * Clamps the circle's (getX(), getY()) into the rectangle and compares squared distances.
			 * Touching exactly is not an overlap. Example: radius 5 and nearest point 6 away gives
			 * 36 < 25, which is false.
			 */
			private boolean circleOverlapsRect(MovableActor rectActor, MovableActor circle) {
				float nx =  circle.getX();
				float ny = circle.getY();
				// The closest point on the rectangle.
				Rectangle rect = rectActor.getBounds();
				if (circle.getX() < rect.x) {
					nx = rect.x;
				} else if (circle.getX() > rect.x + rect.width) {
					nx = rect.x + rect.width;
				}
				if (circle.getY() > rect.y + rect.height) {
					ny = rect.y + rect.height;
				} else if (circle.getY() < rect.y) {
					ny = rect.y;
				}
				return CollisionStage.distanceSq(nx, ny, circle.getX(), circle.getY()) < circle.radius * circle.radius;
			}

			private void rotateChildren() {
				float angle = getRotation();
				for(Actor child : children.getChildren()) {
					child.setRotation(angle);
				}
			}

			private void scaleChildren() {
				float cx = getScaleX(), cy = getScaleY();
				for(Actor child : children.getChildren()) {
					child.setScaleX(cx);
					child.setScaleY(cy);
				}
			}

			public float getTop() {
				if (shapeType == RECTANGLE) {
					return bounds.y + bounds.height;
				}
				if (shapeType == CIRCLE) {
					return getY() + radius;
				}
				return super.getTop();
			}

			/* Queries the world for nearby actors again when this has
			 * never been checked or has moved too far from the last check.
			 */
			public void refreshNeighborsIfMoved() {
				if (listener == null) {
					return;
				}
				if (ignoresSolids) {
					return;
				}
				// Re-queries once the actor drifts past checkRange - checkMargin on either axis,
				// 300 - 64 = 236 with the defaults. Actors that ignore solids keep their old neighbour list.
				if (checkPending) {
					refreshNeighbors();
				} else if (getX() - lastQueryPosition.x > checkRange - checkMargin
						|| 
						getX() - lastQueryPosition.x < -checkRange + checkMargin
						||
						getY() - lastQueryPosition.y < -checkRange +checkMargin
						||
						getY() - lastQueryPosition.y > checkRange - checkMargin
						) { 
					// Outside movement range.
					refreshNeighbors();
				}
			}

			/**
			 * Only debug drawing uses this texture, and setSize() and setRadius build it only in debug
			 * mode.
			 */
			protected void createTexture() {
				releaseTexture();
				Pixmap pixmap = null;
				if (shapeType == RECTANGLE) {
					pixmap = new Pixmap((int) width,  (int) height, Pixmap.Format.RGBA8888);
					pixmap.setColor(0, 0, 0, 1f);
					pixmap.fillRectangle(0, 0, (int) width, (int) height);
				}
				if (shapeType == CIRCLE) {
					// The cast applies before the doubling, so radius 10.7 gives a 20-pixel
					// square.
					pixmap = new Pixmap((int) radius*2,  (int) radius* 2, Pixmap.Format.RGBA8888);
					pixmap.setColor(0, 0, 0, 1f);
					pixmap.fillCircle((int)radius, (int) radius, (int) radius);
				}
				texture = new Texture(pixmap);
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				pixmap.dispose();
			}

			public void releaseTexture() {
				if(texture != null) {
					texture.dispose();
				}
			}

			public float getBottom() {
				if (shapeType == RECTANGLE) {
					return bounds.y;
				}
				if (shapeType == CIRCLE) {
					return getY() - radius;
				}
				return getY();
			}

			public Rectangle getBounds() {
				return bounds;
			}

			public float getLeft() {
				if (shapeType == RECTANGLE) {
					return bounds.x;
				}
				if (shapeType == CIRCLE) {
					return getX() - radius;
				}
				return getX();
			}

			public Rectangle getBoundsRect() {
				return bounds;
			}

			public int getShapeType() {
				return shapeType;
			}

			public Vector2 getCenter() {
				return position;
			}

			protected void initShape() {
			}

			public boolean isAirborne() {
				return airborne;
			}

			/**
			 * Children are tested first and win over this actor. The actor's own box is centred on
			 * the local origin, half of getWidth() and getHeight() to each side.
			 */
			@Override
			public Actor hit(float x, float y, boolean touchable) {
				if (!isVisible()) {
					return null;
				}
				if (children != null) {
					Actor hit = children.hit(x, y, touchable);
					if (hit != null) {
						return hit;
					}
				}
				if (x < -getWidth()/2) {
					return null;
				}
				if (x > getWidth()/2) {
					return null;
				}
				if (y > getHeight()/2) {
					return null;
				}
				if (y < -getHeight()/2) {
					return null;
				}
				return this;
			}

			public void act(float delta) {
				super.act(delta);
				if (attachedActor != null) {
					attachedActor.act(delta);
				}
				if (children != null) {
					children.act(delta);
				}
			}

			/**
			 * Every position setter also moves the position vector and calls syncBounds, so
			 * overlap tests see the new place.
			 */
			public void moveBy(float dx, float dy) {
				super.moveBy(dx, dy);
				position.x += dx;
				position.y += dy;
				syncBounds();
			}

			@Override
			public void setPosition(float x, float y, int alignment) {
				super.setPosition(x, y, alignment);
				setPosition(getX(), getY());
			}

			/**
			 * The negative half-sizes centre the attached actor on this actor's position. Clearing
			 * it resets the offsets to 0.
			 */
			public void setAttachedActor(Image image) {
				this.attachedActor = image;
				if (image != null) {
					attachOffsetX = -image.getWidth()/2;
					attachOffsetY = -image.getHeight()/2;
				} else {
					attachOffsetX = 0;
					attachOffsetY = 0;
				}
			}

			public void setOverlay(FrameAnimation overlay) {
				this.overlay = overlay;
			}

			public void onUnlinked(MovableActor previous) {
			}

			public void setWorld(CollisionStage world) {
				this.listener = world;
			}

			/** Draws the attachments and, in debug mode, the collision shape. */
			@Override
			public void draw(Batch batch, float alpha) {
				// Culled actors skip all drawing, attachments included, unless drawOffscreen is
				// set.
				if (!drawOffscreen && outOfView) {
					return;
				}
				drawAttachments(batch, alpha);
				if (CollisionStage.debugMode) {
					if (texture != null) {
						Color color = getColor();
						batch.setColor(color.r, color.g, color.b, color.a * alpha);
						if (shapeType == RECTANGLE) {
							batch.draw(texture, 
									getX() - width/2, 
									getY() - height/2);
						} else if (shapeType == CIRCLE) {
							batch.draw(texture, 
									getX() - radius, 
									getY() - radius);
						}
					}
				}
			}

			/**
			 * cullMargin widens the view on all four sides. notifyEnteredView fires only on an
			 * out-to-in change, not every frame the actor is visible.
			 */
			protected void updateOutOfView(com.badlogic.gdx.math.Rectangle viewRect) {
				wasOutOfView = outOfView;
				outOfView = false;
				if (getLeft() > viewRect.x + viewRect.width + cullMargin) {
					outOfView = true;
				} else if (getRight() < viewRect.x - cullMargin) {
					outOfView = true;
				} else if (getBottom() > viewRect.y + viewRect.height + cullMargin) {
					outOfView = true;
				} else if (getTop() < viewRect.y - cullMargin) {
					outOfView = true;
				}
				// Came back into view.
				if (wasOutOfView && ! outOfView) {
					notifyEnteredView();
				}
				wasOutOfView = outOfView;
			}


			/**
			 * Changes velocity only. Example: force (0, -10), delta 0.5 and speedScale 1 give
			 * velocity.y -= 5.
			 */
			public void applyForce(com.badlogic.gdx.math.Vector2 force, float delta) {
				velocity.x = velocity.x + force.x * delta * speedScale;
				velocity.y = velocity.y + force.y * delta * speedScale;
			}

			public boolean ignoresOverlaps() {
				return ignoresOverlaps;
			}

			/**
			 * The group is created on first use, so children stays null for actors without
			 * children.
			 */
			public void addChild(Actor child) {
				if (children== null) {
					children = new Group();
					children.setTransform(false);
				}
				children.addActor(child);
			}

			protected void onHeadBump(MovableActor other) {
			}

			protected void drawAttachments(Batch batch, float alpha) {
				if (attachedActor!=null) {
					attachedActor.setX(getX() + attachOffsetX + extraOffsetX);
					attachedActor.setY(getY() + attachOffsetY + extraOffsetY);
					attachedActor.setScale(getScaleX(), getScaleY());
					attachedActor.setOrigin(-(attachOffsetX + extraOffsetX), -(attachOffsetY + extraOffsetY));
					attachedActor.setRotation(getRotation());
					attachedActor.setColor(1, 1, 1, getColor().a * alpha);
					attachedActor.draw(batch, alpha);
				}
				if (overlay!= null) {
					overlay.setRotation(getRotation());
					overlay.setScale(getScaleX(), getScaleY());
					// The offset is rotated only when the actor is rotated and an extra offset
					// exists; otherwise it is added directly.
					if (getRotation() == 0 || (extraOffsetX == 0 && extraOffsetY == 0)) {
						overlay.setOrigin(getX() + attachOffsetX + extraOffsetX,
								getY() + attachOffsetY + extraOffsetY);
					} else {
						// Rotate the offset with the actor.
						tmpVector.set(((attachOffsetX + extraOffsetX) * getScaleX()),
								attachOffsetY + extraOffsetY);
						tmpVector.rotateDeg(getRotation());
						overlay.setOrigin(getX() + tmpVector.x,
								getY() + tmpVector.y);
					}
					// While frozen, the overlay always gets state time 0 instead of Gdx.graphics.getDeltaTime().
					float stateTime = 0f;
					if (!frozen) {
						stateTime = Gdx.graphics.getDeltaTime();
					}
					overlay.draw(batch, stateTime, getColor().a * alpha);
				}
				if (children!= null) {
					children.setX(getX() + attachOffsetX + extraOffsetX);
					children.setY(getY() + attachOffsetY + extraOffsetY);

					// When children.isTransform() is false, rotation and scale are pushed onto each child;
					// otherwise the group itself takes them.
					if (!children.isTransform()) {
						if (getRotation() != 0) {
							rotateChildren();
						}
						scaleChildren();
					} else {
						children.setRotation(getRotation());
						children.setScale(getScaleX(), getScaleY());
					}
					children.setColor(1,1,1, getColor().a * alpha);
					children.draw(batch, alpha);
				}
			}

			public float getCenterX() { return position.x; }
			public float getCenterY() { return position.y; }
			public void setCenter(float x, float y) { setPosition(x, y); }
			/** Whether this is still in a world; removal clears it. */
			public boolean isActive() { return listener != null; }
			public CollisionStage getWorld() { return listener; }
			public boolean hasParent() { return getParent() != null; }
			/** A contact that was not resolved along y, such as a wall. */
			public void notifySideContact(MovableActor other) { onSideContact(other); }
			public void onLeaveGround() { }
			public void setView(Image view) { setAttachedActor(view); }
			public void setView(FrameAnimation animation) { setOverlay(animation); }
			public void setAnimation(FrameAnimation animation) { setOverlay(animation); }
			public float getAngle() { return getRotation(); }
			public void setAngle(float degrees) { setRotation(degrees); }
			/** Facing: the sign of scaleX, set by setDirection. */
			protected float getFacing() { return getScaleX(); }
			protected void setDirection(int direction) { setScaleX(direction); }
			public void setScoreListener(game.core.ScoreListener scoreListener) { addListener(scoreListener); }
			protected float spriteScale = 1, shapeOffset;

			public boolean ignoresSolids() {
				return ignoresSolids;
			}

			public void setHeight(float height) {
				super.setHeight(height);
				setSize(width, height);
			}

			public void setPosition(float x, float y) {
				super.setPosition(x, y);
				position.x = x;
				position.y = y;
				syncBounds();
			}

			protected void sendEvent(int amount) {
				ScoreCounter event = POOL.obtain();
				event.setCode(amount);
				fireAndFree(event);
			}

			/**
			 * Both branches compare only vertical extents. onLand needs wasAirborne, which
			 * updatePhysics records.
			 */
			public void collideWith(MovableActor other) {
				if (other.getTop() < getBottom()) {
					// Only the bound lookups run here; the results are unused.
					if (getX() > other.getX()) {
						getLeft();
						other.getRight();
					} else {
						other.getLeft();
						getRight();
					}
					onStandOn(other);
					if (wasAirborne) {
						onLand(other);
					}
				} else {
					if (other.getBottom() > getTop()) {
						onHeadBump(other);
					}
				}
			}

			public void setAirborne(boolean airborne) {
				this.airborne = airborne;
			}

			/** Airborne when this step began: a falling actor is not grounded before it lands. */
			protected boolean wasAirborne() { return wasAirborne;}

			public void setShapeType(int shapeType) {
				this.shapeType = shapeType;
			}

			protected void onLand(MovableActor other) {
			}

			/**
			 * Returns early when nothing changed, so the world gets one pending entry per real
			 * change.
			 */
			public void setIgnoresOverlaps(boolean ignoresOverlaps) {
				if (this.ignoresOverlaps == ignoresOverlaps) {
					return;
				}
				this.ignoresOverlaps = ignoresOverlaps;
				if (listener != null) {
					listener.queueFlagChange(this);
				}
			}

			protected void onUpdateEnd() {
			}

			/**
			 * Rebuilds bounds on every size change, centred on (getX(), getY()). For non-rectangles only
			 * width and height are updated.
			 */
			public void setSize(float width, float height) {
				super.setSize(width, height);
				this.width = width;
				this.height = height;
				if (shapeType == RECTANGLE) {
					bounds = new Rectangle(0, 0, width, height);
					// Center these
					bounds.x = getX()- width/2;
					bounds.y = getY()- height/ 2;
					if (CollisionStage.debugMode) {
						createTexture();
					}
				}
			}

			public void setVelocity(com.badlogic.gdx.math.Vector2 newVelocity) {
				setVelocityX(newVelocity.x);
				setVelocityY(newVelocity.y);
			}

			public void setIgnoresSolids(boolean ignoresSolids) {
				if (this.ignoresSolids == ignoresSolids) {
					return;
				}
				this.ignoresSolids = ignoresSolids;
				if (listener != null) {
					listener.queueFlagChange(this);
				}
			}

			/* Used to see if two actors are overlapping.
			 * */
			public boolean overlaps(MovableActor other) {
				// A cheap extent check runs before the exact test for each shape pair.
				if (other.getLeft() > getRight()) {
					return false;
				}
				if (other.getRight() < getLeft()) {
					return false;
				}
				if (other.getBottom()  > getTop()) {
					return false;
				}
				if (other.getTop() < getBottom()) {
					return false;
				}
				if (shapeType == RECTANGLE && other.getShapeType() == RECTANGLE) {
					return getBounds().overlaps(other.getBounds());
				}
				if (shapeType == CIRCLE && other.getShapeType() == CIRCLE) {
					return (radius + other.radius) * (radius + other.radius) > CollisionStage.distanceSq(getX(), getY(), other.getX(), other.getY());
				}
				if (shapeType == RECTANGLE && other.getShapeType() == CIRCLE) {
					return circleOverlapsRect(this, other);
				}
				if (shapeType == CIRCLE && other.getShapeType() == RECTANGLE) {
					return circleOverlapsRect(other, this);
				}
				// Type 2 hands the test to the other actor. PolygonActor overrides overlaps, so
				// the call does not come back here.
				if (other.getShapeType() == 2) {
					return other.overlaps(this);
				}
				return false;
			}

			protected void notifyEnteredView() {
				if (overlay != null) {
					if (overlay instanceof ResettableOverlay) {
						((ResettableOverlay) overlay).reset();
					}
				}
			}

			protected void onSideContact(MovableActor other) {
			}

			public void translate(com.badlogic.gdx.math.Vector2 offset) {
				setX(getX() + offset.x);
				setY(getY() + offset.y);
			}

			/** Whether no neighbour contains the given point. */
			public boolean isClear(float x, float y) {
				// Uses the list from the last neighbour query, so actors that arrived since then are
				// not seen.
				for (int i = 0; i < neighbors.size; i++) {
					if (neighbors.get(i).containsPoint(x, y)) {
						return false;
					}
				}
				return true;
			}

			public void freeze() {
				frozen = true;
			}

			public void setWidth(float width) {
				super.setWidth(width);
				setSize(width, height);
			}

			public void onPushed(MovableActor pusher) {
			}

			/**
			 * The circle edge itself is outside. Polygon actors always return false here.
			 */
			public boolean containsPoint(float x, float y) {
				if (shapeType == RECTANGLE) {
					return bounds.contains(x, y);
				}
				if (shapeType == CIRCLE) {
					if (CollisionStage.distanceSq(position.x, position.y, x, y) < radius * radius) {
						return true;
					}
				}
				return false;
			}

			public void unfreeze() {
				frozen = false;
			}

			public void setX(float x) {
				super.setX(x);
				position.x = x;
				syncBounds();
			}

			public void setVelocity(float x, float y) {
				setVelocityX(x);
				setVelocityY(y);
			}

			public void setLinked(MovableActor linkTo) {
				this.linkedActor = linkTo;
			}

			protected void syncBounds() {
				if (shapeType == RECTANGLE) {
					bounds.x = getX()- width/2;
					bounds.y = getY()- height/ 2;
				}
			}

			public void setY(float y) {
				super.setY(y);
				position.y = y;
				syncBounds();
			}

			/**
			 * The angle is in degrees, converted with 3.1416/180, so 180 becomes 3.1416.
			 */
			public void setVelocityByAngle(float power, float angle) {
				this.velocity.x = MathUtils.cos(angle * 3.1416f/180) * power;
				this.velocity.y = power * MathUtils.sin(angle * 3.1416f/180);
			}

			protected void onStandOn(MovableActor other) {
			}

			/**
			 * Requires listener to be set; only refreshNeighborsIfMoved checks that before calling.
			 */
			public void refreshNeighbors() {
				listener.queryNearby(this,
						checkRange,
						neighbors);
				lastQueryPosition.set(position);
				checkPending = false;
			}

			public void onOutOfRange(float delta) {
			}

			public void setSpin(float spin) { this.angularVelocity = spin; }

			public void setRadius(float radius) {
				this.radius = radius;
				setShapeType(MovableActor.CIRCLE);
				float diameter = radius * 2;
				// Calls super directly because this class's setWidth and setHeight route through setSize(), which would
				// overwrite width and height.
				super.setWidth(diameter);
				super.setHeight(diameter);
				if (CollisionStage.debugMode) {
					createTexture();
				}
			}

			public void setVelocityX(float x) {velocity.x= x;}
			public void setVelocityY(float y) {velocity.y= y;}

			public void onPostUpdate(float delta) {
			}

			/**
			 * Order matters: save velocity, add acceleration, damp, clamp, add the linked motion,
			 * then move.
			 */
			public final void updatePhysics(float delta) {
				// Remember the velocity before this step.
				previousVelocity.set(velocity);

				tmpVector.set(acceleration);
				tmpVector.scl(delta);
				// Apply acceleration.
				velocity.add(tmpVector);

				// Recorded before clamping and read by collideWith in the same frame.
				wasAirborne = isAirborne();
				// Damping is scaled to 60 steps per second: 0.1 at delta 1/60 multiplies by 0.9.
				// Keep damping * delta * 60 at 1 or below, or the velocity changes sign. Actors
				// not affected by forces are damped on x only.
				if (!isAirborne()) {
					if (linearDamping > 0) {
						velocity.x = (velocity.x * (1f - linearDamping * delta*60));
					}
				} else {
					if (airDamping > 0) {
						velocity.x  *= (1f - airDamping* delta*60);
						velocity.y *= (1f - airDamping* delta*60);
					}
				}

				// Movement for this step, capped below.
				tmpVector.set(velocity);
				tmpVector.scl(delta);

				accumulated.set(tmpVector);
				// Applies only when both the velocity and minSpeedY are negative. Example:
				// minSpeedY -200, delta 0.5 and a step of -150 cap the step at -100 and the
				// velocity at -200.
				if (velocity.y < 0 && minSpeedY < 0) {
					if (accumulated.y < 0 && accumulated.y < (minSpeedY * delta)) {
						accumulated.y = minSpeedY * delta;
						velocity.y = minSpeedY;
					}
				}
				// Zero turns the cap off. Any other value limits the magnitude both ways and
				// writes the cap back into velocity, so the next step starts at the limit.
				if (maxSpeedY != 0) {
					if (accumulated.y >  0) {
						if (accumulated.y > (maxSpeedY * delta)) {
							accumulated.y = maxSpeedY * delta;
							velocity.y = maxSpeedY;
						}
					} else if (accumulated.y < 0) {
						if (accumulated.y < (-maxSpeedY * delta)) {
							accumulated.y = -maxSpeedY * delta;
							velocity.y = -maxSpeedY;
						}
					}
				}
				// Same rule as maxSpeedY, applied to the x component.
				if (maxSpeedX != 0) {
					if (accumulated.x >  0) {
						if (accumulated.x > (maxSpeedX * delta)) {
							accumulated.x = maxSpeedX * delta;
							velocity.x = maxSpeedX;
						}
					} else if (accumulated.x < 0) {
						if (accumulated.x < (-maxSpeedX * delta)) {
							accumulated.x = -maxSpeedX * delta;
							velocity.x = -maxSpeedX;
						}
					}
				}
				if (linkedActor != null) {
					if (followsLinked && !isAirborne()) {
						// Move along with the linked actor; only its downward motion is followed.
						tmpVector.set(linkedActor.velocity);
						tmpVector.scl(delta);
						// The x motion is always followed in full. Upward linked motion gives 0 on
						// y.
						if (linkedActor.velocity.y < 0) {
							tmpVector.y = linkedActor.velocity.y * delta;
						} else {
							tmpVector.y = 0;
						}
						accumulated.add(tmpVector);
					}
				}

				// position is updated first, and h and i then push it to the actor and sync
				// bounds.
				position.add(accumulated);
				setX(position.x);
				setY(position.y);

				rotateBy(angularVelocity * delta);
				// A fixed fraction per call, not scaled by delta: spinDecay 0.1 removes 10% per
				// step.
				angularVelocity*= (1 - spinDecay);
				syncBounds();

			}

			public float getRight() {
				if (shapeType == RECTANGLE) {
					return bounds.x + bounds.width;
				}
				if (shapeType == CIRCLE) {
					return getX() + radius;
				}
				return super.getRight();
			}
		}
