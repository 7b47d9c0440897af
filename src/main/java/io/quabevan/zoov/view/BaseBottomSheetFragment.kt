/*
 * Wraps a subclass's content layout in the shared bottom card. When asked, it also sets the peek
 * height of the activity's bottom sheet. Subclasses must call setContentView, and optionally
 * enableExpandableRes, before onCreateView runs.
 */
package io.quabevan.zoov.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.quabevan.zoov.R

/**
 * A screen in the bottom card over the map; T is what the host activity implements for it.
 */
abstract class BaseBottomSheetFragment<T : BaseBottomSheetFragment.BaseBottomSheetFragmentListener> : BaseBottomFragment() {
    /**
     * Zero means unset. The layout must be set before onCreateView, and a zero peek height leaves
     * the sheet as it is.
     */
    private var contentLayout = 0
    private var peekHeightRes = 0

    /**
     * Null when the activity is not a listener; because T is erased, the cast only checks against
     * BaseBottomSheetFragmentListener.
     */
    @Suppress("UNCHECKED_CAST")
    val listener: T?
        get() = activity as? T

    fun setContentView(layout: Int) {
        contentLayout = layout
    }

    fun enableExpandableRes(peekHeight: Int) {
        peekHeightRes = peekHeight
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The card is inflated without attaching it, and the content is then attached inside it,
        // so the card is the view the fragment manager adds.
        val card = inflater.inflate(R.layout.fragment_bottom_card, container, false) as ViewGroup
        inflater.inflate(contentLayout, card, true)
        return card
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet belongs to the activity's layout, not to this fragment's view, so it is looked
        // up there; the dimension resource is converted to pixels.
        if (peekHeightRes != 0) {
            BottomSheetBehavior.from(requireActivity().findViewById<View>(R.id.main_bottomSheet)).peekHeight =
                resources.getDimensionPixelSize(peekHeightRes)
        }
    }

    interface BaseBottomSheetFragmentListener
}
