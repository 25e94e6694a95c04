package app.physics.actor;

import com.badlogic.gdx.math.Vector2;

public class LineSegment {
	
	public Vector2 start, end;
	
	private Vector2 intersection = new Vector2();

	public LineSegment(Vector2 start, Vector2 end) {
		this.start = start;
		this.end = end;
	}
	
	/**
	 * Distance from point to the nearest point on the segment: project onto it, clamp u to [0,1],
	 * then measure. For (0,0)-(10,0) and point (15,5), u is 1.5, clamped to 1, giving sqrt(50) ≈
	 * 7.07. A zero-length segment gives 0/0, so u is NaN, passes both clamps, and the result is
	 * NaN.
	 */
	public float distanceTo(Vector2 point) {
		//calculate end - start
		Vector2 direction = new Vector2(end.x - start.x, end.y - start.y);

		float u = ((point.x - this.start.x) * direction.x + (point.y - this.start.y) * direction.y) / (direction.x * direction.x + direction.y * direction.y);

		final float x, y;

		// u is beyond end, clamp to end
		if (u > 1) {
			u = 1;
		}
		// u is behind start, clamp to start
		else if (u < 0) {
			u = 0;
		}

		x = this.start.x + u * direction.x;
		y = this.start.y + u * direction.y;
		float dX = x - point.x;
		float dY = y - point.y;
		return (float) Math.sqrt(dX * dX + dY * dY);
	}
	
	/**
	 * Crosses the infinite lines through both segments, each written as A x + B y = C. For
	 * (0,0)-(2,2) and (0,2)-(2,0), delta is -8 and the point is (1,1). A zero-length segment also
	 * gives delta 0.
	 */
	public boolean intersectWith(LineSegment other, Vector2 intersection) {
		float A1 = end.y - start.y;
		float B1 = start.x - end.x;
		float C1 = A1 * start.x + B1 * start.y;
		
		float A2 = other.end.y - other.start.y;
		float B2 = other.start.x - other.end.x;
		float C2 = A2 * other.start.x + B2 * other.start.y;
		
		float delta = A1 * B2 - A2 * B1;
		//if lines are parallel do not return an intersection
		if (delta == 0) return false;
		
		intersection.x = (B2 * C1 - B1 * C2) / delta;
		intersection.y = (A1 * C2 - A2 * C1) / delta;
		return true;
	}
	
	/**
	 * Accepts the line crossing only if it falls within both segments, tested on each segment's
	 * longer axis; endpoints count as inside. temp is written only when true is returned.
	 */
	public boolean intersects(LineSegment other, Vector2 result) {
		if (!intersectWith(other, this.intersection)) return false;
		float dX = end.x - start.x;
		float dY = end.y - start.y;
		if (Math.abs(dX) > Math.abs(dY)) {
			//check x
			//if intersect is right, return false
			if (this.intersection.x > start.x && this.intersection.x > end.x) return false;
			//if intersect is left, return false
			if (this.intersection.x < start.x && this.intersection.x < end.x) return false;
		} else {
			//check y
			if (this.intersection.y > start.y && this.intersection.y > end.y) return false;
			//if intersect is below, return false
			if (this.intersection.y < start.y && this.intersection.y < end.y) return false;
		}
		dX = other.end.x - other.start.x;
		dY = other.end.y - other.start.y;
		if (Math.abs(dX) > Math.abs(dY)) {
			//check x
			//if intersect is right, return false
			if (this.intersection.x > other.start.x && this.intersection.x > other.end.x) return false;
			//if intersect is left, return false
			if (this.intersection.x < other.start.x && this.intersection.x < other.end.x) return false;
		} else {
			//check y
			if (this.intersection.y > other.start.y && this.intersection.y > other.end.y) return false;
			//if intersect is below, return false
			if (this.intersection.y < other.start.y && this.intersection.y < other.end.y) return false;
		}
		result.set(this.intersection);
		return true;
	}

	@Override
	public String toString() {
		return "Line [p1=" + start + ", p2=" + end + "]";
	}
}
