/*
 * Runs a collision-aware screen whose moving actors are tracked in two places: the actors list and
 * stage tree, filled by addActor and emptied by queueRemoval, and the SlideSolver, filled by
 * register and emptied by unregister. render drives each frame in a fixed order. It draws, applies
 * queued flag changes and removals, and handles a running pause. It then runs the subclass's
 * onUpdate, acts the stages, runs solver.update and per-actor physics, and finds overlaps through
 * a quadtree or a pairwise pass, reporting them to the abstract onCollide. Removals,
 * unregistrations and flag changes are queued and applied at set points, so the lists are not
 * edited while they are being walked.
 */
package app.physics.actor;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import game.anim.BaseScreen;
import game.anim.WidgetFactory;

/**
 * Collision management stage.
 */
public abstract class CollisionStage extends BaseScreen {
    /**
     * Holds actors whose ignoresOverlaps was false when added. The quadtree rebuild and the pairwise
     * pass read only this list.
     */
    private final Array<MovableActor> collidables = new Array<>();
    /**
     * Holds actors whose ignoresSolids was false when added. This list is handed to
     * solver.update each frame.
     */
    private final Array<MovableActor> pushableActors = new Array<>();
    /**
     * Actors whose ignoresOverlaps or ignoresSolids flags changed; render re-sorts them into
     * collidables and pushableActors before removals run, then clears the queue.
     */
    private Array<MovableActor> pendingFlagChanges = new Array<>();

    /**
     * Name handed to onPauseEnd when the pause ends; null pauses, as from pauseUntilResumed, skip
     * the callback.
     */
    private String pendingName;
    /**
     * Seconds of pause left; any value at or below zero means not paused, and endPause resets it
     * to -1.
     */
    private float timeLeft = -1;
    public static boolean debugMode;

    // scratch vectors for canReach
    protected Vector2 tmpPos = new Vector2();
    protected Vector2 tmpVel = new Vector2();

    private boolean suspended;
    private SlideSolver solver;

    private Group defaultGroup;

    /**
     * updateInterval is the number of frames skipped between overlap passes; updateCounter counts
     * them down and updateThisFrame, set at the end of render, gates the passes in the next frame.
     */
    protected int updateInterval = 0;
    private int updateCounter = 0;
    private boolean updateThisFrame = true;

    /**
     * Squared distance, so callers compare against a squared radius without a square root: (0,0)
     * to (3,4) gives 25.
     */
    public static float distanceSq(final float x1, final float y1, final float x2, final float y2) {
        final float dx = x2 - x1;
        final float dy = y2 - y1;

        return dx * dx + dy * dy;
    }

    public CollisionStage() {
        // This must exist before endPause, which calls solver.unfreezeAll. Field
        // initializers have already run whatever their place in the class, so actors is set too.
        solver = new SlideSolver(this);

        // Empties the actor pool and prefills five instances for each new screen.
        MovableActor.POOL.clear();
        WidgetFactory.warmPool(5, MovableActor.POOL);

        endPause();
    }

    protected void onPauseEnd(final String pauseName) {

    }

    /**
     * Overlap check used instead of the solver for actors flagged needsRecheck; it scans the
     * actor's cached neighbors, or all solver actors when that cache is empty, and reports each
     * hit with a delta of 0.
     */
    private void collideWithNearby(final MovableActor actor) {
        final Array<MovableActor> neighbors = actor.neighbors.size > 0 ? actor.neighbors : solver.getActors();
        for(int i = 0,len = neighbors.size;i < len;i++) {
            final MovableActor other = neighbors.get(i);
            if(other != actor && other.overlaps(actor)) onCollide(actor, other, 0f);
        }
    }

    /**
     * Sets checkPending on every actor so each refreshes its neighbors; used after solver
     * membership changes.
     */
    private void markAllDirty() {
        for (int i = 0, m = actors.size; i < m; i++) {
            actors.get(i).checkPending = true;
        }
    }

    public boolean isPositionFree(final float x, final float y) {
        return !solver.containsPoint(x, y);
    }

    /**
     * Deferred: the solver drops the actor only in removeUnregistered, at the end of the next
     * render.
     */
    public void unregister(final MovableActor actor) {
        toUnregister.add(actor);
    }

    public void register(final MovableActor actor, final boolean fixed) {
        register(actor, fixed, null);
    }

