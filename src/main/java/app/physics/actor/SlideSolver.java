/*
 * Keeps a registry of movable actors, steps their physics each frame and pushes them out of one
 * another. update runs each on-screen, non-fixed actor through onPostUpdate and updatePhysics,
 * then lets it shove overlapping pushables. resolveCollisions, called per actor, gathers up to
 * four overlapping neighbours and picks which to slide against from a's position and whether their
 * edges line up. Each slide goes through slideMove, which backs a out along its reversed velocity,
 * or slideOnPolygon, which pushes along a contact normal. The actors and fixed lists are
 * index-aligned, and scratch vectors, segments and sortBuf are shared fields overwritten by every
 * call.
 */
package app.physics.actor;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

public class SlideSolver {
	
	/**
	 * Registered actors; entry i pairs with fixed entry i, so both lists must grow and shrink
	 * together through addActor and removeActor.
	 */
	private Array<MovableActor> actors;

	/**
	 * When an actor's flag is true, update skips its physics and overlap pushing, though
	 * updateOutOfView still runs.
	 */
	private Array<Boolean> fixed;

	/**
	 * Length of each back-out step in slideMove; velocity (3, 4) becomes (-0.6, -0.8) reversed and
	 * normalised, then (-0.18, -0.24) per step.
	 */
	private float skinWidth = .3f;
	
	private CollisionStage world;

	private Vector2 slideVec = new Vector2();

	private Vector2 probeVec = new Vector2();
	
	/**
	 * Position snapshot taken before a trial slide so a can be put back and tried against a
	 * different neighbour.
	 */
	private Vector2 oldPosition = new Vector2();
	
	private Vector2 savedVelocity = new Vector2();
	
	private Vector2 tmpVec = new Vector2();
	
	/**
	 * Reused as the return value of pickExtremesX and pickExtremesY, so its contents change on the
	 * next call to either.
	 */
	private MovableActor[] sortBuf = new MovableActor[3];
	
	/**
	 * Scratch edge of the moving polygon; sideB is the target's edge and, once findContactNormal
	 * returns, still holds the last target edge it tested.
	 */
	private LineSegment sideA = new LineSegment(new Vector2(), new Vector2());
	
	private LineSegment sideB = new LineSegment(new Vector2(), new Vector2());
	
	/**
	 * Output of findContactNormal, read by slideOnPolygon right after the call.
	 */
	private Vector2 hitNormal = new Vector2();
	
	private Vector2 hitPoint = new Vector2();
	
	public SlideSolver(CollisionStage world) {
		this.world = world;
		actors = new Array<MovableActor>();
		fixed = new Array<Boolean>();
		new Array<MovableActor>();
	}
	
	/**
	 * Pushes each overlapping pushable by a's own step this frame. a is stepped back by
	 * velocity*dt; if that frees it, a returns to its spot and b moves forward by the same step,
	 * so velocity (10, 0) with dt 0.1 moves b one unit right. If a still overlaps even when
	 * stepped back, a returns and b stays put. Either way b gets checkPending set.
	 */
	private void resolveOverlaps(MovableActor a, Array<MovableActor> others, float dt) {
		for (int i = 0; i < others.size; i++) {
			MovableActor b = others.get(i);
			if (a.overlaps(b)) {
				tmpVec.set(a.velocity);
				tmpVec.scl(-1);
				tmpVec.scl(dt);
				//first push out a little to free ourselves from the collision
				a.translate(tmpVec);
				
				if (a.overlaps(b)) {
					//still overlapping so push back in
					tmpVec.scl(-1f);
					a.translate(tmpVec);
				} else {
					//reverse direction again
					tmpVec.scl(-1f);
					//now push other actor
					a.translate(tmpVec);
					b.translate(tmpVec);
					//notify other object of being pushed by this
					b.onPushed(a);
				}
				
				b.checkPending = true;
			}
		}
	}
	
