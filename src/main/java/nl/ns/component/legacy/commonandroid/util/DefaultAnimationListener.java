package nl.ns.component.legacy.commonandroid.util;

import nl.zenmeren.androidilib.ui.animation.EmptyAnimationListener;

/**
 * An animation listener whose callbacks do nothing until a subclass overrides them.
 */
public class DefaultAnimationListener extends EmptyAnimationListener {
}