    /**
     * Adds to the solver only; the actor is not put in actors or on a stage unless addActor is
     * called too.
     */
    public void register(final MovableActor actor, final boolean fixed, final Group group) {
        solver.addActor(actor, fixed, group);
        actor.setWorld(this);
        markAllDirty();
    }

    private QuadTreeNode quadTree;
    private int rebuildInterval;
    private int rebuildCounter;

    /**
     * Must be called for the quadtree overlap pass to run; while quadTree is null, render falls
     * back to checking every collidable pair.
     */
    public void initQuadTree(final float width, final float height, final int rebuildInterval) {
        final float ratio = width / height;
        // Areas with an aspect ratio of 2 or more either way use QuadNode. 800 by 300 (2.67) does,
        // while 800 by 600 (1.33) gets QuadTreeNode.
        quadTree = ratio >= 2f || ratio <= 0.5f ? new QuadNode(0, 0, 0, width, height) : new QuadTreeNode(0, 0, 0, width, height);
        this.rebuildInterval = rebuildInterval;
    }

    /**
     * Freezes every actor in actors and everything in the solver; endPause reverses both.
     */
    public void pauseFor(final float timeInSeconds, final String name) {
        pendingName = name;
        // While timeLeft is above zero, act advances only overlayStage. endPause undoes the
        // freeze and the freezeAll.
        timeLeft = timeInSeconds;

        for(final MovableActor a : actors) {
            a.freeze();
        }
        solver.freezeAll();
    }

    /**
     * Adds the actor to the default group or the root.
     */
    public void addActor(final MovableActor actor) {
        addActor(actor, null, null, null);
    }

    public void queueFlagChange(final MovableActor a) {
        pendingFlagChanges.add(a);
    }

    /**
     * Box test, not a circle: an actor qualifies if its bounds come within radius of near's center
     * on both axes. With radius 50 and near centered at x=100, an actor whose left edge is at 150
     * is kept and one at 151 is skipped. Candidates come from the solver, not from actors, and
     * near itself is included if registered.
     */
    public void queryNearby(final MovableActor near, final float radius, final Array<MovableActor> results) {
        results.clear();

        final Array<MovableActor> candidates = solver.getActors();
        for(int i = 0,len = candidates.size;i < len;i++) {
            final MovableActor actor = candidates.get(i);
            if(actor.getLeft() - near.getCenterX() > radius) continue;
            if(near.getCenterX() - actor.getRight() > radius) continue;
            if(near.getCenterY() - actor.getTop() > radius) continue;
            if(actor.getBottom() - near.getCenterY() > radius) continue;

            results.add(actor);
        }
    }

    public void addActorAfter(final MovableActor refActor, final MovableActor actor) {
        addActorAfter(refActor, actor, null);
    }

    public void addActorAfter(final MovableActor refActor, final MovableActor actor, final Group group) {
        addActor(actor, group, refActor, null);
    }

    public abstract void onCollide(final MovableActor actor, final MovableActor other, final float delta);

    /**
     * Adds the actor to the given group, the default group or the root, optionally relative to another actor.
     */
    public void addActor(final MovableActor actor, final Group group, final MovableActor afterActor, final MovableActor beforeActor) {
        // Re-adding an actor queued for removal cancels that removal, so removeQueued will not
        // detach it.
        if(toRemove.contains(actor, true)) {
            toRemove.removeValue(actor, true);
        }

        // The identity check keeps actors free of duplicates when the same actor is added again.
        if(!actors.contains(actor, true)) {
            actors.add(actor);
        }

        if(group == null) {
            if(defaultGroup == null) {
                if(afterActor == null) {
                    if(beforeActor != null) {
                        mainStage.getRoot().addActorBefore(beforeActor, actor);
                    }
                    else {
                        mainStage.addActor(actor);
                    }
                }
                else {
                    mainStage.getRoot().addActorAfter(afterActor, actor);
                }
            }
            else {
                defaultGroup.addActor(actor);

                if(afterActor == null) {
                    if(beforeActor != null) {
                        defaultGroup.addActorBefore(beforeActor, actor);
                    }
                    else {
                        defaultGroup.addActor(actor);
                    }
                }
                else {
                    defaultGroup.addActorAfter(afterActor, actor);
                }
            }
        }
        else {
            if(afterActor == null) {
                if(beforeActor != null) {
                    group.addActorBefore(beforeActor, actor);
                }
                else {
                    group.addActor(actor);
                }
            }
            else {
                group.addActorAfter(afterActor, actor);
            }
        }

        actor.setWorld(this);

        if(!actor.ignoresSolids()) {
            actor.checkPending = true;
        }

        if(!actor.ignoresSolids()) {
            if(!pushableActors.contains(actor, true)) {
                pushableActors.add(actor);
                actor.checkPending = true;
            }
        }

        // Rebuilding the tree only at intervals would leave a new collidable out of it; zeroing
        // rebuildCounter forces a rebuild in the next render.
        if(!actor.ignoresOverlaps()) {
            if(!collidables.contains(actor, true)) {
                collidables.add(actor);

                if(quadTree != null) {
                    rebuildCounter = 0;
                }
            }
        }
    }

