/*
 * Shows a horizontal set of voice-pack price cards in which exactly one position is treated as
 * selected. setData replaces the items and resets the selection to the first card. A click tells
 * the listener about the item, moves the selection and rebinds every row, so the disabled
 * background follows the selected card. getCheckPayment returns the selected item. The ViewHolder
 * sets all card sizes, margins and text sizes through ScreenUtils.getScaleValue when each holder
 * is created, while per-item margins and text are set on every bind.
 */
package com.bradatia.component.adapter

import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.briretra.baselibrary.utils.ScreenUtils
import com.bradatia.R
import com.bradatia.data.image.ImageHelper
import com.bradatia.data.model.response.YYBInfoEntity

class VoicePacketAdapter : RecyclerView.Adapter<VoicePacketAdapter.ViewHolder>() {

    private var mListener: OnItemClickListener? = null
    private var data: ArrayList<YYBInfoEntity.PackageMenu> = ArrayList()
    /**
     * Index of the selected card; it starts at 0, so the first item counts as chosen before any
     * click.
     */
    private var checkIndex: Int = 0
    /**
     * Image shown behind the discount label; it keeps its previous value when setData is given
     * null.
     */
    private var icon = ""

    fun setData(connerBg: String?, temp: ArrayList<YYBInfoEntity.PackageMenu>) {
        if (connerBg != null) {
            icon = connerBg
        }
        // Each new data set selects its first item again, even if the list is empty, in which case
        // getCheckPayment returns null.
        checkIndex = 0
        data.clear()
        data.addAll(temp)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_list_voice_packet, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // The selected card gets a disabled background and all other cards are enabled, so
        // clicking the card already selected still fires the listener and a rebind.
        holder.bg.isEnabled = holder.adapterPosition != checkIndex
        val layoutParams = holder.bg.layoutParams as ConstraintLayout.LayoutParams
        // The edge padding is wider: with 3 items, item 0 gets 32 left, items 1 and 2 get 16 left,
        // and only item 2 gets 32 right (values before scaling).
        layoutParams.leftMargin = if (position == 0) ScreenUtils.getScaleValue(32f) else ScreenUtils.getScaleValue(16f)
        layoutParams.rightMargin = if (position == data.lastIndex) ScreenUtils.getScaleValue(32f) else 0
        // The listener receives the item before checkIndex moves, so it sees the old selection if
        // it calls getCheckPayment; notifyDataSetChanged is needed to refresh the enabled state of
        // both the old and the new card.
        holder.bg.setOnClickListener {
            mListener?.onItemClick(item)
            checkIndex = holder.adapterPosition
            notifyDataSetChanged()
        }
        // INVISIBLE rather than GONE keeps the discount area's space, so cards with and without a
        // discount keep the same layout.
        var discountVisibility = View.VISIBLE;
        if (item.discount.isNullOrEmpty()) {
            discountVisibility = View.INVISIBLE;
        } else {
            ImageHelper.displayImage(holder.itemView.context, icon, holder.ivDiscount)
            holder.tvDiscount.text = "${item.discount}折"
        }
        holder.ivDiscount.visibility = discountVisibility
        holder.tvDiscount.visibility = discountVisibility
        holder.key.text = item.text
        holder.price.text = "${item.price}"
        // The struck-through original price is blanked when it equals the current price and
        // otherwise gets a ￥ prefix.
        holder.originalPrice.text =  if (item.price == item.original_price) "" else "￥${item.original_price}"
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun getCheckPayment(): YYBInfoEntity.PackageMenu? {
        // Bounds are checked so that an empty list or an index outside the data returns null
        // instead of throwing.
        return if (data.size > 0 && checkIndex in 0 until data.size) data[checkIndex] else null
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(item: YYBInfoEntity.PackageMenu)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bg: View = itemView.findViewById(R.id.bg)
        var ivDiscount: ImageView = itemView.findViewById(R.id.iv_discount)
        var tvDiscount: TextView = itemView.findViewById(R.id.tv_discount)
        var key: TextView = itemView.findViewById(R.id.tv_key)
        var price: TextView = itemView.findViewById(R.id.tv_price)
        var originalPrice: TextView = itemView.findViewById(R.id.tv_original_price)

        /**
         * These sizes are applied once per inflated holder, and the later binds change only the
         * left and right margins.
         */
        init {
            (bg.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = ScreenUtils.getScaleValue(18f)
                width = ScreenUtils.getScaleValue(188f)
                height = ScreenUtils.getScaleValue(240f)
            }
            (ivDiscount.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = ScreenUtils.getScaleValue(88f)
                height = ScreenUtils.getScaleValue(36f)
            }
            tvDiscount.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(22f).toFloat())
            key.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(22f).toFloat())
            (key.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = ScreenUtils.getScaleValue(42f)
            }
            price.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(52f).toFloat())
            (price.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = ScreenUtils.getScaleValue(18f)
            }
            itemView.findViewById<TextView>(R.id.tv_price_unit)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(26f).toFloat())
            originalPrice.apply {
                // The strike-through flag is ORed into the existing paint flags so that other
                // flags are kept; it is set once and remains for every later bind.
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            originalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(24f).toFloat())
            (originalPrice.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = ScreenUtils.getScaleValue(10f)
            }
        }

    }
}
