/*
 * Supplies banner pages for a list of strings. The view type is the position itself, so each slot
 * inflates its own layout, chosen by AppInfo.channel. Binding only wires the tv_bt view to pass
 * that page's string to clickListener. The constructor is protected, so the adapter is created
 * through subclasses, and the data list starts as null.
 */
package com.telravio.privacy.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cssq.base.config.AppInfo
import com.telravio.expert.R
import com.youth.banner.adapter.BannerAdapter

open class ImageAdapter protected constructor():
    BannerAdapter<String, ImageAdapter.BannerViewHolder>(null) {

    override fun onBindView(
        holder: BannerViewHolder,
        data: String,
        position: Int,
        size: Int
    ) {
        holder.bannerView.findViewById<View>(R.id.tv_bt).setOnClickListener { clickListener(data) }

    }

    /**
     * This must be assigned before any page is tapped; reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var clickListener: (String) -> Unit
    
    class BannerViewHolder(val bannerView: View):
        RecyclerView.ViewHolder(bannerView) {

    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view: View
        // For channel "003", types 1, 2 and 4 map to banner_1, banner_2 and banner_1, and every
        // other type to banner_4. Type 3 on "003" gives banner_4, where other channels give
        // banner_3.
        if (AppInfo.channel=="003") {
            view   = when(viewType){
                1-> LayoutInflater.from(parent.context).inflate(R.layout.banner_1, null)
                2-> LayoutInflater.from(parent.context).inflate(R.layout.banner_2, null)

                4-> LayoutInflater.from(parent.context).inflate(R.layout.banner_1, null)
                else->LayoutInflater.from(parent.context).inflate(R.layout.banner_4, null)
            }
        }else{
            view   = when(viewType){
                1-> LayoutInflater.from(parent.context).inflate(R.layout.banner_1, null)
                2-> LayoutInflater.from(parent.context).inflate(R.layout.banner_2, null)
                3-> LayoutInflater.from(parent.context).inflate(R.layout.banner_3, null)
                5-> LayoutInflater.from(parent.context).inflate(R.layout.banner_1, null)
                else->LayoutInflater.from(parent.context).inflate(R.layout.banner_4, null)
            }
        }

        // Inflating with a null parent drops the XML root's width and height, so full-size params
        // are set explicitly here.
        view.layoutParams=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        return BannerViewHolder(view)
    }

    /**
     * Using the position as the view type keeps holders from being shared between positions that
     * use different layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