	private void findContactNormal(Polygon a, Polygon b)
	{
		// Vertex arrays are flat x,y pairs; each edge runs from pair k to pair k+1, and the last
		// pair closes back to the first.
		float[] targetVertices = b.getTransformedVertices();
		float[] moverVertices = a.getTransformedVertices();
		int index = 0;
		outer:
		while (index < moverVertices.length)
		{
			sideA.start.x = moverVertices[index];
			sideA.start.y = moverVertices[index + 1];
			if (index == moverVertices.length - 2) {
				sideA.end.x = moverVertices[0];
				sideA.end.y = moverVertices[1];
			} else {
				sideA.end.x = moverVertices[index + 2];
				sideA.end.y = moverVertices[index + 3];
			}
			
			int i = 0;
			while (i < targetVertices.length)
			{
				sideB.start.x = targetVertices[i];
				sideB.start.y = targetVertices[i + 1];
				if (i == targetVertices.length - 2) {
					sideB.end.x = targetVertices[0];
					sideB.end.y = targetVertices[1];
				} else {
					sideB.end.x = targetVertices[i + 2];
					sideB.end.y = targetVertices[i + 3];
				}
					
				// The first target edge crossing any mover edge decides the normal; if none
				// crosses, sideB is left as the target's closing edge and the normal comes from
				// that.
				if (sideB.intersects(sideA, hitPoint))
				{
					//stop at the first intersecting pair of sides
					break outer;
				}
				i = i + 2;
			}
			
			index = index + 2;
		}
		
		// The normal keeps the edge's length rather than unit length; an edge from (0,0) to (10,0)
		// turns into (0,10) after the counterclockwise quarter turn, pointing straight up.
		hitNormal.set(sideB.end.x - sideB.start.x, sideB.end.y - sideB.start.y);
		
		//get normal at hit point
		this.hitNormal.rotate90(1);
		
	}
	
	/**
	 * Same as slideMove with sliding allowed, so a bounce keeps the velocity scaled by restitution.
	 */
	private boolean trySlide(MovableActor a, MovableActor b, float dt) {
		return slideMove(a, b, dt, true);
	}
	
	/**
	 * Returns true when the contact turns out vertical (a landed on or hit the underside of b) and
	 * false when it is a side contact. Polygon targets, shape type 2, are handed to
	 * slideOnPolygon. Otherwise a steps out along its reversed velocity until clear, then the axis
	 * test decides which half of the back-out to undo so a keeps moving along the free axis.
	 */
	private boolean slideMove(MovableActor a, MovableActor b, float dt, boolean bounce) {
		a.onUnlinked(b);
		if (b.getShapeType() == 2)
		{
			return slideOnPolygon(a, b, dt, bounce);
		}

		//TODO update to use MTV instead of skin
		probeVec.set(a.position);
		// With zero velocity nor leaves the vector at zero, so the loop below can only leave
		// through the step budget.
		slideVec.set(a.velocity);
		//revert movement 
		slideVec.scl(-1f);
		slideVec.nor();
		slideVec.scl(skinWidth);

		float totalX = 0;
		float totalY = 0;
		// Step budget. The check first sees -1 on the 2002nd step, so an actor whose velocity.y is
		// zero gives up there and reports true. With a nonzero velocity.y the loop runs until the
		// overlap ends.
		int stepsLeft = 2000;
		
		//move the a out, then simulate movement, using tiny increments
		while (b.overlaps(a)) {
			a.translate(slideVec);
			totalX += slideVec.x;
			totalY += slideVec.y;
			//give up once the step limit is used up while not moving vertically
			if (stepsLeft < 0 && a.velocity.y == 0) {
				return true;
			}
			stepsLeft = stepsLeft - 1;
		}
		//now check hit test condition on y only
		a.setY(a.getY() - slideVec.y);
		boolean collided = b.overlaps(a);
		a.setY(a.getY() + slideVec.y);
		
		if (collided) {
			//still overlapping
			a.setX(a.getX() - totalX);
			if (bounce) {
				a.setVelocityY(-a.velocity.y * a.restitution);
			} else {
				a.setVelocityY(0);
			}
			
			a.acceleration.y  = 0;
			//check for hovering
			if (slideVec.y > 0) {
				a.setLinked(b);
				a.setAirborne(false);
			}
		} else {
			a.setY(a.getY() - totalY);
			if (bounce) {
				a.setVelocityX(-a.velocity.x * a.restitution);
			} else {
				a.setVelocityX(0);
			}
					
		}
		a.collideWith(b);
		return collided;
	}
	
