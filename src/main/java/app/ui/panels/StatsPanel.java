package app.ui.panels;

import com.badlogic.gdx.scenes.scene2d.Group;

public class StatsPanel extends Group {
	private final HealthBar healthBar;
	private final BoneCounter boneCounter;
	private final CoinCounter coinCounter;
	private final TimerPanel timerPanel;
	
	public StatsPanel(float width) {
		setSize(width, 52f);
		setTransform(false);
		
		healthBar = new HealthBar();
		addActor(healthBar);
		healthBar.setX(150f);
		
		boneCounter = new BoneCounter();
		addActor(boneCounter);
		// Each counter is placed 17 past the getRight() value of the one before it. Keep this order,
		// since moving one shifts every counter after it.
		boneCounter.setX(healthBar.getRight()+17);

		coinCounter = new CoinCounter();
		addActor(coinCounter);
		coinCounter.setX(boneCounter.getRight()+17);
		
		timerPanel = new TimerPanel();
		addActor(timerPanel);
		timerPanel.setX(coinCounter.getRight()+17);
		
	}

	public void setBones(int bones) {
		boneCounter.setCount(bones);		
	}

	public void setCoins(int coins) {
		coinCounter.setCount(coins);
	}

	public void setHealth(float health) {
		healthBar.setProgress(health);
	}

	public void setTimer(float timer) {
		timerPanel.setTime(timer);
	}

}
