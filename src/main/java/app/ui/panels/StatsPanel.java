package app.ui.panels;

public class StatsPanel extends c.b.a.x.a.e {
	private final HealthBar healthBar;
	private final BoneCounter rewardPanel;
	private final CoinCounter starPanel;
	private final TimerPanel timerPanel;
	
	public StatsPanel(float w) {
		e(w, 52f);
		c(false);
		
		healthBar = new HealthBar();
		b(healthBar);
		healthBar.h(150f);
		
		rewardPanel = new BoneCounter();
		b(rewardPanel);
		// Each counter is placed 17 past the w() value of the one before it. Keep this order,
		// since moving one shifts every counter after it.
		rewardPanel.h(healthBar.w()+17);

		starPanel = new CoinCounter();
		b(starPanel);
		starPanel.h(rewardPanel.w()+17);
		
		timerPanel = new TimerPanel();
		b(timerPanel);
		timerPanel.h(starPanel.w()+17);
		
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
