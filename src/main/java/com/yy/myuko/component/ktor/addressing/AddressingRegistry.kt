package com.yy.myuko.component.ktor.addressing

import com.yy.myuko.feature.addressing.AddressingClient

/**
 * The addressing client the HTTP plugin routes requests through.
 */
class AddressingRegistry(val client: AddressingClient)
