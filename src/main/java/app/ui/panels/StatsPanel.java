package app.ui.panels;

import com.badlogic.gdx.scenes.scene2d.Group;

public class StatsPanel extends Group {
	private final HealthBar healthBar;
	private final BoneCounter rewardPanel;
	private final CoinCounter starPanel;
	private final TimerPanel timerPanel;
	
	public StatsPanel(float w) {
		setSize(w, 52f);
		setTransform(false);
		
		healthBar = new HealthBar();
		addActor(healthBar);
		healthBar.setX(150f);
		
		rewardPanel = new BoneCounter();
		addActor(rewardPanel);
		// Each counter is placed 17 past the w() value of the one before it. Keep this order,
		// since moving one shifts every counter after it.
		rewardPanel.setX(healthBar.getRight()+17);

		starPanel = new CoinCounter();
		addActor(starPanel);
		starPanel.setX(rewardPanel.getRight()+17);
		
		timerPanel = new TimerPanel();
		addActor(timerPanel);
		timerPanel.setX(starPanel.getRight()+17);
		
	}

	public void setReward(int reward) {
		rewardPanel.setCount(reward);		
	}

	public void setStars(int stars) {
		starPanel.setCount(stars);
	}

	public void setHealth(float health) {
		healthBar.setProgress(health);
	}

	public void setTimer(float timer) {
		timerPanel.setTime(timer);
	}

}
