/*
 * Sends an episode like request as a JSON POST on a Ktor HttpClient, suspending until the response
 * arrives and returning it without checking its status or decoding it.
 */
package com.yy.myuko.shared.data.episode.api

import com.yy.myuko.shared.data.episode.model.EpisodeItemLikeRequest
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo

public suspend fun HttpClient.toggleLike(body: EpisodeItemLikeRequest?): HttpResponse = this.post("/api/v1/app/client/episode/like") {
    contentType(ContentType.Application.Json)
    if (body == null) {
        // A null request is not rejected here; the POST is still made.
        setBody(null, typeInfo<EpisodeItemLikeRequest>())
    } else {
        setBody(body, typeInfo<EpisodeItemLikeRequest>())
    }
}
