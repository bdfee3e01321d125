/*
 * Wraps a builder, a logger and a two-argument function into a one-argument callback. Each call
 * hands its argument, plus the three captured values, to a static builder routine that is fixed at
 * construction.
 */
package app.bridge2;

import com.freeletics.flowredux2.BaseBuilder;
import com.freeletics.flowredux2.TaggedLogger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Forwards {@link #invoke(Object)} to one of two static {@link BaseBuilder} methods; the constructor used picks which.
 */
public final class BuilderFunctionAdapter implements Function1 {
	public final int kind;
	public final Function2 function;
	public final BaseBuilder builder;
	public final TaggedLogger logger;

	/**
	 * Only the order of the arguments tells the two constructors apart. This order sets kind 1, so
	 * invoke runs BaseBuilder.g.
	 */
	public BuilderFunctionAdapter(BaseBuilder baseBuilder, TaggedLogger taggedLogger, Function2 function2) {
		this.kind = 1;
		this.builder = baseBuilder;
		this.logger = taggedLogger;
		this.function = function2;
	}

	public BuilderFunctionAdapter(BaseBuilder baseBuilder, Function2 function2, TaggedLogger taggedLogger) {
		this.kind = 0;
		this.builder = baseBuilder;
		this.function = function2;
		this.logger = taggedLogger;
	}

	@Override
	public final Object invoke(Object obj) {
		// Any kind other than 0 falls to the default branch and calls g.
		switch (this.kind) {
			case 0:
				return BaseBuilder.i(this.builder, this.logger, this.function, obj);
			default:
				return BaseBuilder.g(this.builder, this.logger, this.function, obj);
		}
	}
}