	/**
	 * Side codes follow the getters used: 0 top, 1 right, 2 bottom, 3 left. The two branches
	 * together accept any gap under 2 units either way, so tops of 100 and 101.5 align but 100 and
	 * 102 do not.
	 */
	private boolean edgesAligned(MovableActor a, MovableActor b, int side) {
		if (side == 0) {
			if (a.getTop() - b.getTop() >= 0 && a.getTop() - b.getTop() < 2) {
				return true;
			} else if (a.getTop() - b.getTop() <= 0 && a.getTop() - b.getTop() > -2) {
				return true;
			}
		} else if (side == 2) {
			if (a.getBottom() - b.getBottom() >= 0 && a.getBottom() - b.getBottom() < 2) {
				return true;
			} else if (a.getBottom() - b.getBottom() <= 0 && a.getBottom() - b.getBottom() > -2) {
				return true;
			}
		} else if (side == 3) {
			if (a.getLeft() - b.getLeft() >= 0 && a.getLeft() - b.getLeft() < 2) {
				return true;
			} else if (a.getLeft() - b.getLeft() <= 0 && a.getLeft() - b.getLeft() > -2) {
				return true;
			}
		} else if (side == 1) {
			if (a.getRight() - b.getRight() >= 0 && a.getRight() - b.getRight() < 2) {
				return true;
			} else if (a.getRight() - b.getRight() <= 0 && a.getRight() - b.getRight() > -2) {
				return true;
			}
		}
		return false;
	}
	
	private boolean edgesAlignedWithBoth(MovableActor a, MovableActor b, MovableActor c, int side) {
		return edgesAligned(a, b, side) && edgesAligned(a, c, side);
	}
	
	/**
	 * Returns sortBuf ordered as largest x, middle, smallest x; ties go to the earlier argument,
	 * and with three equal x values the first actor fills both ends while the third takes the
	 * middle.
	 */
	private MovableActor[] pickExtremesX(MovableActor a, MovableActor b, MovableActor c) {
		sortBuf[0] = a;
		sortBuf[1] = b;
		sortBuf[2] = c;
		float highest = -Float.MAX_VALUE;
		MovableActor highestActor = null;
		for (int i = 0; i < sortBuf.length; i ++) {
			if (sortBuf[i].getX() > highest) {
				highest = sortBuf[i].getX();
				highestActor = sortBuf[i];
			}
		}
		float lowest = Float.MAX_VALUE;
		MovableActor lowestActor = null;
		for (int i = 0; i < sortBuf.length; i ++) {
			if (sortBuf[i].getX() < lowest) {
				lowest = sortBuf[i].getX();
				lowestActor = sortBuf[i];
			}
		}
		MovableActor otherActor = null;
		for (int i = 0; i < sortBuf.length; i ++) {
			if (sortBuf[i] != highestActor && sortBuf[i] != lowestActor) {
				otherActor = sortBuf[i];
			}
		}
		sortBuf[0] = highestActor;
		sortBuf[1] = otherActor;
		sortBuf[2] = lowestActor;
		return sortBuf;
	}
	
	/**
	 * Same as pickExtremesX but orders by y, largest first.
	 */
	private MovableActor[] pickExtremesY(MovableActor a, MovableActor b, MovableActor c) {
		sortBuf[0] = a;
		sortBuf[1] = b;
		sortBuf[2] = c;
		float highest = -Float.MAX_VALUE;
		MovableActor highestActor = null;
		for (int i = 0; i < sortBuf.length; i ++) {
			if (sortBuf[i].getY() > highest) {
				highest = sortBuf[i].getY();
				highestActor = sortBuf[i];
			}
		}
		float lowest = Float.MAX_VALUE;
		MovableActor lowestActor = null;
		for (int i = 0; i < sortBuf.length; i ++) {
			if (sortBuf[i].getY() < lowest) {
				lowest = sortBuf[i].getY();
				lowestActor = sortBuf[i];
			}
		}
		MovableActor otherActor = null;
		for (int i = 0; i < sortBuf.length; i ++) {
			if (sortBuf[i] != highestActor && sortBuf[i] != lowestActor) {
				otherActor = sortBuf[i];
			}
		}
		sortBuf[0] = highestActor;
		sortBuf[1] = otherActor;
		sortBuf[2] = lowestActor;
		return sortBuf;
	}
	