    protected Vector2 gravity = new Vector2(0, -1000);

    protected void afterDraw() {

    }

    protected CameraFollower cameraFollower;
    private final Rectangle tmpRect = new Rectangle();
    private Array<MovableActor> nearby = new Array<>();
    private final Array<MovableActor> actors = new Array<>();
    private Array<MovableActor> toRemove = new Array<>();
    private Array<MovableActor> toUnregister = new Array<>();

    // @off
    public boolean canReach(final MovableActor actor, final MovableActor target,
                            final int stepLength, final float maxDistance) {

        // position fields are read directly; tmpPos and tmpVel are shared scratch, so canReach
        // must not run concurrently with itself.
        final Vector2 start = actor.position;
        final Vector2 goal = target.position;

        tmpPos.set(start);
        tmpVel.x = goal.x - start.x;
        tmpVel.y = goal.y - start.y;
        // libGDX nor leaves a zero vector unchanged, so when start equals goal the first reach
        // test succeeds at once, provided the start point is free.
        tmpVel.nor();
        tmpVel.scl(stepLength);

        float totalTravel = 0;
        // A probe counts as arriving within sqrt(1.2) steps of the goal: with stepLength 10 the
        // threshold is 120, about 10.95 units.
        float reachThreshold = stepLength * stepLength * 1.2f;

        while(true) {
            if(!isPositionFree(tmpPos.x, tmpPos.y)) return false;

            tmpPos.x += tmpVel.x;
            tmpPos.y += tmpVel.y;

            if(Vector2.dst2(tmpPos.x, tmpPos.y, goal.x, goal.y) < reachThreshold) return true;
            // totalTravel is checked before it grows, so the probe overshoots: with step 10 and
            // maxDistance 25 it moves four steps (40 units) before returning false. Each new probe
            // point is tested for being blocked only at the start of the next loop.
            if(totalTravel > maxDistance) return false;

            totalTravel += stepLength;
        }
    }
    // @on

    private void removeQueued() {
        if(toRemove.size == 0) return;

        for(int i = 0, len = toRemove.size;i < len;i++) {
            final MovableActor actor = toRemove.get(i);

            // Detaches from the world and drops the actor from both flag lists; the stage removal
            // already happened in queueRemoval.
            actors.removeValue(actor, true);
            actor.setWorld(null);

            collidables.removeValue(actor, true);
            pushableActors.removeValue(actor, true);
        }

        toRemove.clear();
    }

    private void removeUnregistered() {
        if(toUnregister.size == 0) return;

        for(int i = 0,len = toUnregister.size;i < len;i++) {
            solver.removeActor(toUnregister.get(i));
            toUnregister.get(i).setWorld(null);
        }
        toUnregister.clear();
        // Solver membership changed, so every actor's neighbor cache must be refreshed.
        markAllDirty();
    }

    @Override
    protected abstract void onUpdate(final float delta);

    /**
     * Clears and re-inserts all collidables, so positions in the tree are only as fresh as the
     * last rebuild.
     */
    private void rebuildTree() {
        quadTree.clear();

        for(int i = 0, len = collidables.size;i < len;i++) {
            quadTree.insert(collidables.get(i));
        }
    }

    public Array<MovableActor> getActors() {
        return actors;
    }

