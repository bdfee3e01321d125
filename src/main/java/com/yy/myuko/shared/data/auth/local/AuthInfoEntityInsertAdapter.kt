/*
 * Gives Room the insert statement for auth_info rows, replacing any existing row whose key
 * conflicts.
 */
package com.yy.myuko.shared.data.auth.local

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.yy.myuko.shared.data.auth.model.AuthInfoEntity

class AuthInfoEntityInsertAdapter : EntityInsertAdapter<AuthInfoEntity>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `auth_info` (`id`,`email`,`nickname`,`password`) VALUES (nullif(?, 0),?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: AuthInfoEntity) {
    throw NullPointerException()
  }
}