	/**
	 * Returns true when a was treated as resting on or hitting a roughly horizontal face.
	 * Rectangles are turned into a four-corner polygon; other non-polygon shapes return true at
	 * once without moving a.
	 */
	private boolean slideOnPolygon(MovableActor a, MovableActor b, float dt, boolean bounce) {
		Polygon targetShape = ((PolygonActor) b).getShape();
		Polygon moverShape = new Polygon();
		boolean stuck = false;
		//check shape, if rect, then rect overlap
		if (a.getShapeType() == MovableActor.RECTANGLE) {
			Rectangle rect = a.getBoundsRect();
			float[] corners = new float[8];
			corners[0] = rect.x;
			corners[1] = rect.y;
			corners[2] = rect.x;
			corners[3] = rect.y + rect.height;
			corners[4] = rect.x + rect.width;
			corners[5] = rect.y + rect.height;
			corners[6] = rect.x + rect.width;
			corners[7] = rect.y;
			moverShape.setVertices(corners);
		} else if (a.getShapeType() == 2) {
			moverShape = ((PolygonActor) a).getShape();
		} else {
			return true;
		}

		findContactNormal(moverShape, targetShape);

		slideVec.set(hitNormal);
		// Push steps are 0.1 units along the contact normal.
		slideVec.setLength(.1f);
		//if the normal lies between 45 and 135 degrees, stick
		if (hitNormal.angleDeg() > 45 && hitNormal.angleDeg() < 135) {
			//stick
			slideVec.x = 0;
			if (slideVec.y > 0) {
				a.setLinked(b);
			}
			stuck = true;
		} else {
			// Outside the 45 to 135 degree band a only gets pushed sideways, and its vertical
			// velocity is left as it was.
			slideVec.y = 0;
		}
		if (stuck) {
			//stop
			if (bounce) {
				a.setVelocityY(-a.velocity.y * a.restitution);
			} else {
				a.setVelocityY(0);
			}
		}
		
		//keep moving out until no longer overlapping
		while (b.overlaps(a)) {
			a.translate(slideVec);
		}
		return stuck;
	}

	public Array<MovableActor> getActors() {
		return actors;
	}
	
	/**
	 * The size is read once, so actors added during the pass wait until the next call.
	 * onPostUpdate runs before updatePhysics, and pushing happens only after a's new position is
	 * known.
	 */
	public void update(float dt, Array<MovableActor> pushables, Rectangle rect) {
		int size = this.actors.size;
		for (int i = 0; i < size; i++) {
			MovableActor actor = this.actors.get(i);
			actor.updateOutOfView(rect);
			if (!fixed.get(i)) {
				//if detached
				//update when on-screen
				if (world.isWithinBounds(actor, rect)) {
					//update on assumption that there is no overlap
					//if overlapping then this will be resolved
					actor.onPostUpdate(dt);
					actor.updatePhysics(dt);
					//Check for obstruction or actor between actors
					resolveOverlaps(actor, pushables, dt);
				}
			}
		}
	}
	
	/**
	 * The lookup compares by identity; an actor not registered is still removed from the world,
	 * and fixed loses the same index so the lists stay aligned.
	 */
	public void removeActor(MovableActor a) {
		this.world.removeActor(a);
		int index = this.actors.indexOf(a, true);
		if (index != -1) {
			this.actors.removeIndex(index);
			this.fixed.removeIndex(index);
		}
	}
	
