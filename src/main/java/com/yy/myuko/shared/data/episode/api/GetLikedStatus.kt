/*
 * Posts an episode liked-status request as JSON on a Ktor HttpClient and returns the unparsed
 * HttpResponse; the path is relative, so the client must supply the host.
 */
package com.yy.myuko.shared.data.episode.api

import com.yy.myuko.shared.data.episode.model.EpisodeLikedStatusRequest
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo

public suspend fun HttpClient.getLikedStatus(body: EpisodeLikedStatusRequest?): HttpResponse = this.post("/api/v1/app/client/episode/liked-status") {
    contentType(ContentType.Application.Json)
    if (body == null) {
        setBody(null, typeInfo<EpisodeLikedStatusRequest>())
    } else {
        // Passing typeInfo makes serialization follow the declared request type rather than the
        // runtime class.
        setBody(body, typeInfo<EpisodeLikedStatusRequest>())
    }
}
