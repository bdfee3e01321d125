package com.yy.myuko.shared.data.engagement.api

import com.yy.myuko.shared.data.engagement.model.EngagementCountRequest
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Posts the engagement count request as JSON to /api/v1/app/client/engagement/counts and returns
 * the raw HttpResponse. Decoding and error handling are left to the caller.
 */
public suspend fun HttpClient.getEngagementCounts(body: EngagementCountRequest): HttpResponse =
    this.post("/api/v1/app/client/engagement/counts") {
        contentType(ContentType.Application.Json)
        setBody(body)
    }
