/*
 * Supplies pages to BannerViewPager. getLayoutId returns welcome_item for every view type, and
 * bindData puts each ImageResource's drawable id into banner_image, ignoring position and
 * pageSize.
 */
package ink.aizs.apps.gqhl.ui.my.welcome

import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.ImageResource

class ImageResourceAdapter : BaseBannerAdapter<ImageResource>() {

    override fun bindData(holder: BaseViewHolder<ImageResource>, data: ImageResource, position: Int, pageSize: Int) {

        holder.setImageResource(R.id.banner_image,data.imageRes)

    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.welcome_item
    }

}
