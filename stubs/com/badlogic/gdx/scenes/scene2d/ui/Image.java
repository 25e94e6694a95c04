/* Stand-in for libGDX: scene2d's Image under its readable name. */
package com.badlogic.gdx.scenes.scene2d.ui;

public class Image extends c.b.a.x.a.k.e {
    public Image(com.badlogic.gdx.graphics.g2d.n region) {
        super(region);
    }
}
