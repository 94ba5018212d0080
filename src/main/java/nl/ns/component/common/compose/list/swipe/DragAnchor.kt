package nl.ns.component.common.compose.list.swipe

/**
 * The enums used to reference DraggableItem anchor state.
 */
enum class DragAnchor {
	/**
	 * Anchor state dragged to start.
	 */
	Start,

	/**
	 * Anchor state dragged to center/initial.
	 */
	Center,

	/**
	 * Anchor state dragged to end.
	 */
	End,
}
