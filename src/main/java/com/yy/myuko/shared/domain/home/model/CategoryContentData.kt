package com.yy.myuko.shared.domain.home.model

import com.yy.myuko.shared.domain.banner.model.BannersResult

/**
 * 分类内容数据（轮播+模块合并返回）
 *
 * @property categoryId 分类 ID
 * @property banners    关联轮播图结果
 * @property videoModules 视频模块列表
 */
data class CategoryContentData(
    val categoryId: String,
    val banners: BannersResult,
    val videoModules: List<VideoModule>,
)
