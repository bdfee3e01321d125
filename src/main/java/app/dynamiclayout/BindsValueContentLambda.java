/*
 * A two-argument function that captures a BindsValue, a label, an argument and an index. When
 * invoked with a Composer and an int, it passes all six values to BindsValue.renderBinding for
 * opcode 0, or to renderDefaultBinding for any other opcode. Both targets take the same argument
 * order: the captured values first, then the Composer, then the int.
 */
package app.dynamiclayout;

import androidx.compose.runtime.Composer;

import com.yy.myuko.feature.dynamiclayout.support.BindsValue;

import kotlin.jvm.functions.Function2;

public final class BindsValueContentLambda implements Function2 {
  public final int opcode;

  public final BindsValue value;

  public final String label;

  public final Object argument;

  public final int index;

  public BindsValueContentLambda(BindsValue value, String label, Object argument, int index,
      int opcode) {
    this.opcode = opcode;
    this.value = value;
    this.label = label;
    this.argument = argument;
    this.index = index;
  }

  @Override
  public final Object invoke(Object arg0, Object arg1) {
    switch (opcode) {
      case 0:
        {
          Composer composer = (Composer) arg0;
          // Unboxes the Integer, so a null second argument throws NullPointerException. The value
          // goes last, after the Composer.
          int intValue = (Integer) arg1;
          BindsValue value = this.value;
          Object argument = this.argument;
          int index = this.index;
          return BindsValue.renderBinding(value, label, argument, index, composer, intValue);
        }
      // Covers opcode 1 and every other value except 0.
      default:
        {
          Composer composer = (Composer) arg0;
          int intValue = (Integer) arg1;
          BindsValue value = this.value;
          Object argument = this.argument;
          int index = this.index;
          return BindsValue.renderDefaultBinding(value, label, argument, index, composer, intValue);
        }
    }
  }
}
