/*
 * Displays one photo as a lazily loaded pager page: newInstance stores the PhotoBean in the
 * fragment's arguments, and lazyLoadData reads it back and has Glide load its path,
 * center-cropped, into the image view.
 */
package com.telravio.privacy.ui.phonebackup

import android.os.Bundle
import com.bumptech.glide.Glide
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.telravio.expert.R
import com.telravio.privacy.databinding.FragmentPreviewImageBinding
import com.telravio.privacy.repository.bean.PhotoBean

class PreviewImageFragment : BaseLazyFragment<BaseViewModel<*>, FragmentPreviewImageBinding>() {
    override fun initView() {

    }

    override fun initDataObserver() {
    }

    override fun lazyLoadData() {
        val bundle = arguments
        if (bundle != null) {
            // A missing bundle, a missing key or a value of another type leaves the image view
            // empty instead of failing.
            val photoBean = bundle.getSerializable("photoBean") as? PhotoBean
            if (null == photoBean) return
            Glide.with(this).load(photoBean.path)
                .centerCrop()
                .into(mDataBinding.ivImage)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_preview_image
    }

    companion object {
        fun newInstance(photoBean: PhotoBean): PreviewImageFragment {
            val fragment= PreviewImageFragment()
            val bundle = Bundle()
            bundle.putSerializable("photoBean", photoBean)
            fragment.arguments = bundle
            return fragment
        }
    }
}
