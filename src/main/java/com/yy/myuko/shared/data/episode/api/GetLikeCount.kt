/*
 * Posts an episode like-count request as JSON through the caller's Ktor HttpClient and returns the
 * raw HttpResponse, so callers must check the status and decode the body themselves.
 */
package com.yy.myuko.shared.data.episode.api

import com.yy.myuko.shared.data.episode.model.EpisodeLikeCountRequest
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo

public suspend fun HttpClient.getLikeCount(body: EpisodeLikeCountRequest?): HttpResponse = this.post("/api/v1/app/client/episode/like-count") {
    contentType(ContentType.Application.Json)
    if (body == null) {
        // A null body has no runtime class, so the request type is given explicitly.
        setBody(null, typeInfo<EpisodeLikeCountRequest>())
    } else {
        setBody(body, typeInfo<EpisodeLikeCountRequest>())
    }
}
