/*
 * Lets a screen expose its toolbar as an Optional.
 */
package nl.ns.component.common.legacy.baseactivity.util;

import androidx.appcompat.widget.Toolbar;

import java.util.Optional;

@Deprecated
public interface ToolBarConfig {

    Optional<Toolbar> getToolBar();

}
