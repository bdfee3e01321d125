/*
 * A one-argument function that captures two strings and passes them, always first then second,
 * together with the invocation argument to one of six targets. Opcode 0 expects CreationExtras,
 * opcode 1 a HotplugArc1AuthConfig, and opcodes 2 to 5 an SQLiteConnection for four different
 * HomeCacheDao_Impl members.
 */
package app.weltedor;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.component.hotplug.HotplugArc1AuthConfig;
import com.yy.myuko.component.hotplug.HotplugConfigurationKt;
import com.yy.myuko.shared.data.home.local.HomeCacheDao_Impl;
import com.yy.myuko.shared.presentation.screen.film.AllWelteDorKt;

import kotlin.jvm.functions.Function1;

public final class StringPairLambda implements Function1 {
  public final int opcode;

  public final String first;

  public final String second;

  /**
   * Both strings share one type, so swapping first and second at construction compiles and only
   * changes what the targets receive.
   */
  public StringPairLambda(String first, String second, int opcode) {
    this.opcode = opcode;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke(Object arg0) {
    switch (opcode) {
      case 0:
        {
          CreationExtras extras = (CreationExtras) arg0;
          return AllWelteDorKt.createViewModel(first, second, extras);
        }
      case 1:
        {
          HotplugArc1AuthConfig config = (HotplugArc1AuthConfig) arg0;
          return HotplugConfigurationKt.configureArc1Auth(first, second, config);
        }
      case 2:
        {
          SQLiteConnection connection = (SQLiteConnection) arg0;
          // Opcodes 2 to 5 all cast to SQLiteConnection, so a wrong number among them calls a
          // different DAO member without any cast error.
          return HomeCacheDao_Impl.u(first, second, connection);
        }
      case 3:
        {
          SQLiteConnection connection = (SQLiteConnection) arg0;
          return HomeCacheDao_Impl.t(first, second, connection);
        }
      case 4:
        {
          SQLiteConnection connection = (SQLiteConnection) arg0;
          return HomeCacheDao_Impl.g(first, second, connection);
        }
      // Covers opcode 5 and every unlisted value, all of which go to HomeCacheDao_Impl.n.
      default:
        {
          SQLiteConnection connection = (SQLiteConnection) arg0;
          return HomeCacheDao_Impl.n(first, second, connection);
        }
    }
  }
}
