package app.physics.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/* Actor whose collision shape is a polygon.
 */
public class PolygonActor extends MovableActor {
	/**
	 * Polygon actors keep bounds null, so getBounds and getBoundsRect return null for them.
	 */
	private Polygon shape = new Polygon();
	private float minX, maxX, minY, maxY;
	private boolean boundsComputed;

	/**
	 * Counts as overlap only when a vertex of one polygon lies inside the other.
	 */
	private boolean polygonsOverlap(Polygon a, Polygon b) {
		if (anyVertexInside(a, b)) return true;
		return anyVertexInside(b, a);
	}

	private boolean anyVertexInside(Polygon subject, Polygon against) {
		float[] vertices = subject.a();
		for (int i = 0; i < vertices.length; i += 2) {
			if (against.a(vertices[i], vertices[i+1])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Extents are rejected first, then vertices within the radius, then each edge, with the last
	 * vertex joining the first.
	 */
	private boolean overlapsCircle(MovableActor circle) {
		if (circle.getBottom() > B()) {
			return false;
		}
		if (circle.B() < getBottom()) {
			return false;
		}
		if (circle.w() < getLeft()) {
			return false;
		}
		if (circle.getLeft() > w()) {
			return false;
		}
		float[] vertices = shape.a();
		for (int i = 0; i < vertices.length; i += 2) {
			float nx =  vertices[i];
			float ny = vertices[i + 1];
			float distance = (nx - circle.E()) * (nx - circle.E()) + (ny - circle.F()) * (ny - circle.F());
			if (distance < circle.radius * circle.radius) {
				return true;
			}
		}
		Vector2 center = new Vector2(circle.E(), circle.F());
		for (int i = 0; i < vertices.length; i += 2) {
			LineSegment s = null;
			if (i == vertices.length - 2) {
				s = new LineSegment(new Vector2(vertices[i], vertices[i + 1]), new Vector2(vertices[0], vertices[1]));
			} else {
				s = new LineSegment(new Vector2(vertices[i], vertices[i + 1]), new Vector2(vertices[i + 2], vertices[i + 3]));
			}
			float distance = s.distanceTo(center);
			if (distance < circle.radius) {
				return true;
			}
		}
		return false;
	}

	// Caches the bounding box of the polygon's vertices.
	private void computeBounds() {
		// The cached box stays valid until syncBounds clears the flag. With no vertices, the
		// previous values stay.
		if (boundsComputed) {
			return;
		}
		float[] vertices = shape.a();
		for (int i = 0; i < vertices.length; i += 2) {
			if (i == 0) {
				minX = (maxX = vertices[i]);
				maxY = (minY = vertices[i + 1]);
			} else {
				float x = vertices[i];
				float y = vertices[i + 1];
				if (x < minX) {
					minX = x;
				}
				if (x > maxX) {
					maxX = x;
				}
				if (y > maxY) {
					maxY = y;
				}
				if (y < minY) {
					minY = y;
				}
			}
		}
		boundsComputed = true;
	}

	/**
	 * B, getBottom, getLeft and w all read the cached vertex box instead of bounds.
	 */
	public float B() {
		computeBounds();
		return maxY;
	}

	public float getBottom() {
		computeBounds();
		return minY;
	}

	public float getLeft() {
		computeBounds();
		return minX;
	}

	/**
	 * Sets type 2 during MovableActor's constructor, so e() there builds no rectangle.
	 */
	protected void initShape() {
		super.initShape();
		setShapeType(2);
	}

	@Override
	public void draw(Batch batch, float alpha) {
		super.draw(batch, alpha);
		if ((!CollisionStage.debugMode) && (!debugDraw)) {
			return;
		}
		batch.n();
		ShapeRenderer renderer = new ShapeRenderer();
		renderer.b(A().z().f);
		renderer.a(ShapeRenderer.ShapeType.Line);
		renderer.setColor(Color.i);
		float[] vertices = shape.a();
		// The last vertex pair joins back to the first to close the outline.
		for (int i = 0; i < vertices.length; i += 2) {
			if (i == vertices.length - 2) {
				renderer.b(vertices[i], vertices[i + 1], vertices[0], vertices[1]);
			} else {
				renderer.b(vertices[i], vertices[i + 1], vertices[i + 2], vertices[i + 3]);
			}
		}
		renderer.a(E(), F(), 1.0F);
		renderer.n();
		renderer.dispose();
		batch.q();
	}

	public boolean overlaps(MovableActor other) {
		if (other.getShapeType() == 2) {
			Polygon ra = ((PolygonActor)other).getShape();
			Polygon rb = shape;
			return polygonsOverlap(ra, rb);
		}
		if (other.getShapeType() == 0) {
			Rectangle rect = other.getBoundsRect();
			if (other.getBottom() > B()) {
				return false;
			}
			if (other.B() < getBottom()) {
				return false;
			}
			if (other.w() < getLeft()) {
				return false;
			}
			if (other.getLeft() > w()) {
				return false;
			}
			// The four rectangle corners are tried first, then each polygon vertex against the
			// rectangle.
			if (shape.a(rect.a, rect.b + rect.d)) {
				return true;
			}
			if (shape.a(rect.a + rect.c, rect.b + rect.d)) {
				return true;
			}
			if (shape.a(rect.a + rect.c, rect.b)) {
				return true;
			}
			if (shape.a(rect.a, rect.b)) {
				return true;
			}
			float[] vertices = shape.a();
			for (int i = 0; i < vertices.length; i += 2) {
				if (rect.a(vertices[i], vertices[i + 1])) {
					return true;
				}
			}
			return false;
		}
		if (other.getShapeType() == 1) {
			return overlapsCircle(other);
		}
		return false;
	}

	protected void syncBounds() {
		// Returns early while shape is null, so position setters work before a polygon exists.
		if (shape == null) {
			return;
		}
		shape.b(E(), F());
		boundsComputed = false;
	}

	public Polygon getShape() {
		return shape;
	}

	public float w() {
		computeBounds();
		return maxX;
	}
}
