/*
 * Both fetch methods read configurations from getMockSkinsConfigs inside runCatching, so an error
 * comes back as a failed Result instead of being thrown.
 */
package com.yy.myuko.business.skins.data.api

import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.skins.data.models.SkinsConfig
import com.yy.myuko.business.skins.data.models.getMockSkinsConfigs
import io.ktor.client.HttpClient

/**
 * 主题资源API客户端
 *
 * 目前返回模拟的主题配置
 * Currently returns mock skins configurations
 */
class SkinsApi(
    private val httpClient: HttpClient,
    private val baseUrl: String
) : ApiClient(httpClient) {

    /**
     * 获取指定主题
     *
     * @param skinsId 主题ID
     * @return 对应的主题配置
     */
    suspend fun fetchSkins(skinsId: String): Result<SkinsConfig> = runCatching {
        // When no config matches skinsId, first throws NoSuchElementException, which becomes a
        // logged failure; with duplicate IDs the earliest match wins.
        logger.d { "从服务器获取主题: $skinsId" }

        // 返回模拟数据
        getMockSkinsConfigs().first { it.skinsId == skinsId }
    }.onSuccess { config ->
        logger.d { "主题获取成功: ${config.skinsName}" }
    }.onFailure { error ->
        logger.e(error) { "主题获取失败: ${error.message}" }
    }

    /**
     * 获取主题列表
     *
     * @return 可用主题配置列表
     */
    suspend fun fetchSkinsList(): Result<List<SkinsConfig>> = runCatching {
        logger.d { "从服务器获取主题列表" }

        // 返回模拟数据
        val skinsList = getMockSkinsConfigs()
        logger.d { "获取到 ${skinsList.size} 个主题" }
        // An empty list is still a successful Result.
        skinsList
    }
}
