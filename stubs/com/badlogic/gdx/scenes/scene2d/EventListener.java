/* Stand-in for libGDX: scene2d's EventListener under its readable name. */
package com.badlogic.gdx.scenes.scene2d;

public interface EventListener extends c.b.a.x.a.d {
    boolean handle(Event event);

    @Override
    default boolean handle(c.b.a.x.a.c_2 event) {
        return handle((Event) event);
    }
}
