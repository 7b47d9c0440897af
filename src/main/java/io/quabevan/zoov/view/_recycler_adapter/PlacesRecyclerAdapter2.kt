/*
 * Lists favorites as single-line text rows. The caller passes the list and a background resource,
 * then registers a listener that receives the Place of the tapped row.
 */
package io.quabevan.zoov.view._recycler_adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.model.trip.Place
import io.quabevan.zoov.model.user.FavoritePlace

/**
 * A row per favorite, showing its name on the given background. A tap hands on its place.
 */
class PlacesRecyclerAdapter2(private val favorites: List<FavoritePlace>, private val backgroundColorRes: Int) :
    RecyclerView.Adapter<PlacesRecyclerAdapter2.ViewHolder>() {
    /**
     * Optional: with no listener set, taps do nothing.
     */
    private var listener: OnFavoritePlaceRecyclerAdapterListener? = null

    fun setListener(listener: OnFavoritePlaceRecyclerAdapterListener) {
        this.listener = listener
    }

    /**
     * Rows reuse the platform's one-line list item, whose root is a TextView, so the holder keeps
     * it directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = favorites[position].name
        holder.name.setBackgroundResource(backgroundColorRes)
        // The bound position is captured here; the favorites list is fixed for the adapter's life,
        // so it keeps pointing at the same favorite.
        holder.name.setOnClickListener { listener?.onPlaceSelected(favorites[position].toPlace()) }
    }

    override fun getItemCount() = favorites.size

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    interface OnFavoritePlaceRecyclerAdapterListener {
        fun onPlaceSelected(result: Place)
    }
}