	/**
	 * Clears the link and marks a as moving, then resolves against at most four overlapping nearby
	 * actors. onLeaveGround fires only when a went from grounded to airborne.
	 */
	public void resolveCollisions(MovableActor a, float dt) {
		// Taken before the forced airborne flag below so the leave-ground check at the end
		// compares against the state on entry.
		boolean wasAirborne = a.isAirborne();
		a.setAirborne(true);
		a.setLinked(null);
		Array nearby = a.neighbors;
		int size = nearby.size;
		MovableActor first = null;
		MovableActor second = null;
		MovableActor third = null;
		MovableActor fourth = null;
		int count = 0;
		//collect up to four overlapping actors
		for (int i = 0; i < size; i++) {
			MovableActor other = (MovableActor) nearby.get(i);
			if (other.overlaps(a)) {
				count++;
				if (count == 1) {
					first = other;
				} else if (count == 2) {
					second = other;
				} else if (count == 3) {
					third = other;
				} else if (count == 4) {
					fourth = other;
				}
				if (count == 4) {
					break;
				}
			}
		}
		if (first == null) {
			//nothing overlapping, check whether there is ground beneath
			if (!a.wasAirborne() && a.velocity.y <= 0) {
				boolean leftFree = a.isClear(a.getLeft(), a.getBottom() - 3);
				boolean rightFree = a.isClear(a.getRight(), a.getBottom() - 3);
				if (!leftFree || !rightFree) {
					a.setAirborne(false);
				}
			}
		} else if (second == null && third == null) {
			// A false result means a side contact, which is reported to that neighbour.
			if (!trySlide(a, first, dt)) {
				a.notifySideContact(first);
			}
		} else if (second != null && third == null) {
			float x = a.getX();
			float y = a.getY();
			boolean aligned;
			// Alignment is judged on the face of the two neighbours that a lies beyond; when they
			// line up they form one continuous surface, so only one of them should stop a.
			if (x > first.getRight() && x > second.getRight()) {
				aligned = edgesAligned(first, second, 1);
			} else if (x < first.getLeft() && x < second.getLeft()) {
				aligned = edgesAligned(first, second, 3);
			} else if (y > first.getTop() && y > second.getTop()) {
				aligned = edgesAligned(first, second, 0);
			} else if (y < first.getBottom() && y < second.getBottom()) {
				aligned = edgesAligned(first, second, 2);
			} else {
				aligned = false;
			}
			if (aligned) {
				savedVelocity.set(a.velocity);
				oldPosition.set(a.position);
				// Try the first neighbour; if that leaves a clear of the second as well, keep the
				// result, otherwise roll back and resolve against the second alone.
				boolean firstCollided = trySlide(a, first, dt);
				if (!second.overlaps(a)) {
					if (!firstCollided) {
						a.notifySideContact(first);
					}
				} else {
					//restore state and resolve against the second actor instead
					a.setVelocity(savedVelocity);
					a.setPosition(oldPosition.x, oldPosition.y);
					if (!trySlide(a, second, dt)) {
						a.notifySideContact(second);
					}
				}
			} else {
				boolean firstCollided = trySlide(a, first, dt);
				boolean secondCollided = trySlide(a, second, dt);
				if (!firstCollided) {
					a.notifySideContact(first);
				}
				if (!secondCollided) {
					a.notifySideContact(second);
				}
			}
		} else if (second != null && third != null) {
			float x = a.getX();
			float y = a.getY();
			boolean vertical = y > first.getTop() && y > second.getTop() && y > third.getTop() ? edgesAlignedWithBoth(first, second, third, 0)
					: y < first.getBottom() && y < second.getBottom() && y < third.getBottom() ? edgesAlignedWithBoth(first, second, third, 2) : false;
			boolean horizontal = x > first.getRight() && x > second.getRight() && x > third.getRight() ? edgesAlignedWithBoth(first, second, third, 1)
					: x < first.getLeft() && x < second.getLeft() && x < third.getLeft() ? edgesAlignedWithBoth(first, second, third, 3) : false;
			// a lies beside a column of three aligned neighbours: sort by y and try the middle one
			// first, falling back to the top, then the bottom one with a restored.
			if (horizontal) {
				savedVelocity.set(a.velocity);
				oldPosition.set(a.position);
				MovableActor[] sorted = pickExtremesY(first, second, third);
				MovableActor middle = sorted[1];
				MovableActor highest = sorted[0];
				MovableActor lowest = sorted[2];
				boolean middleCollided = trySlide(a, middle, dt);
				if (highest.overlaps(a)) {
					a.setVelocity(savedVelocity);
					a.setPosition(oldPosition.x, oldPosition.y);
					// The middle trial may have grounded a, so the flag is reset before retrying.
					a.setAirborne(true);
					if (!trySlide(a, highest, dt)) {
						a.notifySideContact(highest);
					}
				} else if (lowest.overlaps(a)) {
					a.setVelocity(savedVelocity);
					a.setPosition(oldPosition.x, oldPosition.y);
					a.setAirborne(true);
					if (!trySlide(a, lowest, dt)) {
						a.notifySideContact(lowest);
					}
				} else if (!middleCollided) {
					a.notifySideContact(middle);
				}
				if (fourth != null) {
					if ((a.velocity.x != 0 || a.velocity.y != 0) && fourth.overlaps(a)) {
						trySlide(a, fourth, dt);
					}
				}
			} else if (!vertical) {
				// Neighbours are tried in order, each later one only while a still moves; side
				// contact is reported only for tested neighbours whose slide did not report a
				// vertical hit.
				boolean firstCollided = trySlide(a, first, dt);
				boolean secondCollided = false;
				boolean secondTested = false;
				if (a.velocity.x != 0 || a.velocity.y != 0) {
					secondCollided = second.overlaps(a) ? trySlide(a, second, dt) : false;
					secondTested = true;
				}
				boolean thirdCollided = false;
				boolean thirdTested = false;
				if (a.velocity.x != 0 || a.velocity.y != 0) {
					thirdCollided = third.overlaps(a) ? trySlide(a, third, dt) : false;
					thirdTested = true;
				}
				boolean fourthCollided = false;
				boolean fourthTested = false;
				if (fourth != null) {
					if (a.velocity.x != 0 || a.velocity.y != 0) {
						if (fourth.overlaps(a)) {
							fourthCollided = trySlide(a, fourth, dt);
						}
						fourthTested = true;
					}
				}
				if (!firstCollided) {
					a.notifySideContact(first);
				}
				if (secondTested && !secondCollided) {
					a.notifySideContact(second);
				}
				if (thirdTested && !thirdCollided) {
					a.notifySideContact(third);
				}
				if (fourthTested && !fourthCollided) {
					a.notifySideContact(fourth);
				}
			} else {
				// a lies above or below a row of three aligned neighbours: sort by x and try the
				// middle one first, then the rightmost or leftmost with a restored.
				savedVelocity.set(a.velocity);
				oldPosition.set(a.position);
				MovableActor[] sorted = pickExtremesX(first, second, third);
				MovableActor middle = sorted[1];
				MovableActor highest = sorted[0];
				MovableActor lowest = sorted[2];
				boolean middleCollided = trySlide(a, middle, dt);
				if (highest.overlaps(a)) {
					a.setVelocity(savedVelocity);
					a.setPosition(oldPosition.x, oldPosition.y);
					if (!trySlide(a, highest, dt)) {
						a.notifySideContact(highest);
					}
				} else if (lowest.overlaps(a)) {
					a.setVelocity(savedVelocity);
					a.setPosition(oldPosition.x, oldPosition.y);
					if (!trySlide(a, lowest, dt)) {
						a.notifySideContact(lowest);
					}
				} else if (!middleCollided) {
					a.notifySideContact(middle);
				}
				if (fourth != null) {
					if ((a.velocity.x != 0 || a.velocity.y != 0) && fourth.overlaps(a)) {
						trySlide(a, fourth, dt);
					}
				}
			}
		}
		// Fires only on the grounded-to-airborne transition within this call.
		if (a.isAirborne() && !wasAirborne) {
			a.onLeaveGround();
		}
	}
	
	/**
	 * Both lists get one entry each so their indexes stay paired; a goes under parent when given,
	 * otherwise straight onto the world stage.
	 */
	public void addActor(MovableActor a, boolean fixed, Group parent) {
		this.actors.add(a);
		if (parent != null) {
			parent.addActor(a);
		} else {
			this.world.addActor((Actor) a);
		}
		this.fixed.add(fixed);
	}

	/**
	 * True when any registered actor reports containing the point.
	 */
	public boolean containsPoint(float x, float y) {
		for (int i = 0; i < actors.size; i ++) {
			if (actors.get(i).containsPoint(x, y)) return true;
		}
		return false;
	}

	public void freezeAll() {
		for (MovableActor a : actors) {
			a.freeze();
		}
	}

	public void unfreezeAll() {
		for (MovableActor a : actors) {
			a.unfreeze();
		}
	}

}
