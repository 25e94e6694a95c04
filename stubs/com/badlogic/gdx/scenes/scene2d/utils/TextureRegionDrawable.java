/* Stand-in for libGDX: TextureRegionDrawable. */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionDrawable {
    public final TextureRegion region;

    public TextureRegionDrawable(TextureRegion region) {
        // Only keeps the region; libGDX also sets the minimum size from it.
        this.region = region;
    }
}