    /**
     * Also sets actor.onScreen as a side effect: true only when it lies inside rect on all four
     * sides.
     */
    public boolean isWithinBounds(final MovableActor actor, final Rectangle rect) {
        actor.onScreen = true;

        float gap = actor.getLeft() - (rect.x + rect.width);
        if(gap > 0) {
            actor.onScreen = false;
            // Returns false only when the gap exceeds the rect size times maxSpeedX. With width
            // 800 and 0.5, an actor up to 400 right of the rect stays in range but hidden.
            if(gap > rect.width * actor.maxSpeedX) return false;
        }

        gap = rect.x - actor.getRight();
        if(gap > 0) {
            actor.onScreen = false;
            if(gap > rect.width * actor.maxSpeedX) return false;
        }

        // The vertical sides use the same maxSpeedX factor, scaled by rect.height instead of
        // width.
        gap = actor.getBottom() - (rect.y + rect.height);
        if(gap > 0) {
            actor.onScreen = false;
            if(gap > rect.height * actor.maxSpeedX) return false;
        }

        gap = rect.y - actor.getTop();
        if(gap > 0) {
            actor.onScreen = false;
            if(gap > rect.height * actor.maxSpeedX) return false;
        }

        return true;
    }

    @Override
    public void dispose() {
        super.dispose();

        // Textures are released only for actors still in actors; anything already removed is not
        // touched.
        MovableActor.POOL.clear();
        for(final MovableActor a : actors) {
            a.releaseTexture();
        }

        if(quadTree != null) {
            quadTree.destroy();
        }
    }

    @Override
    protected void drawRoot() {
        super.drawRoot();

        afterDraw();
    }

    public void pauseUntilResumed() {
        // Float.MAX_VALUE minus a frame delta rounds back to itself, so this pause never counts
        // down. Only endPause ends it.
        pauseFor(Float.MAX_VALUE, null);
    }

    public void unsuspend() {
        suspended = false;
    }

    /**
     * Leaves the stage tree right away but stays in actors and in the flag lists until
     * removeQueued runs in the next render.
     */
    public void queueRemoval(final MovableActor actor) {
        if(!toRemove.contains(actor, true)) {
            toRemove.add(actor);
            actor.onScreen = false;
        }

        if(actor.hasParent()) removeActor(actor);
    }

    public void endPause() {
        timeLeft = -1;

        // onPauseEnd runs before the name is cleared.
        if(pendingName != null) onPauseEnd(pendingName);
        pendingName = null;

        unsuspend();

        for(final MovableActor a : actors) {
            a.unfreeze();
        }

        solver.unfreezeAll();
    }

    @Override
    protected void initCamera() {
        super.initCamera();

        cameraFollower = new CameraFollower(camera);
    }

