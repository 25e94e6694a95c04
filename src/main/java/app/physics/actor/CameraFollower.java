/*
 * Moves an orthographic camera towards a target actor each frame and keeps its view inside
 * optional bounds. update() first applies any running zoom tween, then, unless locked, steps the
 * camera towards the target plus offset, capped at maxSpeed. When smoothZoom is on, it also eases
 * zoom down to minZoom and lets adjustZoom zoom out for distant targets. clampToBounds runs after
 * each move, position change and tween step, and shifts the camera so the visible rectangle, which
 * grows with zoom, stays within bounds. setZoom also moves the floor that zooming in stops at.
 */
package app.physics.actor;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CameraFollower {
   public OrthographicCamera camera;
   private Actor target;
   private float offsetX = 0.0F;
   private float offsetY = 0.0F;
   private float minZoom = 1.0F;
   private Rectangle bounds;
   private boolean locked = false;
   private float zoomThreshold = 100.0F;
   private boolean smoothZoom = false;
   private float strength = 6.0F;
   /**
    * Scratch vector that update reuses for the direction to the target; its starting value is
    * overwritten before use.
    */
   private Vector2 velocity;
   /**
    * Upper limit, in world units, on how far the camera moves in one update call.
    */
   private float maxSpeed;
   /**
    * Dead zone radius: while the target plus offset is no further away than this, update leaves
    * the camera where it is.
    */
   private float minDistance;
   private Actor zoomTween = new Actor();
   /**
    * While true, update drives zoom from zoomTween's x and clears this flag once the tween actor
    * has no actions left.
    */
   private boolean zoomTweening = false;

   public CameraFollower(OrthographicCamera camera) {
      this.camera = camera;
      this.velocity = new Vector2(1.0F, 1.0F);
      this.maxSpeed = 1000.0F;
      this.minDistance = 5.0F;
   }

   // Zooms out while the target is far away and back towards the minimum zoom when it is close.
   private void adjustZoom(float delta) {
      Vector3 position = this.camera.position;
      // Uses the target's raw position, without the offset that update follows.
      float distanceSq = CollisionStage.distanceSq(position.x, position.y, this.target.getX(), this.target.getY());
      float threshold = this.zoomThreshold;
      if (distanceSq < threshold * threshold) {
         OrthographicCamera camera = this.camera;
         float zoom = camera.zoom;
         float minZoom = this.minZoom;
         if (zoom > minZoom) {
            // Shrinks zoom by 20% of its value per second, then snaps to minZoom so it never ends
            // below it.
            camera.zoom = (float)((double)zoom - (double)zoom * 0.2D * (double)delta);
            if (camera.zoom <= minZoom) {
               camera.zoom = minZoom;
            }
         }
      } else {
         float zoom = this.camera.zoom;
         // Zoom speed grows with the squared distance relative to the zoomed threshold and is
         // capped at 5 per second. Example: threshold 100, zoom 1 and distance 300 give 0.4 *
         // 90000 / 10000 = 3.6.
         float ratio = 0.4F * distanceSq / (this.zoomThreshold * zoom * this.zoomThreshold * zoom);
         float rate;
         if (!(ratio > 5.0F)) {
            rate = ratio;
         } else {
            rate = 5.0F;
         }

         float limit = this.zoomThreshold;
         OrthographicCamera camera = this.camera;
         float currentZoom = camera.zoom;
         // Zooms out only while the distance exceeds threshold times zoom; zoom never passes 100.
         if (distanceSq > limit * limit * currentZoom * currentZoom) {
            camera.zoom = currentZoom + rate * delta;
            if (camera.zoom > 100.0F) {
               camera.zoom = 100.0F;
            }
         }

         float innerLimit = this.zoomThreshold;
         float updatedZoom = camera.zoom;
         // The factor is 0.7 squared, so this zooms back in once the distance drops below 0.7 of
         // threshold times zoom; between 0.7 and 1 times, neither branch changes zoom. Example: at
         // zoom 5 and distance 300, 300 is under 500, so there is no zoom out; 90000 is under
         // 122500, so zoom falls by 0.144 per second.
         if ((double)distanceSq < (double)innerLimit * 0.48999999999999994D * (double)innerLimit * (double)updatedZoom * (double)updatedZoom) {
            camera.zoom = updatedZoom - rate * delta;
         }
      }

   }

   /**
    * Also sets minZoom, so the smoothing in update and adjustZoom pulls back towards this value.
    */
   public void setZoom(float zoom) {
      this.camera.zoom = zoom;
      this.minZoom = zoom;
   }

   public void setPosition(float x, float y) {
      Vector3 position = this.camera.position;
      position.x = x;
      position.y = y;
      this.clampToBounds();
   }

   public void setTarget(Actor target) {
      this.setTargetOffset(target, 0.0F, 0.0F);
   }

   public void setTargetOffset(Actor target, float offsetX, float offsetY) {
      this.target = target;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
   }

   public void centerOn(MovableActor actor) {
      this.setPosition(actor.getX(), actor.getY());
   }

   public void setBounds(Rectangle bounds) {
      this.bounds = bounds;
   }

   /**
    * Shifts the camera so the zoomed view's edges lie inside bounds, and returns whether any shift
    * happened; with no bounds it returns false. The left and bottom edges win, because the right
    * and top checks run only when the view is narrower or shorter than bounds. Example: bounds x
    * 0, width 1000, viewport width 800, zoom 2 and x 300: the left check moves x to 800, and the
    * 1600-wide view overhangs on the right.
    */
   public boolean clampToBounds() {
      Rectangle bounds = this.bounds;
      if (bounds == null) {
         return false;
      } else {
         OrthographicCamera camera = this.camera;
         Vector3 position = camera.position;
         float x = position.x;
         float zoom = camera.zoom;
         float viewportWidth = camera.viewportWidth;
         // right, top and bottom are taken from the position before any shift made here.
         float right = zoom * viewportWidth / 2.0F + x;
         float y = position.y;
         float viewportHeight = camera.viewportHeight;
         float top = zoom * viewportHeight / 2.0F + y;
         float bottom = y - zoom * viewportHeight / 2.0F;
         boolean clamped;
         if (x - zoom * viewportWidth / 2.0F - bounds.x < 0.0F) {
            position.x = bounds.x + zoom * viewportWidth / 2.0F;
            clamped = true;
         } else {
            clamped = false;
         }

         zoom = camera.zoom;
         viewportWidth = camera.viewportWidth;
         Rectangle limits = this.bounds;
         float limitWidth = limits.width;
         if (zoom * viewportWidth < limitWidth && limits.x + limitWidth - right < 0.0F) {
            camera.position.x = limits.x + limitWidth - zoom * viewportWidth / 2.0F;
            clamped = true;
         }

         if (bottom - this.bounds.y < 0.0F) {
            camera.position.y = this.bounds.y + camera.zoom * camera.viewportHeight / 2.0F;
            clamped = true;
         }

         zoom = camera.zoom;
         viewportHeight = camera.viewportHeight;
         limits = this.bounds;
         float limitHeight = limits.height;
         if (zoom * viewportHeight < limitHeight && limits.y + limitHeight - top < 0.0F) {
            camera.position.y = limits.y + limitHeight - zoom * viewportHeight / 2.0F;
            clamped = true;
         }

         return clamped;
      }
   }

   /**
    * Visible extents scale with zoom. Example: position.y 500, viewportHeight 480 and zoom 2 give a bottom of 20.
    */
   public float getBottom() {
      OrthographicCamera camera = this.camera;
      return camera.position.y - camera.viewportHeight * camera.zoom / 2.0F;
   }

   public void setStrength(float strength) {
      this.strength = strength;
   }

   public float getHeight() {
      OrthographicCamera camera = this.camera;
      return camera.viewportHeight * camera.zoom;
   }

   public void update(float delta) {
      // While tweening, zoom and minZoom both follow zoomTween.getX().
      if (this.zoomTweening) {
         // Zoom follows zoomTween's x, and setZoom moves minZoom along with it.
         this.zoomTween.act(delta);
         this.setZoom(this.zoomTween.getX());
         this.clampToBounds();
         if (this.zoomTween.getActions().size == 0) {
            this.zoomTweening = false;
         }
      }

      Actor target = this.target;
      if (target != null) {
         if (!this.locked) {
            Vector3 position = this.camera.position;
            float cameraX = position.x;
            float cameraY = position.y;
            float targetX = target.getX() + this.offsetX;
            float targetY = this.target.getY() + this.offsetY;
            float distanceSq = CollisionStage.distanceSq(cameraX, cameraY, targetX, targetY);
            float minDistance = this.minDistance;
            float excess = distanceSq - minDistance * minDistance;
            // Only move once the target is further away than the minimum distance.
            if (!(excess < 0.0F)) {
               // The step uses sqrt(d² - minDistance²) rather than d - minDistance. Example:
               // distance 105, strength 6, delta 1/60: sqrt(11025 - 25) ≈ 104.9, so speed ≈ 10.5.
               float speed = this.strength * (float)(Math.sqrt((double)excess) * (double)delta);

               this.velocity.x = targetX - cameraX;
               this.velocity.y = targetY - cameraY;
               float step = this.maxSpeed;
               if (!(speed > step)) {
                  step = speed;
               }

               // A step whose magnitude is above 0 but below 0.1 skips the move, the zoom
               // smoothing and the clamp.
               if ((!(step > 0.0F) || !(step < 0.1)) && (!(step < 0.0F) || !(step > -0.1))) {
                  this.velocity.nor();
                  this.velocity.scl(step);
                  OrthographicCamera camera = this.camera;
                  Vector3 cameraPosition = camera.position;
                  cameraPosition.x = cameraPosition.x + this.velocity.x;
                  cameraPosition.y += this.velocity.y;
                  // When smoothZoom is on, zoom first eases down by 50% per second towards
                  // minZoom, then adjustZoom may push it back out for a distant target.
                  if (this.smoothZoom) {
                     float zoom = camera.zoom;
                     float minZoom = this.minZoom;
                     if (zoom > minZoom) {
                        camera.zoom = (float)((double)zoom - (double)zoom * 0.5D * (double)delta);
                        if (camera.zoom < minZoom) {
                           camera.zoom = minZoom;
                        }
                     }

                     this.adjustZoom(delta);
                  }

                  this.clampToBounds();
               }
            }
         }

      }
   }

   public float getLeft() {
      OrthographicCamera camera = this.camera;
      return camera.position.x - camera.viewportWidth * camera.zoom / 2.0F;
   }

   public float getWidth() {
      OrthographicCamera camera = this.camera;
      return camera.viewportWidth * camera.zoom;
   }
}
