package nl.ns.android.activity.vertrektijden.v5.station.formule.modal

/**
 * [DraggableView] is an interface that exposes the positions and actions of a view that can be
 * dragged vertically.
 */
interface DraggableView {

    /*
     * the top of the frame layout is anchored at this position
     */
    val anchoredPosition: Int

    /*
     * the position of the top when the view is collapsed
     */
    val collapsedPosition: Int

    /*
     * top of the layout when it is fully visible for the user
     */
    val expandedPosition: Int

    /*
     * indicates whether the view is currently flinging
     */
    val isFlinging: Boolean

    /*
     * the actual position of the view
     */
    val yPosition: Int

    /*
     * callback triggered when the drag view is clicked
     */
    fun onDragViewClicked()

    /*
     * set the top margin of the view.
     */
    fun setTopMargin(value: Int)

    /*
     * animate the dragging view to a specific position
     */
    fun animateToYPosition(position: Int)
}
