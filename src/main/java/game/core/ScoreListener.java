package game.core;

/**
 * Passes the count of ScoreCounter events to onScore and reports true for every event.
 */
public class ScoreListener implements c.b.a.x.a.d {
	protected void onScore(int i, c.b.a.x.a.b_2 target) {
		throw null;
	}

	@Override
	public boolean handle(c.b.a.x.a.c_2 event) {
		if (event instanceof ScoreCounter) {
			onScore(((ScoreCounter)event).getCount(), event.getTarget());
		}
		return true;
	}
	
}