    @Override
    public void render(float dt) {
        // Clamping dt to 0.1 keeps a long stall, such as a dropped frame, from moving actors
        // through each other in one step.
        if(dt > 0.1f) {
            dt = 0.1f;
        }

        // Drawing comes before the update, so each frame shows the state from the previous render.
        draw();

        // Camera view rectangle, used by solver.update, updateOutOfView and isWithinBounds this
        // frame.
        tmpRect.width = cameraFollower.getWidth();
        tmpRect.height = cameraFollower.getHeight();
        tmpRect.x = cameraFollower.getLeft();
        tmpRect.y = cameraFollower.getBottom();

        // apply pending changes to the collidable and static lists
        if(pendingFlagChanges.size > 0) {
            for(int i = 0,len = pendingFlagChanges.size;i < len;i++) {
                final MovableActor a = pendingFlagChanges.get(i);

                if(a.ignoresOverlaps()) {
                    collidables.removeValue(a, true);
                }
                else if(!collidables.contains(a, true)) {
                    collidables.add(a);
                }

                if(a.ignoresSolids()) {
                    pushableActors.removeValue(a, true);
                }
                else if(!pushableActors.contains(a, true)) {
                    pushableActors.add(a);
                }
            }

            pendingFlagChanges.clear();
        }

        removeQueued();

        // Runs before the pause check, so scheduled work keeps going while paused.
        updateScheduled(dt);

        // During a pause the rest of the frame is skipped: no onUpdate, no mainStage act, no
        // physics, no collisions and no removeUnregistered.
        if(timeLeft > 0) {
            timeLeft -= dt;
            if(timeLeft <= 0) endPause();

            if(!suspended) {
                overlayStage.act(dt);
            }
            return;
        }

        onUpdate(dt);

        cameraFollower.update(dt);

        mainStage.act(dt);
        overlayStage.act(dt);

        // Size is captured once, so actors added by callbacks in this loop are first visited next
        // frame.
        final int len = actors.size;

        if(quadTree != null) {
            // The counter starts at 0, so the first frame after initQuadTree rebuilds. After that,
            // an interval of 5 rebuilds every fifth frame unless something zeroes the counter.
            rebuildCounter--;
            if(rebuildCounter <= 0) {
                rebuildTree();
                rebuildCounter = rebuildInterval;
            }
        }

        solver.update(dt, pushableActors, tmpRect);

        for(int i = 0;i < len;i++) {
            final MovableActor actor = actors.get(i);
            // Inactive actors get no physics and no overlap checks, though the pairwise pass still
            // checks them as the first actor of a pair.
            if(!actor.isActive()) continue;

            actor.updateOutOfView(tmpRect);
            // Out-of-range actors skip gravity and physics and only get onOutOfRange; they also
            // get a neighbor refresh if checkPending is set.
            if(!isWithinBounds(actor, tmpRect)) {
                actor.outOfRange = true;
                actor.onOutOfRange(dt);

                if(actor.checkPending) actor.refreshNeighbors();
            }
            else {
                actor.outOfRange = false;

                if(!actor.solid) {
                    actor.applyForce(gravity, dt);
                }

                actor.refreshNeighborsIfMoved();
                actor.onPostUpdate(dt);
                actor.updatePhysics(dt);

                // needsRecheck switches an actor from solver resolution to the plain overlap scan;
                // for actors ignoring solids it is the only collision check.
                if(!actor.ignoresSolids()) {
                    if(!actor.needsRecheck) {
                        solver.resolveCollisions(actor, dt);
                    }
                    else {
                        collideWithNearby(actor);
                    }
                }
                else if(actor.needsRecheck) {
                    collideWithNearby(actor);
                }
            }

            // The quadtree pass runs only on update frames and only for active, in-range actors
            // that still have a world. Since each side of a pair retrieves the other, a pair can
            // reach onCollide once from each side.
            if(actor.getWorld() == null || !updateThisFrame || quadTree == null) continue;
            if(actor.ignoresOverlaps() || !actor.isActive() || actor.outOfRange) continue;

            nearby.clear();
            quadTree.retrieve(nearby, actor);

            for(int j = 0;j < nearby.size;j++) {
                final MovableActor other = nearby.get(j);

                if(actor == other || !other.isActive() || other.getWorld() == null || (actor.ignoresOverlaps() || other.ignoresOverlaps())) continue;
                if(!actor.overlaps(other)) continue;

                onCollide(actor, other, dt);

                // A callback that detached either actor leaves the tree stale, so the next frame
                // rebuilds it.
                if(actor.getWorld() == null || other.getWorld() == null) rebuildCounter = 0;
            }
        }

        // Fallback without a quadtree: an O(n²) pass over collidables on update frames only.
        if(quadTree == null && updateThisFrame) {
            for(int i = 0, end = collidables.size;i < end;i++) {
                final MovableActor actor = collidables.get(i);
                if(actor.isActive()) {
                    final Array<MovableActor> others = collidables;

                    // j starts past i so each pair is seen once. Pairs where both are outOfRange
                    // are skipped.
                    for(int j = i + 1;j < others.size;j++) {
                        final MovableActor other = others.get(j);
                        // Pairs are checked when either actor is in range, so an out-of-range
                        // actor can still collide with an in-range one.
                        if((actor.outOfRange && other.outOfRange) || !other.isActive()) continue;
                        if(actor.ignoresOverlaps() || other.ignoresOverlaps()) continue;
                        if(!actor.overlaps(other)) continue;

                        onCollide(actor, other, dt);
                    }
                }
            }
        }

        // Runs last, so actors unregistered by onCollide still took part in this frame's solver
        // pass.
        removeUnregistered();

        // With updateInterval 2 the counter goes -1 (reset to 2, update), then 1, then 0, then -1
        // again: overlap passes run every third frame. An interval of 0 gives every frame.
        updateCounter--;
        if(updateCounter < 0) {
            updateCounter = updateInterval;
            updateThisFrame = true;
        }
        else {
            updateThisFrame = false;
        }
    }
}
