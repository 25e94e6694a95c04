/* Stand-in for libGDX: scene2d's Image: draws its region over its bounds. */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Image extends Actor {
    private TextureRegion region;

    public Image(TextureRegion region) {
        this.region = region;
        if (region != null) setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    public Image(NinePatch ninePatch) {
        // Only the patch's region is kept and drawn stretched as one piece; libGDX draws a nine
        // patch with fixed corners.
        this(ninePatch.region);
    }

    public void setDrawable(TextureRegionDrawable drawable) {
        region = drawable.region;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (region != null) batch.record(region.name, getX(), getY(), getWidth(), getHeight(), getColor().a * parentAlpha);
    }
}
