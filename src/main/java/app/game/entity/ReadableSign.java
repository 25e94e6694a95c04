package app.game.entity;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.physics.actor.MovableActor;
import game.ui.Button;
import app.game.Assets;

public class ReadableSign extends MovableActor {

    private String text;

    private Button readButton;
    private float timer;

    public ReadableSign(String text) {
        setTouchable(Touchable.enabled);

        this.text = text;
        setSize(64, 64);

        setIgnoresSolids(true);
        solid = true;

        Actor sign = Assets.getImage("sign");
        addChild(sign);
        sign.setX(-sign.getWidth() / 2);
        sign.setY(-sign.getHeight() / 2 - 7);
        sign.setTouchable(Touchable.disabled);

        readButton = new Button(Assets.getRegion("read_btn"));
        addChild(readButton);
        readButton.setX(-readButton.getWidth() / 2);
        readButton.setY(60);

        readButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ReadableSign.this.sendEvent(1);
            }
        });
        // The button starts hidden (setVisible(false)). showReadButton shows it, and the timer sets it back to
        // false.
        readButton.setVisible(false);

        // Every event reaching the sign gets this sign as its target (event.setTarget) and reported as
        // handled.
        addCaptureListener(new EventListener() {
            @Override
            public boolean handle(Event event) {
                event.setTarget(ReadableSign.this);
                return true;
            }
        });
    }

    public String getText() {
        return text;
    }

    public void showReadButton() {
        // The button stays visible only while showReadButton keeps being called. It goes back to
        // false 0.1 s after the last call.
        timer = .1f;
        readButton.setVisible(true);
    }

    @Override
    public void onPostUpdate(float dt) {
        super.onPostUpdate(dt);

        if (timer > 0) {
            timer -= dt;
            // Strictly below zero, so the timer stays negative and does not toggle again until
            // showReadButton runs.
            if (timer < 0) {
                readButton.setVisible(false);
            }
        }
    }
}
